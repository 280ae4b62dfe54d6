/*
 * Runs the activity's startup work in a fixed order. It creates the analytics instance, requests
 * server data, builds the MIDI object, loads the metronome sound and fetches the vibrator service,
 * then posts AdsStartTask to the UI thread and sets up notifications. When the launching intent
 * carries a notification title, it logs a click event. It ends by obtaining the MidiMappingHelper
 * instance. All results are stored in fields of the shared activity.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.clases.utilidades.MidiMappingHelper;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Trabajo de arranque: analítica, datos del servidor, MIDI, metrónomo, anuncios y notificaciones. */
class StartupTask implements Runnable {
    final LivedrumsActivity actividad;

    StartupTask(LivedrumsActivity actividad) { this.actividad = actividad; }

    @Override
    public void run() {
        actividad.firebaseAnalytics = FirebaseAnalytics.getInstance(actividad);
        actividad.pideDatosServidor();
        // ClaseMidi is an inner class, so it is created with actividad.new and bound to this
        // activity.
        actividad.midiDevice = actividad.new ClaseMidi();
        actividad.cargaSonidoMetronomo();
        actividad.vibrator = (Vibrator) actividad.getSystemService(Context.VIBRATOR_SERVICE);
        // los anuncios se arrancan en el hilo de UI
        actividad.runOnUiThread(new AdsStartTask(this));
        // On Android 13 and later, notifications are set up only once contadorRetraso exceeds 2.
        // Earlier versions always set them up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (LivedrumsActivity.contadorRetraso > 2) actividad.setupNotifications();
        } else {
            actividad.setupNotifications();
        }
        ConstantesYBancos.Logg("DESPUESN DE CONSENTIMIENTO EN EL  PORIMER EJECUTA TASK");
        // The "notification_title" extra marks a launch from a notification tap. The event records
        // the title and the SDK level.
        if (actividad.getIntent().hasExtra("notification_title")) {
            String notificationContent = actividad.getIntent().getStringExtra("notification_title");
            ConstantesYBancos.Logg("se ha pinchado en notificacion");
            Bundle bundle = new Bundle();
            bundle.putString("notification_title", notificationContent);
            bundle.putInt("android_version", android.os.Build.VERSION.SDK_INT);
            FirebaseAnalytics.getInstance(actividad).logEvent("notificacion_clicada", bundle);
        }
        ConstantesYBancos.Logg("acabamos pRIMER EJECUTA TASK");
        MidiMappingHelper.getInstance(actividad);
    }
}
