package brirora.drumsolohd;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

// Clase para mover los instrumentos de una posición a otra dentro de la interface gráfica
public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener
{
   //////////////////////   Campos   //////////////////////

   static int currentKitIndex = 1;
   RelativeLayout rootLayout;
   String bassLeftImage;
   Button resetButton;
   String snareImage;
   ToggleButton leftHandedToggle;
   String highTomImage;
   String midTomImage;
   String lowTomImage;
   String hiHatImage;
   Animation disappearAnimation;
   String crash1Image;
   LinearLayout controlsPanel;
   String crash2Image;
   String closedHihatImage;
   String splashImage;
   String cowbellImage;
   String crash3Image;
   String backgroundImage;
   Boolean zurdoAntiguo;
   FrameLayout bannerContainer;
   MyApplication app;
   ImageView backgroundView;       //Para la imagen de fondo
   int bannerPixels;
   // False while a dialog or an image reload is in progress
   Boolean busy;
   /**
    * applyPack indexes slots 0 to 12, so this array needs at least 13 entries; slot 8 is never
    * given an image there, and dimUnselectedViews skips null slots.
    */
   ImageView[] instrumentViews;    // Imágenes de los instrumentos en ImageView
   //Para la configuracion zurda
   Boolean zurdoActual;
   int selectedInstrument;            // Index of the selected instrument, or -1 if none is selected
   Boolean bassIniciado;
   Boolean desactivarImagenes;

   /**
    * Opens the reset menu and clears busy until the user finishes. Every way out of the menu sets
    * busy back to true: no selection, a single reset, confirm, cancel, or dismiss.
    */
   private void showResetDialog() {
      // Cleared before the dialog is shown, so the screen counts as not ready while any choice is
      // pending.
      busy = false;
      final CharSequence[] items = {
              getResources().getString(R.string.reset_current),
              getResources().getString(R.string.reset_all_short)};
      final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
              MoverInstrumentos.this);
      alertDialogBuilder.setItems(items,
              new DialogInterface.OnClickListener() {
                 @Override
                 public void onClick(DialogInterface dialog, int item) {
                    // Item 0 resets only the selected instrument. With nothing selected (-1), a
                    // toast is shown and busy is set back to true, so the screen does not stay
                    // blocked.
                    if (item == 0) {//"Reset selected instrument";
                       if (selectedInstrument == -1) {
                          Toast.makeText(getApplicationContext(),getResources().getString(R.string.select_instrument_first), Toast.LENGTH_SHORT).show();
                          busy = true;
                          return;
                       }
                       //reiniciar el instrumento seleccionado
                       resetSelectedInstrument();
                       busy = true;
                    } else if (item == 1) {
                       // Item 1 asks for confirmation in a second dialog. busy stays false until
                       // one of its buttons sets it back to true.
                       AlertDialog.Builder alert = new AlertDialog.Builder(
                               MoverInstrumentos.this);
                       alert.setTitle(getResources().getString(R.string.resetAll));
                       alert.setMessage(getResources().getString(R.string.resetAllmessage));
                       alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int id) {
                             MoverInstrumentos.this.resetAllInstruments();
                             busy = true;
                          }
                       });
                       alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                          @Override
                          public void onClick(DialogInterface dialog, int id) {
                             busy = true;
                          }
                       });
                       ConstantesYBancos.muestraDialogoGlass(alert);
                    }

                 }
              });
      // Dismissing the menu without picking an item must also set busy back to true.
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
      // Can be called before the views exist; a null array or a null slot is skipped.
      if (instrumentViews == null) return;
      for (int i = 0; i < instrumentViews.length; i++) {
         if (instrumentViews[i] == null) continue;
         // Slot 8 always stays fully opaque, as does the selected slot. With no selection (-1),
         // every other slot is dimmed to 0.3.
         if (i == 8 || i == selectedInstrument) {
            instrumentViews[i].setAlpha(1.0f);
         } else {
            instrumentViews[i].setAlpha(0.3f);
         }
      }
   }

   // Clears the saved background image and reapplies the images of the saved kit
   private void resetPreferences() {
      // Clears only the background override. Per-instrument custom images stay in preferences, so
      // applyPack still uses any that load.
      final SharedPreferences preferences = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
      final SharedPreferences.Editor editor = preferences.edit();

      // Clear background override
      editor.putString("imagen_background", "");
      editor.putBoolean("cambio_imagenes_custom", true);
      // The edit is written before applyPack reads these same preferences. This way it sees the
      // empty background and falls back to the kit background.
      editor.commit();

      // Reapply the images for the saved kit
      int saved = preferences.getInt("pack_guardado_bateria", 0);
      // A missing "pack_guardado_bateria" gives 0, the standard kit, even though currentKitIndex
      // starts at 1.
      currentKitIndex = saved;
      applyPack(saved);
   }

   // Resolves zurdo variant: for _vect suffix, tries _zurdo_vect if it exists
   private int resolveLeftHandedDrawable(int resId, boolean isLeftHanded) {
      // Right-handed callers always get the id they passed in.
      if (!isLeftHanded) return resId;
      try {
         String name = getResources().getResourceEntryName(resId);
         // Names that already end in "_zurdo_vect" are skipped, so the suffix is never doubled.
         if (name.endsWith("_vect") && !name.endsWith("_zurdo_vect")) {
            // Cuts the 5-character "_vect" suffix. For example, "drum_snare_jazz_vect" becomes
            // "drum_snare_jazz_zurdo_vect".
            String zurdoName = name.substring(0, name.length() - 5) + "_zurdo_vect";
            int zurdoId = getResources().getIdentifier(zurdoName, "drawable", getPackageName());
            // getIdentifier returns 0 when no drawable has that name. The original id is then
            // used.
            if (zurdoId != 0) return zurdoId;
         }
      } catch (Exception e) {
         // A lookup failure is only recorded, and the original id is still returned.
         FirebaseCrashlytics.getInstance().recordException(e);
      }
      return resId;
   }

   public void PonTiempoUltimoAnuncio(){
      GestorAnuncios.get().reloj().PonTiempoUltimoAnuncio();
   }

   /**
    * For each slot, a saved custom image is tried first. The kit drawable is used when the saved
    * path is empty or estableceSourceImageExterna returns false. Packs 0 and 2 to 5 have their own
    * images; 1 and any other value use the "original" set. Requires backgroundView, rootLayout,
    * controlsPanel and instrumentViews[0..12] (except 8) to be non-null.
    */
   void applyPack(int pack) { // Load the images on the instruments loading the image source for each of the instrument for the new pack
      SharedPreferences Prefe = getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
      // Read on every call, so the cowbell variant follows the current left-handed setting.
      zurdoActual = Prefe.getBoolean("configuracion_zurdo", false);
      backgroundImage = Prefe.getString("imagen_background", "");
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
      // The preference key is passed along with the stored path for each custom image.
      if (backgroundImage.compareTo("") == 0 || !estableceSourceImageExterna(backgroundView, backgroundImage, "imagen_background")) {//No hay personalizacion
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
      // Slot 8 is skipped: no image is loaded into it here, and it is the slot dimUnselectedViews
      // never dims.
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
            // The cowbell is the only slot whose kit image depends on zurdoActual. The "cowbellb"
            // drawables are used when it is true.
            case 0: if (zurdoActual) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_estilo_estandar_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_estilo_estandar_vect);
               break;
            case 2:  if (zurdoActual) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_estilob_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_estilob_vect);
               break;
            case 3:  if (zurdoActual) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_jazz_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_jazz_vect);
               break;
            case 4:  if (zurdoActual) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_pop_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_pop_vect);
               break;
            case 5:  if (zurdoActual) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_neon_vect);
            else estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbell_neon_vect);
               break;
            default:  if (zurdoActual) estableceSourceImage(instrumentViews[11], R.drawable.drum_cowbellb_original_vect);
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
            // Removed on the first callback, so each applyPack hides the panel and sets busy back
            // to true once, not on every later layout pass.
            instrumentViews[12].getViewTreeObserver().removeOnGlobalLayoutListener(this);
            controlsPanel.setVisibility(View.GONE);  // Hide the control menu
            // Set back to true only after the new images have been laid out. Until then the screen
            // counts as busy.
            busy = true;
         }
      });
   }

}
