/*
 * UI-thread step that shows a loaded MIDI file's length and title, then starts tick progress.
 * Recordings show the file name without ".mid", songs show their cleaned name, and built-in
 * lessons get localized level words.
 */
package brirora.drumsolohd;

import brirora.drumsolohd.rock.R;

import java.util.concurrent.TimeUnit;

class TitleUpdateTask implements Runnable {

    final boolean isSong;
    final String fileName;
    final SongLoadTask task;

    TitleUpdateTask(SongLoadTask task, boolean isSong, String fileName) {
        this.isSong = isSong;
        this.fileName = fileName;
        this.task = task;
    }

    @Override
    public void run() {
        // Seconds are the total seconds minus the whole minutes. For example, 185000 ms gives
        // 03:05.
        task.loader.activity.mp3Duration.setText(String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes((long) task.loader.activity.duracionMs),
                TimeUnit.MILLISECONDS.toSeconds((long) task.loader.activity.duracionMs) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) task.loader.activity.duracionMs))));
        if (!isSong) {
            task.loader.activity.headerText.setText(fileName.replace(".mid",""));
        } else {
            if (Canciones.esCancion(fileName)) {
                task.loader.activity.headerText.setText(Canciones.limpiaNombre(Canciones.nombre(task.loader.activity, Canciones.idDe(fileName))));
            } else {
                String titulo;
                // Level words are swapped for localized strings before ".mid" is removed.
                titulo = fileName
                        .replace("Beginner", task.loader.activity.getString(R.string.beginner))
                        .replace("Intermediate", task.loader.activity.getString(R.string.intermediate))
                        .replace("Advanced", task.loader.activity.getString(R.string.advanced))
                        .replace("Expert", task.loader.activity.getString(R.string.expert))
                        .replace(".mid", "");
                // The first character is dropped, so "5Rock.mid" shows "Rock"; titles shorter than
                // two characters are shown unchanged.
                if (titulo.length() >= 2) {
                    task.loader.activity.headerText.setText(titulo.substring(1, titulo.length()));
                } else {
                    task.loader.activity.headerText.setText(titulo);
                }
            }
        }
        task.loader.activity.startTickProgress();
    }
}
