/*
 * Startup task for the activity. It fills the analytics, MIDI, metronome sound and vibrator
 * fields, asks the server for data, and posts ad startup to the UI thread. It then may check the
 * initial notice and logs a click event when the launching intent came from a notification. Last,
 * it initialises the MIDI mapping helper.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.clases.utilidades.MidiMappingHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

class LivedrumsActivity$PrimeraTarea implements Runnable {
    final LivedrumsActivity actividad;

    LivedrumsActivity$PrimeraTarea(LivedrumsActivity actividad) {
        this.actividad = actividad;
    }

    @Override
    public void run() {
        // Obtain the FirebaseAnalytics instance.
        actividad.analitica = FirebaseAnalytics.getInstance(actividad);
        actividad.pideDatosServidor();
        actividad.claseMidi = actividad.new ClaseMidi();
        actividad.cargaSonidoMetronomo();
        actividad.vibrador = (Vibrator) actividad.getSystemService(Context.VIBRATOR_SERVICE);
        actividad.runOnUiThread(new LivedrumsActivity$PrimeraTarea$ArrancaAnuncios(this));
        // On API 33 and above, the initial notice is checked only from the third run on
        // (numeroEjecuciones > 2). Below 33 it is checked on every run.
        if (Build.VERSION.SDK_INT >= 33) {
            if (LivedrumsActivity.numeroEjecuciones > 2) {
                actividad.compruebaAvisoInicial();
            }
        } else {
            actividad.compruebaAvisoInicial();
        }

        ConstantesYBancos.Logg("DESPUESN DE CONSENTIMIENTO EN EL  PORIMER EJECUTA TASK");

        // Only intents carrying "notification_title" are counted as notification clicks, together
        // with the Android version.
        if (actividad.getIntent().hasExtra("notification_title")) {
            String notification_title = actividad.getIntent().getStringExtra("notification_title");
            ConstantesYBancos.Logg("se ha pinchado en notificacion");
            Bundle bundle = new Bundle();
            bundle.putString("notification_title", notification_title);
            bundle.putInt("android_version", android.os.Build.VERSION.SDK_INT);
            FirebaseAnalytics.getInstance(actividad).logEvent("notificacion_clicada", bundle);
        }

        ConstantesYBancos.Logg("acabamos pRIMER EJECUTA TASK");

        MidiMappingHelper.getInstance(actividad);
    }
}
