/*
 * Stand-in for the BASSMIDI add-on, written for this project because the real native library is
 * not available here. Constant values are this stand-in's own.
 *
 * What it does:
 * - BASS_MIDI_StreamCreateFile reads a Standard MIDI File with javax.sound.midi. Its note on/off
 *   messages become MIDI_EVENT_NOTE events (param = MAKEWORD(note, velocity), velocity 0 for
 *   note-off) placed in time by the file's tempo map; the length is the file's last tick. The
 *   output is 16-bit stereo at freq (0 = the BASS_Init rate). File offset/length are ignored.
 * - As the stream is decoded (BASS_ChannelGetData, a mixer) or played (the BASS clock thread),
 *   each event goes, as a fresh BASS_MIDI_EVENT, through the MIDIFILTERPROC set with
 *   BASS_MIDI_StreamSetFilter: false drops it, changes to event/param/chan are applied.
 *   Seeking skips events without calling the filter.
 * - BASS_MIDI_StreamCreate makes an endless live stream; BASS_MIDI_StreamEvent applies
 *   MIDI_EVENT_NOTE (velocity 1..127 starts a note, 0 releases it, 255 cuts it at once) and
 *   MIDI_EVENT_NOTESOFF (releases every note of that MIDI channel); other events are ignored.
 * - Notes are rendered as decaying sine tones: pitch from the note, loudness from the
 *   velocity, 0.3 s decay (30 ms after release). Sound fonts are NOT synthesised: fonts are
 *   handles checked for a readable file (FontInit), and StreamSetFonts checks and keeps them.
 * - BASS_ATTRIB_MIDI_SPEED (1 = as written) plays the events that much faster: their output
 *   positions and the length are divided by it. BASS_ChannelGetLength with BASS_POS_MIDI_TICK
 *   gives the file's last tick.
 */
package com.un4seen.bass;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MetaMessage;
import javax.sound.midi.MidiMessage;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.Sequence;
import javax.sound.midi.ShortMessage;
import javax.sound.midi.Track;

public class BASSMIDI {
    public static final int MIDI_EVENT_NOTE = 1;
    public static final int MIDI_EVENT_NOTESOFF = 2;
    public static final int BASS_ATTRIB_MIDI_CPU = 0x12000; // stored only
    public static final int BASS_ATTRIB_MIDI_SPEED = 0x12008;
    public static final int BASS_POS_MIDI_TICK = 2;

    public interface MIDIFILTERPROC {
        boolean MIDIFILTERPROC(int handle, int track, BASS_MIDI_EVENT event, boolean seeking, Object user);
    }

    public static class BASS_MIDI_EVENT {
        public int event, param, chan, tick, pos; // pos in bytes of the stream's output
    }

    public static class BASS_MIDI_FONTEX {
        public int font, spreset, sbank, dpreset, dbank, dbanklsb;
    }

    static final Set<Integer> fonts = new HashSet<>();

    private static final class Ev {
        final int track, tick, pos, event, param, chan;

        Ev(int track, int tick, int pos, int event, int param, int chan) {
            this.track = track;
            this.tick = tick;
            this.pos = pos;
            this.event = event;
            this.param = param;
            this.chan = chan;
        }
    }

    private static final class Voice {
        final int chan, note;
        final double step;
        double phase;
        float amp, decay;

        Voice(int chan, int note, int vel, int rate) {
            this.chan = chan;
            this.note = note;
            step = 2 * Math.PI * 440 * Math.pow(2, (note - 69) / 12.0) / rate;
            amp = 0.4f * Math.min(vel, 127) / 127f;
            decay = (float) Math.exp(-1 / (0.3 * rate));
        }

        void release(int rate) {
            decay = (float) Math.exp(-1 / (0.03 * rate));
        }
    }

    static final class MidiChan extends BASS.Chan {
        final int midiChans;
        final Ev[] events;
        final long len;
        long ticks; // the file's last tick
        int next; // index of the next event to dispatch
        MIDIFILTERPROC filter;
        Object filterUser;
        final List<Voice> voices = new ArrayList<>();

        MidiChan(int rate, int flags, int midiChans, Ev[] events, long len) {
            super(rate, 2, flags);
            this.midiChans = midiChans;
            this.events = events;
            this.len = len;
        }

        @Override
        long length() {
            return len < 0 ? len : at(len);
        }

        /** Where a position of the file (bytes at speed 1) falls in the output. */
        long at(long filePos) {
            return (long) (filePos / attribs.getOrDefault(BASS_ATTRIB_MIDI_SPEED, 1f)) / bpf * bpf;
        }

