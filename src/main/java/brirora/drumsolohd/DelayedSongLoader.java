/*
 * Waits 750 ms, reads the playback speed and the target file name from the "Preferencias" store,
 * and posts a preparation task to the UI thread. It then hands a SongLoadTask to the activity's
 * task runner with everything the load needs. Request code 2313 marks the file as a song. A
 * missing speed defaults to 1.0 and a missing file name to an empty string.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

class DelayedSongLoader implements Runnable {

    final int requestCode;
    final Intent intent;
    final boolean keepPlaying;
    final LivedrumsActivity activity;

    DelayedSongLoader(LivedrumsActivity activity, int requestCode, Intent intent, boolean keepPlaying) {
        this.requestCode = requestCode;
        this.intent = intent;
        this.keepPlaying = keepPlaying;
        this.activity = activity;
    }

    @Override
    public void run() {
        SystemClock.sleep(750);
        SharedPreferences prefs = activity.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        float speed = prefs.getFloat("velocidadReproduccion", 1.0f);
        activity.runOnUiThread(new SongLoadPreparationTask(this));
        boolean isSong = requestCode == 2313;
        String file = activity.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getString("nombre_archivo_reproducir", "");
        String displayName = intent.getStringExtra("nombre_real_ui");

        activity.gestorTareas.ejecutaTask(new SongLoadTask(this, requestCode, isSong, file, speed, keepPlaying,
                intent, displayName, prefs));
    }
}
