package brirora.drumsolohd;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Point;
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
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
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.meta.Tempo;
import com.squareup.picasso.Picasso;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;
import com.solvivik.mid.event.NoteOff;
import com.solvivik.mid.event.NoteOn;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Collections;
import java.util.List;

import brirora.clases.utilidades.ClaseSonidosCustom;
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
import brirora.lib.selectorinstrumento.ParametrosInstrumentos;
import brirora.lib.selectorinstrumento.SelectorInstrumento;
import brirora.lib.social.PantallaSocial;
import brirora.lib.splash.AnimationHelper;
import brirora.lib.splash.MyAnimationController;
import lib.brirora.libmidi.BleScanActivity;
import lib.brirora.libmidi.LibMIDI;
import lib.brirora.libseparador.Separador;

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
    /** Orden de dibujo de los pads, el del editor (MoverInstrumentos.createPadViews): los de encima, al final. */
    static final int[] ORDEN_PADS = {0, 1, 2, 3, 4, 11, 9, 5, 6, 7, 10, 12};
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
    int contadorTicks = -1;
    LeccionATiempo timedLesson;
    boolean cancelado;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livedrums);
        // Los videos de sesiones de más de un día se borran al abrir.
        VideoPublicador.limpiaPrivadosAlAbrir(this);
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
        preparaListas();
        preparaKit();
        preparaGrabacion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        enPrimerPlano = true;
        if (accionPendiente != null && !pantallaOcupada) uiHandler.post(sacaAccionPendiente());
        // Al volver del editor o del selector de kits: lo que hayan guardado (y los sonidos propios que carga la tarea).
        actualizaTambores();
        gestorTareas.ejecutaTask(() -> {
            if (!claseMidi.isBassStarted()) claseMidi.inicializaBass();
            claseMidi.cargaFuenteToques(getSharedPreferences("Preferencias", 0).getInt("pack_guardado_bateria", 0));
            efectos = new Efectos(claseMidi.streamToques, this);
            efectos.ponTodosEfectos();
            for (int i = 0; i < sonidos.length; i++)
                if (!sonidos[i].isEmpty()) claseMidi.cargaSonidoExterno(i, sonidos[i]);
        });
    }

    @Override
    protected void onPause() {
        enPrimerPlano = false;
        if (leccion != null) terminaLeccion(false);
        gestorTareas.ejecutaTask(() -> {
            claseMidi.destruyeBass();
            efectos = null;
        });
        super.onPause();
    }

    /** Los pads; su sitio, tamaño e imagen los pone actualizaTambores. */
    void creaPads() {
        RelativeLayout bateria = findViewById(R.id.bateria);
        for (int posicion : ORDEN_PADS) {
            ImageView pad = new ImageView(this);
            // MapaDeToque lee el dibujo como si llenara la vista.
            pad.setScaleType(ImageView.ScaleType.FIT_XY);
            pad.setTag(ClaseVolumen.equivalentesMidi[posicion]);
            pad.setOnTouchListener(this::tocaPad);
            bateria.addView(pad);
            pads[posicion] = pad;
        }
        // El bombo derecho es la mitad derecha del izquierdo.
        pads[8] = pads[0];
        // Se vuelven a colocar cada vez que cambia el alto de la pantalla.
        bateria.addOnLayoutChangeListener((v, izq, arriba, der, abajo, izqAntes, arribaAntes, derAntes, abajoAntes) -> {
            if (abajo - arriba != abajoAntes - arribaAntes) v.post(this::actualizaTambores);
        });
    }

    boolean tocaPad(View pad, MotionEvent evento) {
        if (evento.getActionMasked() != MotionEvent.ACTION_DOWN || claseMidi == null) return true;
        // Un toque en la parte transparente no es del pad: sigue hacia los de debajo.
        if (!MapaDeToque.esRelleno((ImageView) pad, evento.getX(), evento.getY())) return false;
        int posicion = ConstantesYBancos.damePosicion((Integer) pad.getTag());
        if (posicion == 0 && evento.getX() > pad.getWidth() / 2) posicion = 8;
        playPieceSound(posicion, 127);
        golpeLeccion(posicion);
        new Thread(new NoteThread(claseMidi.filtroMidi, posicion)).start();
        if (vibrador != null) vibrador.vibrate(VIBRACION_MS);
        return true;
    }

    /** Toca la pieza con el volumen que tiene guardado; vel de 1 a 127. */
    void playPieceSound(int posicion, int vel) {
        grabaNota(posicion, vel);
        float volumen = vel / 127f * claseVolumen.dameVolumenInstrumento(posicion, false);
        // Con un sonido propio (del editor) suena ese.
        if (!sonidos[posicion].isEmpty()) claseMidi.tocaStreamExterno(posicion, volumen);
        else claseMidi.tocaNota(posicion, volumen);
    }

    /** Las notas de lecciones y canciones suenan a la velocidad que traen; en memoria (libre en las canciones) la guía calla. */
    int scaleVelocity(int vel) {
        return leccion != null && modoLeccion == 3 ? 0 : vel;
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
            for (int i = 0; i < streamsExternos.length; i++) {
                BASS.BASS_StreamFree(streamsExternos[i]);
                streamsExternos[i] = 0;
            }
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
            BASS.BASS_ChannelSetAttribute(cancionSesion, BASS.BASS_ATTRIB_VOL, volumen);
        }

        // ---- La música de las listas: demos, canciones y sesiones (MIDI), estilos y audios ----

        /** La música de fondo se repite (un estilo); si no, al acabar se apagan los interruptores. */
        boolean filterEnabled;
        /** La pista de fondo de una sesión o canción; si su desfase es negativo, espera esos segundos a empezar. */
        int cancionSesion;
        double desfaseSesion;

        /** Una demo o canción (esMidi) o una sesión grabada (en files); sus notas suenan en los pads por filtroMidi. */
        void iniciaStreamFichero(String nombre, boolean esMidi, boolean sigueMusica) {
            BASS.BASS_StreamFree(songStream);
            if (!sigueMusica) quitaMusica();
            if (!esMidi) songStream = BASSMIDI.BASS_MIDI_StreamCreateFile(new File(getFilesDir(), nombre).getPath(), 0, 0, 0, 0);
            else if (Canciones.esCancion(nombre))
                songStream = BASSMIDI.BASS_MIDI_StreamCreateFile(Canciones.midi(LivedrumsActivity.this, Canciones.idDe(nombre)).getPath(), 0, 0, 0, 0);
            else songStream = BASSMIDI.BASS_MIDI_StreamCreateFile(new BASS.Asset(getAssets(), carpetaDemo(nombre) + nombre), 0, 0, 0, 0);
            BASSMIDI.BASS_MIDI_StreamSetFilter(songStream, false, filtroMidi, null);
            BASS.BASS_ChannelSetSync(songStream, BASS.BASS_SYNC_END, 0, new LoopSyncProc(this), null);
            BASS.BASS_ChannelPlay(songStream, true);
            if (cancionSesion != 0)
                uiHandler.postDelayed(() -> BASS.BASS_ChannelPlay(cancionSesion, false), (long) (-desfaseSesion * 1000));
        }

        /** Las demos gratis están en music/, las premium en musicpremium/. */
        String carpetaDemo(String nombre) {
            try {
                return Arrays.asList(getAssets().list("music")).contains(nombre) ? "music/" : "musicpremium/";
            } catch (IOException e) {
                return "music/";
            }
        }

        /** Un audio elegido (su ruta) o un estilo (de los assets, premium o no) como música de fondo; el estilo se repite. */
        void iniciaStreamMp3(String nombre, boolean estilo, boolean premium) {
            quitaMusica();
            BASS.BASS_StreamFree(songStream);
            songStream = 0;
            paraCancionDeSesion();
            mp3Stream = estilo ? BASS.BASS_StreamCreateFile(new BASS.Asset(getAssets(), (premium ? "stylespremium/" : "styles/") + nombre), 0, 0, 0)
                    : BASS.BASS_StreamCreateFile(nombre, 0, 0, 0);
            filterEnabled = estilo;
            BASS.BASS_ChannelSetAttribute(mp3Stream, BASS.BASS_ATTRIB_VOL, volumenMusica);
            BASS.BASS_ChannelSetSync(mp3Stream, BASS.BASS_SYNC_END, 0, new LoopSyncProc(this), null);
            BASS.BASS_ChannelPlay(mp3Stream, true);
        }

        void quitaMusica() {
            BASS.BASS_StreamFree(mp3Stream);
            mp3Stream = 0;
            filterEnabled = false;
        }

        /** Segundos de la canción MIDI, a su velocidad. */
        double dameDuracionInicial() {
            return BASS.BASS_ChannelBytes2Seconds(songStream, BASS.BASS_ChannelGetLength(songStream, BASS.BASS_POS_BYTE));
        }

        double dameDuracionInicialMP3() {
            return BASS.BASS_ChannelBytes2Seconds(mp3Stream, BASS.BASS_ChannelGetLength(mp3Stream, BASS.BASS_POS_BYTE));
        }

        long dameDuracionTicks() {
            return BASS.BASS_ChannelGetLength(songStream, BASSMIDI.BASS_POS_MIDI_TICK);
        }

        /** La pista de fondo de la sesión: empieza en su desfase, con el volumen de la música, y suena con el MIDI. */
        boolean preparaCancionDeSesion(CancionDeGrabacion cancion, float velocidad) {
            cancionSesion = cancion.creaStream(LivedrumsActivity.this, 0);
            if (cancionSesion == 0) return false;
            // El estilo se repite bajo los golpes, como mientras se grabó; un audio no.
            if (CancionDeGrabacion.TIPO_ESTILO.equals(cancion.tipo))
                BASS.BASS_ChannelSetSync(cancionSesion, BASS.BASS_SYNC_END, 0, (sync, canal, dato, usuario) -> BASS.BASS_ChannelSetPosition(canal, 0, 0), null);
            BASS.BASS_ChannelSetPosition(cancionSesion, BASS.BASS_ChannelSeconds2Bytes(cancionSesion, cancion.desfase), BASS.BASS_POS_BYTE);
            BASS.BASS_ChannelSetAttribute(cancionSesion, BASS.BASS_ATTRIB_VOL, volumenMusica);
            return true;
        }

        void paraCancionDeSesion() {
            BASS.BASS_StreamFree(cancionSesion);
            cancionSesion = 0;
            desfaseSesion = 0;
        }

        /** 1 es la velocidad escrita en el MIDI. */
        void ponVelocidad(float velocidad) {
            BASS.BASS_ChannelSetAttribute(songStream, BASSMIDI.BASS_ATTRIB_MIDI_SPEED, velocidad);
        }

        /** El interruptor de tocar sigue o para lo cargado. */
        void tocaMusica(boolean tocar) {
            for (int stream : new int[]{songStream, mp3Stream, cancionSesion})
                if (tocar) BASS.BASS_ChannelPlay(stream, false);
                else BASS.BASS_ChannelStop(stream);
        }

        /** Los sonidos propios de los pads (los que da el editor), por posición. */
        final int[] streamsExternos = new int[13];

        void cargaSonidoExterno(int nSonido, String ruta) {
            BASS.BASS_ChannelStop(streamsExternos[nSonido]);
            BASS.BASS_StreamFree(streamsExternos[nSonido]);
            streamsExternos[nSonido] = BASS.BASS_StreamCreateFile(ruta, 0, 0, 0);
            int fx = BASS.BASS_ChannelSetFX(streamsExternos[nSonido], BASS.BASS_FX_VOLUME, 0);
            BASS.BASS_FX_VOLUME_PARAM volumenp = new BASS.BASS_FX_VOLUME_PARAM();
            volumenp.fTarget = ConstantesYBancos.volumenGlobalToques;
            BASS.BASS_FXSetParameters(fx, volumenp);
        }

        /** Un golpe que llega mientras suena vuelve a empezar el sonido. */
        void tocaStreamExterno(int nSonido, float vel) {
            BASS.BASS_ChannelSetAttribute(streamsExternos[nSonido], BASS.BASS_ATTRIB_VOL, vel);
            if (BASS.BASS_ChannelIsActive(streamsExternos[nSonido]) == 0) BASS.BASS_ChannelPlay(streamsExternos[nSonido], false);
            else BASS.BASS_ChannelSetPosition(streamsExternos[nSonido], 0, 0);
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
        golpeLeccion(posicion);
        // Como en MidiEventFilter: solo las piezas con pad se animan.
        if (posicion <= bpmSpacing) new Thread(new NoteThread(claseMidi.filtroMidi, posicion)).start();
    }

    // ---- Compras, anuncios y consentimiento ----

    /** La pantalla se está yendo: al acabar de arrancar los anuncios ya no se pone el banner. */
    boolean saliendo;
    ControladorBanner banner;

    /** Los anuncios ya se pueden pedir: el banner va en su franja de arriba y sigue su ciclo de vida. */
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

    /** Vuelve a preguntar el consentimiento de los anuncios; contestado, el banner se pide otra vez, como al arrancar. */
    public void pideConsentimiento() {
        GestorAnuncios.get().consentimiento().revisa(this, () -> {
            if (banner != null) banner.attach(findViewById(R.id.contenedor_banner), this);
        });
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

    /** Lo que la lista de canciones, demos y sesiones pide al volver: la tienda, el consentimiento o tocar lo elegido. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            if (data.getBooleanExtra("pedir_vip", false)) abreTienda("pedir_vip");
            else if (data.getBooleanExtra("pide_suscripcion", false)) abreTienda(data.getStringExtra("origen_suscripcion"));
            else if (data.getBooleanExtra(ConstantesYBancos.claveDialogoPersonalizado, false)) pideConsentimiento();
            else if (data.getBooleanExtra("quitar_bateria", false)) quitaBateria(data);
            else if (data.getBooleanExtra("cancion_guardada", false))
                abreLeccion(Canciones.PREFIJO + data.getStringExtra("cancion_id"), false, data.getStringExtra("nombre_real_ui"));
            else if (data.hasExtra("cancion_prueba")) pruebaCancion(data.getStringExtra("cancion_prueba"));
            else if (data.getBooleanExtra("modo_leccion", false)) leccionDeDemo(data);
            else if (data.hasExtra("codigo")) cargaArchivo(data.getIntExtra("codigo", requestCode), data);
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

    // ---- Listas para tocar encima (ListadoPlayParaFragmentos) y su reproducción ----

    static final int PIDE_LISTADO = 2310;
    /** Los interruptores que apaga el final de la música: el de tocar y el de grabar (llega con la grabación). */
    ToggleButton primerInterruptor, segundoInterruptor;
    View rewindButton;
    TextView headerText, mp3Duration;
    ProgressBar topBar;
    /** Lo que deja la carga (DelayedSongLoader): duración (segundos de audio o ms de MIDI), audio o MIDI cargado, ticks. */
    double duracionMs;
    boolean estadoX, autoPlay;
    long archiveDuration;
    /** Con qué se graba encima: el estilo o el audio cargado (y la copia de ese audio). */
    CancionDeGrabacion cancionGrabacion;
    File cacheFile;
    int streamBarra;

    /** Transporte: tocar o parar, rebobinar la música de fondo, y el botón de las listas. */
    void preparaListas() {
        primerInterruptor = findViewById(R.id.interruptorTocar);
        rewindButton = findViewById(R.id.botonRebobinar);
        headerText = findViewById(R.id.tituloCancion);
        mp3Duration = findViewById(R.id.duracionCancion);
        topBar = findViewById(R.id.barraCancion);
        primerInterruptor.setOnClickListener(v -> {
            boolean tocar = primerInterruptor.isChecked();
            gestorTareas.ejecutaTask(() -> claseMidi.tocaMusica(tocar));
        });
        rewindButton.setOnClickListener(v -> gestorTareas.ejecutaTask(() ->
                BASS.BASS_ChannelSetPosition(claseMidi.mp3Stream, 0, BASS.BASS_POS_BYTE)));
        findViewById(R.id.btnListas).setOnClickListener(v ->
                startActivityForResult(new Intent(this, ListadoPlayParaFragmentos.class), PIDE_LISTADO));
    }

    /** Lo elegido en las listas (nombre_archivo con su código: 2311 sesión, 2312 audio, 2313 demo, 2320 estilo) se carga y suena. */
    void cargaArchivo(int codigo, Intent data) {
        getSharedPreferences("Preferencias", MODE_PRIVATE).edit()
                .putString("nombre_archivo_reproducir", data.getStringExtra("nombre_archivo")).apply();
        // Una lección que acabó deja la guía callada.
        cancelado = false;
        gestorTareas.ejecutaTask(new DelayedSongLoader(this, codigo, data, false));
    }

    /** El icono de lección de una demo (modo_leccion): la lección de esa demo. */
    void leccionDeDemo(Intent data) {
        String demo = data.getStringExtra("nombre_archivo");
        abreLeccion(demo, data.getBooleanExtra("demo_premium", false), demo);
    }

    /** La velocidad de un fichero: la de las preferencias, pues ninguno guarda la suya. */
    float songSpeedOrDefault(String fichero, boolean esCancion, float porDefecto) {
        return porDefecto;
    }

    /** Al acabar la música (LoopSyncProc) los interruptores activos se apagan como si se pulsaran. */
    void clickActiveToggles() {
        if (primerInterruptor.isChecked()) primerInterruptor.performClick();
        if (segundoInterruptor.isChecked()) segundoInterruptor.performClick();
    }

    /** La barra sigue al audio (startSongTimer) o al MIDI (startTickProgress) cargado. */
    void startSongTimer() {
        sigueBarra(claseMidi.mp3Stream);
    }

    void startTickProgress() {
        sigueBarra(claseMidi.songStream);
    }

    void sigueBarra(int stream) {
        streamBarra = stream;
        uiHandler.removeCallbacks(avanceBarra);
        uiHandler.post(avanceBarra);
    }

    final Runnable avanceBarra = new Runnable() {
        @Override
        public void run() {
            long largo = BASS.BASS_ChannelGetLength(streamBarra, BASS.BASS_POS_BYTE);
            if (largo > 0) topBar.setProgress((int) (topBar.getMax() * BASS.BASS_ChannelGetPosition(streamBarra, BASS.BASS_POS_BYTE) / largo));
            if (!isDestroyed()) uiHandler.postDelayed(this, 250);
        }
    };

    // ---- Lecciones: el juez de pasos (aprender) o a tiempo (lento, normal, memoria) ----

    static final float TEMPO_LENTO = 0.75f;
    /** Lo que el anillo se adelanta a su nota, y la cuenta antes de la primera. */
    static final long ANTICIPO_MS = 1500;
    /** En aprender el anillo del paso se queda hasta el golpe. */
    static final long PULSO_FIJO_MS = 3600000;
    Leccion leccion;
    int modoLeccion;
    boolean premiumLeccion;
    long inicioLeccion;
    long latenciaLeccion;
    int siguientePulso;
    PulseOverlayView capaPulsos;
    final List<PulseOverlayView.PulseState> pulsos = new ArrayList<>();
    final Runnable arrancaGuia = () -> BASS.BASS_ChannelPlay(claseMidi.songStream, true);

    /** El diálogo de la lección (una demo por su fichero, una canción por "cancion:"+id): cada modo con sus estrellas y su récord. */
    public void abreLeccion(String clave, boolean premium, String nombre) {
        boolean cancion = Canciones.esCancion(clave);
        int[] modos = cancion ? new int[]{2, 3} : new int[]{0, 1, 2, 3};
        String[] filas = new String[modos.length];
        for (int i = 0; i < modos.length; i++)
            filas[i] = getString(R.string.leccion_modo_linea, LessonViews.modeLabel(this, modos[i], cancion),
                    Leccion.estrellasModo(this, clave, modos[i]), Leccion.record(this, clave, modos[i]) / 1000);
        new AlertDialog.Builder(this).setTitle(nombre).setItems(filas,
                (dialogo, cual) -> empiezaLeccion(clave, premium, modos[cual], LessonViews.modeLabel(this, modos[cual], cancion))).show();
    }

    void empiezaLeccion(String clave, boolean premium, int modo, String etiqueta) {
        if (leccion != null) terminaLeccion(false);
        String ruta = Canciones.esCancion(clave) ? clave : (premium ? "musicpremium/" : "music/") + clave;
        float tempo = modo == 1 ? TEMPO_LENTO : 1f;
        try {
            leccion = new Leccion(this, ruta);
            if (modo > 0) creaGuia(ruta, tempo);
        } catch (IOException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            leccion = null;
            return;
        }
        modoLeccion = modo;
        pantallaOcupada = true;
        premiumLeccion = premium;
        songId = Canciones.esCancion(clave) ? Canciones.idDe(clave) : null;
        contadorTicks = leccion.crashParaVer();
        cancelado = false;
        latenciaLeccion = getSharedPreferences("Preferencias", MODE_PRIVATE).getLong("latenciaToque", 0);
        inicioLeccion = SystemClock.uptimeMillis() + ANTICIPO_MS;
        siguientePulso = 0;
        if (capaPulsos == null) {
            capaPulsos = new PulseOverlayView(this);
            ((ViewGroup) findViewById(R.id.principal)).addView(capaPulsos);
        }
        Bundle datos = AnaliticaLecciones.parametrosEvento(this, leccion.fichero(), modo, premium);
        datos.putLong("intento", AnaliticaLecciones.sumaIntento(this, leccion.fichero(), modo));
        AnaliticaLecciones.registraEvento(this, "leccion_empieza", datos);
        findViewById(R.id.barraLeccion).setVisibility(View.VISIBLE);
        findViewById(R.id.btnPararLeccion).setOnClickListener(v -> terminaLeccion(false));
        if (modo == 0) {
            marcaPaso();
            return;
        }
        timedLesson = new LeccionATiempo(leccion, tempo, null, true);
        muestraEstado(etiqueta);
        uiHandler.postAtTime(arrancaGuia, inicioLeccion);
        uiHandler.post(relojLeccion);
    }

    /** La guía de los modos a tiempo: el MIDI de la lección al tempo del modo, que suena por filtroMidi. */
    void creaGuia(String ruta, float tempo) throws IOException {
        InputStream entrada = Leccion.abrirFlujo(this, ruta);
        MidiFile midi = new MidiFile(entrada);
        entrada.close();
        boolean tempoInicial = false;
        for (MidiTrack pista : midi.getTracks())
            for (MidiEvent evento : new ArrayList<>(pista.getEvents()))
                if (evento instanceof Tempo) {
                    tempoInicial |= evento.getTick() == 0;
                    pista.getEvents().remove(evento);
                    pista.insertEvent(tempoMidi(evento.getTick(), ((Tempo) evento).getMpqn() / tempo));
                }
        if (!tempoInicial) midi.getTracks().get(0).insertEvent(tempoMidi(0, 500000 / tempo));
        File guia = new File(getCacheDir(), "leccion.mid");
        midi.writeToFile(guia);
        BASS.BASS_StreamFree(claseMidi.songStream);
        claseMidi.songStream = BASSMIDI.BASS_MIDI_StreamCreateFile(guia.getPath(), 0, 0, 0, 0);
        BASSMIDI.BASS_MIDI_StreamSetFilter(claseMidi.songStream, false, claseMidi.filtroMidi, null);
    }

    static Tempo tempoMidi(long tick, float mpqn) {
        int m = Math.round(mpqn);
        return new Tempo(tick, new byte[]{(byte) 0xFF, 0x51, 3, (byte) (m >> 16), (byte) (m >> 8), (byte) m});
    }

    /** Cada momento de una lección a tiempo: notas pasadas sin golpe, anillos de las que vienen (menos en memoria) y el final. */
    final Runnable relojLeccion = new Runnable() {
        @Override
        public void run() {
            long ahora = SystemClock.uptimeMillis(), t = ahora - inicioLeccion - latenciaLeccion;
            LeccionATiempo juez = timedLesson;
            if (juez.caducados(t) > 0) muestraEstado(getResources().getStringArray(R.array.leccion_juicios)[3]);
            for (; siguientePulso < juez.esperados() && juez.msDe(siguientePulso) <= t + ANTICIPO_MS; siguientePulso++)
                if (modoLeccion != 3) ponPulso(juez.piezaDe(siguientePulso), inicioLeccion + juez.msDe(siguientePulso),
                        juez.ventanaDe(siguientePulso), juez.perfectoDe(siguientePulso));
            pulsos.removeIf(p -> p.peakTime + p.holdDuration < ahora && quitaPulso(p));
            if (t > juez.finMs() + 2 * LeccionATiempo.VENTANA_ULTIMA_MS) terminaLeccion(true);
            else uiHandler.postDelayed(this, 20);
        }
    };

    /** Un golpe del usuario (pad o kit MIDI) va al juez de la lección en curso. */
    void golpeLeccion(int posicion) {
        if (leccion == null) return;
        // Como en Leccion: el bombo derecho cuenta como el bombo y la pieza 13 como la caja.
        int pieza = posicion == 8 ? 0 : posicion == 13 ? 1 : posicion;
        String[] juicios = getResources().getStringArray(R.array.leccion_juicios);
        if (timedLesson != null) {
            LeccionATiempo.Golpe golpe = timedLesson.golpea(pieza, SystemClock.uptimeMillis() - inicioLeccion - latenciaLeccion);
            if (golpe != LeccionATiempo.Golpe.FALLO) {
                long pico = inicioLeccion + timedLesson.msDe(timedLesson.ultimoAcertado());
                pulsos.removeIf(p -> p.slot == pieza && p.peakTime == pico && quitaPulso(p));
            }
            muestraEstado(juicios[golpe.ordinal()]);
            return;
        }
        Leccion.Resultado resultado = leccion.golpea(pieza);
        if (resultado == Leccion.Resultado.LECCION_TERMINADA) terminaLeccion(true);
        else if (resultado == Leccion.Resultado.PASO_COMPLETO) marcaPaso();
        else if (resultado == Leccion.Resultado.FALTA_ALGUNA) pulsos.removeIf(p -> p.slot == pieza && quitaPulso(p));
        else if (resultado == Leccion.Resultado.NO_ES_ESTA) muestraEstado(juicios[3]);
    }

    /** Aprender: un anillo en cada pad del paso que toca. */
    void marcaPaso() {
        pulsos.removeIf(this::quitaPulso);
        long ahora = SystemClock.uptimeMillis();
        for (int pieza : leccion.pasoActual().piezas) ponPulso(pieza, ahora, PULSO_FIJO_MS, LeccionATiempo.PERFECTO_MS);
        muestraEstado(getString(R.string.leccion_paso, leccion.indicePasoActual() + 1, leccion.numeroPasos()));
    }

    void muestraEstado(String texto) {
        int puntos = timedLesson != null ? timedLesson.puntos() : leccion.puntosAprender();
        ((TextView) findViewById(R.id.estadoLeccion)).setText(getString(R.string.leccion_marcador, texto, puntos / 1000));
    }

    void ponPulso(int pieza, long pico, long ventana, long perfecto) {
        View pad = pads[pieza];
        // El centro del pad colocado, sin la escala de la animación del golpe.
        int[] enBateria = new int[2], enCapa = new int[2];
        ((View) pad.getParent()).getLocationInWindow(enBateria);
        capaPulsos.getLocationInWindow(enCapa);
        PulseOverlayView.PulseState pulso = new PulseOverlayView.PulseState();
        pulso.centerX = enBateria[0] - enCapa[0] + pad.getLeft() + pad.getWidth() / 2f;
        pulso.centerY = enBateria[1] - enCapa[1] + pad.getTop() + pad.getHeight() / 2f;
        pulso.radius = Math.min(pad.getWidth(), pad.getHeight()) / 2f;
        pulso.startTime = pico - ANTICIPO_MS;
        pulso.peakTime = pico;
        pulso.holdDuration = ventana;
        pulso.fadeStart = perfecto;
        pulso.slot = pieza;
        // El de aprender no crece ni encoge: marca el pad hasta el golpe.
        pulso.amplitude = ventana < PULSO_FIJO_MS ? 2f : 1f;
        pulso.active = true;
        pulso.activeSince = pulso.startTime;
        pulsos.add(pulso);
        capaPulsos.addPulse(pulso);
    }

    boolean quitaPulso(PulseOverlayView.PulseState pulso) {
        capaPulsos.removePulse(pulso);
        return true;
    }

    /** Acaba la lección; si se ha completado guarda récord, estrellas y superado (lo que leen los listados) y da el resultado. */
    void terminaLeccion(boolean completa) {
        pantallaOcupada = false;
        if (accionPendiente != null && enPrimerPlano) uiHandler.post(sacaAccionPendiente());
        uiHandler.removeCallbacks(relojLeccion);
        uiHandler.removeCallbacks(arrancaGuia);
        pulsos.removeIf(this::quitaPulso);
        LeccionATiempo juez = timedLesson;
        Leccion hecha = leccion;
        if (juez != null) {
            cancelado = true;
            BASS.BASS_StreamFree(claseMidi.songStream);
            claseMidi.songStream = 0;
        }
        timedLesson = null;
        leccion = null;
        songId = null;
        findViewById(R.id.barraLeccion).setVisibility(View.GONE);
        if (!completa) return;
        int puntos = juez == null ? hecha.puntosAprender() : juez.puntos();
        int estrellas = juez == null ? Leccion.estrellasAprender(puntos) : Leccion.estrellasDe(juez.porcentaje());
        boolean superado = juez == null || juez.porcentaje() >= LeccionATiempo.PORCENTAJE_ESTRELLA;
        String fichero = hecha.fichero();
        boolean nuevoRecord = Leccion.ponRecord(this, fichero, modoLeccion, puntos);
        Leccion.ponEstrellasModo(this, fichero, modoLeccion, estrellas);
        if (superado) Leccion.ponSuperado(this, fichero, modoLeccion);
        Bundle datos = AnaliticaLecciones.parametrosEvento(this, fichero, modoLeccion, premiumLeccion);
        datos.putLong("estrellas", estrellas);
        datos.putLong("puntos", puntos);
        AnaliticaLecciones.registraEvento(this, superado ? "leccion_superada" : "leccion_terminada", datos);
        AnaliticaLecciones.enviaLeccionesSuperadas(this);
        String texto = getString(R.string.leccion_resultado, estrellas, puntos / 1000)
                + (nuevoRecord ? "\n" + getString(R.string.leccion_nuevo_record) : "");
        AlertDialog.Builder aviso = new AlertDialog.Builder(this).setTitle(R.string.leccion_fin).setPositiveButton(R.string.ok, null);
        // Golpes que caen siempre desviados: se ofrece calibrar la latencia del toque.
        if (juez != null && juez.pideAjuste()) {
            texto += "\n" + getString(R.string.leccion_latencia, juez.desvioMediano());
            aviso.setNeutralButton(R.string.calibracion, (dialogo, boton) -> abreCalibracion());
        }
        aviso.setMessage(texto).show();
    }

    // ---- El kit: el selector de kits, el editor (MoverInstrumentos) y lo que guarda ----

    static final int CODIGO_SELECTOR_KITS = 2410;
    /** Kits que piden premium y kits que se desbloquean con un vídeo; los demás son libres. */
    static final boolean[] KITS_VIP = {false, false, false, false, true, true};
    static final boolean[] KITS_REWARDED = {false, false, true, true, false, false};
    static final int[] MUESTRAS_KITS = {0, 0, R.raw.muestra_kit2, R.raw.muestra_kit3, R.raw.muestra_kit4, R.raw.muestra_kit5};
    /** Imágenes de cada kit: pieza + "_" + estilo + "_vect" (las de MoverInstrumentos.applyPack). */
    static final String[] ESTILOS_KITS = {"estilo_estandar", "original", "estilob", "jazz", "pop", "neon"};
    static final String[] PIEZAS = {"drum_bass", "drum_snare", "drum_toma", "drum_tomb", "drum_tomc", "drum_hihat",
            "drum_crash", "drum_ride", null, "drum_hihatc", "drum_china", "drum_cowbell", "drum_crashb"};
    boolean zurdo;
    /** Por pieza, de 0 a 13 (la 13, la nota 91, no tiene pad). */
    final String[] sonidos = new String[14];

    void preparaKit() {
        cargaPreferenciasTambores();
        findViewById(R.id.btnKit).setOnClickListener(v -> abreSelectorKits());
        findViewById(R.id.btnEditor).setOnClickListener(v -> startActivity(new Intent(this, MoverInstrumentos.class)
                .putExtra("pixelsBanner", findViewById(R.id.contenedor_banner).getLayoutParams().height)));
        ToggleButton botonZurdo = findViewById(R.id.btnZurdo);
        botonZurdo.setChecked(zurdo);
        botonZurdo.setOnCheckedChangeListener((boton, marcado) -> {
            getSharedPreferences("Preferencias", MODE_PRIVATE).edit().putBoolean("configuracion_zurdo", marcado).apply();
            actualizaTambores();
        });
    }

    /** El selector con los kits del programa; lo elegido (pack_guardado_bateria) se aplica en onResume. */
    void abreSelectorKits() {
        ParametrosInstrumentos parametros = new ParametrosInstrumentos();
        parametros.setClavePack("pack_guardado_bateria");
        parametros.setEsVIP(MyApplication.conTodo(getSharedPreferences("Preferencias", MODE_PRIVATE)));
        parametros.setModoLista(true);
        parametros.setClaveDialogoPersonalizado(ConstantesYBancos.claveDialogoPersonalizado);
        SelectorInstrumento selector = new SelectorInstrumento(this, parametros);
        selector.addCategoria(0, R.string.kits, true, -1);
        selector.addCategoria(1, R.string.kits_todos, false, 0);
        String[] nombres = getResources().getStringArray(R.array.nombres_kits);
        for (int pack = 0; pack < ConstantesYBancos.nombresSFBateria.length; pack++)
            selector.anadeInstrumento(pack, pack, nombres[pack], dibujoKit("background_" + (pack == 0 ? "estandar" : ESTILOS_KITS[pack])),
                    KITS_VIP[pack], KITS_REWARDED[pack], MUESTRAS_KITS[pack], 0, 1);
        selector.muestraPantallaInstrumentos(CODIGO_SELECTOR_KITS, 1);
    }

    int dibujoKit(String nombre) {
        return getResources().getIdentifier(nombre + "_vect", "drawable", getPackageName());
    }

    /** Lee la mano elegida y los sonidos propios que guarda el editor. */
    public void cargaPreferenciasTambores() {
        SharedPreferences prefs = getSharedPreferences("Preferencias", MODE_PRIVATE);
        zurdo = prefs.getBoolean("configuracion_zurdo", false);
        ClaseSonidosCustom propios = new ClaseSonidosCustom(this);
        for (int i = 0; i < sonidos.length; i++) sonidos[i] = propios.dameRutaSonidoExterno(i, false);
    }

    /** Coloca los pads como MoverInstrumentos.layoutInstruments y les pone las imágenes del kit o las propias. */
    public void actualizaTambores() {
        cargaPreferenciasTambores();
        RelativeLayout bateria = findViewById(R.id.bateria);
        // La franja del banner, tan alta como la del editor (pixelsBanner, 0 con premium): los pads van debajo, como allí.
        View contenedorBanner = findViewById(R.id.contenedor_banner);
        int franja = GestorAnuncios.get().nuevoBanner().alturaPx(this);
        contenedorBanner.getLayoutParams().height = franja;
        contenedorBanner.requestLayout();
        // Sin medir aún: los coloca el listener de creaPads.
        if (bateria.getHeight() == 0) return;
        Point pantalla = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(pantalla);
        for (InstantaneaBateria.Pieza pieza : InstantaneaBateria.toma(this, (int) (pantalla.x * 0.925), bateria.getHeight() - franja).piezas) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) pieza.ancho, (int) pieza.alto);
            params.setMargins(pieza.margenes[0], pieza.margenes[1] + franja, pieza.margenes[2], pieza.margenes[3]);
            pads[pieza.indice].setLayoutParams(params);
        }
        applyPack(getSharedPreferences("Preferencias", MODE_PRIVATE).getInt("pack_guardado_bateria", 0));
    }

    /** Imágenes del kit; la propia de cada pad (y del fondo) si el editor le dio una. */
    void applyPack(int pack) {
        SharedPreferences prefs = getSharedPreferences("Preferencias", MODE_PRIVATE);
        ImageView fondo = findViewById(R.id.fondoBateria);
        String imagenFondo = prefs.getString("imagen_background", "");
        if (imagenFondo.isEmpty() || !estableceSourceImageExterna(fondo, imagenFondo, "imagen_background"))
            fondo.setImageResource(dibujoKit("background_" + (pack == 0 ? "estandar" : ESTILOS_KITS[pack])));
        for (int i : ORDEN_PADS) {
            String imagen = prefs.getString(MoverInstrumentos.imageKey(i), "");
            if (imagen.isEmpty() || !estableceSourceImageExterna(pads[i], imagen, MoverInstrumentos.imageKey(i)))
                pads[i].setImageResource(dibujoKit((i == 11 && zurdo ? "drum_cowbellb" : PIEZAS[i]) + "_" + ESTILOS_KITS[pack]));
        }
    }

    /** Carga la imagen propia; si ya no está, avisa, olvida su ruta y da false. */
    public boolean estableceSourceImageExterna(ImageView imageview, String ruta, String prefDir) {
        File imgFile = new File(ruta);
        if (!imgFile.exists()) {
            Toast.makeText(getApplicationContext(), R.string.excepcion_cargando_imagen, Toast.LENGTH_SHORT).show();
            getSharedPreferences("Preferencias", MODE_PRIVATE).edit().putString(prefDir, "").apply();
            return false;
        }
        if (imageview.getWidth() > 0 && imageview.getHeight() > 0)
            Picasso.get().load(imgFile).resize(imageview.getWidth(), imageview.getHeight()).noFade().into(imageview);
        else Picasso.get().load(imgFile).noFade().into(imageview);
        return true;
    }

    // ---- Grabar sesiones: lo tocado va a files/<nombre>.mid, y la música de fondo a <nombre>.cancion ----

    /** Negra a 120 por minuto con 480 ticks: un tick son 500/480 ms. La nota grabada dura una corchea. */
    static final int RESOLUCION_GRABACION = 480;
    static final int TEMPO_GRABACION = 500000;
    static final int TICKS_NOTA_GRABADA = 240;
    /** El interruptor de grabar; la carga (SongLoadTask) deja en cancionGrabacion y cacheFile la música sobre la que se toca. */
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
        tempo.insertEvent(tempoMidi(0, TEMPO_GRABACION));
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

    // ---- Tus canciones: quitar la batería de un audio y la canción de prueba ----
    int segundosEnCola = -1;
    String textoCola;
    Separador.Fase faseActual;
    long inicioFase;
    long inicioSeparacion;
    Separador.Tarea separacion;
    boolean enPrimerPlano;
    boolean pantallaOcupada;
    Runnable accionPendiente;
    boolean reintentoHecho;
    boolean reintentando;
    String origenTienda = "sin_gratis";
    String nombreCancion;
    Runnable pendingTask;
    android.app.ProgressDialog avisoCancion;
    String textoFase = "";

    /** Lo que devuelve la lista con quitar_bateria: el audio copiado a convertir y su nombre. */
    void quitaBateria(Intent data) {
        nombreCancion = data.getStringExtra("nombre_real_ui");
        mandaCancion(new File(data.getStringExtra("nombre_archivo")),
                data.getBooleanExtra("desde_tus_canciones", false) ? "tus_canciones" : "mp3");
    }

    /** Separa el fichero (el motor lo elige Separador: en el móvil o en el servicio) con la compra de la suscripción si la hay. */
    void mandaCancion(File archivo, String origen) {
        reintentoHecho = reintentando;
        reintentando = false;
        inicioSeparacion = System.currentTimeMillis();
        faseActual = null;
        textoCola = null;
        Separador.Builder separador = new Separador.Builder(this).motor(Separador.Motor.AUTO)
                .firebase(com.google.firebase.FirebaseApp.getInstance());
        lib.brirora.libseparador.Preparacion.encola(this, com.google.firebase.FirebaseApp.getInstance(), Separador.Tramo.CORTO);
        String token = GestorCompras.get().tokenActivo(MyApplication.SUSCRIPCION_CANCIONES);
        if (token != null) separador.compra(getPackageName(), token);
        muestraAvisoCancion();
        separacion = separador.build().separa(Uri.fromFile(archivo),
                new LivedrumsActivity$EscuchaSeparador(this, archivo, nombreCancion, archivo.getName(), origen));
    }

    /** Instala la canción de prueba del estilo tras un avance por fases como el de una separación. */
    void pruebaCancion(String estilo) {
        String nombre = estilo;
        for (String[] prueba : Canciones.pruebasPendientes(this)) if (prueba[0].equals(estilo)) nombre = prueba[1];
        muestraAvisoCancion();
        pendingTask = new PruebaCancionTask(this, SystemClock.uptimeMillis(),
                new Separador.Fase[]{Separador.Fase.SUBIENDO, Separador.Fase.SEPARANDO, Separador.Fase.LECCION, Separador.Fase.DESCARGANDO},
                new long[]{800, 2000, 800, 400}, estilo, nombre);
        uiHandler.post(pendingTask);
    }

    void muestraAvisoCancion() {
        terminaSeparacion();
        avisoCancion = new android.app.ProgressDialog(this);
        avisoCancion.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        avisoCancion.setMax(100);
        avisoCancion.setCancelable(false);
        // La fase empieza como el aviso se abre: el de la cola puede llegar antes que la primera fase.
        textoFase = getString(R.string.cancion_fase_subiendo);
        avisoCancion.setMessage(textoFase);
        avisoCancion.show();
    }

    void ponProgreso(float porciento, boolean hecho) {
        // La barra solo avanza, también si el móvil va lento y la canción pasa al servicio.
        if (avisoCancion != null) avisoCancion.setProgress(hecho ? 100 : Math.max(avisoCancion.getProgress(), Math.round(porciento)));
    }

    void ponTextoFase(String texto) {
        textoFase = texto;
    }

    /** El texto del aviso: la fase y, en la cola, cuántos van delante y la espera. */
    void actualizaAvisoCancion() {
        if (avisoCancion != null)
            avisoCancion.setMessage(faseActual == Separador.Fase.EN_COLA && textoCola != null ? textoFase + "\n" + textoCola : textoFase);
    }

    void terminaSeparacion() {
        if (avisoCancion != null && avisoCancion.isShowing()) avisoCancion.dismiss();
        avisoCancion = null;
    }

    long segundosTranscurridos() {
        return (System.currentTimeMillis() - inicioSeparacion) / 1000;
    }

    static final int[] TEXTOS_FASE = {R.string.cancion_fase_reservando, R.string.cancion_fase_descargando_modelo,
            R.string.cancion_fase_cargando_modelo, R.string.cancion_fase_leyendo, R.string.cancion_fase_leccion,
            R.string.cancion_fase_subiendo, R.string.cancion_fase_en_cola, R.string.cancion_fase_separando,
            R.string.cancion_fase_guardando, R.string.cancion_fase_descargando};
    static final float[][] TRAMOS_FASE = {{25, 30}, {15, 20}, {20, 25}, {0, 15}, {85, 90}, {0, 15}, {15, 30}, {30, 85}, {90, 100}, {90, 100}};

    int textoDeFase(Separador.Fase fase) {
        return TEXTOS_FASE[fase.ordinal()];
    }

    /**
     * El tramo de la barra (de 0 a 100) que ocupa cada fase, en el orden en que las avisa cada motor: en el móvil leer,
     * bajar y cargar el modelo, reservar, separar, lección y guardar; en el servicio y el ordenador subir, cola, separar y descargar.
     */
    static float[] tramoDeFase(Separador.Fase fase) {
        return TRAMOS_FASE[fase.ordinal()];
    }

    void registraEventoCancion(String evento, String cancion, Bundle extra) {
        extra.putString("cancion", cancion);
        AnaliticaLecciones.registraEvento(this, evento, extra);
    }

    void registraEventoMotivo(String evento, String cancion, String motivo) {
        Bundle extra = new Bundle();
        extra.putString("motivo", motivo);
        registraEventoCancion(evento, cancion, extra);
    }

    void avisaSinBateria() {
        new AlertDialog.Builder(this).setMessage(R.string.cancion_sin_bateria).setPositiveButton(R.string.ok, null).show();
    }

    Runnable sacaAccionPendiente() {
        Runnable accion = accionPendiente;
        accionPendiente = null;
        return accion;
    }
}
