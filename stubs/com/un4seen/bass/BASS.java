/*
 * Stand-in for the BASS audio library, written for this project because the real native library
 * is not available here. It has only the members the app calls (plus BASS_ChannelSetSync and
 * BASS_SYNC_END, which the app's SYNCPROC classes need), with constant values of its own.
 *
 * What it does:
 * - Handles (ints from one counter, never 0) for streams, FX, syncs; BASSMIDI, BASSmix and BASSenc
 *   use the same counter. BASS_ErrorGetCode gives the last error of the calling thread: 0 = OK,
 *   1 = file can't be opened, 2 = bad handle, 3 = BASS_Init not called, 4 = already initialised
 *   or already in a mixer, 6 = illegal parameter or position, 7 = bad device, 8 = channel not
 *   playing, 9 = not available (no length, unsupported encoder), 10 = not allowed on (or needs) a
 *   decode channel, 11 = unsupported file format, 12 = output file can't be created,
 *   45 = BASS_ERROR_ENDED.
 * - Streams can only be made after BASS_Init (device -1, 0 or 1); BASS_Free frees every channel.
 * - BASS_StreamCreateFile decodes WAV files (a path or a BASS.Asset) fully into memory with
 *   javax.sound.sampled. Every channel gives 16-bit little-endian PCM, so byte positions and
 *   lengths are frames * channels * 2 at the file's own rate. Other formats (MP3, ...) fail
 *   with error 11; the file offset and length arguments are ignored (whole file).
 * - BASS_ATTRIB_VOL and BASS_FX_VOLUME (fTarget; fTime is ignored, changes are immediate) scale
 *   the samples. Other attributes and FX are stored and read back but not rendered.
 * - There is no speaker. A playing channel moves with the wall clock while the output is
 *   started: position = position at play + elapsed time * byte rate, clamped at the end. A
 *   daemon clock thread renders playing channels every 10 ms (so MIDI filters see events and
 *   encoders get data), fires BASS_SYNC_END syncs on that thread when a channel reaches its end
 *   (a sync that moves the position back keeps it playing) and then stops it.
 *   BASS_ChannelIsActive: 0 stopped (or decode channel at its end), 1 playing, 3 paused (output
 *   paused). BASS_IsStarted: 0 not initialised or stopped, 1 started, 2 paused. BASS_Stop also
 *   stops every playing channel; BASS_ChannelPlay of an ended channel starts it from 0.
 * - BASS_ChannelGetLength with BASSMIDI.BASS_POS_MIDI_TICK gives a MIDI file's ticks.
 * - BASS_ChannelGetData on a decode channel renders and advances it; on a playing channel it
 *   copies the latest frames (up to 2048) rendered by the clock thread, without moving it.
 * What it does not do: play sound, decode compressed audio, sample flags, looping flags, 3D,
 * recording, or any config option (BASS_SetConfig takes the value and does nothing with it).
 */
package com.un4seen.bass;

import android.content.res.AssetManager;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

public class BASS {
    public static final int BASS_ERROR_ENDED = 45;
    public static final int BASS_NODEVICE = 0x20000;
    public static final int BASS_STREAM_PRESCAN = 0x100; // accepted, no effect
    public static final int BASS_STREAM_DECODE = 0x200;
    public static final int BASS_POS_BYTE = 0; // any mode is read as bytes (but BASSMIDI.BASS_POS_MIDI_TICK for a MIDI length)
    public static final int BASS_ATTRIB_VOL = 2;
    public static final int BASS_FX_DX8_ECHO = 3;
    public static final int BASS_FX_VOLUME = 9;
    public static final int BASS_SYNC_END = 2;

    static final int ERR_FILEOPEN = 1, ERR_HANDLE = 2, ERR_INIT = 3, ERR_ALREADY = 4,
            ERR_ILLPARAM = 6, ERR_DEVICE = 7, ERR_NOPLAY = 8, ERR_NOTAVAIL = 9, ERR_DECODE = 10,
            ERR_FILEFORM = 11, ERR_CREATE = 12;

    public interface SYNCPROC {
        void SYNCPROC(int handle, int channel, int data, Object user);
    }

    /** A file inside the app's assets, opened with manager.open(file). */
    public static class Asset {
        final AssetManager manager;
        final String file;

        public Asset(AssetManager manager, String file) {
            this.manager = manager;
            this.file = file;
        }
    }

    public static class Utils {
        public static int MAKEWORD(int lo, int hi) {
            return (lo & 0xff) | (hi & 0xff) << 8;
        }

