/*
 * Holds shared audio defaults and drum pack file names, maps MIDI drum notes to kit slots, loads
 * the global volume from preferences, and styles AlertDialogs with a dark "glass" look.
 * muestraDialogoGlass is the main path: it builds and shows the dialog, walks its view tree
 * through applyTypeface, then restyles the positive and negative buttons through styleButton,
 * which sizes padding with dpToPx. muestraAvisoCompraSinRespuesta feeds a short message dialog
 * into that path and throttles itself through the static lastNoticeTime. The static volume fields
 * are mutable shared state that cargaVolumenGlobal overwrites from the "Preferencias" store.
 */
package brirora.clases.utilidades;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.core.widget.CompoundButtonCompat;

import brirora.lib.iap.GestorCompras;

import lib.brirora.libmidi.R;

public class ConstantesYBancos {

    /**
     * Default compressor values, exposed as public constants for other code to start from.
     */
    public static final float RATIO_DEFECTO_COMP = 3f;
    public static final float ATTACK_DEFECTO_COMP = 10f;
    public static final float RELEASE_DEFECTO_COMP = 200f;
    public static final int THRESHOLD_DEFECTO_COMP = -15;
    public static final int GAIN_DEFECTO_COMP = 0;

    //tipos de efecto
    public static final int EFECTO_EQ=0;
    public static final int EFECTO_DELAY=1;
    public static final int EFECTO_REVERB=2;
    public static final int EFECTO_COMPRESOR=3;

    /**
     * The array index is the preset number, so dameNombrePresetPorNumero(2) returns
     * "drum_pack_modern.sf2pack"; the order of the array decides the mapping, not the digits in
     * the file names.
     */
    public static String[] nombresSFBateria = {
            "drum_pack4.sf2pack",
            "drum_pack1.sf2pack",
            "drum_pack_modern.sf2pack",
            "drum_pack2.sf2pack",
            "drum_pack0.sf2pack",
            "drum_pack3.sf2pack"
    };

    /**
     * Valid preset numbers are 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
     */
    public static String dameNombrePresetPorNumero(int presetNumero) {
        return nombresSFBateria[presetNumero];
    }

    //Volumen global toques en general
    public static float volumenGlobalToques = 1.5f;
    /**
     * Both volumes are mutable static state; cargaVolumenGlobal sets them to the same stored
     * value.
     */
    public static float volumenGlobalGrabacion = 1.5f;

    //Etiqueta en preferencias para el dialogo personalizado al inicio
    public static String claveDialogoPersonalizado = "claveDialogoPersonalizado";

    public static String CADENA_GRABACION_EXTERNA_PANTALLA = "permitir_grabacion_pantalla";

    public static void Logg (String msg){
    }

