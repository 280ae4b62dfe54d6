package brirora.drumsolohd;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.widget.Toast;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.appcheck.FirebaseAppCheck;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import brirora.drumsolohd.rock.BuildConfig;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.iap.ComprasConfig;
import brirora.lib.iap.GestorCompras;
import brirora.lib.iap.ProductoIap;
import brirora.lib.selectorinstrumento.ProveedorRewarded;
import brirora.lib.selectorinstrumento.SelectorInstrumento;

public class MyApplication extends Application implements androidx.work.Configuration.Provider {

    /** One thread, so tasks run in the order they are given. */
    private final ExecutorService tareas = Executors.newSingleThreadExecutor();

    public void ejecutaTask(Runnable tarea) {
        tareas.execute(tarea);
    }

    // ---- Compras y anuncios ----

    /** Premium: todas las demos y estilos, sin anuncios y exportaciones sin límite. */
    static final String CON_TODO = "con_todo";
    /** Suscripción para convertir canciones propias. */
    static final String SUSCRIPCION_CANCIONES = "suscripcion_canciones";

    /** WorkManager (la preparación de la IA del móvil) arranca en su primer uso: el manifiesto de esta compilación no lo arranca. */
    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        iniciaFirebase();
        GestorCompras.init(this, new ComprasConfig(CON_TODO,
                Arrays.asList(new ProductoIap(CON_TODO, "inapp", false), new ProductoIap(SUSCRIPCION_CANCIONES, "subs", false)),
                "compras", 5, 3, BuildConfig.DEBUG, true));
        GestorCompras.get().arranca();
        // No se conocen aquí las unidades de anuncios de la app: van las de prueba de Google.
        GestorAnuncios.init(this, new AnunciosConfig.Builder()
                .appId(getString(R.string.id_admob_app))
                .modoTest(true)
                .proveedorPremium(() -> GestorCompras.get().esPremium())
                .build());
        SelectorInstrumento.setProveedorRewarded(new ProveedorRewarded() {
            @Override
            public boolean hayDisponible() {
                return GestorAnuncios.get().rewarded().hayDisponible();
            }

            @Override
            public boolean muestra(Activity actividad, Runnable alRecompensar, Runnable alCerrar) {
                return GestorAnuncios.get().rewarded().muestra(actividad, premio -> alRecompensar.run(), alCerrar);
            }

            @Override
            public void precarga() {
                GestorAnuncios.get().rewarded().precargaSiNecesario();
            }

            @Override
            public boolean requiereRevisarConsentimiento(Context contexto) {
                return GestorAnuncios.get().consentimiento().sinFillPorConsentimiento((Activity) contexto);
            }

            @Override
            public boolean ofreceSinVideo(Activity actividad, Runnable alDesbloquear) {
                return false;
            }
        });
    }

    /** Premium comprado (el derecho que guarda GestorCompras). */
    public static boolean conTodo(SharedPreferences prefs) {
        return GestorCompras.get().esPremium();
    }

    /** Con la suscripción de canciones. */
    public static boolean suscrito(Context contexto) {
        return GestorCompras.get().tieneDerecho(SUSCRIPCION_CANCIONES);
    }

    /** Se han gastado las canciones gratis (lo apunta la conversión con lo que dice el servicio). */
    public static boolean gratisBloqueadas(Context contexto) {
        return contexto.getSharedPreferences("Preferencias", MODE_PRIVATE).getBoolean("canciones_gratis_gastadas", false);
    }

    // ---- Listas: quitar la batería de un audio ----

    /** Sin red (ninguna con acceso a internet) avisa y da true. */
    public static boolean avisaSiSinRed(Activity actividad) {
        ConnectivityManager gestor = (ConnectivityManager) actividad.getSystemService(CONNECTIVITY_SERVICE);
        NetworkCapabilities red = gestor.getNetworkCapabilities(gestor.getActiveNetwork());
        if (red != null && red.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false;
        Toast.makeText(actividad, R.string.sin_red, Toast.LENGTH_LONG).show();
        return true;
    }

    /** El fichero al que se copia un audio para quitarle la batería (uno nuevo cada vez, con su extensión). */
    public static File ficheroParaSeparar(Activity actividad, String extension) {
        File carpeta = new File(actividad.getCacheDir(), "para_separar");
        carpeta.mkdirs();
        return new File(carpeta, System.currentTimeMillis() + extension);
    }

    /** Firebase (Analytics, Crashlytics) con los ajustes de res/values/firebase.xml, y App Check. */
    void iniciaFirebase() {
        if (FirebaseApp.getApps(this).isEmpty()) FirebaseApp.initializeApp(this, FirebaseOptions.fromResource(this));
        AppCheckSetup.installPlayIntegrity(FirebaseAppCheck.getInstance());
    }

    // ---- Tus canciones: el cupo del servicio y el aviso del modo local ----

    /** Las canciones que quedan del cupo que dio el servicio (gratis o de la suscripción), o null si no hay dato. */
    public static String textoCupo(Context contexto) {
        lib.brirora.libseparador.CupoServicio cupo = lib.brirora.libseparador.CupoServicio.lee(contexto, suscrito(contexto));
        if (cupo == null) return null;
        return contexto.getResources().getQuantityString(R.plurals.cancion_quedan, cupo.quedan, cupo.quedan);
    }

    /** La IA ya está lista en el móvil: se pregunta si convertir aquí (Preparacion.usaLocal) o en el servicio. */
    public static void showLocalModeDialog(Activity actividad) {
        new androidx.appcompat.app.AlertDialog.Builder(actividad).setTitle(R.string.cancion_modo_local_titulo)
                .setMessage(R.string.cancion_modo_local_texto)
                .setPositiveButton(R.string.cancion_modo_local_si, (d, w) -> lib.brirora.libseparador.Preparacion.usaLocal(actividad, true))
                .setNegativeButton(R.string.cancion_modo_local_no, (d, w) -> lib.brirora.libseparador.Preparacion.usaLocal(actividad, false))
                .show();
    }
}
