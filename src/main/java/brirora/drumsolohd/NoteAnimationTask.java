/*
 * UI-thread step that animates the piece image at the given position, unless the activity is
 * flashing or the position is -1.
 */
package brirora.drumsolohd;

class NoteAnimationTask implements Runnable {

    final int position;
    final NoteThread noteThread;

    NoteAnimationTask(NoteThread noteThread, int position) {
        this.position = position;
        this.noteThread = noteThread;
    }

    @Override
    public void run() {
        if (position != -1 && !noteThread.filter.midi.activity.flashing) {
            noteThread.filter.midi.activity.animaImagen(position, true, 0, false);
        }
    }
}
