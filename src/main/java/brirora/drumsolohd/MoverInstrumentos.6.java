package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import brirora.drumsolohd.rock.R;
import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Activity that places the drum pad images on rootLayout, listens for touches on them, and saves
 * each pad's moved flag, position, resized flag and scale multiplier to the "Preferencias" file,
 * with one set of keys for the right-handed layout and one for the left-handed layout.
 */
public class MoverInstrumentos extends AppCompatActivity implements View.OnTouchListener, View.OnClickListener {

        // ************** Variables globales
        ClaseMidi midi ;
        /**
         * Runs hideSystemUiRunnable through scheduleUpdate. Both must be set before scheduleUpdate
         * is first called.
         */
        private Handler handler;
        private Runnable hideSystemUiRunnable;
        float scaleFactor;
        int activePad;
        Boolean modoTactil;
        RelativeLayout rootLayout;

        // Metedemos todo en array float
        float[] padVolumes;
        /**
         * Per-pad values that storeTouchState copies into padVolumes in a fixed order that is not
         * the numeric order.
         */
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

    /**
     * Grouped per pad as moved flag then resized flag: the first 26 are saved under the
     * "snareDiestro" keys and the last 26 under the "snareZurdo" keys. Pad 08 uses differently
     * named fields in both groups. guardaPreferencias unboxes each one, so none may still be null
     * when it runs.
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
     * Grouped per pad as scale multiplier, X, Y: the first 39 go to the "snareDiestro" keys and
     * the last 39 to the "snareZurdo" keys, matched to the Boolean groups above by pad number.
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

    /**
     * Indexed by pad number 00..12, the same numbers used in the preference keys. It needs at
     * least 13 slots before createPadViews runs.
     */
    ImageView []instrumentViews;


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
         * Passed to resolveLeftHandedDrawable to choose the left- or right-handed image for each
         * pad.
         */
        Boolean leftHanded;

    /**
     * Builds the pad views and attaches them to rootLayout. Each one gets full width and content
     * height before any position is applied.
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

            // All 13 views are created, including view 8, so an index 8 lookup never finds null.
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
                if (i != 8){
                    // Each pad reports its touches to this activity.
                    instrumentViews[i].setOnTouchListener(this);
                    //Valorar quitar fitXY
                    instrumentViews[i].setScaleType(ImageView.ScaleType.FIT_XY);
                    // With FIT_XY the image fills the view bounds, so the view size follows the
                    // drawable's aspect ratio.
                    instrumentViews[i].setAdjustViewBounds(true);
                    // Pads start hidden so they do not show at the default spot before their
                    // positions are applied.
                    instrumentViews[i].setVisibility(View.INVISIBLE);
                }

            }

            // Agregamos
            rootLayout.addView(instrumentViews[0], bassLeftLP);
            // A RelativeLayout draws its children in the order they were added, so this order sets
            // the stacking. The cowbell (11) and closed hi-hat (9) go in before the open hi-hat
            // (5) and the cymbals, so those cover them where they overlap, and crash 3 (12) is
            // drawn on top.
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

    /**
     * Hides the status and navigation bars. The LAYOUT_* flags keep the layout from resizing when
     * the bars hide. Plain IMMERSIVE (not sticky) clears the hidden state once the user swipes the
     * bars back, so this has to be called again to hide them.
     */
    void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }
    /**
     * Hit test on the pad image, so touches on transparent pixels can be told apart from touches
     * on the drawn pad. The view must be an ImageView or the cast throws. getX/getY are relative
     * to that view.
     */
    public boolean esPixelRelleno(View v, MotionEvent event){
       return MapaDeToque.esRelleno((ImageView) v, event.getX(), event.getY());
   }



    public void estableceSourceImage(ImageView imageview, int imageres){
        // Swaps in the left- or right-handed variant of the resource before loading it.
        int resImagenZurdaODiestra=resolveLeftHandedDrawable(imageres, leftHanded);
        TypedValue valorImage = new TypedValue();
        // With resolveRefs true, TypedValue.string holds the resource's file path, and that path
        // tells XML drawables apart from bitmap files.
        getResources().getValue(resImagenZurdaODiestra, valorImage, true);
        final CharSequence valorTXT=valorImage.string;
        if (valorTXT != null && valorTXT.toString().endsWith(".xml")) {
            // Picasso decodes bitmaps, so XML drawables such as vectors and shapes are inflated
            // through ResourcesCompat with the current theme.
            imageview.setImageDrawable(ResourcesCompat.getDrawable(getResources(), resImagenZurdaODiestra, getTheme()));
        } else {
            // Before layout the view's size is 0 and Picasso rejects resize(0, 0), so the image is
            // only downsampled to the view size once the view has been measured.
            if (imageview.getWidth()>0 && imageview.getHeight()>0) {
                Picasso.get().load(resImagenZurdaODiestra).resize(imageview.getWidth(), imageview.getHeight()).noFade().into(imageview);
            } else {
                Picasso.get().load(resImagenZurdaODiestra).noFade().into(imageview);
            }
        }
    }

        //*FRAGMENTO DE CODIGO QUE CARGA IMAGENES EXTERNA PROCEDENTDE DE AJUSTES
        public void estableceSourceImageBoton(final ImageView imageview, String ruta_archivo){
                // If the file is missing nothing is loaded, so the view keeps whatever image it
                // already had and the user gets no message.
                File imgFile = new  File(ruta_archivo);
                if(imgFile.exists()){
                    if (imageview.getWidth()>0 && imageview.getHeight()>0) {
                        Picasso.get().load(imgFile).resize(imageview.getWidth(), imageview.getHeight()).noFade().into(imageview);
                    } else {
                        Picasso.get().load(imgFile).noFade().into(imageview);
                    }
                }
            }

    /**
     * Loads a user-chosen image file into the view and returns true. If the file is missing it
     * shows a toast, stores an empty string under preferencia_directorio in place of the stale
     * path, and returns false.
     */
    public boolean estableceSourceImageExterna(final ImageView imageview, String ruta_archivo, String preferencia_directorio){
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
            // apply writes to disk in the background, so the method returns without waiting for
            // the write.
            editor.apply();
            return  false;
        }
    }

    /**
     * Writes every pad's layout for both handedness variants plus the image and sound paths in one
     * editor, so all keys are applied together. The key strings must match whatever reads them
     * back.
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

        // A single apply at the end, so a partly filled editor is never written.
        editor.apply();

    }

    /**
     * padVolumes needs at least 14 slots (0..13). The mapping is not one-to-one. Slot 5 takes
     * padScale6, slot 7 takes padScale9, slot 9 takes padScale5 and slot 10 takes padScale8.
     * padScale0, padScale1 and padScale7 each fill two slots (0 and 8, 1 and 13, 6 and 12).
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

        void scheduleUpdate() {
            // A delay of 0 still queues the runnable, so it runs after the current message on the
            // handler's thread finishes, not inline.
            handler.postDelayed(hideSystemUiRunnable, 0);
        }


    }
