/*
 * Stand-in for the BASSmix add-on, written for this project because the real native library is
 * not available here. Constant values are this stand-in's own.
 *
 * What it does: a mixer is a BASS channel (16-bit, the rate and channel count given) whose data
 * is the sum of its source channels, read from them as the mixer is read (sources must be decode
 * channels; they are resampled linearly to the mixer's rate, mono is copied to every output
 * channel, extra source channels beyond the mixer's are dropped). Each source's own volume and
 * FX apply as it is read. BASS_Mixer_StreamAddChannelEx's start is the mixer byte position
 * where the source begins (already passed = at once) and length (0 = all) how many mixer bytes
 * of it are mixed. A BASS_MIXER_ENV_VOL envelope scales a source linearly between its nodes,
 * whose positions are mixer bytes counted from the source's start; before the first node the
 * first value holds, after the last node the last. With BASS_MIXER_END the mixer ends once
 * every source has ended; without it, it never ends and gives silence when empty. A mixer has
 * no length. Source flags (the third argument of AddChannel/AddChannelEx) are ignored.
 * What it does not do: other envelope types, matrix mixing, per-source flags, buffering.
 */
package com.un4seen.bass;

import java.util.ArrayList;
import java.util.List;

public class BASSmix {
    public static final int BASS_MIXER_END = 0x400;
    public static final int BASS_MIXER_ENV_VOL = 2;

    public static class BASS_MIXER_NODE {
        public long pos;
        public float value;

        public BASS_MIXER_NODE(long pos, float value) {
            this.pos = pos;
            this.value = value;
        }
    }

    static final class MixerChan extends BASS.Chan {
        final List<Source> sources = new ArrayList<>();

        MixerChan(int rate, int chans, int flags) {
            super(rate, chans, flags);
        }

        @Override
        boolean ended() {
            if ((flags & BASS_MIXER_END) == 0) return false;
            for (Source s : sources) if (!s.done()) return false;
            return true;
        }

        @Override
        int render(float[] out, int frames) {
            int made = 0;
            for (Source s : new ArrayList<>(sources)) made = Math.max(made, s.mix(out, frames));
            return (flags & BASS_MIXER_END) != 0 ? made : frames;
        }

        @Override
        void free() {
            super.free();
            for (Source s : sources) s.ch.source = null;
        }
    }

    /** A channel plugged into a mixer, with its resampling state. */
    static final class Source {
        private static final int CHUNK = 1024;
        final MixerChan mixer;
        final BASS.Chan ch;
        final long start, end; // mixer bytes; end -1 = none
        final double step;
        BASS_MIXER_NODE[] envelope;
        final float[] buf, tmp;
        int bufFrames;
        double phase; // read position in buf, in source frames
        boolean srcEnded;
        long played; // mixer frames made since the start

        Source(MixerChan mixer, BASS.Chan ch, long start, long length) {
            this.mixer = mixer;
            this.ch = ch;
            this.start = start;
            this.end = length > 0 ? start + length : -1;
            step = ch.rate / (double) mixer.rate;
            buf = new float[(CHUNK + 2) * ch.chans];
            tmp = new float[CHUNK * ch.chans];
        }

        boolean done() {
            return srcEnded && (int) phase >= bufFrames || end >= 0 && mixer.pos >= end;
        }

        void remove() {
            mixer.sources.remove(this);
            ch.source = null;
        }

