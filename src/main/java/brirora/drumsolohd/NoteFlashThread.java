package brirora.drumsolohd;

/**
 * Runs on a separate thread and posts the animation of a drum pad to the UI thread.
 */
class NoteFlashThread implements Runnable {
    final MidiEventFilter filter;
    final int position;

    NoteFlashThread(MidiEventFilter filter, int pos) {
        this.filter = filter;
        this.position = pos;
    }

    @Override
    public void run() {
        // Only posts the flash; the drawing itself runs on the UI thread.
        filter.clase.activity.runOnUiThread(new NoteFlashUiTask(this));
    }
}
