/*
 * Stand-in for the BASSenc_MP3 add-on, written for this project because the real native library
 * is not available here. It encodes real MP3 with the pure-Java LAME port jump3r
 * (Maven Central: de.sciss:jump3r:1.0.5, LGPL), fed like every BASSenc encoder with the PCM the
 * channel produces when its data is rendered; BASSenc.BASS_Encode_Stop flushes and closes the
 * file. Of the LAME options only "-b N" (constant bit rate in kbit/s, default 128) is read; the
 * flags argument is ignored.
 */
package com.un4seen.bass;

import de.sciss.jump3r.lowlevel.LameEncoder;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sound.sampled.AudioFormat;

public class BASSenc_MP3 {

    static final class Mp3Encoder extends BASSenc.Encoder {
        private final LameEncoder lame;
        private final OutputStream out;
        private final byte[] mp3;

        Mp3Encoder(String path, int rate, int chans, int kbps) throws IOException {
            lame = new LameEncoder(new AudioFormat(rate, 16, chans, true, false), kbps,
                    LameEncoder.CHANNEL_MODE_AUTO, LameEncoder.QUALITY_MIDDLE, false);
            mp3 = new byte[lame.getMP3BufferSize()];
            out = new BufferedOutputStream(new FileOutputStream(path));
        }

        @Override
        void write(byte[] pcm) throws IOException {
            for (int off = 0; off < pcm.length; off += lame.getPCMBufferSize()) {
                int n = lame.encodeBuffer(pcm, off, Math.min(lame.getPCMBufferSize(), pcm.length - off), mp3);
                out.write(mp3, 0, n);
            }
        }

        @Override
        void finish() throws IOException {
            out.write(mp3, 0, lame.encodeFinish(mp3));
            lame.close();
            out.close();
        }
    }

    public static int BASS_Encode_MP3_StartFile(int handle, String options, int flags, String file) {
        Matcher m = Pattern.compile("-b\\s*(\\d+)").matcher(options == null ? "" : options);
        int kbps = m.find() ? Integer.parseInt(m.group(1)) : 128;
        return BASSenc.start(handle, c -> new Mp3Encoder(file, c.rate, c.chans, kbps));
    }
}
