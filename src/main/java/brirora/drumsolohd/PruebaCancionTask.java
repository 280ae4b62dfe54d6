/*
 * Simulates a separation by posting itself on the activity's uiHandler every 100 ms. Each tick
 * maps the time since inicio onto a sequence of phases with fixed durations and updates the
 * progress, phase text and song notice. Once the summed durations have passed, it installs the
 * test song for estilo and opens the lesson "cancion:" plus estilo. The activity's pendingTask
 * field acts as the cancellation token: only the instance stored there keeps ticking.
 */
package brirora.drumsolohd;

import android.os.SystemClock;
import android.widget.Toast;

import brirora.drumsolohd.rock.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import lib.brirora.libseparador.Separador;

/** Simulación de la separación: avanza por las fases con duraciones fijas e instala la canción de prueba. */
class PruebaCancionTask implements Runnable {
    final long inicio;
    final Separador.Fase[] fases;
    final long[] duraciones;
    final String estilo;
    final String nombre;
    final LivedrumsActivity actividad;

    PruebaCancionTask(LivedrumsActivity actividad, long inicio, Separador.Fase[] fases, long[] duraciones, String estilo, String nombre) {
        this.actividad = actividad; this.inicio = inicio; this.fases = fases;
        this.duraciones = duraciones; this.estilo = estilo; this.nombre = nombre;
    }

    @Override
    public void run() {
        // Setting pendingTask to another task or to null stops this loop at its next tick without
        // removing the posted callback.
        if (actividad.pendingTask != this) return; // ya no es la tarea en curso
        long elapsed = SystemClock.uptimeMillis() - inicio;
        long acum = 0;
        // Finds the phase that contains elapsed by summing durations. For example, durations
        // {2000, 3000} with elapsed 3500 skip phase 0 (acum becomes 2000) and stop in phase 1,
        // 1500 ms in.
        for (int i = 0; i < fases.length; i++) {
            if (elapsed < acum + duraciones[i]) {
                float[] rango = LivedrumsActivity.tramoDeFase(fases[i]);
                actividad.faseActual = fases[i];
                // Interpolates within the phase's range. With range {10, 50}, a 4000 ms phase and
                // 1000 ms into it, progress is 10 + 40 * 1000 / 4000 = 20.
                actividad.ponProgreso(rango[0] + (rango[1] - rango[0]) * (elapsed - acum) / duraciones[i], false);
                actividad.ponTextoFase(actividad.getString(actividad.textoDeFase(fases[i])));
                actividad.actualizaAvisoCancion();
                actividad.uiHandler.postDelayed(this, 100);
                return;
            }
            acum += duraciones[i];
        }
        // Reached once elapsed is at least the total of all durations, or at once when fases is
        // empty.
        actividad.pendingTask = null;
        actividad.ponProgreso(100, true);
        actividad.terminaSeparacion();
        // pendingTask is already cleared, so an install failure ends the simulation with only the
        // toast.
        try {
            Canciones.instalaPrueba(actividad, estilo);
        } catch (Exception e) { // si falla la instalación, se avisa al usuario
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(actividad, R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            return;
        }
        android.os.Bundle b = new android.os.Bundle();
        b.putString("resultado", "hecha");
        b.putString("estilo", estilo);
        AnaliticaLecciones.registraEvento(actividad, "cancion_prueba", b);
        String romanId = "cancion:" + estilo;
        Runnable accion = () -> actividad.abreLeccion(romanId, false, nombre);
        // When the activity is not in the foreground or the screen is busy, opening is stored in
        // accionPendiente and replaces any earlier pending action.
        if (actividad.enPrimerPlano && !actividad.pantallaOcupada) accion.run(); else actividad.accionPendiente = accion;
    }
}
