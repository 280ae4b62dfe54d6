/*
 * Buffers floats in a 64 KiB little-endian byte buffer and writes it to a file stream whenever it
 * fills and on close, so the file holds raw 4-byte little-endian floats in call order.
 */
package lib.brirora.libseparador;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class FloatFileWriter implements AutoCloseable {
    private final OutputStream out;
    private final ByteBuffer buffer = ByteBuffer.allocate(1 << 16).order(ByteOrder.LITTLE_ENDIAN);

    FloatFileWriter(File file) throws FileNotFoundException {
        out = new FileOutputStream(file);
    }

    private void flushBuffer() throws IOException {
        out.write(buffer.array(), 0, buffer.position());
        ((Buffer) buffer).clear();
    }

    void writePair(float left, float right) throws IOException {
        // 65536 is a multiple of 8, so a pair never straddles a flush.
        if (buffer.remaining() < 8) {
            flushBuffer();
        }
        buffer.putFloat(left).putFloat(right);
    }

    void writeFloats(float[] values, int count) throws IOException {
        for (int index = 0; index < count; ) {
            if (buffer.remaining() < 4) {
                flushBuffer();
            }
            int chunk = Math.min(count - index, buffer.remaining() / 4);
            // The float view starts at the current byte position and does not move it, so the
            // position is advanced by hand on the next line.
            buffer.asFloatBuffer().put(values, index, chunk);
            ((Buffer) buffer).position(buffer.position() + chunk * 4);
            index += chunk;
        }
    }

    @Override public void close() throws IOException {
        try {
            // Buffered data is written before the stream closes; the finally still closes the
            // stream if that write throws.
            flushBuffer();
        } finally {
            out.close();
        }
    }
}
