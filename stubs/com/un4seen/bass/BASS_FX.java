/*
 * Stand-in for the BASS_FX add-on, written for this project because the real native library is
 * not available here. It only defines the effect types and parameter classes the app uses;
 * BASS.BASS_ChannelSetFX / BASS_FXSetParameters / BASS_FXGetParameters store and return these
 * parameters (per band for PEAKEQ) but do not render EQ, reverb or compression.
 * Constant values are this stand-in's own.
 */
package com.un4seen.bass;

public class BASS_FX {
    public static final int BASS_FX_BFX_PEAKEQ = 101;
    public static final int BASS_FX_BFX_FREEVERB = 102;
    public static final int BASS_FX_BFX_COMPRESSOR2 = 103;
    public static final int BASS_BFX_CHANALL = -1;

    public static class BASS_BFX_PEAKEQ {
        public int lBand;
        public float fBandwidth, fCenter, fGain;
        public int lChannel;
    }

    public static class BASS_BFX_FREEVERB {
        public float fDryMix, fWetMix, fRoomSize, fWidth;
        public int lMode, lChannel;
    }

    public static class BASS_BFX_COMPRESSOR2 {
        public float fGain, fThreshold, fRatio, fAttack, fRelease;
        public int lChannel;
    }
}