        public static int LOBYTE(int n) {
            return n & 0xff;
        }

        public static int HIBYTE(int n) {
            return n >> 8 & 0xff;
        }
    }

    public static class BASS_DX8_ECHO {
        public float fWetDryMix, fFeedback, fLeftDelay, fRightDelay;
    }

    public static class BASS_FX_VOLUME_PARAM {
        public float fTarget, fTime;
    }

    // ---- engine state, shared with the other classes of this package ----

    static final Object LOCK = new Object();
    static final Map<Integer, Chan> channels = new HashMap<>();
    static final Map<Integer, Fx> fxs = new HashMap<>();
    static boolean initialised;
    static int output; // 0 stopped, 1 started, 2 paused
    static int initFreq = 44100;
    private static int lastHandle;
    private static final ThreadLocal<Integer> error = ThreadLocal.withInitial(() -> 0);
    private static final int BLOCK = 4096; // frames rendered at a time by the clock thread
    private static final int RECENT = 2048; // frames kept of what a playing channel rendered

    static {
        ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "BASS stand-in clock");
            t.setDaemon(true);
            return t;
        });
        clock.scheduleAtFixedRate(BASS::tick, 10, 10, TimeUnit.MILLISECONDS);
    }

    static int newHandle() {
        return ++lastHandle;
    }

    static <T> T fail(int code, T result) {
        error.set(code);
        return result;
    }

    static void ok() {
        error.set(0);
    }

    /** The channel with this handle (error cleared), or null with ERR_HANDLE. */
    static Chan chan(int handle) {
        Chan c = channels.get(handle);
        return c == null ? fail(ERR_HANDLE, null) : ok(c);
    }

    private static <T> T ok(T value) {
        ok();
        return value;
    }

    /** A channel: renders interleaved float frames; volume, encoders and syncs are handled here. */
    abstract static class Chan {
        final int handle, rate, chans, flags, bpf;
        long pos; // bytes rendered so far
        boolean playing;
        long clockPos, clockNanos; // where and when the wall clock last (re)started it
        byte[] lastBlock = new byte[0]; // the latest frames the clock thread rendered
        final Map<Integer, Float> attribs = new HashMap<>();
        final List<Fx> fx = new ArrayList<>();
        final List<Sync> syncs = new ArrayList<>();
        final List<BASSenc.Encoder> encoders = new ArrayList<>();
        BASSmix.Source source; // set while plugged into a mixer

        Chan(int rate, int chans, int flags) {
            this.handle = newHandle();
            this.rate = rate;
            this.chans = chans;
            this.flags = flags;
            this.bpf = 2 * chans;
            channels.put(handle, this);
        }

        /** Length in bytes, or -1 when the channel has no end. */
        long length() {
            return -1;
        }

        boolean ended() {
            return length() >= 0 && pos >= length();
        }

        boolean isDecode() {
            return (flags & BASS_STREAM_DECODE) != 0;
        }

        void seek(long bytes) {
            pos = bytes;
        }

        /** Adds up to frames frames from pos into the zeroed out; returns the frames made. */
        abstract int render(float[] out, int frames);

        /** Renders the next frames, applies volume, feeds encoders, fires end syncs; -1 at end. */
        int read(float[] out, int frames) {
            if (ended()) return -1;
            java.util.Arrays.fill(out, 0, frames * chans, 0f);
            int n = render(out, frames);
            pos += (long) n * bpf;
            float gain = attribs.getOrDefault(BASS_ATTRIB_VOL, 1f);
            for (Fx f : fx)
                if (f.type == BASS_FX_VOLUME) gain *= ((BASS_FX_VOLUME_PARAM) f.params.get(0)).fTarget;
            if (gain != 1f) for (int i = 0; i < n * chans; i++) out[i] *= gain;
            if (!encoders.isEmpty()) {
                byte[] pcm = toBytes(out, n * chans);
                for (BASSenc.Encoder e : new ArrayList<>(encoders)) e.feed(pcm);
            }
            if (ended())
                for (Sync s : new ArrayList<>(syncs))
                    if (s.type == BASS_SYNC_END) s.proc.SYNCPROC(s.handle, handle, 0, s.user);
            return n;
        }

        void free() {
            channels.remove(handle);
            for (Fx f : fx) fxs.remove(f.handle);
            for (BASSenc.Encoder e : new ArrayList<>(encoders)) e.stop();
            if (source != null) source.remove();
        }
    }

    /** A decoded WAV file held as 16-bit little-endian PCM. */
    static final class PcmChan extends Chan {
        final byte[] data;

        PcmChan(byte[] data, int rate, int chans, int flags) {
            super(rate, chans, flags);
            this.data = data;
        }

        @Override
        long length() {
            return data.length / bpf * bpf;
        }

        @Override
        int render(float[] out, int frames) {
            int n = (int) Math.min(frames, (length() - pos) / bpf);
            int b = (int) pos;
            for (int i = 0; i < n * chans; i++, b += 2)
                out[i] = (short) (data[b] & 0xff | data[b + 1] << 8) / 32768f;
            return n;
        }
    }

    static final class Fx {
        final int handle, type;
        final Chan owner;
        final Map<Integer, Object> params = new HashMap<>(); // by band (lBand of PEAKEQ, else 0)

        Fx(int type, Chan owner, Object defaults) {
            this.handle = newHandle();
            this.type = type;
            this.owner = owner;
            params.put(0, defaults);
        }
    }

    static final class Sync {
        final int handle, type;
        final SYNCPROC proc;
        final Object user;

        Sync(int type, SYNCPROC proc, Object user) {
            this.handle = newHandle();
            this.type = type;
            this.proc = proc;
            this.user = user;
        }
    }

    static byte[] toBytes(float[] samples, int count) {
        byte[] b = new byte[count * 2];
        for (int i = 0; i < count; i++) {
            int s = Math.round(Math.max(-1f, Math.min(1f, samples[i])) * 32767f);
            b[2 * i] = (byte) s;
            b[2 * i + 1] = (byte) (s >> 8);
        }
        return b;
    }

    /** Where the wall clock puts a channel now (its rendered position when it isn't moving). */
    static long clock(Chan c) {
        if (!c.playing || output != 1) return c.pos;
        long p = c.clockPos + (System.nanoTime() - c.clockNanos) * c.rate / 1_000_000_000L * c.bpf;
        return c.length() >= 0 ? Math.min(p, c.length()) : p;
    }

    static void restartClock(Chan c) {
        c.clockPos = c.pos;
        c.clockNanos = System.nanoTime();
    }

    /** Renders a playing channel up to its clock position; stops it at its end. */
    static void advance(Chan c) {
        while (c.playing) {
            int frames = (int) Math.min(BLOCK, (clock(c) - c.pos) / c.bpf);
            if (frames <= 0) break;
            float[] buf = new float[frames * c.chans];
            int n = c.read(buf, frames);
            if (n <= 0) break;
            byte[] recent = new byte[Math.min(RECENT * c.bpf, c.lastBlock.length + n * c.bpf)];
            byte[] pcm = toBytes(buf, n * c.chans);
            int keep = recent.length - Math.min(pcm.length, recent.length);
            System.arraycopy(c.lastBlock, c.lastBlock.length - keep, recent, 0, keep);
            System.arraycopy(pcm, pcm.length - (recent.length - keep), recent, keep, recent.length - keep);
            c.lastBlock = recent;
        }
        if (c.ended()) c.playing = false;
    }

    private static void tick() {
        try {
            synchronized (LOCK) {
                if (output != 1) return;
                for (Chan c : new ArrayList<>(channels.values())) if (c.playing) advance(c);
            }
        } catch (RuntimeException e) {
            e.printStackTrace(); // a failing callback must not stop the clock
        }
    }

    // ---- public API ----

    public static int BASS_ErrorGetCode() {
        return error.get();
    }

    public static boolean BASS_SetConfig(int option, int value) {
        ok();
        return true;
    }

    /** device -1 (default) or 1 is the missing speaker, 0 is "no sound"; all behave the same. */
    public static boolean BASS_Init(int device, int freq, int flags) {
        synchronized (LOCK) {
            if (initialised) return fail(ERR_ALREADY, false);
            if (device < -1 || device > 1) return fail(ERR_DEVICE, false);
            initialised = true;
            output = 1;
            initFreq = freq > 0 ? freq : 44100;
            ok();
            return true;
        }
    }

    /** Frees every channel (and so their FX, syncs and encoders); MIDI fonts are kept. */
    public static boolean BASS_Free() {
        synchronized (LOCK) {
            if (!initialised) return fail(ERR_INIT, false);
            for (Chan c : new ArrayList<>(channels.values())) c.free();
            initialised = false;
            output = 0;
            ok();
            return true;
        }
    }

    public static boolean BASS_Start() {
        synchronized (LOCK) {
            if (!initialised) return fail(ERR_INIT, false);
            output = 1;
            for (Chan c : channels.values()) if (c.playing) restartClock(c);
            ok();
            return true;
        }
    }

    /** Stops the output and every playing channel (they keep their positions). */
    public static boolean BASS_Stop() {
        synchronized (LOCK) {
            if (!initialised) return fail(ERR_INIT, false);
            for (Chan c : new ArrayList<>(channels.values())) {
                if (c.playing) advance(c);
                c.playing = false;
            }
            output = 0;
            ok();
            return true;
        }
    }

    /** Pauses the output: playing channels freeze and report paused until BASS_Start. */
    public static boolean BASS_Pause() {
        synchronized (LOCK) {
            if (!initialised) return fail(ERR_INIT, false);
            for (Chan c : new ArrayList<>(channels.values())) if (c.playing) advance(c);
            output = 2;
            ok();
            return true;
        }
    }

    public static int BASS_IsStarted() {
        synchronized (LOCK) {
            ok();
            return initialised ? output : 0;
        }
    }

    public static int BASS_StreamCreateFile(String file, long offset, long length, int flags) {
        return createFile(() -> new FileInputStream(file), flags);
    }

    public static int BASS_StreamCreateFile(Asset asset, long offset, long length, int flags) {
        return createFile(() -> asset.manager.open(asset.file), flags);
    }

    interface Opener {
        InputStream open() throws IOException;
    }

    private static int createFile(Opener opener, int flags) {
        byte[] data;
        AudioFormat format;
        try (InputStream in = new BufferedInputStream(opener.open())) {
            if (AudioSystem.getAudioFileFormat(in).getType() != AudioFileFormat.Type.WAVE)
                return fail(ERR_FILEFORM, 0);
            AudioInputStream wav = AudioSystem.getAudioInputStream(in);
            format = wav.getFormat();
            AudioFormat pcm16 = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
            data = AudioSystem.getAudioInputStream(pcm16, wav).readAllBytes();
        } catch (UnsupportedAudioFileException | IllegalArgumentException e) {
            return fail(ERR_FILEFORM, 0);
        } catch (IOException e) {
            return fail(ERR_FILEOPEN, 0);
        }
        synchronized (LOCK) {
            if (!initialised) return fail(ERR_INIT, 0);
            ok();
            return new PcmChan(data, Math.round(format.getSampleRate()), format.getChannels(), flags).handle;
        }
    }

    public static boolean BASS_StreamFree(int handle) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return false;
            c.free();
            return true;
        }
    }

    public static boolean BASS_ChannelSetDevice(int handle, int device) {
        synchronized (LOCK) {
            return chan(handle) != null; // there is only one (silent) output, nothing to move
        }
    }

    /** Starts the clock; an ended channel, or restart = true, starts from 0. */
    public static boolean BASS_ChannelPlay(int handle, boolean restart) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return false;
            if (c.isDecode()) return fail(ERR_DECODE, false);
            if (c.playing) advance(c);
            if (restart || c.ended()) c.seek(0);
            c.playing = true;
            if (output == 0) output = 1;
            restartClock(c);
            return true;
        }
    }

    public static boolean BASS_ChannelStop(int handle) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return false;
            if (c.playing) advance(c);
            c.playing = false;
            return true;
        }
    }

    public static int BASS_ChannelIsActive(int handle) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return 0;
            if (c.isDecode()) return c.ended() ? 0 : 1;
            boolean atEnd = c.length() >= 0 && clock(c) >= c.length(); // the clock stops it shortly
            return !c.playing || atEnd ? 0 : output == 1 ? 1 : 3;
        }
    }

    public static long BASS_ChannelGetLength(int handle, int mode) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return -1;
            if (mode == BASSMIDI.BASS_POS_MIDI_TICK && c instanceof BASSMIDI.MidiChan) return ((BASSMIDI.MidiChan) c).ticks;
            long len = c.length();
            return len < 0 ? fail(ERR_NOTAVAIL, -1L) : len;
        }
    }

    public static long BASS_ChannelGetPosition(int handle, int mode) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            return c == null ? -1 : clock(c);
        }
    }

    public static boolean BASS_ChannelSetPosition(int handle, long pos, int mode) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return false;
            if (pos < 0 || c.length() >= 0 && pos > c.length()) return fail(ERR_ILLPARAM, false);
            c.seek(pos - pos % c.bpf);
            if (c.playing) restartClock(c);
            return true;
        }
    }

    public static long BASS_ChannelSeconds2Bytes(int handle, double pos) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            return c == null ? -1 : (long) (pos * c.rate) * c.bpf;
        }
    }

    public static double BASS_ChannelBytes2Seconds(int handle, long pos) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            return c == null ? -1 : pos / (double) ((long) c.rate * c.bpf);
        }
    }

    public static boolean BASS_ChannelSetAttribute(int handle, int attrib, float value) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return false;
            c.attribs.put(attrib, value);
            return true;
        }
    }

    /**
     * Writes up to length bytes of 16-bit PCM at index 0 of buffer (its position is left alone).
     * Returns the bytes written, or -1 (BASS_ERROR_ENDED) when a decode channel has ended.
     */
    public static int BASS_ChannelGetData(int handle, ByteBuffer buffer, int length) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return -1;
            byte[] bytes;
            if (c.isDecode()) {
                int frames = length / c.bpf;
                float[] samples = new float[frames * c.chans];
                int n = c.read(samples, frames);
                if (n < 0) return fail(BASS_ERROR_ENDED, -1);
                bytes = toBytes(samples, n * c.chans);
            } else {
                if (!c.playing) return fail(ERR_NOPLAY, -1);
                int from = Math.max(0, c.lastBlock.length - length / c.bpf * c.bpf);
                bytes = java.util.Arrays.copyOfRange(c.lastBlock, from, c.lastBlock.length);
            }
            for (int i = 0; i < bytes.length; i++) buffer.put(i, bytes[i]);
            return bytes.length;
        }
    }

    public static int BASS_ChannelSetSync(int handle, int type, long param, SYNCPROC proc, Object user) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return 0;
            Sync s = new Sync(type, proc, user);
            c.syncs.add(s);
            return s.handle;
        }
    }

    /** Priority is accepted; only BASS_FX_VOLUME changes the sound. */
    public static int BASS_ChannelSetFX(int handle, int type, int priority) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return 0;
            Object defaults = newParams(type);
            if (defaults == null) return fail(ERR_ILLPARAM, 0);
            Fx f = new Fx(type, c, defaults);
            c.fx.add(f);
            fxs.put(f.handle, f);
            return f.handle;
        }
    }

    public static boolean BASS_ChannelRemoveFX(int handle, int fx) {
        synchronized (LOCK) {
            Chan c = chan(handle);
            if (c == null) return false;
            Fx f = fxs.get(fx);
            if (f == null || f.owner != c) return fail(ERR_HANDLE, false);
            c.fx.remove(f);
            fxs.remove(fx);
            return true;
        }
    }

    /** Stores a copy of the object's fields (per band for BASS_BFX_PEAKEQ). */
    public static boolean BASS_FXSetParameters(int handle, Object params) {
        synchronized (LOCK) {
            Fx f = fxs.get(handle);
            if (f == null) return fail(ERR_HANDLE, false);
            Object copy = newParams(f.type);
            if (params == null || params.getClass() != copy.getClass()) return fail(ERR_ILLPARAM, false);
            copyFields(params, copy);
            f.params.put(band(params), copy);
            ok();
            return true;
        }
    }

    /** Fills the object with the stored fields (of the band in its lBand for BASS_BFX_PEAKEQ). */
    public static boolean BASS_FXGetParameters(int handle, Object params) {
        synchronized (LOCK) {
            Fx f = fxs.get(handle);
            if (f == null) return fail(ERR_HANDLE, false);
            Object stored = params == null ? null : f.params.get(band(params));
            if (stored == null || stored.getClass() != params.getClass()) return fail(ERR_ILLPARAM, false);
            copyFields(stored, params);
            ok();
            return true;
        }
    }

    private static Object newParams(int type) {
        switch (type) {
            case BASS_FX_DX8_ECHO:
                return new BASS_DX8_ECHO();
            case BASS_FX_VOLUME:
                BASS_FX_VOLUME_PARAM v = new BASS_FX_VOLUME_PARAM();
                v.fTarget = 1;
                return v;
            case BASS_FX.BASS_FX_BFX_PEAKEQ:
                return new BASS_FX.BASS_BFX_PEAKEQ();
            case BASS_FX.BASS_FX_BFX_FREEVERB:
                return new BASS_FX.BASS_BFX_FREEVERB();
            case BASS_FX.BASS_FX_BFX_COMPRESSOR2:
                return new BASS_FX.BASS_BFX_COMPRESSOR2();
            default:
                return null;
        }
    }

    private static int band(Object params) {
        return params instanceof BASS_FX.BASS_BFX_PEAKEQ ? ((BASS_FX.BASS_BFX_PEAKEQ) params).lBand : 0;
    }

    private static void copyFields(Object from, Object to) {
        try {
            for (Field f : from.getClass().getFields())
                if (!Modifier.isStatic(f.getModifiers())) f.set(to, f.get(from));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
