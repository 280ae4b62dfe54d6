// Stand-in for the MIDI file library, written for this project: one event at an absolute tick,
// kept as its bytes in the file (status byte first, no delta time).
package com.solvivik.mid.event;

import java.util.concurrent.atomic.AtomicLong;

public class MidiEvent implements Comparable<MidiEvent> {
    private static final AtomicLong contador = new AtomicLong();
    private final long orden = contador.getAndIncrement();
    private final long tick;
    protected final byte[] datos;

    public MidiEvent(long tick, byte[] datos) {
        this.tick = tick;
        this.datos = datos;
    }

    public long getTick() {
        return tick;
    }

    public byte[] getBytes() {
        return datos;
    }

    /** By tick; events on the same tick keep the order they were made in. */
    @Override
    public int compareTo(MidiEvent o) {
        return tick != o.tick ? Long.compare(tick, o.tick) : Long.compare(orden, o.orden);
    }
}
