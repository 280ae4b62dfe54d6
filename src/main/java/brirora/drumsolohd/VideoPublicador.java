/*
 * Turns a project into an MP4 and then offers ways to publish it. muestraOpciones refuses while a
 * video is being made or when the project has no hits, asks for orientation and quality, stores
 * them in preferences and hands them to an Eleccion callback. genera starts the Mezclador writing
 * a wav, then a worker thread polls the mix, builds frames with VideoDatos and VideoEstiloBateria
 * and encodes them with VideoCodificador. The worker drives a progress dialog through a
 * main-thread Handler and stops when the volatile cancelado flag is set. On success
 * muestraResultado offers share, save and play buttons, and outcomes are logged as analytics
 * events.
 */
package brirora.drumsolohd;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/*
 * Exporta un proyecto a video MP4: opciones de formato y calidad, mezcla y codificación en segundo
 * plano, y al terminar la ventana para ver, guardar en la galería o compartir en las redes que tengan
 * la app (la elección en el selector de compartir llega a {@link VideoEleccion}).
 */

public class VideoPublicador {

    // quien mezcla el audio del proyecto en un wav
    public interface Mezclador {
        /**
         * genera calls this on the calling thread before starting its worker, which then polls
         * progresoMezcla every 100 ms until it reports 100 or more, or a negative value.
         */
        public void mezcla(String archMezcla, File arch);
        // 0..99 mezclando; 100 o más terminada; negativo, error
        public int progresoMezcla();

        // cancela la mezcla en curso
        public void cancelaMezcla();
    }

    /**
     * Hosts every dialog, toast, window flag, package query and activity launch; its application
     * context is what the background threads use.
     */
    private final Activity actividad;
    /**
     * Worker threads never touch views or toasts directly; they post to this handler so that work
     * runs on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // hay un video generándose; no se puede empezar otro mientras tanto
    private static volatile boolean generando;

    // el diálogo de avance
    private AlertDialog dialogo;
    /**
     * Runs 0..100: the mix fills 0..20 and encoding fills 20..100; both views are null-checked
     * because they come from a layout lookup.
     */
    private ProgressBar barraProgreso; // barra horizontal del diálogo
    private TextView textoProgreso;
    /**
     * Written by the dialog's cancel button on the main thread and read by the worker and the
     * encoder callback, so it is volatile; genera resets it at every run.
     */
    private volatile boolean cancelado;
    // por qué falló la última vuelta, para que el reporte diga el motivo y no solo que no salió
    private volatile Throwable error;

    /**
     * Null when the one-argument constructor is used; genera calls it without a check, so only
     * instances built with a Mezclador can generate.
     */
    private final Mezclador mezclador;

    // bits por píxel de cada nivel de calidad y su etiqueta
    static final float[] factoresCalidad = {0.04F, 0.07F, 0.13F};
    /**
     * Index-aligned with factoresCalidad: the seek bar position 0..2 picks both the factor and
     * this label, so both arrays must keep the same length.
     */
    private static final int[] etiquetasCalidad = {
        R.string.video_calidad_baja, R.string.video_calidad_media, R.string.video_calidad_alta};

    // apps conocidas para compartir, [0] el nombre; se usa el primer paquete que esté instalado
    private static final String[][] redesSociales = {
        {"TikTok", "com.zhiliaoapp.musically", "com.ss.android.ugc.trill"},
        {"Reels", "com.instagram.android"},
        {"Shorts", "com.google.android.youtube"},
        {"Facebook", "com.facebook.katana"},
        {"WhatsApp", "com.whatsapp", "com.whatsapp.w4b"},
    };

    // apps que se quitan del selector de compartir
    private static final String[] prefijosApps = {
        "com.bandlab.", "br.com.rodrigokolb.", "com.gamestar.",
        "com.ntrack.", "com.extreamsd.", "com.imageline."};

    /**
     * Converted with the screen density in creaBoton; at density 3 it becomes 132 px.
     */
    private static final int tamanoIcono = 44; // dp
    private static final String uriTienda = "https://play.google.com/store/apps/details?id=brirora.drumsolohd.rock";

    public VideoPublicador(Activity actividad) {
        // Without a mixer the instance can show options, share and save, but not run genera.
        this(actividad, null);
    }

    public VideoPublicador(Activity actividad, Mezclador mezclador) {
        this.actividad = actividad;
        this.mezclador = mezclador;
    }

    // enlace a la tienda con la red de origen para las campañas
    private static String crearEnlaceTienda(String red) {
        // The referrer value is percent-encoded (%3D for '=' and %26 for '&') so the store link
        // carries a single referrer parameter; red "tiktok" gives
        // utm_source=tiktok&utm_medium=video_compartido&utm_campaign=publicar_video once decoded.
        // red itself is not encoded, so callers pass plain words.
        return uriTienda + "&referrer=utm_source%3D" + red +
                "%26utm_medium%3Dvideo_compartido%26utm_campaign%3Dpublicar_video";
    }

    public interface Eleccion {
        /**
         * Receives the orientation and a quality index 0..2 after the options dialog has already
         * saved them to preferences.
         */
        public void elegido(boolean vertical, int calidad);
    }

    // las apps que no llevan el enlace a la tienda en el texto
    private static boolean esAppPreferida(String paquete) {
        // A null package (the chooser path) returns false, so chooser text always carries the
        // store link; only the packages of the first redesSociales entry and the second entry's
        // package skip it.
        if (paquete == null) return false;
        for (String opcion : redesSociales[0]) {
            if (opcion.equals(paquete)) return true;
        }
        return paquete.equals("com.instagram.android");
    }

