package lib.brirora.libseparador;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.PowerManager;
import android.util.Log;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Preparación de la IA local: con permiso del usuario y de algún servicio, baja los modelos por
 * WorkManager (solo con Wi-Fi y batería no baja), los mide con el benchmark real y deja anotado si
 * conviene usarlos. Los ficheros van a filesDir/separador.
 *
 * <p>El permiso para PREPARAR lo da el usuario de la app con {@link #permite} (por defecto sí);
 * el permiso para USAR lo preparado lo fija el servicio.
 */
public final class Preparacion
{
    /** Estado de la preparación, tal y como lo ve quien necesite enterarse. */
    public enum Estado { DESACTIVADO, SIN_ONNX, NO_PUEDE, PENDIENTE, LISTO, NO_CONVIENE, NADA }

    private static SharedPreferences prefs(Context c)
    { return c.getSharedPreferences("libseparador", Context.MODE_PRIVATE); }

    static SharedPreferences sharedPrefs(Context c) { return prefs(c); }

    /* ── Permiso para PREPARAR (por defecto sí) ── */

    /** ¿Le ha dado el usuario permiso a la librería para bajar y medir la IA? (por defecto sí). */
    public static boolean permitido(Context contexto) { return prefs(contexto).getBoolean("local_permitido", true); }

    /**
     * El permiso del usuario de la app. Si se REVOCA, la preparación se DESHACE: la descarga se
     * cancela, los modelos se borran y el estado baja a DESACTIVADO; al volver a dar el sí, el
     * estado vuelve a NADA.
     */
    public static void permite(Context contexto, boolean si)
    {
        Context ctx = contexto.getApplicationContext();
        prefs(ctx).edit().putBoolean("local_permitido", si).apply();
        if(!si)
        {
            // The queued download is cancelled before the files are deleted. A failure to reach
            // WorkManager does not stop the deletion.
            try { WorkManager.getInstance(ctx).cancelUniqueWork("libseparador-modelos"); }
            catch(Throwable t) { /* WorkManager puede no estar disponible: se sigue borrando igual */ }
            deleteModels(ctx);
            prefs(ctx).edit().putString("prep_estado", Estado.DESACTIVADO.name()).apply();
        }
        else if(estado(ctx) == Estado.DESACTIVADO)
            prefs(ctx).edit().putString("prep_estado", Estado.NADA.name()).apply();
    }

    /* ── Permiso para USAR lo preparado, concedido por los propios SERVICIOS ── */

    /**
     * ¿Le ha dado algún servicio permiso a la librería para USAR la IA local? Sin él,
     * {@link #listo} es false y no se encola ninguna preparación.
     */
    public static boolean servicioLoPermite(Context contexto) { return prefs(contexto).getBoolean("local_servicio", false); }

    /** Lo fija el servicio; solo escribe si cambia. */
    static void servicioPermite(Context contexto, boolean si)
    {
        SharedPreferences sp = prefs(contexto);
        if(sp.getBoolean("local_servicio", false) != si)
            sp.edit().putBoolean("local_servicio", si).apply();
    }

    /** ¿Usan las conversiones la IA local? (por defecto no). */
    public static boolean usaLocal(Context contexto) { return prefs(contexto).getBoolean("local_usar", false); }

    /** Guarda si las conversiones usan la IA local. */
    public static void usaLocal(Context contexto, boolean si) { prefs(contexto).edit().putBoolean("local_usar", si).apply(); }

    /** ¿Lo permite el servicio y está la preparación hecha y conviene? */
    public static boolean listo(Context contexto)
    { return servicioLoPermite(contexto) && estado(contexto) == Estado.LISTO; }

    /** Marca del último uso: la lee {@link #limpia}. */
    static void recordLastUse(Context contexto)
    { prefs(contexto).edit().putLong("local_ultimo_uso", System.currentTimeMillis()).apply(); }

    /**
     * Encola una preparación única para el tramo dado (si no hay ya alguna viva). Si el modelo
     * ya está bajado y medido, solo recalcula el estado; el trabajo no arranca hasta que hay
     * Wi-Fi y la batería no está baja.
     */
    public static void encola(Context contexto, com.google.firebase.FirebaseApp apps, Separador.Tramo tramo)
    {
        Context ctx = contexto.getApplicationContext();
        SharedPreferences sp = prefs(ctx);
        // A refusal from the user is recorded as DESACTIVADO even when no service allows local
        // use, because this check runs before the service check.
        if(!sp.getBoolean("local_permitido", true)){ sp.edit().putString("prep_estado", Estado.DESACTIVADO.name()).apply(); return; }   // le dijo que no: respeta
        if(!servicioLoPermite(ctx)) return;   // ningún servicio va a usar esto: no hay preparación
        if(!Separador.motorLocalDisponible()){ sp.edit().putString("prep_estado", Estado.SIN_ONNX.name()).apply(); return; }   // sin motor ONNX ni hablamos

        // The worker cannot be handed the FirebaseApp object, so its name and options are saved
        // here and Trabajo.apps rebuilds or finds the app from them.
        com.google.firebase.FirebaseOptions opt = apps.getOptions();
        sp.edit()
            .putString("fb_nombre", apps.getName())
            .putString("fb_appId", opt.getApplicationId())
            .putString("fb_apiKey", opt.getApiKey())
            .putString("fb_proyecto", opt.getProjectId())
            .putString("fb_bucket", opt.getStorageBucket())
            .putString("prep_tramo", tramo.name())
            .apply();

        limpia(ctx);   // higiene de modelos viejos antes de pensar en gastar megas y batería

        // encola returns at once, and the state is updated later from this thread.
        new Thread(() -> {   // fuera del hilo de quien llama: la prueba de CPU tarda
        {
            File modelo = new File(getModelDir(ctx), tramo.fichero);
            // A stored benchmark for an existing file skips the download and the CPU test.
            if(modelo.exists() && Separador.benchmarkGuardado(ctx, modelo) != null)
            {   // nada que bajar ni medir: se usa el benchmark guardado
                storeBenchmarkResult(ctx, Separador.benchmarkGuardado(ctx, modelo));
                return;
            }
            Estado ya = estado(ctx);
            if(ya == Estado.PENDIENTE) return;   // ya hay una preparación encargada
            // A missing timestamp reads as 0, so it never blocks. Otherwise the CPU test is not
            // repeated within 3,600,000 ms (one hour) of the last NO_PUEDE.
            if(ya == Estado.NO_PUEDE && System.currentTimeMillis() - sp.getLong("prep_no_puede_cuando", 0) < 60*60*1000L)
                return;   // hace menos de una hora que no pudo: no se repite la prueba

            /* Antes de encargar la descarga, una prueba corta de CPU: si el móvil no puede con
             * el tramo, se anota NO_PUEDE y no se baja nada. */
            try { Thread.sleep(4000); } catch(InterruptedException e) { return; }   // deja que se calme la CPU antes de medir
            // Two samples are taken and the one with more gflops is kept, so a single slow sample
            // does not mark the device as NO_PUEDE.
            Separador.PruebaRapida p = Separador.pruebaRapida(ctx);
            { Separador.PruebaRapida r = Separador.pruebaRapida(ctx);   // otra muestra y se queda la mejor
              if(r.gflops > p.gflops) p = r; }
            Log.i("LibSeparador", "preparación · prueba rápida · " + p);
            if(!p.puedeConLocal(tramo))
            {   // no hay velocidad para el tramo: se anota y se guarda cuándo
                sp.edit().putString("prep_estado", Estado.NO_PUEDE.name())
                    .putLong("prep_no_puede_cuando", System.currentTimeMillis()).apply();
                return;
            }

            Constraints c = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.UNMETERED)   // espera al Wi-Fi, nada de datos móviles
                .setRequiresBatteryNotLow(true)
                .build();
            OneTimeWorkRequest w = new OneTimeWorkRequest.Builder(Trabajo.class)
                .setConstraints(c)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 10, TimeUnit.MINUTES)
                .build();
            // With KEEP, an unfinished request with the same unique name stays and this one is
            // dropped. permite cancels by this same name.
            WorkManager.getInstance(ctx).enqueueUniqueWork("libseparador-modelos",
                ExistingWorkPolicy.KEEP, w);
            sp.edit().putString("prep_estado", Estado.PENDIENTE.name()).apply();
            Log.i("LibSeparador", "preparación · encargada la descarga de los modelos para cuando haya Wi-Fi");
        }
        }, "preparacion").start();
    }

    /** Estado actual de la preparación (NADA si no hay o no se reconoce). */
    public static Estado estado(Context contexto)
    {
        try { return Estado.valueOf(prefs(contexto).getString("prep_estado", Estado.NADA.name())); }
        catch(IllegalArgumentException e) { return Estado.NADA; }
    }

    /* ── El que descarga y mide, a solas con WorkManager ── */

    public static final class Trabajo extends Worker
    {
        public Trabajo(Context c, WorkerParameters w) { super(c, w); }

        /** La FirebaseApp guardada por {@link #encola}: la ya viva con ese nombre o una nueva con sus opciones. */
        private static com.google.firebase.FirebaseApp apps(Context ctx, SharedPreferences sp)
        {
            // "[DEFAULT]" is Firebase's default app name. An app that is already alive is reused,
            // because initializing a name that is already in use throws.
            String nombre = sp.getString("fb_nombre", "[DEFAULT]");
            for(com.google.firebase.FirebaseApp a : com.google.firebase.FirebaseApp.getApps(ctx))
                if(a.getName().equals(nombre)) return a;
            com.google.firebase.FirebaseOptions o = new com.google.firebase.FirebaseOptions.Builder()
                .setApplicationId(sp.getString("fb_appId", ""))
                .setApiKey(sp.getString("fb_apiKey", ""))
                .setProjectId(sp.getString("fb_proyecto", ""))
                .setStorageBucket(sp.getString("fb_bucket", ""))
                .build();
            return "[DEFAULT]".equals(nombre)
                ? com.google.firebase.FirebaseApp.initializeApp(ctx, o)
                : com.google.firebase.FirebaseApp.initializeApp(ctx, o, nombre);
        }

        private static boolean isDeviceHot(Context context) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            if (powerManager == null) {
                return false; // Assume not too hot if we can't check
            }

            // Power-saver mode counts as hot on every API level. Below Android 10 it is the only
            // signal.
            if (powerManager.isPowerSaveMode()) {
                return true; // Strong indicator the system wants to reduce heat/power
            }

            // Check for critical thermal status on Android 10 (Q) and above
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                int thermalStatus = powerManager.getCurrentThermalStatus();
                // THERMAL_STATUS_MODERATE (2), _SEVERE (3), _CRITICAL (4), _EMERGENCY (5)
                return thermalStatus >= PowerManager.THERMAL_STATUS_MODERATE;
            }

            return false;
        }

        @Override
        public Result doWork()
        {
            Context ctx = getApplicationContext();
            SharedPreferences sp = sharedPrefs(ctx);

            // Ningún servicio lo permite ya: se deja el estado a NADA sin gastar batería.
            if(!servicioLoPermite(ctx))
            {
                sp.edit().putString("prep_estado", Estado.NADA.name()).apply();
                // Success is returned, so WorkManager does not retry work that no service wants.
                return Result.success();
            }

            try
            {
                com.google.firebase.FirebaseApp app = apps(ctx, sp);
                // An unknown stored name makes valueOf throw, which is caught below and counts as
                // a failed attempt.
                Separador.Tramo tramo = Separador.Tramo.valueOf(
                        sp.getString("prep_tramo", Separador.Tramo.CORTO.name()));
                java.io.File dir = getModelDir(ctx);
                String[] quiere = { tramo.fichero, "bateria-midi.onnx" };
                for(String fichero : quiere)
                {
                    long t0 = System.currentTimeMillis();
                    ModelDownloader.downloadModel(app, fichero, new java.io.File(dir, fichero), null, null);
                    Log.i("LibSeparador", "preparación · " + fichero + " listo en " + ( ( System.currentTimeMillis() - t0 ) / 1000 ) + " s");
                }
                // The heat check comes after the downloads and only holds back the measurement. A
                // retry runs doWork again from the start.
                if (isDeviceHot(ctx)) {
                  Log.i("LibSeparador", "preparación · móvil caliente: la medición espera");
                  return Result.retry();
                }
                // Foreground priority is set just for the measurement, after the downloads.
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_FOREGROUND);
                Separador.Benchmark b = Separador.mideLocal(ctx, new java.io.File(dir, tramo.fichero), true);
                recordBenchmark(ctx, b);
                return Result.success(new Data.Builder().putFloat("segundosPorTramo", (float) b.segundosPorTramo).build());
            }
            catch(Throwable t)
            {   // cinco reintentos y se rinde
                Log.w("LibSeparador", "preparación · fallo (intento " + (getRunAttemptCount() + 1) + "): " + t);
                // getRunAttemptCount starts at 0, so runs 0 to 4 retry and a failure on run 5
                // gives up, which is six runs in all. Retries from the heat check also raise this
                // count.
                if(getRunAttemptCount() < 5) return Result.retry();
                // Giving up sets NADA rather than NO_PUEDE, so a later encola can try again
                // without the one-hour wait.
                sp.edit().putString("prep_estado", Estado.NADA.name()).apply();
                return Result.failure();
            }
        }
    }

    /* ── Mantenimiento ── */

    /**
     * Aviso pendiente de dar, si lo hay: se da UNA sola vez. {@code true} marca el aviso
     * consumido. Solo hay aviso si el servicio lo permite, la preparación está LISTO y aún no se
     * ha decidido si usar la IA local.
     */
    public static boolean avisoPendiente(Context contexto)
    {
        SharedPreferences sp = prefs(contexto);
        if(!servicioLoPermite(contexto)) return false;   // ningún servicio usa la IA: no hay aviso que dar
        if(estado(contexto) != Estado.LISTO) return false;
        // Any stored choice, true or false, means the user already decided, so no aviso is given.
        if(sp.contains("local_usar")) return false;
        if(sp.getBoolean("prep_avisado", false)) return false;
        // The flag is written before returning, so the aviso counts as consumed even if the caller
        // never shows it.
        sp.edit().putBoolean("prep_avisado", true).apply();
        return true;
    }

    /**
     * Higiene: si los modelos llevan más de 90 días sin usarse ni prepararse, se borran y el
     * estado vuelve a NADA. Silencioso si no hay nada que borrar.
     */
    public static void limpia(Context contexto)
    {
        Context ctx = contexto.getApplicationContext();
        SharedPreferences sp = prefs(ctx);
        // The newer of the last use and the last benchmark counts, so a fresh measurement also
        // keeps the models alive.
        long ultimo = Math.max(sp.getLong("local_ultimo_uso", 0), sp.getLong("prep_listo_cuando", 0));
        // The 90-day span is 7,776,000,000 ms, which is beyond int range, so the long literal 90L
        // is needed. When both timestamps are 0, nothing is deleted.
        if(ultimo<=0 || System.currentTimeMillis()-ultimo<=90L*24*60*60*1000L) return;   // aún se usa o se usó hace poco: el modelo ahí queda
        java.io.File dir = getModelDir(ctx);
        if(!dir.isDirectory()) return;

        deleteModels(ctx);
        // prep_avisado is reset so that a later LISTO can produce the aviso again.
        sp.edit().putString("prep_estado", Estado.NADA.name()).putBoolean("prep_avisado", false).apply();
        Log.i("LibSeparador", "preparación · modelos borrados: 90 días sin usarse");
    }

    /* ── Bajo el capó ── */

    static File getModelDir(Context ctx) { return new File(ctx.getApplicationContext().getFilesDir(), "separador"); }

    static void recordBenchmark(Context ctx, Separador.Benchmark b) { storeBenchmarkResult(ctx, b); }

    private static void storeBenchmarkResult(Context ctx, Separador.Benchmark b) {
      // The model is apt only when b.estima(180.0) does not exceed 180.0. prep_listo_cuando is
      // written for both outcomes and limpia reads it.
      boolean apto = b.estima(180.0) <= 180.0;
      prefs(ctx).edit().putString("prep_estado", (apto ? Estado.LISTO : Estado.NO_CONVIENE).name())
          .putLong("prep_listo_cuando", System.currentTimeMillis()).apply();
      Log.i("LibSeparador", "preparación · " + (apto ? "LISTO" : "no conviene") + " · " + b);
    }

    private static void deleteModels(Context ctx) {
      java.io.File dir = getModelDir(ctx);
      // listFiles gives null when the directory is missing. Only the files directly inside are
      // deleted, the directory itself stays, and failed deletes are ignored.
      java.io.File[] ficheros = dir.listFiles();
      if(ficheros!=null) for(java.io.File f : ficheros) f.delete();
    }
}
