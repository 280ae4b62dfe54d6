/*
 * Stand-in for the BASSenc add-on, written for this project because the real native library is
 * not available here. Constant values are this stand-in's own.
 *
 * What it does: an encoder is attached to a channel and receives the 16-bit PCM the channel
 * produces (after its volume and FX) each time its data is rendered: BASS_ChannelGetData on it,
 * a mixer reading it, or the clock thread playing it. BASS_Encode_Start with BASS_ENCODE_PCM
 * writes that PCM to a WAV file named by cmdline; BASS_Encode_Stop (given an encoder or a
 * channel handle, then every encoder on it) writes the final WAV header and closes the file.
 * Freeing the channel stops its encoders too. A write error stops the encoder.
 * What it does not do: run command-line encoders (BASS_Encode_Start without BASS_ENCODE_PCM
 * fails with "not available"), ENCODEPROC callbacks (proc and user must be null), casting.
 */
package com.un4seen.bass;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class BASSenc {
    public static final int BASS_ENCODE_PCM = 0x40;

    static final Map<Integer, Encoder> encoders = new HashMap<>();

    abstract static class Encoder {
        int handle;
        BASS.Chan chan;

        abstract void write(byte[] pcm) throws IOException;

        abstract void finish() throws IOException;

        void feed(byte[] pcm) {
            try {
                write(pcm);
            } catch (IOException e) {
                stop();
            }
        }

        void stop() {
            chan.encoders.remove(this);
            encoders.remove(handle);
            try {
                finish();
            } catch (IOException ignored) {
                // the file is left as far as it got
            }
        }
    }

    /** 16-bit PCM WAV; the header's sizes are filled in by finish(). */
    static final class WavEncoder extends Encoder {
        private final RandomAccessFile file;
        private final int rate, chans;
        private long dataBytes;

        WavEncoder(String path, int rate, int chans) throws IOException {
            this.rate = rate;
            this.chans = chans;
            file = new RandomAccessFile(path, "rw");
            file.setLength(0);
            header();
        }

        private void header() throws IOException {
            ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
            h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataBytes))
                    .put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16)
                    .putShort((short) 1).putShort((short) chans).putInt(rate).putInt(rate * chans * 2)
                    .putShort((short) (chans * 2)).putShort((short) 16)
                    .put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataBytes);
            file.seek(0);
            file.write(h.array());
        }

        @Override
        void write(byte[] pcm) throws IOException {
            file.write(pcm);
            dataBytes += pcm.length;
        }

        @Override
        void finish() throws IOException {
            header();
            file.close();
        }
    }

    interface Maker {
        Encoder make(BASS.Chan chan) throws IOException;
    }

    /** Attaches the encoder made for the channel; 0 with an error if either fails. */
    static int start(int handle, Maker maker) {
        synchronized (BASS.LOCK) {
            BASS.Chan c = BASS.chan(handle);
            if (c == null) return 0;
            Encoder e;
            try {
                e = maker.make(c);
            } catch (IOException | RuntimeException ex) {
                return BASS.fail(BASS.ERR_CREATE, 0);
            }
            e.handle = BASS.newHandle();
            e.chan = c;
            c.encoders.add(e);
            encoders.put(e.handle, e);
            return e.handle;
        }
    }

    public static int BASS_Encode_Start(int handle, String cmdline, int flags, Object proc, Object user) {
        if ((flags & BASS_ENCODE_PCM) == 0) return BASS.fail(BASS.ERR_NOTAVAIL, 0);
        return start(handle, c -> new WavEncoder(cmdline, c.rate, c.chans));
    }

    public static boolean BASS_Encode_Stop(int handle) {
        synchronized (BASS.LOCK) {
            Encoder e = encoders.get(handle);
            if (e != null) {
                e.stop();
            } else {
                BASS.Chan c = BASS.chan(handle);
                if (c == null) return false;
                for (Encoder ce : new ArrayList<>(c.encoders)) ce.stop();
            }
            BASS.ok();
            return true;
        }
    }
}
