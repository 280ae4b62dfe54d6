package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import brirora.clases.utilidades.Efectos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.ControladorBanner;
import java.util.Timer;
import java.util.TimerTask;

// Activity where the drum pieces are dragged to new positions and played; the positions
// are saved separately for the right-handed and the left-handed layout.
public class MoverInstrumentos extends AppCompatActivity implements
        View.OnTouchListener, View.OnClickListener {

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private static final int RQ_EXTERNAL_STORAGE = 133;

    /**
     * Alpha given to every piece except the pressed one and the right kick while a piece is
     * touched.
     */
    private static final float OPACIDAD_DEFECTO = 0.3f;

    /**
     * Indexes into instrumentViews and padVolumes, and the codes passed to tocaNota. The "00" to
     * "12" in the preference keys follow this numbering.
     */
    private static final int BOMBO_IZQUIERDO = 0;
    private static final int REDOBLANTE = 1;
    private static final int TOM_ALTO = 2;
    private static final int TOM_MEDIO = 3;
    private static final int TOM_BAJO = 4;
    private static final int HIHAT_ABIERTO = 5;
    private static final int CRASH_IZQUIERDO = 6;
    private static final int CRASH_DERECHO = 7;
    /**
     * BOMBO_DERECHO is left out of every opacity change.
     */
    private static final int BOMBO_DERECHO = 8;

    private static final int HIHAT_CERRADO = 9;
    private static final int SPLASH = 10;
    private static final int COWBELL = 11;
    private static final int CRASH_TERCERO = 12;

    ImageView[] instrumentViews;
    Boolean modoTactil;

    Boolean manualFlag0;
    Boolean customFlag0;
    int selectedInstrument;
    Button clearImageButton;
    LinearLayout controlsPanel;

    Efectos efectos;
    Efectos efectosTambores[];
    MyApplication app;
    float dragOffsetX;
    float dragOffsetY;
    float padScale0;
    float padScale1;
    float padScale2;
    float padScale3;
    float padScale4;
    float padScale5;
    float padScale6;
    float padScale7;
    float padScale8;
    float padScale9;
    float padScale10;
    float distancia;
    float escalaImagen;

    Boolean leftHanded;
    Boolean busy;
    Boolean consentAccepted;
    Boolean bassIniciado;
    Boolean editing;

    String bassLeftImage;
    String snareImage;
    String highTomImage;
    String midTomImage;
    String lowTomImage;
    String hiHatImage;
    String crash1Image;
    String crash2Image;
    String closedHihatImage;
    String splashImage;
    String cowbellImage;
    String crash3Image;
    String backgroundImage;

    String leftKickSound;
    String snareSound;
    String highTomSound;
    String midTomSound;
    String lowTomSound;
    String hihatOpenSound;
    String crash1Sound;
    String crash2Sound;
    String rightKickSound;
    String closedHiHatSoundPath;
    String sonidoSplash;
    String cowbellSound;
    String crash3Sound;

    float[] padVolumes;

    ClaseMidi midi;
    ControladorBanner banner;
    ToggleButton toggleButton;

    @Override
    protected void onPause() {

        // Guarda en las preferencias que las imágenes custom pueden haber cambiado
        SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // apply() writes asynchronously, so the pause is not held up by the disk write.
        SharedPreferences.Editor myEditor = preferences.edit();
        myEditor.putBoolean("cambio_imagenes_custom", true);
        myEditor.apply();

        // Audio teardown runs through app.ejecutaTask, not inline. The preference write above and
        // the banner pause happen independently of it.
        app.ejecutaTask(new Runnable() {
            @Override
            public void run() {

                midi.destruyeBass();
                efectos = null;

                // Guarded because efectosTambores is only created by the task queued in onResume.
                if (efectosTambores != null) {

                    for (int i = 0; i < efectosTambores.length; i++)
                        efectosTambores[i] = null;
                }

            }
        });
        if (banner != null) banner.pause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {

            case RQ_EXTERNAL_STORAGE:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(), R.string.now_you_can_use_external, Toast.LENGTH_SHORT).show();

                    // The Timer runs its task on a background thread, so hiding the panel is
                    // posted back to the UI thread. The panel hides 1250 ms after the toast is
                    // shown.
                    new Timer().schedule(
                            new TimerTask() {
                                @Override
                                public void run() {

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {

                                            controlsPanel.setVisibility(View.GONE);
                                        }
                                    });
                                }
                            },
                            1250L
                    );

                }

                break;


        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every resume, before the banner and audio are restored.
        GestorAnuncios.get().setEligiendoArchivos(false);

        if (banner != null) banner.resume();

        app.ejecutaTask(new Runnable() {
            @Override
            public void run() {

                // onPause destroys the bass audio, so it is started again only when it is not
                // already running.
                if (!midi.isBassStarted())
                    midi.inicializaBass();

                // The touch stream must exist before the Efectos built on midi.streamToques is
                // created and its effects are applied.
                midi.creaStreamToques();
                cargaFuente();
                efectos = new Efectos(midi.streamToques, MoverInstrumentos.this);
                efectos.ponTodosEfectos();


                loadCustomSounds();


                // Sized from midi.streamsExternos after loadCustomSounds has run, with one Efectos
                // per slot.
                efectosTambores = new Efectos[midi.streamsExternos.length];

                for (int i = 0; i < midi.streamsExternos.length; i++) {

                    efectosTambores[i] = new Efectos(midi.streamsExternos[i], MoverInstrumentos.this);

                    // A slot whose stream handle is 0 still gets an Efectos object but no effects,
                    // so no array entry is left null.
                    if (midi.streamsExternos[i] != 0) {
                        efectosTambores[i].cambiaStreamMix(midi.streamsExternos[i]);
                        efectosTambores[i].ponTodosEfectos();
                    }
                }
            }
        });


        SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // Chooses whether drag releases write the "Diestro" or the "Zurdo" position keys.
        leftHanded = preferences.getBoolean("configuracion_zurdo", false);
        editing = preferences.getBoolean("tip_primeravez_move", false);


        // Every volume defaults to 1 when its key has never been written.
        padScale0 = preferences.getFloat("volumenKick", 1);
        padScale1 = preferences.getFloat("volumenSnare", 1);
        padScale2 = preferences.getFloat("volumenTomH", 1);
        padScale3 = preferences.getFloat("volumenTomM", 1);
        padScale4 = preferences.getFloat("volumenTomL", 1);
        padScale5 = preferences.getFloat("volumenHihatC", 1);
        padScale6 = preferences.getFloat("volumenHihatO", 1);
        padScale7 = preferences.getFloat("volumenCrash", 1);
        padScale8 = preferences.getFloat("volumenSplash", 1);
        padScale9 = preferences.getFloat("volumenRide", 1);
        padScale10 = preferences.getFloat("volumenCow", 1);


        storeTouchState();


        // An empty string, the default, means no external sound, and tocaNota then plays the
        // built-in note for that piece.
        leftKickSound = preferences.getString("sonido00_bombo_izquierdo", "");
        snareSound = preferences.getString("sonido01_snare", "");
        highTomSound = preferences.getString("sonido02_tomh", "");
        midTomSound = preferences.getString("sonido03_tomm", "");
        lowTomSound = preferences.getString("sonido04_toml", "");
        hihatOpenSound = preferences.getString("sonido05_hihato", "");
        crash1Sound = preferences.getString("sonido06_crash1", "");
        crash2Sound = preferences.getString("sonido07_crash2", "");
        rightKickSound = preferences.getString("sonido08_bombo_derecho", "");
        closedHiHatSoundPath = preferences.getString("sonido09_hihatc", "");
        sonidoSplash = preferences.getString("sonido10_splash", "");
        cowbellSound = preferences.getString("sonido11_cowbell", "");
        crash3Sound = preferences.getString("sonido12_crash3", "");


        // No image key is read for index 08, the right kick.
        bassLeftImage = preferences.getString("imagen00_bombo_izquierdo", "");
        snareImage = preferences.getString("imagen01_snare", "");
        highTomImage = preferences.getString("imagen02_tomh", "");
        midTomImage = preferences.getString("imagen03_tomm", "");
        lowTomImage = preferences.getString("imagen04_toml", "");
        hiHatImage = preferences.getString("imagen05_hihato", "");
        crash1Image = preferences.getString("imagen06_crash1", "");
        crash2Image = preferences.getString("imagen07_crash2", "");

        closedHihatImage = preferences.getString("imagen09_hihatc", "");
        splashImage = preferences.getString("imagen10_splash", "");
        cowbellImage = preferences.getString("imagen11_cowbell", "");
        crash3Image = preferences.getString("imagen12_crash3", "");
        backgroundImage = preferences.getString("imagen_background", "");


        editing = preferences.getBoolean("tip_primeravez_move", false);

        cargaPreferenciasTambores();

        // -1 means no piece is selected until the next ACTION_DOWN.
        selectedInstrument = -1;

        // Full opacity is restored for all pieces except the right kick, but only once the left
        // kick has a drawable.
        if (instrumentViews[BOMBO_IZQUIERDO].getDrawable() != null) {
            for (int i = 0; i < instrumentViews.length; i++) {
                if (i != BOMBO_DERECHO)
                    instrumentViews[i].setAlpha(1f);
            }
        }

        consentAccepted = preferences.getBoolean("reverbguardado", false);
        loadCustomSounds();


        // The full-opacity reset is applied again after loadCustomSounds has run.
        if (instrumentViews[BOMBO_IZQUIERDO].getDrawable() != null) {
            for (int i = 0; i < instrumentViews.length; i++) {
                if (i != BOMBO_DERECHO)
                    instrumentViews[i].setAlpha(1f);
            }
        }

    }

    @Override
    public boolean onTouch(View view, final MotionEvent event) {

        // With touch mode off, every event is consumed and nothing moves or plays.
        if (!modoTactil) return true;

        // Events that arrive before the views are in place are consumed without effect.
        if (instrumentViews[0] == null) return true;

        int action = event.getAction();


        // ACTION_MASK strips the pointer index bits, so secondary pointer events still compare
        // against the plain action codes.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            for (int i = 0, len = instrumentViews.length; i < len; i++) {

                if (view == instrumentViews[i]) {


                    // A press on a transparent pixel returns false before anything is dimmed,
                    // selected or played, so this listener does not consume it.
                    if (!esPixelRelleno(view, event)) return false;

                    // Cambia la opacidad de todas las imagenes que no son la pulsada
                    for (int j = 0; j < instrumentViews.length; j++) {
                        // pone el nivel bajo a todos los instrumentos menos al pulsado
                        if (j == BOMBO_DERECHO || j == i) continue;

                        instrumentViews[j].setAlpha(OPACIDAD_DEFECTO);
                    }
                    instrumentViews[i].setAlpha(1f);


                    // Stores the gap between the view origin and the finger in raw screen units.
                    // With the view at x=100 and the finger at rawX=160 the offset is -60, so
                    // moving the finger to 300 places the view at 240 and keeps the grab point
                    // under the finger.
                    dragOffsetX = view.getX() - event.getRawX();
                    dragOffsetY = view.getY() - event.getRawY();

                    selectedInstrument = i;

                    // El bombo izquierdo toca el bombo derecho si se pulsa su mitad derecha
                    if (i == BOMBO_IZQUIERDO) {
                        // The left kick piece doubles as the right kick: a press right of the
                        // midpoint plays BOMBO_DERECHO. The x is local to the view and the width
                        // is halved in integer maths, so for a width of 301 the split is at 150
                        // and a touch at 150.5 plays the right kick.
                        if (event.getX(event.getActionIndex()) > view.getWidth() / 2)
                            tocaNota(BOMBO_DERECHO);
                        else tocaNota(BOMBO_IZQUIERDO);
                    } else tocaNota(i);


                    return true;
                }
            }
            return true;
        }

        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {

            // A duration of 0 makes the view jump straight to the finger. Whichever view gets the
            // event is moved, using the offset saved by the last ACTION_DOWN.
            view.animate()
                    .x(event.getRawX() + dragOffsetX)
                    .y(event.getRawY() + dragOffsetY)
                    .setDuration(0)
                    .start();


            if (view == instrumentViews[COWBELL] && leftHanded) {
            }
            return true;
        }

        // On release the final position is stored with the same formula as the move. The keys are
        // "posicionX<nn>snare" and "posicionY<nn>snare" with a "Diestro" or "Zurdo" suffix, plus a
        // matching "movido" flag, where nn is the two-digit piece index. The suffix depends on
        // leftHanded, so each hand keeps its own layout.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {

            for (int i = 0, len = instrumentViews.length; i < len; i++) {

                if (view == instrumentViews[i]) {

                    SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = preferences.edit();

                    if (view == instrumentViews[BOMBO_IZQUIERDO]) {
                        if (!leftHanded) {
                            // Only the left kick sets these flags, manualFlag0 for the
                            // right-handed layout and customFlag0 for the left-handed one. The
                            // other pieces only write preference keys.
                            manualFlag0 = true;
                            myEditor.putFloat("posicionX00snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY00snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido00snareDiestro", true);
                        } else {
                            customFlag0 = true;
                            myEditor.putFloat("posicionX00snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY00snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido00snareZurdo", true);
                        }
                        // commit() writes synchronously on the UI thread, so the saved position is
                        // stored before this handler returns.
                        myEditor.commit();
                    } else if (view == instrumentViews[REDOBLANTE]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX01snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY01snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido01snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX01snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY01snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido01snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[TOM_ALTO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX02snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY02snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido02snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX02snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY02snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido02snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[TOM_MEDIO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX03snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY03snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido03snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX03snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY03snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido03snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[TOM_BAJO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX04snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY04snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido04snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX04snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY04snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido04snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[HIHAT_ABIERTO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX05snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY05snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido05snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX05snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY05snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido05snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[CRASH_IZQUIERDO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX06snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY06snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido06snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX06snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY06snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido06snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[CRASH_DERECHO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX07snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY07snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido07snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX07snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY07snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido07snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[BOMBO_DERECHO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX08snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY08snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido08snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX08snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY08snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido08snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[HIHAT_CERRADO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX09snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY09snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido09snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX09snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY09snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido09snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[SPLASH]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX10snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY10snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido10snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX10snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY10snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido10snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[COWBELL]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX11snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY11snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido11snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX11snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY11snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido11snareZurdo", true);
                        }
                        myEditor.commit();
                    } else if (view == instrumentViews[CRASH_TERCERO]) {

                        if (!leftHanded) {
                            myEditor.putFloat("posicionX12snareDiestro", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY12snareDiestro", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido12snareDiestro", true);
                        } else {
                            myEditor.putFloat("posicionX12snareZurdo", event.getRawX() + dragOffsetX);
                            myEditor.putFloat("posicionY12snareZurdo", event.getRawY() + dragOffsetY);
                            myEditor.putBoolean("movido12snareZurdo", true);
                        }
                        myEditor.commit();
                    }

                    // Returns false once the position has been saved, so the release is not
                    // consumed here.
                    return false;
                }
            }
        }

        // Any other action, such as a cancel or pointer up/down, is consumed with no effect.
        return true;
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {

            // Runs every time the window regains focus, not only the first time.
            scheduleUpdate();
        }
    }


    /**
     * Plays piece codeNota, one of the constants 0 to 12. Every piece with a non-empty sound path
     * uses its external stream, otherwise the built-in note. padVolumes is indexed by the same
     * code, so it needs an entry for every code passed in. The sound path fields are read in
     * onResume and must be non-null before any touch arrives.
     */
    public void tocaNota(int codigoNota) {
        int tipoSonido = 0;

        // Averigua si ese tipo se ha cargado con un sonido externo
        switch (codigoNota) {

            case BOMBO_IZQUIERDO:
                if (!leftKickSound.equals("")) tipoSonido = -1;
                break;
            case REDOBLANTE:
                if (!snareSound.equals("")) tipoSonido = -1;
                break;
            case TOM_ALTO:
                if (!highTomSound.equals("")) tipoSonido = -1;
                break;
            case TOM_MEDIO:
                if (!midTomSound.equals("")) tipoSonido = -1;
                break;
            case TOM_BAJO:
                if (!lowTomSound.equals("")) tipoSonido = -1;
                break;
            case HIHAT_ABIERTO:
                if (!hihatOpenSound.equals("")) tipoSonido = -1;
                break;
            case CRASH_IZQUIERDO:
                if (!crash1Sound.equals("")) tipoSonido = -1;
                break;
            case CRASH_DERECHO:
                if (!crash2Sound.equals("")) tipoSonido = -1;
                break;
            case BOMBO_DERECHO:
                if (!rightKickSound.equals("")) tipoSonido = -1;
                break;
            case HIHAT_CERRADO:
                if (!closedHiHatSoundPath.equals("")) tipoSonido = -1;
                break;
            case SPLASH:
                if (!sonidoSplash.equals("")) tipoSonido = -1;
                break;
            case COWBELL:
                if (!cowbellSound.equals("")) tipoSonido = -1;
                break;
            case CRASH_TERCERO:
                if (!crash3Sound.equals("")) tipoSonido = -1;
                break;
        }

        // tipoSonido stays 0 for an empty path or an unlisted code, which selects the built-in
        // sound. -1 selects the external stream.
        if (tipoSonido == 0) {
            // sonido built-in
            midi.tocaNota(codigoNota, padVolumes[codigoNota]);
        } else {
            // sonido external
            midi.tocaStreamExterno(codigoNota, padVolumes[codigoNota]);
        }
    }

}
