/*
 * Connects the callbacks of a Separador job to LivedrumsActivity. Queue position and wait time
 * become progress text, phase percentages are mapped onto an overall progress value, and a long
 * queue asks the user, through a dialog, whether to keep waiting. On completion the result is
 * saved as a song, logged, checked for drums, and then opened or deferred. On error the reason
 * becomes a toast, the paywall dialog or a single retry. Both terminado and error clear
 * separationTask and close the progress dialog, and the source file is deleted except on the retry
 * path.
 */
package brirora.drumsolohd;

import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.iap.GestorCompras;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

import lib.brirora.libseparador.CupoServicio;
import lib.brirora.libseparador.Separador;

/** Escucha del {@link Separador}: pinta el avance y, al terminar, guarda la canción. */
class SeparadorListener implements Separador.Escucha {
    final File file;
    final String nombre;
    final String estilo;
    final String tipo;
    final LivedrumsActivity actividad;

    SeparadorListener(LivedrumsActivity actividad, File file, String nombre, String estilo, String tipo) {
        this.actividad = actividad; this.file = file; this.nombre = nombre;
        this.estilo = estilo; this.tipo = tipo;
    }

    @Override
    public void enCola(int puesto, int espera) {
        // pendingIndex receives the wait in seconds, not the queue position.
        actividad.pendingIndex = espera;
        // A negative wait gives empty time text. Waits above 90 seconds are shown in rounded
        // minutes, for example 150 s gives Math.round(2.5f) = 3. Otherwise the wait is shown in
        // seconds.
        String tiempo = espera < 0 ? "" : espera > 90 ? actividad.getString(R.string.cancion_minutos,
                Math.round(espera / 60f)) : actividad.getString(R.string.cancion_segundos, espera);
        // A position of zero or less uses the message variant that omits the position.
        actividad.lastSongName = puesto <= 0 ? actividad.getString(R.string.cancion_en_cola_sola, tiempo)
                : actividad.getString(R.string.cancion_en_cola, puesto, tiempo);
        actividad.refreshProgressText();
    }

    @Override
    public void progreso(Separador.Fase fase, int pct) {
        // The phase-change check makes elapsedTime measure time spent in the current phase only.
        if (fase != actividad.phase) { actividad.phase = fase; actividad.elapsedTime = System.currentTimeMillis(); } // reinicia el reloj
        float[] rango = LivedrumsActivity.getPhaseProgressRange(fase);
        // Maps pct into the phase's range. With range {20, 60} and pct 50 the result is 20 + 40 *
        // 50 / 100 = 40. Values above 100 are clamped to the range end, and a negative pct shows
        // the range start.
        float p = pct >= 0 ? rango[0] + (rango[1] - rango[0]) * Math.min(100, pct) / 100f : rango[0];
        actividad.updateProgress(p, false);
        actividad.setStatusText(actividad.getString(actividad.getPhaseMessageRes(fase)));
        actividad.refreshProgressText();
    }

    @Override
    public void colaLarga(int puesto, int espera, Separador.Decision decision) {
        // el usuario decide si sigue esperando o cancela; un cierre del diálogo sin decidir cuenta como cancelar
        boolean[] decidido = {false};
        AlertDialog.Builder b = new AlertDialog.Builder(actividad);
        // Minutes are rounded and never shown below 1: a 20 s wait gives round(0.33) = 0, which is
        // raised to 1.
        b.setMessage(actividad.getString(R.string.cancion_cola_larga, Math.max(1, Math.round(espera / 60f))));
        b.setPositiveButton(R.string.cancion_cola_mandar, (d, w) -> { decidido[0] = true; decision.sigue(); });
        b.setNegativeButton(R.string.cancion_cola_ahora_no, (d, w) -> { decidido[0] = true; decision.cancela(); });
        // A button press also dismisses the dialog, so this listener runs after sigue or cancela
        // too. The shared decidido flag ensures exactly one decision reaches the Separador.
        b.setOnDismissListener(d -> { if (!decidido[0]) { decidido[0] = true; decision.cancela(); } });
        ConstantesYBancos.muestraDialogoGlass(b);
    }

