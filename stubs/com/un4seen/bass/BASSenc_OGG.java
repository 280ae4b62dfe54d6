/*
 * Stand-in for the BASSenc_OGG add-on, written for this project because the real native library
 * is not available here. NO Ogg Vorbis encoding happens: no Java Vorbis encoder served on Maven
 * Central was found, so BASS_Encode_OGG_StartFile writes the PCM the channel produces as a
 * 16-bit WAV file under the given name (even if it ends in .ogg). options and flags are ignored;
 * BASSenc.BASS_Encode_Stop finalises the file.
 */
package com.un4seen.bass;

public class BASSenc_OGG {
    public static int BASS_Encode_OGG_StartFile(int handle, String options, int flags, String file) {
        return BASSenc.start(handle, c -> new BASSenc.WavEncoder(file, c.rate, c.chans));
    }
}
