/*
 * Lets the user drag, resize and re-skin drum pads and give them custom sounds; touching a pad
 * also plays it. Each pad's moved flag, position, resized flag and scale exist once for
 * right-handed and once for left-handed play, mirrored under "Preferencias" keys ending in
 * snareDiestro or snareZurdo. cargaPreferenciasTambores loads them, layoutInstruments turns them
 * into sizes and margins, and applyPack sets each pad's image. Dialogs set busy false, blocking
 * touches until a handler sets it true. The inner ClaseMidi plays sounds through BASS, set up in
 * onResume and torn down in onPause.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;
import androidx.appcompat.app.AppCompatActivity;
import brirora.clases.utilidades.Efectos;
import brirora.clases.utilidades.PresetSerializable;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.ControladorBanner;
import brirora.lib.exploradorficheros.ExploradorFicherosLauncher;
import android.content.DialogInterface;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import java.util.ArrayList;
import java.util.List;
import android.widget.SeekBar;
import android.view.ViewTreeObserver;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import java.util.Timer;
import java.util.TimerTask;
import android.util.TypedValue;
import android.view.MotionEvent;
import androidx.core.content.res.ResourcesCompat;
import com.squareup.picasso.Picasso;
import java.io.File;
import android.graphics.Point;
import android.view.Display;
import brirora.lib.showcase.MaterialShowcaseSequence;
import android.content.Intent;
import android.content.SharedPreferences.Editor;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.animation.AnimationUtils;
import brirora.lib.selectorinstrumento.ParametrosInstrumentos;
import brirora.lib.selectorinstrumento.SelectorInstrumento;
import brirora.lib.showcase.MaterialShowcaseView;
import brirora.lib.showcase.ShowcaseConfig;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import android.content.pm.PackageManager;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;

/**
 * The activity is its own touch listener for every pad view and its own click listener for the
 * sidebar buttons and the toggle. onTouch and onClick tell the sources apart by comparing view
 * references, not ids.
 */
