/*
 * Lists the style audio files found in the "styles" (free) and "stylespremium" asset folders and
 * shows them as one row each in a scrolling container. A free or unlocked row returns the chosen
 * file name to the host activity as a result. A locked row saves its index in preferences and
 * offers a rewarded ad, or an invite offer, whose reward unlocks that premium file by storing a
 * true flag under its file name. fileNames holds free names first, numFree marks where premium
 * names start, and unlockedFlags is indexed by premium position. onActivityCreated must fill
 * premiumFileNames, unlockedFlags and listContainer before buildList runs, and the scroll position
 * is saved in onPause and restored on creation.
 */
package brirora.drumsolohd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.EstadoCarga;
import brirora.lib.social.OfertaInvitar;

public class FragmentoStyles extends Fragment implements View.OnClickListener {

    /**
     * Boundary inside fileNames: index i below numFree is a free style, and index i at or above it
     * is premium entry i - numFree in premiumFileNames and unlockedFlags.
     */
    int numFree = 0;
    int numPremium;
    String[] fileNames;
    String[] premiumFileNames;
    /**
     * Parallel to premiumFileNames; onActivityCreated sizes it to numPremium and fills every entry
     * before any row is built.
     */
    Boolean[] unlockedFlags;
    int selectedIndex = 0;
    ListaQueRecuerda scrollList;
    /**
     * When true, every premium row is shown unlocked whatever flags are stored.
     */
    Boolean allUnlocked;
    LinearLayout listContainer;

    ImageView[] playIcons;
    ImageView[] lockIcons;

    /**
     * Copies a first and then b right after it, e.g. lengths 3 and 2 give 5 entries with b at
     * positions 3 and 4; this ordering is what makes index >= numFree mean premium.
     */
    public static String[] combineString(String[] a, String[] b) {
        int lenA = a.length;
        int lenB = b.length;
        String[] c = new String[lenA + lenB];
        System.arraycopy(a, 0, c, 0, lenA);
        System.arraycopy(b, 0, c, lenA, lenB);
        return c;
    }

    public static FragmentoStyles newInstance() {
        return new FragmentoStyles();
    }

