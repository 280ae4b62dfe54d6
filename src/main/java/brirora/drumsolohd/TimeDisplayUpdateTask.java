package brirora.drumsolohd;

class TimeDisplayUpdateTask implements Runnable {
    final int minutes;
    final int seconds;
    final int code;
    final String displayName;
    final String fileName;
    final SongLoadTask task;

    TimeDisplayUpdateTask(SongLoadTask task, int minutes, int seconds, int code, String displayName, String fileName) {
        this.minutes = minutes;
        this.seconds = seconds;
        this.code = code;
        this.displayName = displayName;
        this.fileName = fileName;
        this.task = task;
    }

    @Override
    public void run() {
        task.loader.activity.mp3Duration.setText(String.format("%02d:%02d", minutes, seconds));
        task.loader.activity.startSongTimer();
        task.loader.activity.rewindButton.setEnabled(true);
        // The display name is used only for request code 2312 and only when it is non-empty.
        if (code == 2312 && displayName != null && !displayName.isEmpty()) {
            task.loader.activity.headerText.setText(displayName);
        } else {
            int p2 = fileName.lastIndexOf('/');
            // Skips the slash and the two-digit number and drops the last four, as the styles list
            // shows the name. For example, "01Rock.ogg" gives "Rock". The name after the last slash
            // needs at least six characters.
            task.loader.activity.headerText.setText(fileName.substring(p2 + 3, fileName.length() - 4));
        }
    }
}
