package brirora.drumsolohd;

/**
 * UI thread task that checks and enables the play toggle and disables the
 * rewind button while the file loads.
 */
class ControlsToggleTask implements Runnable {
    final LoadSongTask outer;

    ControlsToggleTask(LoadSongTask outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        // Rewind stays disabled until TimeDisplayTask enables it after an audio load.
        outer.activity.playToggle.setChecked(true);
        outer.activity.playToggle.setEnabled(true);
        outer.activity.rewindButton.setEnabled(false);
    }
}
