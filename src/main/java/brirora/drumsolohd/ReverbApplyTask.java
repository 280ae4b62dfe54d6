/*
 * On the UI thread, saves the selected reverb index as "tipoReverb" and, when effects exist,
 * removes the current reverb before applying the new type.
 */
package brirora.drumsolohd;

import android.content.SharedPreferences;

import brirora.clases.utilidades.Efectos;

class ReverbApplyTask implements Runnable {
    final ReverbSelectTask task;

    ReverbApplyTask(ReverbSelectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        SharedPreferences.Editor edi = task.listener.preferences.edit();
        edi.putInt("tipoReverb", task.type);
        edi.apply();

        Efectos efectos = task.listener.activity.efectos;
        // When efectos is null, the choice is only saved to preferences.
        if (efectos != null) {
            efectos.quitaEfectoReverb();
            task.listener.activity.efectos.ponReverb(task.type);
        }
    }
}
