/*
 * Builds a list of demo tracks from the asset folders "music" (free) and "musicpremium" (premium),
 * and returns the chosen track to the hosting activity as a result. onActivityCreated reads the
 * unlock state from the "Preferencias" shared preferences, finds the views, restores the scroll
 * position and then calls refreshList, which rebuilds every row. Free files come first in
 * fileNames, so an index i at or above numeroDemosGratis maps to premium slot i -
 * numeroDemosGratis in unlockedFlags and premiumFileNames. Tapping a lock saves the row index
 * under "quienPideAnuncioPlay" and starts the rewarded-ad flow, whose reward callback reads that
 * index back, unlocks the slot and rebuilds the list.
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
import androidx.fragment.app.Fragment;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.EstadoCarga;
import brirora.lib.social.OfertaInvitar;

public class FragmentoDemos extends Fragment implements View.OnClickListener {

	/**
	 * Per-row views indexed like fileNames; onClick compares the clicked view against these arrays
	 * to find its row.
	 */
	ImageView[] playButtons;
    ImageView[] lockIcons;
    /**
     * Holds null for rows that are not lessons, which is why onClick checks for null before
     * comparing.
     */
    ImageView[] lessonIcons;
    LinearLayout listContainer;
    ListaQueRecuerda scrollBar;

	/**
	 * Set in onActivityCreated from MyApplication.conTodo before refreshList unboxes it; when true
	 * every premium slot counts as unlocked without reading per-file flags.
	 */
	Boolean allUnlocked;
	/**
	 * Unlock state per premium file, indexed like premiumFileNames and sized once in
	 * onActivityCreated from the premium asset count.
	 */
	Boolean[] unlockedFlags;
	/**
	 * Premium asset names, also used as the preference keys of each file's unlock flag.
	 */
	String[] premiumFileNames;
	String[] lessonFileNames;

	/**
	 * Concatenates a then b into a new array; with a of length 3 and b of length 2, b's items land
	 * at indices 3 and 4, which is what lets numeroDemosGratis mark the first premium index.
	 */
	public static String[] combineString(String[] a, String[] b){
		int length = a.length + b.length;
		String[] result = new String[length];
		System.arraycopy(a, 0, result, 0, a.length);
		System.arraycopy(b, 0, result, a.length, b.length);
		return result;
	}

	/**
	 * Converts dp to pixels with the display density, rounding; at density 2.0, 16 dp gives 32 px.
	 */
	private int dpToPx(int dp) {
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}
	
	public static FragmentoDemos newInstance() {
		return new FragmentoDemos();
	}
	
	public FragmentoDemos(){
	}
	
	/**
	 * Sets fileNames to the free names followed by the premium names and saves both counts; when
	 * both folders are empty it shows a toast and returns before saving.
	 */
	public void creaListaFicheros(){
		String fDemos[] = null, 
				fPremium[] = null;
		AssetManager assets = getResources().getAssets();
		try{
			fDemos = assets.list("music");
			fPremium = assets.list("musicpremium");
		}catch(Exception e){

		}
		numeroDemosGratis = fDemos.length;
		numeroDemosPremium = fPremium.length;

		fileNames = combineString(fDemos, fPremium);
		if(fileNames.length == 0){
			Toast.makeText(getActivity(), R.string.no_files,
					Toast.LENGTH_SHORT).show();
			return;
		}
		SharedPreferences pref = getActivity()
				.getSharedPreferences(
						"Preferencias",
						0);
		SharedPreferences.Editor editor=pref.edit();
        editor.putInt("numeroDemosGratis", numeroDemosGratis);
        editor.putInt("numeroDemosPremium", numeroDemosPremium);
        // commit writes the counts synchronously before the method returns.
        editor.commit();
	}
	
	String[] fileNames;
    
    /**
     * Rebuilds the whole list: re-reads the asset folders and unlock flags, re-saves the counts,
     * then adds a divider and a row per file and a final divider. It runs at startup and again
     * from the reward callback, so it first clears the container to avoid duplicate rows.
     */
    void refreshList() {
    	listContainer.removeAllViews();
	    LayoutStyles.styleSection(listContainer);

		String fDemos[] = null, 
				fPremium[] = null;
		AssetManager assets = getActivity().getResources().getAssets();
		try{
			fDemos = assets.list("music");
			fPremium = assets.list("musicpremium");
		}catch(Exception e){

		}

		SharedPreferences pref = getActivity()
				.getSharedPreferences(
						"Preferencias",
						0);
		numeroDemosGratis = fDemos.length;
		numeroDemosPremium = fPremium.length;
		if(allUnlocked){
			// Fills only the first numeroDemosPremium slots, matching the size unlockedFlags was
			// given from the same folder in onActivityCreated.
			for(int n=0; n<numeroDemosPremium; n++) {
				unlockedFlags[n] = true;
			}
		}else {
			for (int n = 0; n < numeroDemosPremium; n++) {
				unlockedFlags[n] = pref.getBoolean(premiumFileNames[n], false);
			}
		}

		fileNames = combineString(fDemos, fPremium);

		String[] paraMostrar = fileNames.clone();
		for(int n=0; n < paraMostrar.length; n++){
			// Display names drop the first character, replace the level words with localized
			// strings and strip ".mid"; a file "1Beginner Rock.mid" shows as the localized
			// beginner word followed by " Rock".
			paraMostrar[n] = paraMostrar[n].substring(1)
					.replace("Beginner", getString(R.string.beginner))
					.replace("Intermediate", getString(R.string.intermediate))
					.replace("Advanced", getString(R.string.advanced))
					.replace("Expert", getString(R.string.expert))
					.replace(".mid", "");
		}

		// With no files at all, the method stops here, before saving counts or adding any row.
		if(fileNames.length == 0){
			Toast.makeText(getActivity(), R.string.no_files,
					Toast.LENGTH_SHORT).show();
			return;
		}

		SharedPreferences.Editor editor=pref.edit();
        editor.putInt("numeroDemosGratis", numeroDemosGratis);
        editor.putInt("numeroDemosPremium", numeroDemosPremium);
        editor.commit();

		int textColor = getResources().getColor(R.color.blanco);
		int hPad = dpToPx(16);
		int vPad = dpToPx(12);

		// Reallocated on every rebuild so their indices stay aligned with the current fileNames.
		playButtons = new ImageView[fileNames.length];
		lockIcons = new ImageView[fileNames.length];
		lessonIcons = new ImageView[fileNames.length];

		for (int i = 0; i < fileNames.length; i++) {
			// Divisor superior
			View topDiv = new View(getActivity());
			topDiv.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1)));
			topDiv.setBackgroundColor(0x1AFFFFFF);
			((LinearLayout.LayoutParams) topDiv.getLayoutParams()).setMargins(hPad, 0, hPad, 0);
			listContainer.addView(topDiv);

			// Fila
			LinearLayout row = new LinearLayout(getActivity());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(hPad, vPad, hPad, vPad);
			row.setLayoutParams(new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			TypedValue ta = new TypedValue();
			// Resolves the theme's selectable background so rows show touch feedback.
			getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, ta, true);
			row.setBackgroundResource(ta.resourceId);

			// Nombre
			TextView title = new TextView(getActivity());
			title.setText(paraMostrar[i]);
			title.setTextColor(textColor);
			title.setTextSize(16f);
			// Zero width with weight 1 makes the title take all leftover width, pushing the icons
			// to the row's end.
			title.setLayoutParams(new LinearLayout.LayoutParams(
					0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
			row.addView(title);

			int iconSz = dpToPx(44);

			// Play icon
			ImageView playIcon = new ImageView(getActivity());
			playIcon.setImageResource(R.drawable.ui_pshd_topbar_play);
			playIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			LinearLayout.LayoutParams playParams = new LinearLayout.LayoutParams(iconSz, iconSz);
			playIcon.setLayoutParams(playParams);

			// Lock: 44dp, margen izquierdo 14dp
			ImageView lockIcon = new ImageView(getActivity());
			lockIcon.setImageResource(R.drawable.ic_candado_premium);
			lockIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			LinearLayout.LayoutParams lockParams = new LinearLayout.LayoutParams(iconSz, iconSz);
			lockParams.leftMargin = dpToPx(14);
			lockIcon.setLayoutParams(lockParams);

			String fileName = fileNames[i];
			boolean esLeccion = Leccion.esLeccion(fileName);
			if (esLeccion) {
				// The badge is always built as not completed here.
				boolean completada = false;
				row.addView(LessonViews.createLessonBadge(getActivity(), fileName, completada, 22f));
			}

			// Lesson icon: 44dp, padding 5dp
			ImageView lessonIcon = null;
			if (esLeccion) {
				lessonIcon = new ImageView(getActivity());
				lessonIcon.setImageResource(R.drawable.ic_leccion);
				lessonIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
				int lPad = dpToPx(5);
				lessonIcon.setPadding(lPad, lPad, lPad, lPad);
				LinearLayout.LayoutParams lessonParams = new LinearLayout.LayoutParams(iconSz, iconSz);
				lessonParams.leftMargin = dpToPx(14);
				lessonParams.rightMargin = dpToPx(14);
				lessonIcon.setLayoutParams(lessonParams);
			}

			playButtons[i] = playIcon;
			lockIcons[i] = lockIcon;
			lessonIcons[i] = lessonIcon;

			// Determinar estado de bloqueo
			boolean bloqueado = i >= numeroDemosGratis && !unlockedFlags[i - numeroDemosGratis];

			// Only one icon is added per row: the lock when locked, otherwise the lesson icon for
			// lessons or the play icon for the rest.
			if (bloqueado) {
				title.setTextColor(0x80FFFFFF);
				playIcon.setVisibility(View.GONE);
				row.addView(lockIcon);
			} else {
				lockIcon.setVisibility(View.GONE);
				if (lessonIcon != null) {
					row.addView(lessonIcon);
					lessonIcon.setOnClickListener(this);
					((LinearLayout.LayoutParams) lessonIcon.getLayoutParams()).rightMargin = 0;
				} else {
					row.addView(playIcon);
				}
			}

			// El click en la fila se redirige al icono visible (candado, lección o play)
			ImageView clickTarget = bloqueado ? lockIcon :
					(lessonIcon != null ? lessonIcon : playIcon);
			// Tapping anywhere on the row behaves like tapping its one visible icon, so onClick's
			// icon matching handles both cases.
			row.setOnClickListener(v -> onClick(clickTarget));
			playIcon.setOnClickListener(this);
			lockIcon.setOnClickListener(this);

			listContainer.addView(row);
		}

		// Divisor inferior
		View bottomDiv = new View(getActivity());
		bottomDiv.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(1)));
		bottomDiv.setBackgroundColor(0x1AFFFFFF);
		listContainer.addView(bottomDiv);

		// Updates the columns toggle icon with whether the current column count is 2.
		if (bannerIcon!=null) LayoutStyles.styleToolIcon(bannerIcon, LayoutStyles.getColumnCount(requireContext())==2);
		// Rearranges the finished rows into the grid layout, then styles the section again.
		LayoutStyles.toGrid(listContainer);
		LayoutStyles.styleSection(listContainer);
    }

	/**
	 * Tries to grant a premium unlock. When a custom consent key is set and consent blocks ad
	 * fill, it asks the user and, on yes, finishes the activity with that key as a true extra;
	 * otherwise it shows a rewarded ad, falls back to an invite offer, or shows a toast.
	 */
	public void muestraSiProcedRewardedAdmob(){

        if(ConstantesYBancos.claveDialogoPersonalizado.compareTo("")!=0) {
            if (!GestorAnuncios.get().rewarded().hayDisponible() &&
                    GestorAnuncios.get().consentimiento().sinFillPorConsentimiento(getActivity())) {
                ConstantesYBancos.Logg("NO puede con personalizados");

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.lib_selectorinstrumento_consentimiento_necesario));
                builder.setPositiveButton(getResources().getString(R.string.lib_selectorinstrumento_yes),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The result carries only the consent key set to true; the
                                // receiving activity acts on it.
                                Intent intent = new Intent();
                                intent.putExtra(ConstantesYBancos.claveDialogoPersonalizado, true);
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                getActivity().finish();
                                getActivity().overridePendingTransition(0, 0);
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.lib_selectorinstrumento_no),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });

                ConstantesYBancos.muestraDialogoGlass(builder);
                return;
            } else ConstantesYBancos.Logg("Sí que puede con personalizados");
        }
		// Uses the application context so the reward callback can still write preferences after
		// the fragment detaches.
		Context context = requireContext().getApplicationContext();
		// Single-element arrays let the lambdas below change these values, since captured locals
		// must be effectively final.
		boolean[] feedbackMostrado = {false};
		String[] origenRecompensa = {"video"};

		// Reads the saved row index, whose default numeroDemosGratis maps to slot 0; out-of-range
		// indices do nothing. With 5 free files and a saved 7, slot 2 is unlocked, its flag is
		// stored under its file name and a "leccion_desbloquea" event is logged with the reward
		// source.
		Runnable recompensaGanada = () -> {
			SharedPreferences pref = context.getSharedPreferences(
					"Preferencias", Context.MODE_PRIVATE);
			int iPlay = pref.getInt("quienPideAnuncioPlay", numeroDemosGratis);
			int idxPremium = iPlay - numeroDemosGratis;
			if (idxPremium < 0 || idxPremium >= numeroDemosPremium) return;
			unlockedFlags[idxPremium] = true;
			pref.edit().putBoolean(premiumFileNames[idxPremium], true).commit();
			Bundle params = AnaliticaLecciones.parametrosEvento(context, premiumFileNames[idxPremium], -1, false);
			params.putString("acceso", "bloqueada");
			params.putString("via", origenRecompensa[0]);
			AnaliticaLecciones.registraEvento(context, "leccion_desbloquea", params);
			// Rebuilds only while attached, since refreshList needs the activity and views.
			if (isAdded()) refreshList();
		};
		// muestra returns true when an ad is shown; the reward callback marks feedback as due
		// before unlocking, and the closing callback shows the toast only if a reward was earned.
		if (GestorAnuncios.get().rewarded().muestra(getActivity(),
				ganada -> { feedbackMostrado[0] = true; recompensaGanada.run(); },
				() -> {
					if (isAdded() && feedbackMostrado[0])
						Toast.makeText(context, R.string.reward_achieved, Toast.LENGTH_SHORT).show();
				})) {
			return; // se muestra el Rewarded Ad
		}

		// Sin rewarded: se ofrece invitar si falta anuncio o conexión
		EstadoCarga estadoRw = GestorAnuncios.get().rewarded().estadoCarga();
		// Set before the invite offer so the analytics event logged by recompensaGanada reports
		// the invite path.
		origenRecompensa[0] = "invitar";
		// The invite is offered only when the ad state is no ad or no connection; if it is not
		// shown either, the toast below runs.
		if ((estadoRw == EstadoCarga.SIN_ANUNCIO || estadoRw == EstadoCarga.SIN_CONEXION)
				&& OfertaInvitar.muestra(requireActivity(), recompensaGanada,
				null, () -> GestorAnuncios.get().setEligiendoArchivos(true)))
			return;
		Toast.makeText(getActivity(), R.string.aun_no_hay_anuncio, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Counts from the asset folders; numeroDemosGratis is the boundary between free and premium
	 * indices in fileNames.
	 */
	int numeroDemosGratis = 0,
			numeroDemosPremium = 0;
	int selectedIndex = 0;
	private ImageView bannerIcon;

	/**
	 * Order matters: creaListaFicheros sets the counts, the flags are loaded, views are found,
	 * scroll is restored and only then refreshList builds rows, since it needs all of these. super
	 * is called last.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		
		
		creaListaFicheros();

		SharedPreferences pref = getActivity()
				.getSharedPreferences(
						"Preferencias",
						0);

		allUnlocked = MyApplication.conTodo(pref);

		String[] fPremium = null;
		lessonFileNames = null;
		AssetManager assets = getActivity().getResources().getAssets();
		try {
			fPremium = assets.list("musicpremium");
		}catch (Exception e){

		}
		premiumFileNames = fPremium;

		numeroDemosPremium = fPremium.length;
		unlockedFlags = new Boolean[numeroDemosPremium];
		int desbloqueadosIniciales = 0;
		if (allUnlocked) {
			for (int n = 0; n < numeroDemosPremium; n++) unlockedFlags[n] = true;
		} else {
			for (int n = 0; n < numeroDemosPremium; n++) {
				unlockedFlags[n] = pref.getBoolean(premiumFileNames[n], false);
				if (unlockedFlags[n]) desbloqueadosIniciales++;
			}
		}
		// Preloads a rewarded ad only while some premium file is still locked.
		if(desbloqueadosIniciales != numeroDemosPremium && !allUnlocked) {
			GestorAnuncios.get().rewarded().precargaSiNecesario();
		}

		listContainer = (LinearLayout) getView().findViewById(brirora.lib.social.R.id.listado);
		scrollBar = (ListaQueRecuerda) getView().findViewById(R.id.scrollBarra);
		LayoutStyles.applyGradientBackground(getView());
		bannerIcon = LayoutStyles.createColumnsToggle(this);
		LayoutStyles.addToolbar(getView(), bannerIcon);

		// Restores the scroll position saved by onPause under "scrollPantallaDemos".
		scrollBar.vuelveA(getActivity()
				.getSharedPreferences(
						"Preferencias",
						0)
				.getInt("scrollPantallaDemos", 0));
	    
	    scrollBar.setSmoothScrollingEnabled(true);
	    
		refreshList();
		
		super.onActivityCreated(savedInstanceState);
	}
    
    //CUANDO EL USUARIO CLICKA EN ALGO
	@Override
	public void onClick(View view) {
		// Checks every row; a play or lesson match returns the file name, the "codigo" extra and
		// whether the index is premium, then closes the screen, while a lock match starts the
		// unlock flow.
		for (int i = 0; i < playButtons.length; i++) {
			if (view == playButtons[i]) {
				Intent intent = new Intent();
				intent.putExtra("nombre_archivo", fileNames[i]);
				intent.putExtra("codigo", 2313);
				if (i >= numeroDemosGratis) {
					intent.putExtra("demo_premium", true);
				} else {
					intent.putExtra("demo_premium", false);
				}
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().onBackPressed();
				getActivity().overridePendingTransition(0, 0);
			} else if (lessonIcons[i] != null && view == lessonIcons[i]) {
				Intent intent = new Intent();
				intent.putExtra("nombre_archivo", fileNames[i]);
				intent.putExtra("codigo", 2313);
				if (i >= numeroDemosGratis) {
					intent.putExtra("demo_premium", true);
				} else {
					intent.putExtra("demo_premium", false);
				}
				// Marks the result so the receiving activity opens the track in lesson mode.
				intent.putExtra("modo_leccion", true);
				getActivity().setResult(Activity.RESULT_OK, intent);
				getActivity().onBackPressed();
				getActivity().overridePendingTransition(0, 0);
			} else if (view == lockIcons[i]) {
				selectedIndex = i;

				// Guarda el indice del candado seleccionado
				SharedPreferences pref = getActivity()
						.getSharedPreferences(
								"Preferencias",
								0);
				SharedPreferences.Editor editor=pref.edit();
		        // Saved to preferences because the reward callback reads the index from there, not
		        // from selectedIndex.
		        editor.putInt("quienPideAnuncioPlay", selectedIndex);
		        editor.commit();
		        
		        muestraSiProcedRewardedAdmob();
			}
		}
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.listado, container, false);
	}

	@Override
	public void onPause() {
		// Saves the scroll position only once the scroll view exists and the fragment is attached.
		if(scrollBar!=null && getActivity()!=null){
			getActivity().getSharedPreferences(
					"Preferencias",
					0)
					.edit()
					.putInt("scrollPantallaDemos", scrollBar.paraGuardar())
					.apply();
		}
		super.onPause();
	}
}
