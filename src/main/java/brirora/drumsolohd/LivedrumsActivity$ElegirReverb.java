/*
 * Handles a click in the reverb dialog: the clicked position becomes the reverb type, is queued on
 * the activity's task manager, and the dialog closes right after queuing.
 */
package brirora.drumsolohd;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class LivedrumsActivity$ElegirReverb implements DialogInterface.OnClickListener {
    final SharedPreferences preferencias;
    final LivedrumsActivity actividad;

    LivedrumsActivity$ElegirReverb(LivedrumsActivity actividad, SharedPreferences preferencias) {
        this.actividad = actividad;
        this.preferencias = preferencias;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        actividad.gestorTareas.ejecutaTask(new LivedrumsActivity$ElegirReverb$Tarea(this, which));
        dialog.dismiss();
    }
}
