/*
 * Reads the raw little-endian float32 stereo files of the separation. readMonoFloats averages the
 * channels for analysis, peakGain picks one gain for the outputs, and writeScaledWav applies that
 * gain while writing a 16-bit PCM WAV.
 */
package lib.brirora.libseparador;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Los float32 estéreo intercalados (LE, 44,1 kHz) de la separación: a mono y a WAV de 16 bits. */
final class WavUtils {

    /** La media de los dos canales de los primeros {@code frames} frames. */
    static float[] readMonoFloats(File f32, long frames) throws IOException {
        float[] mono = new float[(int) frames];
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(f32), 1 << 16))) {
            for (int i = 0; i < mono.length; i++) {
                // DataInputStream reads big-endian, so the bytes are reversed; a file shorter than
                // the requested frames ends in EOFException.
                float l = Float.intBitsToFloat(Integer.reverseBytes(in.readInt()));
                float r = Float.intBitsToFloat(Integer.reverseBytes(in.readInt()));
                mono[i] = (l + r) * 0.5f;
            }
        }
        return mono;
    }

    /** Ganancia común: si alguna salida pasa del pico de la entrada (o de 0,999), se baja hasta él. */
    static double peakGain(double peak, double peakMag, double peakErr) {
        double techo = Math.min(peak, 0.999);
        double pico = Math.max(peakMag, peakErr);
        // A peak of 0.8 with outputs of 1.2 and 0.5 gives 0.8/1.2 ≈ 0.667; outputs at or below the
        // ceiling keep 1.0.
        return pico > techo && pico > 0 ? techo / pico : 1.0;
    }

    static void writeScaledWav(File f32, File wav, double gain) throws IOException {
        // 8 bytes per stereo float frame and 4 per 16-bit stereo frame; a trailing incomplete
        // frame is left out.
        long frames = f32.length() / 8;
        long datos = frames * 4;
        ByteBuffer cabecera = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        cabecera.put("RIFF".getBytes("US-ASCII")).putInt((int) (36 + datos)).put("WAVEfmt ".getBytes("US-ASCII"))
                .putInt(16).putShort((short) 1).putShort((short) 2).putInt(44100).putInt(44100 * 4)
                .putShort((short) 4).putShort((short) 16).put("data".getBytes("US-ASCII")).putInt((int) datos);
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(f32), 1 << 16));
             OutputStream out = new BufferedOutputStream(new FileOutputStream(wav), 1 << 16)) {
            out.write(cabecera.array());
            for (long i = 0; i < frames * 2; i++) {
                double v = Float.intBitsToFloat(Integer.reverseBytes(in.readInt())) * gain;
                // Clamped to [-1, 1] first, so 0.5 becomes 16384 and anything past 1 becomes
                // 32767.
                int s = (int) Math.round(Math.max(-1.0, Math.min(1.0, v)) * 32767);
                out.write(s);
                // Low byte first, then high byte, since write keeps only the lowest 8 bits.
                out.write(s >> 8);
            }
        }
    }
}