    /**
     * Rounds dp times screen density, e.g. 16 dp at density 2.0 gives 32 px.
     */
    private int dpToPx(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Stores the free and premium counts under "numeroEstilosGratis" and "numeroEstilosPremium",
     * but returns before writing when both folders are empty; commit writes synchronously.
     */
    public void creaListaFicheros() {
        AssetManager assetManager = getResources().getAssets();
        String[] files1 = null;
        String[] files2 = null;
        try {
            files1 = assetManager.list("styles");
            files2 = assetManager.list("stylespremium");
        } catch (java.lang.Exception m) {
        }
        numFree = files1.length;
        numPremium = files2.length;
        fileNames = combineString(files1, files2);
        if (fileNames.length == 0) return;
        SharedPreferences preferencias = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt("numeroEstilosGratis", numFree);
        editor.putInt("numeroEstilosPremium", numPremium);
        editor.commit();
    }

    /**
     * If the custom-dialog key is non-empty and no rewarded ad is available while the consent
     * check reports no fill, asks the user instead; "yes" finishes the activity with RESULT_OK and
     * that key set to true, and "no" just closes the dialog. Otherwise falls through to the ad
     * flow.
     */
    public void muestraSiProcedRewardedAdmob() {
        if (ConstantesYBancos.claveDialogoPersonalizado.compareTo("") != 0) {
            boolean puedeConAdmob = GestorAnuncios.get().rewarded().hayDisponible()
                    || !GestorAnuncios.get().consentimiento().sinFillPorConsentimiento(getActivity());
            if (!puedeConAdmob) {
                ConstantesYBancos.Logg("NO puede con personalizados");
                AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(getActivity());
                alertDialog2.setMessage(getResources().getString(R.string.lib_selectorinstrumento_consentimiento_necesario));
                alertDialog2.setPositiveButton(getResources().getString(R.string.lib_selectorinstrumento_yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent();
                        intent.putExtra(ConstantesYBancos.claveDialogoPersonalizado, true);
                        getActivity().setResult(Activity.RESULT_OK, intent);
                        getActivity().finish();
                        getActivity().overridePendingTransition(0, 0);
                    }
                });
                alertDialog2.setNegativeButton(getResources().getString(R.string.lib_selectorinstrumento_no), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                ConstantesYBancos.muestraDialogoGlass(alertDialog2);
                return;
            }
            ConstantesYBancos.Logg("Sí que puede con personalizados");
        }

        // Desbloquea el estilo premium que pidió el anuncio.
        final Context appContext = requireContext().getApplicationContext();
        // One-element array so the lambdas can share a mutable flag; it records that the reward
        // callback ran, so the close callback only toasts after a real reward.
        final boolean[] mostrado = {false};
        Runnable aplicarPremio = () -> {
            SharedPreferences preferencias = appContext.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
            // onClick stores the full row index, so subtracting numFree gives the premium index,
            // e.g. numFree 4 and a stored 6 give premium entry 2.
            int which = preferencias.getInt("quienPideAnuncioPlayStyle", numFree) - numFree;
            // Out-of-range indexes are ignored, so a stale stored value cannot index past the
            // arrays.
            if (which < 0 || which >= numPremium) return;
            unlockedFlags[which] = true;
            // Same key that buildList and onActivityCreated read back, so the unlock survives
            // restarts.
            preferencias.edit().putBoolean(premiumFileNames[which], true).commit();
            if (isAdded()) {
                buildList();
            }
        };
        // muestra returns false when no ad could be shown; the first callback applies the reward
        // and the second shows the toast.
        boolean anuncioNoMostrado = !GestorAnuncios.get().rewarded().muestra(getActivity(),
                recompensa -> { mostrado[0] = true; aplicarPremio.run(); },
                () -> {
                    if (isAdded() && mostrado[0]) {
                        Toast.makeText(appContext, R.string.reward_achieved, Toast.LENGTH_SHORT).show();
                    }
                });
        if (anuncioNoMostrado) {
            // Sin anuncio disponible: se ofrece invitar como alternativa.
            EstadoCarga carga = GestorAnuncios.get().rewarded().estadoCarga();
            // The invite offer is tried only when no ad exists or there is no connection; it
            // reuses aplicarPremio as its reward, and a true result means it was shown, so no "no
            // ad yet" toast follows.
            if (carga == EstadoCarga.SIN_ANUNCIO || carga == EstadoCarga.SIN_CONEXION) {
                if (OfertaInvitar.muestra(requireActivity(), aplicarPremio, null,
                        () -> GestorAnuncios.get().setEligiendoArchivos(true))) {
                    return;
                }
            }
            Toast.makeText(getActivity(), R.string.aun_no_hay_anuncio, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Clears the container, rereads both asset folders and the unlock flags, then creates all rows
     * again; it relies on premiumFileNames and unlockedFlags already sized by onActivityCreated.
     */
    void buildList() {
        listContainer.removeAllViews();
        LayoutStyles.styleSection(listContainer);

        // Reload asset lists
        AssetManager assetManager = getActivity().getResources().getAssets();
        String[] files1 = null;
        String[] files2 = null;
        try {
            files1 = assetManager.list("styles");
            files2 = assetManager.list("stylespremium");
        } catch (java.lang.Exception m) {
        }
        numFree = files1.length;
        numPremium = files2.length;

        SharedPreferences preferencias = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        if(allUnlocked){
            for(int i=0; i<numPremium; i++)
                unlockedFlags[i] = true;
        } else {
            for(int i=0; i<numPremium; i++) {
                unlockedFlags[i] = preferencias.getBoolean(premiumFileNames[i], false);
            }
        }

        fileNames = combineString(files1, files2);
        // Shown names drop the first two characters, replace the difficulty words with localized
        // strings and strip ".ogg", e.g. "01Beginner Funk.ogg" becomes "Beginner Funk" in the
        // device language.
        String[] displayNames = fileNames.clone();
        for(int i=0; i<displayNames.length; i++) {
            displayNames[i] = displayNames[i].substring(2).replace("Beginner", getString(R.string.beginner))
                    .replace("Intermediate", getString(R.string.intermediate)).replace("Advanced", getString(R.string.advanced))
                    .replace("Expert", getString(R.string.expert)).replace(".ogg", "");
        }

        // Checked after the name loop, which does nothing for an empty array.
        if (fileNames.length == 0) {
            Toast.makeText(getActivity(), R.string.no_files, Toast.LENGTH_SHORT).show();
            return;
        }

        int textColor = getResources().getColor(R.color.blanco);
        int padding = dpToPx(16);
        int iconSize = dpToPx(32);
        int rowPadding = dpToPx(12);

        // Rebuilt on every call; onClick compares views by identity against these arrays, so only
        // icons from the latest build match.
        playIcons = new ImageView[fileNames.length];
        lockIcons = new ImageView[fileNames.length];

        // Create rows
        for (int i = 0; i < fileNames.length; i++) {
            // Separator
            View separator = new View(getActivity());
            separator.setLayoutParams(new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)));
            separator.setBackgroundColor(0x1AFFFFFF);
            LinearLayout.LayoutParams sepP = (LinearLayout.LayoutParams) separator.getLayoutParams();
            sepP.setMargins(padding, 0, padding, 0);
            listContainer.addView(separator);

            // Row
            LinearLayout row = new LinearLayout(getActivity());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, rowPadding, padding, rowPadding);
            TypedValue outValue = new TypedValue();
            getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
            row.setBackgroundResource(outValue.resourceId);

            TextView tv = new TextView(getActivity());
            tv.setText(displayNames[i]);
            tv.setTextSize(16);
            tv.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.truenorg));
            LinearLayout.LayoutParams tvParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            tv.setLayoutParams(tvParams);
            row.addView(tv);

            // Play icon
            ImageView playIcon = new ImageView(getActivity());
            playIcon.setImageResource(R.drawable.ui_pshd_topbar_play);
            playIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

            // Lock icon
            ImageView lockIcon = new ImageView(getActivity());
            lockIcon.setImageResource(R.drawable.ic_candado_premium);
            lockIcon.setLayoutParams(new LinearLayout.LayoutParams(iconSize, iconSize));

            playIcons[i] = playIcon;
            lockIcons[i] = lockIcon;

            // Determine if locked
            boolean locked = (i >= numFree) && !unlockedFlags[i - numFree];
            if (locked) {
                playIcon.setVisibility(View.GONE);
                row.addView(lockIcon);
                tv.setTextColor(0x80FFFFFF);
            } else {
                lockIcon.setVisibility(View.GONE);
                row.addView(playIcon);
                tv.setTextColor(textColor);
            }

            // Tapping anywhere on the row forwards to whichever icon is visible, so onClick
            // handles row and icon taps through the same identity check.
            final ImageView clickTarget = locked ? lockIcon : playIcon;
            row.setOnClickListener(v -> onClick(clickTarget));
            playIcon.setOnClickListener(this);
            lockIcon.setOnClickListener(this);

            listContainer.addView(row);
        }