public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
	
	/**
	 * Request code for the background JPEG picker launched by jpgs. onActivityResult sends codes
	 * below 100 to the pad-image branch and 12316 to the preset branch. Every other code except
	 * this one goes to the sound branch, so only this value reaches the final background-image
	 * branch.
	 */
	private static final int FILE_PICK_JPEG = 3334;
	
	/**
	 * Pad count. instrumentViews and the per-pad fields run from 00 to 12, and baseOffsetX, baseOffsetY
	 * and defaultWidths hold one entry per pad, indexed by pad number.
	 */
	static int PADS = 13;
	
	/**
	 * Gate for onTouch: while false, touches are swallowed. The image, sound, background, zoom and
	 * reset dialogs set it false when they open and true again from their item, button and cancel
	 * handlers. applyPack's layout listener also sets it true once the pads have been laid out
	 * again.
	 */
	Boolean busy;
	/**
	 * Created in onCreate. onResume, onPause and resetearSonido call it from Runnables handed to
	 * app.ejecutaTask, while tocaNota and the direct calls to cargaSonidosGuardados use it on the
	 * UI thread.
	 */
	ClaseMidi midi;
	MyApplication app;
	ControladorBanner banner;
	int mode = 1;
	Boolean customScaleUsed = false;
	/**
	 * Built with the no-argument constructor while the activity is constructed, so it posts to the
	 * main thread's looper. Both of its uses post hideSystemUiRunnable.
	 */
	private Handler handler = new Handler();
	/**
	 * Slots 0 to 12 follow the pad constants such as BOMBO_IZQUIERDO and COWBELL. createPadViews
	 * replaces all thirteen views each time it runs, so a reference held across actualizaTambores
	 * points at a view that is no longer in rootLayout. Slot 8 is created but is not given a touch
	 * listener and is not added to the layout.
	 */
	ImageView[] instrumentViews = new ImageView[PADS];
	Boolean useCustomScale = false;
	final int idFolder = 1216, idMidi = 1111, idVinsones = 1112, idCustomSounds = 1113;
	final int DRUMS_MAX = 1327;
	float SCALE = 1.05F;
	int touched = 0;
	/**
	 * Chooses which field group and which preference keys the layout, reset and zoom paths use. It
	 * is re-read from "configuracion_zurdo" in onCreate, onResume and at the start of applyPack,
	 * so a change made only in memory lasts until the next of those.
	 */
	Boolean leftHanded = false;
	/**
	 * One volume factor per pad number, filled by storeTouchState and read by tocaNota with the
	 * pad index. The factor becomes a MIDI velocity (times 127) or a stream volume; for example
	 * 0.5 gives velocity 63 for a built-in sound. It holds PADS + 1 entries, fourteen, so index 13
	 * exists as well.
	 */
	float padVolumes[] = new float[PADS + 1];
	/**
	 * Index of the pad last pressed, or -1 for none. onTouch sets it on ACTION_DOWN, and
	 * resetVistas and onResume clear it. The image, sound and zoom dialogs and the single-pad
	 * reset refuse to run while it is -1, and the dimming code keeps this pad at full opacity.
	 */
	int selectedInstrument = -1;
	
	
	// Default X, Y and width of each instrument
	static float[] baseOffsetX = new float[]{500.0F, 165.0F, 410.0F, 900.0F, 1203.0F, -100.0F, -89.0F, 1307.0F, 0.0F, -40.0F, 1383.0F,
			185.0F, 626.0F};
	/**
	 * Y counterpart of baseOffsetX in reference-design pixels; negative values put a pad's top
	 * edge above the reference area. layoutInstruments uses both arrays only when the pad has no
	 * saved position for the current hand.
	 */
	static float[] baseOffsetY = new float[]{260.0F, 425.0F, -19.0F, -21.0F, 327.0F, 286.0F, -189.0F, -192.0F, 0.0F, 615.0F, 232.0F, 220.0F,
			-270.0F};
	/**
	 * Reference width per pad. layoutInstruments uses it as both width and height, so pads are
	 * square, except pad 11 whose height is its width divided by 1.15. Slot 8 holds 0, and
	 * layoutInstruments has no block for pad 8.
	 */
	static float[] defaultWidths = new float[]{800.0F, 572.0F, 518.0F, 518.0F, 680.0F, 418.0F, 544.0F, 544.0F, 0.0F, 418.0F, 398.0F, 359.0F,
			544.0F};
	
	// Hides the status and navigation bars (immersive mode)
	private Runnable hideSystemUiRunnable = new Runnable() {
		@Override
		public void run() {
			// Posted by scheduleUpdate with no delay and by onKeyDown 500 ms after a volume key,
			// so the system bars are hidden again from the main thread after they reappear. The
			// flags are written here as one raw number, while hideSystemBars builds its flags from
			// named constants.
			MoverInstrumentos.this.getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	};
	
	/**
	 * Drops the selected pad's custom image and shows the kit image again. The empty string is
	 * written and committed first. applyPack then re-reads every image key, finds this one empty
	 * and falls back to the drawable of the pack stored under "pack_guardado_bateria", 0 when
	 * missing. applyPack's layout listener later hides the controls panel and sets busy back to
	 * true.
	 */
	private void resetearImagen() {
		SharedPreferences prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(imageKey(selectedInstrument), "");
		editor.putBoolean("cambio_imagenes_custom", true);
		editor.commit();
		
		applyPack(prefs.getInt("pack_guardado_bateria", 0));
		
		// Restores the selection highlight: the chosen pad and slot 8 at full opacity, every other
		// pad at 0.3.
		dimUnselectedViews();
	}
	
	/**
	 * Drops the selected pad's custom sound. Its stream is freed on the app task first, then the
	 * preference is cleared and committed. A second task stops every external stream and reloads
	 * the saved ones, so only pads whose keys still hold a path get a stream back.
	 */
	private void resetearSonido() {
		SharedPreferences.Editor editor = getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit();
		
		app.ejecutaTask(() -> midi.borraSonido(selectedInstrument));
		
		editor.putString(soundKey(selectedInstrument), "");
		
		// Pad 0 is the left kick, whose right half also plays slot 8 in onTouch. A sound chosen
		// with request code 100 may have gone to either kick key or both, so resetting pad 0
		// clears both keys.
		if (selectedInstrument == 0) {
			editor.putString("sonido08_bombo_derecho", "");
		}
		editor.putBoolean("cambio_imagenes_custom", true);
		editor.commit();
		dimUnselectedViews();
		// Queued after the commit, so cargaSonidosGuardados reads the cleared key and skips this
		// pad when it reloads the sounds.
		app.ejecutaTask(() -> {
			midi.paraStreamExterno();
			cargaSonidosGuardados();
		});
	}
	
	/**
	 * Opens the file explorer for the background image with request code FILE_PICK_JPEG; the
	 * result arrives in the last branch of onActivityResult. setEligiendoArchivos(true) is set
	 * before leaving, and onResume sets it back to false.
	 */
	private void jpgs() {
		GestorAnuncios.get().setEligiendoArchivos(true);
		new ExploradorFicherosLauncher.Builder(this)
				.setPie(getResources().getString(brirora.drumsolohd.rock.R.string.archivos_jpg))
				.setImportarSF2(true)
				.setExtensiones("jpg", "JPG", "jpeg", "JPEG")
				.launch(FILE_PICK_JPEG);
	}
	
	/**
	 * Runs after the kick-side dialog has stored a new kick sound. It hides the controls panel and
	 * reloads every saved sound on the app task so the new path takes effect. It then clears the
	 * selection and puts every pad except slot 8 back to full opacity.
	 */
	private void resetVistas() {
		controlsPanel.setVisibility(View.GONE);
		app.ejecutaTask(() -> cargaSonidosGuardados());
		selectedInstrument = -1;
		if (instrumentViews != null) {
			for (int i = 0; i < instrumentViews.length; i++) {
				// Slot 8 is skipped because that view is not part of the layout.
				if (i != BOMBO_DERECHO) {
					View vista = instrumentViews[i];
					if (vista != null) {
						vista.setAlpha(1f);
					}
				}
			}
		}
	}
	
	private void loadBannerAd() {
		banner = GestorAnuncios.get().nuevoBanner();
		banner.attach(barraSup, this, "ca-app-pub-0000000000000000/0000000000");
	}
	
	/**
	 * Copies every layout, image and sound field from the preset into this activity, for both
	 * hands. It only assigns fields and redraws nothing. The preset's movidoNN fields map to
	 * the moved flags here.
	 */
	private void applyPreset(PresetSerializable esco) {
//Right
		manualFlag0 = esco.movido00snareDiestro;
		manualX0 = esco.posicionX00snareDiestro;
		manualY0 = esco.posicionY00snareDiestro;
		// Pad 0's right-handed resized flag is held in enabledFlag. layoutInstruments, the zoom
		// dialog and guardaPreferencias read and write this same field for it.
		enabledFlag = esco.resizeado00snareDiestro;
		rightScale0 = esco.multiplicador00snareDiestro;
		
		// Pad 1's right-handed moved flag is held in bassIniciado, the field layoutInstruments
		// tests before using manualX1 and manualY1.
		bassIniciado = esco.movido01snareDiestro;
		manualX1 = esco.posicionX01snareDiestro;
		manualY1 = esco.posicionY01snareDiestro;
		resizedSnareRight01 = esco.resizeado01snareDiestro;
		rightScale1 = esco.multiplicador01snareDiestro;
		
		manualFlag2 = esco.movido02snareDiestro;
		manualX2 = esco.posicionX02snareDiestro;
		manualY2 = esco.posicionY02snareDiestro;
		resizedSnareRight02 = esco.resizeado02snareDiestro;
		rightScale2 = esco.multiplicador02snareDiestro;
		
		manualFlag3 = esco.movido03snareDiestro;
		manualX3 = esco.posicionX03snareDiestro;
		manualY3 = esco.posicionY03snareDiestro;
		resizedSnareRight03 = esco.resizeado03snareDiestro;
		rightScale3 = esco.multiplicador03snareDiestro;
		
		manualFlag4 = esco.movido04snareDiestro;
		manualX4 = esco.posicionX04snareDiestro;
		manualY4 = esco.posicionY04snareDiestro;
		resizedSnareRight04 = esco.resizeado04snareDiestro;
		rightScale4 = esco.multiplicador04snareDiestro;
		
		manualFlag5 = esco.movido05snareDiestro;
		manualX5 = esco.posicionX05snareDiestro;
		manualY5 = esco.posicionY05snareDiestro;
		resizedSnareRight05 = esco.resizeado05snareDiestro;
		rightScale5 = esco.multiplicador05snareDiestro;
		
		manualFlag6 = esco.movido06snareDiestro;
		manualX6 = esco.posicionX06snareDiestro;
		manualY6 = esco.posicionY06snareDiestro;
		resizedSnareRight06 = esco.resizeado06snareDiestro;
		rightScale6 = esco.multiplicador06snareDiestro;
		
		manualFlag7 = esco.movido07snareDiestro;
		manualX7 = esco.posicionX07snareDiestro;
		manualY7 = esco.posicionY07snareDiestro;
		resizedSnareRight07 = esco.resizeado07snareDiestro;
		rightScale7 = esco.multiplicador07snareDiestro;
		
		// Pad 8 has its own field names in the right-handed group (movedSnareRight08,
		// posXSnareRight08, posYSnareRight08), though layoutInstruments does not place pad 8.
		movedSnareRight08 = esco.movido08snareDiestro;
		posXSnareRight08 = esco.posicionX08snareDiestro;
		posYSnareRight08 = esco.posicionY08snareDiestro;
		resizedSnareRight08 = esco.resizeado08snareDiestro;
		rightScale8 = esco.multiplicador08snareDiestro;
		
		manualFlag9 = esco.movido09snareDiestro;
		manualX9 = esco.posicionX09snareDiestro;
		manualY9 = esco.posicionY09snareDiestro;
		resizedSnareRight09 = esco.resizeado09snareDiestro;
		rightScale9 = esco.multiplicador09snareDiestro;
		
		manualFlag10 = esco.movido10snareDiestro;
		manualX10 = esco.posicionX10snareDiestro;
		manualY10 = esco.posicionY10snareDiestro;
		resizedSnareRight10 = esco.resizeado10snareDiestro;
		rightScale10 = esco.multiplicador10snareDiestro;
		
		manualFlag11 = esco.movido11snareDiestro;
		manualX11 = esco.posicionX11snareDiestro;
		manualY11 = esco.posicionY11snareDiestro;
		resizedSnareRight11 = esco.resizeado11snareDiestro;
		rightScale11 = esco.multiplicador11snareDiestro;
		
		manualFlag12 = esco.movido12snareDiestro;
		manualX12 = esco.posicionX12snareDiestro;
		manualY12 = esco.posicionY12snareDiestro;
		resizedSnareRight12 = esco.resizeado12snareDiestro;
		rightScale12 = esco.multiplicador12snareDiestro;

//Left
		customFlag0 = esco.movido00snareZurdo;
		// Left-handed saved positions go into the fallbackX and fallbackY fields.
		// layoutInstruments uses these in its final branch, when the hand is left and the pad's
		// left-handed moved flag is set.
		fallbackX0 = esco.posicionX00snareZurdo;
		fallbackY0 = esco.posicionY00snareZurdo;
		customScaleFlag0 = esco.resizeado00snareZurdo;
		customScaleValue0 = esco.multiplicador00snareZurdo;
		
		customFlag1 = esco.movido01snareZurdo;
		fallbackX1 = esco.posicionX01snareZurdo;
		fallbackY1 = esco.posicionY01snareZurdo;
		customScaleFlag1 = esco.resizeado01snareZurdo;
		customScaleValue1 = esco.multiplicador01snareZurdo;
		
		customFlag2 = esco.movido02snareZurdo;
		fallbackX2 = esco.posicionX02snareZurdo;
		fallbackY2 = esco.posicionY02snareZurdo;
		customScaleFlag2 = esco.resizeado02snareZurdo;
		customScaleValue2 = esco.multiplicador02snareZurdo;
		
		customFlag3 = esco.movido03snareZurdo;
		fallbackX3 = esco.posicionX03snareZurdo;
		fallbackY3 = esco.posicionY03snareZurdo;
		customScaleFlag3 = esco.resizeado03snareZurdo;
		customScaleValue3 = esco.multiplicador03snareZurdo;
		
		customFlag4 = esco.movido04snareZurdo;
		fallbackX4 = esco.posicionX04snareZurdo;
		fallbackY4 = esco.posicionY04snareZurdo;
		customScaleFlag4 = esco.resizeado04snareZurdo;
		customScaleValue4 = esco.multiplicador04snareZurdo;
		
		customFlag5 = esco.movido05snareZurdo;
		fallbackX5 = esco.posicionX05snareZurdo;
		fallbackY5 = esco.posicionY05snareZurdo;
		customScaleFlag5 = esco.resizeado05snareZurdo;
		customScaleValue5 = esco.multiplicador05snareZurdo;
		
		// Pad 6's left-handed moved flag is leftMoved6. Pad 8's left-handed group below is
		// leftMoved8, leftSnarePosX08, leftSnarePosY08, leftResized8 and leftScale8; the other
		// pads use customFlag and customScaleFlag names.
		leftMoved6 = esco.movido06snareZurdo;
		fallbackX6 = esco.posicionX06snareZurdo;
		fallbackY6 = esco.posicionY06snareZurdo;
		customScaleFlag6 = esco.resizeado06snareZurdo;
		customScaleValue6 = esco.multiplicador06snareZurdo;
		
		customFlag7 = esco.movido07snareZurdo;
		fallbackX7 = esco.posicionX07snareZurdo;
		fallbackY7 = esco.posicionY07snareZurdo;
		customScaleFlag7 = esco.resizeado07snareZurdo;
		customScaleValue7 = esco.multiplicador07snareZurdo;
		
		leftMoved8 = esco.movido08snareZurdo;
		leftSnarePosX08 = esco.posicionX08snareZurdo;
		leftSnarePosY08 = esco.posicionY08snareZurdo;
		leftResized8 = esco.resizeado08snareZurdo;
		leftScale8 = esco.multiplicador08snareZurdo;
		
		customFlag9 = esco.movido09snareZurdo;
		fallbackX9 = esco.posicionX09snareZurdo;
		fallbackY9 = esco.posicionY09snareZurdo;
		customScaleFlag9 = esco.resizeado09snareZurdo;
		customScaleValue9 = esco.multiplicador09snareZurdo;
		
		customFlag10 = esco.movido10snareZurdo;
		fallbackX10 = esco.posicionX10snareZurdo;
		fallbackY10 = esco.posicionY10snareZurdo;
		customScaleFlag10 = esco.resizeado10snareZurdo;
		customScaleValue10 = esco.multiplicador10snareZurdo;
		
		customFlag11 = esco.movido11snareZurdo;
		fallbackX11 = esco.posicionX11snareZurdo;
		fallbackY11 = esco.posicionY11snareZurdo;
		customScaleFlag11 = esco.resizeado11snareZurdo;
		customScaleValue11 = esco.multiplicador11snareZurdo;
		
		customFlag12 = esco.movido12snareZurdo;
		fallbackX12 = esco.posicionX12snareZurdo;
		fallbackY12 = esco.posicionY12snareZurdo;
		customScaleFlag12 = esco.resizeado12snareZurdo;
		customScaleValue12 = esco.multiplicador12snareZurdo;
		
		// The image paths have no entry for pad 8, matching imageKey. The sound group below does
		// carry pad 8's right kick sound.
		backgroundImage = esco.imagen_background;
		bassLeftImage = esco.imagen00_bombo_izquierdo;
		snareImage = esco.imagen01_snare;
		highTomImage = esco.imagen02_tomh;
		midTomImage = esco.imagen03_tomm;
		lowTomImage = esco.imagen04_toml;
		hiHatImage = esco.imagen05_hihato;
		crash1Image = esco.imagen06_crash1;
		crash2Image = esco.imagen07_crash2;
		closedHihatImage = esco.imagen09_hihatc;
		splashImage = esco.imagen10_splash;
		cowbellImage = esco.imagen11_cowbell;
		crash3Image = esco.imagen12_crash3;
		
		leftKickSound = esco.sonido00_bombo_izquierdo;
		snareSound = esco.sonido01_snare;
		highTomSound = esco.sonido02_tomh;
		midTomSound = esco.sonido03_tomm;
		lowTomSound = esco.sonido04_toml;
		hihatOpenSound = esco.sonido05_hihato;
		crash1Sound = esco.sonido06_crash1;
		crash2Sound = esco.sonido07_crash2;
		rightKickSound = esco.sonido08_bombo_derecho;
		closedHiHatSoundPath = esco.sonido09_hihatc;
		sonidoSplash = esco.sonido10_splash;
		cowbellSound = esco.sonido11_cowbell;
		crash3Sound = esco.sonido12_crash3;
	}


    //1.-------------------------BATERIA----------------------------

    private void resetSnarePreferences() {

        // Resets the scale, resized flag and moved flag of all thirteen pads for the current hand
        // only, leaving the other hand's layout as saved. Saved x and y values stay in the
        // preferences but are ignored once the moved flag is false. Each pad then returns to the
        // default placement built from baseOffsetX and baseOffsetY.
        SharedPreferences.Editor editor = getSharedPreferences("Preferencias", MODE_PRIVATE).edit();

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
        // The preferences are written before actualizaTambores, whose layoutInstruments call
        // reloads every layout field from them. That reload is what resets the in-memory fields,
        // because this method itself only writes preferences.
        editor.commit();
        actualizaTambores();

        // Works on the views that actualizaTambores has just created, and only once pad 0 already
        // has a drawable. The 500 ms timer in actualizaTambores dims again after it has reapplied
        // the pack images.
        if (instrumentViews != null) {
            if (instrumentViews[0].getDrawable() != null) {
                //Todos al 0.3 --> menos el 8 y la seleccion
                for (int j = 0; j < instrumentViews.length; j++) {
                    if (j != BOMBO_DERECHO)
                        if (j != selectedInstrument)
                            instrumentViews[j].setAlpha(OPACIDAD_DEFECTO);
                }
                if (selectedInstrument != -1)
                    instrumentViews[selectedInstrument].setAlpha(1f);
            }
        }


    }

    /**
     * Resets only the selected pad for the current hand: its scale goes back to 1 and its resized
     * and moved flags to false, so actualizaTambores lays it out at the default size and place. A
     * selectedInstrument outside 0..12 matches no case; the commit then writes nothing, but the
     * pads are still rebuilt.
     */
    private void resetInstrumentPreferences() {
        SharedPreferences.Editor editor = getSharedPreferences("Preferencias", MODE_PRIVATE).edit();

        if (!leftHanded) {

            switch (selectedInstrument) {
                case 0:
                    // These field writes match what actualizaTambores reloads from the preferences
                    // a moment later.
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
                    resizedSnareRight03 = false;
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
                    customFlag5 = false;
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

        editor.commit();
        actualizaTambores();


    }

    //region' **************** Dialogos de imagen / sonido ****************'

    private void showBackgroundDialog() {
        // Offers loading a JPEG background and, only when a custom background path is saved, going
        // back to the kit background. With no saved path the list has a single item, so which can
        // only be 0 and jpgs opens.
        busy = false;
        boolean noImage = getSharedPreferences("Preferencias", MODE_PRIVATE).getString("imagen_background", "").equals("");
        List<CharSequence> opciones = new ArrayList<>();
        opciones.add(getResources().getString(R.string.bg_load));
        if (!noImage) opciones.add(getResources().getString(R.string.bg_default));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setItems(opciones.toArray(new CharSequence[opciones.size()]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    jpgs();
                    // busy is set true as soon as an item is chosen, before the picker returns or
                    // resetPreferences's layout listener fires.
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
        if (selectedInstrument == -1) {
            Toast.makeText(this, getResources().getString(R.string.select_instrument_first), Toast.LENGTH_SHORT).show();
            return;
        }
        MoverInstrumentos instance = this;
        busy = false;
        // The second item, going back to the kit image, is listed only when the selected pad has a
        // saved image path.
        boolean noImage = getSharedPreferences("Preferencias", MODE_PRIVATE)
                .getString(imageKey(selectedInstrument), "").equals("");
        List<CharSequence> opciones = new ArrayList<>();
        opciones.add(getResources().getString(R.string.instr_img_load));
        if (!noImage) opciones.add(getResources().getString(R.string.instr_img_default));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // Item 0 opens the PNG picker with the pad index as request code. onActivityResult sees a
        // code below 100 and stores the file under that pad's image key; for example the snare,
        // index 1, saves to "imagen01_snare". The other item exists only when a custom image is
        // saved, and it resets that image.
        b.setItems(opciones.toArray(new CharSequence[0]), (dialog, which) -> {
            if (which == 0) {
                // PonTiempoUltimoAnuncio is called only when ConstantesYBancos.versionMayor30() is
                // true. setEligiendoArchivos(true) marks that a file is being chosen until
                // onResume clears the mark.
                if (ConstantesYBancos.versionMayor30()) instance.PonTiempoUltimoAnuncio();
                GestorAnuncios.get().setEligiendoArchivos(true);
                new ExploradorFicherosLauncher.Builder(instance)
                        .setPie(getResources().getString(R.string.archivos_png))
                        .setExtensiones("png")
                        .setImportarSF2(true)
                        .launch(instance.selectedInstrument);
            } else {
                resetearImagen();
            }
            busy = true;
        });
        b.setOnCancelListener(dialog -> busy = true);
        ConstantesYBancos.muestraDialogoGlass(b);
    }

    private void showInstrumentSoundDialog() {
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
        if (!noSound) opciones.add(getResources().getString(R.string.instr_snd_default));

        AlertDialog.Builder b = new AlertDialog.Builder(this);
        // The sound picker uses the pad index plus 100 as request code, so the snare, index 1,
        // returns with 101 and its path lands in "sonido01_snare". Pad 0 returns with 100, which
        // opens the kick-side dialog instead of saving at once.
        b.setItems(opciones.toArray(new CharSequence[0]), (dialog, which) -> {
            if (which == 0) {
                if (ConstantesYBancos.versionMayor30()) instance.PonTiempoUltimoAnuncio();
                GestorAnuncios.get().setEligiendoArchivos(true);
                new ExploradorFicherosLauncher.Builder(instance)
                        .setPie(getResources().getString(R.string.archivos_mp3_ogg))
                        .setExtensiones("mp3", "ogg", "wav", "flac")
                        .setImportarSF2(true)
                        .launch(instance.selectedInstrument + 100);
            } else {
                resetearSonido();
            }
            busy = true;
        });
        b.setOnCancelListener(dialog -> busy = true);
        ConstantesYBancos.muestraDialogoGlass(b);
    }

    /**
     * Maps a pad index to its image preference key. Slot 8 and any value outside 0..12 give an
     * empty string; applyPack gives pad 8 no image of its own.
     */
    static String imageKey(int slot) {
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
            default: return "";
        }
    }

    /**
     * Sound counterpart of imageKey. Slot 8's key, "sonido08_bombo_derecho", is not returned here;
     * resetearSonido clears it together with pad 0's key.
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
            default: return "";
        }
    }

    //endregion



        private void showZoomDialog() {
            // Comprobación de seguridad: Asegurarse de que se ha seleccionado un instrumento
            if (selectedInstrument == -1) {
                Toast.makeText(this, getResources().getString(R.string.select_instrument_first),
                        Toast.LENGTH_SHORT).show();
                return;
            }
            // From here the dialog reads the selected pad's current scale for the current hand and
            // shows a seek bar centred at 50. On each release of the bar it saves a new scale
            // relative to that opening value and rebuilds the pads. busy stays false until OK or
            // cancel.
            busy = false;

            // Inicialización del diálogo
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
            View viewInflated = View.inflate(this, R.layout.dialogo_seekbar, null);
            SeekBar seekbarScala = viewInflated.findViewById(R.id.seekbar);

            builder.setTitle("Tama\u00f1o / Zoom");
            builder.setView(viewInflated);

            final android.app.AlertDialog dialog = builder.create();

            // Fondo del diálogo
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_sidebar_glass_todo_redondeado);
            }

            // Cargar escala base según instrumento
            float baseScale = 1.0f;
            // Right-handed scales for 3, 4 and 11 live in rightScale3, rightScale4 and rightScale11. The
            // save switch below writes the same fields, so both switches must change together.
            if (!leftHanded) {
                switch (selectedInstrument) {
                    case 0: baseScale = rightScale0; break;
                    case 1: baseScale = rightScale1; break;
                    case 2: baseScale = rightScale2; break;
                    case 3: baseScale = rightScale3; break;
                    case 4: baseScale = rightScale4; break;
                    case 5: baseScale = rightScale5; break;
                    case 6: baseScale = rightScale6; break;
                    case 7: baseScale = rightScale7; break;
                    case 8: baseScale = rightScale8; break;
                    case 9: baseScale = rightScale9; break;
                    case 10: baseScale = rightScale10; break;
                    case 11: baseScale = rightScale11; break;
                    case 12: baseScale = rightScale12; break;
                }
            } else {
                switch (selectedInstrument) {
                    case 0: baseScale = customScaleValue0; break;
                    case 1: baseScale = customScaleValue1; break;
                    case 2: baseScale = customScaleValue2; break;
                    case 3: baseScale = customScaleValue3; break;
                    case 4: baseScale = customScaleValue4; break;
                    case 5: baseScale = customScaleValue5; break;
                    case 6: baseScale = customScaleValue6; break;
                    case 7: baseScale = customScaleValue7; break;
                    case 8: baseScale = leftScale8; break;
                    case 9: baseScale = customScaleValue9; break;
                    case 10: baseScale = customScaleValue10; break;
                    case 11: baseScale = customScaleValue11; break;
                    case 12: baseScale = customScaleValue12; break;
                }
            }

            // SEEKBAR: Usamos Progreso Neutro (50) como base 1.0x
            seekbarScala.setMax(100);
            seekbarScala.setProgress(50); // Neutro siempre al abrir

            // Lógica del SeekBar al soltar
            final float finalBaseScale = baseScale;
            seekbarScala.setOnSeekBarChangeListener(new android.widget.SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}
                // Only the release is handled, so dragging the thumb changes nothing until the
                // finger lifts. Progress 50 keeps the opening scale. Progress 0 gives a ratio of
                // 0, raised to 0.1, so a pad opened at 1.0 comes to 0.1 and then to the 0.2 floor.
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    // CÁLCULO RELATIVO: Tamaño Actual * (Progreso / 50)
                    float progressRatio = seekBar.getProgress() / 50.0f;

                    // Bloqueo de seguridad para que no reduzca del todo (mínimo 0.1f)
                    if (progressRatio < 0.1f) progressRatio = 0.1f;

                    // Cálculo escala final dinámica
                    float finalScale = finalBaseScale * progressRatio;
                    
                    // Limitar entre 0.2 y 4.0
                    if (finalScale > 4.0f) finalScale = 4.0f;
                    // Worked limits: opening at 3.0 and releasing at 100 gives 6.0, cut to 4.0.
                    // Opening at 0.2 and releasing at 30 gives 0.12, raised to 0.2.
                    if (finalScale < 0.2f) finalScale = 0.2f;

                    // Guardado en preferencias para cada instrumento
                    SharedPreferences.Editor editor = getSharedPreferences("Preferencias", MODE_PRIVATE).edit();

                    // Each case stores the scale and the resized flag, in the fields and in the
                    // preferences. If the pad has no saved position yet for this hand, its current
                    // x and y (getX and getY, which include any drag translation) are saved as its
                    // position and its moved flag is set. From then on layoutInstruments places
                    // the pad from those values instead of the default formula.
                    if (!leftHanded) {
                        switch (selectedInstrument) {
                            case 0:
                                rightScale0 = finalScale; enabledFlag = true;
                                editor.putFloat("multiplicador00snareDiestro", finalScale); editor.putBoolean("resizeado00snareDiestro", true);
                                if (!manualFlag0) {
                                    editor.putFloat("posicionX00snareDiestro", instrumentViews[0].getX()); editor.putFloat("posicionY00snareDiestro", instrumentViews[0].getY()); editor.putBoolean("movido00snareDiestro", true); manualFlag0 = true; manualX0 = instrumentViews[0].getX(); manualY0 = instrumentViews[0].getY();
                                } break;
                            // Pad 1's right-handed moved flag is bassIniciado, so its position is
                            // pinned only while that field is false.
                            case 1:
                                rightScale1 = finalScale; resizedSnareRight01 = true;
                                editor.putFloat("multiplicador01snareDiestro", finalScale); editor.putBoolean("resizeado01snareDiestro", true);
                                if (!bassIniciado) {
                                    editor.putFloat("posicionX01snareDiestro", instrumentViews[1].getX()); editor.putFloat("posicionY01snareDiestro", instrumentViews[1].getY()); editor.putBoolean("movido01snareDiestro", true); bassIniciado = true; manualX1 = instrumentViews[1].getX(); manualY1 = instrumentViews[1].getY();
                                } break;
                            case 2:
                                rightScale2 = finalScale; resizedSnareRight02 = true;
                                editor.putFloat("multiplicador02snareDiestro", finalScale); editor.putBoolean("resizeado02snareDiestro", true);
                                if (!manualFlag2) {
                                    editor.putFloat("posicionX02snareDiestro", instrumentViews[2].getX()); editor.putFloat("posicionY02snareDiestro", instrumentViews[2].getY()); editor.putBoolean("movido02snareDiestro", true); manualFlag2 = true; manualX2 = instrumentViews[2].getX(); manualY2 = instrumentViews[2].getY();
                                } break;
                            // Instrument 3 writes its scale into rightScale3 and its resized flag
                            // into resizedSnareRight03, the same fields read when the dialog opened.
                            case 3:
                                rightScale3 = finalScale; resizedSnareRight03 = true;
                                editor.putFloat("multiplicador03snareDiestro", finalScale); editor.putBoolean("resizeado03snareDiestro", true);
                                if (!manualFlag3) {
                                    editor.putFloat("posicionX03snareDiestro", instrumentViews[3].getX()); editor.putFloat("posicionY03snareDiestro", instrumentViews[3].getY()); editor.putBoolean("movido03snareDiestro", true); manualFlag3 = true; manualX3 = instrumentViews[3].getX(); manualY3 = instrumentViews[3].getY();
                                } break;
                            case 4:
                                // Instrument 4's scale goes into rightScale4, the field read for it
                                // when the dialog opened.
                                rightScale4 = finalScale; resizedSnareRight04 = true;
                                editor.putFloat("multiplicador04snareDiestro", finalScale); editor.putBoolean("resizeado04snareDiestro", true);
                                if (!manualFlag4) {
                                    editor.putFloat("posicionX04snareDiestro", instrumentViews[4].getX()); editor.putFloat("posicionY04snareDiestro", instrumentViews[4].getY()); editor.putBoolean("movido04snareDiestro", true); manualFlag4 = true; manualX4 = instrumentViews[4].getX(); manualY4 = instrumentViews[4].getY();
                                } break;
                            case 5:
                                rightScale5 = finalScale; resizedSnareRight05 = true;
                                editor.putFloat("multiplicador05snareDiestro", finalScale); editor.putBoolean("resizeado05snareDiestro", true);
                                if (!manualFlag5) {
                                    editor.putFloat("posicionX05snareDiestro", instrumentViews[5].getX()); editor.putFloat("posicionY05snareDiestro", instrumentViews[5].getY()); editor.putBoolean("movido05snareDiestro", true); manualFlag5 = true; manualX5 = instrumentViews[5].getX(); manualY5 = instrumentViews[5].getY();
                                } break;
                            case 6:
                                rightScale6 = finalScale; resizedSnareRight06 = true;
                                editor.putFloat("multiplicador06snareDiestro", finalScale); editor.putBoolean("resizeado06snareDiestro", true);
                                if (!manualFlag6) {
                                    editor.putFloat("posicionX06snareDiestro", instrumentViews[6].getX()); editor.putFloat("posicionY06snareDiestro", instrumentViews[6].getY()); editor.putBoolean("movido06snareDiestro", true); manualFlag6 = true; manualX6 = instrumentViews[6].getX(); manualY6 = instrumentViews[6].getY();
                                } break;
                            case 7:
                                rightScale7 = finalScale; resizedSnareRight07 = true;
                                editor.putFloat("multiplicador07snareDiestro", finalScale); editor.putBoolean("resizeado07snareDiestro", true);
                                if (!manualFlag7) {
                                    editor.putFloat("posicionX07snareDiestro", instrumentViews[7].getX()); editor.putFloat("posicionY07snareDiestro", instrumentViews[7].getY()); editor.putBoolean("movido07snareDiestro", true); manualFlag7 = true; manualX7 = instrumentViews[7].getX(); manualY7 = instrumentViews[7].getY();
                                } break;
                            // Slot 8 has its own field names here. onTouch cannot select that pad,
                            // because its view is not in the layout.
                            case 8:
                                rightScale8 = finalScale; resizedSnareRight08 = true;
                                editor.putFloat("multiplicador08snareDiestro", finalScale); editor.putBoolean("resizeado08snareDiestro", true);
                                if (!movedSnareRight08) {
                                    editor.putFloat("posicionX08snareDiestro", instrumentViews[8].getX()); editor.putFloat("posicionY08snareDiestro", instrumentViews[8].getY()); editor.putBoolean("movido08snareDiestro", true); movedSnareRight08 = true; posXSnareRight08 = instrumentViews[8].getX(); posYSnareRight08 = instrumentViews[8].getY();
                                } break;
                            case 9:
                                rightScale9 = finalScale; resizedSnareRight09 = true;
                                editor.putFloat("multiplicador09snareDiestro", finalScale); editor.putBoolean("resizeado09snareDiestro", true);
                                if (!manualFlag9) {
                                    editor.putFloat("posicionX09snareDiestro", instrumentViews[9].getX()); editor.putFloat("posicionY09snareDiestro", instrumentViews[9].getY()); editor.putBoolean("movido09snareDiestro", true); manualFlag9 = true; manualX9 = instrumentViews[9].getX(); manualY9 = instrumentViews[9].getY();
                                } break;
                            case 10:
                                rightScale10 = finalScale; resizedSnareRight10 = true;
                                editor.putFloat("multiplicador10snareDiestro", finalScale); editor.putBoolean("resizeado10snareDiestro", true);
                                if (!manualFlag10) {
                                    editor.putFloat("posicionX10snareDiestro", instrumentViews[10].getX()); editor.putFloat("posicionY10snareDiestro", instrumentViews[10].getY()); editor.putBoolean("movido10snareDiestro", true); manualFlag10 = true; manualX10 = instrumentViews[10].getX(); manualY10 = instrumentViews[10].getY();
                                } break;
                            case 11:
                                // Instrument 11's scale goes into rightScale11, the field read for it
                                // when the dialog opened.
                                rightScale11 = finalScale; resizedSnareRight11 = true;
                                editor.putFloat("multiplicador11snareDiestro", finalScale); editor.putBoolean("resizeado11snareDiestro", true);
                                if (!manualFlag11) {
                                    editor.putFloat("posicionX11snareDiestro", instrumentViews[11].getX()); editor.putFloat("posicionY11snareDiestro", instrumentViews[11].getY()); editor.putBoolean("movido11snareDiestro", true); manualFlag11 = true; manualX11 = instrumentViews[11].getX(); manualY11 = instrumentViews[11].getY();
                                } break;
                            case 12:
                                rightScale12 = finalScale; resizedSnareRight12 = true;
                                editor.putFloat("multiplicador12snareDiestro", finalScale); editor.putBoolean("resizeado12snareDiestro", true);
                                if (!manualFlag12) {
                                    editor.putFloat("posicionX12snareDiestro", instrumentViews[12].getX()); editor.putFloat("posicionY12snareDiestro", instrumentViews[12].getY()); editor.putBoolean("movido12snareDiestro", true); manualFlag12 = true; manualX12 = instrumentViews[12].getX(); manualY12 = instrumentViews[12].getY();
                                } break;
                        }
                    } else {
                        switch (selectedInstrument) {
                            case 0:
                                customScaleValue0 = finalScale; customScaleFlag0 = true;
                                editor.putFloat("multiplicador00snareZurdo", finalScale); editor.putBoolean("resizeado00snareZurdo", true);
                                if (!customFlag0) {
                                    editor.putFloat("posicionX00snareZurdo", instrumentViews[0].getX()); editor.putFloat("posicionY00snareZurdo", instrumentViews[0].getY()); editor.putBoolean("movido00snareZurdo", true); customFlag0 = true; fallbackX0 = instrumentViews[0].getX(); fallbackY0 = instrumentViews[0].getY();
                                } break;
                            case 1:
                                customScaleValue1 = finalScale; customScaleFlag1 = true;
                                editor.putFloat("multiplicador01snareZurdo", finalScale); editor.putBoolean("resizeado01snareZurdo", true);
                                if (!customFlag1) {
                                    editor.putFloat("posicionX01snareZurdo", instrumentViews[1].getX()); editor.putFloat("posicionY01snareZurdo", instrumentViews[1].getY()); editor.putBoolean("movido01snareZurdo", true); customFlag1 = true; fallbackX1 = instrumentViews[1].getX(); fallbackY1 = instrumentViews[1].getY();
                                } break;
                            case 2:
                                customScaleValue2 = finalScale; customScaleFlag2 = true;
                                editor.putFloat("multiplicador02snareZurdo", finalScale); editor.putBoolean("resizeado02snareZurdo", true);
                                if (!customFlag2) {
                                    editor.putFloat("posicionX02snareZurdo", instrumentViews[2].getX()); editor.putFloat("posicionY02snareZurdo", instrumentViews[2].getY()); editor.putBoolean("movido02snareZurdo", true); customFlag2 = true; fallbackX2 = instrumentViews[2].getX(); fallbackY2 = instrumentViews[2].getY();
                                } break;
                            case 3:
                                customScaleValue3 = finalScale; customScaleFlag3 = true;
                                editor.putFloat("multiplicador03snareZurdo", finalScale); editor.putBoolean("resizeado03snareZurdo", true);
                                if (!customFlag3) {
                                    editor.putFloat("posicionX03snareZurdo", instrumentViews[3].getX()); editor.putFloat("posicionY03snareZurdo", instrumentViews[3].getY()); editor.putBoolean("movido03snareZurdo", true); customFlag3 = true; fallbackX3 = instrumentViews[3].getX(); fallbackY3 = instrumentViews[3].getY();
                                } break;
                            case 4:
                                customScaleValue4 = finalScale; customScaleFlag4 = true;
                                editor.putFloat("multiplicador04snareZurdo", finalScale); editor.putBoolean("resizeado04snareZurdo", true);
                                if (!customFlag4) {
                                    editor.putFloat("posicionX04snareZurdo", instrumentViews[4].getX()); editor.putFloat("posicionY04snareZurdo", instrumentViews[4].getY()); editor.putBoolean("movido04snareZurdo", true); customFlag4 = true; fallbackX4 = instrumentViews[4].getX(); fallbackY4 = instrumentViews[4].getY();
                                } break;
                            case 5:
                                customScaleValue5 = finalScale; customScaleFlag5 = true;
                                editor.putFloat("multiplicador05snareZurdo", finalScale); editor.putBoolean("resizeado05snareZurdo", true);
                                // Instrument 5's moved flag is customFlag5.
                                if (!customFlag5) {
                                    editor.putFloat("posicionX05snareZurdo", instrumentViews[5].getX()); editor.putFloat("posicionY05snareZurdo", instrumentViews[5].getY()); editor.putBoolean("movido05snareZurdo", true); customFlag5 = true; fallbackX5 = instrumentViews[5].getX(); fallbackY5 = instrumentViews[5].getY();
                                } break;
                            // Left-handed pad 6 checks leftMoved6, and pad 8 below checks
                            // leftMoved8, where the other pads check a customFlag field.
                            case 6:
                                customScaleValue6 = finalScale; customScaleFlag6 = true;
                                editor.putFloat("multiplicador06snareZurdo", finalScale); editor.putBoolean("resizeado06snareZurdo", true);
                                if (!leftMoved6) {
                                    editor.putFloat("posicionX06snareZurdo", instrumentViews[6].getX()); editor.putFloat("posicionY06snareZurdo", instrumentViews[6].getY()); editor.putBoolean("movido06snareZurdo", true); leftMoved6 = true; fallbackX6 = instrumentViews[6].getX(); fallbackY6 = instrumentViews[6].getY();
                                } break;
                            case 7:
                                customScaleValue7 = finalScale; customScaleFlag7 = true;
                                editor.putFloat("multiplicador07snareZurdo", finalScale); editor.putBoolean("resizeado07snareZurdo", true);
                                if (!customFlag7) {
                                    editor.putFloat("posicionX07snareZurdo", instrumentViews[7].getX()); editor.putFloat("posicionY07snareZurdo", instrumentViews[7].getY()); editor.putBoolean("movido07snareZurdo", true); customFlag7 = true; fallbackX7 = instrumentViews[7].getX(); fallbackY7 = instrumentViews[7].getY();
                                } break;
                            case 8:
                                leftScale8 = finalScale; leftResized8 = true;
                                editor.putFloat("multiplicador08snareZurdo", finalScale); editor.putBoolean("resizeado08snareZurdo", true);
                                if (!leftMoved8) {
                                    // Instrument 8 stores its left-handed Y in leftSnarePosY08, the
                                    // fifth field of its group.
                                    editor.putFloat("posicionX08snareZurdo", instrumentViews[8].getX()); editor.putFloat("posicionY08snareZurdo", instrumentViews[8].getY()); editor.putBoolean("movido08snareZurdo", true); leftMoved8 = true; leftSnarePosX08 = instrumentViews[8].getX(); leftSnarePosY08 = instrumentViews[8].getY();
                                } break;
                            case 9:
                                customScaleValue9 = finalScale; customScaleFlag9 = true;
                                editor.putFloat("multiplicador09snareZurdo", finalScale); editor.putBoolean("resizeado09snareZurdo", true);
                                if (!customFlag9) {
                                    editor.putFloat("posicionX09snareZurdo", instrumentViews[9].getX()); editor.putFloat("posicionY09snareZurdo", instrumentViews[9].getY()); editor.putBoolean("movido09snareZurdo", true); customFlag9 = true; fallbackX9 = instrumentViews[9].getX(); fallbackY9 = instrumentViews[9].getY();
                                } break;
                            case 10:
                                customScaleValue10 = finalScale; customScaleFlag10 = true;
                                editor.putFloat("multiplicador10snareZurdo", finalScale); editor.putBoolean("resizeado10snareZurdo", true);
                                if (!customFlag10) {
                                    editor.putFloat("posicionX10snareZurdo", instrumentViews[10].getX()); editor.putFloat("posicionY10snareZurdo", instrumentViews[10].getY()); editor.putBoolean("movido10snareZurdo", true); customFlag10 = true; fallbackX10 = instrumentViews[10].getX(); fallbackY10 = instrumentViews[10].getY();
                                } break;
                            case 11:
                                customScaleValue11 = finalScale; customScaleFlag11 = true;
                                editor.putFloat("multiplicador11snareZurdo", finalScale); editor.putBoolean("resizeado11snareZurdo", true);
                                if (!customFlag11) {
                                    editor.putFloat("posicionX11snareZurdo", instrumentViews[11].getX()); editor.putFloat("posicionY11snareZurdo", instrumentViews[11].getY()); editor.putBoolean("movido11snareZurdo", true); customFlag11 = true; fallbackX11 = instrumentViews[11].getX(); fallbackY11 = instrumentViews[11].getY();
                                } break;
                            case 12:
                                customScaleValue12 = finalScale; customScaleFlag12 = true;
                                editor.putFloat("multiplicador12snareZurdo", finalScale); editor.putBoolean("resizeado12snareZurdo", true);
                                if (!customFlag12) {
                                    editor.putFloat("posicionX12snareZurdo", instrumentViews[12].getX()); editor.putFloat("posicionY12snareZurdo", instrumentViews[12].getY()); editor.putBoolean("movido12snareZurdo", true); customFlag12 = true; fallbackX12 = instrumentViews[12].getX(); fallbackY12 = instrumentViews[12].getY();
                                } break;
                        }
                    }
                    // apply() updates the in-memory preferences before it returns. The reload that
                    // actualizaTambores triggers through cargaPreferenciasTambores therefore
                    // already sees the new scale, even though the disk write happens later.
                    editor.apply();
                    actualizaTambores(); // Actualizar instrumentos en pantalla tras cada cambio de zoom/escala
                    // Dims the pads at once. The 500 ms timer in actualizaTambores dims them again
                    // after it has reapplied the pack images.
                    dimUnselectedViews();
                }
            });

            // Botón Aceptar
            dialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, getResources().getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // OK closes the dialog and unblocks touch. The scale was already saved
                            // on the last release, so OK itself writes nothing.
                            busy = true;
                            dialog.dismiss();
                        }
                    });

            dialog.setOnCancelListener(d -> busy = true);

            dialog.show();

            // Estilo del botón positivo del AlertDialog
            android.widget.Button btnPositivo = dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
            // getButton returns null until the dialog has been shown, which is why the styling
            // comes after show().
            if (btnPositivo != null) {
                btnPositivo.setBackgroundResource(R.drawable.bluetooth_btn_border);
                btnPositivo.setTextColor(getResources().getColor(R.color.blanco));
            }
        }

// Clase para mover los instrumentos de una posición a otra dentro de la interface gráfica
   //////////////////////   Campos   //////////////////////

   RelativeLayout rootLayout;
   Boolean zurdoAntiguo;
   ImageView backgroundView;       //Para la imagen de fondo
   Boolean desactivarImagenes;

   private void showResetDialog() {
      busy = false;
      // The first dialog lists reset-current at index 0 and reset-all at index 1; the click
      // handler tests those indexes.
      final CharSequence[] items = {
              getResources().getString(R.string.reset_current),
              getResources().getString(R.string.reset_all_short)};
      final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
              MoverInstrumentos.this);
      alertDialogBuilder.setItems(items,
              new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int item) {
                    if (item == 0) {//"Reset selected instrument";
                       // With nothing selected, a toast explains and busy is restored here,
                       // because no further dialog will do it.
                       if (selectedInstrument == -1) {
                          Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_instrument_first), Toast.LENGTH_SHORT).show();
                          busy = true;
                          return;
                       }
                       //reiniciar el instrumento seleccionado
                       resetInstrumentPreferences();
                       busy = true;
                    } else if (item == 1) {
                       // Item 1 asks for confirmation in a second dialog. busy stays false until
                       // one of its buttons, or cancelling it, sets it back to true.
                       AlertDialog.Builder alert = new AlertDialog.Builder(
                               MoverInstrumentos.this);
                       alert.setTitle(getResources().getString(R.string.resetAll));
                       alert.setMessage(getResources().getString(R.string.resetAllmessage));
                       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int id) {
                             MoverInstrumentos.this.resetSnarePreferences();
                             busy = true;
                          }
                       });
                       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int id) {
                             busy = true;
                          }
                       });
                       alert.setOnCancelListener(d -> busy = true);
                       ConstantesYBancos.muestraDialogoGlass(alert);
                    }

                 }
              });
      alertDialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener() {
         @Override
         public void onCancel(DialogInterface arg0) {
            busy = true;
         }
      });
      ConstantesYBancos.muestraDialogoGlass(alertDialogBuilder);
   }

   // Dim all instrument views except index 8 and the currently selected one
   private void dimUnselectedViews() {
      // Accepts a missing array or missing entries, so it can run before createPadViews has filled
      // every slot.
      if (instrumentViews == null) return;
      for (int i = 0; i < instrumentViews.length; i++) {
         if (instrumentViews[i] == null) continue;
         // Slot 8 is kept at full opacity even though it is not in the layout. With
         // selectedInstrument at -1, every pad except slot 8 ends at 0.3.
         if (i == BOMBO_DERECHO || i == selectedInstrument) {
            instrumentViews[i].setAlpha(1.0f);
         } else {
            instrumentViews[i].setAlpha(OPACIDAD_DEFECTO);
         }
      }
   }

   // Clears the saved background image and reapplies the images of the saved kit
   private void resetPreferences() {
      final SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = preferences.edit();

      // Clear background override
      editor.putString("imagen_background", "");
      editor.putBoolean("cambio_imagenes_custom", true);
      // Committed before applyPack re-reads "imagen_background", finds it empty and draws the kit
      // background.
      editor.commit();

      // Reapply the images for the saved kit
      int saved = preferences.getInt("pack_guardado_bateria", 0);
      // A missing "pack_guardado_bateria" gives 0, the standard kit, even though kitSeleccionado
      // starts at 1.
      kitSeleccionado = saved;
      applyPack(saved);
   }

   // Resolves zurdo variant: for _vect suffix, tries _zurdo_vect if it exists
   private int resolveLeftHandedDrawable(int resId, boolean isLeftHanded) {
      // Returns resId unchanged for right-handed play. For left-handed play, a name ending in
      // "_vect" but not "_zurdo_vect" is looked up again with the suffix swapped:
      // "drum_snare_jazz_vect" loses its last five characters and becomes
      // "drum_snare_jazz_zurdo_vect". getIdentifier returns 0 when no such drawable exists, and
      // the original id is then kept.
      if (!isLeftHanded) return resId;
      try {
         String name = getResources().getResourceEntryName(resId);
         if (name.endsWith("_vect") && !name.endsWith("_zurdo_vect")) {
            String zurdoName = name.substring(0, name.length() - 5) + "_zurdo_vect";
            int zurdoId = getResources().getIdentifier(zurdoName, "drawable", getPackageName());
            if (zurdoId != 0) return zurdoId;
         }
      } catch (Exception e) {
         // A failed lookup, for example an id with no entry name, is recorded in Crashlytics and
         // the original id is returned, so image loading goes on.
         FirebaseCrashlytics.getInstance().recordException(e);
      }
      return resId;
   }

   /**
    * Delegates to the ad manager's clock. The image and sound dialogs call it before opening a
    * file picker when ConstantesYBancos.versionMayor30() is true.
    */
   public void PonTiempoUltimoAnuncio(){
      GestorAnuncios.get().reloj().PonTiempoUltimoAnuncio();
   }

   /**
    * Takes a pack number. Packs 0, 2, 3, 4 and 5 have their own drawables, while 1 and any other
    * value fall to the default case and use the "original" set. For each slot except 8, a saved
    * custom file is used when its path is non-empty and the file exists; otherwise the pack
    * drawable is drawn.
    */
   void applyPack(int pack) { // Load the images on the instruments loading the image source for each of the instrument for the new pack
      SharedPreferences Prefe = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
      // Re-read here so the cowbell choice below and the left-handed drawable lookup in
      // estableceSourceImage follow the stored setting.
      leftHanded = Prefe.getBoolean("configuracion_zurdo", false);
      backgroundImage = Prefe.getString("imagen_background", "");
      // These fields are refreshed from the preferences on every call, so a path cleared by
      // estableceSourceImageExterna or by a reset is seen at once.
      bassLeftImage = Prefe.getString("imagen00_bombo_izquierdo", "");
      snareImage = Prefe.getString("imagen01_snare", "");
      highTomImage = Prefe.getString("imagen02_tomh", "");
      midTomImage = Prefe.getString("imagen03_tomm", "");
      lowTomImage = Prefe.getString("imagen04_toml", "");
      hiHatImage = Prefe.getString("imagen05_hihato", "");
      crash1Image = Prefe.getString("imagen06_crash1", "");
      crash2Image = Prefe.getString("imagen07_crash2", "");
      closedHihatImage = Prefe.getString("imagen09_hihatc", "");
      splashImage = Prefe.getString("imagen10_splash", "");
      cowbellImage = Prefe.getString("imagen11_cowbell", "");
      crash3Image = Prefe.getString("imagen12_crash3", "");
      // compareTo("") == 0 is true only for an empty path. The || short-circuits, so the file
      // check runs only for a non-empty path. When that file is missing,
      // estableceSourceImageExterna clears the key and returns false, and the pack drawable is
      // used in the same pass.
      if (backgroundImage.compareTo("") == 0 || !estableceSourceImageExterna(backgroundView, backgroundImage, "imagen_background")) {//No hay personalizacion
         // Example: pack 3 draws background_jazz_vect, while pack 1, or an unknown value such as
         // 7, draws background_original_vect.
         switch (pack){
            case 0: estableceSourceImage(backgroundView, R.drawable.background_estandar_vect); break;
            case 2: estableceSourceImage(backgroundView, R.drawable.background_estilob_vect); break;
            case 3: estableceSourceImage(backgroundView, R.drawable.background_jazz_vect); break;
            case 4: estableceSourceImage(backgroundView, R.drawable.background_pop_vect); break;
            case 5: estableceSourceImage(backgroundView, R.drawable.background_neon_vect); break;
            default: estableceSourceImage(backgroundView, R.drawable.background_original_vect); break;
         }
      }
      if (bassLeftImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[0], bassLeftImage, "imagen00_bombo_izquierdo")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[0], R.drawable.drum_bass_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[0], R.drawable.drum_bass_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[0], R.drawable.drum_bass_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[0], R.drawable.drum_bass_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[0], R.drawable.drum_bass_neon_vect); break;
            default: estableceSourceImage(instrumentViews[0], R.drawable.drum_bass_original_vect); break;
         }
      }
      if (snareImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[1], snareImage, "imagen01_snare")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[1], R.drawable.drum_snare_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[1], R.drawable.drum_snare_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[1], R.drawable.drum_snare_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[1], R.drawable.drum_snare_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[1], R.drawable.drum_snare_neon_vect); break;
            default: estableceSourceImage(instrumentViews[1], R.drawable.drum_snare_original_vect); break;
         }
      }
      if (highTomImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[2], highTomImage, "imagen02_tomh")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[2], R.drawable.drum_toma_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[2], R.drawable.drum_toma_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[2], R.drawable.drum_toma_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[2], R.drawable.drum_toma_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[2], R.drawable.drum_toma_neon_vect); break;
            default: estableceSourceImage(instrumentViews[2], R.drawable.drum_toma_original_vect); break;
         }
      }
      if (midTomImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[3], midTomImage, "imagen03_tomm")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[3], R.drawable.drum_tomb_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[3], R.drawable.drum_tomb_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[3], R.drawable.drum_tomb_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[3], R.drawable.drum_tomb_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[3], R.drawable.drum_tomb_neon_vect); break;
            default: estableceSourceImage(instrumentViews[3], R.drawable.drum_tomb_original_vect); break;
         }
      }
      if (lowTomImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[4], lowTomImage, "imagen04_toml")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[4], R.drawable.drum_tomc_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[4], R.drawable.drum_tomc_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[4], R.drawable.drum_tomc_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[4], R.drawable.drum_tomc_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[4], R.drawable.drum_tomc_neon_vect); break;
            default: estableceSourceImage(instrumentViews[4], R.drawable.drum_tomc_original_vect); break;
         }
      }
      if (hiHatImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[5], hiHatImage, "imagen05_hihato")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[5], R.drawable.drum_hihat_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[5], R.drawable.drum_hihat_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[5], R.drawable.drum_hihat_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[5], R.drawable.drum_hihat_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[5], R.drawable.drum_hihat_neon_vect); break;
            default: estableceSourceImage(instrumentViews[5], R.drawable.drum_hihat_original_vect); break;
         }
      }
      if (crash1Image.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[6], crash1Image, "imagen06_crash1")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[6], R.drawable.drum_crash_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[6], R.drawable.drum_crash_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[6], R.drawable.drum_crash_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[6], R.drawable.drum_crash_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[6], R.drawable.drum_crash_neon_vect); break;
            default: estableceSourceImage(instrumentViews[6], R.drawable.drum_crash_original_vect); break;
         }
      }
      if (crash2Image.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[7], crash2Image, "imagen07_crash2")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[7], R.drawable.drum_ride_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[7], R.drawable.drum_ride_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[7], R.drawable.drum_ride_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[7], R.drawable.drum_ride_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[7], R.drawable.drum_ride_neon_vect); break;
            default: estableceSourceImage(instrumentViews[7], R.drawable.drum_ride_original_vect); break;
         }
      }
      // Slot 9 follows slot 7 because slot 8 gets no image.
      if (closedHihatImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[9], closedHihatImage, "imagen09_hihatc")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[9], R.drawable.drum_hihatc_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[9], R.drawable.drum_hihatc_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[9], R.drawable.drum_hihatc_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[9], R.drawable.drum_hihatc_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[9], R.drawable.drum_hihatc_neon_vect); break;
            default: estableceSourceImage(instrumentViews[9], R.drawable.drum_hihatc_original_vect); break;
         }
      }
      if (splashImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[10], splashImage, "imagen10_splash")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[10], R.drawable.drum_china_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[10], R.drawable.drum_china_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[10], R.drawable.drum_china_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[10], R.drawable.drum_china_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[10], R.drawable.drum_china_neon_vect); break;
            default: estableceSourceImage(instrumentViews[10], R.drawable.drum_china_original_vect); break;
         }
      }
      if (cowbellImage.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[11], cowbellImage, "imagen11_cowbell")) {//No hay personalizacion
         switch (pack){
            // The cowbell is the only slot whose kit image depends on leftHanded. The "cowbellb"
            // drawables are used when it is true.
            case 0: if (leftHanded) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_estilo_estandar_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_estilo_estandar_vect);
               break;
            case 2:  if (leftHanded) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_estilob_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_estilob_vect);
               break;
            case 3:  if (leftHanded) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_jazz_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_jazz_vect);
               break;
            case 4:  if (leftHanded) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_pop_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_pop_vect);
               break;
            case 5:  if (leftHanded) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_neon_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_neon_vect);
               break;
            default:  if (leftHanded) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_original_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_original_vect);
               break;
         }
      }
      if (crash3Image.compareTo("") == 0 || !estableceSourceImageExterna(instrumentViews[12], crash3Image, "imagen12_crash3")) {//No hay personalizacion
         switch (pack){
            case 0: estableceSourceImage(instrumentViews[12], R.drawable.drum_crashb_estilo_estandar_vect); break;
            case 2: estableceSourceImage(instrumentViews[12], R.drawable.drum_crashb_estilob_vect); break;
            case 3: estableceSourceImage(instrumentViews[12], R.drawable.drum_crashb_jazz_vect); break;
            case 4: estableceSourceImage(instrumentViews[12], R.drawable.drum_crashb_pop_vect); break;
            case 5: estableceSourceImage(instrumentViews[12], R.drawable.drum_crashb_neon_vect); break;
            default: estableceSourceImage(instrumentViews[12], R.drawable.drum_crashb_original_vect); break;
         }
      }

      // We force the layout of the drawing after setting again the images
      rootLayout.requestLayout();

      // Once layout finishes, hide the controls panel and mark the screen as ready again
      instrumentViews[12].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            // The listener removes itself on its first call. Each applyPack call therefore hides
            // the controls panel and unblocks touch once, after the next layout pass rather than
            // at once.
            instrumentViews[12].getViewTreeObserver().removeOnGlobalLayoutListener(this);
            controlsPanel.setVisibility(View.GONE);  // Hide the control menu
            busy = true;
         }
      });
   }



    /**
     * Built in creaBotones with WRAP_CONTENT for width and height and given to all six sidebar
     * buttons before layoutInstruments resizes them.
     */
    ViewGroup.LayoutParams buttonParams;


    // Loads the user's custom sounds, one per drum slot, when set
    void cargaSonidosGuardados() {
        // Mode 0 is Context.MODE_PRIVATE, the same "Preferencias" file the other methods use. The
        // thirteen paths are also what tocaNota tests to choose between a custom stream and a MIDI
        // note, so they are refreshed here even for pads that load nothing.
        SharedPreferences sharedPreferences = getSharedPreferences("Preferencias", 0);
        leftKickSound = sharedPreferences.getString("sonido00_bombo_izquierdo", "");
        snareSound = sharedPreferences.getString("sonido01_snare", "");
        highTomSound = sharedPreferences.getString("sonido02_tomh", "");
        midTomSound = sharedPreferences.getString("sonido03_tomm", "");
        lowTomSound = sharedPreferences.getString("sonido04_toml", "");
        hihatOpenSound = sharedPreferences.getString("sonido05_hihato", "");
        crash1Sound = sharedPreferences.getString("sonido06_crash1", "");
        crash2Sound = sharedPreferences.getString("sonido07_crash2", "");
        rightKickSound = sharedPreferences.getString("sonido08_bombo_derecho", "");
        closedHiHatSoundPath = sharedPreferences.getString("sonido09_hihatc", "");
        sonidoSplash = sharedPreferences.getString("sonido10_splash", "");
        cowbellSound = sharedPreferences.getString("sonido11_cowbell", "");
        crash3Sound = sharedPreferences.getString("sonido12_crash3", "");
        // Each non-empty path is loaded into the ClaseMidi slot with the pad's own number, and
        // that call frees any stream the slot held first. Pads with an empty path are not touched
        // here, so a stream loaded earlier stays until paraStreamExterno or borraSonido frees it.
        if (!leftKickSound.equals("")) {
            midi.cargaSonidoExterno(0, leftKickSound);
        }
        if (!snareSound.equals("")) {
            midi.cargaSonidoExterno(1, snareSound);
        }
        if (!highTomSound.equals("")) {
            midi.cargaSonidoExterno(2, highTomSound);
        }
        if (!midTomSound.equals("")) {
            midi.cargaSonidoExterno(3, midTomSound);
        }
        if (!lowTomSound.equals("")) {
            midi.cargaSonidoExterno(4, lowTomSound);
        }
        if (!hihatOpenSound.equals("")) {
            midi.cargaSonidoExterno(5, hihatOpenSound);
        }
        if (!crash1Sound.equals("")) {
            midi.cargaSonidoExterno(6, crash1Sound);
        }
        if (!crash2Sound.equals("")) {
            midi.cargaSonidoExterno(7, crash2Sound);
        }
        // Slot 8's custom sound is loaded like the others; onTouch plays it when the right half of
        // pad 0 is pressed.
        if (!rightKickSound.equals("")) {
            midi.cargaSonidoExterno(8, rightKickSound);
        }
        if (!closedHiHatSoundPath.equals("")) {
            midi.cargaSonidoExterno(9, closedHiHatSoundPath);
        }
        if (!sonidoSplash.equals("")) {
            midi.cargaSonidoExterno(10, sonidoSplash);
        }
        if (!cowbellSound.equals("")) {
            midi.cargaSonidoExterno(11, cowbellSound);
        }
        if (!crash3Sound.equals("")) {
            midi.cargaSonidoExterno(12, crash3Sound);
        }
    }

    /**
     * Rebuilds every pad from scratch: new views, placement from freshly reloaded preferences, and
     * after 500 ms the pack images and the dimming. Callers such as the resets and the zoom dialog
     * write the preferences first and then call this, so the rebuilt pads reflect what was
     * written.
     */
    public void actualizaTambores() {
        // 0 is View.VISIBLE. The panel stays shown while the pads are rebuilt and is hidden by
        // applyPack's layout listener, which the timer below triggers.
        controlsPanel.setVisibility(0);
        // Clears the container first, so nothing from the previous arrangement stays in
        // rootLayout when the drums are placed again.
        rootLayout.removeAllViews();
        // The fresh views start invisible and without images. layoutInstruments sizes them and
        // makes them visible, and the timer below puts the images on.
        createPadViews();
        kitSeleccionado = getSharedPreferences("Preferencias", 0).getInt("pack_guardado_bateria", 0);
        // firstimeLoad false makes layoutInstruments reload every layout field from the
        // preferences first. The kit flag is FALSE, so the pack is applied only once, by the
        // timer.
        layoutInstruments(Boolean.FALSE, false);
        // After a short delay, load the pack images and dim every drum except the selected one
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Cancelling the Timer inside its only task ends its background thread once the
                // task has run.
                timer.cancel();
                // A TimerTask runs on the Timer's own thread, and views may only be changed on the
                // UI thread, so the work is posted with runOnUiThread.
                MoverInstrumentos.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // kitSeleccionado is static and is read again when the task fires, 500 ms
                        // later. A change to it within that window is picked up here instead of
                        // the value read at the top of the method.
                        MoverInstrumentos.this.applyPack(MoverInstrumentos.kitSeleccionado);
                        ImageView[] views = MoverInstrumentos.this.instrumentViews;
                        int index = 0;
                        // If pad 0 has no drawable yet, for example while Picasso is still loading
                        // a bitmap, the dimming loop and the selection highlight are skipped for
                        // this call.
                        if (views[0].getDrawable() != null) {
                            MoverInstrumentos instrumentos;
                            ImageView[] currentViews;
                            while (true) {
                                instrumentos = MoverInstrumentos.this;
                                currentViews = instrumentos.instrumentViews;
                                if (index >= currentViews.length) {
                                    break;
                                }
                                // Slot 8 and the selected drum are never dimmed; every other drum
                                // drops to 30% opacity. With selectedInstrument at -1, every drum except
                                // slot 8 appears faded.
                                if (index != BOMBO_DERECHO && index != instrumentos.selectedInstrument) {
                                    currentViews[index].setAlpha(OPACIDAD_DEFECTO);
                                }
                                index++;
                            }
                            int selected = instrumentos.selectedInstrument;
                            // -1 means no drum is selected. Any other value must be a valid index
                            // into instrumentViews, or this line throws.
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

    /**
     * The buttons are added in this order, which is their order in the sidebar: background,
     * folder, pad image, pad sound, zoom and reset. Each gets the activity as its click listener,
     * and onClick tells them apart by reference.
     */
    void creaBotones() {
        // -2 is WRAP_CONTENT, for both width and height.
        buttonParams = new ViewGroup.LayoutParams(-2, -2);
        backgroundButton = new Button(this);
        folderButton = new Button(this);
        leftButtonsButton = new Button(this);
        resetButton = new Button(this);
        clearImageButton = new Button(this);
        clearSoundButton = new Button(this);
        backgroundButton.setOnClickListener(this);
        backgroundButton.setLayoutParams(buttonParams);
        backgroundButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.ui_paisaje));
        barraDeBotones.addView(backgroundButton);
        folderButton.setOnClickListener(this);
        folderButton.setLayoutParams(buttonParams);
        folderButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_carpeta));
        barraDeBotones.addView(folderButton);
        clearImageButton.setOnClickListener(this);
        clearImageButton.setLayoutParams(buttonParams);
        clearImageButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_edit_drum_image));
        barraDeBotones.addView(clearImageButton);
        clearSoundButton.setOnClickListener(this);
        clearSoundButton.setLayoutParams(buttonParams);
        clearSoundButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_edit_drum_sound));
        barraDeBotones.addView(clearSoundButton);
        leftButtonsButton.setOnClickListener(this);
        leftButtonsButton.setLayoutParams(buttonParams);
        leftButtonsButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.ui_pshd_topbar_zoom));
        barraDeBotones.addView(leftButtonsButton);
        resetButton.setOnClickListener(this);
        resetButton.setLayoutParams(buttonParams);
        resetButton.setBackgroundDrawable(getResources().getDrawable(brirora.drumsolohd.rock.R.drawable.icono_reset));
        barraDeBotones.addView(resetButton);
    }

    // Returns {left, top, right, bottom}; right/bottom go negative when the view overflows the given bounds
    public static int[] calculaMargenes(float ancho, float alto, float x, float y, float limiteX, float limiteY) {
        // Worked example: a view 300 wide at x 1500, inside a width limit of 1642, ends at 1800,
        // past the limit, so the right value is 1642 - 1800 = -158. A view ending at 1600 gets 0.
        // The x and y values are truncated to int, so 12.7 becomes 12.
        float finalY = alto + y;
        float finalX = ancho + x;
        return new int[]{(int) x, (int) y, finalX > limiteX ? (int) (limiteX - finalX) : 0, finalY > limiteY ? (int) (limiteY - finalY) : 0};
    }

    /**
     * Loads the soundfont for the stored pack into the MIDI stream. onResume calls it from its
     * audio task after creaStreamToques.
     */
    public void cargaFuente() {
        // The pack index is refreshed even when midi is null, so later readers of kitSeleccionado see
        // the stored pack either way.
        kitSeleccionado = getSharedPreferences("Preferencias", 0).getInt("pack_guardado_bateria", 0);
        ConstantesYBancos.Logg("pacck sonidos al cargar  es " + kitSeleccionado);
        ClaseMidi midi = this.midi;
        if (midi != null) {
            // cargaFuenteToques frees the old font, makes sure the MIDI stream exists and loads
            // the soundfont named for this pack number.
            midi.cargaFuenteToques(kitSeleccionado, false, true);
        }
    }

    /**
     * Fills every layout field, 65 per hand, from the preferences. Missing keys give false for
     * flags, 0 for positions and 1 for scales, and since every Boolean flag is assigned here, none
     * is null afterwards. layoutInstruments calls this first unless firstimeLoad is true; the
     * preset path sets the fields itself and skips it.
     */
    public void cargaPreferenciasTambores() {
        SharedPreferences sharedPreferences = getSharedPreferences("Preferencias", 0);
        manualFlag0 = sharedPreferences.getBoolean("movido00snareDiestro", false);
        manualX0 = sharedPreferences.getFloat("posicionX00snareDiestro", 0.0F);
        manualY0 = sharedPreferences.getFloat("posicionY00snareDiestro", 0.0F);
        enabledFlag = sharedPreferences.getBoolean("resizeado00snareDiestro", false);
        rightScale0 = sharedPreferences.getFloat("multiplicador00snareDiestro", 1.0F);
        bassIniciado = sharedPreferences.getBoolean("movido01snareDiestro", false);
        manualX1 = sharedPreferences.getFloat("posicionX01snareDiestro", 0.0F);
        manualY1 = sharedPreferences.getFloat("posicionY01snareDiestro", 0.0F);
        resizedSnareRight01 = sharedPreferences.getBoolean("resizeado01snareDiestro", false);
        rightScale1 = sharedPreferences.getFloat("multiplicador01snareDiestro", 1.0F);
        manualFlag2 = sharedPreferences.getBoolean("movido02snareDiestro", false);
        manualX2 = sharedPreferences.getFloat("posicionX02snareDiestro", 0.0F);
        manualY2 = sharedPreferences.getFloat("posicionY02snareDiestro", 0.0F);
        resizedSnareRight02 = sharedPreferences.getBoolean("resizeado02snareDiestro", false);
        rightScale2 = sharedPreferences.getFloat("multiplicador02snareDiestro", 1.0F);
        manualFlag3 = sharedPreferences.getBoolean("movido03snareDiestro", false);
        manualX3 = sharedPreferences.getFloat("posicionX03snareDiestro", 0.0F);
        manualY3 = sharedPreferences.getFloat("posicionY03snareDiestro", 0.0F);
        resizedSnareRight03 = sharedPreferences.getBoolean("resizeado03snareDiestro", false);
        rightScale3 = sharedPreferences.getFloat("multiplicador03snareDiestro", 1.0F);
        manualFlag4 = sharedPreferences.getBoolean("movido04snareDiestro", false);
        manualX4 = sharedPreferences.getFloat("posicionX04snareDiestro", 0.0F);
        manualY4 = sharedPreferences.getFloat("posicionY04snareDiestro", 0.0F);
        resizedSnareRight04 = sharedPreferences.getBoolean("resizeado04snareDiestro", false);
        rightScale4 = sharedPreferences.getFloat("multiplicador04snareDiestro", 1.0F);
        manualFlag5 = sharedPreferences.getBoolean("movido05snareDiestro", false);
        manualX5 = sharedPreferences.getFloat("posicionX05snareDiestro", 0.0F);
        manualY5 = sharedPreferences.getFloat("posicionY05snareDiestro", 0.0F);
        resizedSnareRight05 = sharedPreferences.getBoolean("resizeado05snareDiestro", false);
        rightScale5 = sharedPreferences.getFloat("multiplicador05snareDiestro", 1.0F);
        manualFlag6 = sharedPreferences.getBoolean("movido06snareDiestro", false);
        manualX6 = sharedPreferences.getFloat("posicionX06snareDiestro", 0.0F);
        manualY6 = sharedPreferences.getFloat("posicionY06snareDiestro", 0.0F);
        resizedSnareRight06 = sharedPreferences.getBoolean("resizeado06snareDiestro", false);
        rightScale6 = sharedPreferences.getFloat("multiplicador06snareDiestro", 1.0F);
        manualFlag7 = sharedPreferences.getBoolean("movido07snareDiestro", false);
        manualX7 = sharedPreferences.getFloat("posicionX07snareDiestro", 0.0F);
        manualY7 = sharedPreferences.getFloat("posicionY07snareDiestro", 0.0F);
        resizedSnareRight07 = sharedPreferences.getBoolean("resizeado07snareDiestro", false);
        rightScale7 = sharedPreferences.getFloat("multiplicador07snareDiestro", 1.0F);
        movedSnareRight08 = sharedPreferences.getBoolean("movido08snareDiestro", false);
        posXSnareRight08 = sharedPreferences.getFloat("posicionX08snareDiestro", 0.0F);
        posYSnareRight08 = sharedPreferences.getFloat("posicionY08snareDiestro", 0.0F);
        resizedSnareRight08 = sharedPreferences.getBoolean("resizeado08snareDiestro", false);
        rightScale8 = sharedPreferences.getFloat("multiplicador08snareDiestro", 1.0F);
        manualFlag9 = sharedPreferences.getBoolean("movido09snareDiestro", false);
        manualX9 = sharedPreferences.getFloat("posicionX09snareDiestro", 0.0F);
        manualY9 = sharedPreferences.getFloat("posicionY09snareDiestro", 0.0F);
        resizedSnareRight09 = sharedPreferences.getBoolean("resizeado09snareDiestro", false);
        rightScale9 = sharedPreferences.getFloat("multiplicador09snareDiestro", 1.0F);
        manualFlag10 = sharedPreferences.getBoolean("movido10snareDiestro", false);
        manualX10 = sharedPreferences.getFloat("posicionX10snareDiestro", 0.0F);
        manualY10 = sharedPreferences.getFloat("posicionY10snareDiestro", 0.0F);
        resizedSnareRight10 = sharedPreferences.getBoolean("resizeado10snareDiestro", false);
        rightScale10 = sharedPreferences.getFloat("multiplicador10snareDiestro", 1.0F);
        manualFlag11 = sharedPreferences.getBoolean("movido11snareDiestro", false);
        manualX11 = sharedPreferences.getFloat("posicionX11snareDiestro", 0.0F);
        manualY11 = sharedPreferences.getFloat("posicionY11snareDiestro", 0.0F);
        resizedSnareRight11 = sharedPreferences.getBoolean("resizeado11snareDiestro", false);
        rightScale11 = sharedPreferences.getFloat("multiplicador11snareDiestro", 1.0F);
        manualFlag12 = sharedPreferences.getBoolean("movido12snareDiestro", false);
        manualX12 = sharedPreferences.getFloat("posicionX12snareDiestro", 0.0F);
        manualY12 = sharedPreferences.getFloat("posicionY12snareDiestro", 0.0F);
        resizedSnareRight12 = sharedPreferences.getBoolean("resizeado12snareDiestro", false);
        rightScale12 = sharedPreferences.getFloat("multiplicador12snareDiestro", 1.0F);
        customFlag0 = sharedPreferences.getBoolean("movido00snareZurdo", false);
        fallbackX0 = sharedPreferences.getFloat("posicionX00snareZurdo", 0.0F);
        fallbackY0 = sharedPreferences.getFloat("posicionY00snareZurdo", 0.0F);
        customScaleFlag0 = sharedPreferences.getBoolean("resizeado00snareZurdo", false);
        customScaleValue0 = sharedPreferences.getFloat("multiplicador00snareZurdo", 1.0F);
        customFlag1 = sharedPreferences.getBoolean("movido01snareZurdo", false);
        fallbackX1 = sharedPreferences.getFloat("posicionX01snareZurdo", 0.0F);
        fallbackY1 = sharedPreferences.getFloat("posicionY01snareZurdo", 0.0F);
        customScaleFlag1 = sharedPreferences.getBoolean("resizeado01snareZurdo", false);
        customScaleValue1 = sharedPreferences.getFloat("multiplicador01snareZurdo", 1.0F);
        customFlag2 = sharedPreferences.getBoolean("movido02snareZurdo", false);
        fallbackX2 = sharedPreferences.getFloat("posicionX02snareZurdo", 0.0F);
        fallbackY2 = sharedPreferences.getFloat("posicionY02snareZurdo", 0.0F);
        customScaleFlag2 = sharedPreferences.getBoolean("resizeado02snareZurdo", false);
        customScaleValue2 = sharedPreferences.getFloat("multiplicador02snareZurdo", 1.0F);
        customFlag3 = sharedPreferences.getBoolean("movido03snareZurdo", false);
        fallbackX3 = sharedPreferences.getFloat("posicionX03snareZurdo", 0.0F);
        fallbackY3 = sharedPreferences.getFloat("posicionY03snareZurdo", 0.0F);
        customScaleFlag3 = sharedPreferences.getBoolean("resizeado03snareZurdo", false);
        customScaleValue3 = sharedPreferences.getFloat("multiplicador03snareZurdo", 1.0F);
        customFlag4 = sharedPreferences.getBoolean("movido04snareZurdo", false);
        fallbackX4 = sharedPreferences.getFloat("posicionX04snareZurdo", 0.0F);
        fallbackY4 = sharedPreferences.getFloat("posicionY04snareZurdo", 0.0F);
        customScaleFlag4 = sharedPreferences.getBoolean("resizeado04snareZurdo", false);
        customScaleValue4 = sharedPreferences.getFloat("multiplicador04snareZurdo", 1.0F);
        customFlag5 = sharedPreferences.getBoolean("movido05snareZurdo", false);
        fallbackX5 = sharedPreferences.getFloat("posicionX05snareZurdo", 0.0F);
        fallbackY5 = sharedPreferences.getFloat("posicionY05snareZurdo", 0.0F);
        customScaleFlag5 = sharedPreferences.getBoolean("resizeado05snareZurdo", false);
        customScaleValue5 = sharedPreferences.getFloat("multiplicador05snareZurdo", 1.0F);
        leftMoved6 = sharedPreferences.getBoolean("movido06snareZurdo", false);
        fallbackX6 = sharedPreferences.getFloat("posicionX06snareZurdo", 0.0F);
        fallbackY6 = sharedPreferences.getFloat("posicionY06snareZurdo", 0.0F);
        customScaleFlag6 = sharedPreferences.getBoolean("resizeado06snareZurdo", false);
        customScaleValue6 = sharedPreferences.getFloat("multiplicador06snareZurdo", 1.0F);
        customFlag7 = sharedPreferences.getBoolean("movido07snareZurdo", false);
        fallbackX7 = sharedPreferences.getFloat("posicionX07snareZurdo", 0.0F);
        fallbackY7 = sharedPreferences.getFloat("posicionY07snareZurdo", 0.0F);
        customScaleFlag7 = sharedPreferences.getBoolean("resizeado07snareZurdo", false);
        customScaleValue7 = sharedPreferences.getFloat("multiplicador07snareZurdo", 1.0F);
        leftMoved8 = sharedPreferences.getBoolean("movido08snareZurdo", false);
        leftSnarePosX08 = sharedPreferences.getFloat("posicionX08snareZurdo", 0.0F);
        leftSnarePosY08 = sharedPreferences.getFloat("posicionY08snareZurdo", 0.0F);
        leftResized8 = sharedPreferences.getBoolean("resizeado08snareZurdo", false);
        leftScale8 = sharedPreferences.getFloat("multiplicador08snareZurdo", 1.0F);
        customFlag9 = sharedPreferences.getBoolean("movido09snareZurdo", false);
        fallbackX9 = sharedPreferences.getFloat("posicionX09snareZurdo", 0.0F);
        fallbackY9 = sharedPreferences.getFloat("posicionY09snareZurdo", 0.0F);
        customScaleFlag9 = sharedPreferences.getBoolean("resizeado09snareZurdo", false);
        customScaleValue9 = sharedPreferences.getFloat("multiplicador09snareZurdo", 1.0F);
        customFlag10 = sharedPreferences.getBoolean("movido10snareZurdo", false);
        fallbackX10 = sharedPreferences.getFloat("posicionX10snareZurdo", 0.0F);
        fallbackY10 = sharedPreferences.getFloat("posicionY10snareZurdo", 0.0F);
        customScaleFlag10 = sharedPreferences.getBoolean("resizeado10snareZurdo", false);
        customScaleValue10 = sharedPreferences.getFloat("multiplicador10snareZurdo", 1.0F);
        customFlag11 = sharedPreferences.getBoolean("movido11snareZurdo", false);
        fallbackX11 = sharedPreferences.getFloat("posicionX11snareZurdo", 0.0F);
        fallbackY11 = sharedPreferences.getFloat("posicionY11snareZurdo", 0.0F);
        customScaleFlag11 = sharedPreferences.getBoolean("resizeado11snareZurdo", false);
        customScaleValue11 = sharedPreferences.getFloat("multiplicador11snareZurdo", 1.0F);
        customFlag12 = sharedPreferences.getBoolean("movido12snareZurdo", false);
        fallbackX12 = sharedPreferences.getFloat("posicionX12snareZurdo", 0.0F);
        fallbackY12 = sharedPreferences.getFloat("posicionY12snareZurdo", 0.0F);
        customScaleFlag12 = sharedPreferences.getBoolean("resizeado12snareZurdo", false);
        customScaleValue12 = sharedPreferences.getFloat("multiplicador12snareZurdo", 1.0F);
    }


        // ************** Variables globales

        // Metedemos todo en array float
        float padScale0;
        /**
         * padScale0 to padScale10 are volume factors that onResume reads from keys such as
         * "volumenKick" and "volumenSnare", 1 when missing. storeTouchState copies them into
         * padVolumes, which is what tocaNota reads.
         */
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

    /**
     * Each pad has a moved flag and a resized flag per hand. Right-handed: pad 0 uses manualFlag0
     * and enabledFlag, pad 1 bassIniciado and resizedSnareRight01, pad 8 movedSnareRight08 and
     * resizedSnareRight08, the others manualFlagN and resizedSnareRightNN. Left-handed:
     * customFlagN and customScaleFlagN, except pad 6's moved flag leftMoved6 and pad 8's
     * leftMoved8 and leftResized8. All are null until cargaPreferenciasTambores or applyPreset
     * assigns them.
     */
    Boolean manualFlag0,
            enabledFlag,
            bassIniciado,
            resizedSnareRight01,
            manualFlag2,
            resizedSnareRight02,
            manualFlag3,
            resizedSnareRight03,
            manualFlag4,
            resizedSnareRight04,
            manualFlag5,
            resizedSnareRight05,
            manualFlag6,
            resizedSnareRight06,
            manualFlag7,
            resizedSnareRight07,
            movedSnareRight08,
            resizedSnareRight08,
            manualFlag9,
            resizedSnareRight09,
            manualFlag10,
            resizedSnareRight10,
            manualFlag11,
            resizedSnareRight11,
            manualFlag12,
            resizedSnareRight12,
            customFlag0,
            customScaleFlag0,
            customFlag1,
            customScaleFlag1,
            customFlag2,
            customScaleFlag2,
            customFlag3,
            customScaleFlag3,
            customFlag4,
            customScaleFlag4,
            customFlag5,
            customScaleFlag5,
            leftMoved6,
            customScaleFlag6,
            customFlag7,
            customScaleFlag7,
            leftMoved8,
            leftResized8,
            customFlag9,
            customScaleFlag9,
            customFlag10,
            customScaleFlag10,
            customFlag11,
            customScaleFlag11,
            customFlag12,
            customScaleFlag12;

    /**
     * Right-handed pads use rightScaleN with manualXN and manualYN; pad 8 uses rightScale8 with
     * posXSnareRight08 and posYSnareRight08. Left-handed pads use customScaleValueN with
     * fallbackXN and fallbackYN; pad 8 uses leftScale8 with leftSnarePosX08 and leftSnarePosY08.
     * Positions are in the same pixels as a pad's getX and getY and become its left and top
     * margins. Scales start at 1, and the zoom dialog keeps them between 0.2 and 4.0.
     */
    float rightScale0,
            manualX0,
            manualY0,
            rightScale1,
            manualX1,
            manualY1,
            rightScale2,
            manualX2,
            manualY2,
            rightScale3,
            manualX3,
            manualY3,
            rightScale4,
            manualX4,
            manualY4,
            rightScale5,
            manualX5,
            manualY5,
            rightScale6,
            manualX6,
            manualY6,
            rightScale7,
            manualX7,
            manualY7,
            rightScale8,
            posXSnareRight08,
            posYSnareRight08,
            rightScale9,
            manualX9,
            manualY9,
            rightScale10,
            manualX10,
            manualY10,
            rightScale11,
            manualX11,
            manualY11,
            rightScale12,
            manualX12,
            manualY12,
            customScaleValue0,
            fallbackX0,
            fallbackY0,
            customScaleValue1,
            fallbackX1,
            fallbackY1,
            customScaleValue2,
            fallbackX2,
            fallbackY2,
            customScaleValue3,
            fallbackX3,
            fallbackY3,
            customScaleValue4,
            fallbackX4,
            fallbackY4,
            customScaleValue5,
            fallbackX5,
            fallbackY5,
            customScaleValue6,
            fallbackX6,
            fallbackY6,
            customScaleValue7,
            fallbackX7,
            fallbackY7,
            leftScale8,
            leftSnarePosX08,
            leftSnarePosY08,
            customScaleValue9,
            fallbackX9,
            fallbackY9,
            customScaleValue10,
            fallbackX10,
            fallbackY10,
            customScaleValue11,
            fallbackX11,
            fallbackY11,
            customScaleValue12,
            fallbackX12,
            fallbackY12;



        //Imagenes
        String backgroundImage,
                bassLeftImage,
                snareImage,
                highTomImage,
                midTomImage,
                lowTomImage,
                hiHatImage,
                crash1Image,
                crash2Image,
                closedHihatImage,
                splashImage,
                cowbellImage,
                crash3Image;
        //Sonidos
        String rightKickSound,
                leftKickSound,
                snareSound,
                highTomSound,
                midTomSound,
                lowTomSound,
                hihatOpenSound,
                crash1Sound,
                crash2Sound,
                closedHiHatSoundPath,
                sonidoSplash,
                cowbellSound,
                crash3Sound;

    /**
     * Builds thirteen fresh ImageViews and adds twelve of them to rootLayout; slot 8 is created
     * but is neither configured nor added. The temporary MATCH_PARENT by WRAP_CONTENT params are
     * replaced by layoutInstruments. The views start INVISIBLE, so nothing shows until they have
     * their real size and margins.
     */
    void createPadViews() {
            // Creamos
            RelativeLayout.LayoutParams bassLeftLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams snareLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams highTomLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams midTomLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams lowTomLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams hihatOpenLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams crash1LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams crash2LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams hihatClosedLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams splashLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams cowbellLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            RelativeLayout.LayoutParams crash3LP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

            instrumentViews[0] = new ImageView(this);
            instrumentViews[1] = new ImageView(this);
            instrumentViews[2]=new ImageView(this);
            instrumentViews[3] = new ImageView(this);
            instrumentViews[4] = new ImageView(this);
            instrumentViews[5] = new ImageView(this);
            instrumentViews[6] = new ImageView(this);
            instrumentViews[7] = new ImageView(this);
            instrumentViews[8] = new ImageView(this);
            instrumentViews[9] = new ImageView(this);
            instrumentViews[10] = new ImageView(this);
            instrumentViews[11] = new ImageView(this);
            instrumentViews[12] = new ImageView(this);

            // Ponemos los onTouchListeners. La vista 8 no se configura ni se agrega
            for (int i = 0; i < instrumentViews.length; i++) {
                if (i != BOMBO_DERECHO){
                    instrumentViews[i].setOnTouchListener(this);
                    //Valorar quitar fitXY
                    instrumentViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
                    instrumentViews[i].setAdjustViewBounds(true);
                    instrumentViews[i].setVisibility(View.INVISIBLE);
                }

            }

            // Agregamos
            rootLayout.addView(instrumentViews[0], bassLeftLP);
            // The add order is the drawing order, with later children on top: pad 0 lies at the
            // bottom and pad 12 at the top, and the cowbell and closed hi-hat are added before the
            // open hi-hat. The topmost pad under the finger gets the touch first. When onTouch's
            // transparency test rejects the touch, it can pass on to the pad beneath.
            rootLayout.addView(instrumentViews[1], snareLP);
            rootLayout.addView(instrumentViews[2], highTomLP);
            rootLayout.addView(instrumentViews[3], midTomLP);
            rootLayout.addView(instrumentViews[4], lowTomLP);
            rootLayout.addView(instrumentViews[11], cowbellLP);
            rootLayout.addView(instrumentViews[9], hihatClosedLP);
            rootLayout.addView(instrumentViews[5], hihatOpenLP);
            rootLayout.addView(instrumentViews[6], crash1LP);
            rootLayout.addView(instrumentViews[7], crash2LP);
            rootLayout.addView(instrumentViews[10], splashLP);
            rootLayout.addView(instrumentViews[12], crash3LP);
        }

    void hideSystemBars() {
        // Called from onCreate before super.onCreate and setContentView. The immersive flags keep
        // the status and navigation bars hidden until the user swipes them in.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
    public boolean esPixelRelleno(View v, MotionEvent event){
       // The coordinates are relative to the touched view, and MapaDeToque.esRelleno decides from
       // them whether that spot of the image counts as filled. onTouch stops handling the touch
       // when it does not.
       return MapaDeToque.esRelleno((ImageView) v, event.getX(), event.getY());
   }



    public void estableceSourceImage(ImageView imageview, int imageres){
        // The left-handed variant is chosen first, so callers pass the right-handed drawable id.
        // TypedValue.string holds the resource's file path. A path ending in ".xml", such as a
        // vector drawable, is set at once through ResourcesCompat; any other file is loaded by
        // Picasso.
        int resImagenZurdaODiestra=resolveLeftHandedDrawable(imageres, leftHanded);
        TypedValue valorImage = new TypedValue();
        getResources().getValue(resImagenZurdaODiestra, valorImage, true);
        final CharSequence valorTXT=valorImage.string;
        if (valorTXT != null && valorTXT.toString().endsWith(".xml")) {
            imageview.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resImagenZurdaODiestra, getTheme()));
        } else {
            // Picasso resizes to the view only once the view has been measured. Before that, width
            // and height are 0 and the bitmap is loaded at its own size. noFade shows it without
            // the fade-in.
            if (imageview.getWidth()>0 && imageview.getHeight()>0) {
                Picasso.get().load(resImagenZurdaODiestra).resize(imageview.getWidth(), imageview.getHeight()).noFade().into(imageview);
            } else {
                Picasso.get().load(resImagenZurdaODiestra).noFade().into(imageview);
            }
        }
    }

        //*FRAGMENTO DE CODIGO QUE CARGA IMAGENES EXTERNA PROCEDENTDE DE AJUSTES
        public void estableceSourceImageBoton(final ImageView imageview, String ruta_archivo){
                // Loads a file into a view only when the file exists. A missing file is passed
                // over with no message and no change to the preferences, unlike in
                // estableceSourceImageExterna.
                File imgFile = new  File(ruta_archivo);
                if(imgFile.exists()){
                    if (imageview.getWidth()>0 && imageview.getHeight()>0) {
                        Picasso.get().load(imgFile).resize(imageview.getWidth(), imageview.getHeight()).noFade().into(imageview);
                    } else {
                        Picasso.get().load(imgFile).noFade().into(imageview);
                    }
                }
            }

    public boolean estableceSourceImageExterna(final ImageView imageview, String ruta_archivo, String preferencia_directorio){
        // Returns true as soon as the file exists and Picasso has been asked to load it, so true
        // does not mean the image has been decoded. A missing file shows a toast, clears the
        // preference named by the third argument and returns false. applyPack then draws the pack
        // image for that slot.
        File imgFile = new  File(ruta_archivo);
        if(imgFile.exists()){
            if (imageview.getWidth()>0 && imageview.getHeight()>0) {
                Picasso.get().load(imgFile).resize(imageview.getWidth(), imageview.getHeight()).noFade().into(imageview);
            } else {
                Picasso.get().load(imgFile).noFade().into(imageview);
            }
            return true;
        }else{
            Toast.makeText(getApplicationContext(), R.string.excepcion_cargando_imagen, Toast.LENGTH_SHORT).show();
            SharedPreferences preferencias = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferencias.edit();
            editor.putString(preferencia_directorio, "");
            editor.apply();
            return  false;
        }
    }

    /**
     * Writes the in-memory layout fields of both hands, the image paths and the thirteen sound
     * paths back to "Preferencias". Loading a preset calls it right after applyPreset, so
     * applyPack and cargaSonidosGuardados, which read the preferences, then see the preset's
     * images and sounds. Every flag must be non-null here, because putBoolean takes a primitive.
     */
    public void guardaPreferencias(){
        SharedPreferences preferencias = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();

        //[00] BOMBO IZQUIERDO
        editor.putBoolean("movido00snareDiestro", manualFlag0);
        editor.putFloat("posicionX00snareDiestro", manualX0);
        editor.putFloat("posicionY00snareDiestro", manualY0);
        editor.putBoolean("resizeado00snareDiestro", enabledFlag);
        editor.putFloat("multiplicador00snareDiestro", rightScale0);
        //[01] SNARE
        editor.putBoolean("movido01snareDiestro", bassIniciado);
        editor.putFloat("posicionX01snareDiestro", manualX1);
        editor.putFloat("posicionY01snareDiestro", manualY1);
        editor.putBoolean("resizeado01snareDiestro", resizedSnareRight01);
        editor.putFloat("multiplicador01snareDiestro", rightScale1);
        //[02] TOM ALTO
        editor.putBoolean("movido02snareDiestro", manualFlag2);
        editor.putFloat("posicionX02snareDiestro", manualX2);
        editor.putFloat("posicionY02snareDiestro", manualY2);
        editor.putBoolean("resizeado02snareDiestro", resizedSnareRight02);
        editor.putFloat("multiplicador02snareDiestro", rightScale2);
        //[03] TOM MEDIO
        editor.putBoolean("movido03snareDiestro", manualFlag3);
        editor.putFloat("posicionX03snareDiestro", manualX3);
        editor.putFloat("posicionY03snareDiestro", manualY3);
        editor.putBoolean("resizeado03snareDiestro", resizedSnareRight03);
        editor.putFloat("multiplicador03snareDiestro", rightScale3);
        //[04] TOM BAJO
        editor.putBoolean("movido04snareDiestro", manualFlag4);
        editor.putFloat("posicionX04snareDiestro", manualX4);
        editor.putFloat("posicionY04snareDiestro", manualY4);
        editor.putBoolean("resizeado04snareDiestro", resizedSnareRight04);
        editor.putFloat("multiplicador04snareDiestro", rightScale4);
        //[05] HIHAT ABIERTO
        editor.putBoolean("movido05snareDiestro", manualFlag5);
        editor.putFloat("posicionX05snareDiestro", manualX5);
        editor.putFloat("posicionY05snareDiestro", manualY5);
        editor.putBoolean("resizeado05snareDiestro", resizedSnareRight05);
        editor.putFloat("multiplicador05snareDiestro", rightScale5);
        //[06] CRASH 1
        editor.putBoolean("movido06snareDiestro", manualFlag6);
        editor.putFloat("posicionX06snareDiestro", manualX6);
        editor.putFloat("posicionY06snareDiestro", manualY6);
        editor.putBoolean("resizeado06snareDiestro", resizedSnareRight06);
        editor.putFloat("multiplicador06snareDiestro", rightScale6);
        //[07] CRASH 2
        editor.putBoolean("movido07snareDiestro", manualFlag7);
        editor.putFloat("posicionX07snareDiestro", manualX7);
        editor.putFloat("posicionY07snareDiestro", manualY7);
        editor.putBoolean("resizeado07snareDiestro", resizedSnareRight07);
        editor.putFloat("multiplicador07snareDiestro", rightScale7);
        //[08] BOMBO DERECHO
        editor.putBoolean("movido08snareDiestro", movedSnareRight08);
        editor.putFloat("posicionX08snareDiestro", posXSnareRight08);
        editor.putFloat("posicionY08snareDiestro", posYSnareRight08);
        editor.putBoolean("resizeado08snareDiestro", resizedSnareRight08);
        editor.putFloat("multiplicador08snareDiestro", rightScale8);
        //[09] HIHAT CERRADO
        editor.putBoolean("movido09snareDiestro", manualFlag9);
        editor.putFloat("posicionX09snareDiestro", manualX9);
        editor.putFloat("posicionY09snareDiestro", manualY9);
        editor.putBoolean("resizeado09snareDiestro", resizedSnareRight09);
        editor.putFloat("multiplicador09snareDiestro", rightScale9);
        //[10] SPLASH
        editor.putBoolean("movido10snareDiestro", manualFlag10);
        editor.putFloat("posicionX10snareDiestro", manualX10);
        editor.putFloat("posicionY10snareDiestro", manualY10);
        editor.putBoolean("resizeado10snareDiestro", resizedSnareRight10);
        editor.putFloat("multiplicador10snareDiestro", rightScale10);
        //[11] COWBELL
        editor.putBoolean("movido11snareDiestro", manualFlag11);
        editor.putFloat("posicionX11snareDiestro", manualX11);
        editor.putFloat("posicionY11snareDiestro", manualY11);
        editor.putBoolean("resizeado11snareDiestro", resizedSnareRight11);
        editor.putFloat("multiplicador11snareDiestro", rightScale11);
        //[12] CRASH 3
        editor.putBoolean("movido12snareDiestro", manualFlag12);
        editor.putFloat("posicionX12snareDiestro", manualX12);
        editor.putFloat("posicionY12snareDiestro", manualY12);
        editor.putBoolean("resizeado12snareDiestro", resizedSnareRight12);
        editor.putFloat("multiplicador12snareDiestro", rightScale12);

        /**
         * SNARE ZURDO
         */

        //[00] BOMBO IZQUIERDO
        editor.putBoolean("movido00snareZurdo", customFlag0);
        editor.putFloat("posicionX00snareZurdo", fallbackX0);
        editor.putFloat("posicionY00snareZurdo", fallbackY0);
        editor.putBoolean("resizeado00snareZurdo", customScaleFlag0);
        editor.putFloat("multiplicador00snareZurdo", customScaleValue0);
        //[01] SNARE
        editor.putBoolean("movido01snareZurdo", customFlag1);
        editor.putFloat("posicionX01snareZurdo", fallbackX1);
        editor.putFloat("posicionY01snareZurdo", fallbackY1);
        editor.putBoolean("resizeado01snareZurdo", customScaleFlag1);
        editor.putFloat("multiplicador01snareZurdo", customScaleValue1);
        //[02] TOM ALTO
        editor.putBoolean("movido02snareZurdo", customFlag2);
        editor.putFloat("posicionX02snareZurdo", fallbackX2);
        editor.putFloat("posicionY02snareZurdo", fallbackY2);
        editor.putBoolean("resizeado02snareZurdo", customScaleFlag2);
        editor.putFloat("multiplicador02snareZurdo", customScaleValue2);
        //[03] TOM MEDIO
        editor.putBoolean("movido03snareZurdo", customFlag3);
        editor.putFloat("posicionX03snareZurdo", fallbackX3);
        editor.putFloat("posicionY03snareZurdo", fallbackY3);
        editor.putBoolean("resizeado03snareZurdo", customScaleFlag3);
        editor.putFloat("multiplicador03snareZurdo", customScaleValue3);
        //[04] TOM BAJO
        editor.putBoolean("movido04snareZurdo", customFlag4);
        editor.putFloat("posicionX04snareZurdo", fallbackX4);
        editor.putFloat("posicionY04snareZurdo", fallbackY4);
        editor.putBoolean("resizeado04snareZurdo", customScaleFlag4);
        editor.putFloat("multiplicador04snareZurdo", customScaleValue4);
        //[05] HIHAT ABIERTO
        editor.putBoolean("movido05snareZurdo", customFlag5);
        editor.putFloat("posicionX05snareZurdo", fallbackX5);
        editor.putFloat("posicionY05snareZurdo", fallbackY5);
        editor.putBoolean("resizeado05snareZurdo", customScaleFlag5);
        editor.putFloat("multiplicador05snareZurdo", customScaleValue5);
        //[06] CRASH 1
        editor.putBoolean("movido06snareZurdo", leftMoved6);
        editor.putFloat("posicionX06snareZurdo", fallbackX6);
        editor.putFloat("posicionY06snareZurdo", fallbackY6);
        editor.putBoolean("resizeado06snareZurdo", customScaleFlag6);
        editor.putFloat("multiplicador06snareZurdo", customScaleValue6);
        //[07] CRASH 2
        editor.putBoolean("movido07snareZurdo", customFlag7);
        editor.putFloat("posicionX07snareZurdo", fallbackX7);
        editor.putFloat("posicionY07snareZurdo", fallbackY7);
        editor.putBoolean("resizeado07snareZurdo", customScaleFlag7);
        editor.putFloat("multiplicador07snareZurdo", customScaleValue7);
        //[08] BOMBO DERECHO
        editor.putBoolean("movido08snareZurdo", leftMoved8);
        editor.putFloat("posicionX08snareZurdo", leftSnarePosX08);
        editor.putFloat("posicionY08snareZurdo", leftSnarePosY08);
        editor.putBoolean("resizeado08snareZurdo", leftResized8);
        editor.putFloat("multiplicador08snareZurdo", leftScale8);
        //[09] HIHAT CERRADO
        editor.putBoolean("movido09snareZurdo", customFlag9);
        editor.putFloat("posicionX09snareZurdo", fallbackX9);
        editor.putFloat("posicionY09snareZurdo", fallbackY9);
        editor.putBoolean("resizeado09snareZurdo", customScaleFlag9);
        editor.putFloat("multiplicador09snareZurdo", customScaleValue9);
        //[10] SPLASH
        editor.putBoolean("movido10snareZurdo", customFlag10);
        editor.putFloat("posicionX10snareZurdo", fallbackX10);
        editor.putFloat("posicionY10snareZurdo", fallbackY10);
        editor.putBoolean("resizeado10snareZurdo", customScaleFlag10);
        editor.putFloat("multiplicador10snareZurdo", customScaleValue10);
        //[11] COWBELL
        editor.putBoolean("movido11snareZurdo", customFlag11);
        editor.putFloat("posicionX11snareZurdo", fallbackX11);
        editor.putFloat("posicionY11snareZurdo", fallbackY11);
        editor.putBoolean("resizeado11snareZurdo", customScaleFlag11);
        editor.putFloat("multiplicador11snareZurdo", customScaleValue11);
        //[12] CRASH 3
        editor.putBoolean("movido12snareZurdo", customFlag12);
        editor.putFloat("posicionX12snareZurdo", fallbackX12);
        editor.putFloat("posicionY12snareZurdo", fallbackY12);
        editor.putBoolean("resizeado12snareZurdo", customScaleFlag12);
        editor.putFloat("multiplicador12snareZurdo", customScaleValue12);

        // GUARDADO DE LOS DIRECTORIOS
        editor.putString("imagen_background", backgroundImage);
        editor.putString("imagen00_bombo_izquierdo", bassLeftImage);
        editor.putString("imagen01_snare", snareImage);
        editor.putString("imagen02_tomh", highTomImage);
        editor.putString("imagen03_tomm", midTomImage);
        editor.putString("imagen04_toml", lowTomImage);
        editor.putString("imagen05_hihato", hiHatImage);
        editor.putString("imagen06_crash1", crash1Image);
        editor.putString("imagen07_crash2", crash2Image);

        editor.putString("imagen09_hihatc", closedHihatImage);
        editor.putString("imagen10_splash", splashImage);
        editor.putString("imagen11_cowbell", cowbellImage);
        editor.putString("imagen12_crash3", crash3Image);

        // Sonidos


        editor.putString("sonido00_bombo_izquierdo", leftKickSound);
        editor.putString("sonido01_snare", snareSound);
        editor.putString("sonido02_tomh", highTomSound);
        editor.putString("sonido03_tomm", midTomSound);
        editor.putString("sonido04_toml", lowTomSound);
        editor.putString("sonido05_hihato", hihatOpenSound);
        editor.putString("sonido06_crash1", crash1Sound);
        editor.putString("sonido07_crash2", crash2Sound);
        editor.putString("sonido08_bombo_derecho",  rightKickSound);
        editor.putString("sonido09_hihatc", closedHiHatSoundPath);
        editor.putString("sonido10_splash", sonidoSplash);
        editor.putString("sonido11_cowbell", cowbellSound);
        editor.putString("sonido12_crash3", crash3Sound);

        // apply() makes the values visible at once to later reads in this process and writes the
        // file in the background.
        editor.apply();

    }

    /**
     * Index k of padVolumes is the factor tocaNota uses when pad k is played; for example a snare
     * hit, pad 1, takes padScale1, the "volumenSnare" value. This must run after onResume has read
     * the padScale fields, which is the order onResume uses.
     */
    void storeTouchState() {
        padVolumes[0] = padScale0;
        padVolumes[1] = padScale1;
        padVolumes[2] = padScale2;
        padVolumes[3] = padScale3;
        padVolumes[4] = padScale4;

        padVolumes[5] = padScale6;
        padVolumes[6] = padScale7;
        padVolumes[7] = padScale9;
        padVolumes[8] = padScale0;
        padVolumes[9] = padScale5;
        padVolumes[10] =padScale8;
        padVolumes[11] = padScale10;
        padVolumes[12] = padScale7;
        padVolumes[13] = padScale1;
    }

        /**
         * A zero delay still queues the runnable on the main looper, so the bars are hidden after
         * the current callback returns rather than inside it.
         */
        void scheduleUpdate() {
            handler.postDelayed(hideSystemUiRunnable, 0);
        }






    /**
     * Sizes the six navigation buttons and the left-handed toggle from the screen. It then sizes
     * and places every instrument except index 8, for the current handedness. After the next
     * layout pass it checks the tutorial tip and, if asked, applies kit kitSeleccionado. Any
     * exception ends the work silently, so instruments after the failing one keep their previous
     * params. This includes unboxing a null Boolean flag.
     */
    void layoutInstruments(Boolean installDefaultKitIfNotdefined, boolean firstimeLoad)
    {
        // firstimeLoad true skips the reload, so fields just set from a preset by applyPreset are
        // used as they are. onCreate and actualizaTambores pass false.
        if(!firstimeLoad) cargaPreferenciasTambores();
        try
        {
// tamaño de los botones de navegación
            Display display = getWindowManager().getDefaultDisplay();
            Point size = new Point();
            int width=0;
            int height=0;
            // getRealSize gives the whole display in pixels, including the areas of the system
            // bars; only its width is used.
            display.getRealSize(size);
            width = size.x;
            // Reads 0 until capaOpciones has been laid out. Then alto, tamIconNav and margenInf are
            // 0, height_factor is 0, and coefEscala drops to half of width_factor.
            height = capaOpciones.getHeight();
            // Worked example on a display 1920 pixels wide, with capaOpciones 949 high: ancho =
            // 1776 and alto = 854. Both width_factor and height_factor below are then 1.0, so that
            // screen matches the reference design exactly.
            int ancho           = (int) (width * 0.925); //max 92.5%
            int alto            = (int) (height * 0.9); //max 90%
            // Same example: 0.075 × 1920 = 144, and multiplying by 0.9 gives 129 once it is stored
            // back in the int. tamG is 854 / 6 × 0.85 = 120 after truncation, which is smaller, so
            // the icons are 120 pixels. margenInf is (854 - 720) / 6 = 22 in integer division.
            int tamIconNav      = (int) (0.075 * width);
            tamIconNav       *= 0.9f;
            int tamG      = (int) ((float) (alto) / 6 * 0.85f);
            if (tamIconNav > tamG) tamIconNav = tamG;
            int margenInf = (alto - (tamIconNav* 6)) / 6;
            ViewGroup.LayoutParams navParams = folderButton.getLayoutParams();
            navParams.height = tamIconNav;
            navParams.width = tamIconNav;
            ((ViewGroup.MarginLayoutParams) navParams).setMargins(0, (int) (margenInf / 2f),0,0);
            // The folder button gets half the top margin of the other buttons, 11 pixels in the
            // example.
            folderButton.setLayoutParams(navParams);
            new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            // the same params object is shared by the remaining navigation buttons
            navParams = backgroundButton.getLayoutParams();
            navParams.height = tamIconNav;
            navParams.width = tamIconNav;
            ((ViewGroup.MarginLayoutParams) navParams).setMargins(0,margenInf,0,0);
            backgroundButton.setLayoutParams(navParams);
            clearSoundButton.setLayoutParams(navParams);
            clearImageButton.setLayoutParams(navParams);
            leftButtonsButton.setLayoutParams(navParams);
            resetButton.setLayoutParams(navParams);

            // The toggle that hides the sidebar is half an icon wide and high, 60 pixels in the
            // example.
            navParams = alternador.getLayoutParams();
            navParams.height=(int)(0.5f * tamIconNav);
            navParams.width =(int)(0.5f *tamIconNav);
            alternador.setLayoutParams(navParams);

            // calculo factor width, factor height respecto al diseño de referencia de 1776x949
            float width_factor=0,height_factor=0,WIDTH=-1,HEIGHT=-2;
            width_factor =  ancho/1776.0f  ;
            // height_factor uses the raw height, not alto, and coefEscala averages the two
            // factors. A screen twice as wide as the reference but equally tall therefore scales
            // the pads by 1.5.
            height_factor = height/949.0f ;
            // (888, 474) is the centre of the 1776 by 949 reference, with 474.5 truncated; punto
            // is the matching centre on this screen.
            Point PuntoReferencia=new Point(888,474);

            float coefEscala= (width_factor+height_factor)/2.0f;
            Point punto = new Point((int) (ancho / 2.0f), (int) (height / 2.0f));
            float dxpos=0;
            float dypos=0;
            int  widthImage=0;
            int  heightImage=0;
            int []  margenesArray;
            RelativeLayout.LayoutParams params;

//*******************instrument 0*
            int K=0;
            // -1 and -2 are the MATCH_PARENT and WRAP_CONTENT values; the computed width and
            // height replace them straight away.
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            // The int sizes are multiplied by a float, so each product is truncated; 800 × 0.93
            // gives 744.
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // A resized pad is scaled again by its saved factor for the current hand; for example
            // 800 with rightScale0 at 1.5 becomes 1200. Width and height stay equal.
            if (!leftHanded&& enabledFlag)  { heightImage=widthImage= (int)  (widthImage*rightScale0); }
            else if (leftHanded&& customScaleFlag0)  {heightImage=widthImage= (int) (widthImage* customScaleValue0); }
            params.width = widthImage;
            params.height = heightImage;

            // Four placements are tested in order. Right-handed without a saved move uses the
            // default formula, and left-handed without one mirrors it. Right-handed with a saved
            // move uses manualX0 and manualY0 unchanged. The remaining case, left-handed with a
            // saved move, uses fallbackX0 and fallbackY0. Saved positions are not scaled to the
            // screen.
            if (!leftHanded && !manualFlag0)
            {   dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                // The size terms cancel, so dxpos = (punto.x - 888) × ancho / 1776 + punto.x × (1
                // - coefEscala) + baseOffsetX × coefEscala, and dypos works the same way. On the
                // reference screen, with punto (888, 474) and coefEscala 1, pad 0 lands at (500,
                // 260), exactly its baseOffsetX and baseOffsetY.
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                // calculaMargenes keeps left and top at the computed position and gives a negative
                // right or bottom margin when the pad overruns the area, ancho wide and height
                // high.
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded && ! customFlag0) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                // Example: on the reference screen pad 0, 800 wide at x 500, moves to 1776 - 800 -
                // 500 = 476, so its right edge ends up 500 pixels from the right side of the area.
                dxpos= ancho -widthImage-dxpos; // espejo horizontal para zurdos
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded  && manualFlag0  )
            {
                margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX0,(float)manualY0,ancho,height );
            }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX0,(float)fallbackY0,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 1*
            K=1;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight01)  {heightImage=widthImage= (int)  (widthImage*rightScale1);}
            else if (leftHanded && customScaleFlag1)  {heightImage=widthImage= (int) (widthImage* customScaleValue1); }
            params.width = widthImage;
            params.height = heightImage;
            // Pad 1 tests bassIniciado as its right-handed moved flag, unlike the manualFlag names
            // of the other pads.
            if (!leftHanded&&!this.bassIniciado)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag1)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& this.bassIniciado) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX1,(float)manualY1,ancho,height ); }
            else  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX1,(float)fallbackY1,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 2*
            K=2;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight02)  {heightImage=widthImage= (int)  (widthImage*rightScale2);}
            else if (leftHanded && customScaleFlag2)  {heightImage=widthImage= (int) (widthImage* customScaleValue2); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag2)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                   dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

            margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag2) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && manualFlag2) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX2,(float)manualY2,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX2,(float)fallbackY2,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 3*
            K=3;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // Instrument 3 takes its right-handed size flag from resizedSnareRight03 and its factor from
            // rightScale3.
            if (!leftHanded && resizedSnareRight03)  {heightImage=widthImage= (int)  (widthImage*rightScale3 );}
            else if (leftHanded && customScaleFlag3)  {heightImage=widthImage= (int) (widthImage* customScaleValue3); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag3)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                   dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag3) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && manualFlag3) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX3,(float)manualY3,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX3,(float)fallbackY3,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 4*
            K=4;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            // Instrument 4 takes its right-handed size factor from rightScale4.
            if (!leftHanded && resizedSnareRight04)  {heightImage=widthImage= (int)  (widthImage*rightScale4);}
            else if (leftHanded && customScaleFlag4)  {heightImage=widthImage= (int) (widthImage* customScaleValue4); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!this.manualFlag4)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag4) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && this.manualFlag4) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX4,(float)manualY4,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX4,(float)fallbackY4,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 11*
            K=11;
            // Pad 11 is placed between pads 4 and 9. Each block writes only its own view's params,
            // so the order of the blocks does not change the result.
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            widthImage*=coefEscala; // escala general respecto a distancias originales;
            // Instrument 11 scales only its width, by rightScale11 when right-handed; the height
            // follows from it.
            if (!leftHanded && resizedSnareRight11)  {widthImage= (int)  (widthImage*rightScale11);}
            else if (leftHanded && customScaleFlag11)  {widthImage= (int) (widthImage* customScaleValue11); }
            params.width = widthImage;
            float proportionalHeight = widthImage/1.15f;//altura proporcional;
            // Pad 11's height is its width divided by 1.15, so it is not square: at width 359 it
            // is 312 pixels. The default y formula uses this height, and the height terms cancel
            // there as they do for the other pads.
            params.height = (int) proportionalHeight;
            if (!leftHanded &&!manualFlag11)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+proportionalHeight/2.0f-punto.y)*coefEscala-proportionalHeight*coefEscala/2.0f;


                margenesArray=calculaMargenes((float)widthImage,proportionalHeight,dxpos,dypos,ancho,height);
            }
            else if (leftHanded && !customFlag11) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+proportionalHeight/2.0f-punto.y)*coefEscala-proportionalHeight*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,proportionalHeight,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && this.manualFlag11) {  margenesArray =calculaMargenes((float) widthImage,proportionalHeight,(float)manualX11,(float)manualY11,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,proportionalHeight,(float)fallbackX11,(float)fallbackY11,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 9*
            K=9;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight09)  {heightImage=widthImage= (int)  (widthImage*rightScale9);}
            else if (leftHanded && customScaleFlag9)  {heightImage=widthImage= (int) (widthImage* customScaleValue9); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag9)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                   dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag9) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && this.manualFlag9) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX9,(float)manualY9,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX9,(float)fallbackY9,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 5*
            K=5;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight05)  {heightImage=widthImage= (int)  (widthImage*rightScale5);}
            else if (leftHanded && customScaleFlag5)  {heightImage=widthImage= (int) (widthImage* customScaleValue5); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag5)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag5) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded && manualFlag5) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX5,(float)manualY5,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX5,(float)fallbackY5,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );

