package lib.brirora.libseparador;

import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Separador de la batería: el punto de entrada de la librería. Toma un audio ({@link
 * android.net.Uri}) y entrega un {@link Resultado} con la canción sin batería y la batería
 * sola.
 *
 * <p>Cuatro motores, mismo contrato, elegibles con {@link Builder#motor}:
 *
 * <ul>
 *   <li>{@link Motor#REMOTO} (por defecto): un servidor dado con {@link Builder#servidor}.
 *   <li>{@link Motor#LOCAL}: todo en el dispositivo con ONNX Runtime.
 *   <li>{@link Motor#SERVICIO}: el servicio en Firebase.
 *   <li>{@link Motor#AUTO}: elige por canción entre el local y el servicio.
 * </ul>
 *
 * <p>{@link #separa} no bloquea: devuelve una {@link Tarea} cancelable y avisa del progreso
 * por el {@link Escucha}, en el hilo principal. Cada instancia trabaja en un único hilo.
 */
public final class Separador {

    /**
     * Dónde se ejecuta la separación. Todos producen el mismo contrato {@link Resultado}.
     */
    public enum Motor {
        /** Servidor remoto vía {@link Builder#servidor}. Por defecto. */
        REMOTO,
        /** ONNX en el propio dispositivo. */
        LOCAL,
        /** Servicio en Firebase. */
        SERVICIO,
        /**
         * Elige por canción: el local si hay medida guardada, memoria libre y la estimación
         * sale mejor que la espera del servicio (ver {@link #convieneLocal}); si no, el
         * servicio. Requiere {@link Builder#firebase}.
         */
        AUTO
    }

    /**
     * Qué versión del modelo usar.
     */
    public enum Tramo {
        /**
         * The file name is looked up in the model folder by AUTO. The megabyte figure is compared
         * with the system's free RAM before choosing the local engine.
         */
        CORTO("corto", "bateria-ft-4s-f16.onnx", 2500),
        COMPLETO("completo", "bateria-ft-f16.onnx", 5000);

        final String clave;
        final String fichero;
        /** Megas libres necesarios para usar este modelo en local. */
        public final int megasNecesarios;

        Tramo(String clave, String fichero, int megasNecesarios) {
            this.clave = clave;
            this.fichero = fichero;
            this.megasNecesarios = megasNecesarios;
        }

        /** Megas libres que hacen falta para este modelo. */
        public int megasLibresMinimos() {
            return megasNecesarios;
        }
    }

    /**
     * Fase de la separación, para pintar el progreso.
     */
    public enum Fase {
        RESERVANDO,
        DESCARGANDO_MODELO,
        CARGANDO_MODELO,
        LEYENDO,
        LECCION,
        SUBIENDO,
        EN_COLA,
        SEPARANDO,
        GUARDANDO,
        DESCARGANDO
    }

    /**
     * Progreso y resultado de {@link #separa}. Todo se entrega en el hilo principal; el progreso
     * viene deduplicado (la UI no recibe dos avisos iguales seguidos).
     */
    public interface Escucha {
        /** Progreso: {@code porciento} en 0..100. */
        void progreso(Fase fase, int porciento);

        /**
         * La cola es larga: el usuario decide entre seguir esperando o cancelar. Por defecto
         * sigue.
         */
        default void colaLarga(int posicion, int total, Decision decision) {
            decision.sigue();
        }

        /** Posición en la cola del servicio. */
        default void enCola(int posicion, int total) {
        }

        /** Listo: los archivos en {@link Resultado}. */
        void terminado(Resultado resultado);

        /** Falló. Si la tarea se canceló con {@link Tarea#cancela}, no se entrega. */
        void error(Exception e);
    }

    /**
     * Decisión del usuario ante una cola larga.
     */
    public interface Decision {
        void cancela();

        void sigue();
    }

    /**
     * Cancelación de una separación en curso.
     */
    public interface Tarea {
        void cancela();

        boolean cancelada();
    }

    /**
     * Entrega el progreso y los avisos de cola al {@link Escucha} en el hilo principal, sin
     * repetir el mismo aviso dos veces seguidas.
     */
    static final class Avisos {
        private Fase fase;
        private final Handler principal = new Handler(Looper.getMainLooper());
        private int porcentaje = -1;
        private final Escucha escucha;
        private final Tarea tarea;

        Avisos(Escucha escucha, Tarea tarea) {
            this.escucha = escucha;
            this.tarea = tarea;
        }

        void avisa(Fase fase, double fraccion) {
            // Math.round returns a long, so the clamp uses long bounds. For example, 0.456 becomes
            // 46, 1.2 becomes 100 and -0.1 becomes 0.
            int porciento = (int) Math.max(0L, Math.min(100L, Math.round(fraccion * 100.0)));
            // The first call always passes because the phase starts null and the percentage starts
            // at -1. A change in either value produces a new notice.
            if (fase == this.fase && porciento == porcentaje) return;
            this.fase = fase;
            porcentaje = porciento;
            // Cancellation is checked again when the runnable runs on the main thread. A cancel
            // between posting and delivery therefore suppresses the callback.
            principal.post(() -> {
                if (!tarea.cancelada()) escucha.progreso(fase, porciento);
            });
        }

        void compruebaCancelada() {
            if (tarea.cancelada()) throw new CancellationException();
        }

        /**
         * Pregunta al usuario si sigue esperando en una cola larga. Sin respuesta en 10
         * minutos, no sigue.
         */
        boolean confirmaColaLarga(int posicion, int total) throws InterruptedException {
            // The worker thread waits here while the question runs on the main thread. countDown
            // happens-before the await returns, so the value written by the listener is visible
            // afterwards.
            CountDownLatch hecho = new CountDownLatch(1);
            // This is a one-slot array so the anonymous Decision can write it. It starts false, so
            // a release without an answer means "do not continue".
            boolean[] sigue = {false};
            Decision decision = new Decision() {
                @Override
                public void cancela() {
                    sigue[0] = false;
                    hecho.countDown();
                }

                @Override
                public void sigue() {
                    sigue[0] = true;
                    hecho.countDown();
                }
            };
            principal.post(() -> {
                // If the task was already cancelled, the latch is released without asking.
                // compruebaCancelada then throws on the worker.
                if (tarea.cancelada()) {
                    hecho.countDown();
                    return;
                }
                // A listener that never calls cancela or sigue keeps the worker blocked for the
                // full ten minutes.
                escucha.colaLarga(posicion, total, decision);
            });
            // A timeout returns false without checking cancellation.
            if (!hecho.await(10L, TimeUnit.MINUTES)) return false;
            // A cancel during the wait ends in CancellationException rather than a boolean.
            compruebaCancelada();
            return sigue[0];
        }

        void enCola(int posicion, int total) {
            principal.post(() -> {
                if (!tarea.cancelada()) escucha.enCola(posicion, total);
            });
        }
    }

    /**
     * Resultado de una separación.
     */
    public static final class Resultado {
        public final File sinBateria;
        public final File bateria;
        public final Motor motor;
        public final double segundosAudio;
        public final long msSeparacion;
        public final long msTotal;
        public final File leccion;
        public final File leccionInfo;
        public final int quedan;

        Resultado(File sinBateria, File bateria, Motor motor, double segundosAudio, long msSeparacion,
                  long msTotal) {
            // Without a lesson, leccion and leccionInfo are null and quedan is -1.
            this(sinBateria, bateria, motor, segundosAudio, msSeparacion, msTotal, null, null, -1);
        }

        Resultado(File sinBateria, File bateria, Motor motor, double segundosAudio, long msSeparacion,
                  long msTotal, File leccion, File leccionInfo, int quedan) {
            this.sinBateria = sinBateria;
            this.bateria = bateria;
            this.motor = motor;
            this.segundosAudio = segundosAudio;
            this.msSeparacion = msSeparacion;
            this.msTotal = msTotal;
            this.leccion = leccion;
            this.leccionInfo = leccionInfo;
            this.quedan = quedan;
        }

        /** Segundos de audio por segundo de trabajo total; 0 si no hay tiempo medido. */
        public double vecesTiempoReal() {
            // For example, 200 s of audio in 50,000 ms gives 4.0.
            if (msTotal > 0L) return segundosAudio * 1000.0 / msTotal;
            return 0.0;
        }

        @Override
        public String toString() {
            // Locale.US keeps a dot as the decimal separator whatever the device language.
            return String.format(Locale.US,
                    "%s · %.0f s de audio · separación %.1f s · total %.1f s (%.2fx)", motor,
                    segundosAudio, msSeparacion / 1000.0, msTotal / 1000.0, vecesTiempoReal());
        }
    }

    /**
     * Error devuelto por el servicio, con el motivo en {@link #motivo}.
     */
    public static final class ErrorServicio extends Exception {
        public static final String AUDIO_INVALIDO = "audio_invalido";
        public static final String COLA_RECHAZADA = "cola_rechazada";
        public static final String DEMASIADO_GRANDE = "demasiado_grande";
        public static final String DEMASIADO_LARGA = "demasiado_larga";
        public static final String FALLO_INTERNO = "fallo_interno";
        public static final String NO_DISPONIBLE = "no_disponible";
        public static final String SIN_CANCIONES = "sin_canciones";
        public static final String SIN_RESPUESTA = "sin_respuesta";
        public static final String SUSCRIPCION_NO_VALIDA = "suscripcion_no_valida";
        public static final String TIENDA_NO_DISPONIBLE = "tienda_no_disponible";
        public final String motivo;
        public final String tipo;
        public final int limite;
        public final String renueva;

        public ErrorServicio(String motivo) {
            this(motivo, null, -1, null);
        }

        public ErrorServicio(String motivo, String tipo, int limite, String renueva) {
            super(motivo);
            this.motivo = motivo;
            this.tipo = tipo;
            this.limite = limite;
            this.renueva = renueva;
        }

        /** Sin canciones del mes de la suscripción. */
        public boolean sinDelMes() {
            return SIN_CANCIONES.equals(motivo) && "suscripcion".equals(tipo);
        }

        /** Sin canciones gratis. */
        public boolean sinGratis() {
            // This is also true when tipo is null, so any SIN_CANCIONES that is not of type
            // "suscripcion" counts as free.
            return SIN_CANCIONES.equals(motivo) && !"suscripcion".equals(tipo);
        }
    }

    /**
     * This is the SharedPreferences file that holds the saved benchmarks.
     */
    private static final String PREFS = "libseparador";

    static final class Opciones {
        Motor motor = Motor.REMOTO;
        String servidor;
        File modelo;
        File modeloMidi;
        String urlModelo;
        File carpeta;
        boolean xnnpack; // proveedor XNNPack en las sesiones ONNX locales
        boolean arena; // arena de memoria de ORT
        boolean bf16;
        int condiciones;
        String emulador; // emuladores de Firebase
        String compraPaquete; // con compraToken, Builder.compra()
        String compraToken;
        Object firebase; // com.google.firebase.FirebaseApp; obligatorio en AUTO
        Tramo tramo = Tramo.CORTO;
        /**
         * The default thread count is the core count clamped to 1..4. For example, 8 cores gives
         * 4.
         */
        int hilos = Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors()));
        boolean compruebaMemoria = true;
        boolean guardaBateria = true;
        boolean leccion = true;
    }

    /**
     * Configurador fluido de {@link Separador}.
     */
    public static final class Builder {
        private final Context contexto;
        private final Opciones op = new Opciones();

        public Builder(Context contexto) {
            // Keeping only the application context means the builder and Separador never hold an
            // Activity.
            this.contexto = contexto.getApplicationContext();
        }

        public Builder motor(Motor motor) {
            op.motor = motor;
            return this;
        }

        /** Base del servidor de {@link Motor#REMOTO}; se le quitan las barras finales. */
        public Builder servidor(String base) {
            op.servidor = base == null ? null : base.replaceAll("/+$", "");
            return this;
        }

        public Builder modelo(File modelo) {
            op.modelo = modelo;
            return this;
        }

        public Builder modeloMidi(File modeloMidi) {
            op.modeloMidi = modeloMidi;
            return this;
        }

        public Builder urlModelo(String url) {
            op.urlModelo = url;
            return this;
        }

        /** Carpeta de salida; por defecto, una subcarpeta del caché de la app. */
        public Builder carpetaSalida(File carpeta) {
            op.carpeta = carpeta;
            return this;
        }

        public Builder hilos(int hilos) {
            // Values below 1 become 1.
            op.hilos = Math.max(1, hilos);
            return this;
        }

        public Builder tramo(Tramo tramo) {
            op.tramo = tramo;
            return this;
        }

        public Builder guardaBateria(boolean guardaBateria) {
            op.guardaBateria = guardaBateria;
            return this;
        }

        public Builder leccion(boolean leccion) {
            op.leccion = leccion;
            return this;
        }

        /** Proyecto de Firebase del servicio. Obligatorio en {@link Motor#AUTO}. */
        public Builder firebase(FirebaseApp app) {
            op.firebase = app;
            return this;
        }

        /** Emuladores de Firebase, para desarrollo. */
        public Builder emuladorFirebase(String hostPuerto) {
            op.emulador = hostPuerto;
            return this;
        }

        /** Paquete y token de una compra. */
        public Builder compra(String paquete, String token) {
            op.compraPaquete = paquete;
            op.compraToken = token;
            return this;
        }

        /** Activa XNNPack en las sesiones ONNX locales. */
        public Builder xnnpack(boolean on) {
            op.xnnpack = on;
            return this;
        }

        /** Arena de memoria de ORT en las sesiones locales. */
        public Builder arena(boolean on) {
            op.arena = on;
            return this;
        }

        public Builder bf16(boolean on) {
            op.bf16 = on;
            return this;
        }

        public Builder condiciones(int condiciones) {
            // Negative values become 0.
            op.condiciones = Math.max(0, condiciones);
            return this;
        }

        public Builder compruebaMemoria(boolean on) {
            op.compruebaMemoria = on;
            return this;
        }

        public Separador build() {
            // Un motor forzado desde la depuración manda sobre el configurado.
            Motor forzado = Depuracion.motorForzado(contexto);
            // The forced engine is applied before the checks below, so it is validated like a
            // configured one.
            if (forzado != null) {
                op.motor = forzado;
                if (forzado == Motor.REMOTO) {
                    op.servidor = Depuracion.servidorMac(contexto);
                }
            }
            if (op.motor == Motor.REMOTO && op.servidor == null)
                throw new IllegalStateException("El motor REMOTO necesita servidor(...)");
            if (op.motor == Motor.LOCAL && !motorLocalDisponible())
                throw new IllegalStateException("El motor LOCAL necesita que la app incluya "
                        + "com.microsoft.onnxruntime:onnxruntime-android:1.30.0");
            // AUTO may fall back to the service for any song, so it requires both the app and the
            // classes.
            if (op.motor == Motor.AUTO && (op.firebase == null || !motorServicioDisponible()))
                throw new IllegalStateException("El motor AUTO necesita Firebase: "
                        + "firebase(app) y las dependencias del servicio");
            if (op.motor == Motor.SERVICIO && !motorServicioDisponible())
                throw new IllegalStateException("El motor SERVICIO necesita que la app incluya "
                        + "Firebase (firebase-auth, firebase-firestore y firebase-storage)");
            return new Separador(contexto, op);
        }
    }

    /**
     * ¿Está ONNX Runtime en el classpath de la app?
     */
    public static boolean motorLocalDisponible() {
        // Any Throwable, including class-loading errors, counts as "not available".
        try {
            @SuppressWarnings("unused")
            Class<?> v = OrtEnvironment.class;
            return true;
        } catch (Throwable noHay) {
            return false;
        }
    }

    /**
     * ¿Está Firebase Storage en el classpath de la app?
     */
    public static boolean motorServicioDisponible() {
        try {
            @SuppressWarnings("unused")
            Class<?> v = FirebaseStorage.class;
            return true;
        } catch (Throwable noHay) {
            return false;
        }
    }

    private final Context contexto;
    private final Opciones op;
    /**
     * There is a single thread, so separations run one at a time in order. motorLocal is only
     * touched from this thread and needs no locking.
     */
    private final ExecutorService hilo = Executors.newSingleThreadExecutor();
    private final Handler principal = new Handler(Looper.getMainLooper());
    private MotorLocal motorLocal; // se reusa entre separaciones hasta cierra()

    private Separador(Context contexto, Opciones op) {
        this.contexto = contexto;
        this.op = op;
    }

    /**
     * Motor configurado en esta instancia (puede ser AUTO).
     */
    public Motor motor() {
        return op.motor;
    }

    /**
     * Libera el motor local y apaga el hilo de trabajo.
     */
    public void cierra() {
        // Closing is queued behind pending separations, so a session in use is not closed mid-run.
        // After shutdown, further separa calls are rejected by the executor.
        hilo.execute(() -> {
            if (motorLocal != null) motorLocal.cierraSesion();
            motorLocal = null;
        });
        hilo.shutdown();
    }

    /**
     * Encola la separación y vuelve enseguida: todo el trabajo corre en el hilo interno.
     */
    public Tarea separa(final Uri audio, final Escucha escucha) {
        // The flag is shared between the caller's thread, the worker and the main thread.
        final AtomicBoolean cancelada = new AtomicBoolean();
        final Tarea tarea = new Tarea() {
            public void cancela() {
                cancelada.set(true);
            }

            public boolean cancelada() {
                return cancelada.get();
            }
        };
        final Avisos avisos = new Avisos(escucha, tarea);
        hilo.execute(() -> {
            try {
                // Every separation gets its own folder for output files.
                File salida = carpetaDeTrabajo();
                // AUTO decide primero quién separa esta canción.
                Motor motor = op.motor == Motor.AUTO ? eligeMotor(audio) : op.motor;
                Resultado resultado;
                if (motor == Motor.LOCAL) {
                    // The engine is created on first use and kept for later songs until cierra or
                    // a fallback.
                    if (motorLocal == null) motorLocal = new MotorLocal(contexto, op);
                    try {
                        resultado = motorLocal.separa(audio, salida, avisos, tarea);
                    } catch (MotorLocal.LocalLento lento) {
                        // El local va demasiado lento: se libera y pasa el trabajo al servicio.
                        Log.w("LibSeparador", "AUTO · " + lento.getMessage() + " → al servicio");
                        // The slow session is released before the service call. The next LOCAL run
                        // builds a fresh engine.
                        motorLocal.cierraSesion();
                        motorLocal = null;
                        resultado = new CloudSeparation(contexto, op).submitJob(audio, salida, avisos, tarea);
                    }
                } else if (motor == Motor.SERVICIO) {
                    resultado = new CloudSeparation(contexto, op).submitJob(audio, salida, avisos, tarea);
                } else {
                    resultado = new RemoteEngine(contexto, op).separate(audio, salida, avisos, tarea);
                }
                // Checking here avoids posting at all; the check inside the runnable covers a
                // cancel that arrives after posting.
                if (!tarea.cancelada()) {
                    final Resultado listo = resultado;
                    principal.post(() -> {
                        if (!tarea.cancelada()) escucha.terminado(listo);
                    });
                }
            } catch (CancellationException cancelo) {
                // Cancelada: no se avisa.
            } catch (Throwable e) {
                // Errors are wrapped so that Escucha.error always receives an Exception.
                Exception ex = e instanceof Exception ? (Exception) e : new RuntimeException(e);
                if (!tarea.cancelada()) {
                    principal.post(() -> {
                        if (!tarea.cancelada()) escucha.error(ex);
                    });
                }
            }
        });
        return tarea;
    }

    // === Decisión de AUTO ========================================================
    public static final int COLA_LARGA_SEGUNDOS = 600;
    public static final int LOCAL_MAX_SEGUNDOS = 180;
    public static final int LOCAL_MAX_SEGUNDOS_SIN_SERVICIO = 240;
    private static final String CLAVE_BENCH = "benchmark_";
    private static final String DIAS_BENCH = "30";
    static final double SEGUNDOS_TRAMO_GFLOPS = 76.0;
    static final double GFLOPS_MINIMOS = 12.0;

    private File carpetaDeTrabajo() {
        File carpeta = op.carpeta != null ? op.carpeta
                : new File(contexto.getCacheDir(), "separador");
        // The name is the current time in ms. If that folder already exists it is reused rather
        // than failing.
        File trabajo = new File(carpeta, String.valueOf(System.currentTimeMillis()));
        if (!trabajo.mkdirs() && !trabajo.isDirectory())
            throw new IllegalStateException("No se puede crear " + trabajo);
        return trabajo;
    }

    /**
     * Medida del motor local en este aparato (ver {@link #mideLocal}).
     */
    public static final class Benchmark {
        /** Segundos de cómputo por tramo de {@link #segundosTramo} de audio. */
        public final double segundosPorTramo;
        /** Largo del tramo del modelo, en segundos de audio. */
        public final double segundosTramo;
        /** Cuándo se midió (ms de reloj). */
        public final long cuando;

        Benchmark(double segundosPorTramo, double segundosTramo, long cuando) {
            this.segundosPorTramo = segundosPorTramo;
            this.segundosTramo = segundosTramo;
            this.cuando = cuando;
        }

        /** Segundos que se calcula que tarda el local en una canción de esta duración. */
        public double estima(double segundosCancion) {
            // Consecutive windows use 90% of the segment. With a 4 s segment the window is 3.6 s.
            double ventana = segundosTramo * 0.90;
            double parts = Math.ceil(segundosCancion / ventana);
            // For a 180 s song and 1.5 s per segment: ceil(180/3.6)=50 parts, 50·1.5 + 0.12·180 +
            // 3 = 99.6 s.
            return parts * segundosPorTramo + 0.120 * segundosCancion + 3.0;
        }

        @Override
        public String toString() {
            return String.format(Locale.US, "%.2f s por tramo de %.1f s (%.1fx tiempo real)",
                    segundosPorTramo, segundosTramo, segundosTramo / segundosPorTramo);
        }
    }

    /**
     * Resultado de {@link #pruebaRapida}: capacidad de cálculo y memoria del aparato.
     */
    public static final class PruebaRapida {
        /** GFLOPS sumados de todos los hilos de la prueba. */
        public final double gflops;
        /** MB totales del aparato ({@code MemoryInfo.totalMem}). */
        public final long megasTotales;
        /** MB libres en el momento de la prueba. */
        public final long megasLibres;
        public final int nucleos;

        PruebaRapida(double gflops, long megasTotales, long megasLibres, int nucleos) {
            this.gflops = gflops;
            this.megasTotales = megasTotales;
            this.megasLibres = megasLibres;
            this.nucleos = nucleos;
        }

        /** Al menos 6 GB totales y {@link #GFLOPS_MINIMOS}. */
        public boolean puedeConLocal(Tramo modelo) {
            // 6144 MB is 6 GB. Both memory and speed must pass; the model argument does not enter
            // the check.
            return megasTotales >= 6144L && gflops >= GFLOPS_MINIMOS;
        }

        /** Segundos por tramo estimados a partir de los GFLOPS. */
        public double segundosPorTramoEstimados() {
            // The divisor is at least 1, so the estimate never exceeds 76 s. For example, 19
            // GFLOPS gives 4 s.
            return SEGUNDOS_TRAMO_GFLOPS / Math.max(1.0, gflops);
        }

        @Override
        public String toString() {
            return String.format(Locale.US,
                    "%.1f GFLOPS con %d núcleos · %d MB (%d libres) · ~%.1f s por tramo",
                    gflops, nucleos, megasTotales, megasLibres, segundosPorTramoEstimados());
        }
    }

    /**
     * Prueba rápida de cálculo: productos de matrices y FFT en un hilo por núcleo (hasta 8).
     * Bloquea más de un segundo; no llamar desde el hilo principal.
     */
    public static PruebaRapida pruebaRapida(Context contexto) {
        // One thread per core, clamped to 1..8.
        int nucleos = Math.max(1, Math.min(8, Runtime.getRuntime().availableProcessors()));
        Thread[] ventiladores = new Thread[nucleos];
        double[] flops = new double[nucleos];
        double[] segundos = new double[nucleos];
        for (int v = 0; v < nucleos; v++) {
            final int idx = v;
            ventiladores[v] = new Thread(() -> {
                // The matrices are 192×192 floats, so N = 36,864 elements each.
                final int B = 192, N = B * B;
                float[] pa = new float[N], pb = new float[N], pc = new float[N];
                for (int i = 0; i < N; i++) {
                    pa[i] = (i % 7) * 0.1f;
                    pb[i] = (i % 5) * 0.2f;
                }
                final int fftN = 4096;
                Fft fft = new Fft(fftN);
                double[] re = new double[fftN], im = new double[fftN];
                double f = 0;
                // Los primeros 0,8 s son de calentamiento y no cuentan.
                long t0 = System.nanoTime();
                boolean enEpoca = false;
                do {
                    // During the first 0.8 s the count is discarded. The clock and the flop total
                    // restart when measurement begins.
                    if (!enEpoca && System.nanoTime() - t0 >= 800_000_000L) {
                        t0 = System.nanoTime();
                        enEpoca = true;
                        f = 0;
                    }
                    // Producto de matrices B x B.
                    for (int i = 0; i < B; i++)
                        for (int k = 0; k < B; k++) {
                            float aik = pa[i * B + k];
                            for (int j = 0; j < B; j++) pc[i * B + j] += aik * pb[k * B + j];
                        }
                    // A B×B product costs 2·B³ flops: 2·192·36,864 = 14,155,776.
                    f += 2.0 * B * N;
                    // Cuatro FFT sobre el resultado.
                    for (int camion = 0; camion < 4; camion++) {
                        for (int m = 0; m < fftN; m++) {
                            // fftN (4096) is below B·B, so the modulo never wraps and only the
                            // first 4096 values are used.
                            re[m] = pc[m % (B * B)];
                            im[m] = 0;
                        }
                        fft.transform(re, im, false);
                    }
                    // 12 is log2(4096): 4·5·4096·12 = 983,040 flops per round.
                    f += 4.0 * 5.0 * fftN * 12; // 5·N·log2(N) por FFT
                } while (!enEpoca || System.nanoTime() - t0 < 500_000_000L);
                segundos[idx] = (System.nanoTime() - t0) / 1e9;
                flops[idx] = f + pc[0] * 0; // usa el resultado para que no se descarte el cálculo
            });
            ventiladores[v].start();
        }
        double gflops = 0;
        for (int v = 0; v < nucleos; v++) {
            try {
                ventiladores[v].join();
            } catch (InterruptedException e) {
                // The interrupt flag is restored and the loop goes on to the next thread.
                Thread.currentThread().interrupt();
            }
            // A thread with no recorded time adds nothing to the total.
            if (segundos[v] > 0) gflops += flops[v] / segundos[v] / 1e9;
        }
        ActivityManager am =
                (ActivityManager) contexto.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return new PruebaRapida(gflops,
                mi.totalMem / (1024 * 1024), mi.availMem / (1024 * 1024), nucleos);
    }

    /**
     * Último {@link Benchmark} guardado para este modelo, o {@code null} si no hay medición
     * de los últimos 30 días.
     */
    public static Benchmark benchmarkGuardado(Context contexto, File modelo) {
        SharedPreferences prefs = contexto.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clave = CLAVE_BENCH + modelo.getName();
        long cuando = prefs.getLong(clave + "_cuando", 0);
        // A value of 0 means nothing was saved. 30 days is 2,592,000,000 ms; older measurements
        // are ignored.
        if (cuando == 0 || System.currentTimeMillis() - cuando > 30L * 86_400_000L
                || !prefs.contains(clave)) {
            return null;
        }
        return new Benchmark(prefs.getFloat(clave, 0),
                prefs.getFloat(clave + "_tramo", 4f), cuando);
    }

    /**
     * Guarda una medida real del local para {@link #benchmarkGuardado}. Ignora medidas no
     * positivas.
     */
    static void apuntaMedidaReal(Context contexto, File modelo,
                                 double segundosPorTramo, double segundosTramo) {
        // A zero or negative time would make estima predict almost no work, so it is not stored.
        if (segundosPorTramo <= 0) return;
        String clave = CLAVE_BENCH + modelo.getName();
        contexto.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putFloat(clave, (float) segundosPorTramo)
                .putFloat(clave + "_tramo", (float) segundosTramo)
                .putLong(clave + "_cuando", System.currentTimeMillis())
                .apply();
    }

    /**
     * Mide el motor local con este modelo: una pasada de calentamiento y otra que cuenta. La
     * medida queda en las preferencias; sin {@code forzar}, se reusa la de los últimos 30 días.
     * Bloquea; no llamar desde el hilo principal.
     *
     * @throws OrtException si el modelo no se puede cargar
     */
    public static Benchmark mideLocal(Context contexto, File modelo, boolean forzar) throws OrtException {
        SharedPreferences prefs = contexto.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String clave = CLAVE_BENCH + modelo.getName();
        long cacheado = prefs.getLong(clave + "_cuando", 0);
        // The same keys as benchmarkGuardado are used, so a fresh measurement is reused unless
        // forzar is set.
        if (!forzar && cacheado > 0 && System.currentTimeMillis() - cacheado < 30L * 86_400_000L
                && prefs.contains(clave)) {
            return new Benchmark(prefs.getFloat(clave, 0),
                    prefs.getFloat(clave + "_tramo", 4f), cacheado);
        }
        // The thread count comes from the core count (1..4), not from the builder options.
        int hilos = Math.max(1, Math.min(4, Runtime.getRuntime().availableProcessors()));
        Benchmark bench;
        try (StemSeparator s = new StemSeparator(
                modelo, hilos, false, false, false)) {
            // The first pass absorbs loading and first-run costs; only the second one is stored.
            s.runInference(); // calentamiento, no cuenta
            double segundosPorTramo = s.runInference();
            bench = new Benchmark(segundosPorTramo, s.durationSeconds(), System.currentTimeMillis());
            prefs.edit().putFloat(clave, (float) segundosPorTramo)
                    .putFloat(clave + "_tramo", (float) s.durationSeconds())
                    .putLong(clave + "_cuando", bench.cuando)
                    .apply();
        }
        return bench;
    }

    /**
     * Segundos estimados del local si conviene frente al servicio, o -1 si no. Sin medida o
     * sin memoria libre suficiente, -1. Con una espera del servicio conocida y no mayor que
     * {@link #COLA_LARGA_SEGUNDOS}, el local debe tardar como mucho {@link #LOCAL_MAX_SEGUNDOS}
     * y menos que esa espera; si no, como mucho {@link #LOCAL_MAX_SEGUNDOS_SIN_SERVICIO}.
     */
    public static int convieneLocal(Benchmark bench, double segundosCancion, int cola,
                                    long megasLibres, Tramo tramo) {
        // The memory threshold is checked before any estimate is made.
        if (bench == null || megasLibres < tramo.megasLibresMinimos()) return -1;
        // Continuing the estima example, 99.6 s rounds up to 100.
        int local = (int) Math.ceil(bench.estima(segundosCancion));
        // A negative wait means the service's wait is unknown.
        boolean servicioInalcanzable = cola < 0 || cola > COLA_LARGA_SEGUNDOS;
        // With local = 100: a wait of 300 returns 100, a wait of 80 returns -1 (100 ≥ 80), and an
        // unknown wait returns 100 (≤ 240).
        boolean servicioTarda = servicioInalcanzable
                ? local > LOCAL_MAX_SEGUNDOS_SIN_SERVICIO
                : local > LOCAL_MAX_SEGUNDOS || local >= cola;
        return servicioTarda ? -1 : local;
    }

    /**
     * Elige motor para una canción en AUTO: el local solo si está permitido, disponible, con
     * el modelo descargado, medido y {@link #convieneLocal}; si no, el servicio.
     */
    private Motor eligeMotor(Uri audio) throws InterruptedException, ExecutionException, TimeoutException {
        // The model file of the configured segment length, in the model folder.
        File modelo = new File(Preparacion.getModelDir(contexto), op.tramo.fichero);
        if (Preparacion.servicioLoPermite(contexto) && Preparacion.permitido(contexto)
                && Preparacion.usaLocal(contexto) && motorLocalDisponible() && modelo.exists()) {
            Benchmark bench = benchmarkGuardado(contexto, modelo);
            // AUTO does not measure on its own. Without a saved measurement the song always goes
            // to the service.
            if (bench == null) {
                return Motor.SERVICIO;
            }
            CloudSeparation nube = new CloudSeparation(contexto, op);
            int cola = nube.currentWaitSeconds();
            // Sin duración conocida se suponen 180 s.
            double segundosCancion = nube.audioDurationFromUri(audio);
            // A non-positive duration is treated as unknown.
            if (segundosCancion <= 0) segundosCancion = 180;
            int local = convieneLocal(bench, segundosCancion, cola,
                    megasLibres(contexto), op.tramo);
            Log.i("LibSeparador", String.format(Locale.US,
                    "AUTO · canción de %.0f s · local en %d s (%s) · servicio en %d s → %s",
                    segundosCancion, local, bench, cola, local > 0 ? "LOCAL" : "SERVICIO"));
            // convieneLocal returns either -1 or an estimate of at least 3 s, so any positive
            // value means local.
            return local > 0 ? Motor.LOCAL : Motor.SERVICIO;
        }
        return Motor.SERVICIO;
    }

    /**
     * MB de RAM que el sistema reporta libres ahora.
     */
    public static long megasLibres(Context c) {
        ActivityManager am = (ActivityManager)
                c.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // This is what the system reports as available right now, in whole MB.
        return mi.availMem / (1024 * 1024);
    }
}