    /**
     * The test is >=, so this is true on API level 30 itself as well as above it.
     */
    public static boolean versionMayor30(){
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean versionMayor33(){
        return Build.VERSION.SDK_INT >= 33;
    }


    /**
     * Reads "volumen_general_bateria" with the same 1.5f fallback as the field initializers, then
     * copies it into the recording volume so both fields match after each load. The stored value
     * only takes effect once this has been called.
     */
    public static void cargaVolumenGlobal (Context context){

        SharedPreferences prefs = context.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        ConstantesYBancos.volumenGlobalToques = prefs.getFloat("volumen_general_bateria", 1.5f);
        ConstantesYBancos.volumenGlobalGrabacion = ConstantesYBancos.volumenGlobalToques;
    }


    //Devuelve la posicion del elemento de la bateria para la nota MIDI, -1 si no hay
    public static int damePosicion (int toque){
        // Several notes share one slot: 38 and 40 give 1; 45, 43 and 41 give 4; 50 and 63 give 2.
        // For every note listed in ClaseSonidosCustom.midiNotes this returns that note's index in
        // the array, so 49 gives 12 and 57 gives 6.
        switch (toque){
            case 35: //acustic bass drum
                return 0;
            case 38: //snare caja acustic
            case 40: //caja electrica
                return 1;
            case 48: //tom1 hh acustico
                return 2;
            case 47: //tom2
                return 3;
            case 45: //tom3
            case 43: //tom2 low floor
            case 41: //tom1 low floor
                return 4;
            case 46: //open hh
                return 5;
            case 49: //crash 1
                return 12;
            case 59: //ride cymbal 2
            case 51: //ride cymbal 1
                return 7;
            case 36: //bass drum
                return 8;
            case 42: //closed hh
            case 44: //pedal hh
                return 9;
            case 52: //China cymbal
                return 10;
            case 55:
                return 10;
            case 56:
                return 11;
            case 57:
                return 6;
            case 63:
            case 50: //tom3 hi rack
                return 2;
            case 61:
                return 11;
            case 91:
                return 13;
            // Unlisted notes give -1, so callers must check for it before using the result as an
            // index.
            default:
                return -1;
        }
    }

    /**
     * If the font fails to load, the error is swallowed and applyTypeface still recolors the
     * views, passing a null typeface.
     */
    public static void aplicaEstiloGlass (View view){
        Typeface fontMontserrat = null;
        try {
            fontMontserrat = ResourcesCompat.getFont(
                    view.getContext(),
                    R.font.montserrat_medium
            );

        } catch (Exception ignored) {
        }
        applyTypeface(view, fontMontserrat);
    }

    /**
     * Adds a global layout listener that is never removed, so it runs on every layout pass of
     * dialogView. It climbs from the positive button to its bar and then to the bar's parent,
     * measures how far that root's bottom reaches past the visible window frame, and shrinks
     * dialogView by that amount.
     */
    public static void botonesALaVista(AlertDialog dialog, View dialogView) {
        if (dialog == null || dialogView == null) return;

        dialogView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Button btn = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (btn == null || !(btn.getParent() instanceof View)) return;

            View buttonBar = (View) btn.getParent();
            if (!(buttonBar.getParent() instanceof View)) return;

            View dialogRoot = (View) buttonBar.getParent();

            // Skips layout passes that happen before real sizes have been assigned.
            if (dialogRoot.getHeight() == 0 || dialogView.getHeight() == 0) return;

            int[] location = new int[2];
            dialogRoot.getLocationOnScreen(location);
            // Example: a root at screen y 1800 with height 600 gives bottomY 2400; a visible
            // bottom of 2200 leaves 200 px hidden, so a 900 px dialogView is set to 700 px.
            int bottomY = location[1] + dialogRoot.getHeight();

            android.graphics.Rect windowRect = new android.graphics.Rect();
            dialogRoot.getWindowVisibleDisplayFrame(windowRect);

            int invisibleHeight = bottomY - windowRect.bottom;

            if (invisibleHeight > 0) {
                // Shrinks only when the view is taller than the hidden part, so the new height
                // stays positive.
                if (dialogView.getHeight() > invisibleHeight) {
                    android.view.ViewGroup.LayoutParams lp = dialogView.getLayoutParams();
                    lp.height = dialogView.getHeight() - invisibleHeight;
                    dialogView.setLayoutParams(lp);
                }
            }
        });
    }

    /**
     * Recurses through ViewGroups and styles each leaf by type. CompoundButton and EditText are
     * TextView subclasses, so their branches must come before the plain TextView branch. Plain
     * Buttons match no branch and are left for styleButton.
     */
    private static void applyTypeface(View view, Typeface tf) {
        // The accent color is resolved again on every call, including each recursive one.
        int color = ContextCompat.getColor(view.getContext(), brirora.drumsolohd.rock.R.color.color_accent);

        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) applyTypeface(vg.getChildAt(i), tf);
        } else if (view instanceof CompoundButton) { // CHECKBOXES / SWITCHES
            CompoundButton checkBox = (CompoundButton) view;
            checkBox.setTypeface(tf);
            checkBox.setTextColor(Color.WHITE);
            // Checked and unchecked states get the same accent color, so the tint does not change
            // with the state.
            ColorStateList csl = new ColorStateList(
                    new int[][]{{android.R.attr.state_checked}, {-android.R.attr.state_checked}},
                    new int[]{color, color}
            );
            CompoundButtonCompat.setButtonTintList(checkBox, csl);
        } else if (view instanceof SeekBar) {
            SeekBar seekBar = (SeekBar) view;
            // SRC_IN keeps the drawable's shape and replaces its color with the accent.
            seekBar.getProgressDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
            if (seekBar.getThumb() != null) seekBar.getThumb().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
        } else if (view instanceof EditText) {// ESCRITURA
            EditText editText = (EditText) view;
            editText.setTypeface(tf);
            editText.setTextColor(Color.WHITE);
            ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(color));
        } else if (view instanceof TextView && !(view instanceof Button)) { //Textos, si tienen margen se conserva ya que no se modifica
            TextView textView = (TextView) view;
            textView.setTypeface(tf);
            textView.setTextColor(Color.WHITE);
        }
    }

    /**
     * The fourth constructor argument makes DesplazableGlass the default style resource.
     * contenedor must not already have a parent, because ScrollView.addView throws
     * IllegalStateException in that case.
     */
    public static ScrollView desplazableGlass (Context context, View contenedor) {
            ScrollView scrollView = new ScrollView(context, null, 0, brirora.drumsolohd.rock.R.style.DesplazableGlass);
        scrollView.addView(contenedor);
        return scrollView;
    }

    /**
     * Only a button with isMostrarBtn true gets the rounded background; every button gets 20 dp by
     * 8 dp padding.
     */
    private static void styleButton(Context context, Button btn, Typeface tf, boolean isMostrarBtn) {
        btn.setTypeface(tf);
        btn.setTextColor(context.getResources().getColor(brirora.drumsolohd.rock.R.color.color_accent));
        btn.setAllCaps(false);
        if (isMostrarBtn) btn.setBackgroundResource(brirora.drumsolohd.rock.R.drawable.silueta_boton_redondeado);
        btn.setPadding(dpToPx(context, 20), dpToPx(context, 8), dpToPx(context, 20), dpToPx(context, 8));

        // TextView and View each keep their own minimum size, so both are cleared to let
        // WRAP_CONTENT shrink the button below its default minimum.
        btn.setMinHeight(0);
        btn.setMinimumHeight(0);
        btn.setMinWidth(0);
        btn.setMinimumWidth(0);

        ViewGroup.LayoutParams lp = btn.getLayoutParams();
        // Only LinearLayout parameters are changed; a button in any other parent keeps its layout.
        // The 15 margins are raw pixels, not converted to dp.
        if (lp instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) lp;
            llp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            llp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            llp.setMargins(15, 0, 15, 0);
            btn.setLayoutParams(llp);
        }
    }

    /**
     * Example: 20 dp at density 2.625 is 52.5, which rounds to 53 px.
     */
    private static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    //Busca si hay un activity en cualquier parte del context
    private static Activity findActivity(Context context) {
        // Unwraps the chain of ContextWrapper base contexts until it reaches an Activity. It
        // returns null when the chain ends at a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    //Para mostar dialogos en activities o fragments
    public static AlertDialog muestraDialogoGlass(AlertDialog.Builder builder) {
        Context context = builder.getContext();
        // No dialog is made for a finishing Activity. Callers must handle null, which is also
        // returned when show() throws.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return null;

        AlertDialog dialog = builder.create();

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(brirora.drumsolohd.rock.R.drawable.bg_sidebar_glass_todo_redondeado);
        }

        Window window = dialog.getWindow();
        boolean immersiveApplied = false;
        Activity activity = findActivity(context);

        // In immersive mode the dialog window copies the activity's system UI flags.
        // FLAG_NOT_FOCUSABLE is held only during show() and cleared right after, so the dialog can
        // take input afterwards.
        if (window != null && activity != null) {
            int uiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
            boolean isImmersive = (uiVisibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;

            if (isImmersive) {
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                window.getDecorView().setSystemUiVisibility(uiVisibility);
                immersiveApplied = true;
            }
        }

        // If show() fails, null is returned and none of the styling below runs.
        try {
            dialog.show();
        } catch (Exception e) {
            return null;
        }

        if (immersiveApplied) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        }

        Typeface tf = null;
        try { tf = ResourcesCompat.getFont(dialog.getContext(), lib.brirora.libmidi.R.font.montserrat_medium); } catch (Exception ignored) {}

        // Styling runs after show() because AlertDialog.getButton returns null until the dialog
        // has been shown.
        View rootView = dialog.getWindow().getDecorView();

        TextView title = dialog.findViewById(android.R.id.title);
        if (title != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) title.getLayoutParams();
            params.setMargins(0, 10, 0, 25);
            title.setLayoutParams(params);
        }

        // applyTypeface skips plain Buttons, so the two styleButton calls below cover them.
        applyTypeface(rootView, tf);

        Button btnNegativo = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        Button btnPositivo = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (btnPositivo != null) {
            // peso is the button bar; its clipping is turned off, and its top and bottom padding
            // of 20 and 60 are raw pixels.
            View peso = (View) btnPositivo.getParent();
            if (peso != null) {

                if (peso instanceof ViewGroup) {
                    ((ViewGroup) peso).setClipChildren(false);  //Para que no se recorte el boton
                    ((ViewGroup) peso).setClipToPadding(false);
                }

                peso.setPadding(peso.getPaddingLeft(), 20, peso.getPaddingRight(), 60);
            }
            styleButton(dialog.getContext(), btnPositivo, tf, true);
        }

        if (btnNegativo != null) {
            styleButton(dialog.getContext(), btnNegativo, tf, false);
        }
        return dialog;
    }

   /**
    * Starts at -10000 so the first call always passes the 1500 ms check, because uptimeMillis is
    * never negative.
    */
   private static long lastNoticeTime = -10000;

    public static void muestraAvisoCompraSinRespuesta(Activity activity) {
        // The one-argument form passes tipo 0, so only a BILLING_UNAVAILABLE problem can select
        // the no-Google-Play message.
        muestraAvisoCompraSinRespuesta(activity, 0);
    }

    public static void muestraAvisoCompraSinRespuesta(Activity activity, int tipo) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) return;

        long now = SystemClock.uptimeMillis();
        // Calls within 1500 ms of the last accepted one are dropped: after one at 5000, a call at
        // 6000 is ignored and one at 6600 shows. The time is stored even if the dialog then fails
        // to show.
        if (now - lastNoticeTime < 1500) return;
        lastNoticeTime = now;

        // Solo si la inicializamos
        String ultimoProblema = (GestorCompras.estaInicializado()) ? GestorCompras.get().ultimoProblema() : null;
        // tipo 3: aviso de compra sin Google Play
        boolean sinPlay = tipo == 3 || (ultimoProblema != null && ultimoProblema.contains("BILLING_UNAVAILABLE"));
        // With tipo 3, or a last problem containing BILLING_UNAVAILABLE, the no-Google-Play text
        // is shown; otherwise the no-response text. The positive button has no listener, so
        // clicking it only dismisses the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(sinPlay
                ? brirora.drumsolohd.rock.R.string.compra_sin_google_play
                : brirora.lib.iap.R.string.iap_compra_sin_respuesta);
        builder.setPositiveButton(brirora.drumsolohd.rock.R.string.ok, null);
        // The returned dialog is not used, so a null result just means nothing appears.
        ConstantesYBancos.muestraDialogoGlass(builder);
    }

}