        /** Adds this source into the mixer's next frames; returns how many frames it covers. */
        int mix(float[] out, int frames) {
            if (done()) return 0;
            long at = mixer.pos;
            int skip = (int) Math.max(0, Math.min(frames, (start - at) / mixer.bpf));
            int want = frames - skip;
            if (end >= 0) want = (int) Math.max(0, Math.min(want, (end - at) / mixer.bpf - skip));
            int i = 0;
            for (; i < want; i++) {
                int i0 = (int) phase;
                while (i0 + 1 >= bufFrames && !srcEnded) {
                    int drop = Math.min(i0, bufFrames);
                    System.arraycopy(buf, drop * ch.chans, buf, 0, (bufFrames - drop) * ch.chans);
                    bufFrames -= drop;
                    phase -= drop;
                    i0 -= drop;
                    int got = ch.read(tmp, CHUNK);
                    if (got < CHUNK) srcEnded = true;
                    if (got > 0) System.arraycopy(tmp, 0, buf, bufFrames * ch.chans, got * ch.chans);
                    bufFrames += Math.max(got, 0);
                }
                if (i0 >= bufFrames) break;
                float t = (float) (phase - i0), gain = envelopeAt(played + i);
                for (int k = 0; k < mixer.chans; k++) {
                    int c = Math.min(k, ch.chans - 1);
                    float a = buf[i0 * ch.chans + c];
                    float b = i0 + 1 < bufFrames ? buf[(i0 + 1) * ch.chans + c] : a;
                    out[(skip + i) * mixer.chans + k] += (a + (b - a) * t) * gain;
                }
                phase += step;
            }
            played += i;
            return skip + i;
        }

        private float envelopeAt(long frame) {
            BASS_MIXER_NODE[] env = envelope;
            if (env == null || env.length == 0) return 1f;
            long p = frame * mixer.bpf;
            if (p <= env[0].pos) return env[0].value;
            for (int j = 1; j < env.length; j++)
                if (p < env[j].pos) {
                    float t = (float) (p - env[j - 1].pos) / (env[j].pos - env[j - 1].pos);
                    return env[j - 1].value + (env[j].value - env[j - 1].value) * t;
                }
            return env[env.length - 1].value;
        }
    }

    public static int BASS_Mixer_StreamCreate(int freq, int chans, int flags) {
        synchronized (BASS.LOCK) {
            if (!BASS.initialised) return BASS.fail(BASS.ERR_INIT, 0);
            BASS.ok();
            return new MixerChan(freq, chans, flags).handle;
        }
    }

    public static boolean BASS_Mixer_StreamAddChannel(int handle, int channel, int flags) {
        return BASS_Mixer_StreamAddChannelEx(handle, channel, flags, 0, 0);
    }

    public static boolean BASS_Mixer_StreamAddChannelEx(int handle, int channel, int flags, long start, long length) {
        synchronized (BASS.LOCK) {
            BASS.Chan m = BASS.chan(handle);
            if (m == null) return false;
            BASS.Chan c = BASS.chan(channel);
            if (c == null) return false;
            if (!(m instanceof MixerChan) || c == m) return BASS.fail(BASS.ERR_HANDLE, false);
            if (!c.isDecode()) return BASS.fail(BASS.ERR_DECODE, false);
            if (c.source != null) return BASS.fail(BASS.ERR_ALREADY, false);
            c.source = new Source((MixerChan) m, c, start, length);
            ((MixerChan) m).sources.add(c.source);
            return true;
        }
    }

    public static boolean BASS_Mixer_ChannelRemove(int handle) {
        synchronized (BASS.LOCK) {
            BASS.Chan c = BASS.chan(handle);
            if (c == null) return false;
            if (c.source == null) return BASS.fail(BASS.ERR_HANDLE, false);
            c.source.remove();
            return true;
        }
    }

    /** Sets (or, with count 0, removes) the volume envelope of a source; nodes are copied. */
    public static boolean BASS_Mixer_ChannelSetEnvelope(int handle, int type, BASS_MIXER_NODE[] nodes, int count) {
        synchronized (BASS.LOCK) {
            BASS.Chan c = BASS.chan(handle);
            if (c == null) return false;
            if (c.source == null) return BASS.fail(BASS.ERR_HANDLE, false);
            if (type != BASS_MIXER_ENV_VOL) return BASS.fail(BASS.ERR_ILLPARAM, false);
            BASS_MIXER_NODE[] env = new BASS_MIXER_NODE[count];
            for (int i = 0; i < count; i++) env[i] = new BASS_MIXER_NODE(nodes[i].pos, nodes[i].value);
            c.source.envelope = env;
            return true;
        }
    }
}
