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

public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {
	
	/**
	 * Request code passed to the file picker in jpgs(), so the returned JPEG can be matched to
	 * that launch.
	 */
	private static final int FILE_PICK_JPEG = 3334;
	
	static int CURRENT_KIT_INDEX = 1;
	/**
	 * Pad count. instrumentViews and the per-pad fields run from 00 to 12, and defaultX, defaultY
	 * and defaultWidth hold one entry per pad, indexed by pad number.
	 */
	static int PADS = 13;
	
	float dragOffsetX, dragOffsetY;
	LinearLayout settingsLayout;
	RelativeLayout baseLayout;
	LinearLayout controlsLayout;
	Animation wiggle, disappear;
	ViewGroup.LayoutParams buttonLayoutParams;
	Button resetButton, backButton, folderButton;
	ToggleButton toggleButton;
	Button clearSoundButton, clearImageButton;
	LinearLayout buttonsLayout;
	int screenWidth;
	Button leftHandedButton;
	Boolean busy;
	ClaseMidi midi;
	FrameLayout adContainerView;
	MyApplication app;
	ImageView background;
	int banner_altura;
	ControladorBanner banner;
	Efectos moverinstrumentos, efectos[];
	int mode = 1;
	Boolean customScaleUsed = false, allUnlocked = false;
	private Handler handler = new Handler();
	/**
	 * Indexed by pad number. Slot 8 is never touched by resetVistas(), because pad 8 has no image
	 * of its own.
	 */
	ImageView[] instrumentViews = new ImageView[PADS];
	Boolean useCustomScale = false;
	final int idFolder = 1216, idMidi = 1111, idVinsones = 1112, idCustomSounds = 1113;
	final int DRUMS_MAX = 1327;
	float SCALE = 1.05F;
	int touched = 0;
	Boolean leftHanded = false;
	/**
	 * One entry more than PADS, so indices 0 to 13 are valid.
	 */
	float volumenes[] = new float[PADS + 1];
	float scaleF0 = 1, scaleF1 = 1, scaleF2 = 1, scaleF3 = 1, scaleF4 = 1,
			scaleF5 = 1, scaleF6 = 1, scaleF7 = 1, scaleF8 = 1, scaleF9 = 1,
			scaleF10 = 1;
	/**
	 * Index of the pad being edited, or -1 when none is; resetVistas() puts it back to -1.
	 */
	int selected = -1;
	
	/**
	 * Per-pad layout for the right-handed setup. Pad 00 names its coordinates posicionX/posicionY,
	 * while pads 01 to 12 use positionX/positionY, so a search for one spelling misses the other.
	 */
	Boolean moved00snareDiestro = false, resizeado00snareDiestro = false;
	float multiplicador00snareDiestro = 1, posicionX00snareDiestro = 0, posicionY00snareDiestro = 0;
	
	Boolean moved01snareDiestro = false, resizeado01snareDiestro = false;
	float multiplicador01snareDiestro = 1, positionX01snareDiestro = 0, positionY01snareDiestro = 0;
	
	Boolean moved02snareDiestro = false, resizeado02snareDiestro = false;
	float multiplicador02snareDiestro = 1, positionX02snareDiestro = 0, positionY02snareDiestro = 0;
	
	Boolean moved03snareDiestro = false, resizeado03snareDiestro = false;
	float multiplicador03snareDiestro = 1, positionX03snareDiestro = 0, positionY03snareDiestro = 0;
	
	Boolean moved04snareDiestro = false, resizeado04snareDiestro = false;
	float multiplicador04snareDiestro = 1, positionX04snareDiestro = 0, positionY04snareDiestro = 0;
	
	Boolean moved05snareDiestro = false, resizeado05snareDiestro = false;
	float multiplicador05snareDiestro = 1, positionX05snareDiestro = 0, positionY05snareDiestro = 0;
	
	Boolean moved06snareDiestro = false, resizeado06snareDiestro = false;
	float multiplicador06snareDiestro = 1, positionX06snareDiestro = 0, positionY06snareDiestro = 0;
	
	Boolean moved07snareDiestro = false, resizeado07snareDiestro = false;
	float multiplicador07snareDiestro = 1, positionX07snareDiestro = 0, positionY07snareDiestro = 0;
	
	Boolean moved08snareDiestro = false, resizeado08snareDiestro = false;
	float multiplicador08snareDiestro = 1, positionX08snareDiestro = 0, positionY08snareDiestro = 0;
	
	Boolean moved09snareDiestro = false, resizeado09snareDiestro = false;
	float multiplicador09snareDiestro = 1, positionX09snareDiestro = 0, positionY09snareDiestro = 0;
	
	Boolean moved10snareDiestro = false, resizeado10snareDiestro = false;
	float multiplicador10snareDiestro = 1, positionX10snareDiestro = 0, positionY10snareDiestro = 0;
	
	Boolean moved11snareDiestro = false, resizeado11snareDiestro = false;
	float multiplicador11snareDiestro = 1, positionX11snareDiestro = 0, positionY11snareDiestro = 0;
	
	Boolean moved12snareDiestro = false, resizeado12snareDiestro = false;
	float multiplicador12snareDiestro = 1, positionX12snareDiestro = 0, positionY12snareDiestro = 0;
	
	
	/**
	 * Same layout fields again for the left-handed setup; every pad keeps its own values for each
	 * hand.
	 */
	Boolean moved00snareZurdo = false, resizeado00snareZurdo = false;
	float multiplicador00snareZurdo = 1, positionX00snareZurdo = 0, positionY00snareZurdo = 0;
	
	Boolean moved01snareZurdo = false, resizeado01snareZurdo = false;
	float multiplicador01snareZurdo = 1, positionX01snareZurdo = 0, positionY01snareZurdo = 0;
	
	Boolean moved02snareZurdo = false, resizeado02snareZurdo = false;
	float multiplicador02snareZurdo = 1, positionX02snareZurdo = 0, positionY02snareZurdo = 0;
	
	Boolean moved03snareZurdo = false, resizeado03snareZurdo = false;
	float multiplicador03snareZurdo = 1, positionX03snareZurdo = 0, positionY03snareZurdo = 0;
	
	Boolean moved04snareZurdo = false, resizeado04snareZurdo = false;
	float multiplicador04snareZurdo = 1, positionX04snareZurdo = 0, positionY04snareZurdo = 0;
	
	Boolean moved05snareZurdo = false, resizeado05snareZurdo = false;
	float multiplicador05snareZurdo = 1, positionX05snareZurdo = 0, positionY05snareZurdo = 0;
	
	Boolean moved06snareZurdo = false, resizeado06snareZurdo = false;
	float multiplicador06snareZurdo = 1, positionX06snareZurdo = 0, positionY06snareZurdo = 0;
	
	Boolean moved07snareZurdo = false, resizeado07snareZurdo = false;
	float multiplicador07snareZurdo = 1, positionX07snareZurdo = 0, positionY07snareZurdo = 0;
	
	Boolean moved08snareZurdo = false, resizeado08snareZurdo = false;
	float multiplicador08snareZurdo = 1, positionX08snareZurdo = 0, positionY08snareZurdo = 0;
	
	Boolean moved09snareZurdo = false, resizeado09snareZurdo = false;
	float multiplicador09snareZurdo = 1, positionX09snareZurdo = 0, positionY09snareZurdo = 0;
	
	Boolean moved10snareZurdo = false, resizeado10snareZurdo = false;
	float multiplicador10snareZurdo = 1, positionX10snareZurdo = 0, positionY10snareZurdo = 0;
	
	Boolean moved11snareZurdo = false, resizeado11snareZurdo = false;
	float multiplicador11snareZurdo = 1, positionX11snareZurdo = 0, positionY11snareZurdo = 0;
	
	Boolean moved12snareZurdo = false, resizeado12snareZurdo = false;
	float multiplicador12snareZurdo = 1, positionX12snareZurdo = 0, positionY12snareZurdo = 0;
	
	/**
	 * There is no imagen08 field. Pad 8 (sonido08_bombo_derecho) has a sound but no image, while
	 * every other pad has both.
	 */
	String imagen_background,
			imagen00_bombo_izquierdo,
			imagen01_snare,
			imagen02_tomh,
			imagen03_tomm,
			imagen04_toml,
			imagen05_hihato,
			imagen06_crash1,
			imagen07_crash2,
			imagen09_hihatc,
			imagen10_splash,
			imagen11_cowbell,
			imagen12_crash3;
	
	String sonido00_bombo_izquierdo,
			sonido01_snare,
			sonido02_tomh,
			sonido03_tomm,
			sonido04_toml,
			sonido05_hihato,
			sonido06_crash1,
			sonido07_crash2,
			sonido08_bombo_derecho,
			sonido09_hihatc,
			sonido10_splash,
			sonido11_cowbell,
			sonido12_crash3;
	
	// Default X, Y and width of each instrument
	float[] defaultX = new float[]{500.0F, 165.0F, 410.0F, 900.0F, 1203.0F, -100.0F, -89.0F, 1307.0F, 0.0F, -40.0F, 1383.0F,
			185.0F, 626.0F};
	/**
	 * Index 8 is 0 in all three arrays, which matches pad 8 having no view.
	 */
	float[] defaultY = new float[]{260.0F, 425.0F, -19.0F, -21.0F, 327.0F, 286.0F, -189.0F, -192.0F, 0.0F, 615.0F, 232.0F, 220.0F,
			-270.0F};
	float[] defaultWidth = new float[]{800.0F, 572.0F, 518.0F, 518.0F, 680.0F, 418.0F, 544.0F, 544.0F, 0.0F, 418.0F, 398.0F, 359.0F,
			544.0F};
	
	// Hides the status and navigation bars (immersive mode)
	private Runnable hideSystemUi = new Runnable() {
		@Override
		public void run() {
			// The literal is a bitmask of View system-UI flags; setting it replaces the window's
			// previous flags instead of adding to them.
			MoverInstrumentos.this.getWindow().getDecorView().setSystemUiVisibility(5894);
		}
	};
	
	/**
	 * Clears the custom image of the selected pad, then reapplies the saved pack so the pad shows
	 * its default image again. Needs selected to be a valid pad index.
	 */
	private void resetearImagen() {
		SharedPreferences prefs = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(getImageKey(selected), "");
		editor.putBoolean("cambio_imagenes_custom", true);
		// commit() writes to disk before returning, so the cleared key is stored before applyPack
		// runs.
		editor.commit();
		
		// Pack 0 is used when no pack has been saved.
		applyPack(prefs.getInt("pack_guardado_bateria", 0));
		
		bajarAlpha();
	}
	
	/**
	 * Clears the custom sound of the selected pad, both in the MIDI engine and in preferences,
	 * then reloads the custom sounds.
	 */
	private void resetearSonido() {
		SharedPreferences.Editor editor = getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit();
		
		// Queued through app.ejecutaTask rather than run here; selected is read when the task
		// runs, not when it is queued.
		app.ejecutaTask(() -> midi.borraSonido(selected));
		
		editor.putString(getSoundKey(selected), "");
		
		// Pads 0 and 8 are the left and right bass drum and share one custom sound, so clearing
		// pad 0 clears pad 8 as well. Pad 8 has no view and cannot be selected by itself.
		if (selected == 0) {
			editor.putString("sonido08_bombo_derecho", "");
		}
		editor.putBoolean("cambio_imagenes_custom", true);
		editor.commit();
		bajarAlpha();
		// Stopping the external stream and reloading the sounds happen in one task, so the reload
		// always runs after the stop.
		app.ejecutaTask(() -> {
			midi.paraStreamExterno();
			loadCustomSounds();
		});
	}
	
	private void jpgs() {
		// The ad manager is told that a file is being chosen before the picker opens.
		GestorAnuncios.get().setEligiendoArchivos(true);
		new ExploradorFicherosLauncher.Builder(this)
				.setPie(getResources().getString(brirora.drumsolohd.rock.R.string.archivos_jpg))
				.setImportarSF2(true)
				.setExtensiones("jpg", "JPG", "jpeg", "JPEG")
				.launch(FILE_PICK_JPEG);
	}
	
	/**
	 * Leaves edit mode: hides the edit buttons, reloads the custom sounds, clears the selection
	 * and restores full opacity on every pad view.
	 */
	private void resetVistas() {
		buttonsLayout.setVisibility(View.GONE);
		app.ejecutaTask(() -> loadCustomSounds());
		selected = -1;
		if (instrumentViews != null) {
			for (int i = 0; i < instrumentViews.length; i++) {
				// Pad 8 is skipped because it has no image view.
				if (i != 8) {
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
		banner.attach(adContainerView, this, "ca-app-pub-0000000000000000/0000000000");
	}
	
	/**
	 * Copies every layout, image and sound field from the preset into this activity, for both
	 * hands. It only assigns fields and redraws nothing. The preset's movidoNN fields map to
	 * movedNN here.
	 */
	private void applyPreset(PresetSerializable esco) {
//Right
		moved00snareDiestro = esco.movido00snareDiestro;
		posicionX00snareDiestro = esco.posicionX00snareDiestro;
		posicionY00snareDiestro = esco.posicionY00snareDiestro;
		resizeado00snareDiestro = esco.resizeado00snareDiestro;
		multiplicador00snareDiestro = esco.multiplicador00snareDiestro;
		
		moved01snareDiestro = esco.movido01snareDiestro;
		positionX01snareDiestro = esco.posicionX01snareDiestro;
		positionY01snareDiestro = esco.posicionY01snareDiestro;
		resizeado01snareDiestro = esco.resizeado01snareDiestro;
		multiplicador01snareDiestro = esco.multiplicador01snareDiestro;
		
		moved02snareDiestro = esco.movido02snareDiestro;
		positionX02snareDiestro = esco.posicionX02snareDiestro;
		positionY02snareDiestro = esco.posicionY02snareDiestro;
		resizeado02snareDiestro = esco.resizeado02snareDiestro;
		multiplicador02snareDiestro = esco.multiplicador02snareDiestro;
		
		moved03snareDiestro = esco.movido03snareDiestro;
		positionX03snareDiestro = esco.posicionX03snareDiestro;
		positionY03snareDiestro = esco.posicionY03snareDiestro;
		resizeado03snareDiestro = esco.resizeado03snareDiestro;
		multiplicador03snareDiestro = esco.multiplicador03snareDiestro;
		
		moved04snareDiestro = esco.movido04snareDiestro;
		positionX04snareDiestro = esco.posicionX04snareDiestro;
		positionY04snareDiestro = esco.posicionY04snareDiestro;
		resizeado04snareDiestro = esco.resizeado04snareDiestro;
		multiplicador04snareDiestro = esco.multiplicador04snareDiestro;
		
		moved05snareDiestro = esco.movido05snareDiestro;
		positionX05snareDiestro = esco.posicionX05snareDiestro;
		positionY05snareDiestro = esco.posicionY05snareDiestro;
		resizeado05snareDiestro = esco.resizeado05snareDiestro;
		multiplicador05snareDiestro = esco.multiplicador05snareDiestro;
		
		moved06snareDiestro = esco.movido06snareDiestro;
		positionX06snareDiestro = esco.posicionX06snareDiestro;
		positionY06snareDiestro = esco.posicionY06snareDiestro;
		resizeado06snareDiestro = esco.resizeado06snareDiestro;
		multiplicador06snareDiestro = esco.multiplicador06snareDiestro;
		
		moved07snareDiestro = esco.movido07snareDiestro;
		positionX07snareDiestro = esco.posicionX07snareDiestro;
		positionY07snareDiestro = esco.posicionY07snareDiestro;
		resizeado07snareDiestro = esco.resizeado07snareDiestro;
		multiplicador07snareDiestro = esco.multiplicador07snareDiestro;
		
		moved08snareDiestro = esco.movido08snareDiestro;
		positionX08snareDiestro = esco.posicionX08snareDiestro;
		positionY08snareDiestro = esco.posicionY08snareDiestro;
		resizeado08snareDiestro = esco.resizeado08snareDiestro;
		multiplicador08snareDiestro = esco.multiplicador08snareDiestro;
		
		moved09snareDiestro = esco.movido09snareDiestro;
		positionX09snareDiestro = esco.posicionX09snareDiestro;
		positionY09snareDiestro = esco.posicionY09snareDiestro;
		resizeado09snareDiestro = esco.resizeado09snareDiestro;
		multiplicador09snareDiestro = esco.multiplicador09snareDiestro;
		
		moved10snareDiestro = esco.movido10snareDiestro;
		positionX10snareDiestro = esco.posicionX10snareDiestro;
		positionY10snareDiestro = esco.posicionY10snareDiestro;
		resizeado10snareDiestro = esco.resizeado10snareDiestro;
		multiplicador10snareDiestro = esco.multiplicador10snareDiestro;
		
		moved11snareDiestro = esco.movido11snareDiestro;
		positionX11snareDiestro = esco.posicionX11snareDiestro;
		positionY11snareDiestro = esco.posicionY11snareDiestro;
		resizeado11snareDiestro = esco.resizeado11snareDiestro;
		multiplicador11snareDiestro = esco.multiplicador11snareDiestro;
		
		moved12snareDiestro = esco.movido12snareDiestro;
		positionX12snareDiestro = esco.posicionX12snareDiestro;
		positionY12snareDiestro = esco.posicionY12snareDiestro;
		resizeado12snareDiestro = esco.resizeado12snareDiestro;
		multiplicador12snareDiestro = esco.multiplicador12snareDiestro;

//Left
		moved00snareZurdo = esco.movido00snareZurdo;
		positionX00snareZurdo = esco.posicionX00snareZurdo;
		positionY00snareZurdo = esco.posicionY00snareZurdo;
		resizeado00snareZurdo = esco.resizeado00snareZurdo;
		multiplicador00snareZurdo = esco.multiplicador00snareZurdo;
		
		moved01snareZurdo = esco.movido01snareZurdo;
		positionX01snareZurdo = esco.posicionX01snareZurdo;
		positionY01snareZurdo = esco.posicionY01snareZurdo;
		resizeado01snareZurdo = esco.resizeado01snareZurdo;
		multiplicador01snareZurdo = esco.multiplicador01snareZurdo;
		
		moved02snareZurdo = esco.movido02snareZurdo;
		positionX02snareZurdo = esco.posicionX02snareZurdo;
		positionY02snareZurdo = esco.posicionY02snareZurdo;
		resizeado02snareZurdo = esco.resizeado02snareZurdo;
		multiplicador02snareZurdo = esco.multiplicador02snareZurdo;
		
		moved03snareZurdo = esco.movido03snareZurdo;
		positionX03snareZurdo = esco.posicionX03snareZurdo;
		positionY03snareZurdo = esco.posicionY03snareZurdo;
		resizeado03snareZurdo = esco.resizeado03snareZurdo;
		multiplicador03snareZurdo = esco.multiplicador03snareZurdo;
		
		moved04snareZurdo = esco.movido04snareZurdo;
		positionX04snareZurdo = esco.posicionX04snareZurdo;
		positionY04snareZurdo = esco.posicionY04snareZurdo;
		resizeado04snareZurdo = esco.resizeado04snareZurdo;
		multiplicador04snareZurdo = esco.multiplicador04snareZurdo;
		
		moved05snareZurdo = esco.movido05snareZurdo;
		positionX05snareZurdo = esco.posicionX05snareZurdo;
		positionY05snareZurdo = esco.posicionY05snareZurdo;
		resizeado05snareZurdo = esco.resizeado05snareZurdo;
		multiplicador05snareZurdo = esco.multiplicador05snareZurdo;
		
		moved06snareZurdo = esco.movido06snareZurdo;
		positionX06snareZurdo = esco.posicionX06snareZurdo;
		positionY06snareZurdo = esco.posicionY06snareZurdo;
		resizeado06snareZurdo = esco.resizeado06snareZurdo;
		multiplicador06snareZurdo = esco.multiplicador06snareZurdo;
		
		moved07snareZurdo = esco.movido07snareZurdo;
		positionX07snareZurdo = esco.posicionX07snareZurdo;
		positionY07snareZurdo = esco.posicionY07snareZurdo;
		resizeado07snareZurdo = esco.resizeado07snareZurdo;
		multiplicador07snareZurdo = esco.multiplicador07snareZurdo;
		
		moved08snareZurdo = esco.movido08snareZurdo;
		positionX08snareZurdo = esco.posicionX08snareZurdo;
		positionY08snareZurdo = esco.posicionY08snareZurdo;
		resizeado08snareZurdo = esco.resizeado08snareZurdo;
		multiplicador08snareZurdo = esco.multiplicador08snareZurdo;
		
		moved09snareZurdo = esco.movido09snareZurdo;
		positionX09snareZurdo = esco.posicionX09snareZurdo;
		positionY09snareZurdo = esco.posicionY09snareZurdo;
		resizeado09snareZurdo = esco.resizeado09snareZurdo;
		multiplicador09snareZurdo = esco.multiplicador09snareZurdo;
		
		moved10snareZurdo = esco.movido10snareZurdo;
		positionX10snareZurdo = esco.posicionX10snareZurdo;
		positionY10snareZurdo = esco.posicionY10snareZurdo;
		resizeado10snareZurdo = esco.resizeado10snareZurdo;
		multiplicador10snareZurdo = esco.multiplicador10snareZurdo;
		
		moved11snareZurdo = esco.movido11snareZurdo;
		positionX11snareZurdo = esco.posicionX11snareZurdo;
		positionY11snareZurdo = esco.posicionY11snareZurdo;
		resizeado11snareZurdo = esco.resizeado11snareZurdo;
		multiplicador11snareZurdo = esco.multiplicador11snareZurdo;
		
		moved12snareZurdo = esco.movido12snareZurdo;
		positionX12snareZurdo = esco.posicionX12snareZurdo;
		positionY12snareZurdo = esco.posicionY12snareZurdo;
		resizeado12snareZurdo = esco.resizeado12snareZurdo;
		multiplicador12snareZurdo = esco.multiplicador12snareZurdo;
		
		// No image is copied for pad 8, since the class keeps no field for it.
		imagen_background = esco.imagen_background;
		imagen00_bombo_izquierdo = esco.imagen00_bombo_izquierdo;
		imagen01_snare = esco.imagen01_snare;
		imagen02_tomh = esco.imagen02_tomh;
		imagen03_tomm = esco.imagen03_tomm;
		imagen04_toml = esco.imagen04_toml;
		imagen05_hihato = esco.imagen05_hihato;
		imagen06_crash1 = esco.imagen06_crash1;
		imagen07_crash2 = esco.imagen07_crash2;
		imagen09_hihatc = esco.imagen09_hihatc;
		imagen10_splash = esco.imagen10_splash;
		imagen11_cowbell = esco.imagen11_cowbell;
		imagen12_crash3 = esco.imagen12_crash3;
		
		sonido00_bombo_izquierdo = esco.sonido00_bombo_izquierdo;
		sonido01_snare = esco.sonido01_snare;
		sonido02_tomh = esco.sonido02_tomh;
		sonido03_tomm = esco.sonido03_tomm;
		sonido04_toml = esco.sonido04_toml;
		sonido05_hihato = esco.sonido05_hihato;
		sonido06_crash1 = esco.sonido06_crash1;
		sonido07_crash2 = esco.sonido07_crash2;
		// The right bass drum sound is copied separately, even though resetearSonido() clears it
		// together with pad 0.
		sonido08_bombo_derecho = esco.sonido08_bombo_derecho;
		sonido09_hihatc = esco.sonido09_hihatc;
		sonido10_splash = esco.sonido10_splash;
		sonido11_cowbell = esco.sonido11_cowbell;
		sonido12_crash3 = esco.sonido12_crash3;
	}
}
