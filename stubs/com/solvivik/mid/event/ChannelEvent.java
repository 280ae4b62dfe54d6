// Stand-in for the MIDI file library, written for this project: a channel message (status byte
// holds type and channel).
package com.solvivik.mid.event;

public class ChannelEvent extends MidiEvent {
    public ChannelEvent(long tick, byte[] datos) {
        super(tick, datos);
    }

    public void setChannel(int canal) {
        datos[0] = (byte) ((datos[0] & 0xF0) | (canal & 0x0F));
    }
}
