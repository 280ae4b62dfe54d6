/*
 * On the UI thread, sets the play toggle and rewind button the same way ControlsToggleTask does.
 * It reads the speed and file name from "Preferencias". It then submits StreamStartTask so that
 * the engine work runs on the task runner, not the UI thread.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;

class ResumeStreamTask implements Runnable {
    final DelayedStartTask task;

    ResumeStreamTask(DelayedStartTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SharedPreferences pre = task.outer.activity.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        float velocidad = pre.getFloat("velocidadReproduccion", 1f);
        task.outer.activity.playToggle.setChecked(true);
        task.outer.activity.playToggle.setEnabled(true);
        task.outer.activity.rewindButton.setEnabled(false);
        String nombre = task.outer.activity.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).
                getString("nombre_archivo_reproducir", "");
        task.outer.activity.taskRunner.ejecutaTask(new StreamStartTask(this, nombre, velocidad, pre));
    }
}
