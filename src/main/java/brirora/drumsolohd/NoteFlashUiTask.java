/*
 * On the UI thread, animates the pad at the given position, except when the position is -1 or
 * animations are disabled.
 */
package brirora.drumsolohd;

class NoteFlashUiTask implements Runnable {
    final NoteFlashThread thread;

    NoteFlashUiTask(NoteFlashThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        if (thread.position != -1 && !thread.filter.clase.activity.animationsDisabled) {
            thread.filter.clase.activity.animaImagen(thread.position, true, 0, false);
        }
    }
}
