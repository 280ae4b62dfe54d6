/*
 * Handles the choice of a file to play: it turns both switches off, saves the name under
 * "nombre_archivo_reproducir", then starts a new thread running the playback task with this
 * listener.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class LivedrumsActivity$ReproduceArchivo implements DialogInterface.OnClickListener {
    final String archivo;
    final LivedrumsActivity actividad;

    LivedrumsActivity$ReproduceArchivo(LivedrumsActivity actividad, String archivo) {
        this.actividad = actividad;
        this.archivo = archivo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actividad.primerInterruptor.setChecked(false);
        actividad.segundoInterruptor.setChecked(false);
        SharedPreferences.Editor editor = actividad.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit();
        editor.putString("nombre_archivo_reproducir", archivo);
        // apply() writes to disk later, but the value is already in memory for the thread started
        // next.
        editor.apply();
        new Thread(new LivedrumsActivity$ReproduceArchivo$Tarea(this)).start();
    }
}
