package brirora.drumsolohd;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AppCompatActivity;

import brirora.clases.utilidades.ConstantesYBancos;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity where the user rearranges the drum kit. Drum positions, sizes and custom sounds are
 * read from the "Preferencias" store, with right-handed and left-handed layouts kept apart. The
 * activity handles its own touch and click events.
 */
public class MoverInstrumentos extends AppCompatActivity
        implements View.OnTouchListener, View.OnClickListener {

    /**
     * Static, so it is shared by every instance and outlives the activity. actualizaTambores and
     * cargaFuente both overwrite it from preferences.
     */
    static int packBateria = 1;
    String sonidoBomboIzquierdo;
    String sonidoSnare;
    String sonidoTomHi;
    String sonidoTomMedio;
    String sonidoTomLow;
    String sonidoHihatOpen;
    LinearLayout buttonBar;
    String sonidoCrash1;
    RelativeLayout bateriaRelLa;
    String sonidoCrash2;
    String sonidoBomboDerecho;
    String sonidoHihatClose;
    String sonidoSplash;
    ViewGroup.LayoutParams buttonParams;
    String sonidoCowbell;
    Button folderButton;
    String sonidoCrash3;
    Button zoomButton;
    Button resetButton;
    Button editImageButton;
    Button editSoundButton;
    LinearLayout waitLayout;
    Button landscapeButton;
    ClaseMidi midi;
    ImageView imageView;
    ImageView[] drumViews;
    final int fixedValue;
    float scaleFactor;
    /**
     * Index into drumViews of the highlighted drum, or -1 for none.
     */
    int selectedDrum;

    // Position, size and move state of each drum, right-handed layout
    Boolean movido00Diestro;
    /**
     * These Boolean fields stay null until cargaPreferenciasTambores runs, and unboxing one before
     * then throws.
     */
    Boolean resizeado00Diestro;
    /**
     * Per-drum scale factor; 1.0 is the unscaled size.
     */
    float multiplicador00Diestro;
    float posicionX00Diestro;
    float posicionY00Diestro;
    Boolean movido01Diestro;
    Boolean resizeado01Diestro;
    float multiplicador01Diestro;
    float posicionX01Diestro;
    float posicionY01Diestro;
    Boolean movido02Diestro;
    Boolean resizeado02Diestro;
    float multiplicador02Diestro;
    float posicionX02Diestro;
    float posicionY02Diestro;
    Boolean movido03Diestro;
    Boolean resizeado03Diestro;
    float multiplicador03Diestro;
    float posicionX03Diestro;
    float posicionY03Diestro;
    Boolean movido04Diestro;
    Boolean resizeado04Diestro;
    float multiplicador04Diestro;
    float posicionX04Diestro;
    float posicionY04Diestro;
    Boolean movido05Diestro;
    Boolean resizeado05Diestro;
    float multiplicador05Diestro;
    float posicionX05Diestro;
    float posicionY05Diestro;
    Boolean movido06Diestro;
    Boolean resizeado06Diestro;
    float multiplicador06Diestro;
    float posicionX06Diestro;
    float posicionY06Diestro;
    Boolean movido07Diestro;
    Boolean resizeado07Diestro;
    float multiplicador07Diestro;
    float posicionX07Diestro;
    float posicionY07Diestro;
    Boolean movido08Diestro;
    Boolean resizeado08Diestro;
    float multiplicador08Diestro;
    float posicionX08Diestro;
    float posicionY08Diestro;
    Boolean movido09Diestro;
    Boolean resizeado09Diestro;
    float multiplicador09Diestro;
    float posicionX09Diestro;
    float posicionY09Diestro;
    Boolean movido10Diestro;
    Boolean resizeado10Diestro;
    float multiplicador10Diestro;
    float posicionX10Diestro;
    float posicionY10Diestro;
    Boolean movido11Diestro;
    Boolean resizeado11Diestro;
    float multiplicador11Diestro;
    float posicionX11Diestro;
    float posicionY11Diestro;
    Boolean movido12Diestro;
    Boolean resizeado12Diestro;
    float multiplicador12Diestro;
    float posicionX12Diestro;
    float posicionY12Diestro;

    // Position, size and move state of each drum, left-handed layout
    Boolean movido00Zurdo;
    Boolean resizeado00Zurdo;
    float multiplicador00Zurdo;
    float posicionX00Zurdo;
    float posicionY00Zurdo;
    Boolean movido01Zurdo;
    Boolean resizeado01Zurdo;
    float multiplicador01Zurdo;
    float posicionX01Zurdo;
    float posicionY01Zurdo;
    Boolean movido02Zurdo;
    Boolean resizeado02Zurdo;
    float multiplicador02Zurdo;
    float posicionX02Zurdo;
    float posicionY02Zurdo;
    Boolean movido03Zurdo;
    Boolean resizeado03Zurdo;
    float multiplicador03Zurdo;
    float posicionX03Zurdo;
    float posicionY03Zurdo;
    Boolean movido04Zurdo;
    Boolean resizeado04Zurdo;
    float multiplicador04Zurdo;
    float posicionX04Zurdo;
    float posicionY04Zurdo;
    Boolean movido05Zurdo;
    Boolean resizeado05Zurdo;
    float multiplicador05Zurdo;
    float posicionX05Zurdo;
    float posicionY05Zurdo;
    Boolean movido06Zurdo;
    Boolean resizeado06Zurdo;
    float multiplicador06Zurdo;
    float posicionX06Zurdo;
    float posicionY06Zurdo;
    Boolean movido07Zurdo;
    Boolean resizeado07Zurdo;
    float multiplicador07Zurdo;
    float posicionX07Zurdo;
    float posicionY07Zurdo;
    Boolean movido08Zurdo;
    Boolean resizeado08Zurdo;
    float multiplicador08Zurdo;
    float posicionX08Zurdo;
    float posicionY08Zurdo;
    Boolean movido09Zurdo;
    Boolean resizeado09Zurdo;
    float multiplicador09Zurdo;
    float posicionX09Zurdo;
    float posicionY09Zurdo;
    Boolean movido10Zurdo;
    Boolean resizeado10Zurdo;
    float multiplicador10Zurdo;
    float posicionX10Zurdo;
    float posicionY10Zurdo;
    Boolean movido11Zurdo;
    Boolean resizeado11Zurdo;
    float multiplicador11Zurdo;
    float posicionX11Zurdo;
    float posicionY11Zurdo;
    Boolean movido12Zurdo;
    Boolean resizeado12Zurdo;
    float multiplicador12Zurdo;
    float posicionX12Zurdo;
    float posicionY12Zurdo;

    // Loads the user's custom sounds, one per drum slot, when set
    void cargaSonidosGuardados() {
        // Mode 0 is MODE_PRIVATE. An empty string marks a slot with no custom sound, so that slot
        // keeps whatever sound is already loaded.
        SharedPreferences sharedPreferences = getSharedPreferences("Preferencias", 0);
        sonidoBomboIzquierdo = sharedPreferences.getString("sonido00_bombo_izquierdo", "");
        sonidoSnare = sharedPreferences.getString("sonido01_snare", "");
        sonidoTomHi = sharedPreferences.getString("sonido02_tomh", "");
        sonidoTomMedio = sharedPreferences.getString("sonido03_tomm", "");
        sonidoTomLow = sharedPreferences.getString("sonido04_toml", "");
        sonidoHihatOpen = sharedPreferences.getString("sonido05_hihato", "");
        sonidoCrash1 = sharedPreferences.getString("sonido06_crash1", "");
        sonidoCrash2 = sharedPreferences.getString("sonido07_crash2", "");
        sonidoBomboDerecho = sharedPreferences.getString("sonido08_bombo_derecho", "");
        sonidoHihatClose = sharedPreferences.getString("sonido09_hihatc", "");
        sonidoSplash = sharedPreferences.getString("sonido10_splash", "");
        sonidoCowbell = sharedPreferences.getString("sonido11_cowbell", "");
        sonidoCrash3 = sharedPreferences.getString("sonido12_crash3", "");
        // The slot passed to cargaSonidoExterno matches the two-digit prefix of the preference
        // key, 0 to 12. midi must already be set, because unlike cargaFuente this method does not
        // check it for null.
        if (!sonidoBomboIzquierdo.equals("")) {
            midi.cargaSonidoExterno(0, sonidoBomboIzquierdo);
        }
        if (!sonidoSnare.equals("")) {
            midi.cargaSonidoExterno(1, sonidoSnare);
        }
        if (!sonidoTomHi.equals("")) {
            midi.cargaSonidoExterno(2, sonidoTomHi);
        }
        if (!sonidoTomMedio.equals("")) {
            midi.cargaSonidoExterno(3, sonidoTomMedio);
        }
        if (!sonidoTomLow.equals("")) {
            midi.cargaSonidoExterno(4, sonidoTomLow);
        }
        if (!sonidoHihatOpen.equals("")) {
            midi.cargaSonidoExterno(5, sonidoHihatOpen);
        }
        if (!sonidoCrash1.equals("")) {
            midi.cargaSonidoExterno(6, sonidoCrash1);
        }
        if (!sonidoCrash2.equals("")) {
            midi.cargaSonidoExterno(7, sonidoCrash2);
        }
        if (!sonidoBomboDerecho.equals("")) {
            midi.cargaSonidoExterno(8, sonidoBomboDerecho);
        }
        if (!sonidoHihatClose.equals("")) {
            midi.cargaSonidoExterno(9, sonidoHihatClose);
        }
        if (!sonidoSplash.equals("")) {
            midi.cargaSonidoExterno(10, sonidoSplash);
        }
        if (!sonidoCowbell.equals("")) {
            midi.cargaSonidoExterno(11, sonidoCowbell);
        }
        if (!sonidoCrash3.equals("")) {
            midi.cargaSonidoExterno(12, sonidoCrash3);
        }
    }

    /**
     * Rebuilds the kit from scratch. It clears the container, then resets and places the drums for
     * the stored pack. Half a second later it loads the pack images and dims the unselected drums.
     */
    public void actualizaTambores() {
        // 0 is View.VISIBLE. This method shows the wait layout and never hides it.
        waitLayout.setVisibility(0);
        // Clears the container first, so nothing from the previous arrangement stays in
        // bateriaRelLa when the drums are placed again.
        bateriaRelLa.removeAllViews();
        reiniciaTambores();
        // Read before colocaTambores and before the timer fires. If no pack was ever saved, this
        // yields 0, not the field's initial 1.
        packBateria = getSharedPreferences("Preferencias", 0).getInt("pack_guardado_bateria", 0);
        colocaTambores(Boolean.FALSE, false);
        // After a short delay, load the pack images and dim every drum except the selected one
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own background thread, so the view work is posted
                // back to the UI thread. Touching the ImageViews directly from run() would fail.
                MoverInstrumentos.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // packBateria is static and is read again when the task fires, 500 ms
                        // later. A change to it within that window is picked up here instead of
                        // the value read at the top of the method.
                        MoverInstrumentos.this.cargaImagenesTambores(MoverInstrumentos.packBateria);
                        ImageView[] views = MoverInstrumentos.this.drumViews;
                        int index = 0;
                        // Dimming happens only when the first drum view already holds a drawable.
                        // If it has none, every drum keeps its current alpha and the task does
                        // nothing more.
                        if (views[0].getDrawable() != null) {
                            MoverInstrumentos instrumentos;
                            ImageView[] currentViews;
                            while (true) {
                                instrumentos = MoverInstrumentos.this;
                                currentViews = instrumentos.drumViews;
                                if (index >= currentViews.length) {
                                    break;
                                }
                                // Slot 8 and the selected drum are never dimmed; every other drum
                                // drops to 30% opacity. With selectedDrum at -1, every drum except
                                // slot 8 appears faded.
                                if (index != 8 && index != instrumentos.selectedDrum) {
                                    currentViews[index].setAlpha(0.3F);
                                }
                                index++;
                            }
                            int selected = instrumentos.selectedDrum;
                            // -1 means no drum is selected. Any other value must be a valid index
                            // into drumViews, or this line throws.
                            if (selected != -1) {
                                currentViews[selected].setAlpha(1.0F);
                            }
                            return;
                        }
                    }
                });
            }
        }, 500L);
    }

    void creaBotones() {
        // -2 is WRAP_CONTENT for both width and height. One params object is shared by all six
        // buttons.
        buttonParams = new ViewGroup.LayoutParams(-2, -2);
        landscapeButton = new Button(this);
        folderButton = new Button(this);
        zoomButton = new Button(this);
        resetButton = new Button(this);
        editImageButton = new Button(this);
        editSoundButton = new Button(this);
        // Buttons join the bar in the order they are added: landscape, folder, edit image, edit
        // sound, zoom, reset. Each sends its clicks to this activity's onClick.
        landscapeButton.setOnClickListener(this);
        landscapeButton.setLayoutParams(buttonParams);
        landscapeButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.ui_paisaje));
        buttonBar.addView(landscapeButton);
        folderButton.setOnClickListener(this);
        folderButton.setLayoutParams(buttonParams);
        folderButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_carpeta));
        buttonBar.addView(folderButton);
        editImageButton.setOnClickListener(this);
        editImageButton.setLayoutParams(buttonParams);
        editImageButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_edit_drum_image));
        buttonBar.addView(editImageButton);
        editSoundButton.setOnClickListener(this);
        editSoundButton.setLayoutParams(buttonParams);
        editSoundButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_edit_drum_sound));
        buttonBar.addView(editSoundButton);
        zoomButton.setOnClickListener(this);
        zoomButton.setLayoutParams(buttonParams);
        zoomButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.ui_pshd_topbar_zoom));
        buttonBar.addView(zoomButton);
        resetButton.setOnClickListener(this);
        resetButton.setLayoutParams(buttonParams);
        resetButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_reset));
        buttonBar.addView(resetButton);
    }

    // Returns {left, top, right, bottom}; right/bottom go negative when the view overflows the given bounds
    public int[] calculaMargenes(float ancho, float alto, float x, float y, float limiteX, float limiteY) {
        // Example: ancho 200 at x 900 with limiteX 1000 gives finalX 1100, so the right margin is
        // 1000 - 1100 = -100. A view that fits gets 0.
        float finalY = alto + y;
        float finalX = ancho + x;
        // The int casts truncate toward zero, so x 12.7 becomes a left margin of 12 and an
        // overflow of -0.6 becomes 0.
        return new int[]{(int) x, (int) y, finalX > limiteX ? (int) (limiteX - finalX) : 0, finalY > limiteY ? (int) (limiteY - finalY) : 0};
    }

    /**
     * Loads the sound font for the stored pack, if a ClaseMidi exists.
     */
    public void cargaFuente() {
        // The pack index is refreshed even when midi is null, so later readers of packBateria see
        // the stored pack either way.
        packBateria = getSharedPreferences("Preferencias", 0).getInt("pack_guardado_bateria", 0);
        ConstantesYBancos.Logg("pacck sonidos al cargar  es " + packBateria);
        // The field is copied to a local, so the null check and the call use the same reference.
        ClaseMidi midi = this.midi;
        if (midi != null) {
            midi.cargaFuenteToques(packBateria, false, true);
        }
    }

    /**
     * Reads the saved move flag, position, resize flag and scale of all 13 drums for both hands,
     * 130 values in total. getBoolean results are boxed into the Boolean fields.
     */
    public void cargaPreferenciasTambores() {
        SharedPreferences sharedPreferences = getSharedPreferences("Preferencias", 0);
        // Every key contains "snare" whatever the slot. Only the two-digit number and the
        // Diestro/Zurdo suffix tell drums and hands apart, so renaming a key here leaves
        // previously stored values unread.
        movido00Diestro = sharedPreferences.getBoolean("movido00snareDiestro", false);
        posicionX00Diestro = sharedPreferences.getFloat("posicionX00snareDiestro", 0.0F);
        posicionY00Diestro = sharedPreferences.getFloat("posicionY00snareDiestro", 0.0F);
        resizeado00Diestro = sharedPreferences.getBoolean("resizeado00snareDiestro", false);
        // The defaults describe an untouched drum: not moved, at 0,0, not resized, scale 1.0.
        multiplicador00Diestro = sharedPreferences.getFloat("multiplicador00snareDiestro", 1.0F);
        movido01Diestro = sharedPreferences.getBoolean("movido01snareDiestro", false);
        posicionX01Diestro = sharedPreferences.getFloat("posicionX01snareDiestro", 0.0F);
        posicionY01Diestro = sharedPreferences.getFloat("posicionY01snareDiestro", 0.0F);
        resizeado01Diestro = sharedPreferences.getBoolean("resizeado01snareDiestro", false);
        multiplicador01Diestro = sharedPreferences.getFloat("multiplicador01snareDiestro", 1.0F);
        movido02Diestro = sharedPreferences.getBoolean("movido02snareDiestro", false);
        posicionX02Diestro = sharedPreferences.getFloat("posicionX02snareDiestro", 0.0F);
        posicionY02Diestro = sharedPreferences.getFloat("posicionY02snareDiestro", 0.0F);
        resizeado02Diestro = sharedPreferences.getBoolean("resizeado02snareDiestro", false);
        multiplicador02Diestro = sharedPreferences.getFloat("multiplicador02snareDiestro", 1.0F);
        movido03Diestro = sharedPreferences.getBoolean("movido03snareDiestro", false);
        posicionX03Diestro = sharedPreferences.getFloat("posicionX03snareDiestro", 0.0F);
        posicionY03Diestro = sharedPreferences.getFloat("posicionY03snareDiestro", 0.0F);
        resizeado03Diestro = sharedPreferences.getBoolean("resizeado03snareDiestro", false);
        multiplicador03Diestro = sharedPreferences.getFloat("multiplicador03snareDiestro", 1.0F);
        movido04Diestro = sharedPreferences.getBoolean("movido04snareDiestro", false);
        posicionX04Diestro = sharedPreferences.getFloat("posicionX04snareDiestro", 0.0F);
        posicionY04Diestro = sharedPreferences.getFloat("posicionY04snareDiestro", 0.0F);
        resizeado04Diestro = sharedPreferences.getBoolean("resizeado04snareDiestro", false);
        multiplicador04Diestro = sharedPreferences.getFloat("multiplicador04snareDiestro", 1.0F);
        movido05Diestro = sharedPreferences.getBoolean("movido05snareDiestro", false);
        posicionX05Diestro = sharedPreferences.getFloat("posicionX05snareDiestro", 0.0F);
        posicionY05Diestro = sharedPreferences.getFloat("posicionY05snareDiestro", 0.0F);
        resizeado05Diestro = sharedPreferences.getBoolean("resizeado05snareDiestro", false);
        multiplicador05Diestro = sharedPreferences.getFloat("multiplicador05snareDiestro", 1.0F);
        movido06Diestro = sharedPreferences.getBoolean("movido06snareDiestro", false);
        posicionX06Diestro = sharedPreferences.getFloat("posicionX06snareDiestro", 0.0F);
        posicionY06Diestro = sharedPreferences.getFloat("posicionY06snareDiestro", 0.0F);
        resizeado06Diestro = sharedPreferences.getBoolean("resizeado06snareDiestro", false);
        multiplicador06Diestro = sharedPreferences.getFloat("multiplicador06snareDiestro", 1.0F);
        movido07Diestro = sharedPreferences.getBoolean("movido07snareDiestro", false);
        posicionX07Diestro = sharedPreferences.getFloat("posicionX07snareDiestro", 0.0F);
        posicionY07Diestro = sharedPreferences.getFloat("posicionY07snareDiestro", 0.0F);
        resizeado07Diestro = sharedPreferences.getBoolean("resizeado07snareDiestro", false);
        multiplicador07Diestro = sharedPreferences.getFloat("multiplicador07snareDiestro", 1.0F);
        movido08Diestro = sharedPreferences.getBoolean("movido08snareDiestro", false);
        posicionX08Diestro = sharedPreferences.getFloat("posicionX08snareDiestro", 0.0F);
        posicionY08Diestro = sharedPreferences.getFloat("posicionY08snareDiestro", 0.0F);
        resizeado08Diestro = sharedPreferences.getBoolean("resizeado08snareDiestro", false);
        multiplicador08Diestro = sharedPreferences.getFloat("multiplicador08snareDiestro", 1.0F);
        movido09Diestro = sharedPreferences.getBoolean("movido09snareDiestro", false);
        posicionX09Diestro = sharedPreferences.getFloat("posicionX09snareDiestro", 0.0F);
        posicionY09Diestro = sharedPreferences.getFloat("posicionY09snareDiestro", 0.0F);
        resizeado09Diestro = sharedPreferences.getBoolean("resizeado09snareDiestro", false);
        multiplicador09Diestro = sharedPreferences.getFloat("multiplicador09snareDiestro", 1.0F);
        movido10Diestro = sharedPreferences.getBoolean("movido10snareDiestro", false);
        posicionX10Diestro = sharedPreferences.getFloat("posicionX10snareDiestro", 0.0F);
        posicionY10Diestro = sharedPreferences.getFloat("posicionY10snareDiestro", 0.0F);
        resizeado10Diestro = sharedPreferences.getBoolean("resizeado10snareDiestro", false);
        multiplicador10Diestro = sharedPreferences.getFloat("multiplicador10snareDiestro", 1.0F);
        movido11Diestro = sharedPreferences.getBoolean("movido11snareDiestro", false);
        posicionX11Diestro = sharedPreferences.getFloat("posicionX11snareDiestro", 0.0F);
        posicionY11Diestro = sharedPreferences.getFloat("posicionY11snareDiestro", 0.0F);
        resizeado11Diestro = sharedPreferences.getBoolean("resizeado11snareDiestro", false);
        multiplicador11Diestro = sharedPreferences.getFloat("multiplicador11snareDiestro", 1.0F);
        movido12Diestro = sharedPreferences.getBoolean("movido12snareDiestro", false);
        posicionX12Diestro = sharedPreferences.getFloat("posicionX12snareDiestro", 0.0F);
        posicionY12Diestro = sharedPreferences.getFloat("posicionY12snareDiestro", 0.0F);
        resizeado12Diestro = sharedPreferences.getBoolean("resizeado12snareDiestro", false);
        multiplicador12Diestro = sharedPreferences.getFloat("multiplicador12snareDiestro", 1.0F);
        // Left-handed values sit under their own keys, so each hand keeps a separate arrangement.
        movido00Zurdo = sharedPreferences.getBoolean("movido00snareZurdo", false);
        posicionX00Zurdo = sharedPreferences.getFloat("posicionX00snareZurdo", 0.0F);
        posicionY00Zurdo = sharedPreferences.getFloat("posicionY00snareZurdo", 0.0F);
        resizeado00Zurdo = sharedPreferences.getBoolean("resizeado00snareZurdo", false);
        multiplicador00Zurdo = sharedPreferences.getFloat("multiplicador00snareZurdo", 1.0F);
        movido01Zurdo = sharedPreferences.getBoolean("movido01snareZurdo", false);
        posicionX01Zurdo = sharedPreferences.getFloat("posicionX01snareZurdo", 0.0F);
        posicionY01Zurdo = sharedPreferences.getFloat("posicionY01snareZurdo", 0.0F);
        resizeado01Zurdo = sharedPreferences.getBoolean("resizeado01snareZurdo", false);
        multiplicador01Zurdo = sharedPreferences.getFloat("multiplicador01snareZurdo", 1.0F);
        movido02Zurdo = sharedPreferences.getBoolean("movido02snareZurdo", false);
        posicionX02Zurdo = sharedPreferences.getFloat("posicionX02snareZurdo", 0.0F);
        posicionY02Zurdo = sharedPreferences.getFloat("posicionY02snareZurdo", 0.0F);
        resizeado02Zurdo = sharedPreferences.getBoolean("resizeado02snareZurdo", false);
        multiplicador02Zurdo = sharedPreferences.getFloat("multiplicador02snareZurdo", 1.0F);
        movido03Zurdo = sharedPreferences.getBoolean("movido03snareZurdo", false);
        posicionX03Zurdo = sharedPreferences.getFloat("posicionX03snareZurdo", 0.0F);
        posicionY03Zurdo = sharedPreferences.getFloat("posicionY03snareZurdo", 0.0F);
        resizeado03Zurdo = sharedPreferences.getBoolean("resizeado03snareZurdo", false);
        multiplicador03Zurdo = sharedPreferences.getFloat("multiplicador03snareZurdo", 1.0F);
        movido04Zurdo = sharedPreferences.getBoolean("movido04snareZurdo", false);
        posicionX04Zurdo = sharedPreferences.getFloat("posicionX04snareZurdo", 0.0F);
        posicionY04Zurdo = sharedPreferences.getFloat("posicionY04snareZurdo", 0.0F);
        resizeado04Zurdo = sharedPreferences.getBoolean("resizeado04snareZurdo", false);
        multiplicador04Zurdo = sharedPreferences.getFloat("multiplicador04snareZurdo", 1.0F);
        movido05Zurdo = sharedPreferences.getBoolean("movido05snareZurdo", false);
        posicionX05Zurdo = sharedPreferences.getFloat("posicionX05snareZurdo", 0.0F);
        posicionY05Zurdo = sharedPreferences.getFloat("posicionY05snareZurdo", 0.0F);
        resizeado05Zurdo = sharedPreferences.getBoolean("resizeado05snareZurdo", false);
        multiplicador05Zurdo = sharedPreferences.getFloat("multiplicador05snareZurdo", 1.0F);
        movido06Zurdo = sharedPreferences.getBoolean("movido06snareZurdo", false);
        posicionX06Zurdo = sharedPreferences.getFloat("posicionX06snareZurdo", 0.0F);
        posicionY06Zurdo = sharedPreferences.getFloat("posicionY06snareZurdo", 0.0F);
        resizeado06Zurdo = sharedPreferences.getBoolean("resizeado06snareZurdo", false);
        multiplicador06Zurdo = sharedPreferences.getFloat("multiplicador06snareZurdo", 1.0F);
        movido07Zurdo = sharedPreferences.getBoolean("movido07snareZurdo", false);
        posicionX07Zurdo = sharedPreferences.getFloat("posicionX07snareZurdo", 0.0F);
        posicionY07Zurdo = sharedPreferences.getFloat("posicionY07snareZurdo", 0.0F);
        resizeado07Zurdo = sharedPreferences.getBoolean("resizeado07snareZurdo", false);
        multiplicador07Zurdo = sharedPreferences.getFloat("multiplicador07snareZurdo", 1.0F);
        movido08Zurdo = sharedPreferences.getBoolean("movido08snareZurdo", false);
        posicionX08Zurdo = sharedPreferences.getFloat("posicionX08snareZurdo", 0.0F);
        posicionY08Zurdo = sharedPreferences.getFloat("posicionY08snareZurdo", 0.0F);
        resizeado08Zurdo = sharedPreferences.getBoolean("resizeado08snareZurdo", false);
        multiplicador08Zurdo = sharedPreferences.getFloat("multiplicador08snareZurdo", 1.0F);
        movido09Zurdo = sharedPreferences.getBoolean("movido09snareZurdo", false);
        posicionX09Zurdo = sharedPreferences.getFloat("posicionX09snareZurdo", 0.0F);
        posicionY09Zurdo = sharedPreferences.getFloat("posicionY09snareZurdo", 0.0F);
        resizeado09Zurdo = sharedPreferences.getBoolean("resizeado09snareZurdo", false);
        multiplicador09Zurdo = sharedPreferences.getFloat("multiplicador09snareZurdo", 1.0F);
        movido10Zurdo = sharedPreferences.getBoolean("movido10snareZurdo", false);
        posicionX10Zurdo = sharedPreferences.getFloat("posicionX10snareZurdo", 0.0F);
        posicionY10Zurdo = sharedPreferences.getFloat("posicionY10snareZurdo", 0.0F);
        resizeado10Zurdo = sharedPreferences.getBoolean("resizeado10snareZurdo", false);
        multiplicador10Zurdo = sharedPreferences.getFloat("multiplicador10snareZurdo", 1.0F);
        movido11Zurdo = sharedPreferences.getBoolean("movido11snareZurdo", false);
        posicionX11Zurdo = sharedPreferences.getFloat("posicionX11snareZurdo", 0.0F);
        posicionY11Zurdo = sharedPreferences.getFloat("posicionY11snareZurdo", 0.0F);
        resizeado11Zurdo = sharedPreferences.getBoolean("resizeado11snareZurdo", false);
        multiplicador11Zurdo = sharedPreferences.getFloat("multiplicador11snareZurdo", 1.0F);
        movido12Zurdo = sharedPreferences.getBoolean("movido12snareZurdo", false);
        posicionX12Zurdo = sharedPreferences.getFloat("posicionX12snareZurdo", 0.0F);
        posicionY12Zurdo = sharedPreferences.getFloat("posicionY12snareZurdo", 0.0F);
        resizeado12Zurdo = sharedPreferences.getBoolean("resizeado12snareZurdo", false);
        multiplicador12Zurdo = sharedPreferences.getFloat("multiplicador12snareZurdo", 1.0F);
    }
}
