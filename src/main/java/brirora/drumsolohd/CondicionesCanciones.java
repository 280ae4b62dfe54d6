package brirora.drumsolohd;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

/** Las condiciones de quitar la batería a una canción: se aceptan una vez, antes de la primera conversión. */
final class CondicionesCanciones {

    /** Con las condiciones aceptadas corre siAcepta; si no, las muestra: aceptar las guarda y corre siAcepta, cancelar corre siNo (si hay). */
    static void checkAndRun(Activity actividad, String origen, Runnable siAcepta, Runnable siNo) {
        SharedPreferences prefs = actividad.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        if (prefs.getBoolean("condiciones_canciones_aceptadas", false)) {
            siAcepta.run();
            return;
        }
        ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(actividad)
                .setTitle(R.string.condiciones_canciones_titulo)
                .setMessage(R.string.condiciones_canciones_texto)
                .setPositiveButton(R.string.condiciones_canciones_acepto, (dialogo, cual) -> {
                    prefs.edit().putBoolean("condiciones_canciones_aceptadas", true).apply();
                    siAcepta.run();
                })
                .setNegativeButton(R.string.cancel, (dialogo, cual) -> {
                    if (siNo != null) siNo.run();
                }));
    }
}
