/*
 * Runs on the UI thread to save the chosen reverb type under "tipoReverb" and, if the activity's
 * effects object exists, remove the current reverb and apply the new type.
 */
package brirora.drumsolohd;

import android.content.SharedPreferences;

import brirora.clases.utilidades.Efectos;

class LivedrumsActivity$ElegirReverb$Tarea$Aplica implements Runnable {
    final LivedrumsActivity$ElegirReverb$Tarea tarea;

    LivedrumsActivity$ElegirReverb$Tarea$Aplica(LivedrumsActivity$ElegirReverb$Tarea tarea) {
        this.tarea = tarea;
    }

    @Override
    public void run() {
        SharedPreferences.Editor editor = tarea.escucha.preferencias.edit();
        editor.putInt("tipoReverb", tarea.tipo);
        editor.apply();
        Efectos efectos = tarea.escucha.actividad.efectos;
        // Without an effects object, the choice is only saved to preferences.
        if (efectos != null) {
            efectos.quitaEfectoReverb();
            tarea.escucha.actividad.efectos.ponReverb(tarea.tipo);
        }
    }
}