        @Override
        void seek(long bytes) {
            pos = bytes;
            voices.clear();
            next = 0;
            while (next < events.length && at(events[next].pos) < bytes) next++;
        }

        @Override
        int render(float[] out, int frames) {
            int n = len < 0 ? frames : (int) Math.min(frames, (length() - pos) / bpf);
            int done = 0;
            while (true) {
                long at = pos + (long) done * bpf;
                while (next < events.length && at(events[next].pos) <= at) dispatch(events[next++]);
                if (done >= n) return n;
                int until = next < events.length ? (int) Math.min(n, (at(events[next].pos) - pos) / bpf) : n;
                for (Voice v : voices)
                    for (int i = done; i < until; i++) {
                        float s = (float) Math.sin(v.phase) * v.amp;
                        v.phase += v.step;
                        v.amp *= v.decay;
                        out[2 * i] += s;
                        out[2 * i + 1] += s;
                    }
                voices.removeIf(v -> v.amp < 1e-4f);
                done = until;
            }
        }

        private void dispatch(Ev ev) {
            BASS_MIDI_EVENT e = new BASS_MIDI_EVENT();
            e.event = ev.event;
            e.param = ev.param;
            e.chan = ev.chan;
            e.tick = ev.tick;
            e.pos = ev.pos;
            if (filter == null || filter.MIDIFILTERPROC(handle, ev.track, e, false, filterUser))
                apply(e.chan, e.event, e.param);
        }

        void apply(int chan, int event, int param) {
            if (event == MIDI_EVENT_NOTESOFF) {
                for (Voice v : voices) if (v.chan == chan) v.release(rate);
            } else if (event == MIDI_EVENT_NOTE) {
                int note = param & 0xff, vel = param >> 8 & 0xff;
                if (vel == 0) {
                    for (Voice v : voices) if (v.chan == chan && v.note == note) v.release(rate);
                } else {
                    voices.removeIf(v -> v.chan == chan && v.note == note);
                    if (vel != 255) voices.add(new Voice(chan, note, vel, rate));
                }
            }
        }
    }

    private static MidiChan midi(int handle) {
        BASS.Chan c = BASS.chan(handle);
        if (c instanceof MidiChan) return (MidiChan) c;
        return c == null ? null : BASS.fail(BASS.ERR_HANDLE, null);
    }

    public static int BASS_MIDI_StreamCreate(int channels, int flags, int freq) {
        synchronized (BASS.LOCK) {
            if (!BASS.initialised) return BASS.fail(BASS.ERR_INIT, 0);
            BASS.ok();
            return new MidiChan(freq > 0 ? freq : BASS.initFreq, flags, channels, new Ev[0], -1).handle;
        }
    }

    public static int BASS_MIDI_StreamCreateFile(String file, long offset, long length, int flags, int freq) {
        return createFile(() -> new FileInputStream(file), flags, freq);
    }

    public static int BASS_MIDI_StreamCreateFile(BASS.Asset asset, long offset, long length, int flags, int freq) {
        return createFile(() -> asset.manager.open(asset.file), flags, freq);
    }

    private static int createFile(BASS.Opener opener, int flags, int freq) {
        Sequence seq;
        try (InputStream in = new BufferedInputStream(opener.open())) {
            seq = MidiSystem.getSequence(in);
        } catch (InvalidMidiDataException e) {
            return BASS.fail(BASS.ERR_FILEFORM, 0);
        } catch (IOException e) {
            return BASS.fail(BASS.ERR_FILEOPEN, 0);
        }
        synchronized (BASS.LOCK) {
            if (!BASS.initialised) return BASS.fail(BASS.ERR_INIT, 0);
            int rate = freq > 0 ? freq : BASS.initFreq;
            Track[] tracks = seq.getTracks();
            TreeMap<Long, Integer> tempos = new TreeMap<>(); // tick -> microseconds per quarter note
            for (Track t : tracks)
                for (int i = 0; i < t.size(); i++) {
                    MidiMessage m = t.get(i).getMessage();
                    if (m instanceof MetaMessage && ((MetaMessage) m).getType() == 0x51) {
                        byte[] d = ((MetaMessage) m).getData();
                        tempos.put(t.get(i).getTick(), (d[0] & 0xff) << 16 | (d[1] & 0xff) << 8 | d[2] & 0xff);
                    }
                }
            List<Ev> evs = new ArrayList<>();
            for (int ti = 0; ti < tracks.length; ti++)
                for (int i = 0; i < tracks[ti].size(); i++) {
                    MidiMessage m = tracks[ti].get(i).getMessage();
                    if (!(m instanceof ShortMessage)) continue;
                    ShortMessage s = (ShortMessage) m;
                    int cmd = s.getCommand();
                    if (cmd != ShortMessage.NOTE_ON && cmd != ShortMessage.NOTE_OFF) continue;
                    long tick = tracks[ti].get(i).getTick();
                    int vel = cmd == ShortMessage.NOTE_ON ? s.getData2() : 0;
                    evs.add(new Ev(ti, (int) tick, (int) (frameAt(seq, tempos, tick, rate) * 4),
                            MIDI_EVENT_NOTE, BASS.Utils.MAKEWORD(s.getData1(), vel), s.getChannel()));
                }
            evs.sort((a, b) -> Integer.compare(a.tick, b.tick));
            long len = frameAt(seq, tempos, seq.getTickLength(), rate) * 4;
            BASS.ok();
            MidiChan m = new MidiChan(rate, flags, 16, evs.toArray(new Ev[0]), len);
            m.ticks = seq.getTickLength();
            return m.handle;
        }
    }