    @Override
    public void terminado(Separador.Resultado r) {
        // Cleared first so the activity no longer treats a job as running, whatever happens below.
        actividad.separationTask = null;
        android.os.Bundle cd = new android.os.Bundle();
        cd.putLong("segundos", actividad.elapsedSeconds());
        AnaliticaLecciones.registraEvento(actividad, "cancion_recogida", cd);
        actividad.updateProgress(100, true);
        actividad.dismissProgressDialog();
        // The uploaded file is deleted before any result check, so it is gone even when there is
        // no lesson or saving fails.
        file.delete();
        if (r.leccion == null) {
            // sin lección no hay canción que guardar
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("cancion sin leccion, motor " + r.motor));
            Toast.makeText(actividad, R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            return;
        }
        String id;
        try { // si falla el guardado, se avisa en vez de cerrar la app
            // The returned id names the stored song and builds the lesson id "cancion:" plus id
            // used below.
            id = Canciones.guarda(actividad, nombre, r.sinBateria, r.leccion, r.leccionInfo);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(actividad, R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            return;
        }
        android.os.Bundle b = new android.os.Bundle();
        // String.valueOf turns a null motor into "null" instead of throwing.
        b.putString("motor", String.valueOf(r.motor).toLowerCase(java.util.Locale.ROOT));
        b.putLong("segundos", Math.round(r.msTotal / 1000.0));
        // A negative quedan means there is no remaining-count information, so it is neither logged
        // nor shown.
        if (r.quedan >= 0) b.putLong("quedan", r.quedan);
        actividad.logPlanEvent("cancion_hecha", estilo, b);
        if (r.quedan >= 0) Toast.makeText(actividad,
                actividad.getResources().getQuantityString(R.plurals.cancion_quedan, r.quedan, r.quedan),
                Toast.LENGTH_LONG).show();
        // For non-subscribers with a count, the flag is true only when nothing is left: quedan 0
        // gives true, quedan 2 gives false. The timestamp is written as 0 on this path.
        if (r.quedan >= 0 && !MyApplication.suscrito(actividad)) // anota si se han gastado las gratis
            actividad.getSharedPreferences("Preferencias", 0).edit()
                    .putBoolean("canciones_gratis_gastadas", r.quedan == 0)
                    .putLong("canciones_gratis_gastadas_cuando", 0).apply();
        // una canción sin batería se registra y se borra
        String romanId = "cancion:" + id;
        // The drum check reads the song saved under id, so it must run after guarda and before
        // borra deletes it.
        boolean sinBateria = Canciones.sinBateriaEnLeccion(actividad, id);
        if (sinBateria) {
            android.os.Bundle be = new android.os.Bundle();
            be.putString("motor", String.valueOf(r.motor).toLowerCase(java.util.Locale.ROOT));
            actividad.logPlanEvent("cancion_sin_bateria", estilo, be);
        }
        if (sinBateria) Canciones.borra(actividad, id);
        Runnable accion = sinBateria ? () -> actividad.showNoDrumsDialog()
                : () -> actividad.showLessonDialog(romanId, false, nombre);
        // The action runs now only when activo2 is set and the activity is not paused. Otherwise
        // it waits in accionPendiente, overwriting any earlier one.
        if (actividad.activo2 && !actividad.paused) accion.run();
        else actividad.accionPendiente = accion; // si no, queda pendiente
    }

    @Override
    public void error(Exception e) {
        actividad.separationTask = null;
        actividad.dismissProgressDialog();
        // suscripción no válida: se retira el derecho y se reintenta una sola vez (el fichero no se borra aquí)
        if (e instanceof Separador.ErrorServicio
                && "suscripcion_no_valida".equals(((Separador.ErrorServicio) e).motivo)
                && !actividad.bloqueado) {
            // This path keeps the file and re-submits it with the same tipo through
            // processSongFile after the entitlement is withdrawn. That is why the delete further
            // down is skipped here.
            actividad.logPlanEventWithReason("cancion_rechazada", estilo, "suscripcion_no_valida_reintento");
            Toast.makeText(actividad, R.string.cancion_error_suscripcion, Toast.LENGTH_LONG).show();
            GestorCompras.get().retiraDerecho("suscripcion_canciones");
            actividad.escuchando = true;
            actividad.processSongFile(file, tipo);
            return;
        }
        // Every other error path discards the source file.
        file.delete();
        if (e instanceof Separador.ErrorServicio) {
            String motivo = ((Separador.ErrorServicio) e).motivo;
            actividad.logPlanEventWithReason("cancion_rechazada", estilo, motivo);
            // con la cola rechazada no se muestra aviso
            if ("cola_rechazada".equals(motivo)) return;
            int recursoMotivo;
            // sin canciones gratis: se anotan como gastadas y se muestra el diálogo de pago
            if (((Separador.ErrorServicio) e).sinGratis()) {
                // sinGratis is checked before sinDelMes. Both branches return, so neither reaches
                // the generic toast.
                actividad.getSharedPreferences("Preferencias", 0).edit()
                        .putBoolean("canciones_gratis_gastadas", true)
                        .putLong("canciones_gratis_gastadas_cuando", System.currentTimeMillis()).apply();
                actividad.showPremiumDialog(actividad.conSonido);
                return;
            } else if (((Separador.ErrorServicio) e).sinDelMes()) {
                // cupo mensual agotado: muestra el límite y cuándo se renueva
                String fecha = CupoServicio.fecha(((Separador.ErrorServicio) e).renueva, actividad.getResources().getConfiguration().locale);
                // CupoServicio.fecha may return null, in which case the renewal date is left blank
                // in the message.
                Toast.makeText(actividad, actividad.getString(R.string.cancion_sin_mes,
                        ((Separador.ErrorServicio) e).limite, fecha == null ? "" : fecha), Toast.LENGTH_LONG).show();
                return;
            }
            // "suscripcion_no_valida" reaches this switch only when bloqueado is set, because
            // otherwise the retry path has already returned.
            recursoMotivo = switch (motivo) {
                case "suscripcion_no_valida" -> R.string.cancion_error_suscripcion;
                case "tienda_no_disponible" -> R.string.cancion_error_tienda;
                case "gratis_agotadas_hoy" -> R.string.cancion_error_gratis_hoy;
                case "audio_invalido" -> R.string.cancion_error_audio;
                case "no_disponible" -> R.string.cancion_error_no_disponible;
                case "demasiado_grande" -> R.string.cancion_error_grande;
                case "demasiado_larga" -> R.string.cancion_error_larga;
                case "sin_respuesta" -> R.string.cancion_error_sin_respuesta;
                default -> R.string.cancion_error_interno;
            };
            // un motivo desconocido cae en interno: se registra
            if (recursoMotivo == R.string.cancion_error_interno)
                FirebaseCrashlytics.getInstance().recordException(e);
            // Every service reason except "cola_rechazada", free exhaustion and the monthly limit
            // ends in one toast.
            Toast.makeText(actividad, recursoMotivo, Toast.LENGTH_LONG).show();
        } else {
            // Exceptions that are not service errors land here, for example network or local
            // failures.
            ConstantesYBancos.Logg("quitar bateria: "+e);
            // sin red ya avisa avisaSiSinRed
            boolean sinRed = MyApplication.avisaSiSinRed(actividad);
            actividad.logPlanEventWithReason("cancion_rechazada", estilo, sinRed ? "sin_red" : "fallo_app");
            if (!sinRed) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Toast.makeText(actividad, R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            }
        }
    }
}
