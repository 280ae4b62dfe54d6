package brirora.drumsolohd;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.exploradorficheros.ExploradorFicherosLauncher;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for moving and resizing the drum pieces. Each slot, 00 to 12, keeps its own keys twice in
 * "Preferencias": one set ending in "Diestro" and one ending in "Zurdo". leftHanded decides which
 * set is read and written.
 */
public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

    //1.-------------------------BATERIA----------------------------
    MyApplication app;
    /**
     * Index of the selected drum view, or -1 when none is selected. The dialogs and the alpha
     * reset both check for -1 before indexing.
     */
    int selectedInstrument;
    int consentCode;
    String backgroundImage;
    LinearLayout controlsPanel;
    ToggleButton toggleButton;
    Button clearSoundButton;

    ImageView[] instrumentViews;


    /**
     * Set to false while one of the dialogs below is open. It is set back to true when an option
     * is picked or the dialog is cancelled.
     */
    Boolean busy;

    final int requestCodeA;
    final int requestCodeB;
    final int cymbalIndex;
    final int requestCodeD;
    /**
     * Boxed Boolean, and the reset methods unbox it. It must be assigned before they run, or the
     * unboxing throws a NullPointerException.
     */
    Boolean leftHanded;

    Animation disappearAnimation;

    Boolean manualFlag0;
    Boolean enabledFlag;

    Boolean bassIniciado;
    Boolean resizedSnareRight01;

    Boolean manualFlag2;
    Boolean resizedSnareRight02;

    Boolean manualFlag3;
    Boolean modoTactil;

    Boolean manualFlag4;
    Boolean resizedSnareRight04;

    Boolean manualFlag5;
    Boolean resizedSnareRight05;

    Boolean manualFlag6;
    Boolean resizedSnareRight06;

    Boolean manualFlag7;
    Boolean resizedSnareRight07;

    Boolean movedSnareRight08;
    Boolean resizedSnareRight08;

    Boolean manualFlag9;
    Boolean resizedSnareRight09;

    Boolean manualFlag10;
    Boolean resizedSnareRight10;

    Boolean manualFlag11;
    Boolean resizedSnareRight11;

    Boolean manualFlag12;
    Boolean resizedSnareRight12;


    Boolean customScaleFlag0;
    Boolean customFlag0;
    Boolean customScaleFlag1;
    Boolean customFlag1;
    Boolean customScaleFlag2;
    Boolean customFlag2;
    Boolean customScaleFlag3;
    Boolean customFlag3;
    Boolean customScaleFlag4;
    Boolean customFlag4;
    Boolean customScaleFlag5;
    Boolean customFlag56;
    Boolean leftMoved6;
    Boolean customScaleFlag6;
    Boolean customFlag7;
    Boolean customScaleFlag7;
    Boolean leftMoved8;
    Boolean leftResized8;
    Boolean customFlag9;
    Boolean customScaleFlag9;
    Boolean customFlag10;
    Boolean customScaleFlag10;
    Boolean customFlag11;
    Boolean customScaleFlag11;
    Boolean customFlag12;
    Boolean customScaleFlag12;

    /**
     * Puts every slot, 00 to 12, back to its defaults for the current hand only: multiplier 1, not
     * resized, not moved. Keys for the other hand are left untouched.
     */
    private void resetSnarePreferences() {

        SharedPreferences.Editor editor = getSharedPreferences("Preferencias", MODE_PRIVATE).edit();

        // Example key for slot 5: "multiplicador05snareDiestro" here, "multiplicador05snareZurdo"
        // in the else branch.
        if (!leftHanded) {

            //GENERAL
            editor.putFloat("multiplicador01snareDiestro", 1);
            editor.putBoolean("resizeado01snareDiestro", false);
            editor.putBoolean("movido01snareDiestro", false);
            editor.putFloat("multiplicador00snareDiestro", 1);
            editor.putBoolean("resizeado00snareDiestro", false);
            editor.putBoolean("movido00snareDiestro", false);
            editor.putFloat("multiplicador02snareDiestro", 1);
            editor.putBoolean("resizeado02snareDiestro", false);
            editor.putBoolean("movido02snareDiestro", false);
            editor.putFloat("multiplicador03snareDiestro", 1);
            editor.putBoolean("resizeado03snareDiestro", false);
            editor.putBoolean("movido03snareDiestro", false);
            editor.putFloat("multiplicador04snareDiestro", 1);
            editor.putBoolean("resizeado04snareDiestro", false);
            editor.putBoolean("movido04snareDiestro", false);
            editor.putFloat("multiplicador05snareDiestro", 1);
            editor.putBoolean("resizeado05snareDiestro", false);
            editor.putBoolean("movido05snareDiestro", false);
            editor.putFloat("multiplicador06snareDiestro", 1);
            editor.putBoolean("resizeado06snareDiestro", false);
            editor.putBoolean("movido06snareDiestro", false);
            editor.putFloat("multiplicador07snareDiestro", 1);
            editor.putBoolean("resizeado07snareDiestro", false);
            editor.putBoolean("movido07snareDiestro", false);
            editor.putFloat("multiplicador08snareDiestro", 1);
            editor.putBoolean("resizeado08snareDiestro", false);
            editor.putBoolean("movido08snareDiestro", false);
            editor.putFloat("multiplicador09snareDiestro", 1);
            editor.putBoolean("resizeado09snareDiestro", false);
            editor.putBoolean("movido09snareDiestro", false);
            editor.putFloat("multiplicador10snareDiestro", 1);
            editor.putBoolean("resizeado10snareDiestro", false);
            editor.putBoolean("movido10snareDiestro", false);
            editor.putFloat("multiplicador11snareDiestro", 1);
            editor.putBoolean("resizeado11snareDiestro", false);
            editor.putBoolean("movido11snareDiestro", false);
            editor.putFloat("multiplicador12snareDiestro", 1);
            editor.putBoolean("resizeado12snareDiestro", false);
            editor.putBoolean("movido12snareDiestro", false);
        }
        else
        {
            //ZURDOS
            editor.putFloat("multiplicador01snareZurdo", 1);
            editor.putBoolean("resizeado01snareZurdo", false);
            editor.putBoolean("movido01snareZurdo", false);
            editor.putFloat("multiplicador00snareZurdo", 1);
            editor.putBoolean("resizeado00snareZurdo", false);
            editor.putBoolean("movido00snareZurdo", false);
            editor.putFloat("multiplicador02snareZurdo", 1);
            editor.putBoolean("resizeado02snareZurdo", false);
            editor.putBoolean("movido02snareZurdo", false);
            editor.putFloat("multiplicador03snareZurdo", 1);
            editor.putBoolean("resizeado03snareZurdo", false);
            editor.putBoolean("movido03snareZurdo", false);
            editor.putFloat("multiplicador04snareZurdo", 1);
            editor.putBoolean("resizeado04snareZurdo", false);
            editor.putBoolean("movido04snareZurdo", false);
            editor.putFloat("multiplicador05snareZurdo", 1);
            editor.putBoolean("resizeado05snareZurdo", false);
            editor.putBoolean("movido05snareZurdo", false);
            editor.putFloat("multiplicador06snareZurdo", 1);
            editor.putBoolean("resizeado06snareZurdo", false);
            editor.putBoolean("movido06snareZurdo", false);
            editor.putFloat("multiplicador07snareZurdo", 1);
            editor.putBoolean("resizeado07snareZurdo", false);
            editor.putBoolean("movido07snareZurdo", false);
            editor.putFloat("multiplicador08snareZurdo", 1);
            editor.putBoolean("resizeado08snareZurdo", false);
            editor.putBoolean("movido08snareZurdo", false);
            editor.putFloat("multiplicador09snareZurdo", 1);
            editor.putBoolean("resizeado09snareZurdo", false);
            editor.putBoolean("movido09snareZurdo", false);
            editor.putFloat("multiplicador10snareZurdo", 1);
            editor.putBoolean("resizeado10snareZurdo", false);
            editor.putBoolean("movido10snareZurdo", false);
            editor.putFloat("multiplicador11snareZurdo", 1);
            editor.putBoolean("resizeado11snareZurdo", false);
            editor.putBoolean("movido11snareZurdo", false);
            editor.putFloat("multiplicador12snareZurdo", 1);
            editor.putBoolean("resizeado12snareZurdo", false);
            editor.putBoolean("movido12snareZurdo", false);
        }
        // All the puts are written in a single commit, which is synchronous. The stored values are
        // in place before actualizaTambores runs.
        editor.commit();
        actualizaTambores();

        if (instrumentViews != null) {
            // The alpha pass only runs once the views have drawables. It also assumes the array
            // has at least one element.
            if (instrumentViews[0].getDrawable() != null) {
                //Todos al 0.3 --> menos el 8 y la seleccion
                for (int j = 0; j < instrumentViews.length; j++) {
                    // View 8 is never dimmed. Every other view that is not selected drops to 0.3
                    // alpha.
                    if (j != 8)
                        if (j != selectedInstrument)
                            instrumentViews[j].setAlpha(0.3f);
                }
                // With -1 there is no selected view to highlight. The loop has already left every
                // view except 8 at 0.3.
                if (selectedInstrument != -1)
                    instrumentViews[selectedInstrument].setAlpha(1f);
            }
        }


    }

    /**
     * Resets only the selected slot for the current hand. With -1, or any value outside 0 to 12,
     * no case matches. Nothing is written in that case, but commit and actualizaTambores still
     * run.
     */
    private void resetInstrumentPreferences() {
        SharedPreferences.Editor editor = getSharedPreferences("Preferencias", MODE_PRIVATE).edit();

        if (!leftHanded) {

            // Each case clears two in-memory flags and the slot's three stored values. The flags
            // differ from slot to slot, so keep each case paired with its own fields when editing.
            switch (selectedInstrument) {
                case 0:
                    enabledFlag = false;
                    editor.putFloat("multiplicador00snareDiestro", 1);
                    editor.putBoolean("resizeado00snareDiestro", false);
                    editor.putBoolean("movido00snareDiestro", false);
                    manualFlag0 = false;
                    break;
                case 1:
                    resizedSnareRight01 = false;
                    editor.putFloat("multiplicador01snareDiestro", 1);
                    editor.putBoolean("resizeado01snareDiestro", false);
                    editor.putBoolean("movido01snareDiestro", false);
                    bassIniciado = false;
                    break;
                case 2:
                    resizedSnareRight02 = false;
                    editor.putFloat("multiplicador02snareDiestro", 1);
                    editor.putBoolean("resizeado02snareDiestro", false);
                    editor.putBoolean("movido02snareDiestro", false);
                    manualFlag2 = false;
                    break;
                case 3:
                    modoTactil = false;
                    editor.putFloat("multiplicador03snareDiestro", 1);
                    editor.putBoolean("resizeado03snareDiestro", false);
                    editor.putBoolean("movido03snareDiestro", false);
                    manualFlag3 = false;
                    break;
                case 4:
                    resizedSnareRight04 = false;
                    editor.putFloat("multiplicador04snareDiestro", 1);
                    editor.putBoolean("resizeado04snareDiestro", false);
                    editor.putBoolean("movido04snareDiestro", false);
                    manualFlag4 = false;
                    break;
                case 5:
                    resizedSnareRight05 = false;
                    editor.putFloat("multiplicador05snareDiestro", 1);
                    editor.putBoolean("resizeado05snareDiestro", false);
                    editor.putBoolean("movido05snareDiestro", false);
                    manualFlag5 = false;
                    break;
                case 6:
                    resizedSnareRight06 = false;
                    editor.putFloat("multiplicador06snareDiestro", 1);
                    editor.putBoolean("resizeado06snareDiestro", false);
                    editor.putBoolean("movido06snareDiestro", false);
                    manualFlag6 = false;
                    break;
                case 7:
                    resizedSnareRight07 = false;
                    editor.putFloat("multiplicador07snareDiestro", 1);
                    editor.putBoolean("resizeado07snareDiestro", false);
                    editor.putBoolean("movido07snareDiestro", false);
                    manualFlag7 = false;
                    break;
                case 8:
                    resizedSnareRight08 = false;
                    editor.putFloat("multiplicador08snareDiestro", 1);
                    editor.putBoolean("resizeado08snareDiestro", false);
                    editor.putBoolean("movido08snareDiestro", false);
                    movedSnareRight08 = false;
                    break;
                case 9:
                    resizedSnareRight09 = false;
                    editor.putFloat("multiplicador09snareDiestro", 1);
                    editor.putBoolean("resizeado09snareDiestro", false);
                    editor.putBoolean("movido09snareDiestro", false);
                    manualFlag9 = false;
                    break;
                case 10:
                    resizedSnareRight10 = false;
                    editor.putFloat("multiplicador10snareDiestro", 1);
                    editor.putBoolean("resizeado10snareDiestro", false);
                    editor.putBoolean("movido10snareDiestro", false);
                    manualFlag10 = false;
                    break;
                case 11:
                    resizedSnareRight11 = false;
                    editor.putFloat("multiplicador11snareDiestro", 1);
                    editor.putBoolean("resizeado11snareDiestro", false);
                    editor.putBoolean("movido11snareDiestro", false);
                    manualFlag11 = false;
                    break;
                case 12:
                    resizedSnareRight12 = false;
                    editor.putFloat("multiplicador12snareDiestro", 1);
                    editor.putBoolean("resizeado12snareDiestro", false);
                    editor.putBoolean("movido12snareDiestro", false);
                    manualFlag12 = false;
                    break;
            }

        } else { //ZURDOS

            switch (selectedInstrument) {
                case 0:
                    customFlag0 = false;
                    editor.putFloat("multiplicador00snareZurdo", 1);
                    editor.putBoolean("resizeado00snareZurdo", false);
                    editor.putBoolean("movido00snareZurdo", false);
                    customScaleFlag0 = false;
                    break;
                case 1:
                    customFlag1 = false;
                    editor.putFloat("multiplicador01snareZurdo", 1);
                    editor.putBoolean("resizeado01snareZurdo", false);
                    editor.putBoolean("movido01snareZurdo", false);
                    customScaleFlag1 = false;
                    break;
                case 2:
                    customFlag2 = false;
                    editor.putFloat("multiplicador02snareZurdo", 1);
                    editor.putBoolean("resizeado02snareZurdo", false);
                    editor.putBoolean("movido02snareZurdo", false);
                    customScaleFlag2 = false;
                    break;
                case 3:
                    customFlag3 = false;
                    editor.putFloat("multiplicador03snareZurdo", 1);
                    editor.putBoolean("resizeado03snareZurdo", false);
                    editor.putBoolean("movido03snareZurdo", false);
                    customScaleFlag3 = false;
                    break;
                case 4:
                    customFlag4 = false;
                    editor.putFloat("multiplicador04snareZurdo", 1);
                    editor.putBoolean("resizeado04snareZurdo", false);
                    editor.putBoolean("movido04snareZurdo", false);
                    customScaleFlag4 = false;
                    break;
                case 5:
                    customFlag56 = false;
                    editor.putFloat("multiplicador05snareZurdo", 1);
                    editor.putBoolean("resizeado05snareZurdo", false);
                    editor.putBoolean("movido05snareZurdo", false);
                    customScaleFlag5 = false;
                    break;
                case 6:
                    customScaleFlag6 = false;
                    editor.putFloat("multiplicador06snareZurdo", 1);
                    editor.putBoolean("resizeado06snareZurdo", false);
                    editor.putBoolean("movido06snareZurdo", false);
                    leftMoved6 = false;
                    break;
                case 7:
                    customScaleFlag7 = false;
                    editor.putFloat("multiplicador07snareZurdo", 1);
                    editor.putBoolean("resizeado07snareZurdo", false);
                    editor.putBoolean("movido07snareZurdo", false);
                    customFlag7 = false;
                    break;
                case 8:
                    leftResized8 = false;
                    editor.putFloat("multiplicador08snareZurdo", 1);
                    editor.putBoolean("resizeado08snareZurdo", false);
                    editor.putBoolean("movido08snareZurdo", false);
                    leftMoved8 = false;
                    break;
                case 9:
                    customScaleFlag9 = false;
                    editor.putFloat("multiplicador09snareZurdo", 1);
                    editor.putBoolean("resizeado09snareZurdo", false);
                    editor.putBoolean("movido09snareZurdo", false);
                    customFlag9 = false;
                    break;
                case 10:
                    customScaleFlag10 = false;
                    editor.putFloat("multiplicador10snareZurdo", 1);
                    editor.putBoolean("resizeado10snareZurdo", false);
                    editor.putBoolean("movido10snareZurdo", false);
                    customFlag10 = false;
                    break;
                case 11:
                    customScaleFlag11 = false;
                    editor.putFloat("multiplicador11snareZurdo", 1);
                    editor.putBoolean("resizeado11snareZurdo", false);
                    editor.putBoolean("movido11snareZurdo", false);
                    customFlag11 = false;
                    break;
                case 12:
                    customScaleFlag12 = false;
                    editor.putFloat("multiplicador12snareZurdo", 1);
                    editor.putBoolean("resizeado12snareZurdo", false);
                    editor.putBoolean("movido12snareZurdo", false);
                    customFlag12 = false;
                    break;
            }

        }

        // One synchronous commit covers the single slot changed above.
        editor.commit();
        actualizaTambores();


    }

    //region' **************** Dialogos de imagen / sonido ****************'

    private void showBackgroundDialog() {
        // Background dialog. The first option always loads a JPEG. The second option, which
        // restores the default, is added only when "imagen_background" holds a non-empty value.
        busy = false;
        boolean noImage = getSharedPreferences("Preferencias", MODE_PRIVATE).getString("imagen_background", "").equals("");
        List<CharSequence> opciones = new ArrayList<>();
        opciones.add(getResources().getString(R.string.bg_load));
        // which == 1 can only arrive when this second option was added.
        if (!noImage) opciones.add(getResources().getString(R.string.bg_default));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setItems(opciones.toArray(new CharSequence[opciones.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both choices, and cancel, set busy back to true. A dismiss that is neither a
                // pick nor a cancel leaves it false.
                if (which == 0) {
                    pickJpegImage();
                    busy = true;
                } else if (which == 1) {
                    resetPreferences();
                    busy = true;
                }
            }
        });
        b.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                busy = true;
            }
        });
        ConstantesYBancos.muestraDialogoGlass(b);
    }

    private void showInstrumentImageDialog() {
        // There is no slot to attach an image to until an instrument is chosen. A toast tells the
        // user and nothing else happens.
        if (selectedInstrument == -1) {
            Toast.makeText(this, getResources().getString(R.string.select_instrument_first), Toast.LENGTH_SHORT).show();
            return;
        }
        MoverInstrumentos instance = this;
        busy = false;
        boolean noImage = getSharedPreferences("Preferencias", MODE_PRIVATE)
                .getString(imageKey(selectedInstrument), "").equals("");
        List<CharSequence> opciones = new ArrayList<>();
        opciones.add(getResources().getString(R.string.instr_img_load));
        // The restore option is listed only when this slot already has a stored image. That means
        // the else branch below only runs for which == 1.
        if (!noImage) opciones.add(getResources().getString(R.string.instr_img_default));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setItems(opciones.toArray(new CharSequence[0]), (dialog, which) -> {
            if (which == 0) {
                if (ConstantesYBancos.versionMayor30()) instance.PonTiempoUltimoAnuncio();
                // The file-pick flag is set before the explorer is launched.
                GestorAnuncios.get().setEligiendoArchivos(true);
                new ExploradorFicherosLauncher.Builder(instance)
                        .setPie(getResources().getString(R.string.archivos_png))
                        .setExtensiones("png")
                        .setImportarSF2(true)
                        .launch(instance.selectedInstrument);
            } else {
                // Reached only through the restore option, which exists only when a custom image
                // is stored.
                clearCustomImage();
            }
            busy = true;
        });
        // Cancelling clears the busy state just as a pick does.
        b.setOnCancelListener(dialog -> busy = true);
        ConstantesYBancos.muestraDialogoGlass(b);
    }

    private void showInstrumentSoundDialog() {
        // Same guard as the image dialog: the sound request needs a selected slot.
        if (selectedInstrument == -1) {
            Toast.makeText(this, getResources().getString(R.string.select_instrument_first), Toast.LENGTH_SHORT).show();
            return;
        }
        MoverInstrumentos instance = this;
        busy = false;
        boolean noSound = getSharedPreferences("Preferencias", MODE_PRIVATE)
                .getString(soundKey(selectedInstrument), "").equals("");
        List<CharSequence> opciones = new ArrayList<>();
        opciones.add(getResources().getString(R.string.instr_snd_load));
        // The restore option appears only when this slot has a stored sound. Otherwise the list
        // holds just the load entry.
        if (!noSound) opciones.add(getResources().getString(R.string.instr_snd_default));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setItems(opciones.toArray(new CharSequence[0]), (dialog, which) -> {
            if (which == 0) {
                if (ConstantesYBancos.versionMayor30()) instance.PonTiempoUltimoAnuncio();
                GestorAnuncios.get().setEligiendoArchivos(true);
                // The request code is the slot plus 100, so sound picks use codes 100 to 112 and
                // image picks (below) use 0 to 12. The two never overlap for the same slot, and a
                // result can be told apart by its range.
                new ExploradorFicherosLauncher.Builder(instance)
                        .setPie(getResources().getString(R.string.archivos_mp3_ogg))
                        .setExtensiones("mp3", "ogg", "wav", "flac")
                        .setImportarSF2(true)
                        .launch(instance.selectedInstrument + 100);
            } else {
                // Reached only through the restore option, so a custom sound was stored for this
                // slot.
                clearCustomSound();
            }
            busy = true;
        });
        b.setOnCancelListener(dialog -> busy = true);
        ConstantesYBancos.muestraDialogoGlass(b);
    }

    /**
     * Maps a drum slot to the preference key that holds its custom image. Slot 8 has no image key.
     */
    private String imageKey(int slot) {
        switch (slot) {
            case 0: return "imagen00_bombo_izquierdo";
            case 1: return "imagen01_snare";
            case 2: return "imagen02_tomh";
            case 3: return "imagen03_tomm";
            case 4: return "imagen04_toml";
            case 5: return "imagen05_hihato";
            case 6: return "imagen06_crash1";
            case 7: return "imagen07_crash2";
            case 9: return "imagen09_hihatc";
            case 10: return "imagen10_splash";
            case 11: return "imagen11_cowbell";
            case 12: return "imagen12_crash3";
            // Slot 8, -1 and any out-of-range slot all get an empty string here. The dialog still
            // uses that value as the key when it checks for a stored image.
            default: return "";
        }
    }

    /**
     * Maps a drum slot to the preference key that holds its custom sound. It follows the same slot
     * numbering as imageKey, and slot 8 has no entry either.
     */
    private String soundKey(int slot) {
        switch (slot) {
            case 0: return "sonido00_bombo_izquierdo";
            case 1: return "sonido01_snare";
            case 2: return "sonido02_tomh";
            case 3: return "sonido03_tomm";
            case 4: return "sonido04_toml";
            case 5: return "sonido05_hihato";
            case 6: return "sonido06_crash1";
            case 7: return "sonido07_crash2";
            case 9: return "sonido09_hihatc";
            case 10: return "sonido10_splash";
            case 11: return "sonido11_cowbell";
            case 12: return "sonido12_crash3";
            // Slot 8, -1 and any out-of-range slot get an empty string. The sound dialog uses it
            // as the lookup key in the same way as the image dialog.
            default: return "";
        }
    }

    //endregion

}