    private static long frameAt(Sequence seq, TreeMap<Long, Integer> tempos, long tick, int rate) {
        double micros;
        if (seq.getDivisionType() == Sequence.PPQ) {
            micros = 0;
            long from = 0;
            int mpq = 500000;
            for (Map.Entry<Long, Integer> e : tempos.entrySet()) {
                if (e.getKey() >= tick) break;
                micros += (double) (e.getKey() - from) * mpq / seq.getResolution();
                from = e.getKey();
                mpq = e.getValue();
            }
            micros += (double) (tick - from) * mpq / seq.getResolution();
        } else {
            micros = tick * 1e6 / (seq.getDivisionType() * seq.getResolution());
        }
        return (long) (micros * rate / 1e6);
    }

    /** seeking is accepted; the filter is never called while seeking. A null proc removes it. */
    public static boolean BASS_MIDI_StreamSetFilter(int handle, boolean seeking, MIDIFILTERPROC proc, Object user) {
        synchronized (BASS.LOCK) {
            MidiChan m = midi(handle);
            if (m == null) return false;
            m.filter = proc;
            m.filterUser = user;
            return true;
        }
    }

    public static boolean BASS_MIDI_StreamEvent(int handle, int chan, int event, int param) {
        synchronized (BASS.LOCK) {
            MidiChan m = midi(handle);
            if (m == null) return false;
            if (chan < 0 || chan >= m.midiChans) return BASS.fail(BASS.ERR_ILLPARAM, false);
            m.apply(chan, event, param);
            return true;
        }
    }

    public static int BASS_MIDI_FontInit(String file, int flags) {
        return new File(file).canRead() ? newFont() : BASS.fail(BASS.ERR_FILEOPEN, 0);
    }

    public static int BASS_MIDI_FontInit(BASS.Asset asset, int flags) {
        try {
            asset.manager.open(asset.file).close();
            return newFont();
        } catch (IOException e) {
            return BASS.fail(BASS.ERR_FILEOPEN, 0);
        }
    }

    private static int newFont() {
        synchronized (BASS.LOCK) {
            int h = BASS.newHandle();
            fonts.add(h);
            BASS.ok();
            return h;
        }
    }

    public static boolean BASS_MIDI_FontLoad(int handle, int preset, int bank) {
        synchronized (BASS.LOCK) {
            if (!fonts.contains(handle)) return BASS.fail(BASS.ERR_HANDLE, false);
            BASS.ok();
            return true;
        }
    }

    public static boolean BASS_MIDI_FontFree(int handle) {
        synchronized (BASS.LOCK) {
            if (!fonts.remove(handle)) return BASS.fail(BASS.ERR_HANDLE, false);
            BASS.ok();
            return true;
        }
    }

    /** count: the number of fonts in its low 16 bits; higher bits are flags and are ignored. */
    public static boolean BASS_MIDI_StreamSetFonts(int handle, BASS_MIDI_FONTEX[] fontexs, int count) {
        synchronized (BASS.LOCK) {
            MidiChan m = midi(handle);
            if (m == null) return false;
            int n = count & 0xffff;
            if (n > fontexs.length) return BASS.fail(BASS.ERR_ILLPARAM, false);
            for (int i = 0; i < n; i++)
                if (fontexs[i] == null || !fonts.contains(fontexs[i].font)) return BASS.fail(BASS.ERR_HANDLE, false);
            return true;
        }
    }
}
