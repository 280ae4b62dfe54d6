/*
 * Thread body that only posts a NoteAnimationTask to the UI thread, so the MIDI filter callback
 * never touches views.
 */
package brirora.drumsolohd;

class NoteThread implements Runnable {

    final int position;
    final MidiEventFilter filter;

    NoteThread(MidiEventFilter filter, int position) {
        this.position = position;
        this.filter = filter;
    }

    @Override
    public void run() {
        filter.midi.activity.runOnUiThread(new NoteAnimationTask(this, position));
    }
}
