package brirora.drumsolohd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;
import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.NoteOff;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Collections;
import java.util.List;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.clases.utilidades.Efectos;
import brirora.clases.utilidades.MidiMappingHelper;
import brirora.drumsolohd.rock.BuildConfig;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.ControladorBanner;
import brirora.lib.iap.GestorCompras;
import brirora.lib.iap.OpcionSuscripcion;
import brirora.lib.iap.callbacks.OnResultadoCompra;
import brirora.lib.notificaciones.NotificacionEvento;
import brirora.lib.notificaciones.NotificacionHelper;
import brirora.lib.novedades.Novedades;
import brirora.lib.social.PantallaSocial;
import brirora.lib.splash.AnimationHelper;
import brirora.lib.splash.MyAnimationController;
import lib.brirora.libmidi.BleScanActivity;
import lib.brirora.libmidi.LibMIDI;

/** La pantalla principal: la batería. */
public class LivedrumsActivity extends AppCompatActivity {

    /** El splash se va cuando el logo ha rebotado y se ha visto un momento. */
    static final long DURACION_SPLASH_MS = 1500;
    static final long DURACION_FUNDIDO_MS = 400;

    Handler uiHandler = new Handler(Looper.getMainLooper());
    MyAnimationController splash;

    // La batería en directo
    /** Última posición de pad que anima una nota de la canción. */
    static int bpmSpacing = 12;
    static final long VIBRACION_MS = 20;
    static final float ESCALA_GOLPE = 0.85f;
    static final long PULSO_CALIBRACION_MS = 500;
    static final int TOQUES_CALIBRACION = 8;
    /** Filas de pads de arriba abajo, por posición (la de ConstantesYBancos.damePosicion). */
    static final int[][] FILAS_PADS = {{6, 5, 10, 12, 7}, {9, 2, 3, 11}, {1, 0, 4}};
    static final int[] IMAGENES_PADS = {R.drawable.drum_bass_estilo_estandar_vect,
            R.drawable.drum_snare_estilo_estandar_vect, R.drawable.drum_toma_estilo_estandar_vect,
            R.drawable.drum_tomb_estilo_estandar_vect, R.drawable.drum_tomc_estilo_estandar_vect,
            R.drawable.drum_hihat_estilo_estandar_vect, R.drawable.drum_crash_estilo_estandar_vect,
            R.drawable.drum_ride_estilo_estandar_vect, 0, R.drawable.drum_hihatc_estilo_estandar_vect,
            R.drawable.drum_china_estilo_estandar_vect, R.drawable.drum_cowbell_estilo_estandar_vect,
            R.drawable.drum_crashb_estilo_estandar_vect};
    MyApplication gestorTareas;
    ClaseMidi claseMidi;
    Efectos efectos;
    ClaseVolumen claseVolumen;
    Vibrator vibrador;
    SoundManager metronomo;
    int sonidoMetronomo;
    final ImageView[] pads = new ImageView[13];
    boolean flashing;
    float volumenMusica;
    boolean playing;
    ImageView volumeIcon;
    // Lo que leen las notas de una canción (MidiEventFilter)
    String songId;
    int contadorTicks;
    Object timedLesson;
    boolean cancelado;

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

