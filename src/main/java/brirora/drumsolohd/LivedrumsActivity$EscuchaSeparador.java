/*
 * Receives the callbacks of a song separation job for one uploaded audio file: queue position,
 * long-queue confirmation, phase progress, success and failure. Each callback writes its state
 * into the activity and refreshes its song notice or progress bar. On success the lesson is saved,
 * events are logged, and the lesson is opened now or kept as a pending action. On failure the file
 * is deleted, except when a first subscription rejection resends the same file.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.iap.GestorCompras;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.util.Locale;

import lib.brirora.libseparador.Separador;

class LivedrumsActivity$EscuchaSeparador implements Separador.Escucha {

    final LivedrumsActivity actividad;
    final File archivo;
    final String nombre;
    final String cancion;
    final String origen;

    LivedrumsActivity$EscuchaSeparador(LivedrumsActivity actividad, File archivo, String nombre, String cancion, String origen) {
        this.actividad = actividad;
        this.archivo = archivo;
        this.nombre = nombre;
        this.cancion = cancion;
        this.origen = origen;
    }

    @Override
    public void enCola(int porDelante, int segundos) {
        actividad.segundosEnCola = segundos;
        String esperado;
        // Negative seconds give an empty estimate. Over 90 seconds shows rounded minutes (150 s
        // gives 2.5, shown as 3). Anything else shows plain seconds.
        if (segundos < 0)
            esperado = "";
        else if (segundos > 90)
            esperado = actividad.getString(R.string.cancion_minutos, Math.round(segundos / 60f));
        else
            esperado = actividad.getString(R.string.cancion_segundos, segundos);
        // With zero or fewer songs ahead, the message without a count is used.
        actividad.textoCola = porDelante <= 0 ? actividad.getString(R.string.cancion_en_cola_sola, esperado)
                : actividad.getString(R.string.cancion_en_cola, porDelante, esperado);
        actividad.actualizaAvisoCancion();
    }

    @Override
    public void colaLarga(int porDelante, int segundos, Separador.Decision decision) {
        // This one-element array lets the lambdas share a flag. A button press also dismisses the
        // dialog, so the flag keeps the decision to a single answer instead of a sigue followed by
        // a cancela.
        boolean[] decidido = {false};
        AlertDialog.Builder aviso = new AlertDialog.Builder(actividad);
        // Minutes are rounded but never shown as less than 1, so 20 s (0.33, rounded to 0) shows 1
        // minute.
        aviso.setMessage(actividad.getString(R.string.cancion_cola_larga, Math.max(1, Math.round(segundos / 60f))));
        aviso.setPositiveButton(R.string.cancion_cola_mandar, (d, w) -> {
            decidido[0] = true;
            decision.sigue();
        });
        aviso.setNegativeButton(R.string.cancion_cola_ahora_no, (d, w) -> {
            decidido[0] = true;
            decision.cancela();
        });
        aviso.setOnDismissListener(d -> {
            if (!decidido[0]) {
                decidido[0] = true;
                decision.cancela(); // cerrado sin elegir: se cancela
            }
        });
        ConstantesYBancos.muestraDialogoGlass(aviso);
    }

    @Override
    public void progreso(Separador.Fase fase, int pct) {
        // Only a change of phase resets the phase start time; repeated reports of the same phase
        // keep it.
        if (fase != actividad.faseActual) {
            actividad.faseActual = fase;
            actividad.inicioFase = System.currentTimeMillis();
        }
        // Cada fase ocupa un tramo de la barra y dentro se avanza según el porcentaje.
        float[] tramo = LivedrumsActivity.tramoDeFase(fase);
        // Example: for a span of 20 to 60 and pct 50, the bar shows 20 + 40 * 50 / 100 = 40. A pct
        // over 100 is capped at the span's end.
        float pctVisible = pct >= 0
                ? tramo[0] + (tramo[1] - tramo[0]) * Math.min(100, pct) / 100f
                : tramo[0]; // porcentaje negativo: se queda al inicio del tramo.
        actividad.ponProgreso(pctVisible, false);
        actividad.ponTextoFase(actividad.getString(actividad.textoDeFase(fase)));
        actividad.actualizaAvisoCancion();
    }

    @Override
    public void terminado(Separador.Resultado r) {
        // The job is cleared and separation ended before any of the early returns below.
        actividad.separacion = null;
        Bundle extra = new Bundle();
        extra.putLong("segundos", actividad.segundosTranscurridos());
        AnaliticaLecciones.registraEvento(actividad, "cancion_recogida", extra);
        actividad.ponProgreso(100f, true);
        actividad.terminaSeparacion();
        // The uploaded file is deleted whether or not a lesson came back.
        archivo.delete();
        // A result without a lesson is recorded as an internal error, and nothing is saved or
        // opened.
        if (r.leccion == null) {
            FirebaseCrashlytics.getInstance().recordException(
                    new IllegalStateException("cancion sin leccion, motor " + r.motor));
            Toast.makeText(actividad, R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            return;
        }
        final String id;
        // If saving fails, the exception is recorded and the user only sees the internal-error
        // message.
        try {
            id = Canciones.guarda(actividad, nombre,
                    r.sinBateria, r.leccion, r.leccionInfo);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(actividad, R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            return;
        }
        Bundle ev = new Bundle();
        ev.putString("motor", String.valueOf(r.motor).toLowerCase(Locale.ROOT));
        ev.putLong("segundos", Math.round(r.msTotal / 1000.0));
        // A negative quedan is left out of the event and shows no toast.
        if (r.quedan >= 0)
            ev.putLong("quedan", r.quedan);
        actividad.registraEventoCancion("cancion_hecha", cancion, ev);
        if (r.quedan >= 0)
            Toast.makeText(actividad,
                    actividad.getResources().getQuantityString(R.plurals.cancion_quedan, r.quedan, r.quedan),
                    Toast.LENGTH_LONG).show();
        // For non-subscribers, the free-songs flag becomes true only when quedan reaches 0. Here
        // the timestamp is set to 0, while the out-of-free error below stores the current time.
        if (r.quedan >= 0 && !MyApplication.suscrito(actividad)) {
            actividad.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                    .putBoolean("canciones_gratis_gastadas", r.quedan == 0)
                    .putLong("canciones_gratis_gastadas_cuando", 0L)
                    .apply();
        }
        String claveCancion = "cancion:" + id;
        // Si la lección guardada no trae batería, se borra y se avisa en lugar de abrirla.
        boolean sinBateriaFinal = Canciones.sinBateriaEnLeccion(actividad, id);
        if (sinBateriaFinal) {
            Bundle ebat = new Bundle();
            ebat.putString("motor", String.valueOf(r.motor).toLowerCase(Locale.ROOT));
            actividad.registraEventoCancion("cancion_sin_bateria", cancion, ebat);
        }
        if (sinBateriaFinal) Canciones.borra(actividad, id);
        // The action is chosen now. It runs at once only when the activity is in the foreground
        // and its screen is not busy.
        Runnable abrir = sinBateriaFinal
                ? () -> actividad.avisaSinBateria()
                : () -> actividad.abreLeccion(claveCancion, false, nombre);
        if (actividad.enPrimerPlano && !actividad.pantallaOcupada)
            abrir.run();
        else // queda pendiente para más tarde
            actividad.accionPendiente = abrir;
    }

    @Override
    public void error(Exception e) {
        // Failure, like success, clears the job and ends separation first.
        actividad.separacion = null;
        actividad.terminaSeparacion();
        // On the first "suscripcion_no_valida" rejection, while reintentoHecho is false, the local
        // entitlement is withdrawn and the same file is resent. The file is not deleted, and
        // reintentando is set before mandaCancion.
        if (e instanceof Separador.ErrorServicio
                && "suscripcion_no_valida".equals(((Separador.ErrorServicio) e).motivo)
                && !actividad.reintentoHecho) {
            actividad.registraEventoMotivo("cancion_rechazada", cancion, "suscripcion_no_valida_reintento");
            Toast.makeText(actividad,
                    R.string.cancion_error_suscripcion, Toast.LENGTH_LONG).show();
            GestorCompras.get().retiraDerecho("suscripcion_canciones");
            actividad.reintentando = true;
            actividad.mandaCancion(archivo, origen);
            return;
        }
        // Every other failure deletes the file before deciding what to show.
        archivo.delete();
        if (e instanceof Separador.ErrorServicio) {
            Separador.ErrorServicio err = (Separador.ErrorServicio) e;
            actividad.registraEventoMotivo("cancion_rechazada", cancion, err.motivo);
            // A refused queue entry is only logged; no message is shown.
            if ("cola_rechazada".equals(err.motivo))
                return;
            // Out of free songs: they are marked as spent with the current time, and the store
            // opens instead of a toast.
            if (err.sinGratis()) {
                actividad.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                        .putBoolean("canciones_gratis_gastadas", true)
                        .putLong("canciones_gratis_gastadas_cuando", System.currentTimeMillis())
                        .apply();
                actividad.abreTienda(actividad.origenTienda);
                return;
            }
            // Monthly limit: the toast shows the limit and the renewal text, or an empty string
            // when renueva is null.
            if (err.sinDelMes()) {
                Toast.makeText(actividad,
                        actividad.getString(R.string.cancion_sin_mes,
                                err.limite, err.renueva != null ? err.renueva : ""),
                        Toast.LENGTH_LONG).show();
                return;
            }
            // Listed reasons get their own message. An unlisted reason keeps the internal-error
            // text and is also sent to Crashlytics.
            int msg = R.string.cancion_error_interno;
            switch (err.motivo) {
                case "demasiado_grande":       msg = R.string.cancion_error_grande; break;
                case "audio_invalido":         msg = R.string.cancion_error_audio; break;
                case "suscripcion_no_valida":  msg = R.string.cancion_error_suscripcion; break;
                case "demasiado_larga":        msg = R.string.cancion_error_larga; break;
                case "gratis_agotadas_hoy":    msg = R.string.cancion_error_gratis_hoy; break;
                case "no_disponible":          msg = R.string.cancion_error_no_disponible; break;
                case "sin_respuesta":          msg = R.string.cancion_error_sin_respuesta; break;
                case "tienda_no_disponible":   msg = R.string.cancion_error_tienda; break;
            }
            if (msg == R.string.cancion_error_interno) // motivo desconocido
                FirebaseCrashlytics.getInstance().recordException(e);
            Toast.makeText(actividad, msg, Toast.LENGTH_LONG).show();
        } else {
            // For failures that are not service errors, the logged reason is sin_red or fallo_app,
            // depending on avisaSiSinRed. Only the fallo_app case is recorded and shown as an
            // internal error.
            ConstantesYBancos.Logg("quitar bateria: " + e);
            boolean sinRed = MyApplication.avisaSiSinRed(actividad);
            actividad.registraEventoMotivo("cancion_rechazada", cancion, sinRed ? "sin_red" : "fallo_app");
            if (!sinRed) {
                FirebaseCrashlytics.getInstance().recordException(e);
                Toast.makeText(actividad,
                        R.string.cancion_error_interno, Toast.LENGTH_LONG).show();
            }
        }
    }
}
