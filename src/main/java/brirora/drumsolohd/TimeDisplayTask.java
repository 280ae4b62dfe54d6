package brirora.drumsolohd;

/**
 * UI thread task that updates the time and song name display after an audio file loads
 * and enables the rewind button.
 */
class TimeDisplayTask implements Runnable {
    final FileLoadTask task;
    final int minutos;
    final int segundos;

    TimeDisplayTask(FileLoadTask task, int minutos, int segundos) {
        this.task = task;
        this.minutos = minutos;
        this.segundos = segundos;
    }

    @Override
    public void run() {
        // Minutes and seconds were computed by the load task.
        String tiempoTotal = String.format("%02d:%02d", minutos, segundos);
        task.outer.activity.durationText.setText(tiempoTotal);
        task.outer.activity.onAudioLoaded();
        task.outer.activity.rewindButton.setEnabled(true);
        // The intent's display name is used only for plain audio (2312), and only when it is not
        // empty.
        if (task.outer.requestCode == 2312 && task.nombreReal != null && !task.nombreReal.isEmpty()) {
            task.outer.activity.titleText.setText(task.nombreReal);
        } else {
            // Otherwise the title skips three characters after the last slash (or the first three
            // when there is none) and drops the last four.
            int ultimaBarra = task.nombre.lastIndexOf('/');
            task.outer.activity.titleText.setText(task.nombre.substring(ultimaBarra + 4, task.nombre.length() - 4));
        }
    }
}