        gestorTareas = (MyApplication) getApplication();
        claseVolumen = new ClaseVolumen(this);
        gestorTareas.ejecutaTask(new LivedrumsActivity$PrimeraTarea(this));
        creaPads();
        SharedPreferences preferencias = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        volumenMusica = preferencias.getFloat("volumeMusica", 1f);
        volumeIcon = findViewById(R.id.iconoVolumenMusica);
        SeekBar barraVolumen = findViewById(R.id.barraVolumenMusica);
        barraVolumen.setProgress(Math.round(volumenMusica * 100));
        barraVolumen.setOnSeekBarChangeListener(new VolumeChangeListener(this, new ImageView[]{volumeIcon}, preferencias));
        findViewById(R.id.btnReverb).setOnClickListener(v -> new AlertDialog.Builder(this).setTitle(R.string.reverb)
                .setSingleChoiceItems(R.array.tipos_reverb, preferencias.getInt("tipoReverb", 2),
                        new LivedrumsActivity$ElegirReverb(this, preferencias)).show());
        findViewById(R.id.btnLatencia).setOnClickListener(v -> abreCalibracion());
        preparaMidiYChorus();
        preparaArranque();
        preparaGrabacion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        gestorTareas.ejecutaTask(() -> {
            if (!claseMidi.isBassStarted()) claseMidi.inicializaBass();
            claseMidi.cargaFuenteToques(getSharedPreferences("Preferencias", 0).getInt("pack_guardado_bateria", 0));
            efectos = new Efectos(claseMidi.streamToques, this);
            efectos.ponTodosEfectos();
        });
    }

    @Override
    protected void onPause() {
        gestorTareas.ejecutaTask(() -> {
            claseMidi.destruyeBass();
            efectos = null;
        });
        super.onPause();
    }

    void creaPads() {
        LinearLayout bateria = findViewById(R.id.bateria);
        for (int[] fila : FILAS_PADS) {
            LinearLayout filaPads = new LinearLayout(this);
            bateria.addView(filaPads, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
            for (int posicion : fila) {
                ImageView pad = new ImageView(this);
                pad.setImageResource(IMAGENES_PADS[posicion]);
                // MapaDeToque lee el dibujo como si llenara la vista.
                pad.setScaleType(ImageView.ScaleType.FIT_XY);
                pad.setTag(ClaseVolumen.equivalentesMidi[posicion]);
                pad.setOnTouchListener(this::tocaPad);
                filaPads.addView(pad, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
                pads[posicion] = pad;
            }
        }
        // El bombo derecho es la mitad derecha del izquierdo.
        pads[8] = pads[0];
    }

    boolean tocaPad(View pad, MotionEvent evento) {
        if (evento.getActionMasked() != MotionEvent.ACTION_DOWN || claseMidi == null) return true;
        // Un toque en la parte transparente no es del pad: sigue hacia los de debajo.
        if (!MapaDeToque.esRelleno((ImageView) pad, evento.getX(), evento.getY())) return false;
        int posicion = ConstantesYBancos.damePosicion((Integer) pad.getTag());
        if (posicion == 0 && evento.getX() > pad.getWidth() / 2) posicion = 8;
        playPieceSound(posicion, 127);
        new Thread(new NoteThread(claseMidi.filtroMidi, posicion)).start();
        if (vibrador != null) vibrador.vibrate(VIBRACION_MS);
        return true;
    }

    /** Toca la pieza con el volumen que tiene guardado; vel de 1 a 127. */
    void playPieceSound(int posicion, int vel) {
        grabaNota(posicion, vel);
        claseMidi.tocaNota(posicion, vel / 127f * claseVolumen.dameVolumenInstrumento(posicion, false));
    }

    /** Las notas de lecciones y canciones suenan a la velocidad que traen. */
    int scaleVelocity(int vel) {
        return vel;
    }

    void animaImagen(int posicion, boolean animar, int retardo, boolean largo) {
        if (!animar) return;
        ImageView pad = pads[posicion];
        pad.setScaleX(ESCALA_GOLPE);
        pad.setScaleY(ESCALA_GOLPE);
        pad.animate().scaleX(1f).scaleY(1f).setStartDelay(retardo).setDuration(largo ? 300 : 120);
    }

    void cargaSonidoMetronomo() {
        metronomo = new SoundManager(this, false);
        sonidoMetronomo = metronomo.load(R.raw.metronomo);
    }

    /** Calibración: se toca el pad con cada clic del metrónomo; la mediana del desvío es la latencia. */
    void abreCalibracion() {
        View vista = View.inflate(this, R.layout.dialogo_calibracion, null);
        HandlerThread[] hilo = new HandlerThread[1];
        long[] ultimoClic = new long[1];
        Runnable clic = new Runnable() {
            @Override
            public void run() {
                ultimoClic[0] = SystemClock.uptimeMillis();
                metronomo.playClasico(sonidoMetronomo);
                new Handler(Looper.myLooper()).postDelayed(this, PULSO_CALIBRACION_MS);
            }
        };
        vista.findViewById(R.id.zonaCalibracion).setOnTouchListener(new LivedrumsTouchListener(this, new boolean[1],
                new ArrayList<Long>(), vista.findViewById(R.id.estadoCalibracion),
                vista.findViewById(R.id.tiempoCalibracion), hilo, ultimoClic, clic));
        new AlertDialog.Builder(this).setTitle(R.string.calibracion).setView(vista).setOnDismissListener(d -> {
            if (hilo[0] != null) hilo[0].quit();
        }).show();
    }

    static boolean handleCalibrationTouch(LivedrumsActivity actividad, boolean[] pulsado, ArrayList muestras,
                                          TextView estado, TextView tiempo, HandlerThread[] hilo, long[] ultimoClic,
                                          Runnable clic, View zona, MotionEvent evento) {
        if (evento.getActionMasked() != MotionEvent.ACTION_DOWN) {
            pulsado[0] = false;
            return true;
        }
        if (pulsado[0] || muestras.size() >= TOQUES_CALIBRACION) return true;
        pulsado[0] = true;
        if (hilo[0] == null) {
            // El primer toque arranca el metrónomo.
            hilo[0] = new HandlerThread("metronomo");
            hilo[0].start();
            new Handler(hilo[0].getLooper()).post(clic);
            estado.setText(R.string.calibracion_sigue);
            return true;
        }
        // Desvío respecto al clic más cercano: antes del siguiente cuenta como adelantado.
        long desvio = evento.getEventTime() - ultimoClic[0];
        if (desvio > PULSO_CALIBRACION_MS / 2) desvio -= PULSO_CALIBRACION_MS;
        muestras.add(desvio);
        tiempo.setText(actividad.getString(R.string.calibracion_ms, desvio));
        if (muestras.size() < TOQUES_CALIBRACION) return true;
        hilo[0].quit();
        Collections.sort(muestras);
        long latencia = (Long) muestras.get(TOQUES_CALIBRACION / 2);
        actividad.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit().putLong("latenciaToque", latencia).apply();
        estado.setText(actividad.getString(R.string.calibracion_hecha, latencia));
        return true;
    }

    /** El motor de sonido sobre BASS: los pads en un stream MIDI con la fuente del kit. */
    public class ClaseMidi {
        final LivedrumsActivity activity = LivedrumsActivity.this;
        final MidiEventFilter filtroMidi = new MidiEventFilter(this);
        int streamToques;
        int fuenteToques;
        int canalMidi = 1;
        /** La canción MIDI cuyas notas pasan por filtroMidi. */
        int songStream;
        /** La música de fondo. */
        int mp3Stream;

        void inicializaBass() {
            BASS.BASS_SetConfig(27, 4);
            BASS.BASS_SetConfig(53, 4);
            if (!BASS.BASS_Init(-1, 44100, 0)) return;
            BASS.BASS_Start();
        }

        boolean isBassStarted() {
            return BASS.BASS_IsStarted() != 0;
        }

        void destruyeBass() {
            if (streamToques != 0) BASS.BASS_ChannelStop(streamToques);
            if (fuenteToques != 0) {
                BASSMIDI.BASS_MIDI_FontFree(fuenteToques);
                fuenteToques = 0;
            }
            BASS.BASS_Stop();
            BASS.BASS_Free();
            streamToques = 0;
        }

        void creaStreamToques() {
            if (streamToques == 0) {
                streamToques = BASSMIDI.BASS_MIDI_StreamCreate(5, 0, 0);
                BASS.BASS_ChannelSetAttribute(streamToques, BASSMIDI.BASS_ATTRIB_MIDI_CPU, 70);
                BASS.BASS_ChannelSetAttribute(streamToques, 13, 0);
                BASS.BASS_SetConfig(66561, 10);
                int fxhandle = BASS.BASS_ChannelSetFX(streamToques, BASS.BASS_FX_VOLUME, 0);
                BASS.BASS_FX_VOLUME_PARAM volumenp = new BASS.BASS_FX_VOLUME_PARAM();
                volumenp.fTarget = ConstantesYBancos.volumenGlobalToques;
                BASS.BASS_FXSetParameters(fxhandle, volumenp);
            }
            BASS.BASS_ChannelPlay(streamToques, false);
        }

        void cargaFuenteToques(int nPreset) {
            if (fuenteToques != 0) {
                BASSMIDI.BASS_MIDI_FontFree(fuenteToques);
                fuenteToques = 0;
            }
            creaStreamToques();
            int mfont = BASSMIDI.BASS_MIDI_FontInit(new BASS.Asset(getAssets(), ConstantesYBancos.dameNombrePresetPorNumero(nPreset)), 0);
            if (mfont != 0) {
                BASSMIDI.BASS_MIDI_FontLoad(mfont, -1, -1);
                BASSMIDI.BASS_MIDI_FONTEX[] fuentes = {new BASSMIDI.BASS_MIDI_FONTEX()};
                fuentes[0].font = mfont;
                fuentes[0].spreset = -1;
                fuentes[0].sbank = -1;
                BASSMIDI.BASS_MIDI_StreamSetFonts(streamToques, fuentes, 16777217);
            }
            fuenteToques = mfont;
        }

        /** indiceNota de 0 a 13; vel de 0 a 1. */
        void tocaNota(int indiceNota, float vel) {
            int nota = ClaseVolumen.equivalentesMidi[indiceNota];
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques, canalMidi, BASSMIDI.MIDI_EVENT_NOTE, BASS.Utils.MAKEWORD(nota, (int) (vel * 127)));
        }

        /** Suelta la nota de la pieza; de golpe (sin caída) con corta. */
        void callaNota(int posicion, boolean corta) {
            int nota = ClaseVolumen.equivalentesMidi[posicion];
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques, canalMidi, BASSMIDI.MIDI_EVENT_NOTE, BASS.Utils.MAKEWORD(nota, corta ? 255 : 0));
        }

        void ponVolumenMusica(float volumen) {
            BASS.BASS_ChannelSetAttribute(mp3Stream, BASS.BASS_ATTRIB_VOL, volumen);
        }
    }

    /** Botones de MIDI por Bluetooth, su ayuda y el chorus; las notas del kit llegan a onBleMidiNoteOn. */
    void preparaMidiYChorus() {
        findViewById(R.id.btnMidi).setOnClickListener(v -> startActivity(new Intent(this, BleScanActivity.class)));
        findViewById(R.id.btnAyudaMidi).setOnClickListener(v -> startActivity(new Intent(this, AyudaMidi.class)));
        findViewById(R.id.btnChorus).setOnClickListener(v -> startActivity(new Intent(this, Chorus.class)));
        LibMIDI.getInstance().setReceptorNotas(this::onBleMidiNoteOn);
    }

    /** Cada nota (note-on, velocidad > 0) del kit MIDI por Bluetooth llega aquí, en el hilo principal; su pad ha de sonar y animarse como con un toque. */
    public void onBleMidiNoteOn(int nota, int velocidad) {
        int posicion = MidiMappingHelper.getInstance(this).damePad(nota);
        if (posicion < 0 || claseMidi == null) return;
        playPieceSound(posicion, velocidad);
        new Thread(new NoteThread(claseMidi.filtroMidi, posicion)).start();
    }

    // ---- Compras, anuncios y consentimiento ----

    /** La pantalla se está yendo: al acabar de arrancar los anuncios ya no se pone el banner. */
    boolean saliendo;
    ControladorBanner banner;

    /** Los anuncios ya se pueden pedir: el banner va abajo de la pantalla y sigue su ciclo de vida. */
    void trasArrancarAnuncios() {
        banner = GestorAnuncios.get().nuevoBanner();
        banner.attach(findViewById(R.id.contenedor_banner), this);
        getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                GestorAnuncios.get().setEligiendoArchivos(false);
                banner.resume();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                banner.pause();
            }

            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                banner.destroy();
            }
        });
    }

    /** Vuelve a preguntar el consentimiento de los anuncios. */
    public void pideConsentimiento() {
        GestorAnuncios.get().consentimiento().revisa(this);
    }

    /** La tienda: premium, los planes de la suscripción de canciones, restaurar y gestionar la suscripción. */
    void abreTienda(String origen) {
        GestorCompras compras = GestorCompras.get();
        compras.ataListenersA(this);
        compras.setOnResultadoCompra(new OnResultadoCompra() {
            @Override
            public void onCompletada(String idProducto) {
                if (MyApplication.SUSCRIPCION_CANCIONES.equals(idProducto))
                    getSharedPreferences("Preferencias", MODE_PRIVATE).edit().putBoolean("bienvenida_suscripcion_pendiente", true).apply();
                else if (banner != null) banner.destroy();
            }

            @Override
            public void onPendiente(String idProducto) {
                Toast.makeText(LivedrumsActivity.this, R.string.compra_pendiente, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelada() {
            }

            @Override
            public void onError(int codigo, int subcodigo, String mensaje) {
                ConstantesYBancos.muestraAvisoCompraSinRespuesta(LivedrumsActivity.this);
            }
        });
        compras.pidePrecios();
        List<String> textos = new ArrayList<>();
        List<Runnable> acciones = new ArrayList<>();
        if (!compras.esPremium()) {
            textos.add(conPrecio(R.string.tienda_con_todo, compras.precio()));
            acciones.add(() -> compras.compraPremium(this));
        }
        if (MyApplication.suscrito(this)) {
            textos.add(getString(R.string.tienda_gestionar_suscripcion));
            acciones.add(() -> {
                if (!compras.abreGestionSuscripcion(this, MyApplication.SUSCRIPCION_CANCIONES))
                    ConstantesYBancos.muestraAvisoCompraSinRespuesta(this, 3);
            });
        } else {
            List<OpcionSuscripcion> planes = compras.opciones(MyApplication.SUSCRIPCION_CANCIONES);
            for (OpcionSuscripcion plan : planes) {
                textos.add(conPrecio(R.string.tienda_suscripcion, plan.getPrecio()));
                acciones.add(() -> compras.compra(this, plan));
            }
            if (planes.isEmpty()) {
                textos.add(conPrecio(R.string.tienda_suscripcion, compras.precio(MyApplication.SUSCRIPCION_CANCIONES)));
                acciones.add(() -> compras.compra(this, MyApplication.SUSCRIPCION_CANCIONES));
            }
        }
        textos.add(getString(R.string.iap_restaurar_compra));
        acciones.add(() -> {
            compras.refresca();
            compras.compruebaCompras(resultado -> {
                if (resultado == 2) ConstantesYBancos.muestraAvisoCompraSinRespuesta(this);
                else Toast.makeText(this, resultado == 0 ? R.string.iap_compra_restaurada : R.string.tienda_sin_compras, Toast.LENGTH_LONG).show();
            });
        });
        ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(this).setTitle(R.string.tienda_titulo)
                .setItems(textos.toArray(new String[0]), (dialogo, cual) -> acciones.get(cual).run()));
    }

    private String conPrecio(int texto, String precio) {
        return precio.isEmpty() ? getString(texto) : getString(texto) + " · " + precio;
    }

    /** Lo que la lista de canciones, demos y sesiones pide al volver: la tienda o el consentimiento. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("pedir_vip", false)) abreTienda("pedir_vip");
            else if (data.getBooleanExtra("pide_suscripcion", false)) abreTienda(data.getStringExtra("origen_suscripcion"));
            else if (data.getBooleanExtra(ConstantesYBancos.claveDialogoPersonalizado, false)) pideConsentimiento();
        }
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
        avisos.setPremium(MyApplication.conTodo(getSharedPreferences("Preferencias", MODE_PRIVATE)));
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

    // ---- Grabar sesiones: lo tocado va a files/<nombre>.mid, y la música de fondo a <nombre>.cancion ----

    /** Negra a 120 por minuto con 480 ticks: un tick son 500/480 ms. La nota grabada dura una corchea. */
    static final int RESOLUCION_GRABACION = 480;
    static final int TEMPO_GRABACION = 500000;
    static final int TICKS_NOTA_GRABADA = 240;
    /** El interruptor de grabar; la carga (SongLoadTask) deja en cancionGrabacion y cacheFile la música sobre la que se toca. */
    ToggleButton segundoInterruptor;
    CancionDeGrabacion cancionGrabacion;
    File cacheFile;
    MidiTrack pistaGrabada;
    long inicioGrabacion;
    /** La música que sonaba al empezar a grabar (null sin música) y en qué segundo suyo empezó. */
    CancionDeGrabacion musicaGrabacion;
    double desfaseGrabacion;

    void preparaGrabacion() {
        segundoInterruptor = findViewById(R.id.interruptorGrabar);
        segundoInterruptor.setOnCheckedChangeListener((boton, grabar) -> {
            if (grabar) empiezaGrabacion();
            else terminaGrabacion();
        });
    }

    /** Desde ahora; la música de fondo que suena marca en qué segundo suyo empieza la sesión. */
    void empiezaGrabacion() {
        int musica = claseMidi == null ? 0 : claseMidi.mp3Stream;
        musicaGrabacion = musica == 0 ? null : cancionGrabacion;
        desfaseGrabacion = musica == 0 ? 0 : BASS.BASS_ChannelBytes2Seconds(musica, BASS.BASS_ChannelGetPosition(musica, BASS.BASS_POS_BYTE));
        inicioGrabacion = SystemClock.uptimeMillis();
        pistaGrabada = new MidiTrack();
    }

    /** Cada pieza que suena mientras se graba: su nota en el canal 9 (percusión) y su fin. */
    void grabaNota(int posicion, int vel) {
        MidiTrack pista = pistaGrabada;
        if (pista == null) return;
        long tick = (SystemClock.uptimeMillis() - inicioGrabacion) * 1000 * RESOLUCION_GRABACION / TEMPO_GRABACION;
        byte nota = (byte) ClaseVolumen.equivalentesMidi[posicion];
        synchronized (pista) {
            pista.insertEvent(new NoteOn(tick, new byte[]{(byte) 0x99, nota, (byte) vel}));
            pista.insertEvent(new NoteOff(tick + TICKS_NOTA_GRABADA, new byte[]{(byte) 0x89, nota, 0}));
        }
    }

    /** Guarda lo grabado (si se tocó algo) como sesión: pista 0 el tempo, pista 1 la percusión. */
    void terminaGrabacion() {
        MidiTrack pista = pistaGrabada;
        pistaGrabada = null;
        if (pista == null || pista.getEvents().isEmpty()) return;
        String nombre = "sesion_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        MidiTrack tempo = new MidiTrack();
        tempo.insertEvent(new Tempo(0, new byte[]{(byte) 0xFF, 0x51, 3, (byte) (TEMPO_GRABACION >> 16),
                (byte) (TEMPO_GRABACION >> 8), (byte) TEMPO_GRABACION}));
        try {
            synchronized (pista) {
                new MidiFile(RESOLUCION_GRABACION, Arrays.asList(tempo, pista)).writeToFile(new File(getFilesDir(), nombre + ".mid"));
            }
            guardaCancionDeGrabacion(nombre);
            Toast.makeText(this, getString(R.string.sesion_guardada, nombre), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    /** Si se grabó sobre música de fondo, la sesión la guarda (un audio, copiado) con el segundo en que empezó a grabarse. */
    void guardaCancionDeGrabacion(String sesion) throws IOException {
        CancionDeGrabacion cancion = musicaGrabacion;
        if (cancion == null) return;
        String fichero = CancionDeGrabacion.TIPO_AUDIO.equals(cancion.tipo) ? CancionDeGrabacion.copiaAudio(this, cacheFile) : cancion.fichero;
        new CancionDeGrabacion(cancion.tipo, fichero, cancion.nombre, desfaseGrabacion).guarda(this, sesion);
    }
}
