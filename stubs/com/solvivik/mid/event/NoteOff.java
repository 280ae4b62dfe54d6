// Stand-in for the MIDI file library, written for this project: a note-off message (8n note
// velocity).
package com.solvivik.mid.event;

public class NoteOff extends ChannelEvent {
    public NoteOff(long tick, byte[] datos) {
        super(tick, datos);
    }
}