//*******************instrument 6*
            K=6;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight06)  {heightImage=widthImage= (int)  (widthImage*rightScale6);}
            else if (leftHanded && customScaleFlag6)  {heightImage=widthImage= (int) (widthImage* customScaleValue6); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag6)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !leftMoved6) {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag6) {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX6,(float)manualY6,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX6,(float)fallbackY6,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );

//*******************instrument 7*
            K=7;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight07)  {heightImage=widthImage= (int)  (widthImage*rightScale7);}
            else if (leftHanded && customScaleFlag7)  {heightImage=widthImage= (int) (widthImage* customScaleValue7); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag7)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag7)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag7)
            {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX7,(float)manualY7,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX7,(float)fallbackY7,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
//*******************instrument 10*
            K=10;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight10)  {heightImage=widthImage= (int)  (widthImage*rightScale10);}
            else if (leftHanded && customScaleFlag10)  {heightImage=widthImage= (int) (widthImage* customScaleValue10); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag10)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;
                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);}
            else if (leftHanded && !customFlag10)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+(baseOffsetY[K]+heightImage/2.0f-punto.y)*coefEscala-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag10)
            {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX10,(float)this.manualY10,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX10,(float)fallbackY10,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );

//*******************instrument 12*
            K=12;
            params=new RelativeLayout.LayoutParams((int)WIDTH, (int)HEIGHT);
            widthImage =  (int) defaultWidths[K];
            heightImage =  (int) defaultWidths[K];
            widthImage*=coefEscala;heightImage*=coefEscala ;// escala general respecto a distancias originales;
            if (!leftHanded && resizedSnareRight12)  {heightImage=widthImage= (int)  (widthImage*rightScale12);}
            else if (leftHanded && customScaleFlag12)  {heightImage=widthImage= (int) (widthImage* customScaleValue12); }
            params.width = widthImage;
            params.height = heightImage;
            if (!leftHanded&&!manualFlag12)
                { dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                    // The factor is written before the bracket here, which gives the same value as
                    // the form used for the other pads.
                    dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+coefEscala*(baseOffsetY[K]+heightImage/2.0f-punto.y)-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (leftHanded&& !customFlag12)
            {
                dxpos=   (punto.x - PuntoReferencia.x)*ancho/1776.0f+punto.x+(baseOffsetX[K]+widthImage/2.0f-punto.x)*coefEscala-widthImage*coefEscala/2.0f;
                dxpos= ancho -widthImage-dxpos;
                dypos=   (punto.y - PuntoReferencia.y)*height/949.0f+punto.y+coefEscala*(baseOffsetY[K]+heightImage/2.0f-punto.y)-heightImage*coefEscala/2.0f;

                margenesArray=calculaMargenes((float)widthImage,(float)heightImage,dxpos,dypos,ancho,height);
            }
            else if (!leftHanded&& manualFlag12)
            {  margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)manualX12,(float)manualY12,ancho,height ); }
            else   margenesArray =calculaMargenes((float) widthImage,(float) heightImage,(float)fallbackX12,(float)fallbackY12,ancho,height );
            params.setMargins( margenesArray[0], margenesArray[1], margenesArray[2], margenesArray[3]); // left top right down
            instrumentViews [K].setLayoutParams(params );
            // Asks for a new layout pass so the params set above take effect together.
            rootLayout.requestLayout();
            // every instrument except index 8 becomes visible
            for (int i = 0; i < instrumentViews.length; i++)
            {
                if (i != BOMBO_DERECHO) instrumentViews[i].setVisibility(View.VISIBLE);
            }

            // Copied into a local so the layout listener below sees the value passed to this call.
            boolean shouldApply = installDefaultKitIfNotdefined;
            instrumentViews[12].getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
            {
                @Override
                public void onGlobalLayout() //Executed when layout finished
                {
                    rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MaterialShowcaseSequence sequence =
                                    new MaterialShowcaseSequence(MoverInstrumentos.this,"tutorial_instru");
                            // The tip sequence is shown only while the sequence keyed
                            // "tutorial_instru", the key muestraSiProcedeTipInicial also uses, has
                            // not fired. It runs after the pads have their sizes, so the first
                            // step can circle pad 12.
                            if (!sequence.hasFired()) muestraSiProcedeTipInicial();
                        }
                    });
                    // kitSeleccionado is read when the listener fires, not when layoutInstruments
                    // was called, so a change in between picks the newer kit.
                    if (shouldApply)
                        applyPack(kitSeleccionado);
                }
            });

        }
        catch (Exception e){}
    }


