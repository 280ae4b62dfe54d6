/*
 * Reads the main activity's class name from "AppPrefs" under MAIN_ACTIVITY, loads that class and
 * passes it to NotificacionHelper to show the chosen notification.
 */
package brirora.lib.notificaciones;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Lo despierta la alarma de inactividad: emite la notificacion que toque, hacia la activity guardada. */
public class InactivityReceiver extends BroadcastReceiver {

    @Override
    @SuppressWarnings("unchecked")
    public void onReceive(Context context, Intent intent) {
        String principal = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("MAIN_ACTIVITY", null);
        // With no stored name it does nothing.
        if (principal == null) return;
        try {
            new NotificacionHelper(context, (Class<? extends Activity>) Class.forName(principal)).mostrarMejorNotificacion();
        } catch (ClassNotFoundException e) {
            // An unknown class name is only logged, and no notification is shown.
            ConstantesYBancosNotificacion.Logg("activity principal desconocida: " + principal);
        }
    }
}