        // Final separator
        View separator = new View(getActivity());
        separator.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)));
        separator.setBackgroundColor(0x1AFFFFFF);
        listContainer.addView(separator);

        LayoutStyles.styleSection(listContainer);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        creaListaFicheros();

        SharedPreferences preferencias = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        allUnlocked = MyApplication.conTodo(preferencias);

        premiumFileNames = null;
        AssetManager assetManager = getActivity().getResources().getAssets();
        // Read from the same folder as the premium part of fileNames, so premium index i lines up
        // with row numFree + i.
        try { premiumFileNames = assetManager.list("stylespremium"); } catch (java.lang.Exception m) {}
        numPremium = premiumFileNames.length;
        unlockedFlags = new Boolean[numPremium];
        // Counted only when not everything is unlocked; the ad is preloaded only if at least one
        // premium style is still locked.
        int contDesbloqueados = 0;
        if(allUnlocked) {
            for(int i=0;i<numPremium;i++) unlockedFlags[i] = true;
        } else {
            for(int i=0;i<numPremium;i++) {
                boolean u = preferencias.getBoolean(premiumFileNames[i], false);
                unlockedFlags[i] = u;
                if(u) contDesbloqueados++;
            }
        }

        if(contDesbloqueados != numPremium && !allUnlocked) {
            GestorAnuncios.get().rewarded().precargaSiNecesario();
        }

        // The container id comes from the social library's resources, not from this app's R.
        listContainer = (LinearLayout) getView().findViewById(brirora.lib.social.R.id.listado);
        scrollList = (ListaQueRecuerda) getView().findViewById(R.id.scrollBarra);

        LayoutStyles.applyGradientBackground(getView());

        // Restaura el scroll guardado.
        SharedPreferences prefs = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // The saved position is set before the rows exist; ListaQueRecuerda applies it once its
        // content has a real height.
        scrollList.vuelveA(prefs.getInt("scrollPantallaStyles", 0));
        scrollList.setSmoothScrollingEnabled(true);

        buildList();
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onClick(View view){
        // A play icon returns the file name, code 2320 and whether the row is premium, then closes
        // via onBackPressed. A lock icon stores its full row index, which aplicarPremio converts
        // back to a premium index, and starts the ad flow.
        for(int i=0;i<playIcons.length;i++){

            if (view == playIcons[i]) {
                // Return selected style
                Intent intent = new Intent();
                intent.putExtra("nombre_archivo", fileNames[i]);
                intent.putExtra("codigo", 2320);
                if(i >= numFree)
                    intent.putExtra("estilo_premium", true);
                else
                    intent.putExtra("estilo_premium", false);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().onBackPressed();
                getActivity().overridePendingTransition(0, 0);

            } else if (view == lockIcons[i]) {
                selectedIndex = i;
                SharedPreferences preferencias = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferencias.edit();
                editor.putInt("quienPideAnuncioPlayStyle", selectedIndex);
                editor.commit();
                muestraSiProcedRewardedAdmob();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.listado, container, false);
    }

    @Override
    public void onPause() {
        // paraGuardar keeps a pending restore target unless the user has scrolled or touched, so a
        // pause before layout does not overwrite the saved position with 0.
        if (scrollList != null && getActivity() != null) {
            getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                    .edit().putInt("scrollPantallaStyles", scrollList.paraGuardar()).apply();
        }
        super.onPause();
    }
}
