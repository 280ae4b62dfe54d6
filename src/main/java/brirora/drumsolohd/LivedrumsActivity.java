package brirora.drumsolohd;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;

import brirora.drumsolohd.rock.BuildConfig;
import brirora.drumsolohd.rock.R;
import brirora.lib.notificaciones.NotificacionEvento;
import brirora.lib.notificaciones.NotificacionHelper;
import brirora.lib.novedades.Novedades;
import brirora.lib.social.PantallaSocial;
import brirora.lib.splash.AnimationHelper;
import brirora.lib.splash.MyAnimationController;

/** La pantalla principal: la batería. */
public class LivedrumsActivity extends AppCompatActivity {

    /** El splash se va cuando el logo ha rebotado y se ha visto un momento. */
    static final long DURACION_SPLASH_MS = 1500;
    static final long DURACION_FUNDIDO_MS = 400;

    Handler uiHandler = new Handler(Looper.getMainLooper());
    MyAnimationController splash;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livedrums);
        ViewGroup principal = findViewById(R.id.principal);
        splash = AnimationHelper.inflateAndCreateController(this, principal);
        View vistaSplash = principal.getChildAt(principal.getChildCount() - 1);
        uiHandler.postDelayed(() -> splash.setVisible(false, DURACION_FUNDIDO_MS), DURACION_SPLASH_MS);
        // Oculto ya, el splash deja la pantalla (con su fundido, que lo mantendría dibujado).
        uiHandler.postDelayed(() -> {
            vistaSplash.clearAnimation();
            principal.removeView(vistaSplash);
        }, DURACION_SPLASH_MS + DURACION_FUNDIDO_MS);
        preparaArranque();
    }

    // Arranque: analítica, parámetros del servidor e imagen de promoción, avisos, novedades y social.
    static int numeroEjecuciones;
    FirebaseAnalytics analitica;
    JSONParametros parametros;
    String lastEvent;
    boolean imagenPromoGuardada;

    /** Cuenta el arranque (pref "ejecuciones", la que mira Novedades), enlaza social y deja las novedades tras el splash. */
    void preparaArranque() {
        SharedPreferences prefs = getSharedPreferences("Preferencias", MODE_PRIVATE);
        numeroEjecuciones = prefs.getInt("ejecuciones", 0) + 1;
        prefs.edit().putInt("ejecuciones", numeroEjecuciones).apply();
        findViewById(R.id.boton_social).setOnClickListener(v -> startActivity(new Intent(this, PantallaSocial.class)
                .putExtra(PantallaSocial.EXTRA_CORREO, getString(R.string.correo_soporte))));
        uiHandler.postDelayed(this::muestraNovedades, DURACION_SPLASH_MS + DURACION_FUNDIDO_MS);
    }

    /** Pide al servidor los parámetros del programa y, con ellos, la imagen de promoción. */
    void pideDatosServidor() {
        VolleySingleton cola = VolleySingleton.getInstance(this);
        cola.addToRequestQueue(new JsonObjectRequest(getString(R.string.url_servidor) + "parametros", null, json -> {
            parametros = new JSONParametros(json);
            String urlImagen = parametros.dameUrlImagenCross();
            if (urlImagen == null) return;
            lastEvent = Uri.parse(urlImagen).getLastPathSegment();
            cola.addToRequestQueue(new ImageRequest(urlImagen, new PromoImageListener(this), 0, 0,
                    ImageView.ScaleType.CENTER_INSIDE, Bitmap.Config.ARGB_8888, error -> imagenPromoNoGuardada()));
        }, error -> imagenPromoNoGuardada()));
    }

    void imagenPromoNoGuardada() {
        imagenPromoGuardada = false;
        getSharedPreferences("Preferencias", MODE_PRIVATE).edit().putBoolean("decodificadaImagen", false).apply();
    }

    /** Pide permiso para notificar (API 33+) y programa el recordatorio por inactividad. */
    void compruebaAvisoInicial() {
        NotificacionHelper avisos = new NotificacionHelper(this, LivedrumsActivity.class);
        avisos.actualizarUltimoUso();
        avisos.agregarEventoNotificacion(new NotificacionEvento(getString(R.string.aviso_inactividad_titulo),
                getString(R.string.aviso_inactividad_texto), null, R.mipmap.ic_launcher, 0,
                R.drawable.notificacion_silueta_brirora, getColor(R.color.color_accent)));
        avisos.inicializaComprobacionIntervalos();
        avisos.solicitarPermisosNotificaciones(this);
    }

    /** La tarjeta de novedades de esta versión, una sola vez, a partir de su número de arranques. */
    void muestraNovedades() {
        Novedades.con(this, "novedades_" + BuildConfig.VERSION_NAME)
                .titulo(R.string.novedades_titulo)
                .fila(0, R.string.novedades_canciones, R.string.novedades_canciones_detalle)
                .fila(0, R.string.novedades_midi, R.string.novedades_midi_detalle)
                .muestraSiProcede(vista -> {
                    new AlertDialog.Builder(this).setView(vista).setPositiveButton(R.string.ok, null).show();
                    return true;
                });
    }
}