    // resumen corto del error para analytics, sin rutas de archivos
    static String resumenError(Throwable t) {
        // Null gives "ninguno". The regex replaces each run starting with '/' up to a space or
        // colon, so "open failed: /a/b.mp4: ENOENT" becomes "open failed: …: ENOENT".
        if (t == null) return "ninguno";
        String msg = t.getMessage() == null ? "" :
                t.getMessage().replaceAll("/[^\\s:]+", "…");
        String s = t.getClass().getSimpleName() + (msg.isEmpty() ? "" : ": " + msg);
        // Capped at 100 characters for the analytics value.
        return s.length() > 100 ? s.substring(0, 100) : s;
    }

    static String rangoTamano(long bytes) {
        // Buckets use binary megabytes; 314572800 bytes is 300 MB and gives "100-500MB". Callers
        // pass -1 when the folder is unknown, which gives "desconocido".
        if (bytes < 0) return "desconocido";
        long mb = bytes / (1024 * 1024);
        if (mb < 100) return "<100MB";
        if (mb < 500) return "100-500MB";
        if (mb < 2048) return "500MB-2GB";
        return ">2GB";
    }

    private File archivoSalida(String proyecto, boolean vertical) {
        // The name depends only on project and orientation, so exporting again overwrites the
        // earlier file; project "Demo" in landscape gives "Demo_horizontal.mp4".
        String nombre = proyecto + (vertical ? "" : "_horizontal") + ".mp4";
        File dir = directorioVideos(actividad.getApplicationContext());
        dir.mkdirs();
        return new File(dir, nombre);
    }

    // borra en segundo plano los videos privados de más de un día
    public static void limpiaPrivadosAlAbrir(final Context contexto) {
        // Listing and deleting touch the disk, so this runs on its own thread; 24 hours is
        // 86,400,000 ms.
        new Thread(new Runnable() {
            public void run() {
                borraVideosViejos(contexto, 24L * 3600 * 1000);
            }
        }).start();
    }

    // carpeta privada de los videos; la interna si no hay externa
    private static File directorioVideos(Context contexto) {
        // getExternalFilesDir returns null when external storage is unavailable; the fallback is a
        // "videos" folder in internal storage.
        File dir = contexto.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        return dir != null ? dir : new File(contexto.getFilesDir(), "videos");
    }

