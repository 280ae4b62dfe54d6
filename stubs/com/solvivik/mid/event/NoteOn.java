// Stand-in for the MIDI file library, written for this project: a note-on message (9n note
// velocity); velocity 0 is left as read.
package com.solvivik.mid.event;

public class NoteOn extends ChannelEvent {
    public NoteOn(long tick, byte[] datos) {
        super(tick, datos);
    }

    public int getNoteValue() {
        return datos[1] & 0x7F;
    }

    public int getVelocity() {
        return datos[2] & 0x7F;
    }
}
