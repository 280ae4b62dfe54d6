/*
 * Full-screen player for a rendered video file whose path comes in the intent, with the whole
 * layout built in code. If the file is missing the activity finishes at once. Otherwise the
 * VideoView loops the clip, and a 250 ms handler loop keeps the seek bar and time label in step
 * while the activity is resumed. Unless the user is ad-free, the ad manager's start callback calls
 * mostrarBanner. That reserves the banner's height and schedules TareaMostrarBanner 2.5 s later,
 * which shares the package-private contenedorBanner and banner fields with this class.
 */
package brirora.drumsolohd;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.ControladorBanner;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

/**
 * Reproductor in-app del video generado. Banner por GestorAnuncios tras 2.5 s. La ruta entra por
 * EXTRA_RUTA.
 */
public class VideoReproductor extends AppCompatActivity {

    /**
     * Extra holding a filesystem path; a null value or a path that does not exist makes onCreate
     * finish without building any view.
     */
    public static final String EXTRA_RUTA = "ruta_video";

    private VideoView videoView;
    private ImageView botonPlay;
    private SeekBar seekBar;
    private TextView tiempoTexto;

    /**
     * Package-private so TareaMostrarBanner can attach into the container and fill in banner if it
     * is still null.
     */
    FrameLayout contenedorBanner;
    ControladorBanner banner;
    /**
     * When true, the ad manager is never started, so banner stays null and the container keeps its
     * zero height.
     */
    private boolean sinAnuncios;
    /**
     * Set only by the prepared listener; until then toggling, saving the position and restarting
     * on resume are all skipped.
     */
    private boolean preparado;
    /**
     * True while the thumb is being dragged, so the updater does not overwrite the user's drag
     * with the playing position.
     */
    private boolean arrastrando;

    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Re-posts itself every 250 ms even before preparation; onResume starts it and onPause removes
     * it, so it runs only while the activity is in the foreground.
     */
    private final Runnable actualizador = new Runnable() {
        @Override public void run() {
            if (preparado && !arrastrando) {
                // The seek bar's max is the duration in ms, so the position in ms is used directly
                // as progress.
                seekBar.setProgress(videoView.getCurrentPosition());
                tiempoTexto.setText(formatearTiempo(videoView.getCurrentPosition())
                        + " / " + formatearTiempo(videoView.getDuration()));
            }
            handler.postDelayed(this, 250);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before anything else so the ad decision is known when onCreate reaches the ad setup
        // at its end.
        sinAnuncios = MyApplication.conTodo(getSharedPreferences("Preferencias", MODE_PRIVATE));
        super.onCreate(savedInstanceState);

        String ruta = getIntent().getStringExtra(EXTRA_RUTA);
        File archivo = ruta == null ? null : new File(ruta);
        // Returning before setContentView leaves videoView null, which is why onPause and
        // onDestroy check it for null.
        if (archivo == null || !archivo.exists()) {
            finish();
            return;
        }

        // Draws behind the system bars and hides them; onResume hides them again because a swipe
        // can bring them back.
        WindowCompat.setDecorFitsSystemWindows(getWindow(), false);
        ocultarBarrasSistema();
        setContentView(construirVista(archivo));

        videoView.setVideoURI(Uri.fromFile(archivo));
        boolean capturaFinal = false; // captura del fotograma final; desactivada
        // Position in ms stored by onSaveInstanceState, for example after a rotation; 0 on a fresh
        // start, and then no seek is done.
        final int posGuardada = savedInstanceState == null ? 0 : savedInstanceState.getInt("posicion", 0);
        videoView.setOnPreparedListener(mp -> {
            mp.setLooping(true);
            preparado = true;
            seekBar.setMax(videoView.getDuration());
            if (capturaFinal) {
                // Ir a casi el final y pausar: el último frame debe ser solo la tarjeta sobre negro.
                int fin = Math.min(6500, Math.max(0, videoView.getDuration() - 500));
                videoView.seekTo(fin);
                videoView.start();
                handler.postDelayed(() -> {
                    videoView.pause();
                    botonPlay.setImageResource(R.drawable.ui_pshd_topbar_play_peso);
                    handler.postDelayed(() -> {
                        Log.i("Captura", "CAPTURA_LISTA");
                        videoView.setContentDescription("CAPTURA_LISTA");
                    }, 900);
                }, 450);
            } else {
                if (posGuardada > 0) videoView.seekTo(posGuardada);
                videoView.start();
                botonPlay.setImageResource(R.drawable.ui_pshd_topbar_stop_peso);
            }
        });

        if (!sinAnuncios) {
            // The callback can arrive after the user has left, so it checks the activity's state
            // before touching any views.
            GestorAnuncios.get().arranca(this, () -> {
                if (!isFinishing() && !isDestroyed()) mostrarBanner();
            });
        }
    }

    /** Construye la vista por código: vídeo arriba, controles, botones de compartir debajo, banner al final. */
    private View construirVista(File archivo) {
        // Converts dp to px; at density 3.0, pad is 10 dp = 30 px and the back button is 44 dp =
        // 132 px.
        float d = getResources().getDisplayMetrics().density;
        int pad = (int) (10 * d);
        boolean horizontal = getResources().getConfiguration().orientation
                == android.content.res.Configuration.ORIENTATION_LANDSCAPE;

        LinearLayout raiz = new LinearLayout(this);
        raiz.setOrientation(LinearLayout.VERTICAL);
        raiz.setBackgroundColor(Color.BLACK);

        // Vídeo: ocupa todo el espacio disponible, centrado (no se estira).
        FrameLayout areaVideo = new FrameLayout(this);
        videoView = new VideoView(this);
        areaVideo.addView(videoView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        // Tocar el video alterna reproducir/detener.
        areaVideo.setOnClickListener(v -> alternarReproduccion());

        ImageView back = new ImageView(this);
        int tb = (int) (44 * d); // lado del botón atrás (44dp)
        back.setImageResource(R.drawable.back);
        back.setPadding(pad, pad, pad, pad);
        back.setOnClickListener(v -> finish());
        // The same params serve both orientations: landscape adds the button over the video's
        // top-left corner here, while portrait later puts it in its own row.
        FrameLayout.LayoutParams lpBack = new FrameLayout.LayoutParams(tb, tb, Gravity.START | Gravity.TOP);
        lpBack.setMargins(pad, pad, 0, 0);
        if (horizontal) { // botón flotante sobre el vídeo
            areaVideo.addView(back, lpBack);
        }

        // Controles: play, barra de progreso, tiempo.
        LinearLayout controlles = new LinearLayout(this);
        controlles.setOrientation(LinearLayout.HORIZONTAL);
        controlles.setGravity(Gravity.CENTER_VERTICAL);
        controlles.setPadding(pad, 0, pad, 0);

        botonPlay = new ImageView(this);
        botonPlay.setImageResource(R.drawable.ui_pshd_topbar_play_peso);
        botonPlay.setScaleType(ImageView.ScaleType.FIT_CENTER);
        botonPlay.setOnClickListener(v -> alternarReproduccion());
        int botonSize = (int) (40 * d);
        controlles.addView(botonPlay, new LinearLayout.LayoutParams(botonSize, botonSize));

        seekBar = new SeekBar(this);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // Only drags seek the video; the updater's setProgress calls report fromUser false, so
            // they cause no seek.
            @Override public void onProgressChanged(SeekBar s, int p, boolean fromUser) {
                if (fromUser) videoView.seekTo(p);
            }
            @Override public void onStartTrackingTouch(SeekBar s) { arrastrando = true; }
            @Override public void onStopTrackingTouch(SeekBar s) { arrastrando = false; }
        });
        // Zero width with weight 1 gives the bar all the width left between the play button and
        // the time label.
        controlles.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        tiempoTexto = new TextView(this);
        tiempoTexto.setTextColor(0xB3FFFFFF);
        tiempoTexto.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        controlles.addView(tiempoTexto);

        // Botones de compartir + aviso de reintento si hay Instagram.
        VideoPublicador publicador = new VideoPublicador(this);
        // Share buttons come ready-built from VideoPublicador; the retry hint below is added only
        // when it reports Instagram Reels support.
        List<View> botones = publicador.creaBotonesCompartir(archivo);
        TextView reintenta = null;
        if (publicador.tieneReels()) {
            reintenta = new TextView(this);
            reintenta.setText(R.string.video_instagram_reintento);
            reintenta.setTextColor(0x99FFFFFF);
            reintenta.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            reintenta.setGravity(Gravity.CENTER);
            reintenta.setPadding(pad, pad / 2, pad, 0);
            // If the font fails to load, the hint keeps the default typeface.
            try {
                reintenta.setTypeface(ResourcesCompat.getFont(this,
                        lib.brirora.libmidi.R.font.montserrat_medium));
            } catch (Exception ignored) { }
        }

        // Landscape splits the width 7:3 between the video with its controls and a column of share
        // buttons.
        if (horizontal) {
            // Vídeo con controles a la izquierda (~70%) y botones de compartir a la derecha.
            LinearLayout columnas = new LinearLayout(this);
            columnas.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout izq = new LinearLayout(this);
            izq.setOrientation(LinearLayout.VERTICAL);
            izq.addView(areaVideo, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            izq.addView(controlles);
            columnas.addView(izq, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 7));

            // Parrilla de dos columnas.
            LinearLayout der = new LinearLayout(this);
            der.setOrientation(LinearLayout.VERTICAL);
            der.setGravity(Gravity.CENTER);
            LinearLayout fila2 = null;
            // Even indexes open a new row, so 5 buttons give rows (0,1), (2,3) and (4, filler); an
            // empty list creates no row, and the filler check is then false, so the null fila2 is
            // never used.
            for (int i = 0; i < botones.size(); i++) {
                if (i % 2 == 0) {
                    fila2 = new LinearLayout(this);
                    fila2.setOrientation(LinearLayout.HORIZONTAL);
                    der.addView(fila2, new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                fila2.addView(botones.get(i), new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            if (botones.size() % 2 == 1) { // impar: casilla invisible que ocupa el hueco
                // The filler keeps the last odd button at half the row's width instead of
                // stretching it to the full width.
                fila2.addView(new View(this), new LinearLayout.LayoutParams(0, 1, 1));
            }
            if (reintenta != null) der.addView(reintenta);
            columnas.addView(der, new LinearLayout.LayoutParams(
                    0, ViewGroup.LayoutParams.MATCH_PARENT, 3));

            raiz.addView(columnas, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        } else {
            // Vertical: botón atrás en su propia fila encima del vídeo.
            FrameLayout filaAtras = new FrameLayout(this);
            filaAtras.addView(back, lpBack);
            raiz.addView(filaAtras);
            // Zero height with weight 1 lets the video take whatever vertical space the back row,
            // controls, buttons and banner leave.
            raiz.addView(areaVideo, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            raiz.addView(controlles);

            LinearLayout fila = new LinearLayout(this);
            fila.setOrientation(LinearLayout.HORIZONTAL);
            // Portrait puts every share button in a single row with equal widths.
            for (View b : botones) {
                fila.addView(b, new LinearLayout.LayoutParams(
                        0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }
            raiz.addView(fila);
            if (reintenta != null) raiz.addView(reintenta);
        }

        contenedorBanner = new FrameLayout(this);
        // Height starts at 0, so the banner area takes no space until mostrarBanner sets it, and
        // it stays 0 for ad-free users.
        LinearLayout.LayoutParams lpBanner = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0);
        lpBanner.setMargins(0, pad, 0, 0);
        raiz.addView(contenedorBanner, lpBanner);
        return raiz;
    }

    /**
     * Sizing the container before the 2500 ms delay lets the layout shift once, before the ad
     * appears; the Timer task then attaches this same banner object on the UI thread.
     */
    private void mostrarBanner() {
        banner = GestorAnuncios.get().nuevoBanner();
        ViewGroup.LayoutParams lp = contenedorBanner.getLayoutParams();
        lp.height = banner.alturaPx(this);
        contenedorBanner.setLayoutParams(lp);
        new Timer().schedule(new TareaMostrarBanner(this), 2500);
    }

    /**
     * Ignored until the video is prepared; the button shows the stop icon while playing and the
     * play icon while paused.
     */
    private void alternarReproduccion() {
        if (!preparado) return;
        if (videoView.isPlaying()) {
            videoView.pause();
            botonPlay.setImageResource(R.drawable.ui_pshd_topbar_play_peso);
        } else {
            videoView.start();
            botonPlay.setImageResource(R.drawable.ui_pshd_topbar_stop_peso);
        }
    }

    private static String formatearTiempo(int ms) {
        // Whole seconds are truncated: 125400 ms gives 125 s and "2:05"; negative input gives
        // "0:00".
        int s = Math.max(0, ms / 1000);
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    private void ocultarBarrasSistema() {
        WindowInsetsControllerCompat ctrl =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        ctrl.hide(WindowInsetsCompat.Type.systemBars());
        // Bars swiped into view show only for a while and then hide again.
        ctrl.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once prepared; otherwise the key is absent and the restore falls back to 0.
        if (preparado) outState.putInt("posicion", videoView.getCurrentPosition());
    }

    @Override
    protected void onResume() {
        super.onResume();
        ocultarBarrasSistema();
        GestorAnuncios.get().setEligiendoArchivos(false);
        if (banner != null) banner.resume();
        // Once prepared, playback restarts on every resume, even if the user had paused before
        // leaving.
        if (preparado) { videoView.start(); botonPlay.setImageResource(R.drawable.ui_pshd_topbar_stop_peso); }
        handler.post(actualizador);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing here is undone by onResume, which starts the video again.
        if (videoView != null && videoView.isPlaying()) videoView.pause();
        if (banner != null) banner.pause();
        handler.removeCallbacks(actualizador);
    }

    @Override
    protected void onDestroy() {
        // The banner is destroyed here only if the delayed task or mostrarBanner ever created one.
        if (banner != null) banner.destroy();
        if (videoView != null) videoView.stopPlayback();
        super.onDestroy();
    }
}