    static void borraVideosViejos(Context contexto, long antiguedad) {
        try {
            File[] archivos = directorioVideos(contexto).listFiles();
            if (archivos == null) return;
            long ahora = System.currentTimeMillis();
            // Only .mp4 files whose last change is older than antiguedad are deleted; delete
            // results are ignored, so a file that cannot be removed is simply retried on a later
            // call.
            for (File arch : archivos) if (arch.isFile() && arch.getName().endsWith(".mp4") &&
                    ahora - arch.lastModified() > antiguedad) arch.delete();
        } catch (Exception e) {
            // Failures are reported, not thrown, so callers on the main thread such as genera
            // carry on.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    static void registraEvento(Context contexto, String nombre, Bundle datos) {
        try {
            // Analytics failures are swallowed so logging never interrupts the export or sharing
            // flow.
            FirebaseAnalytics.getInstance(contexto).logEvent(nombre, datos);
        } catch (Exception ignorar) { }
    }

    // la mezcla ocupa el primer 20% de la barra y el video el resto
    private static final int iniciaVideo = 20;

    private void actualizaProgreso(final int progreso) {
        // Callable from the worker; with a stale posting the bar simply jumps to the latest value.
        handler.post(new Runnable() {
            public void run() {
                if (barraProgreso != null) barraProgreso.setProgress(progreso);
            }
        });
    }

    // diálogo con la barra de avance y el botón de cancelar
    private void muestraProgreso() {
        // Inflated without a parent because the dialog becomes the owner of the view.
        View vista = actividad.getLayoutInflater().inflate(R.layout.layout_progreso_glass, null);
        barraProgreso = vista.findViewById(R.id.barraProgresoHorizontal);
        textoProgreso = vista.findViewById(R.id.textoProgresoDialog);
        if (textoProgreso != null) textoProgreso.setText(R.string.video_mezclando);
        if (barraProgreso != null) {
            barraProgreso.setMax(100);
            barraProgreso.setProgress(0);
        }
        AlertDialog.Builder alerta = new AlertDialog.Builder(actividad, R.style.mytheme);
        alerta.setView(vista);
        // Back and outside touches cannot close the dialog; the cancel button only raises
        // cancelado, and the worker's finally block dismisses the dialog if it is still showing.
        alerta.setCancelable(false);
        alerta.setNegativeButton(R.string.cancelButtonText, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) { cancelado = true; }
        });
        // Kept so the worker's final step can dismiss it.
        dialogo = ConstantesYBancos.muestraDialogoGlass(alerta);
    }

    private void muestraMensaje(final int mensaje) {
        handler.post(new Runnable() {
            // The application context keeps the toast independent of the activity window.
            public void run() { Toast.makeText(actividad.getApplicationContext(), mensaje, Toast.LENGTH_SHORT).show(); }
        });
    }

    /**
     * Builds a clickable column of icon and label sized in dp; three of these share a row in
     * muestraResultado.
     */
    private View creaBoton(Drawable icono, String texto, View.OnClickListener alClic) {
        float densidad = actividad.getResources().getDisplayMetrics().density;
        LinearLayout caja = new LinearLayout(actividad);
        caja.setOrientation(LinearLayout.VERTICAL);
        caja.setGravity(Gravity.CENTER_HORIZONTAL);
        caja.setPadding(0, (int) (8 * densidad), 0, (int) (8 * densidad));

        TypedValue valor = new TypedValue();
        // With resolveRefs true the attribute resolves to a drawable resource id, giving a
        // borderless ripple on touch.
        actividad.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, valor, true);
        caja.setBackgroundResource(valor.resourceId);
        caja.setClickable(true);
        caja.setOnClickListener(alClic);

        ImageView imagen = new ImageView(actividad);
        imagen.setImageDrawable(icono);
        int lado = (int) (tamanoIcono * densidad);
        caja.addView(imagen, new LinearLayout.LayoutParams(lado, lado));

        TextView nombre = new TextView(actividad);
        nombre.setText(texto);
        nombre.setTextColor(0xFFFFFFFF);
        nombre.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        nombre.setGravity(Gravity.CENTER);
        nombre.setPadding(0, (int) (4 * densidad), 0, 0);
        try {
            nombre.setTypeface(ResourcesCompat.getFont(actividad, lib.brirora.libmidi.R.font.montserrat_medium));
        } catch (Exception ignorar) { }
        caja.addView(nombre);
        return caja;
    }

    // Título de diálogo con la tipografía de la app y una raya debajo.
    private View creaTitulo(String texto) {
        // The rule under the title is (int) densidad pixels tall, about 1 dp; at density 2.75 it
        // is 2 px. The -1 and -2 widths are MATCH_PARENT and WRAP_CONTENT.
        float densidad = actividad.getResources().getDisplayMetrics().density;
        LinearLayout contenedor = new LinearLayout(actividad);
        contenedor.setOrientation(LinearLayout.VERTICAL);
        TextView titulo = new TextView(actividad);
        titulo.setText(texto);
        titulo.setTextColor(0xFFFFFFFF);
        titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titulo.setGravity(Gravity.CENTER);
        int izq = (int) (20 * densidad);
        titulo.setPadding(izq, (int) (18 * densidad), izq, (int) (12 * densidad));
        try {
            titulo.setTypeface(ResourcesCompat.getFont(actividad, brirora.lib.social.R.font.montserrat_bold));
        } catch (Exception ignorar) { }
        contenedor.addView(titulo, new LinearLayout.LayoutParams(-1, -2));
        View regla = new View(actividad);
        regla.setBackgroundColor(0x33FFFFFF);
        LinearLayout.LayoutParams parametros = new LinearLayout.LayoutParams(-1, (int) densidad);
        parametros.setMargins(izq, 0, izq, (int) (4 * densidad));
        contenedor.addView(regla, parametros);
        return contenedor;
    }

    // pide formato y calidad, recordando los de la última vez
    public void muestraOpciones(String proyecto, final Eleccion eleccion) {
        // generando is static, so a video running from any instance blocks new options here.
        if (generando) {
            Toast.makeText(actividad.getApplicationContext(), R.string.video_creando, Toast.LENGTH_SHORT).show();
            return;
        }
        // An empty project never reaches the dialog; the refusal is logged as video_vacio.
        if (!VideoDatos.tieneGolpes(actividad.getApplicationContext(), proyecto)) {
            Toast.makeText(actividad.getApplicationContext(), R.string.video_proyecto_vacio, Toast.LENGTH_LONG).show();
            registraEvento(actividad, "video_vacio", new Bundle());
            return;
        }
        final SharedPreferences preferencias = actividad.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        float densidad = actividad.getResources().getDisplayMetrics().density;
        LinearLayout vista = new LinearLayout(actividad);
        vista.setOrientation(LinearLayout.VERTICAL);
        int lateral = (int) (22 * densidad);
        vista.setPadding(lateral, (int) (4 * densidad), lateral, 0);

        // The stored flag defaults to true, so the first run preselects index 0, vertical.
        final RadioGroup formato = agregarOpcionesFormato(vista, R.string.video_formato,
                new int[] {R.string.video_vertical, R.string.video_horizontal},
                preferencias.getBoolean("video_vertical", true) ? 0 : 1);
        final SeekBar selectorCalidad = agregarSelectorCalidad(vista,
                Math.max(0, Math.min(factoresCalidad.length - 1, preferencias.getInt("video_calidad", 1))));
        ScrollView contenedor = ConstantesYBancos.desplazableGlass(actividad, vista);
        AlertDialog.Builder alerta = new AlertDialog.Builder(actividad);
        alerta.setCustomTitle(creaTitulo(actividad.getString(R.string.publicar_video) + ": " + proyecto));
        alerta.setView(contenedor);
        alerta.setPositiveButton(R.string.video_crear, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                boolean vertical = indiceSeleccionado(formato) == 0;
                int opcionCalidad = selectorCalidad.getProgress();
                // Preferences are saved before the callback runs, so the next dialog shows this
                // choice even if generation later fails.
                preferencias.edit().putBoolean("video_vertical", vertical).putInt("video_calidad", opcionCalidad).apply();
                eleccion.elegido(vertical, opcionCalidad);
            }
        });
        alerta.setNegativeButton(android.R.string.cancel, null);
        ConstantesYBancos.botonesALaVista(ConstantesYBancos.muestraDialogoGlass(alerta), contenedor);
    }

    private RadioGroup agregarOpcionesFormato(LinearLayout vista, int etiqueta, int[] opciones, int seleccionada) {
        float densidad = actividad.getResources().getDisplayMetrics().density;
        TextView titulo = new TextView(actividad);
        titulo.setText(etiqueta);
        titulo.setTextColor(0xB3FFFFFF);
        titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titulo.setPadding(0, (int) (10 * densidad), 0, (int) (2 * densidad));
        try {
            titulo.setTypeface(ResourcesCompat.getFont(actividad, lib.brirora.libmidi.R.font.montserrat_medium));
        } catch (Exception ignorar) { }
        vista.addView(titulo);

        // Buttons are added in the order of opciones, so indiceSeleccionado can map the checked
        // child straight back to that index.
        RadioGroup grupo = new RadioGroup(actividad);
        grupo.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < opciones.length; i++) {
            RadioButton opcion = new RadioButton(actividad);
            opcion.setId(View.generateViewId());
            opcion.setText(opciones[i]);
            opcion.setTextColor(0xFFFFFFFF);
            opcion.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            try {
                opcion.setTypeface(ResourcesCompat.getFont(actividad, lib.brirora.libmidi.R.font.montserrat_medium));
            } catch (Exception ignorar) { }
            grupo.addView(opcion);
            if (i == seleccionada) opcion.setChecked(true);
        }
        vista.addView(grupo);
        return grupo;
    }

    private static int indiceSeleccionado(RadioGroup grupo) {
        // Returns 0 (vertical) when no child is checked.
        for (int i = 0; i < grupo.getChildCount(); i++) if (((RadioButton) grupo.getChildAt(i)).isChecked()) return i;
        return 0;
    }

    private SeekBar agregarSelectorCalidad(LinearLayout vista, int inicial) {
        float densidad = actividad.getResources().getDisplayMetrics().density;
        TextView titulo = new TextView(actividad);
        titulo.setText(R.string.video_calidad);
        titulo.setTextColor(0xB3FFFFFF);
        titulo.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titulo.setPadding(0, (int) (10 * densidad), 0, (int) (2 * densidad));
        try {
            titulo.setTypeface(ResourcesCompat.getFont(actividad, lib.brirora.libmidi.R.font.montserrat_medium));
        } catch (Exception ignorar) { }
        vista.addView(titulo);

        final SeekBar barra = new SeekBar(actividad);
        // A max of length-1 makes the bar positions 0..2, which index factoresCalidad and
        // etiquetasCalidad directly.
        barra.setMax(factoresCalidad.length - 1);
        barra.setProgress(inicial);
        vista.addView(barra, new LinearLayout.LayoutParams(-1, -2));

        final TextView valor = new TextView(actividad);
        valor.setTextColor(0xFFFFFFFF);
        valor.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        valor.setPadding(0, (int) (2 * densidad), 0, (int) (6 * densidad));
        try {
            valor.setTypeface(ResourcesCompat.getFont(actividad, lib.brirora.libmidi.R.font.montserrat_medium));
        } catch (Exception ignorar) { }
        vista.addView(valor);

        SeekBar.OnSeekBarChangeListener alMover = new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progreso, boolean porUsuario) {
                // Shows the level's label with its estimated megabytes per minute, updated on
                // every move.
                valor.setText(actividad.getString(R.string.video_megas_minuto,
                        actividad.getString(etiquetasCalidad[progreso]), megasPorMinuto(progreso)));
            }
            public void onStartTrackingTouch(SeekBar seekBar) { }
            public void onStopTrackingTouch(SeekBar seekBar) { }
        };
        barra.setOnSeekBarChangeListener(alMover);
        // setProgress ran before the listener was set, so the label is filled once by calling the
        // listener directly.
        alMover.onProgressChanged(barra, inicial, false);
        return barra;
    }

    // MB por minuto: el factor por los píxeles por segundo (1920x1080 a 30) más 192000 bits/s de audio
    static int megasPorMinuto(int idxCalidad) {
        // 6.2208E07 is 1920*1080*30. For index 1: 0.07*62208000 + 192000 = 4546560 bits/s, /8 =
        // 568320 B/s, *60 = 34.1 MB, rounded to 34. Index 0 gives 20 and index 2 gives 62.
        return (int) Math.round((factoresCalidad[idxCalidad] * 6.2208E07 + 192000.0) / 8.0 * 60.0 / 1E06);
    }

    /**
     * Returns Views: one per redesSociales entry with an installed package and a loadable icon, in
     * table order, followed by save-to-gallery and the generic share button.
     */
    List creaBotonesCompartir(final File archivo) {
        final PackageManager pm = actividad.getPackageManager();
        List botones = new ArrayList();
        for (final String[] red : redesSociales) {
            final String paquete = primerPaqueteInstalado(pm, red);
            if (paquete == null) continue;
            // The lowercased label is the analytics "red" value and the referrer source;
            // Locale.ROOT keeps lowercasing the same on every device language.
            final String clave = red[0].toLowerCase(Locale.ROOT);
            final Drawable logo;
            try {
                logo = pm.getApplicationIcon(paquete);
            } catch (Exception e) {
                continue;
            }
            botones.add(creaBoton(logo, red[0], new View.OnClickListener() {
                public void onClick(View v) { compartir(archivo, paquete, clave); }
            }));
        }
        botones.add(creaBoton(ResourcesCompat.getDrawable(actividad.getResources(), android.R.drawable.ic_menu_save, null),
                actividad.getString(R.string.video_guardar_galeria), new View.OnClickListener() {
            public void onClick(View v) { guardaEnGaleria(archivo); }
        }));
        botones.add(creaBoton(ResourcesCompat.getDrawable(actividad.getResources(), android.R.drawable.ic_menu_share, null),
                actividad.getString(R.string.video_mas), new View.OnClickListener() {
            // A null package sends compartir straight to the chooser, logged as "mas".
            public void onClick(View v) { compartir(archivo, null, "mas"); }
        }));
        return botones;
    }

    private static String primerPaqueteInstalado(PackageManager pm, String[] candidatos) {
        // Starts at 1 because [0] is the display label; getPackageInfo throws when a package is
        // absent, so the first installed candidate in table order wins.
        for (int i = 1; i < candidatos.length; i++) {
            try {
                pm.getPackageInfo(candidatos[i], 0);
                return candidatos[i];
            } catch (Exception ignorar) { }
        }
        return null;
    }

    // lo que queda libre en el menor de los dos discos
    private static long espacioDisponible(File cache, File salida) {
        // A missing folder counts as unlimited, so Math.min returns the free space of the other
        // one.
        long libreCache = cache != null ? cache.getUsableSpace() : Long.MAX_VALUE;
        long libreSalida = salida.getParentFile() != null ? salida.getParentFile().getUsableSpace() : Long.MAX_VALUE;
        return Math.min(libreCache, libreSalida);
    }

    // copia el video a Movies/Drum Solo Studio para que salga en la galería
    void guardaEnGaleria(final File video) {
        final Context contexto = actividad.getApplicationContext();
        // The copy can be large, so it runs off the main thread and reports back through the
        // handler.
        new Thread(new Runnable() {
            public void run() {
                int mensaje;
                try {
                    // Throwing here sends a missing file into the catch, which reports
                    // video_no_guardado.
                    if (!video.exists()) throw new FileNotFoundException(video.getName());
                    // 50MB de sobra
                    File publico = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    // A 120 MB video needs 170 MB free in the public Movies folder before copying
                    // starts.
                    long necesario = video.length() + 50L * 1024 * 1024;
                    if (publico.getUsableSpace() < necesario) {
                        mensaje = R.string.video_sin_espacio;
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // From Android Q the copy goes through MediaStore, which assigns the
                        // location from RELATIVE_PATH instead of a direct file path.
                        ContentValues valores = new ContentValues();
                        valores.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
                        valores.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                        // en su propia carpeta dentro de Movies
                        valores.put(MediaStore.Video.Media.RELATIVE_PATH,
                                Environment.DIRECTORY_MOVIES + "/Drum Solo Studio");
                        // pendiente mientras se escribe, para que otras apps de video no lo agarren en el medio
                        valores.put(MediaStore.Video.Media.IS_PENDING, 1);
                        ContentResolver resolver = contexto.getContentResolver();
                        Uri destino = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, valores);
                        // A null insert ends in the outer catch as a save failure.
                        if (destino == null) throw new IOException("MediaStore no crea el video");
                        try (InputStream entrada = new FileInputStream(video);
                             OutputStream salida = resolver.openOutputStream(destino)) {
                            if (salida == null) throw new IOException("MediaStore no deja escribir");
                            copiar(entrada, salida);
                        } catch (IOException e) {
                            // no dejar la entrada a medias
                            resolver.delete(destino, null, null);
                            // Rethrown after removing the half-written entry so the outer catch
                            // logs it and picks the failure message.
                            throw e;
                        }
                        // Cleared so the update changes only IS_PENDING, publishing the finished
                        // entry.
                        valores.clear();
                        valores.put(MediaStore.Video.Media.IS_PENDING, 0);
                        resolver.update(destino, valores, null, null);
                        mensaje = R.string.video_guardado;
                    } else {
                        // Before Q the file is written straight into a public folder; mkdirs is a
                        // no-op when it already exists.
                        File carpeta = new File(publico, "Drum Solo Studio");
                        carpeta.mkdirs();
                        File copia = new File(carpeta, video.getName());
                        try (InputStream entrada = new FileInputStream(video);
                             OutputStream salida = new FileOutputStream(copia)) {
                            copiar(entrada, salida);
                        }
                        // Scanning the copy makes it appear in gallery apps without waiting for a
                        // full media scan.
                        MediaScannerConnection.scanFile(contexto, new String[]{copia.getAbsolutePath()},
                                new String[]{"video/mp4"}, null);
                        mensaje = R.string.video_guardado;
                    }
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                    mensaje = R.string.video_no_guardado;
                }
                Bundle datos = new Bundle();
                // The message id doubles as the outcome: "bien", "espacio" or "fallo".
                datos.putString("resultado", mensaje == R.string.video_guardado ? "bien" :
                        mensaje == R.string.video_sin_espacio ? "espacio" : "fallo");
                registraEvento(contexto, "video_guardado", datos);
                final int idMensaje = mensaje;
                handler.post(new Runnable() {
                    public void run() { Toast.makeText(contexto, idMensaje, Toast.LENGTH_LONG).show(); }
                });
            }
        }).start();
    }

    private static void copiar(InputStream entrada, OutputStream salida) throws IOException {
        // Copies in 64 KB chunks until read returns -1 at end of stream; the caller's
        // try-with-resources closes both streams.
        byte[] buffer = new byte[64 * 1024];
        int leido;
        while ((leido = entrada.read(buffer)) > 0) salida.write(buffer, 0, leido);
    }

    /**
     * 600,000 ms is 10 minutes.
     */
    private static final long ventanaSalida = 600_000; // 10 minutos
    /**
     * Static, so at most one exit observer is registered at a time across instances.
     */
    private static DefaultLifecycleObserver lifecycleObserver;

    // durante 10 minutos, cada salida de la app marca en GestorAnuncios que se están eligiendo archivos;
    // el observador se quita al volver la primera vez
    private static void registraObservadorSalida() {
        Lifecycle ciclo = ProcessLifecycleOwner.get().getLifecycle();
        // Removing the earlier observer keeps repeated shares from stacking observers on the
        // process lifecycle.
        if (lifecycleObserver != null) ciclo.removeObserver(lifecycleObserver);
        // The deadline is fixed when registering; stops after it no longer set the ads flag, but
        // the observer stays until the next return.
        final long limite = System.currentTimeMillis() + ventanaSalida;
        lifecycleObserver = new DefaultLifecycleObserver() {
            private boolean parado;
            @Override
            public void onStop(LifecycleOwner owner) {
                // Adding an observer to a started process replays onStart at once; parado stays
                // false until a real stop, so that first onStart is ignored.
                parado = true;
                if (System.currentTimeMillis() < limite) GestorAnuncios.get().setEligiendoArchivos(true);
            }
            @Override
            public void onStart(LifecycleOwner owner) {
                if (!parado) return;
                ciclo.removeObserver(this);
                // Clears the static field only if it still points here, so a newer observer is not
                // dropped.
                if (lifecycleObserver == this) lifecycleObserver = null;
            }
        };
        ciclo.addObserver(lifecycleObserver);
    }

    // copia el texto al portapapeles y manda el video a la app elegida o, si no, al selector
    private void compartir(File archivo, String paquete, final String red) {
        String texto = actividad.getString(R.string.video_texto_compartir);
        // Non-preferred apps get the store link appended; a null package uses source "compartir",
        // otherwise the lowercased label, e.g. "whatsapp".
        if (!esAppPreferida(paquete)) texto += "\n" + crearEnlaceTienda(paquete == null ? "compartir" : red);
        Bundle datos = new Bundle();
        datos.putString("red", red);
        // Tells analytics whether sharing started from the player activity or from the result
        // dialog.
        datos.putString("desde", actividad instanceof VideoReproductor ? "reproductor" : "ventana");
        try {
            // The same text goes to the clipboard with a toast; any failure is ignored so the
            // share still proceeds.
            ClipboardManager portapapeles = (ClipboardManager) actividad.getSystemService(Context.CLIPBOARD_SERVICE);
            if (portapapeles != null) {
                portapapeles.setPrimaryClip(ClipData.newPlainText("Drum Solo Studio", texto));
                Toast.makeText(actividad.getApplicationContext(), R.string.video_texto_copiado, Toast.LENGTH_LONG).show();
            }
        } catch (Exception ignorar) { }
        try {
            // getUriForFile throws IllegalArgumentException for a file outside the provider's
            // configured paths, which ends in the generic error toast.
            Uri uri = FileProvider.getUriForFile(actividad, "brirora.drumsolohd.rock.provider", archivo);
            Intent envio = new Intent(Intent.ACTION_SEND);
            envio.setType("video/mp4");
            envio.putExtra(Intent.EXTRA_STREAM, uri);
            envio.putExtra(Intent.EXTRA_TEXT, texto);
            envio.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Set before leaving the app; the exit observer repeats it on each stop for the next
            // 10 minutes.
            GestorAnuncios.get().setEligiendoArchivos(true);
            registraObservadorSalida();
            if (paquete != null) {
                // The named package also gets an explicit read grant on the content URI, besides
                // the intent flag.
                actividad.grantUriPermission(paquete, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                envio.setPackage(paquete);
                try {
                    actividad.startActivity(envio);
                    // The event is logged only after the launch succeeds; returning skips the
                    // chooser.
                    datos.putString("abierta", "si");
                    registraEvento(actividad, "video_publicar", datos);
                    return;
                } catch (ActivityNotFoundException ignorar) {
                    // la app no abre: se cae al selector
                    envio.setPackage(null);
                    // Clearing the package lets the chooser list every app; the event records that
                    // the named app did not open.
                    datos.putString("abierta", "no");
                }
            }
            // On the direct chooser path "abierta" is absent, since no single app was tried.
            registraEvento(actividad, "video_publicar", datos);
            actividad.startActivity(crearSelectorCompartir(envio, actividad.getString(R.string.video_compartir), red));
        } catch (Exception e) {
            // Any failure, including a FileProvider or launch error, ends in a log line and a
            // short error toast.
            ConstantesYBancos.Logg("video: no se pudo compartir: " + e);
            Toast.makeText(actividad.getApplicationContext(), R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    // selector sin las apps de prefijosApps; la elección se avisa a VideoEleccion
    private Intent crearSelectorCompartir(Intent envio, String titulo, String red) {
        // Collects each matching component once; the inner break stops at the first matching
        // prefix.
        List<ComponentName> cazadoras = new ArrayList<>();
        try {
            for (ResolveInfo app : actividad.getPackageManager().queryIntentActivities(envio, 0)) {
                String nombre = app.activityInfo.packageName;
                for (String prefijo : prefijosApps) {
                    if (nombre.startsWith(prefijo)) {
                        cazadoras.add(new ComponentName(nombre, app.activityInfo.name));
                        break;
                    }
                }
            }
        } catch (Exception ignorar) { }

        // With the fixed request code 0 and FLAG_UPDATE_CURRENT the same PendingIntent is reused,
        // its "red" extra replaced by the latest share.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // From Android S the chooser can only add the chosen component to the broadcast if the
        // PendingIntent is mutable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) flags |= PendingIntent.FLAG_MUTABLE;
        Intent puente = new Intent(actividad, VideoEleccion.class).putExtra("red", red);
        PendingIntent eleccion = PendingIntent.getBroadcast(actividad, 0, puente, flags);

        // The IntentSender makes the system notify VideoEleccion of the app the user picks.
        Intent selector = Intent.createChooser(envio, titulo, eleccion.getIntentSender());
        if (!cazadoras.isEmpty()) {
            // The exclusion extra is added only when some installed app matched a prefix.
            selector.putExtra(Intent.EXTRA_EXCLUDE_COMPONENTS, cazadoras.toArray(new Parcelable[0]));
        }
        return selector;
    }

    public void genera(final String proyecto, final boolean vertical, final int opcionCalidad, final String archMezcla) {
        // Vertical swaps the 1920x1080 frame to 1080x1920; megasPorMinuto assumes the same pixel
        // count for both.
        final int ancho = vertical ? 1080 : 1920;
        final int alto = vertical ? 1920 : 1080;
        final VideoCodificador codificador = new VideoCodificador(ancho, alto, 30);
        // opcionCalidad must be 0..2, as given by the options dialog.
        codificador.ponCalidad(factoresCalidad[opcionCalidad]);
        // los videos privados de más de una hora se borran antes de empezar
        borraVideosViejos(actividad.getApplicationContext(), 60L * 60 * 1000);
        // When no supported size is found nothing has been set yet, so generando stays false.
        if (!codificador.eligeTamano()) {
            Toast.makeText(actividad.getApplicationContext(), R.string.video_no_soportado, Toast.LENGTH_LONG).show();
            return;
        }
        // Per-run state is reset here; clearing error means a failure report always describes this
        // run.
        generando = true;
        cancelado = false;
        error = null;
        // la pantalla sigue encendida mientras se genera
        actividad.getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Uses external cache when present, otherwise internal cache.
        File cache = actividad.getExternalCacheDir() != null ? actividad.getExternalCacheDir() : actividad.getCacheDir();
        final File archMezclada = new File(cache, "video_mezcla.wav");
        // Deleting any earlier wav makes the later exists check reflect only this mix.
        archMezclada.delete();
        final File salida = archivoSalida(proyecto, vertical);
        final long disponible = espacioDisponible(cache, salida);
        // With 40 MB free the run stops here, restores the screen flag and generando, and logs
        // "<100MB".
        if (disponible < 50L * 1024 * 1024) {
            generando = false;
            actividad.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            Toast.makeText(actividad.getApplicationContext(), R.string.video_sin_espacio, Toast.LENGTH_LONG).show();
            Bundle datos = new Bundle();
            datos.putString("paso", "espacio");
            datos.putString("espacio", rangoTamano(disponible));
            registraEvento(actividad, "video_fallo", datos);
            return;
        }
        muestraProgreso();
        // Called on the calling thread before the worker starts, as the worker only polls its
        // progress.
        mezclador.mezcla(archMezcla, archMezclada);
        // Start time for the "tarda" seconds logged on success.
        final long inicio = System.currentTimeMillis();
        new Thread(new Runnable() {
            public void run() {
                // Names the stage reached (mezcla, espacio, golpes, video) for failure analytics.
                String paso = "mezcla";
                VideoEstiloBateria grabador = null;
                double duracion = 0;
                boolean exito = false;
                try {
                    // espera a que termine la mezcla
                    int progreso = 0;
                    while (!cancelado) {
                        progreso = mezclador.progresoMezcla();
                        if (progreso >= 100 || progreso < 0) break;
                        // The mix covers the first fifth of the bar: mix progress 50 becomes bar
                        // 10.
                        actualizaProgreso((int) (progreso * 0.2F));
                        try { Thread.sleep(100); } catch (InterruptedException e) { }
                    }
                    if (cancelado) {
                        // The mixer is cancelled only if it has not finished; returning sends the
                        // run to finally with exito false, logged as video_cancelado.
                        if (mezclador.progresoMezcla() < 100) mezclador.cancelaMezcla();
                        return;
                    }
                    // A negative progress or missing wav shows the error toast; error stays null,
                    // so analytics gets "ninguno".
                    if (progreso < 0 || !archMezclada.exists()) {
                        muestraMensaje(R.string.error);
                        return;
                    }
                    // segundos de audio del wav (sin la cabecera de 44 bytes) más 2,5, por lo que da el
                    // codificador por segundo, con un 10% y 50MB de sobra
                    final long necesario = (long) ((Math.max(0L, archMezclada.length() - 44L) / 192000.0 + 2.5) *
                            codificador.estimateBytes() * 1.1) + 50L * 1024 * 1024;
                    // A wav of 44 + 11,520,000 bytes is 60 s; if estimateBytes returned 500,000,
                    // the need would be 62.5*500000*1.1 + 52,428,800 = 86,803,800 bytes.
                    if (salida.getParentFile() != null && salida.getParentFile().getUsableSpace() < necesario) {
                        paso = "espacio";
                        muestraMensaje(R.string.video_sin_espacio);
                        return;
                    }
                    paso = "golpes";
                    // Cancellation is checked again afterwards because this step cannot be
                    // interrupted from here.
                    VideoDatos dalidos = VideoDatos.create(actividad, proyecto, archMezclada);
                    if (cancelado) return;
                    paso = "video";
                    // The status text changes on the main thread once encoding begins.
                    handler.post(new Runnable() {
                        public void run() {
                            if (textoProgreso != null) textoProgreso.setText(R.string.video_creando);
                        }
                    });
                    // Assigned before duracionTotal runs, so finally frees the renderer even if
                    // that call throws.
                    grabador = new VideoEstiloBateria(actividad.getApplicationContext(), dalidos, ancho, alto);
                    duracion = grabador.duracionTotal();
                    boolean creado = codificador.codifica(archMezclada, salida, duracion, grabador,
                            new VideoCodificador.Avance() {
                        public boolean sigue(float fraccion) {
                            // The encoder's share maps to 20..100: fraction 0.5 gives 60 and 1.0
                            // gives 100; returning false asks the encoder to stop.
                            int progreso = iniciaVideo + (int) (fraccion * (100 - iniciaVideo));
                            actualizaProgreso(progreso);
                            return !cancelado;
                        }
                    });
                    // a cancelled encode shows no error; error is only replaced when codificador.error
                    // is non-null
                    if (!creado && !cancelado) {
                        if (codificador.error != null) error = codificador.error;
                        muestraMensaje(R.string.error);
                    }
                    // Only a created file counts as success; a cancelled encode leaves exito
                    // false, so the partial mp4 is deleted.
                    exito = creado;
                } catch (Throwable e) {
                    // Catching Throwable also covers errors such as OutOfMemoryError, so cleanup
                    // and the reset of generando still happen.
                    ConstantesYBancos.Logg("video: " + e);
                    error = e;
                    muestraMensaje(R.string.error);
                } finally {
                    // liberaRecursos() runs whenever the renderer was built, including after cancel or error
                    if (grabador != null) grabador.liberaRecursos();
                    // el wav se borra siempre; el mp4 solo si no salió
                    if (archMezclada.exists()) archMezclada.delete();
                    // A successful mp4 stays in the private folder until a later cleanup removes
                    // it.
                    if (!exito && salida.exists()) salida.delete();
                    // Cleared before the dialog closes, so options can be opened again as soon as
                    // the worker ends.
                    generando = false;
                    Bundle datos = new Bundle();
                    datos.putString("formato", vertical ? "vertical" : "horizontal");
                    // Index 0, 1 and 2 map to baja, media and alta.
                    datos.putString("calidad", opcionCalidad == 0 ? "baja" : opcionCalidad == 1 ? "media" : "alta");
                    if (exito) {
                        datos.putLong("segundos", Math.round(duracion));
                        datos.putLong("tarda", (System.currentTimeMillis() - inicio) / 1000);
                        registraEvento(actividad, "video_creado", datos);
                    } else {
                        datos.putString("paso", paso);
                        // Free space of the output folder; a missing parent passes -1, giving
                        // "desconocido".
                        datos.putString("espacio", rangoTamano(salida.getParentFile() != null ?
                                salida.getParentFile().getUsableSpace() : -1));
                        // A cancelled run is not reported as an error, neither to analytics nor to
                        // crash reports.
                        if (!cancelado) {
                            datos.putString("error", resumenError(error));
                            if (error != null) {
                                try {
                                    FirebaseCrashlytics boletear = FirebaseCrashlytics.getInstance();
                                    boletear.setCustomKey("video_paso", paso);
                                    boletear.recordException(error);
                                } catch (Exception ignorar) { }
                            }
                        }
                        // Every unsuccessful run logs one event: video_cancelado or video_fallo.
                        registraEvento(actividad, cancelado ? "video_cancelado" : "video_fallo", datos);
                    }
                    final boolean mostrar = exito;
                    handler.post(new Runnable() {
                        public void run() {
                            // Window flags and the dialog must be touched on the main thread,
                            // hence the post.
                            actividad.getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                            // Dismissing is skipped or its exceptions ignored when the activity is
                            // finishing or the dialog is gone.
                            try { if (dialogo != null && dialogo.isShowing() &&
                                    !actividad.isFinishing()) dialogo.dismiss(); } catch (Exception ignorar) { }
                            if (mostrar) muestraResultado(salida);
                        }
                    });
                }
            }
        }).start();
    }

    // ventana final: tamaño del video y botones para publicar, guardar y ver
    private void muestraResultado(final File salida) {
        // If the activity is finishing no dialog is shown; the video stays in the private folder.
        if (actividad.isFinishing()) return;
        float densidad = actividad.getResources().getDisplayMetrics().density;
        LinearLayout vista = new LinearLayout(actividad);
        vista.setOrientation(LinearLayout.VERTICAL);
        int lateral = (int) (22 * densidad);
        vista.setPadding(lateral, (int) (4 * densidad), lateral, (int) (4 * densidad));

        TextView resumen = new TextView(actividad);
        // Size in decimal megabytes, at least 1: 400,000 bytes rounds to 0 and shows 1; 34,100,000
        // shows 34.
        resumen.setText(actividad.getString(R.string.video_listo_mb,
                (int) Math.max(1, Math.round(salida.length() / (1000d * 1000)))) + "\n" + actividad.getString(R.string.video_se_borra_solo));
        resumen.setTextColor(0xB3FFFFFF);
        resumen.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        vista.addView(resumen);

        TextView etPublicar = new TextView(actividad);
        etPublicar.setText(R.string.video_publicar_en);
        etPublicar.setTextColor(0xFFFFFFFF);
        etPublicar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        etPublicar.setPadding(0, (int) (14 * densidad), 0, (int) (6 * densidad));
        try {
            etPublicar.setTypeface(ResourcesCompat.getFont(actividad, lib.brirora.libmidi.R.font.montserrat_medium));
        } catch (Exception ignorar) { }
        vista.addView(etPublicar);

        List botones = creaBotonesCompartir(salida);
        // Decides whether the extra retry hint is shown under the buttons.
        boolean conReels = tieneReels();
        // el botón Ver va al final
        botones.add(creaBoton(ResourcesCompat.getDrawable(actividad.getResources(), R.drawable.ui_pshd_topbar_play_peso, null),
                actividad.getString(R.string.video_ver), new View.OnClickListener() {
            public void onClick(View v) {
                registraEvento(actividad, "video_ver", new Bundle());
                actividad.startActivity(new Intent(actividad, VideoReproductor.class).putExtra("ruta_video", salida.getAbsolutePath()));
            }
        }));
        LinearLayout fila = null;
        for (int i = 0; i < botones.size(); i++) {
            // A new row starts at every third button, so 7 buttons fill rows of 3, 3 and 1.
            if (i % 3 == 0) {
                fila = new LinearLayout(actividad);
                fila.setOrientation(LinearLayout.HORIZONTAL);
                vista.addView(fila);
            }
            // tres botones por fila, con el mismo peso
            fila.addView((View) botones.get(i), new LinearLayout.LayoutParams(0, -2, 1));
        }
        // rellena la última fila
        int faltan = botones.size();
        // Empty views pad the last row so its buttons keep a third of the width: 7 becomes 9,
        // adding two spacers.
        while (faltan % 3 != 0) {
            fila.addView(new View(actividad), new LinearLayout.LayoutParams(0, 1, 1));
            faltan++;
        }

        if (conReels) {
            TextView reintento = new TextView(actividad);
            reintento.setText(R.string.video_instagram_reintento);
            reintento.setTextColor(0x99FFFFFF);
            reintento.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            reintento.setPadding(0, (int) (8 * densidad), 0, 0);
            vista.addView(reintento);
        }

        AlertDialog.Builder alerta = new AlertDialog.Builder(actividad);
        alerta.setCustomTitle(creaTitulo(actividad.getString(R.string.publicar_video)));
        ScrollView contenedor = ConstantesYBancos.desplazableGlass(actividad, vista);
        alerta.setView(contenedor);
        alerta.setNegativeButton(R.string.ok, null);
        // Only the OK button closes the result window.
        alerta.setCancelable(false);
        ConstantesYBancos.botonesALaVista(ConstantesYBancos.muestraDialogoGlass(alerta), contenedor);
    }

    // si está instalada la app de Reels (Instagram)
    boolean tieneReels() {
        // Checks the second redesSociales entry, the one whose package esAppPreferida also treats
        // as preferred.
        return primerPaqueteInstalado(actividad.getPackageManager(), redesSociales[1]) != null;
    }
}
