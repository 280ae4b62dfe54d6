/*
 * Runs on a background thread. It waits 750 ms, posts ControlsToggleTask to the UI thread, reads
 * the speed (default 1) and the file name from "Preferencias" and the display name from the
 * intent. It then submits FileLoadTask to the activity's task runner.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;

/**
 * Waits briefly, reads the playback preferences and hands the loading of the
 * selected file to the activity's task runner.
 */
class LoadSongTask implements Runnable {
    final LivedrumsActivity activity;
    final int requestCode;
    final Intent data;
    final boolean flag;

    LoadSongTask(LivedrumsActivity activity, int requestCode, Intent data, boolean flag) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.data = data;
        this.flag = flag;
    }

    @Override
    public void run() {
        SystemClock.sleep(750);
        String nombre;
        SharedPreferences pre = activity.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        float velocidad = pre.getFloat("velocidadReproduccion", 1f);
        boolean esMidi;
        activity.runOnUiThread(new ControlsToggleTask(this));
        // Only request code 2313 loads the file as MIDI.
        if (requestCode == 2313) {
            esMidi = true;
        } else {
            esMidi = false;
        }
        nombre = activity.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).
                getString("nombre_archivo_reproducir", "");
        // data must be non-null here or this call throws.
        String nombreReal = data.getStringExtra("nombre_real_ui");

        activity.taskRunner.ejecutaTask(new FileLoadTask(this, esMidi, nombre, velocidad, nombreReal, pre));
    }
}
