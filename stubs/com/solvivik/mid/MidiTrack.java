// Stand-in for the MIDI file library, written for this project: one track, its events kept in
// tick order; parses an MTrk chunk (running status included) and writes one back.
package com.solvivik.mid;

import com.solvivik.mid.event.ChannelEvent;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOff;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.TreeSet;

public class MidiTrack {
    private final TreeSet<MidiEvent> eventos = new TreeSet<>();

    public MidiTrack() {
    }

    MidiTrack(byte[] b) {
        int p = 0, estado = 0;
        long tick = 0;
        while (p < b.length) {
            long delta = 0;
            do delta = (delta << 7) | (b[p] & 0x7F); while ((b[p++] & 0x80) != 0);
            tick += delta;
            int inicio = p;
            int s = (b[p] & 0x80) != 0 ? b[p++] & 0xFF : estado;
            if (s >= 0xF0) {
                // Meta (FF type length data) or sysex (F0/F7 length data): kept as read.
                int tipo = s == 0xFF ? b[p++] & 0xFF : -1;
                int largo = 0;
                do largo = (largo << 7) | (b[p] & 0x7F); while ((b[p++] & 0x80) != 0);
                p += largo;
                byte[] datos = Arrays.copyOfRange(b, inicio, p);
                eventos.add(tipo == 0x51 && largo == 3 ? new Tempo(tick, datos) : new MidiEvent(tick, datos));
            } else {
                estado = s;
                int n = (estado & 0xF0) == 0xC0 || (estado & 0xF0) == 0xD0 ? 1 : 2;
                byte[] datos = new byte[1 + n];
                datos[0] = (byte) estado;
                System.arraycopy(b, p, datos, 1, n);
                p += n;
                eventos.add((estado & 0xF0) == 0x90 ? new NoteOn(tick, datos)
                        : (estado & 0xF0) == 0x80 ? new NoteOff(tick, datos) : new ChannelEvent(tick, datos));
            }
        }
    }

    public TreeSet<MidiEvent> getEvents() {
        return eventos;
    }

    public void insertEvent(MidiEvent evento) {
        eventos.add(evento);
    }

    /** The MTrk chunk's data: every event but end-of-track, then end-of-track at the last tick. */
    byte[] bytes() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        long anterior = 0;
        for (MidiEvent e : eventos) {
            byte[] d = e.getBytes();
            if ((d[0] & 0xFF) == 0xFF && d[1] == 0x2F) continue;
            escribeVariable(out, e.getTick() - anterior);
            anterior = e.getTick();
            out.write(d, 0, d.length);
        }
        long fin = eventos.isEmpty() ? 0 : eventos.last().getTick();
        escribeVariable(out, fin - anterior);
        out.write(0xFF);
        out.write(0x2F);
        out.write(0);
        return out.toByteArray();
    }

    private static void escribeVariable(ByteArrayOutputStream out, long v) {
        int n = 0;
        while ((v >> (7 * (n + 1))) != 0) n++;
        for (int i = n; i > 0; i--) out.write((int) ((v >> (7 * i)) & 0x7F) | 0x80);
        out.write((int) (v & 0x7F));
    }
}
