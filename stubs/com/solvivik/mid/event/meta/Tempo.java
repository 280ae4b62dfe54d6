// Stand-in for the MIDI file library, written for this project: the set-tempo meta event
// (FF 51 03 and microseconds per quarter note in three bytes).
package com.solvivik.mid.event.meta;

import com.solvivik.mid.event.MidiEvent;

public class Tempo extends MidiEvent {
    public Tempo(long tick, byte[] datos) {
        super(tick, datos);
    }

    public int getMpqn() {
        return (datos[3] & 0xFF) << 16 | (datos[4] & 0xFF) << 8 | (datos[5] & 0xFF);
    }
}
