package lib.brirora.libseparador;

import ai.onnxruntime.OrtException;

import android.app.ActivityManager;
import android.content.Context;
import android.media.MediaCodec;
import android.net.Uri;
import android.util.Log;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

import javax.crypto.NoSuchPaddingException;

/**
 * La separación de la batería en el móvil, con ONNX Runtime.
 * {@link #compruebaMemoria} mira antes de empezar si hay memoria libre para el tramo elegido.
 */
final class MotorLocal {

    /** El móvil va ahora mucho más lento que en el benchmark. */
    static final class LocalLento extends Exception {
        /**
         * Both figures are kept so the caller can report them or decide to fall back.
         */
        final double ahora, benchmark;
        LocalLento(double ahora, double benchmark) {
            super(String.format(Locale.US, "el móvil va a %.2f s por tramo, %.2f en el benchmark", ahora, benchmark));
            this.ahora = ahora; this.benchmark = benchmark;
        }
    }

    private final Context contexto;
    private final Separador.Opciones opciones;

    /** La sesión de ONNX; se carga la primera vez que hace falta. */
    private StemSeparator sesion;

    MotorLocal(Context contexto, Separador.Opciones opciones) {
        this.contexto = contexto;
        this.opciones = opciones;
    }

    private File descargaModelo(String nombre, String url, Separador.Avisos avisos, boolean obligatorio)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        File archivo = new File(new File(contexto.getFilesDir(), "separador"), nombre);
        // An existing file is returned without downloading, so each model name is fetched only
        // once.
        if (archivo.exists()) return archivo;
        // Firebase takes precedence over the URL. When neither source is set, a required model
        // throws and an optional one returns null.
        if (opciones.firebase != null) {
            ModelDownloader.downloadModel((FirebaseApp) opciones.firebase, nombre, archivo,
                    p -> avisos.avisa(Separador.Fase.DESCARGANDO_MODELO, p), avisos);
        } else if (url != null) {
            Downloader.downloadFile(url, archivo,
                    p -> avisos.avisa(Separador.Fase.DESCARGANDO_MODELO, p), avisos);
        } else if (obligatorio) {
            throw new IllegalStateException(
                    "No hay modelo: pásalo con modelo(File), o di de dónde bajarlo con firebase(...), urlModelo(...) o servidor(...)");
        } else return null;
        return archivo;
    }

    /**
     * Para antes de empezar si el móvil no tiene la memoria libre que pide el tramo;
     * la sesión ya cargada cuenta como margen.
     */
    private void compruebaMemoria() {
        ActivityManager am = (ActivityManager) contexto.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is in bytes; dividing by 1024 * 1024 gives whole MB.
        long libres = info.availMem / (1024 * 1024);
        // A loaded session already holds memory that availMem no longer counts, so about 300 MB is
        // added back. For example, 1500 MB free plus a loaded session passes a 1700 MB
        // requirement.
        long margen = sesion != null ? 300 : 0;   // la sesión ya cargada, aproximado
        if (libres + margen < opciones.tramo.megasLibresMinimos()) {
            throw new IllegalStateException(String.format(Locale.getDefault(),
                    "Poca memoria para separar en el móvil: hacen falta unos %d MB libres y hay %d "
                            + "(de %d en total). Usa el motor REMOTO%s.",
                    opciones.tramo.megasNecesarios, libres, info.totalMem / (1024 * 1024),
                    opciones.tramo == Separador.Tramo.COMPLETO ? " o el tramo CORTO" : ""));
        }
    }

    /** El modelo del separador: el que den, o el {@link Separador.Tramo} bajado. */
    private File modeloSeparacion(Separador.Avisos avisos)
            throws IOException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        if (opciones.modelo != null) {
            // A model passed in explicitly is never downloaded; it must already exist on disk.
            if (!opciones.modelo.exists()) throw new IllegalStateException("No existe el modelo " + opciones.modelo);
            return opciones.modelo;
        }
        return descargaModelo(opciones.tramo.fichero,
                opciones.urlModelo != null ? opciones.urlModelo
                        : opciones.servidor != null ? opciones.servidor + "/api/modelo?tramo=" + opciones.tramo.clave : null,
                avisos, true);
    }

    /** El modelo ONNX de la lección de batería (MIDI), o null si no lo hay. */
    private File modeloLeccion(Separador.Avisos avisos) {
        // Any failure here turns into null so a missing lesson model never aborts the separation.
        try {
            if (opciones.modeloMidi != null) {
                return opciones.modeloMidi.exists() ? opciones.modeloMidi : null;
            }
            return descargaModelo("bateria-midi.onnx",
                    opciones.servidor != null ? opciones.servidor + "/api/modelo-midi" : null, avisos, false);
        } catch (Exception e) {
            Log.w("LibSeparador", "sin modelo de lección: " + e);
            return null;
        }
    }

    /** Cierra la sesión si estaba abierta. */
    void cierraSesion() {
        if (sesion != null) sesion.close();
        // Resetting to null makes the next separa() load a fresh session.
        sesion = null;
    }

    Separador.Resultado separa(Uri uri, File dir, Separador.Avisos avisos, Separador.Tarea tarea)
            throws OrtException, IOException, InterruptedException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, ExecutionException, NoSuchPaddingException,
            TimeoutException, LocalLento, Separador.ErrorServicio {
        long t0 = System.currentTimeMillis();
        if (opciones.compruebaMemoria) compruebaMemoria();

        File entrada = new File(dir, "entrada.f32");
        File base = new File(dir, "bateria.f32");
        File resto = new File(dir, "sin.f32");

        AudioDecoder.AudioStats audio;
        // Si el códec falla, se decodifica una segunda vez.
        try {
            try {
                // The decode is retried exactly once; a second CodecException propagates to the
                // caller.
                audio = AudioDecoder.decodeAudio(contexto, uri, entrada, avisos);
            } catch (MediaCodec.CodecException e) {
                audio = AudioDecoder.decodeAudio(contexto, uri, entrada, avisos);
            }

            // The session outlives a single call and is only rebuilt after cierraSesion(), so
            // later songs skip the model load.
            if (sesion == null) {
                File onnx = modeloSeparacion(avisos);
                avisos.avisa(Separador.Fase.CARGANDO_MODELO, 0.0);
                sesion = new StemSeparator(onnx, opciones.hilos, opciones.xnnpack, opciones.bf16, opciones.arena);
            }

            // Con el modelo del tramo: si ahora el móvil va más de 2,5 veces más lento
            // que lo medido, se apunta la medida nueva y, en AUTO, se avisa con LocalLento.
            if (opciones.modelo == null) {
                Separador.Benchmark medido = Separador.benchmarkGuardado(contexto,
                        new File(Preparacion.getModelDir(contexto), opciones.tramo.fichero));
                if (medido != null) {
                    // This is an extra inference run, so the check costs time, but only when a
                    // benchmark has been stored.
                    double brutoRed = sesion.runInference();
                    // With a stored benchmark of 2.0 s per chunk, anything above 5.0 s counts as
                    // slow. The new measure is recorded for every motor, but only AUTO aborts with
                    // LocalLento; any other motor carries on separating.
                    if (brutoRed > medido.segundosPorTramo * 2.5) {
                        Separador.apuntaMedidaReal(contexto,
                                new File(Preparacion.getModelDir(contexto), opciones.tramo.fichero), brutoRed, sesion.durationSeconds());
                        Log.w("LibSeparador", String.format(Locale.US,
                                "el móvil va lento ahora: %.2f s por tramo frente a %.2f del benchmark",
                                brutoRed, medido.segundosPorTramo));
                        if (opciones.motor == Separador.Motor.AUTO) throw new LocalLento(brutoRed, medido.segundosPorTramo);
                    }
                }
            }

            // Con Firebase, y sin forzar el motor local, se reserva la plaza en el servicio.
            int reserva = opciones.firebase != null && Depuracion.motorForzado(contexto) != Separador.Motor.LOCAL
                    ? new CloudSeparation(contexto, opciones).reserveSlot(avisos) : -1;

            long t1 = System.currentTimeMillis();
            StemSeparator.Stats stats;
            try {
                stats = sesion.process(entrada, audio.samples, audio.mean, audio.stdDev,
                        base, resto, p -> avisos.avisa(Separador.Fase.SEPARANDO, p), tarea::cancelada);
            } catch (Throwable e) {
                // Si la separación revienta, fuera los ficheros crudos.
                entrada.delete(); base.delete(); resto.delete();
                throw e;
            }
            long separadoMs = System.currentTimeMillis() - t1;
            Log.i("LibSeparador", String.format(Locale.US,
                    "separar: %.1f s en total · %.1f s en la red (%d hilos%s%s%s) · %.1f s en Fourier y disco",
                    separadoMs / 1000.0, stats.inferenceMs / 1000.0, opciones.hilos,
                    opciones.xnnpack ? ", xnnpack" : "", opciones.arena ? ", arena" : "", opciones.bf16 ? ", bf16" : "",
                    stats.overheadMs / 1000.0));

            // Batería → MIDI en local, a partir de la batería separada.
            File midi = null, xml = null;
            // The lesson needs both the flag and a model. With no model it is skipped silently and
            // the separation still succeeds.
            File modeloMidi = opciones.leccion ? modeloLeccion(avisos) : null;
            if (modeloMidi != null) {
                avisos.avisa(Separador.Fase.LECCION, 0.0);
                long tL = System.currentTimeMillis();
                float[] mono = WavUtils.readMonoFloats(base, audio.samples);
                try (LeccionBateria leccion = new LeccionBateria(modeloMidi, opciones.hilos)) {
                    LeccionBateria.ResultadoLeccion res = leccion.ejecuta(mono, dir);
                    midi = res.midi; xml = res.partitura;
                    Log.i("LibSeparador", String.format(Locale.US, "lección: %.1f s · %s bpm · %d golpes",
                            (System.currentTimeMillis() - tL) / 1000.0, res.bpm, res.golpes));
                }
            }

            avisos.avisa(Separador.Fase.GUARDANDO, 0.0);
            // La misma ganancia para las dos salidas.
            double ganancia = WavUtils.peakGain(audio.peak, stats.peakMagnitude, stats.peakError);
            File sin = new File(dir, "sin_bateria.wav");
            WavUtils.writeScaledWav(resto, sin, ganancia);
            File soloBateria = null;
            if (opciones.guardaBateria) {
                // Progress is at its halfway mark between the two WAV writes.
                avisos.avisa(Separador.Fase.GUARDANDO, 0.5);
                soloBateria = new File(dir, "bateria.wav");
                WavUtils.writeScaledWav(base, soloBateria, ganancia);
            }

            Preparacion.recordLastUse(contexto);
            // Apunta la medida real por tramo de este móvil con el modelo del tramo
            // (no con un modelo dado con modelo()).
            double porTramo = sesion.durationSeconds() * 0.9 * 44100.0;
            int tramos = (int) Math.ceil(audio.samples / porTramo);
            // A zero chunk count, from audio with no samples, is skipped so the per-chunk time
            // never divides by zero.
            if (tramos > 0 && opciones.modelo == null) {
                Separador.apuntaMedidaReal(contexto,
                        new File(Preparacion.getModelDir(contexto), opciones.tramo.fichero), stats.inferenceMs / 1000.0 / tramos, sesion.durationSeconds());
            }
            return new Separador.Resultado(sin, soloBateria, Separador.Motor.LOCAL,
                    audio.getDuration(), separadoMs, System.currentTimeMillis() - t0, midi, xml, reserva);
        } finally {
            // Runs on every exit, including success, so only the .wav outputs and lesson files
            // stay in dir. The lesson and WAV writing above must finish reading bateria.f32 before
            // this point.
            entrada.delete(); base.delete(); resto.delete();
        }
    }
}