/**
 * Actividad MoverInstrumentos
 *
 */
	LinearLayout capaOpciones,barraDeBotones;//capa de opciones y barra lateral de botones
	int anchoPantalla;
	/**
	 * Static, so every instance of the activity shares it within the process. It starts at 1, but
	 * onCreate replaces it with the stored "pack_guardado_bateria" (0 when missing) before any
	 * layout listener reads it.
	 */
	static int kitSeleccionado=1;//Kit de bateria elegido
	Animation animacion;//animacion de los botones
	Animation disappearAnimation;
	ToggleButton alternador;//toggle para esconder la barra de botones
	Button folderButton,leftButtonsButton,resetButton,clearImageButton,clearSoundButton,backgroundButton;
	/**
	 * Found as R.id.splash_en_main. It is shown while the pads are rebuilt. applyPack's listener,
	 * onActivityResult and the timers after file pickers or permission results hide it.
	 */
	LinearLayout controlsPanel;
	Boolean codigoRutinaConcluida;
	Boolean activoRedim;
	Boolean todoDesbloqueado;
	FrameLayout barraSup;
	/**
	 * Banner height passed as the "pixelsBanner" intent extra, 50 when missing.
	 */
	int medidaBarraSup;
	int consentimientoPublicidad;
	/**
	 * Builds a six-step tip sequence in this order: pad 12, the background button, the folder
	 * button, the pad image and sound buttons together, the zoom button and the reset button; the
	 * last step has no skip text. The sequence is keyed "tutorial_instru", the key
	 * layoutInstruments checks with hasFired() before calling this method.
	 */
	public void muestraSiProcedeTipInicial ()
		{
			ShowcaseConfig config = new ShowcaseConfig();
	        config.setDelay(150);

	        MaterialShowcaseSequence sequence = new MaterialShowcaseSequence(this, "tutorial_instru");
	        sequence.setConfig(config);

	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(instrumentViews[12])
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_mueve_instrumento))
					        .withCircleShape()
					        .setDismissOnTargetTouch(true)
					        .setTargetTouchable(true)
					        .build()
	        );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(backgroundButton)
					        .setShapePadding(0)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_cambiar_imagen_content))
					        .withRectangleShape()
					        .setDismissOnTouch(true)
					        .build()
    	    );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(folderButton)
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_layout))
					        .withCircleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        // The image and sound buttons are moved into a new vertical LinearLayout at their old
	        // index, so one rectangle can highlight both. The move is not undone after the
	        // tutorial, so for the rest of this activity's life the two buttons sit inside that
	        // wrapper.
	        ViewGroup vistaPadre=(ViewGroup) clearImageButton.getParent();//obtenemos la vista padre
	        int indexOriginal=vistaPadre.indexOfChild(clearImageButton);//obtenemos el indice que ocupa el boton
	        LinearLayout layoutContenedor=new LinearLayout(this);//creamos un nuevo layout
	        layoutContenedor.setOrientation(LinearLayout.VERTICAL);
	        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	        layoutContenedor.setLayoutParams(params);//establecemos  los layout params
	        vistaPadre.removeView(clearImageButton);//quitamos los botones
	        vistaPadre.removeView(clearSoundButton);
	        layoutContenedor.addView(clearImageButton);//los añadimos al layout
	        layoutContenedor.addView(clearSoundButton);
	        vistaPadre.addView(layoutContenedor, indexOriginal);//añadimos el nuevo layout en la posicion que estuvieron los botones
	        	        
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(layoutContenedor)
					        .setShapePadding(0)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setTitleText(getResources().getString(R.string.showcase_cambiar_imagen_title))
					        .setGravity(Gravity.BOTTOM)
					        .withRectangleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setSkipText(getResources().getString(brirora.lib.showcase.R.string.showcase_skip))
					        .setTarget(leftButtonsButton)
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_next))
					        .setGravity(Gravity.RIGHT)
					        .setTitleText(getResources().getString(R.string.showcase_botones_izquierdos_title))
					        .withCircleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        sequence.addSequenceItem(
			        new  MaterialShowcaseView.Builder(this)
					        .setTarget(resetButton)
					        .setShapePadding(5)
					        .setDismissText(getResources().getString(brirora.lib.showcase.R.string.showcase_finish))
					        .setTitleText(getResources().getString(R.string.showcase_reset_title))
					        .withCircleShape()
					        .setDismissOnTouch(true)
					        .build()
	        );
	        sequence.start();
		}
	
	@Override
	public void onClick(View v) 
		{
			switch(v.getId())
				{
				}
			// Buttons are told apart by reference, so each field must still point at the button
			// that was actually added to the sidebar. leftButtonsButton opens the zoom dialog, and
			// clearImageButton and clearSoundButton open the pad image and pad sound dialogs.
			if(v==leftButtonsButton)
				{
				showZoomDialog();
				}
			else if(v==clearImageButton)
				{
				showInstrumentImageDialog();
				}
			else if(v==clearSoundButton)
				{
				showInstrumentSoundDialog();
				}
			else if(v==resetButton)
				{
				showResetDialog();
				}
			else if(v==alternador)
				{
				// When checked, the toggle hides the sidebar, sliding it with rail_from_right;
				// when unchecked, it shows it with rail_from_left. The visibility is set right
				// after the animation starts.
				if(alternador.isChecked())
					{
					Animation a=AnimationUtils.loadAnimation
						(this, R.anim.rail_from_right);
					barraDeBotones.startAnimation(a);
					barraDeBotones.setVisibility(View.INVISIBLE);
					}
				else
					{
					Animation a=AnimationUtils.loadAnimation
						(this, R.anim.rail_from_left);
					barraDeBotones.startAnimation(a);
					barraDeBotones.setVisibility(View.VISIBLE);
					}
				}
			else if(v==folderButton)
				{
                // Offers entries to save, load and delete layouts. The selector's result comes
                // back under request code 12316, and onActivityResult reads the chosen entry from
                // "posicionPresetEscogida": 0 saves a new preset, 1 loads one and 2 deletes one.
                ParametrosInstrumentos parametrosInstrumento=new ParametrosInstrumentos();
                parametrosInstrumento.setClavePack("posicionPresetEscogida");
                parametrosInstrumento.setCentrado(Boolean.TRUE);
				parametrosInstrumento.setMostrarCategoriaPrincipal(false);
				parametrosInstrumento.setDiferenciarSeleccionado(false);
                SelectorInstrumento selector =new SelectorInstrumento(this,parametrosInstrumento);
                selector.addCategoria(0,R.string.abajo, true, -1);
                selector.addCategoria ( 1,R.string.showcase_layout, false, 0);
                selector.anadeInstrumento(0,0,getResources().getString(R.string.saveLayout),R.drawable.icono_floppy,false,false,0,0,1);
                selector.anadeInstrumento(1,1,getResources().getString(R.string.loadLayout),R.drawable.icono_carpeta,false,false,0,0,1);
                selector.anadeInstrumento(2,2,getResources().getString(R.string.deleteLayout),R.drawable.ui_pshd_listado_papelera,false,false,0,0,1);
                selector.muestraPantallaInstrumentos(12316,3);
				}
			else if(v==backgroundButton)
				{
                showBackgroundDialog();
				}
		}

	/**
	 * Routes results by request code: below 100 a pad image, 12316 a preset action, FILE_PICK_JPEG
	 * the background, and any other code a pad sound. Pickers report the chosen path in the
	 * "nombre_archivo" extra.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, final Intent datos) 
		{
		super.onActivityResult(requestCode, resultCode, datos);
		
		// Whatever the result, the controls panel is hidden again 3500 ms later from the UI
		// thread, on top of the immediate hides in the branches below.
		Timer temporizadorEspera = new Timer();//timer 
		temporizadorEspera.schedule(new TimerTask()
			{
			@Override
			public void run() 
				{
				runOnUiThread(new Runnable() 
					{
					@Override
					public void run() 
						{
						controlsPanel.setVisibility(View.GONE);
						}
					});//end run Ui Thread
				}
			}, 3500);
		// Request codes below 100 are pad indexes from the image dialog. resultCode 0 is
		// RESULT_CANCELED; any other value is treated as a chosen file.
		if (requestCode<100)//seleccionado imagen
			{
			if(resultCode==0)//activicidad cancelada
				{
				controlsPanel.setVisibility(View.GONE);
				}
			else//seleccionado una imagen correcta
				{
				String nombreArchivo=datos.getStringExtra("nombre_archivo");
				SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
				Editor editor2=preferencias.edit();
				// The request code is the pad index. Index 8 has no case, so a result for it would
				// only set the change flag.
				switch(requestCode)
					{
					case 0://bombo
						editor2.putString("imagen00_bombo_izquierdo", nombreArchivo);
						 break;
					case 1://redoblante
						editor2.putString("imagen01_snare", nombreArchivo);
						 break;
					case 2://tom alto
						editor2.putString("imagen02_tomh", nombreArchivo);
						 break;
					case 3://tom medio
						editor2.putString("imagen03_tomm", nombreArchivo);
						 break;
					case 4://tom bajo
						editor2.putString("imagen04_toml", nombreArchivo);
						 break;
					case 5://hihat
						editor2.putString("imagen05_hihato", nombreArchivo);
						 break;
					case 6://crash1
						editor2.putString("imagen06_crash1", nombreArchivo);
						 break;
					case 7://crash2
						editor2.putString("imagen07_crash2", nombreArchivo);
						 break;
					case 9://hihat cerrado
						editor2.putString("imagen09_hihatc", nombreArchivo);
						 break;
					case 10://splash
						editor2.putString("imagen10_splash", nombreArchivo);
						 break;
					case 11://cowbell
						editor2.putString("imagen11_cowbell", nombreArchivo);
						 break;
					case 12://crash3
						editor2.putString("imagen12_crash3", nombreArchivo);
						 break;
					}
				editor2.putBoolean("cambio_imagenes_custom", true);
				editor2.commit();
				// The saved pack is read again and applied at once, so the chosen file shows on
				// the pad before the activity resumes.
				kitSeleccionado=preferencias.getInt("pack_guardado_bateria", 0);
				applyPack(kitSeleccionado);
				controlsPanel.setVisibility(View.GONE);
				}
			}
		else if (requestCode!=FILE_PICK_JPEG&&requestCode!=12316)//seleccionado sonido
			{
			// Reached by codes of 100 and above other than FILE_PICK_JPEG and 12316, which are pad
			// indexes plus 100 from the sound dialog. For those codes the file is only stored
			// here; onResume runs after onActivityResult on return and reloads the saved sounds.
			if(resultCode==0)//activicidad cancelada
				{
				controlsPanel.setVisibility(View.GONE);
				}
			else//seleccionado un sonido correcto
				{
				String nombreArchivo=datos.getStringExtra("nombre_archivo");
				SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
				Editor editor2=preferencias.edit();
				// For code 100 the kick side is decided in a dialog whose buttons write and apply
				// their own editors. ambosLados then skips the outer apply, so nothing is written
				// until a button is pressed.
				Boolean ambosLados=false;
				switch(requestCode)
					{
					case 100:
						ambosLados=true;
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
				        builder.setTitle(R.string.selectBassSide);
				        builder.setMessage(R.string.selectBassSideCompleto);
				        // Negative stores the file as the left kick (pad 0), positive as the right
				        // kick (slot 8), and neutral as both. Each then calls resetVistas, which
				        // reloads every saved sound on the app task so the new one plays straight
				        // away.
				        builder.setNegativeButton(R.string.leftSide,  new DialogInterface.OnClickListener() 
				        	{
				        	public void onClick(DialogInterface dialog, int whichButton) 
				        		{
				        		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
								final Editor editor2=preferencias.edit();
								editor2.putString("sonido00_bombo_izquierdo", nombreArchivo);
								editor2.putBoolean("cambio_sonidos_custom", true);
								editor2.apply();
								resetVistas();
				        		}
				        	});
				        builder.setPositiveButton(R.string.rigthSide, new DialogInterface.OnClickListener() 
				        	{
				        	public void onClick(DialogInterface dialog, int id) 
				        		{
				        		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
								final Editor editor2=preferencias.edit();
								editor2.putString("sonido08_bombo_derecho", nombreArchivo);
								editor2.putBoolean("cambio_sonidos_custom", true);
								editor2.apply();
								resetVistas();
				        		}
				        	});
				        builder.setNeutralButton(R.string.bothSides, new DialogInterface.OnClickListener() 
				        	{
				        	public void onClick(DialogInterface dialog, int id) 
				        		{
				        		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
								final Editor editor2=preferencias.edit();
								editor2.putString("sonido00_bombo_izquierdo", nombreArchivo);
								editor2.putString("sonido08_bombo_derecho", nombreArchivo);
								editor2.putBoolean("cambio_sonidos_custom", true);
								editor2.apply();
								resetVistas();
				        		}
				        	});
				        ConstantesYBancos.muestraDialogoGlass(builder);
				        break;
					case 101:
						editor2.putString("sonido01_snare", nombreArchivo);
						 break;
					case 102:
						editor2.putString("sonido02_tomh", nombreArchivo);
						 break;
					case 103:
						editor2.putString("sonido03_tomm", nombreArchivo);
						 break;
					case 104:
						editor2.putString("sonido04_toml", nombreArchivo);
						 break;
					case 105:
						editor2.putString("sonido05_hihato", nombreArchivo);
						 break;
					case 106:
						editor2.putString("sonido06_crash1", nombreArchivo);
						 break;
					case 107:
						editor2.putString("sonido07_crash2", nombreArchivo);
						 break;
					case 109:
						editor2.putString("sonido09_hihatc", nombreArchivo);
						 break;
					case 110:
						editor2.putString("sonido10_splash", nombreArchivo);
						 break;
					case 111:
						editor2.putString("sonido11_cowbell", nombreArchivo);
						 break;
					case 112:
						editor2.putString("sonido12_crash3", nombreArchivo);
						 break;						 
					}
				if(!ambosLados)
					{
					editor2.putBoolean("cambio_sonidos_custom", true);
					editor2.apply();
					controlsPanel.setVisibility(View.GONE);
					}
				}
			}
		else if(requestCode==12316)//solicitando abrir presets o colocar uno nuevo
			{
			// Cancelling the preset selector only logs.
			if(resultCode==0)//activicidad cancelada
				{
				ConstantesYBancos.Logg("activicidad cancelada");
				}
			else//seleccionado un preset
				{
				ConstantesYBancos.Logg("activicidad no cancelada");
				SharedPreferences more = getSharedPreferences("Preferencias",
						Context.MODE_PRIVATE);//Preparo las preferencias
                // The selector stores the chosen entry under this key; 0 is read when the key is
                // missing.
                final int posicionPreset = more.getInt("posicionPresetEscogida", 0);
				ConstantesYBancos.Logg("Has elegido rpeset "+posicionPreset);
				if(posicionPreset==0)//crear uno nuevo
					{
					// A new preset is written by PresetSerializable.EscribeFichero, with this
					// activity as context.
					PresetSerializable armario=new PresetSerializable();
					armario.EscribeFichero(this);
					}
				else if(posicionPreset==1)//abrir uno existente
					{
					// Two passes over the app's file list: the first counts the names ending in
					// ".preset" so the name array has exactly that size, and the second fills it
					// with the extension removed. For example "a.preset", "b.txt" and "c.preset"
					// give the list "a", "c". replace removes every ".preset" in a name, not only
					// the last one.
					String[] files = this.fileList();//obtenemos la lista de ficheros ubicados en el directorio de nuestra aplicaicon
					int numerofiles=0;
					for(int i=0;i<files.length;i++)
						{
						if (files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
							{
							numerofiles++;
							}
						}
					if(numerofiles==0)//no hay layouts
						{
						Toast.makeText(getApplicationContext(), R.string.no_layout_files, Toast.LENGTH_SHORT).show();
						}
					else//hay layouts
						{
						final String[] fileNames= new String[numerofiles];
						int numeroActual=0;
						for(int i=0;i<files.length;i++)
							{
							if (!files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
								{
								continue;
								}
							else
								{
								fileNames[numeroActual]=files[i].replace(".preset", "");//quitamos la extension, array names
								numeroActual++;
								}
							}
						// Picking a name loads that layout at once; there is no confirmation step.
						AlertDialog.Builder dialogo=new  AlertDialog.Builder(this);
						dialogo.setTitle(R.string.loadLayout);
						dialogo.setItems(fileNames, new DialogInterface.OnClickListener()
							{
			                public void onClick(DialogInterface dialog, int which) 
			                	{
			                	FileInputStream entrada = null;
								try
									{
									// The chosen name gets ".preset" back, and the file is opened
									// from the app's private files directory.
									entrada = getApplicationContext().openFileInput(fileNames[which]+".preset");
									ObjectInputStream readFile = new ObjectInputStream(entrada);
									PresetSerializable layout=(PresetSerializable)readFile.readObject();
									// The order matters. applyPreset sets the fields and
									// guardaPreferencias copies them to the preferences; only then
									// do applyPack and cargaSonidosGuardados, which read images
									// and sounds from the preferences, pick up the preset's files.
									// layoutInstruments is called with firstimeLoad true, so it
									// uses the fields as set rather than reloading them.
									applyPreset(layout);
									// Drags moved the pads by translation; the loaded layout's margins alone place them.
									for (ImageView pad : instrumentViews) { pad.setTranslationX(0); pad.setTranslationY(0); }
									guardaPreferencias();
									kitSeleccionado=more.getInt("pack_guardado_bateria", 0);
									applyPack(kitSeleccionado);
									cargaSonidosGuardados();
									layoutInstruments(false, true);
									readFile.close();
									}catch(FileNotFoundException e)
										{
										// A failure to open or deserialize the file is printed and
										// leaves the layout as it was, since applyPreset runs only
										// after readObject succeeds.
										e.printStackTrace();
										}
									catch (IOException e)
										{
										e.printStackTrace();
										} 
									catch (ClassNotFoundException e)
										{
										e.printStackTrace();
										}
									finally
										{
										// finally closes the underlying stream whether or not the
										// read worked; on success it has already been closed
										// through readFile as well.
										if (entrada != null)
											{
											try { entrada.close(); } catch (IOException e) { e.printStackTrace(); }
											}
										}
			                	}
						});
						ConstantesYBancos.muestraDialogoGlass(dialogo);
						}
					}
				else if(posicionPreset==2)//eliminar uno existente
					{
					// Builds the same name list as the load branch, here for deletion.
					String[] files = this.fileList();//obtenemos la lista de ficheros ubicados en el directorio de nuestra aplicaicon
					int numerofiles=0;
					for(int i=0;i<files.length;i++)
						{
						if (files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
							{
							numerofiles++;
							}
						}
					if(numerofiles==0)//no hay layouts
						{
						Toast.makeText(getApplicationContext(), R.string.no_layout_files, Toast.LENGTH_SHORT).show();
						}
					else//hay layouts
						{
						final String[] fileNames= new String[numerofiles];
						int numeroActual=0;
						for(int i=0;i<files.length;i++)
							{
							if (!files[i].endsWith(".preset"))//detecta solo los ficheros con extension preset
								{
								continue;
								}
							else
								{
								fileNames[numeroActual]=files[i].replace(".preset", "");//quitamos la extension, array names
								numeroActual++;
								}
							}
						AlertDialog.Builder dialogo=new  AlertDialog.Builder(this);
						dialogo.setTitle(R.string.deleteLayout);
						dialogo.setItems(fileNames, new DialogInterface.OnClickListener()
							{
			                public void onClick(DialogInterface dialog, int which) 
			                	{
			                	// Deletes the chosen preset from the app's files directory at
			                	// once, with no confirmation.
			                	deleteFile(fileNames[which]+".preset");
			                	}
						});
						dialogo.show();
						}
					}
				}
			}
		else//seleccionada imagen de fondo
            {
			// Only FILE_PICK_JPEG reaches this branch. -1 is RESULT_OK. A cancelled result or one
			// without data stores nothing, though the panel is hidden either way.
			if(resultCode==-1&&datos!=null)//imagen seleccionada correctamente
			    {
			    String nombreArchivo=datos.getStringExtra("nombre_archivo");
			    SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
			    Editor editor2=preferencias.edit();
			    editor2.putString("imagen_background", nombreArchivo);
			    editor2.putBoolean("cambio_imagenes_custom", true);
			    editor2.commit();
                kitSeleccionado=preferencias.getInt("pack_guardado_bateria", 0);
			    applyPack(kitSeleccionado);
                }
            this.runOnUiThread(new Runnable() 
	            {
	            public void run() 
	                {
	                controlsPanel.setVisibility(View.GONE);
	        		}
	            });//end run Ui Thread
            }
		}
	
	/**
	 * Sets up, in order: the application reference, hidden bars, the MIDI wrapper, the layout, the
	 * views and a one-shot layout listener. Then come the pads and buttons, the stored image
	 * paths, the pack and the handedness, and finally the banner strip. The actual pad placement
	 * waits for the first layout pass.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState)//carga inicial
		{
		// The application object is cast to MyApplication, whose ejecutaTask receives the audio
		// work from onResume, onPause and the sound resets.
		app=(MyApplication)this.getApplicationContext();
		hideSystemBars();
		SharedPreferences preferencias=getSharedPreferences("Preferencias", Context.MODE_PRIVATE);//cargo las preferencias
		super.onCreate(savedInstanceState);
		// The MIDI wrapper is created here, but BASS is started only in onResume's audio task.
		midi=new ClaseMidi();
		todoDesbloqueado=MyApplication.conTodo(preferencias);
		consentimientoPublicidad=preferencias.getInt("consentimiento", 1113);
		setContentView(R.layout.moveresize);//carga layout
		medidaBarraSup=getIntent().getIntExtra("pixelsBanner",50);//obtengo la altura del banner
		
		scheduleUpdate();
		//----------Objetos UI
		disappearAnimation= AnimationUtils.loadAnimation(this, R.anim.disappear);
		controlsPanel=(LinearLayout)findViewById(R.id.splash_en_main);
		backgroundView=(ImageView)findViewById(R.id.fondoImagen);
		barraDeBotones=(LinearLayout)findViewById(R.id.barra_lateral);
		rootLayout= (RelativeLayout)findViewById(R.id.ventana_bateria2);
		// The first layout pass after setContentView runs layoutInstruments once with the kit flag
		// set, so the pack is applied after capaOpciones has a measured height. The listener
		// removes itself, so later layout passes do not repeat the work. createPadViews and
		// creaBotones below are called before it fires, since it fires only after onCreate
		// returns.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener
			(
			new ViewTreeObserver.OnGlobalLayoutListener() 
			{
				@Override
				public void onGlobalLayout() 
					{
					rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
					layoutInstruments(true, false);
					}
			});//Ventana donde ponemos los drawables

	    capaOpciones=(LinearLayout)findViewById(R.id.espacio_util);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);//establece controles de volumen normal
		animacion = AnimationUtils.loadAnimation(this, R.anim.animacion_boton0);
		//---------- Acabo de configurarlos
		
        alternador = (ToggleButton) findViewById(R.id.botonEsconderBarra);
		alternador.setOnClickListener(this);//establece listeners
		createPadViews();
		creaBotones();
		//----------Imagenes
		bassLeftImage=preferencias.getString("imagen00_bombo_izquierdo", "");
		snareImage=preferencias.getString("imagen01_snare", "");
		highTomImage=preferencias.getString("imagen02_tomh", "");
		midTomImage=preferencias.getString("imagen03_tomm", "");
		lowTomImage=preferencias.getString("imagen04_toml", "");
		hiHatImage=preferencias.getString("imagen05_hihato", "");
		crash1Image=preferencias.getString("imagen06_crash1", "");
		crash2Image=preferencias.getString("imagen07_crash2", "");
		closedHihatImage=preferencias.getString("imagen09_hihatc", "");
		splashImage=preferencias.getString("imagen10_splash", "");
		cowbellImage=preferencias.getString("imagen11_cowbell", "");
		crash3Image=preferencias.getString("imagen12_crash3", "");
		backgroundImage=preferencias.getString("imagen_background", "");
		// Read here, before the layout listener fires, because layoutInstruments passes
		// kitSeleccionado to applyPack.
		kitSeleccionado=preferencias.getInt("pack_guardado_bateria", 0);
		leftHanded=preferencias.getBoolean("configuracion_zurdo", false);//cargar modo leftHanded
		//---------- Acabo de configurarlos
		barraSup=(FrameLayout)findViewById(R.id.barrasuperior);
		ViewGroup.LayoutParams params=barraSup.getLayoutParams();
		if(!todoDesbloqueado)
			{ 
			params.height = medidaBarraSup;
			barraSup.setLayoutParams(params);
			loadBannerAd();
			}
		else
			{
			params.height = 0;
			barraSup.setLayoutParams(params);
			}
		}
	@Override
	protected void onDestroy() 
		{
		// The banner exists only when loadBannerAd ran, so it is null when everything is unlocked.
		if(banner != null)
			{
			banner.destroy();
			}
		super.onDestroy();
		}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
		{
		if(keyCode==25||keyCode==24)//teclas de volumen
			{
			// The bars are hidden again half a second after a volume key. Returning super's result
			// keeps the normal volume change.
			handler.postDelayed(hideSystemUiRunnable, 500);
			}
		return super.onKeyDown(keyCode, event);
		}

// Activity where the drum pieces are dragged to new positions and played; the positions
// are saved separately for the right-handed and the left-handed layout.

    private static final int RQ_EXTERNAL_STORAGE = 133;

    /**
     * Alpha given to pads that are not selected.
     */
    private static final float OPACIDAD_DEFECTO = 0.3f;

    /**
     * Pad numbers shared by instrumentViews, padVolumes, the ClaseMidi stream slots and
     * notasPercusion. BOMBO_DERECHO, 8, has no view in the layout and is reached only through the
     * right half of BOMBO_IZQUIERDO.
     */
    private static final int BOMBO_IZQUIERDO = 0;
    private static final int REDOBLANTE = 1;
    private static final int TOM_ALTO = 2;
    private static final int TOM_MEDIO = 3;
    private static final int TOM_BAJO = 4;
    private static final int HIHAT_ABIERTO = 5;
    private static final int CRASH_IZQUIERDO = 6;
    private static final int CRASH_DERECHO = 7;
    private static final int BOMBO_DERECHO = 8;

    private static final int HIHAT_CERRADO = 9;
    private static final int SPLASH = 10;
    private static final int COWBELL = 11;
    private static final int CRASH_TERCERO = 12;



    /**
     * Effects on the MIDI stream, created in onResume's audio task and dropped in onPause's.
     */
    Efectos efectos;
    /**
     * One Efectos per external stream slot; onResume builds thirteen, and onPause sets each entry
     * to null.
     */
    Efectos efectosTambores[];
    /**
     * Difference between the pad's x and the finger's raw x at ACTION_DOWN. Each ACTION_MOVE sets
     * the pad to the raw x plus this offset, so the pad keeps its grip point. A pad at 500 touched
     * at 620 gives -120, and a finger at 700 then puts the pad at 580.
     */
    float dragOffsetX;
    float dragOffsetY;

    /**
     * Read in onResume from "reverbguardado"; editing below is read there from
     * "tip_primeravez_move".
     */
    Boolean consentAccepted;
    Boolean editing;





    /**
     * Marks custom images as changed, queues the audio shutdown on the app task, then pauses the
     * banner. The shutdown frees BASS, so onResume's task starts it again when isBassStarted is
     * false.
     */
    @Override
    protected void onPause() {

        // Guarda en las preferencias que las imágenes custom pueden haber cambiado
        SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEditor = preferences.edit();
        myEditor.putBoolean("cambio_imagenes_custom", true);
        myEditor.apply();

        app.ejecutaTask(new Runnable() {
            @Override
            public void run() {

                // destruyeBass stops and frees the streams, the soundfont and finally BASS itself,
                // leaving every handle at 0 for the next onResume.
                midi.destruyeBass();
                efectos = null;

                // efectosTambores is null until onResume's audio task has run once.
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
        // Only RQ_EXTERNAL_STORAGE is handled. An empty grant array means the request was
        // cancelled. When the permission is granted, a toast says external files can be used, and
        // the controls panel is hidden 1250 ms later from the UI thread.
        switch (requestCode) {

            case RQ_EXTERNAL_STORAGE:

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(getApplicationContext(), R.string.now_you_can_use_external, Toast.LENGTH_SHORT).show();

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

    /**
     * The audio is rebuilt on the app task in this order: start BASS if needed, create and play
     * the MIDI stream, load the pack's soundfont, add effects, load the saved sounds, then give
     * each loaded sound stream its own effects. The rest of the method refreshes volumes, paths
     * and layout fields from the preferences on the UI thread.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // The file-choosing mark set before each picker is cleared on return.
        GestorAnuncios.get().setEligiendoArchivos(false);

        if (banner != null) banner.resume();

        app.ejecutaTask(new Runnable() {
            @Override
            public void run() {

                if (!midi.isBassStarted())
                    midi.inicializaBass();

                midi.creaStreamToques();
                cargaFuente();
                efectos = new Efectos(midi.streamToques, MoverInstrumentos.this);
                efectos.ponTodosEfectos();


                cargaSonidosGuardados();


                // One Efectos is created for each of the thirteen stream slots. Effects are
                // applied only where cargaSonidosGuardados left a non-zero stream handle.
                efectosTambores = new Efectos[midi.streamsExternos.length];

                for (int i = 0; i < midi.streamsExternos.length; i++) {

                    efectosTambores[i] = new Efectos(midi.streamsExternos[i], MoverInstrumentos.this);

                    if (midi.streamsExternos[i] != 0) {
                        efectosTambores[i].cambiaStreamMix(midi.streamsExternos[i]);
                        efectosTambores[i].ponTodosEfectos();
                    }
                }
            }
        });


        SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        leftHanded = preferences.getBoolean("configuracion_zurdo", false);
        editing = preferences.getBoolean("tip_primeravez_move", false);


        // A missing volume key gives 1, full velocity.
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


        // storeTouchState must come after the padScale reads, because it copies them.
        storeTouchState();


        // The sound paths are refreshed here on the UI thread, so tocaNota can choose between
        // stream and MIDI as soon as the activity is back.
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

        // The layout fields are reloaded from the preferences, picking up the positions that
        // onTouch saved on ACTION_UP.
        cargaPreferenciasTambores();

        // The selection is cleared on every resume, and every pad except slot 8 is shown at full
        // opacity once pad 0 has an image.
        selectedInstrument = -1;

        if (instrumentViews[BOMBO_IZQUIERDO].getDrawable() != null) {
            for (int i = 0; i < instrumentViews.length; i++) {
                if (i != BOMBO_DERECHO)
                    instrumentViews[i].setAlpha(1f);
            }
        }

        consentAccepted = preferences.getBoolean("reverbguardado", false);
        // Called again here on the UI thread, in addition to the call inside the audio task above.
        cargaSonidosGuardados();


        if (instrumentViews[BOMBO_IZQUIERDO].getDrawable() != null) {
            for (int i = 0; i < instrumentViews.length; i++) {
                if (i != BOMBO_DERECHO)
                    instrumentViews[i].setAlpha(1f);
            }
        }

    }

    /**
     * Handles select, play and drag for every pad in the layout: DOWN selects and plays, MOVE
     * drags the view, and UP stores the drop point for the current hand.
     */
    @Override
    public boolean onTouch(View view, final MotionEvent event) {

        // While busy is false, every event is consumed and nothing moves or plays.
        if (!busy) return true;

        // Until createPadViews has run, touches are swallowed.
        if (instrumentViews[0] == null) return true;

        int action = event.getAction();


        // ACTION_MASK strips the pointer index bits, so a first-finger ACTION_DOWN matches here.
        // Further fingers arrive as ACTION_POINTER_DOWN and fall through to the final return true.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            for (int i = 0, len = instrumentViews.length; i < len; i++) {

                if (view == instrumentViews[i]) {


                    // A touch on a clear part of the image returns false. This view then gets no
                    // further events of the gesture, and the touch can reach the pad drawn beneath
                    // it.
                    if (!esPixelRelleno(view, event)) return false;

                    // Cambia la opacidad de todas las imagenes que no son la pulsada
                    for (int j = 0; j < instrumentViews.length; j++) {
                        // pone el nivel bajo a todos los instrumentos menos al pulsado
                        if (j == BOMBO_DERECHO || j == i) continue;

                        instrumentViews[j].setAlpha(OPACIDAD_DEFECTO);
                    }
                    instrumentViews[i].setAlpha(1f);


                    // Offsets between the view's position and the finger, in screen coordinates;
                    // ACTION_MOVE and ACTION_UP add them back to the raw finger position.
                    dragOffsetX = view.getX() - event.getRawX();
                    dragOffsetY = view.getY() - event.getRawY();

                    // Recorded before the note is played; the dialogs use it later to know which
                    // pad to edit.
                    selectedInstrument = i;

                    // El bombo izquierdo toca el bombo derecho si se pulsa su mitad derecha
                    if (i == BOMBO_IZQUIERDO) {
                        // getWidth() / 2 is integer division. A pad 401 pixels wide splits at 200,
                        // so a touch at x 250 plays slot 8 and a touch at x 150 plays pad 0.
                        if (event.getX(event.getActionIndex()) > view.getWidth() / 2)
                            tocaNota(BOMBO_DERECHO);
                        else tocaNota(BOMBO_IZQUIERDO);
                    } else tocaNota(i);


                    // Returning true claims the gesture, so its MOVE and UP events come to this
                    // listener.
                    return true;
                }
            }
            // A DOWN on any other view that uses this listener is consumed with no effect.
            return true;
        }

        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {

            // A zero-duration animation sets the view's translation so its x and y equal the
            // finger position plus the offsets. The layout params are not changed until
            // layoutInstruments runs again.
            view.animate()
                    .x(event.getRawX() + dragOffsetX)
                    .y(event.getRawY() + dragOffsetY)
                    .setDuration(0)
                    .start();


            if (view == instrumentViews[COWBELL] && leftHanded) {
            }
            return true;
        }

        // On release, the drop point (raw finger position plus offset) is saved as the pad's
        // position for the current hand, together with its moved flag, and committed.
        // layoutInstruments uses these values as left and top margins the next time it reloads the
        // preferences.
        if ((action & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {

            for (int i = 0, len = instrumentViews.length; i < len; i++) {

                if (view == instrumentViews[i]) {

                    // The stored position is in the same pixels as the view's x and y, because raw
                    // position plus offset is exactly what ACTION_MOVE assigned.
                    SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEditor = preferences.edit();

                    if (view == instrumentViews[BOMBO_IZQUIERDO]) {
                        if (!leftHanded) {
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

                    return false;
                }
            }
        }

        // Other actions, such as ACTION_CANCEL and ACTION_POINTER_DOWN, are consumed with no
        // effect.
        return true;
    }


    /**
     * Whenever the window regains focus, for example after a dialog or a system panel closes, the
     * bars are hidden again.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {

            scheduleUpdate();
        }
    }


    /**
     * A pad with a non-empty custom sound path is played from its file stream; any other pad is
     * played through the MIDI stream. Both use padVolumes for that pad. Example: pad 1 with an
     * empty snareSound sends note notasPercusion[1], which is 38, with velocity padVolumes[1] ×
     * 127.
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

        if (tipoSonido == 0) {
            // sonido built-in
            midi.tocaNota(codigoNota, padVolumes[codigoNota]);
        } else {
            // sonido external
            midi.tocaStreamExterno(codigoNota, padVolumes[codigoNota]);
        }
    }



    String nombreInstrumento;
    String rutaSonido;
    float escalaDerecha;
    Boolean ajusteManual;
    Boolean cambiosPendientes;
    float escalaAltura;

    /**
     * Holds the BASS handles for this activity: one BASSMIDI stream for built-in sounds and
     * thirteen file streams for custom ones. A handle of 0 means none; borraSonido,
     * paraStreamExterno and destruyeBass test for 0 before stopping or freeing.
     */
    public class ClaseMidi {
        private int streamToques=0;
        /**
         * Fonts are attached to this stream as well only while its handle is non-zero;
         * destruyeBass stops it and resets it to 0.
         */
        private int streamSecundario = 0;
        private int fuenteToques = 0;
        private BASSMIDI.BASS_MIDI_FONTEX[] fuentesMidi;
        private int presetToques = 0;
        private int canalMidi = 1;
        private int ultimaNota=0;
        /**
         * MIDI note per pad, indexed with the pad number by tocaNota and paraNota.
         */
        int[] notasPercusion = new int[]{35,38,48,47,45,46,57,51,36,42,52,56,49,91};

        /**
         * Slot k holds the file stream for pad k, or 0 when no custom sound is loaded.
         */
        int []streamsExternos;
        /**
         * The sonidoPad fields only supply the constructor's starting values for streamsExternos;
         * afterwards the slots are changed directly.
         */
        int sonidoPad0;
        int sonidoPad1;
        int sonidoPad2;
        int sonidoPad3;
        int sonidoPad4;
        int sonidoPad5;
        int sonidoPad6;
        int sonidoPad7;
        int sonidoPad8;
        int sonidoPad9;
        int sonidoPad10;
        int sonidoPad11;
        int sonidoPad12;
        /**
         * The sonidoPad fields are still 0 when the constructor body runs, so every slot starts at
         * 0.
         */
        public ClaseMidi() {
            streamsExternos= new int[13];
            streamsExternos[0]=sonidoPad0;
            streamsExternos[1]=sonidoPad1;
            streamsExternos[2]=sonidoPad2;
            streamsExternos[3]=sonidoPad3;
            streamsExternos[4]=sonidoPad4;
            streamsExternos[5]=sonidoPad5;
            streamsExternos[6]=sonidoPad6;
            streamsExternos[7]=sonidoPad7;
            streamsExternos[8]=sonidoPad8;
            streamsExternos[9]=sonidoPad9;
            streamsExternos[10]=sonidoPad10;
            streamsExternos[11]=sonidoPad11;
            streamsExternos[12]=sonidoPad12;
        };

        /**
         * Stops and frees the pad's stream, then marks the slot 0 so later calls skip it. A slot
         * already at 0 is left alone.
         */
        public void borraSonido(int sonido) {
            if(streamsExternos[sonido]!=0){
                BASS.BASS_ChannelStop(streamsExternos[sonido]);
                BASS.BASS_StreamFree(streamsExternos[sonido]);
                streamsExternos[sonido]=0;
            }
        }
        /**
         * Records the pack number and gets the asset name from
         * ConstantesYBancos.dameNombrePresetPorNumero. The old font is freed first, and
         * creaStreamToques makes sure the stream exists and is playing. The font is attached only
         * when BASS_MIDI_FontInit returns a non-zero handle; otherwise fuenteToques ends at 0 and
         * no font is set on the stream.
         */
        public void cargaFuenteToques(int nPreset, boolean loadall, boolean loadpre) {
            presetToques=nPreset;
            String nombrePreset = ConstantesYBancos.dameNombrePresetPorNumero(nPreset);

            if (fuenteToques!=0) {
                BASSMIDI.BASS_MIDI_FontFree(fuenteToques);
                fuenteToques=0;
            }

            creaStreamToques();
            int mfont = BASSMIDI.BASS_MIDI_FontInit(new BASS.Asset(getAssets(), nombrePreset), 0);
            fuentesMidi=new BASSMIDI.BASS_MIDI_FONTEX[1];
            if (mfont!=0) {
                // With loadpre true, every preset of the font is loaded up front (-1, -1);
                // cargaFuente calls it this way.
                if(loadpre) BASSMIDI.BASS_MIDI_FontLoad(mfont, -1, -1);
                BASSMIDI.BASS_MIDI_FONTEX mfex = fuentesMidi[0] = new BASSMIDI.BASS_MIDI_FONTEX();
                mfex.font = mfont;
                mfex.spreset = -1;
                mfex.sbank = -1;
                mfex.dbank = 0;
                mfex.dpreset = 0;
                mfex.dbanklsb=0;
                BASSMIDI.BASS_MIDI_StreamSetFonts(streamToques, fuentesMidi,16777217);
                if (streamSecundario!=0)
                    BASSMIDI.BASS_MIDI_StreamSetFonts(streamSecundario, fuentesMidi,16777217);
            }
            fuenteToques=mfont;
        }

        /**
         * Any earlier stream in the slot is stopped and freed first. BASS_StreamCreateFile returns
         * 0 when the file cannot be opened, and the slot then holds 0. A volume effect set to
         * ConstantesYBancos.volumenGlobalToques is added to the new stream.
         */
        public  void cargaSonidoExterno(int nSonido ,String sonidoFila) {
            BASS.BASS_ChannelStop(streamsExternos[nSonido]);
            BASS.BASS_StreamFree(streamsExternos[nSonido]);
            streamsExternos[nSonido] = BASS.BASS_StreamCreateFile(sonidoFila, 0, 0, 0);
            BASS.BASS_ChannelSetAttribute(streamsExternos[nSonido], 16, 10f);

            int h = BASS.BASS_ChannelSetFX(streamsExternos[nSonido], BASS.BASS_FX_VOLUME, 0);
            BASS.BASS_FX_VOLUME_PARAM volumenp = new BASS.BASS_FX_VOLUME_PARAM();
            volumenp.fTarget=ConstantesYBancos.volumenGlobalToques;
            volumenp.fTime = 0f;
            BASS.BASS_FXSetParameters(h, volumenp);

        }

        /**
         * The stream is created only while the handle is 0, so repeated calls from onResume and
         * cargaFuenteToques reuse it. Each call restarts playback with BASS_ChannelPlay without
         * rewinding (false).
         */
        public void creaStreamToques() {

            if (streamToques==0) {
                streamToques = BASSMIDI.BASS_MIDI_StreamCreate(5, 0, 0);
                BASS.BASS_ChannelSetAttribute(streamToques, BASSMIDI.BASS_ATTRIB_MIDI_CPU, 70);
                BASS.BASS_ChannelSetAttribute(streamToques, 13, 0);
                BASS.BASS_SetConfig(66561, 10);
                // A volume effect set from ConstantesYBancos.volumenGlobalToques sits on the MIDI
                // stream, so every built-in note passes through it.
                int fxhandle = BASS.BASS_ChannelSetFX(streamToques, BASS.BASS_FX_VOLUME, 0);
                BASS.BASS_FX_VOLUME_PARAM volumenp = new BASS.BASS_FX_VOLUME_PARAM();
                volumenp.fTarget=ConstantesYBancos.volumenGlobalToques;
                volumenp.fTime = 0f;
                BASS.BASS_FXSetParameters(fxhandle, volumenp);



            }

            BASS.BASS_ChannelPlay(streamToques, false);
        }
        /**
         * Order: stop the streams, free the external streams and the font, stop and free BASS,
         * then zero the handles so creaStreamToques builds a new stream on the next resume.
         */
        public void destruyeBass() {
            if(streamToques!=0) BASS.BASS_ChannelStop(streamToques);
            if(streamSecundario!=0) BASS.BASS_ChannelStop(streamSecundario);
            paraStreamExterno();
            if (fuenteToques!=0) {
                BASSMIDI.BASS_MIDI_FontFree(fuenteToques);
                fuenteToques=0;
            }

            BASS.BASS_Stop();
            BASS.BASS_Free();
            streamToques=0;
            streamSecundario=0;
        }
        /**
         * Asks BASS for the default output device (-1) at 44100 Hz. If initialisation fails, the
         * method returns without starting output.
         */
        public void inicializaBass() {
            BASS.BASS_SetConfig(27, 4);
            BASS.BASS_SetConfig(53, 4);


            if (!BASS.BASS_Init(-1, 44100, 0)) {
                return;
            }
            BASS.BASS_Start();

        }
        /**
         * True while BASS reports its output as started; onResume's task calls inicializaBass only
         * when this is false.
         */
        public boolean isBassStarted(){
            return (BASS.BASS_IsStarted()!=0);
        }
        /**
         * Sends the pad's note with velocity 0, which MIDI treats as releasing the key.
         */
        public void paraNota(int indiceNota, long msDuracion) {

            int nota=notasPercusion[indiceNota];
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques,canalMidi,BASSMIDI.MIDI_EVENT_NOTE, BASS.Utils.MAKEWORD(nota,0));

        }

        /**
         * Frees every loaded file stream and zeroes its slot. A later cargaSonidosGuardados loads
         * streams back only for pads with saved paths.
         */
        public void paraStreamExterno() {
            for (int indiceLoop = 0; indiceLoop < streamsExternos.length; indiceLoop++) {
                if(streamsExternos[indiceLoop]!=0) {
                    BASS.BASS_ChannelStop(streamsExternos[indiceLoop]);
                    BASS.BASS_StreamFree(streamsExternos[indiceLoop]);
                    streamsExternos[indiceLoop]=0;
                }
            }
        }

        /**
         * Releases every sounding note on channel 1 of the MIDI stream.
         */
        public void paraTodasNotas() {
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques,canalMidi,BASSMIDI.MIDI_EVENT_NOTESOFF,0);
        }

        /**
         * Returns BASS's own success flag for pausing all output; reanudaBASS below starts it
         * again.
         */
        public boolean pausaBass() {
            return(BASS.BASS_Pause());

        }

        public boolean reanudaBASS() {
            return (BASS.BASS_Start());
        }

        /**
         * MAKEWORD puts the note in the low byte and the velocity in the high byte. A vel of 1.0
         * gives 127, and 0.5 gives 63 after truncation.
         */
        public void tocaNota(int indiceNota, float vel) {
            int nota=notasPercusion[indiceNota];
            int gradovelocidad = (int)(vel * 127);
            BASSMIDI.BASS_MIDI_StreamEvent(streamToques,canalMidi,BASSMIDI.MIDI_EVENT_NOTE,BASS.Utils.MAKEWORD(nota,gradovelocidad));
        }

        /**
         * The volume attribute is set on every hit. A stopped stream (BASS_ChannelIsActive returns
         * 0) is played. A stream still sounding is rewound to position 0, so a quick second hit
         * restarts the sample instead of being ignored.
         */
        public void tocaStreamExterno(int nSonido, float vel) {
            BASS.BASS_ChannelSetAttribute(streamsExternos[nSonido], BASS.BASS_ATTRIB_VOL, vel);
            if (BASS.BASS_ChannelIsActive(streamsExternos[nSonido])==0)
                BASS.BASS_ChannelPlay(streamsExternos[nSonido], false);
            else
                BASS.BASS_ChannelSetPosition(streamsExternos[nSonido], (long)0, 0);
        }
    }

}
