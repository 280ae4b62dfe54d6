/*
 * Shows the user's own converted songs as a searchable, sortable list with favourites, plus any
 * pending trial songs whose samples play from assets. The chosen song, trial style, imported audio
 * path or subscription request goes back to the host activity as a result Intent, and then the
 * activity is left. buildLayout builds the header card, toolbar and search bar once, inserting the
 * top panel just before the list's scroll view. refreshList then rebuilds every row from Canciones
 * and the preferences whenever the search text, sort order, favourites or column mode change.
 * onResume refreshes the list, registers the quota listener and, when the tab is visible, runs the
 * startup dialog chain; onPause stops any sample, cancels the pulse and unregisters. Importing
 * audio, exporting the score and rendering its pages run on worker threads that post back to the
 * UI thread only while an activity still exists.
 */
package brirora.drumsolohd;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.pdf.PdfRenderer;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.iap.GestorCompras;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import lib.brirora.libseparador.CupoServicio;
import lib.brirora.libseparador.Preparacion;

/**
 * Lista de las canciones propias del usuario, con las canciones de prueba pendientes, búsqueda,
 * orden y favoritas. Tocar una fila devuelve la canción elegida a la actividad.
 *
 * <p>Arriba va el botón para convertir una canción del móvil y, para quien no está suscrito, el de
 * suscribirse.
 */
public class FragmentoMisCanciones extends Fragment {


	private static final String[] backgroundNames = {"Fondo A: luz ambiental", "Fondo B: capas", "Fondo C: luz y capas"};

	/**
	 * Read only through usesGlass (any value but 0) and usesAltBackground (any value but 1).
	 * buildLayout sets it from defaultViewMode, so with 2 both the glass cards and the radial halo
	 * are on.
	 */
	private int viewMode = 2; // 0..2, define fondo y tarjetas

	private LinearLayout topPanel;
	private LinearLayout cardLayout;
	private TextView convertButton;
	private LinearLayout songsLayout;
	private LinearLayout leftButtons;
	private LinearLayout rightButtons;
	private LinearLayout toolbarRow;
	private ImageView searchButton;
	private ImageView columnsButton;
	private LinearLayout headerLayout;
	private LinearLayout searchBar;
	private EditText searchEditText;
	private GlowBackgroundDrawable backgroundDrawable;
	private View emptyView;
	/**
	 * Holds the query already normalized (accents stripped, lower case, trimmed), so refreshList
	 * compares it directly against normalizeText of each name. An empty string means no search
	 * filter.
	 */
	private String searchQuery = "";
	private ImageView sortButton;
	private ImageView favoriteFilterButton;
	/**
	 * The sample player now playing, or null. playPreview stores a new one only after stopPreview
	 * has released the previous one, so at most one sample plays at a time.
	 */
	private MediaPlayer previewPlayer;
	/**
	 * Play button of the row whose sample is playing. stopPreview turns its icon back to play and
	 * clears this field.
	 */
	private ImageView previewIcon;

	/** Estilo cuya muestra suena ahora mismo (null = parado); el mismo botón cambia de icono y para. */
	private String previewStyle;
	/**
	 * Quota label. updateCupoText does nothing while this is null.
	 */
	private TextView cupoText;
	private LinearLayout listContainer;
	/**
	 * Endless pulse on the convert button. buildLayout creates it only when there are trial songs
	 * but no own songs; onPause cancels it and onResume restarts it while the user still has no
	 * own songs.
	 */
	private ObjectAnimator pulseAnimator;

	/**
	 * Column setting from LayoutStyles. addCards stacks rows in one column for 1 and spreads them
	 * otherwise; the columns button shows as active for 2.
	 */
	private int getCardStyle() {
		return LayoutStyles.getColumnCount(requireContext());
	}

	/**
	 * Any change in either the quota preferences or the app preferences refreshes the quota label.
	 * It is registered in onResume and unregistered in onPause, so it never runs for a paused
	 * fragment.
	 */
	private final SharedPreferences.OnSharedPreferenceChangeListener prefsListener =
		(prefs, key) -> updateCupoText();

	/**
	 * Converts dp to pixels with rounding. At density 2.75, dp(16) = 44 and dp(1) = 3, because
	 * 2.75 rounds up.
	 */
	private int dp(int value) {
		return Math.round(value * getResources().getDisplayMetrics().density);
	}

	/**
	 * Reproduce desde assets la muestra de la canción de prueba del estilo. El mismo botón hace de
	 * play/stop.
	 */
	private void playPreview(final String[] prueba, final ImageView boton) {
		// Computed before stopPreview, because stopPreview clears previewStyle. True means the
		// tapped button belongs to the sample already playing, so the tap only stops it and the
		// button works as a toggle.
		final boolean ese = prueba[0].equals(previewStyle) && previewPlayer != null;
		stopPreview();
		if (ese) return; // era el que sonaba: el toque solo lo ha parado
		try {
			// Entry 2 names the asset folder. Entry 0 is the style used for the toggle check,
			// analytics and the returned result; entry 1 is the display name and entry 3 the BPM,
			// as the rows use them.
			AssetFileDescriptor afd = requireContext().getAssets().openFd("canciones_prueba/" + prueba[2] + "/muestra.mp3");
			MediaPlayer mp = new MediaPlayer();
			mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// After setDataSource returns, the player no longer needs this descriptor, so it is
			// closed before preparing.
			afd.close();
			// When the sample ends by itself, the same cleanup as a manual stop runs: the player
			// is released and the play icon comes back.
			mp.setOnCompletionListener(done -> stopPreview());
			// prepare runs synchronously on the UI thread. The fields are filled only after start
			// succeeds, so on any exception stopPreview leaves them all cleared.
			mp.prepare();
			mp.start();
			previewPlayer = mp;
			previewIcon = boton;
			previewStyle = prueba[0];
			boton.setImageResource(R.drawable.ui_pshd_topbar_stop_peso); // mientras suena, el botón para la muestra
			Bundle b = new Bundle();
			b.putString("resultado", "escucha"); b.putString("estilo", prueba[0]);
			AnaliticaLecciones.registraEvento(requireContext(), "cancion_prueba", b);
		} catch (Exception e) {
			FirebaseCrashlytics.getInstance().recordException(e);
			stopPreview();
		}
	}

	/** Momento del último registro de apertura: dos aperturas en menos de un segundo cuentan como una. */
	private static long lastOpenTime;
	/** Origen de la apertura de la lista, lo fija quien la abre. */
	static String pendingOrigin;

	/**
	 * The first-visit flag is written before the throttle check, so even an open that is not
	 * logged still marks the list as seen. The event then reports whether this was the first
	 * visit.
	 */
	private void logOpen() {
		boolean primera = !getPrefs().getBoolean("visto_tus_canciones", false);
		if (primera) getPrefs().edit().putBoolean("visto_tus_canciones", true).apply();
		long ahora = SystemClock.elapsedRealtime();
		// Opens less than 1000 ms apart on the monotonic elapsed clock are dropped. onResume and
		// setUserVisibleHint can both reach here on one entry to the screen.
		if (ahora - lastOpenTime < 1_000) return;
		lastOpenTime = ahora;
		Bundle b = new Bundle();
		b.putString("plan", MyApplication.suscrito(requireContext()) ? "suscripcion" : "gratis");
		b.putString("origen", pendingOrigin != null ? pendingOrigin : "otro");
		// The origin is consumed only when an event is actually sent. A throttled open keeps it
		// for the next logged open, and later opens without a new origin report "otro".
		pendingOrigin = null;
		b.putLong("primera_vez", primera ? 1 : 0);
		AnaliticaLecciones.registraEvento(requireContext(), "canciones_abre", b);
	}

	/** Registra el archivo de audio elegido: formato, tamaño en MB y duración. */
	private static void logFileChosen(Context ctx, String nombre, File file, String origen) {
		Bundle b = new Bundle();
		b.putString("resultado", "elegido"); b.putString("origen", origen);
		// The extension passed in, such as ".MP3", becomes "mp3". Values longer than ten
		// characters are cut to ten.
		String fmt = nombre.replace(".", "").toLowerCase(java.util.Locale.ROOT);
		b.putString("formato", fmt.length() > 10 ? fmt.substring(0, 10) : fmt);
		// 104857.6 is a tenth of 1,048,576, so dividing, rounding and dividing by ten gives MB
		// with one decimal. For example, 3,500,000 bytes → 33.38 → 33 → 3.3.
		b.putDouble("tamano_mb", Math.round(file.length() / 104857.6) / 10.0);
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		try {
			mmr.setDataSource(file.getAbsolutePath());
			String dur = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
			// Duration metadata is in milliseconds, so "215340" is logged as 215 seconds. A
			// missing value or an unreadable file only leaves the key out, and the event is still
			// sent.
			if (dur != null) b.putLong("segundos_cancion", Long.parseLong(dur) / 1000);
		} catch (Exception ignored) {
		} finally {
			// release runs even when setDataSource failed, and any exception it throws is ignored.
			try {mmr.release();} catch (Exception ignored) {}
		}
		AnaliticaLecciones.registraEvento(ctx, "cancion_archivo", b);
	}

	/** Registra qué se hizo con la ayuda sobre cómo conseguir el archivo. */
	private void logHelpEvent(String resultado) {
		Bundle b = new Bundle();
		b.putString("resultado", resultado);
		AnaliticaLecciones.registraEvento(requireContext(), "cancion_archivo_ayuda", b);
	}

	/** Registra qué se hizo con el diálogo de bienvenida tras suscribirse. */
	private void logWelcomeEvent(String resultado) {
		// Returns early once the fragment is detached, since this is called from dialog callbacks
		// that can run after the fragment is gone.
		if (getContext() == null) return;
		Bundle b = new Bundle();
		b.putString("resultado", resultado);
		AnaliticaLecciones.registraEvento(requireContext(), "suscripcion_bienvenida", b);
	}

	/** El botón "?" de la barra: los pasos para convertir una canción propia. */
	private void showTutorial() {
		// Builds the dialog content by hand: the title, an optional quota chip, four numbered
		// steps and, under the first step, the file requirement plus the collapsed how-to box.
		if (getActivity() == null) return;
		LinearLayout box = new LinearLayout(getActivity());
		box.setOrientation(LinearLayout.VERTICAL);
		box.setPadding(dp(24), dp(16), dp(24), dp(4));
		TextView title = new TextView(getActivity());
		title.setText(R.string.tus_canciones_tutorial_titulo);
		title.setTextColor(Color.WHITE);
		title.setTextSize(20);
		title.setPadding(0, 0, 0, dp(8));
		box.addView(title);
		// Cupo restante, bajo el título, si lo hay
		String textoCupo = MyApplication.textoCupo(requireContext());
		// textoCupo returns null when there is no quota to show, and then the chip is left out.
		if (textoCupo != null) {
			TextView cupo = new TextView(getActivity());
			cupo.setText(textoCupo);
			cupo.setTextColor(0xD9FFFFFF);
			cupo.setTextSize(13);
			GradientDrawable fondo = new GradientDrawable();
			fondo.setCornerRadius(dp(14));
			fondo.setColor(0x14FFFFFF);
			// The border is at least one pixel even on low-density screens, in the theme colour at
			// alpha 89 of 255.
			fondo.setStroke(Math.max(1, dp(1)), ThemeColors.getTheme(getActivity()).withAlpha(89));
			cupo.setBackground(fondo);
			cupo.setPadding(dp(12), dp(3), dp(12), dp(3));
			LinearLayout.LayoutParams cl = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			cl.bottomMargin = dp(8);
			cl.gravity = Gravity.CENTER_HORIZONTAL;
			box.addView(cupo, cl);
		}
		int[] pasos = {R.string.tus_canciones_tutorial_1, R.string.tus_canciones_tutorial_2, R.string.tus_canciones_tutorial_3, R.string.tus_canciones_tutorial_4};
		for (int i = 0; i < pasos.length; i++) {
			LinearLayout row = new LinearLayout(getActivity());
			row.setOrientation(LinearLayout.HORIZONTAL);
			row.setPadding(0, dp(3), 0, dp(3));
			TextView dot = new TextView(getActivity());
			dot.setText(String.valueOf(i + 1));
			dot.setTextColor(ThemeColors.getTheme(getActivity()).accentColor);
			dot.setTextSize(14);
			dot.setGravity(Gravity.CENTER);
			dot.setBackground(ThemeColors.createRoundedBackground(getActivity()));
			// This local is named dp, but dp(26) and dp(12) still call the conversion method,
			// because Java looks up method names separately from variables. The 26dp badge plus
			// its 12dp margin is the indent reused under the first step.
			LinearLayout.LayoutParams dp = new LinearLayout.LayoutParams(dp(26), dp(26));
			dp.rightMargin = dp(12);
			row.addView(dot, dp);
			TextView texto = new TextView(getActivity());
			texto.setText(pasos[i]);
			texto.setTextColor(0xE6FFFFFF);
			texto.setTextSize(15);
			row.addView(texto, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			box.addView(row);
			if (i == 0) { // bajo el primer paso: qué archivo hace falta y cómo conseguirlo
				TextView formatos = new TextView(getActivity());
				formatos.setText(R.string.tus_canciones_necesitas_archivo);
				formatos.setTextColor(0x99FFFFFF);
				formatos.setTextSize(13);
				LinearLayout.LayoutParams fp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				fp.leftMargin = dp(26 + 12); // bajo el texto del paso, no bajo el número
				fp.bottomMargin = 0;
				box.addView(formatos, fp);
				LinearLayout.LayoutParams hp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				hp.leftMargin = dp(26 + 12);
				// true keeps the box folded behind its link and false gives bullets instead of
				// numbers. Opening the box logs "como_tutorial" once.
				box.addView(createHowToBox(getActivity(), true, false, () -> logHelpEvent("como_tutorial")), hp);
			}
		}
		ScrollView scroll = ConstantesYBancos.desplazableGlass(getActivity(), box);
		AlertDialog dialog = ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(getActivity())
			.setView(scroll)
			.setPositiveButton(R.string.ok, null));
		// The dialog is 90 % of the screen width, capped at 920dp. On a 1080 px screen at density
		// 3 that is min(972, 2760) = 972 px.
		if (dialog != null && dialog.getWindow() != null) {
			int ancho = getResources().getDisplayMetrics().widthPixels;
			dialog.getWindow().setLayout(Math.min(Math.round(ancho * 0.90f), dp(920)), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		ConstantesYBancos.botonesALaVista(dialog, scroll);
	}

	// --- Partitura PDF --------------------------------------------------

	private static final java.util.concurrent.atomic.AtomicBoolean exporting = new java.util.concurrent.atomic.AtomicBoolean(false);

	/**
	 * Export runs only for songs Canciones allows. Otherwise the activity gets a subscription
	 * request instead.
	 */
	private void exportScore(final Canciones.Entrada song) {
		if (!Canciones.puedeExportarPartitura(requireContext(), song.id)) { requestSubscription(); return; }
		// The static flag lets only one export run at a time, across all instances; a tap during
		// an export is ignored. Every path below resets the flag.
		if (!exporting.compareAndSet(false, true)) return;
		// The worker uses the application context, so it never needs the fragment's context, which
		// may be gone by the time it finishes.
		final Context app = requireContext().getApplicationContext();
		new Thread(() -> {
			File pdf = null;
			try {
				// Carpeta propia que se vacía antes de cada exportación
				Leccion leccion = new Leccion(app, "cancion:" + song.id);
				// Every file already in the score folder is deleted first, so only the newest
				// export stays there. When listFiles returns null, nothing is deleted.
				File dir = new File(app.getFilesDir(), "partituras");
				File[] viejos = dir.listFiles();
				if (viejos != null) for (File f : viejos) f.delete();
				// The stamp uses US-locale digits for a two-digit year, month, day, hour and
				// minute. Two exports in the same minute therefore get the same file name.
				String stamp = new java.text.SimpleDateFormat("yyMMdd-HHmm", java.util.Locale.US).format(new java.util.Date());
				pdf = new File(dir, app.getString(R.string.partitura_titulo) + " " + stamp + ".pdf");
				// Any exception while building the lesson or writing the PDF is recorded and pdf
				// becomes null, which both the event and the UI treat as failure.
				new Partitura(leccion).pdf(app, Partitura.nombresPiezas(app), pdf);
			} catch (Exception e) {
				FirebaseCrashlytics.getInstance().recordException(e);
				pdf = null;
			}
			Bundle b = new Bundle();
			b.putString("tipo", "cancion"); b.putString("resultado", pdf != null ? "ok" : "error");
			AnaliticaLecciones.registraEvento(app, "partitura_pdf", b);
			final File resultado = pdf;
			android.app.Activity act = getActivity();
			// With no activity there is no UI to post to, so the flag is released here and the
			// result dropped.
			if (act == null) { exporting.set(false); return; }
			act.runOnUiThread(() -> {
				exporting.set(false);
				// The flag is released before this check, so a fragment detached meanwhile does
				// not block later exports.
				if (!isAdded()) return;
				// Failure shows a long toast; success opens the in-app preview.
				if (resultado == null) { Toast.makeText(getActivity(), R.string.partitura_error, Toast.LENGTH_LONG).show(); return; }
				showPdfPreview(resultado);
			});
		}).start();
	}

	/** Muestra la partitura a pantalla completa, con botón de compartir arriba. Las páginas las
	 * rasteriza el PdfRenderer en otro hilo y se añaden al terminar. */
	private void showPdfPreview(final File pdf) {
		// A full-screen dialog with no title: a header row (title, share, close) above a vertical
		// scroll that receives the rendered pages later.
		final Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		// Local float density named dp. The dp(...) calls below still go to the integer conversion
		// method, while 20 * dp gives the float corner radius.
		final float dp = getResources().getDisplayMetrics().density;
		LinearLayout root = new LinearLayout(getActivity());
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(0xFF15171B);
		LinearLayout head = new LinearLayout(getActivity());
		head.setOrientation(LinearLayout.HORIZONTAL);
		head.setGravity(Gravity.CENTER_VERTICAL);
		head.setPadding(dp(16), dp(6), dp(8), dp(6));
		TextView titulo = new TextView(getActivity());
		titulo.setText(R.string.partitura_titulo);
		titulo.setTextColor(0xFFFFFFFF);
		titulo.setTextSize(17);
		titulo.setTypeface(titulo.getTypeface(), android.graphics.Typeface.BOLD);
		head.addView(titulo, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		TextView compartir = new TextView(getActivity());
		compartir.setText(R.string.partitura_compartir);
		compartir.setTextColor(0xFF0A1414);
		compartir.setTextSize(15);
		compartir.setTypeface(compartir.getTypeface(), android.graphics.Typeface.BOLD);
		compartir.setPadding(dp(18), dp(8), dp(18), dp(8));
		GradientDrawable fondoBoton = new GradientDrawable();
		fondoBoton.setColor(0xFF38BDF8);
		fondoBoton.setCornerRadius(20 * dp);
		compartir.setBackground(fondoBoton);
		compartir.setOnClickListener(v -> shareFile(pdf));
		head.addView(compartir);
		TextView cerrar = new TextView(getActivity());
		cerrar.setText("\u2715");
		cerrar.setTextColor(0xB3FFFFFF);
		cerrar.setTextSize(20);
		cerrar.setGravity(Gravity.CENTER);
		cerrar.setOnClickListener(v -> dialog.dismiss());
		head.addView(cerrar, new LinearLayout.LayoutParams(dp(48), dp(44)));
		root.addView(head);
		ScrollView scroll = new ScrollView(getActivity());
		final LinearLayout paginas = new LinearLayout(getActivity());
		paginas.setOrientation(LinearLayout.VERTICAL);
		paginas.setGravity(Gravity.CENTER_HORIZONTAL);
		paginas.setPadding(0, dp(4), 0, dp(16));
		scroll.addView(paginas);
		root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		dialog.setContentView(root);
		// Si la actividad oculta la barra de navegación, el diálogo copia su visibilidad y se muestra
		// sin foco para no hacerla reaparecer; después se le devuelve el foco.
		Window win = dialog.getWindow();
		// Reads the activity's current system UI flags. The dialog borrows them only when the
		// navigation bar is hidden.
		boolean ocultarBarra = win != null && getActivity() != null
			&& (getActivity().getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
		if (ocultarBarra) {
			// The window is made non-focusable while show() runs, so it does not take focus and
			// bring the navigation bar back; it also copies the activity's system UI flags.
			win.setFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
			win.getDecorView().setSystemUiVisibility(getActivity().getWindow().getDecorView().getSystemUiVisibility());
		}
		dialog.show();
		// Right after showing, the window becomes focusable again, so it can receive focus and key
		// input.
		if (ocultarBarra) win.clearFlags(android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		// Pages are drawn at the screen width minus 48dp, capped at 1600 px. At 1080 px and
		// density 3 that is 1080 − 144 = 936 px.
		final int ancho = Math.min(getResources().getDisplayMetrics().widthPixels - dp(48), 1600);
		new Thread(() -> {
			final java.util.List<Bitmap> lista = new java.util.ArrayList<>();
			// try-with-resources closes both the renderer and the descriptor, even if a page
			// fails. Pages rendered before an exception are still shown.
			try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(pdf, ParcelFileDescriptor.MODE_READ_ONLY);
				 PdfRenderer renderer = new PdfRenderer(fd)) {
				for (int i = 0; i < renderer.getPageCount(); i++) {
					PdfRenderer.Page pg = renderer.openPage(i);
					try {
						// The height keeps the page's aspect ratio. A 595 × 842 page at width 936
						// gives round(936 × 842 / 595) = 1325 px.
						Bitmap b = Bitmap.createBitmap(ancho, Math.round((float) ancho * pg.getHeight() / pg.getWidth()), Bitmap.Config.ARGB_8888);
						// Each bitmap is filled with white first, so areas the page leaves
						// unpainted are white instead of transparent over the dark dialog.
						b.eraseColor(Color.WHITE);
						pg.render(b, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
						lista.add(b);
					} finally { pg.close(); }
				}
			} catch (Exception e) { FirebaseCrashlytics.getInstance().recordException(e); }
			// If the activity is gone, the bitmaps are dropped. If the user has already closed the
			// dialog, the UI callback drops them too.
			if (getActivity() == null) return;
			getActivity().runOnUiThread(() -> {
				if (!dialog.isShowing()) return;
				// Sin páginas que mostrar: se comparte el archivo directamente
				if (lista.isEmpty()) { dialog.dismiss(); shareFile(pdf); return; }
				// Each page becomes an ImageView exactly as wide as its bitmap, with 10dp between
				// pages.
				for (Bitmap b : lista) {
					ImageView img = new ImageView(getActivity());
					img.setImageBitmap(b);
					img.setAdjustViewBounds(true);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ancho, ViewGroup.LayoutParams.WRAP_CONTENT);
					lp.topMargin = dp(10);
					paginas.addView(img, lp);
				}
			});
		}).start();
	}

	/**
	 * Shares the PDF through the FileProvider authority and grants read permission to whichever
	 * app the user picks.
	 */
	private void shareFile(File file) {
		if (getActivity() == null) return;
		Uri uri = FileProvider.getUriForFile(getActivity(), "brirora.drumsolohd.rock.provider", file);
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("application/pdf");
		intent.putExtra(Intent.EXTRA_STREAM, uri);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Sets the ad manager's flag before leaving for the chooser, the same way pickAudioFile
		// does before the file picker.
		GestorAnuncios.get().setEligiendoArchivos(true);
		startActivity(Intent.createChooser(intent, getString(R.string.partitura_exportar)));
	}

	// --- Utilidades compartidas -----------------------------------------

	private String getFileName(Uri uri) {
		// For content URIs, tries the provider's display name first. It then falls back to the
		// last path segment and finally to "cancion", so it never returns null.
		String result = null;
		if ("content".equals(uri.getScheme())) {
			try (Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null)) {
				if (cursor != null && cursor.moveToFirst()) {
					// If the display-name column is missing, its index is −1 and getString throws.
					// The catch leaves result null, so the path fallback is used.
					result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
				}
			} catch (Exception ignored) {}
		}
		if (result == null && uri.getPath() != null) {
			// A path like "/docs/audio/tema.mp3" gives "tema.mp3". A path ending in "/" gives an
			// empty string, which is returned as it is.
			result = uri.getPath().substring(uri.getPath().lastIndexOf('/') + 1);
		}
		return result == null ? "cancion" : result;
	}

	/**
	 * Decomposes to NFD, strips combining marks, then lower-cases and trims: " Canción Ñ " becomes
	 * "cancion n", and null becomes "". Queries and names both pass through here, so matching
	 * ignores accents and case.
	 */
	private static String normalizeText(String value) {
		return Normalizer.normalize(value == null ? "" : value, Normalizer.Form.NFD)
			.replaceAll("\\p{M}", "").toLowerCase(java.util.Locale.ROOT).trim();
	}

	/**
	 * Stored filter setting. refreshList applies it only when there are at least two songs.
	 */
	private boolean isFavoritesOnly() {
		return getPrefs().getBoolean("mis_canciones_solo_favoritas", false);
	}

	private int defaultViewMode() {
		return 2;
	}

	/**
	 * Mode 0 keeps the flat look. Any other mode wraps rows in glass cards and draws the top
	 * linear gradient.
	 */
	private boolean usesGlass() {
		return viewMode != 0;
	}

	/**
	 * Mode 1 turns off the radial halo, and createCardBackground then makes glass cards fully
	 * opaque.
	 */
	private boolean usesAltBackground() {
		return viewMode != 1;
	}

	/**
	 * The returned set is never changed in place. Every writer copies it into a new HashSet before
	 * saving.
	 */
	private Set<String> getFavoriteIds() {
		return getPrefs().getStringSet("canciones_favoritas", new HashSet<>());
	}

	/**
	 * Codes: 0 keeps the order from Canciones.lista, 1 is A→Z, 2 is by stars and 3 is Z→A. When
	 * the new key is absent, the older boolean key chooses between 1 and 0.
	 */
	private int getSortOrder() {
		// Quien tenía activado el antiguo "ordenar A→Z" conserva ese orden
		return getPrefs().getInt("mis_canciones_orden", getPrefs().getBoolean("mis_canciones_az", false) ? 1 : 0);
	}

	/**
	 * Every preference used here lives in the "Preferencias" file, opened in private mode (0).
	 */
	private SharedPreferences getPrefs() {
		return requireContext().getSharedPreferences("Preferencias", 0);
	}

	/**
	 * Can be called with nothing playing. stop may throw when the player never started, which is
	 * ignored, and release always follows. All preview fields are cleared and the play icon is
	 * restored.
	 */
	private void stopPreview() {
		if (previewPlayer != null) {
			try { previewPlayer.stop(); } catch (IllegalStateException ignored) {}
			previewPlayer.release();
		}
		previewPlayer = null;
		previewStyle = null;
		if (previewIcon != null) previewIcon.setImageResource(R.drawable.ui_pshd_topbar_play_peso);
		previewIcon = null;
	}

	/** Posición de la vista relativa a la raíz del fragmento, o null si no cuelga de ella. */
	private int[] getPositionInRoot(View view) {
		// Walks up the parent chain adding each getLeft/getTop, so the result is made of layout
		// offsets only. A card at left 16 inside a panel at top 40 gives {16, 40}. It returns null
		// when the chain ends before the fragment's root.
		View root = getView();
		int x = 0;
		int y = 0;
		while (view != null && view != root) {
			x += view.getLeft();
			y += view.getTop();
			ViewParent parent = view.getParent();
			view = parent instanceof View ? (View) parent : null;
		}
		return view == root ? new int[]{x, y} : null;
	}

	// ---- Tarjetas y botones ----

	private GradientDrawable createCardBackground() {
		// Corner radius is 16dp. The fill depends on the mode: translucent dark (alpha 0xA6) when
		// the halo is on, opaque dark without it, and a faint white tint in flat mode.
		GradientDrawable fondo = new GradientDrawable();
		fondo.setCornerRadius(dp(16));
		fondo.setColor(usesGlass() ? (usesAltBackground() ? 0xA6142026 : 0xFF142026) : 0x0DFFFFFF);
		fondo.setStroke(Math.max(1, dp(1)), 0x0FFFFFFF);
		return fondo;
	}

	private LinearLayout createCardLayout() {
		LinearLayout tarjeta = new LinearLayout(getActivity());
		tarjeta.setOrientation(LinearLayout.VERTICAL);
		// Only glass modes get the card background and rounded clipping. Flat mode returns a bare
		// vertical container.
		if (usesGlass()) {
			tarjeta.setBackground(createCardBackground());
			tarjeta.setPadding(0, dp(4), 0, dp(4));
			// Clips the rows to the rounded outline, so their pressed backgrounds don't draw past
			// the corners.
			tarjeta.setClipToOutline(true);
		}
		return tarjeta;
	}

	/**
	 * Every toolbar icon gets 11dp padding and starts in the inactive chip style. Callers give it
	 * 40dp layout params.
	 */
	private ImageView createToolbarButton(int icono) {
		ImageView boton = new ImageView(getActivity());
		boton.setImageResource(icono);
		boton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		boton.setPadding(dp(11), dp(11), dp(11), dp(11));
		setToolbarButtonActive(boton, false);
		return boton;
	}

	private LinearLayout.LayoutParams cardLayoutParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.setMarginStart(dp(16));
		lp.setMarginEnd(dp(16));
		lp.topMargin = dp(4);
		return lp;
	}

	/**
	 * An active button gets the themed rounded background and the accent tint. An inactive one
	 * gets the glass chip and a white tint.
	 */
	private void setToolbarButtonActive(ImageView boton, boolean activo) {
		if (activo) {
			boton.setBackground(ThemeColors.createRoundedBackground(getActivity()));
		} else {
			boton.setBackgroundResource(R.drawable.bg_chip_glass);
		}
		boton.setColorFilter(activo ? ThemeColors.getTheme(getActivity()).accentColor : Color.WHITE);
	}

	private void showSortMenu(View anchor) {
		// The menu lists recent, A→Z, Z→A and stars in that order, but stores codes 0, 1, 3 and 2.
		// The item whose code matches the stored order is shown checked.
		int[] ordenes = {0, 1, 3, 2};
		int[] textos = {R.string.cancion_orden_recientes, R.string.cancion_orden_az, R.string.cancion_orden_za,
			R.string.cancion_orden_estrellas};
		ItemMenu menu = new ItemMenu(getActivity());
		for (int i = 0; i < 4; i++) {
			final int orden = ordenes[i];
			menu.addCheckableRes(textos[i], getSortOrder() == orden, () -> {
				// Saving the choice and rebuilding is enough, because refreshList reads the order
				// from preferences on every call.
				getPrefs().edit().putInt("mis_canciones_orden", orden).apply();
				refreshList();
			});
		}
		menu.show(anchor);
	}

	/**
	 * In glass modes, the container gets either the glass background with 10dp padding or just a
	 * 4dp top padding, depending on the theme.
	 */
	private void addCards(LinearLayout layout, List<View> filas) {
		if (usesGlass()) {
			boolean glass = ThemeColors.usesGlassCards(getActivity());
			layout.setBackground(glass ? LayoutStyles.sectionBackground(getActivity()) : null);
			if (glass) {
				layout.setPadding(dp(10), dp(10), dp(10), dp(10));
			} else {
				layout.setPadding(0, dp(4), 0, 0);
			}
		}
		// Style 1 stacks the rows in a single column. Any other value lets LayoutStyles spread
		// them across columns.
		if (getCardStyle() == 1) {
			LayoutStyles.addAllWithSpacing(layout, filas);
			return;
		}
		LayoutStyles.addInPairs(layout, filas);
	}

	/**
	 * The label is hidden when textoCupo returns null. The getContext check stops listener
	 * callbacks that arrive after detachment from reaching requireContext.
	 */
	private void updateCupoText() {
		if (cupoText != null && getContext() != null) {
			String texto = MyApplication.textoCupo(requireContext());
			cupoText.setText(texto);
			cupoText.setVisibility(texto == null ? View.GONE : View.VISIBLE);
		}
	}

	/**
	 * Shows a filled heart and an active chip while the favourites-only filter is on.
	 */
	private void updateFavoritesButton() {
		if (favoriteFilterButton == null) return;
		boolean solo = isFavoritesOnly();
		favoriteFilterButton.setImageResource(solo ? R.drawable.ic_corazon_lleno : R.drawable.ic_corazon_hueco);
		setToolbarButtonActive(favoriteFilterButton, solo);
	}

	/**
	 * The search bar replaces the header. Showing it hides the header, focuses the field and opens
	 * the keyboard; hiding it does the reverse.
	 */
	private void setSearchVisible(boolean visible) {
		if (headerLayout == null || searchBar == null || searchEditText == null) return;
		headerLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
		searchBar.setVisibility(visible ? View.VISIBLE : View.GONE);
		InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (visible) {
			searchEditText.requestFocus();
			if (imm != null) imm.showSoftInput(searchEditText, InputMethodManager.SHOW_IMPLICIT);
		} else {
			if (imm != null) imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
			// Clearing the text fires the watcher, which resets searchQuery and rebuilds the full
			// list.
			searchEditText.setText("");
		}
	}

	private void onBackgroundApplied() {}

	/** Sitúa el halo del fondo detrás del botón de convertir. */
	private void updateGlowPosition() {
		// Called from the header card's layout-change listener. If any of these views is missing
		// or detached, the halo keeps its last position.
		if (backgroundDrawable != null && cardLayout != null && convertButton != null && getView() != null) {
			int[] tarjeta = getPositionInRoot(cardLayout);
			int[] boton = getPositionInRoot(convertButton);
			if (tarjeta != null && boton != null) {
				// The halo is centred horizontally on the convert button and vertically on the
				// header card, both in root coordinates. setGlow sizes it from the card's width
				// and height.
				backgroundDrawable.setGlow(boton[0] + convertButton.getWidth() / 2f, tarjeta[1] + cardLayout.getHeight() / 2f,
					cardLayout.getWidth(), cardLayout.getHeight());
			}
		}
	}

	// ---- La lista ----

	/** Pasos para convertir una canción, cuando aún no hay ninguna. */
	private View createEmptyState() {
		// Three numbered steps in one row with arrows between them. A free-song line follows for
		// users who are not subscribed and whose free conversions are not blocked.
		LinearLayout box = new LinearLayout(getActivity());
		box.setOrientation(LinearLayout.VERTICAL);
		box.setGravity(Gravity.CENTER_HORIZONTAL);
		box.setPadding(dp(16), dp(22), dp(16), dp(16));
		LinearLayout pasosFila = new LinearLayout(getActivity());
		pasosFila.setOrientation(LinearLayout.HORIZONTAL);
		pasosFila.setGravity(Gravity.CENTER_VERTICAL);
		int[] pasos = {R.string.tus_canciones_paso_1, R.string.tus_canciones_paso_2, R.string.tus_canciones_paso_3};
		// Arrows point left in right-to-left locales, so they follow the reading order.
		boolean rtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
		for (int i = 0; i < 3; i++) {
			if (i > 0) {
				TextView flecha = new TextView(getActivity());
				flecha.setText(rtl ? "\u2190" : "\u2192");
				flecha.setTextColor(0x80FFFFFF);
				flecha.setTextSize(18);
				flecha.setPadding(dp(4), 0, dp(4), dp(18));
				pasosFila.addView(flecha);
			}
			LinearLayout paso = new LinearLayout(getActivity());
			paso.setOrientation(LinearLayout.VERTICAL);
			paso.setGravity(Gravity.CENTER_HORIZONTAL);
			TextView numero = new TextView(getActivity());
			numero.setText(String.valueOf(i + 1));
			numero.setTextColor(ThemeColors.getTheme(getActivity()).accentColor);
			numero.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			numero.setGravity(Gravity.CENTER);
			numero.setBackground(ThemeColors.createRoundedBackground(getActivity()));
			paso.addView(numero, new LinearLayout.LayoutParams(dp(28), dp(28)));
			TextView texto = new TextView(getActivity());
			texto.setText(pasos[i]);
			texto.setTextColor(0xE6FFFFFF);
			texto.setTextSize(14);
			texto.setGravity(Gravity.CENTER);
			texto.setPadding(0, dp(6), 0, 0);
			paso.addView(texto);
			pasosFila.addView(paso, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		}
		// The row is 560dp wide, capped at the screen width minus 32dp. At 1080 px and density 3
		// that is min(1680, 984) = 984 px.
		box.addView(pasosFila, new LinearLayout.LayoutParams(
			Math.min(dp(560), getResources().getDisplayMetrics().widthPixels - dp(32)), ViewGroup.LayoutParams.WRAP_CONTENT));
		if (!MyApplication.suscrito(requireContext()) && !MyApplication.gratisBloqueadas(requireContext())) {
			TextView gratis = new TextView(getActivity());
			gratis.setText(R.string.tus_canciones_paso_gratis);
			gratis.setTextColor(ThemeColors.getTheme(getActivity()).primaryColor);
			gratis.setTextSize(14);
			gratis.setTypeface(gratis.getTypeface(), android.graphics.Typeface.BOLD);
			gratis.setGravity(Gravity.CENTER);
			gratis.setPadding(0, dp(16), 0, 0);
			box.addView(gratis);
		}
		return box;
	}

	/**
	 * Rebuilds everything under songsLayout from scratch on each call, so it can follow any
	 * preference change. It does nothing before buildLayout has run or once the fragment is
	 * detached.
	 */
	private void refreshList() {
		if (songsLayout == null || getActivity() == null) return;
		songsLayout.removeAllViews();
		List<Canciones.Entrada> canciones = Canciones.lista(requireContext());
		Set<String> favoritas = getFavoriteIds();
		// The toolbar and sort button need at least 2 songs; search needs at least 5. Sort becomes
		// INVISIBLE rather than GONE, so the right-hand slot keeps its size.
		boolean conBusqueda = canciones.size() >= 5;
		if (toolbarRow != null) toolbarRow.setVisibility(canciones.size() >= 2 ? View.VISIBLE : View.GONE);
		if (rightButtons != null) rightButtons.setVisibility(View.VISIBLE);
		if (sortButton != null) sortButton.setVisibility(canciones.size() >= 2 ? View.VISIBLE : View.INVISIBLE);
		if (searchButton != null) searchButton.setVisibility(conBusqueda ? View.VISIBLE : View.GONE);
		// The favourites button disappears when there are no favourites and the filter is off. It
		// stays while the filter is on, so the filter can still be turned off.
		if (favoriteFilterButton != null)
			favoriteFilterButton.setVisibility(favoritas.isEmpty() && !isFavoritesOnly() ? View.GONE : View.VISIBLE);
		// With fewer than five songs search is not offered, so the query is dropped and an open
		// search bar gives way to the header again.
		if (!conBusqueda) {
			searchQuery = "";
			if (searchBar != null && searchBar.getVisibility() == View.VISIBLE) {
				searchBar.setVisibility(View.GONE);
				headerLayout.setVisibility(View.VISIBLE);
			}
		}
		// emptyView points at the trial-songs section whenever one is shown. maybeShowHelp scrolls
		// to it.
		emptyView = null;
		// With no songs at all, the list shows the empty-state steps, followed by the trial
		// section if any trials are pending.
		if (canciones.isEmpty()) {
			songsLayout.addView(createEmptyState());
			View pruebas = createTestSongsSection();
			if (pruebas != null) songsLayout.addView(pruebas);
			emptyView = pruebas;
			return;
		}
		List<Canciones.Entrada> visibles = new ArrayList<>();
		// The favourites filter applies only with two or more songs, so a single song is always
		// shown.
		boolean soloFavoritas = isFavoritesOnly() && canciones.size() >= 2;
		for (Canciones.Entrada entrada : canciones) {
			// && binds tighter than ||. A song is skipped when it fails a non-empty search, or
			// when the filter is on and the song is not a favourite.
			if (!searchQuery.isEmpty() && !normalizeText(entrada.nombre).contains(searchQuery)
				|| soloFavoritas && !favoritas.contains(entrada.id)) continue;
			visibles.add(entrada);
		}
		// With fewer than two songs, the order is forced to 0.
		int orden = canciones.size() >= 2 ? getSortOrder() : 0;
		if (orden == 1) {
			visibles.sort((a, b) -> normalizeText(a.nombre).compareTo(normalizeText(b.nombre)));
		} else if (orden == 3) {
			visibles.sort((a, b) -> normalizeText(b.nombre).compareTo(normalizeText(a.nombre)));
		} else if (orden == 2) {
			Map<String, Integer> estrellas = new HashMap<>();
			for (Canciones.Entrada entrada : visibles)
				estrellas.put(entrada.id, Leccion.estrellasTotales(getActivity(), "cancion:" + entrada.id));
			// Star totals are fetched once per song, before sorting, and sorted highest first. For
			// example, with favourites {B} and stars A=5, B=2, C=9, this gives C, A, B, and the
			// favourites pass then yields B, C, A.
			visibles.sort((a, b) -> Integer.compare(estrellas.get(b.id), estrellas.get(a.id)));
		}
		// Las favoritas arriba; el orden elegido se conserva dentro de cada grupo
		visibles.sort((a, b) -> Boolean.compare(favoritas.contains(b.id), favoritas.contains(a.id)));
		// This message appears only under the favourites filter. A search with no match and the
		// filter off falls through and adds a card with no rows.
		if (visibles.isEmpty() && soloFavoritas) {
			TextView vacio = new TextView(getActivity());
			vacio.setText(R.string.cancion_sin_favoritas);
			vacio.setTextColor(0xB3FFFFFF);
			vacio.setTextSize(15);
			vacio.setGravity(Gravity.CENTER);
			vacio.setPadding(dp(32), dp(24), dp(32), dp(24));
			songsLayout.addView(vacio);
			return;
		}
		// Uses the default locale's medium date format for the "converted on" line.
		DateFormat fecha = DateFormat.getDateInstance(DateFormat.MEDIUM);
		LinearLayout tarjeta = createCardLayout();
		List<View> filas = new ArrayList<>();
		for (final Canciones.Entrada entrada : visibles) {
			LinearLayout fila = new LinearLayout(getActivity());
			fila.setOrientation(LinearLayout.HORIZONTAL);
			fila.setGravity(Gravity.CENTER_VERTICAL);
			fila.setPaddingRelative(dp(12), dp(6), dp(4), dp(6));
			TypedValue outValue = new TypedValue();
			// The same TypedValue is reused; each resolveAttribute overwrites it before its
			// resourceId is read.
			getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
			fila.setBackgroundResource(outValue.resourceId);
			LinearLayout textos = new LinearLayout(getActivity());
			textos.setOrientation(LinearLayout.VERTICAL);
			TextView nombre = new TextView(getActivity());
			nombre.setText(Canciones.limpiaNombre(entrada.nombre));
			nombre.setTextColor(Color.WHITE);
			nombre.setTextSize(16);
			nombre.setMaxLines(2);
			textos.addView(nombre);
			TextView meta = new TextView(getActivity());
			// Trial entries show a fixed label. Other entries show entrada.cuando, a millisecond
			// timestamp passed to Date, formatted as a date.
			meta.setText(Canciones.esPrueba(requireContext(), entrada.id)
				? getString(R.string.cancion_de_prueba)
				: getString(R.string.cancion_convertida, fecha.format(new Date(entrada.cuando))));
			meta.setTextColor(0x80FFFFFF);
			meta.setTextSize(12);
			textos.addView(meta);
			fila.addView(textos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			// Stars are added only when the first value from estrellasListado is zero or more.
			if (Leccion.estrellasListado(getActivity(), "cancion:" + entrada.id)[0] >= 0) {
				LinearLayout.LayoutParams sp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				sp.setMarginStart(dp(12));
				fila.addView(LessonViews.createLessonBadge(getActivity(), "cancion:" + entrada.id, true, 19f), sp);
			}
			boolean favorita = favoritas.contains(entrada.id);
			ImageView corazon = new ImageView(getActivity());
			corazon.setImageResource(favorita ? R.drawable.ic_corazon_lleno : R.drawable.ic_corazon_hueco);
			corazon.setColorFilter(favorita ? ThemeColors.getTheme(getActivity()).primaryColor : Color.WHITE);
			// Hearts of songs that are not favourites are white at alpha 102 of 255, about 40 %.
			corazon.setImageAlpha(favorita ? 255 : 102);
			corazon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			corazon.setPadding(dp(9), dp(9), dp(9), dp(9));
			corazon.setContentDescription(getString(R.string.cancion_favorita));
			getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
			corazon.setBackgroundResource(outValue.resourceId);
			LinearLayout.LayoutParams cp = new LinearLayout.LayoutParams(dp(40), dp(40));
			cp.setMarginStart(dp(12));
			fila.addView(corazon, cp);
			corazon.setOnClickListener(v -> {
				// Toggles the favourite: remove returns false when the id was absent, and then the
				// id is added instead. It works on a copy of the stored set, saves it and rebuilds
				// the list.
				Set<String> nuevas = new HashSet<>(getFavoriteIds());
				if (!nuevas.remove(entrada.id)) nuevas.add(entrada.id);
				getPrefs().edit().putStringSet("canciones_favoritas", nuevas).apply();
				refreshList();
			});
			ImageView mas = new ImageView(getActivity());
			mas.setImageResource(R.drawable.ic_more_vert);
			mas.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
			mas.setBackgroundResource(outValue.resourceId);
			LinearLayout.LayoutParams mp = new LinearLayout.LayoutParams(dp(40), dp(40));
			mp.leftMargin = dp(8);
			fila.addView(mas, mp);
			// The overflow menu offers rename, view score (which exports) and delete, the last one
			// styled as destructive.
			mas.setOnClickListener(v -> new ItemMenu(getActivity())
				.addRes(R.string.rename, () -> showRenameDialog(entrada))
				.addRes(R.string.partitura_ver, () -> exportScore(entrada))
				.addDestructiveRes(R.string.delete, () -> confirmDelete(entrada))
				.show(v));
			// Tapping the row itself returns the song to the activity.
			fila.setOnClickListener(v -> openSong(entrada));
			filas.add(fila);
		}
		// The rows are attached only here, once all are built, so addCards can lay them out in one
		// or more columns.
		addCards(tarjeta, filas);
		songsLayout.addView(tarjeta, cardLayoutParams());
		// Trials are listed below the songs only when neither search nor the favourites filter
		// narrows the list.
		if (searchQuery.isEmpty() && !soloFavoritas) {
			View pruebas = createTestSongsSection();
			if (pruebas != null) songsLayout.addView(pruebas);
			emptyView = pruebas;
		}
	}

	/**
	 * The field starts with the stored name and the cursor at its end. On OK, the text goes to
	 * Canciones as typed and the list is rebuilt.
	 */
	private void showRenameDialog(final Canciones.Entrada entrada) {
		if (getActivity() == null) return;
		final EditText input = new EditText(getActivity());
		input.setText(entrada.nombre);
		input.setSelection(input.getText().length());
		input.setSingleLine(true);
		FrameLayout marco = new FrameLayout(getActivity());
		marco.setPadding(dp(20), 0, dp(20), 0);
		marco.addView(input);
		ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(getActivity())
			.setTitle(R.string.rename)
			.setView(marco)
			.setPositiveButton(R.string.ok, (d, w) -> {
				Canciones.renombra(requireContext(), entrada.id, input.getText().toString());
				refreshList();
			})
			.setNegativeButton(R.string.cancel, null));
	}

	/**
	 * The message includes the song name. On OK, the song is deleted and its id removed from
	 * favourites; preferences are written only if it was a favourite.
	 */
	private void confirmDelete(final Canciones.Entrada entrada) {
		if (getActivity() == null) return;
		ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(getActivity())
			.setMessage(getString(R.string.cancion_borrar, entrada.nombre))
			.setPositiveButton(R.string.ok, (d, w) -> {
				Canciones.borra(requireContext(), entrada.id);
				Set<String> favoritas = new HashSet<>(getFavoriteIds());
				if (favoritas.remove(entrada.id)) getPrefs().edit().putStringSet("canciones_favoritas", favoritas).apply();
				refreshList();
			})
			.setNegativeButton(R.string.cancel, null));
	}

	/**
	 * The result carries the saved song's id and name with lesson mode on. The activity is left
	 * through onBackPressed, with no transition animation.
	 */
	private void openSong(Canciones.Entrada entrada) {
		Intent intent = new Intent();
		intent.putExtra("cancion_guardada", true);
		intent.putExtra("cancion_id", entrada.id);
		intent.putExtra("nombre_real_ui", entrada.nombre);
		intent.putExtra("modo_leccion", true);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().onBackPressed();
		getActivity().overridePendingTransition(0, 0);
	}

	/** Canciones de prueba aún no probadas: escuchar la muestra o probarla directamente. */
	private View createTestSongsSection() {
		// Returns null when no trials are pending, and callers then add nothing. Each entry is the
		// string array that playPreview and returnPreviewSong read.
		final List<String[]> pruebas = Canciones.pruebasPendientes(requireContext());
		if (pruebas.isEmpty()) return null;
		LinearLayout seccion = new LinearLayout(getActivity());
		seccion.setOrientation(LinearLayout.VERTICAL);
		seccion.setPadding(0, dp(14), 0, dp(12));
		TextView cabecera = new TextView(getActivity());
		cabecera.setText(R.string.canciones_prueba_titulo);
		cabecera.setTextColor(ThemeColors.getTheme(getActivity()).primaryColor);
		cabecera.setTextSize(14);
		cabecera.setTypeface(cabecera.getTypeface(), android.graphics.Typeface.BOLD);
		cabecera.setPaddingRelative(dp(28), 0, dp(16), dp(6));
		seccion.addView(cabecera);
		LinearLayout lista = createCardLayout();
		TypedValue outValue = new TypedValue();
		getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
		java.util.List<View> prueBartas = new java.util.ArrayList<>();
		for (final String[] s : pruebas) {
			LinearLayout fila = new LinearLayout(getActivity());
			fila.setOrientation(LinearLayout.HORIZONTAL);
			fila.setGravity(Gravity.CENTER_VERTICAL);
			fila.setPaddingRelative(dp(12), dp(6), dp(8), dp(6));
			fila.setBackgroundResource(outValue.resourceId);
			ImageView boton = new ImageView(getActivity());
			boton.setImageResource(R.drawable.ui_pshd_topbar_play_peso);
			boton.setScaleType(ImageView.ScaleType.FIT_CENTER);
			boton.setPadding(dp(8), dp(8), dp(8), dp(8));
			boton.setBackgroundResource(R.drawable.bg_chip_glass);
			boton.setContentDescription(getString(R.string.cancion_prueba_escuchar));
			// Each row's button toggles its own sample through playPreview.
			boton.setOnClickListener(x -> playPreview(s, boton));
			LinearLayout.LayoutParams lpB = new LinearLayout.LayoutParams(dp(40), dp(40)); lpB.setMarginEnd(dp(12));
			fila.addView(boton, lpB);
			LinearLayout textos = new LinearLayout(getActivity());
			textos.setOrientation(LinearLayout.VERTICAL);
			TextView nombre = new TextView(getActivity());
			nombre.setText(s[1]);
			nombre.setTextColor(Color.WHITE);
			nombre.setTextSize(16);
			textos.addView(nombre);
			TextView meta = new TextView(getActivity());
			// Adds a BPM suffix unless the value is empty or "0": "120" gives " · 120 BPM".
			meta.setText(getString(R.string.cancion_de_prueba) +
				(s[3].isEmpty() || "0".equals(s[3]) ? "" : " \u00b7 " + s[3] + " BPM"));
			meta.setTextColor(0x80FFFFFF);
			meta.setTextSize(12);
			textos.addView(meta);
			fila.addView(textos, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			TextView probar = new TextView(getActivity());
			probar.setText(R.string.cancion_prueba_probar);
			probar.setTextColor(0xFF7DD3FC);
			probar.setTypeface(probar.getTypeface(), android.graphics.Typeface.BOLD);
			probar.setTextSize(14);
			probar.setTypeface(probar.getTypeface(), android.graphics.Typeface.BOLD);
			probar.setGravity(Gravity.CENTER);
			probar.setSingleLine(true);
			// Fondo tenue con borde del mismo color
			GradientDrawable bg = new GradientDrawable();
			bg.setCornerRadius(dp(10));
			bg.setColor(0x0A7DD3FC);
			// The border is 1.5 × dp(1) and at least one pixel: at density 2, dp(1) = 2, so the
			// border is 3 px.
			bg.setStroke(Math.max(1, Math.round(dp(1) * 1.5f)), 0xCC7DD3FC);
			probar.setBackground(bg);
			probar.setPadding(dp(18), 0, dp(18), 0);
			prueBartas.add(fila);
			LinearLayout.LayoutParams lpProbar = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(36));
			lpProbar.setMarginStart(dp(12));
			fila.addView(probar, lpProbar);
			// "Probar" y la fila entera devuelven el estilo de prueba a la actividad
			View.OnClickListener irADirecto = x -> {
				stopPreview();
				returnPreviewSong(s[0]);
			};
			probar.setOnClickListener(irADirecto);
			fila.setOnClickListener(irADirecto);
		}
		addCards(lista, prueBartas);
		seccion.addView(lista, cardLayoutParams());
		return seccion;
	}

	/**
	 * Unlike openSong, this finishes the activity directly. The extras mark that a trial style was
	 * chosen from this list.
	 */
	private void returnPreviewSong(String estilo) {
		Intent intent = new Intent();
		intent.putExtra("cancion_prueba", estilo);
		intent.putExtra("desde_tus_canciones", true);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().finish();
		getActivity().overridePendingTransition(0, 0);
	}

	/**
	 * Fixed origin used by the subscribe button and by blocked score exports.
	 */
	private void requestSubscription() {
		returnSubscriptionRequest("tus_canciones");
	}

	/**
	 * Returns a subscription request and its origin as the activity result, leaving through
	 * onBackPressed with no transition.
	 */
	private void returnSubscriptionRequest(String origen) {
		Intent intent = new Intent();
		intent.putExtra("pide_suscripcion", true);
		intent.putExtra("origen_suscripcion", origen);
		intent.putExtra("desde_tus_canciones", true);
		getActivity().setResult(Activity.RESULT_OK, intent);
		getActivity().onBackPressed();
		getActivity().overridePendingTransition(0, 0);
	}

	/** Sin canciones gratis disponibles: ofrece ver los planes. */
	private void showPlansDialog() {
		// Shown when the user is not subscribed and free conversions are blocked. "See plans"
		// returns a request with origin "sin_gratis"; "not now" just closes.
		ConstantesYBancos.muestraDialogoGlass(new AlertDialog.Builder(requireContext())
			.setView(createPlanDialogContent(requireContext()))
			.setPositiveButton(R.string.cancion_ver_planes, (d, w) -> returnSubscriptionRequest("sin_gratis"))
			.setNegativeButton(R.string.cancion_ahora_no, null));
	}

	private void showPendingNotice() {
		if (getActivity() == null || getActivity().isFinishing()) return;
		// Shows the local-mode dialog only when Preparacion reports a pending notice.
		if (Preparacion.avisoPendiente(requireContext())) MyApplication.showLocalModeDialog(getActivity());
	}

	/**
	 * Returns true when the welcome was shown, so checkStartupDialogs skips the pending notice.
	 */
	private boolean maybeShowWelcome() {
		boolean suscrito = MyApplication.suscrito(requireContext());
		if (getActivity() == null || getActivity().isFinishing() || !suscrito) return false;
		if (!getPrefs().getBoolean("bienvenida_suscripcion_pendiente", false)) return false;
		// Se muestra una sola vez
		getPrefs().edit().remove("bienvenida_suscripcion_pendiente").apply();
		logWelcomeEvent("vista");
		// Choosing to convert logs the choice and starts the same pick flow as the convert button.
		// Closing the dialog and opening the how-to are logged separately.
		showWelcomeDialog(requireContext(), () -> { logWelcomeEvent("elegir"); startPickFlow(); },
			() -> logWelcomeEvent("cerrada"), () -> logWelcomeEvent("como"));
		return true;
	}


	/**
	 * Plain factory with no arguments.
	 */
	public static FragmentoMisCanciones newInstance() {
		return new FragmentoMisCanciones();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		// Inflates the shared list layout. Everything else is built in code once the activity is
		// created.
		return inflater.inflate(R.layout.listado, container, false);
	}

	@Override
	public void onActivityCreated(Bundle bundle) {
		super.onActivityCreated(bundle);
		// The container id comes from the social library's resources. buildLayout needs both this
		// container and the scrollBarra view from this layout.
		listContainer = getView().findViewById(brirora.lib.social.R.id.listado);
		buildLayout();
	}

	@Override public void onResume() {
		super.onResume();
		// Restarts the pulse after a pause, unless the user has converted a song of their own in
		// the meantime.
		if (pulseAnimator != null && !pulseAnimator.isRunning() && !Canciones.tienePropias(requireContext()))
			pulseAnimator.start();
		// Picks up songs and stars that changed while the fragment was paused.
		if (songsLayout != null) refreshList();
		updateCupoText();
		// Paired with the unregister calls in onPause.
		CupoServicio.prefs(requireContext()).registerOnSharedPreferenceChangeListener(prefsListener);
		getPrefs().registerOnSharedPreferenceChangeListener(prefsListener);
		// Los diálogos de entrada solo en la pestaña visible
		if (getUserVisibleHint()) checkStartupDialogs();
	}

	@Override public void onPause() {
		// Stopping here means no sample keeps playing after the user leaves the screen.
		stopPreview();
		if (pulseAnimator != null) pulseAnimator.cancel();
		CupoServicio.prefs(requireContext()).unregisterOnSharedPreferenceChangeListener(prefsListener);
		getPrefs().unregisterOnSharedPreferenceChangeListener(prefsListener);
		super.onPause();
	}

	/**
	 * Handles the tab becoming visible while already resumed. onResume handles resuming while
	 * visible, so the startup dialogs run in either order.
	 */
	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser && isResumed()) checkStartupDialogs();
	}

	/**
	 * Diálogos al entrar al listado, en orden: canción compartida pendiente, bienvenida tras
	 * suscribirse y aviso pendiente de preparación. La apertura se registra siempre.
	 */
	private void checkStartupDialogs() {
		// At most one dialog per entry: a pending shared song comes first, then the welcome, then
		// the pending notice.
		if (!handleSharedSong()) {
			if (!maybeShowWelcome()) showPendingNotice();
		}
		logOpen();
	}

	/** Vuelve a pintar el botón de columnas y la lista tras cambiar la vista. */
	void refreshColumns() {
		// Called after a columns change. Does nothing once the view is gone.
		if (getView() == null || !isAdded()) return;
		if (columnsButton != null) setToolbarButtonActive(columnsButton, getCardStyle() == 2);
		refreshList();
	}


	// ---- Botón "Convertir" ----

	private void startPickFlow() {
		// The order matters. A missing network stops first, then purchases are refreshed, blocked
		// free users see the plans, and only then do the conditions guard the picker.
		if (MyApplication.avisaSiSinRed(getActivity())) return;
		GestorCompras.get().refresca();
		if (!MyApplication.suscrito(requireContext()) && MyApplication.gratisBloqueadas(requireContext())) {
			showPlansDialog(); return;
		}
		CondicionesCanciones.checkAndRun(getActivity(), "mis_canciones", () -> pickAudioFile(), null);
	}

	private void pickAudioFile() {
		// Avisa al gestor de anuncios de que se sale al selector de archivos
		GestorAnuncios.get().setEligiendoArchivos(true);
		Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		intent.setType("audio/*");
		// Request code 3002 is the one onActivityResult checks. A device with no document picker
		// gets a toast instead.
		try { startActivityForResult(intent, 3002); }
		catch (Exception e) { Toast.makeText(getActivity(), R.string.error_no_explorer, Toast.LENGTH_SHORT).show(); }
	}

	/** Canción compartida con la app y guardada en preferencias: se consume y se convierte. */
	private boolean handleSharedSong() {
		// Returns true whenever the shared song led to a dialog or to the conversion, which
		// suppresses the other startup dialogs.
		if (getActivity() == null || getActivity().isFinishing()) return false;
		String guardado = getPrefs().getString("cancion_compartida_ruta", null);
		if (guardado == null) return false;
		final String nombre = getPrefs().getString("cancion_compartida_nombre", "cancion");
		// The keys are removed before the file check, so a stale path is used up once and never
		// retried.
		getPrefs().edit().remove("cancion_compartida_ruta").remove("cancion_compartida_nombre").apply();
		final File f = new File(guardado);
		if (!f.exists()) return false;
		// Counts as handled: the no-network warning was shown and the shared file is not
		// converted.
		if (MyApplication.avisaSiSinRed(getActivity())) return true; // ya se avisó de la falta de red
		GestorCompras.get().refresca();
		if (!MyApplication.suscrito(requireContext()) && MyApplication.gratisBloqueadas(requireContext())) {
			showPlansDialog(); return true;
		}
		final Activity act = getActivity();
		CondicionesCanciones.checkAndRun(act, "mis_canciones", () -> {
			if (act.isFinishing()) return;
			// The extension is everything from the last dot, or ".mp3" when the name has no dot:
			// "tema.flac" gives ".flac".
			logFileChosen(act, nombre.contains(".") ? nombre.substring(nombre.lastIndexOf('.')) : ".mp3", f, "compartido");
			returnImportedSong(act, guardado, nombre);
		}, null);
		return true;
	}

	/** Copia el audio elegido en el selector a un fichero propio y lo devuelve para convertirlo. */
	private void importAudioFile(Uri uri) {
		// The progress dialog cannot be cancelled, so the user waits until the copy finishes or
		// fails.
		ProgressDialog progreso = new ProgressDialog(getActivity());
		if (progreso.getWindow() != null)
			progreso.getWindow().setBackgroundDrawableResource(R.drawable.bg_sidebar_glass_todo_redondeado);
		progreso.setMessage(getString(R.string.loading_audio_file));
		progreso.setCancelable(false);
		progreso.show();
		// The activity is captured once for the thread, and all UI work is posted back through it.
		final Activity act = getActivity();
		new Thread(() -> {
			try {
				String nombre = getFileName(uri);
				// Keeps the original extension for the local copy, defaulting to ".mp3" for names
				// without a dot.
				String ext = nombre.contains(".") ? nombre.substring(nombre.lastIndexOf('.')) : ".mp3";
				File dest = MyApplication.ficheroParaSeparar(act, ext);
				try (InputStream in = act.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(dest)) {
					// Copies in 8 KB chunks until read returns 0 or −1.
					byte[] buf = new byte[8192]; int n; while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
				}
				// Logged after the copy, so the size and duration come from the local file.
				logFileChosen(act, ext, dest, "selector");
				final String ruta = dest.getAbsolutePath();
				act.runOnUiThread(() -> {
					if (progreso.isShowing()) progreso.dismiss();
					// The original display name goes back for the UI, while the path points at the
					// local copy.
					returnImportedSong(act, ruta, nombre);
				});
			} catch (Exception e) {
				// Any exception, including one during the name lookup, dismisses the progress
				// dialog and shows a short error toast.
				act.runOnUiThread(() -> {
					if (progreso.isShowing()) progreso.dismiss();
					Toast.makeText(act, R.string.error_loading_audio, Toast.LENGTH_SHORT).show();
				});
			}
		}).start();
	}

	/**
	 * Static, so the conditions callback can call it with just the activity. It finishes the
	 * activity with no animation, returning a fixed code, the file path, the display name and
	 * boolean flags.
	 */
	private static void returnImportedSong(Activity act, String ruta, String nombre) {
		Intent i = new Intent();
		i.putExtra("nombre_archivo", ruta);
		i.putExtra("codigo", 2312);
		i.putExtra("nombre_real_ui", nombre);
		i.putExtra("quitar_bateria", true);
		i.putExtra("desde_tus_canciones", true);
		act.setResult(Activity.RESULT_OK, i); act.finish(); act.overridePendingTransition(0, 0);
	}

	@Override public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// Handles only the document picker's request. RESULT_OK with a URI starts the import;
		// anything else is logged as cancelled.
		if (reqCode == 3002) {
			if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) importAudioFile(data.getData());
			else if (getContext() != null) { // selector cerrado sin elegir
				Bundle b = new Bundle(); b.putString("resultado", "cancelado");
				AnaliticaLecciones.registraEvento(requireContext(), "cancion_archivo", b);
				// A cancelled picker can lead to the help dialog.
				maybeShowHelp();
			}
		}
	}

	/** Se muestra como mucho una vez por proceso. */
	private static boolean helpShown;

	/** Ayuda para quien no tiene canciones propias: hace falta un archivo. Como mucho tres veces. */
	private void maybeShowHelp() {
		// Shown at most once per process and at most three times in all, and never once the user
		// has songs of their own.
		if (getActivity() == null || Canciones.tienePropias(requireContext()) || helpShown) return;
		SharedPreferences prefs = getPrefs(); int ctr = prefs.getInt("ayuda_sin_archivo_veces", 0);
		if (ctr >= 3) return;
		// Both guards are updated before the dialog appears, so another cancel in the same process
		// cannot show it again.
		helpShown = true; prefs.edit().putInt("ayuda_sin_archivo_veces", ctr + 1).apply();
		boolean hayPruebas = !Canciones.pruebasPendientes(requireContext()).isEmpty();
		logHelpEvent("vista");
		showNeedFileDialog(requireContext(), hayPruebas, () -> {
			logHelpEvent("pruebas");
			// "See trials" scrolls the list's ScrollView to the trial section. The target offset
			// is songsLayout's top plus emptyView's top inside it.
			View scroll = getView() == null ? null : getView().findViewById(R.id.scrollBarra);
			if (scroll instanceof ScrollView && emptyView != null && songsLayout != null)
				((ScrollView) scroll).smoothScrollTo(0, songsLayout.getTop() + emptyView.getTop());
		}, () -> logHelpEvent("cerrada"));
	}

	/**
	 * Static, so it needs only a context. The "see trials" button appears only when trials exist,
	 * and both callbacks may be null.
	 */
	static AlertDialog showNeedFileDialog(Context ctx, boolean hayPruebas, Runnable verPruebas, Runnable alSalir) {
		View body = createSheetView(ctx, ctx.getString(R.string.canciones_no_encuentras_titulo), ctx.getString(R.string.canciones_archivo_necesario), false, null);
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setView(body)
			.setNegativeButton(R.string.cancion_ahora_no, (d, w) -> { if (alSalir != null) alSalir.run(); });
		if (hayPruebas) builder.setPositiveButton(R.string.tus_canciones_ver_pruebas, (d, w) -> { if (verPruebas != null) verPruebas.run(); });
		return showGlassDialog(ctx, builder, body);
	}

	/**
	 * The positive button converts and the negative one postpones. comoFunciona runs when the
	 * folded how-to link is opened.
	 */
	static AlertDialog showWelcomeDialog(Context ctx, Runnable convertir, Runnable luego, Runnable comoFunciona) {
		View body = createSheetView(ctx, ctx.getString(R.string.suscripcion_bienvenida_titulo),
			ctx.getString(R.string.suscripcion_bienvenida_texto), true, comoFunciona);
		return showGlassDialog(ctx, new AlertDialog.Builder(ctx).setView(body)
			.setPositiveButton(R.string.canciones_elegir_del_movil, (d, w) -> { if (convertir != null) convertir.run(); })
			.setNegativeButton(R.string.cancion_ahora_no, (d, w) -> { if (luego != null) luego.run(); }), body);
	}

	/**
	 * The width is the screen width minus 48dp, capped at 880dp. At 1080 px and density 2.5 that
	 * is min(960, 2200) = 960 px.
	 */
	static AlertDialog showGlassDialog(Context ctx, AlertDialog.Builder builder, View body) {
		AlertDialog dialog = ConstantesYBancos.muestraDialogoGlass(builder);
		if (dialog != null && dialog.getWindow() != null) {
			DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
			int marg = Math.round(48 * dm.density); int maxW = Math.round(880 * dm.density);
			dialog.getWindow().setLayout(Math.min(dm.widthPixels - marg, maxW), ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		// Si el cuerpo no es el scroll, el scroll es su primer hijo
		View desplaza = body instanceof ScrollView ? body : (body instanceof ViewGroup && ((ViewGroup) body).getChildCount() > 0 ? ((ViewGroup) body).getChildAt(0) : body);
		// desplaza is the sheet's scroll view: either the body itself, or the first child of the
		// wrapper that createSheetView returns when the link sits outside.
		ConstantesYBancos.botonesALaVista(dialog, desplaza);
		return dialog;
	}

	/** Recuadro traslúcido con las tres formas de conseguir el archivo; con conAlQueHaceLink queda
	 * plegado tras el enlace "¿No sabes cómo?". Con icono, los pasos van numerados. */
	static LinearLayout createHowToBox(Context ctx, boolean conAlQueHaceLink, boolean icono, Runnable alAbrirlo) {
		// When conAlQueHaceLink is set, the returned container's first child is the link and the
		// steps box comes next. createSheetView relies on that order.
		float dp = ctx.getResources().getDisplayMetrics().density;
		LinearLayout caja = new LinearLayout(ctx); caja.setOrientation(LinearLayout.VERTICAL);
		LinearLayout content = new LinearLayout(ctx); content.setOrientation(LinearLayout.VERTICAL);
		GradientDrawable bg = new GradientDrawable(); bg.setColor(0x14FFFFFF); bg.setCornerRadius(14 * dp);
		// 14dp side padding and 10dp vertical padding; v is reused later as the link's top
		// padding.
		content.setBackground(bg); int h = (int) (14 * dp), v = (int) (10 * dp); content.setPadding(h, v, h, v);
		int[] pasos = {R.string.canciones_como_compartido, R.string.canciones_como_descargada, R.string.canciones_como_ordenador};
		for (int i = 0; i < 3; i++) {
			LinearLayout fila = new LinearLayout(ctx); fila.setOrientation(LinearLayout.HORIZONTAL); fila.setGravity(Gravity.CENTER_VERTICAL);
			int vp = (int) (3 * dp); fila.setPadding(0, vp, 0, vp);
			TextView burbuja = new TextView(ctx);
			// Numbered badges when icono is set, bullets otherwise.
			burbuja.setText(icono ? String.valueOf(i + 1) : "\u2022"); burbuja.setTextSize(12); burbuja.setTextColor(0xFF38BDF8); burbuja.setTypeface(burbuja.getTypeface(), android.graphics.Typeface.BOLD); burbuja.setGravity(Gravity.CENTER);
			GradientDrawable bb = new GradientDrawable(); bb.setShape(GradientDrawable.OVAL); bb.setColor(0x3338BDF8);
			burbuja.setBackground(bb); fila.addView(burbuja, new LinearLayout.LayoutParams((int) (24 * dp), (int) (24 * dp)));
			// Step strings are parsed as legacy HTML, so any markup in them is rendered.
			TextView t = new TextView(ctx); t.setText(HtmlCompat.fromHtml(ctx.getString(pasos[i]), HtmlCompat.FROM_HTML_MODE_LEGACY)); t.setTextSize(13); t.setTextColor(0xD9FFFFFF);
			LinearLayout.LayoutParams tp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1); tp.leftMargin = (int) (12 * dp);
			fila.addView(t, tp); content.addView(fila);
		}
		if (conAlQueHaceLink) {
			TextView como = new TextView(ctx);
			como.setText(ctx.getString(R.string.canciones_no_sabes_como) + "  \u25be");
			como.setTextSize(14); como.setTextColor(0xFF38BDF8); como.setTypeface(como.getTypeface(), android.graphics.Typeface.BOLD);
			como.setGravity(icono ? Gravity.CENTER : Gravity.START); int hp2 = (int) (12 * dp); como.setPadding(hp2, v, hp2, (int) (6 * dp));
			// The steps start hidden behind the link.
			content.setVisibility(View.GONE);
			// The link opens the box only once and hides itself, so alAbrirlo runs at most once
			// per box.
			como.setOnClickListener(x -> { if (content.getVisibility() != View.VISIBLE) { content.setVisibility(View.VISIBLE); como.setVisibility(View.GONE); if (alAbrirlo != null) alAbrirlo.run(); } });
			caja.addView(como);
		}
		LinearLayout.LayoutParams clp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// Top margin is 4dp under the link, or 12dp when the box is always open.
		clp.topMargin = (int) ((conAlQueHaceLink ? 4 : 12) * dp); caja.addView(content, clp); return caja;
	}

	/**
	 * Cuerpo de los diálogos de canciones: icono, título, mensaje, nota y el recuadro de cómo
	 * conseguir el archivo, dentro de un scroll de alto limitado. El enlace "¿No sabes cómo?" queda
	 * fuera del scroll, debajo.
	 */
	static View createSheetView(Context ctx, CharSequence title, String mensaje, boolean conAlQueHaceLink, Runnable alAbrirlo) {
		// The content sits in a ScrollView whose height stays below the screen height. When the
		// link is used, it moves out of the box to sit under the scroll.
		float density = ctx.getResources().getDisplayMetrics().density;
		LinearLayout col = new LinearLayout(ctx);
		col.setOrientation(LinearLayout.VERTICAL); col.setGravity(Gravity.CENTER_HORIZONTAL);
		int pk = (int) (24 * density); int gap = (int) (4 * density); col.setPadding(pk, (int) (12 * density), pk, gap);
		ImageView escudo = new ImageView(ctx); escudo.setImageResource(R.drawable.ic_cancion_barra);
		escudo.setColorFilter(0xFF38BDF8, PorterDuff.Mode.SRC_IN);
		col.addView(escudo, new LinearLayout.LayoutParams(pk, pk));
		if (title != null) {
			TextView ti = new TextView(ctx); ti.setText(title); ti.setTextSize(18); ti.setTextColor(0xFFFFFFFF); ti.setGravity(Gravity.CENTER); ti.setTypeface(ti.getTypeface(), android.graphics.Typeface.BOLD);
			ti.setPadding(0, gap, 0, 0); col.addView(ti);
		}
		TextView msg = new TextView(ctx);
		msg.setText(HtmlCompat.fromHtml(mensaje, HtmlCompat.FROM_HTML_MODE_LEGACY));
		msg.setTextSize(14); msg.setTextColor(0xE6FFFFFF); msg.setGravity(Gravity.CENTER); msg.setPadding(0, (int) (6 * density), 0, 0); col.addView(msg);
		TextView pie = new TextView(ctx); pie.setText(R.string.canciones_no_streaming); pie.setTextSize(12.5f); pie.setTextColor(0x99FFFFFF);
		pie.setGravity(Gravity.CENTER); pie.setPadding(0, gap, 0, 0); col.addView(pie);
		LinearLayout howTo = createHowToBox(ctx, conAlQueHaceLink, true, alAbrirlo);
		View como = null;
		// Child 0 is the link, because createHowToBox adds it before the box. After removal, howTo
		// holds only the steps, and the link's click handler still refers to both views.
		if (conAlQueHaceLink && howTo.getChildCount() > 0) { // el enlace sale del recuadro para quedar fuera del scroll
			como = howTo.getChildAt(0); howTo.removeView(como);
		}
		col.addView(howTo, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Tope de alto para que con letra grande la hoja desplace en vez de salirse de la pantalla
		DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
		// The cap is the screen height minus 100dp, or minus 160dp when font scale is above 1.5,
		// and never below 120dp. At 2400 px, density 3 and scale 1, that is 2400 − 300 = 2100 px.
		final int maxH = Math.max((int) (120 * density), dm.heightPixels - (int) ((ctx.getResources().getConfiguration().fontScale > 1.5f ? 160 : 100) * density));
		// Mientras el enlace se ve, se le reserva su alto
		final View comoRef = como;
		// The space reserved for the link grows with the font scale: 36dp × 3 × 1.0 = 108 px at
		// density 3.
		final int comoH = (int) (ctx.getResources().getConfiguration().fontScale * 36 * density);
		ScrollView scroll = new ScrollView(ctx) {
			@Override protected void onMeasure(int wSpec, int hSpec) {
				// While the link is visible, its height is taken off the cap; once a tap hides it,
				// the scroll can use the full cap. An unspecified parent gets the cap, any other
				// the smaller of cap and offered size, always as AT_MOST.
				int altoMax = maxH - (comoRef != null && comoRef.getVisibility() == View.VISIBLE ? comoH : 0);
				int medida = View.MeasureSpec.getMode(hSpec) == View.MeasureSpec.UNSPECIFIED
					? altoMax : Math.min(altoMax, View.MeasureSpec.getSize(hSpec));
				super.onMeasure(wSpec, View.MeasureSpec.makeMeasureSpec(medida, View.MeasureSpec.AT_MOST));
			}
		};
		scroll.addView(col);
		// Without a link, the scroll is the whole body.
		if (como == null) return scroll;
		LinearLayout wrap = new LinearLayout(ctx); wrap.setOrientation(LinearLayout.VERTICAL);
		wrap.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		wrap.addView(como, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return wrap;
	}

	/**
	 * Builds only the icon and the question text for the plans dialog. The buttons come from the
	 * dialog builder.
	 */
	static View createPlanDialogContent(Context ctx) {
		float density = ctx.getResources().getDisplayMetrics().density;
		LinearLayout col = new LinearLayout(ctx);
		col.setOrientation(LinearLayout.VERTICAL);
		col.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = (int) (24 * density);
		col.setPadding(pad, (int) (22 * density), pad, (int) (6 * density));
		ImageView icono = new ImageView(ctx);
		icono.setImageResource(R.drawable.ic_cancion_barra);
		icono.setColorFilter(0xFF38BDF8, PorterDuff.Mode.SRC_IN);
		int lado = (int) (34 * density);
		col.addView(icono, new LinearLayout.LayoutParams(lado, lado));
		TextView pregunta = new TextView(ctx);
		pregunta.setText(R.string.cancion_sin_gratis_pregunta);
		pregunta.setTextSize(16);
		pregunta.setGravity(Gravity.CENTER);
		pregunta.setTypeface(pregunta.getTypeface(), android.graphics.Typeface.BOLD);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.topMargin = (int) (density * 14);
		col.addView(pregunta, lp);
		return col;
	}

	// ---- Construcción de la pantalla ----

	private void buildLayout() {
		// Can run more than once: it resets the mode, cancels the old animator, removes the old
		// top panel and clears the list before creating new views.
		viewMode = defaultViewMode();
		if (pulseAnimator != null) {
			pulseAnimator.cancel();
			pulseAnimator = null;
		}
		View scrollBarra = getView().findViewById(R.id.scrollBarra);
		ViewGroup padre = (ViewGroup) scrollBarra.getParent();
		// Removes the previous panel only if it still sits in the same parent, so a rebuild does
		// not add a second header.
		if (topPanel != null && topPanel.getParent() == padre) padre.removeView(topPanel);
		listContainer.removeAllViews();
		listContainer.setOrientation(LinearLayout.VERTICAL);
		float density = getResources().getDisplayMetrics().density;
		backgroundDrawable = new GlowBackgroundDrawable(usesGlass(), usesAltBackground(), density);
		// Keeps only the RGB part of the theme glow colour, because setGlow adds its own alpha
		// bytes.
		backgroundDrawable.baseColor = ThemeColors.getTheme(getActivity()).glowColor & 0xFFFFFF;
		getView().setBackground(backgroundDrawable);
		onBackgroundApplied();
		int margen = dp(16);
		topPanel = new LinearLayout(getActivity());
		topPanel.setOrientation(LinearLayout.VERTICAL);
		// Inserted at scrollBarra's index in its parent, so the top panel sits just before the
		// scrolling list and does not scroll with it.
		padre.addView(topPanel, padre.indexOfChild(scrollBarra),
			new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout fila = new LinearLayout(getActivity());
		LinearLayout cabecera = new LinearLayout(getActivity());
		cabecera.setOrientation(LinearLayout.VERTICAL);
		cabecera.setClipChildren(false);
		cabecera.setClipToPadding(false);
		headerLayout = cabecera;
		fila.setOrientation(LinearLayout.HORIZONTAL);
		fila.setGravity(Gravity.TOP);
		// Glass modes use 6dp side padding; the flat mode uses 16dp.
		fila.setPadding(usesGlass() ? dp(6) : margen, dp(8), usesGlass() ? dp(6) : margen, dp(14));
		fila.setClipChildren(false);
		fila.setClipToPadding(false);
		int alto = dp(46);
		cardLayout = new LinearLayout(getActivity());
		cardLayout.setOrientation(LinearLayout.VERTICAL);
		cardLayout.setBackground(usesGlass() ? LayoutStyles.panelBackground(getActivity()) : createCardBackground());
		cardLayout.setPadding(dp(12), dp(12), dp(12), dp(12));
		cardLayout.setClipChildren(false);
		cardLayout.setClipToPadding(false);
		// Flow of buttons with 10dp between them and 8dp between rows. The subscribe button wraps
		// below convert when both don't fit on one line.
		FlowLayout botones = new FlowLayout(getActivity(), dp(10), dp(8));
		botones.setClipChildren(false);
		botones.setClipToPadding(false);
		LinearLayout barra = new LinearLayout(getActivity());
		barra.setOrientation(LinearLayout.HORIZONTAL);
		barra.setGravity(Gravity.CENTER_VERTICAL);
		barra.setClipChildren(false);
		barra.setClipToPadding(false);
		leftButtons = new LinearLayout(getActivity());
		leftButtons.setOrientation(LinearLayout.HORIZONTAL);
		leftButtons.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
		// The left and right slots are both 88dp wide, so the buttons in the middle stay centred
		// on the card.
		barra.addView(leftButtons, new LinearLayout.LayoutParams(dp(88), ViewGroup.LayoutParams.WRAP_CONTENT));
		LinearLayout centro = new LinearLayout(getActivity());
		centro.setOrientation(LinearLayout.VERTICAL);
		centro.setGravity(Gravity.CENTER_HORIZONTAL);
		centro.setClipChildren(false);
		centro.setClipToPadding(false);
		botones.centered = true;
		centro.addView(botones, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		barra.addView(centro, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		rightButtons = new LinearLayout(getActivity());
		rightButtons.setOrientation(LinearLayout.HORIZONTAL);
		rightButtons.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		barra.addView(rightButtons, new LinearLayout.LayoutParams(dp(88), ViewGroup.LayoutParams.WRAP_CONTENT));
		cardLayout.addView(barra, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		ThemeColors.ColorPalette tema = ThemeColors.getTheme(requireContext());
		int colorFin = tema.buttonEndColor;
		int colorTexto = tema.buttonTextColor;
		convertButton = new TextView(getActivity());
		convertButton.setText(R.string.tus_canciones_vacio);
		convertButton.setTextColor(colorTexto);
		convertButton.setTextSize(16);
		convertButton.setTypeface(convertButton.getTypeface(), android.graphics.Typeface.BOLD);
		convertButton.setGravity(Gravity.CENTER);
		GradientDrawable fondo = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{tema.buttonStartColor, colorFin});
		fondo.setCornerRadius(dp(12));
		convertButton.setBackground(fondo);
		convertButton.setElevation(dp(6));
		// Coloured shadows need API 28; older versions keep the default shadow.
		if (Build.VERSION.SDK_INT >= 28) {
			convertButton.setOutlineSpotShadowColor(colorFin);
			convertButton.setOutlineAmbientShadowColor(colorFin);
		}
		Drawable icono = ContextCompat.getDrawable(requireContext(), R.drawable.ic_cancion_barra);
		if (icono != null) {
			// mutate keeps the tint and bounds from affecting other users of the same drawable.
			Drawable icon = icono.mutate();
			icon.setBounds(0, 0, dp(24), dp(24));
			icon.setTint(colorTexto);
			convertButton.setCompoundDrawablesRelative(icon, null, null, null);
		}
		convertButton.setCompoundDrawablePadding(dp(10));
		// 46dp minimum height, the same value the subscribe button and the search bar use.
		convertButton.setMinHeight(alto);
		convertButton.setPadding(dp(18), dp(6), dp(18), dp(6));
		convertButton.setOnClickListener(v -> startPickFlow());
		botones.addView(convertButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// Con pruebas y sin canciones propias, el botón de convertir late para llamar la atención
		if (Canciones.tienePruebas(requireContext()) && !Canciones.tienePropias(requireContext())) {
			// In each 2000 ms cycle the button grows to 1.08× and fades to 0.6 by 10 % (200 ms).
			// It is back to normal by 22 % (440 ms) and then rests for the remaining 1560 ms.
			Keyframe[] escala = {Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 1.08f),
				Keyframe.ofFloat(0.22f, 1f), Keyframe.ofFloat(1f, 1f)};
			Keyframe[] alfa = {Keyframe.ofFloat(0f, 1f), Keyframe.ofFloat(0.1f, 0.6f),
				Keyframe.ofFloat(0.22f, 1f), Keyframe.ofFloat(1f, 1f)};
			pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(convertButton,
				PropertyValuesHolder.ofKeyframe(View.SCALE_X, escala),
				PropertyValuesHolder.ofKeyframe(View.SCALE_Y, escala),
				PropertyValuesHolder.ofKeyframe(View.ALPHA, alfa));
			pulseAnimator.setDuration(2000);
			pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);
			pulseAnimator.start();
		}
		// The subscribe button appears only for users who are not subscribed, next to convert in
		// the same flow.
		if (!MyApplication.suscrito(requireContext())) {
			TextView suscribirse = new TextView(getActivity());
			suscribirse.setText(R.string.suscribirse);
			suscribirse.setTextColor(0xFF2A1B00);
			suscribirse.setTextSize(16);
			suscribirse.setTypeface(suscribirse.getTypeface(), android.graphics.Typeface.BOLD);
			suscribirse.setSingleLine(true);
			suscribirse.setGravity(Gravity.CENTER);
			GradientDrawable dorado = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
				new int[]{0xFFFFE082, 0xFFFFC107, 0xFFFF9800});
			dorado.setCornerRadius(dp(12));
			suscribirse.setBackground(dorado);
			suscribirse.setElevation(dp(8));
			if (Build.VERSION.SDK_INT >= 28) {
				suscribirse.setOutlineSpotShadowColor(0xFFFFB300);
				suscribirse.setOutlineAmbientShadowColor(0xFFFFB300);
			}
			Drawable corona = ContextCompat.getDrawable(requireContext(), R.drawable.ic_corona);
			if (corona != null) {
				Drawable c = corona.mutate();
				c.setBounds(0, 0, dp(20), dp(20));
				c.setTint(0xFF2A1B00);
				suscribirse.setCompoundDrawablesRelative(c, null, null, null);
			}
			suscribirse.setCompoundDrawablePadding(dp(8));
			suscribirse.setPaddingRelative(dp(16), 0, dp(20), 0);
			suscribirse.setOnClickListener(v -> requestSubscription());
			botones.addView(suscribirse, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, alto));
		}
		cupoText = null;
		fila.addView(cardLayout, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		// Every relayout of the header card moves the halo, keeping it behind the convert button
		// when the buttons wrap or the screen size changes.
		cardLayout.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> updateGlowPosition());
		toolbarRow = new LinearLayout(getActivity());
		toolbarRow.setOrientation(LinearLayout.HORIZONTAL);
		searchButton = createToolbarButton(R.drawable.ic_buscar);
		searchButton.setContentDescription(getString(R.string.cancion_buscar));
		searchButton.setOnClickListener(v -> setSearchVisible(true));
		sortButton = createToolbarButton(R.drawable.ic_ordenar);
		sortButton.setOnClickListener(v -> showSortMenu(v));
		favoriteFilterButton = createToolbarButton(R.drawable.ic_corazon_hueco);
		favoriteFilterButton.setContentDescription(getString(R.string.cancion_filtro_favoritas));
		favoriteFilterButton.setOnClickListener(v -> {
			getPrefs().edit().putBoolean("mis_canciones_solo_favoritas", !isFavoritesOnly()).apply();
			updateFavoritesButton();
			refreshList();
		});
		// Search and favourites go in the toolbar row under the header. Sort and columns go in the
		// card's right slot, and help in its left slot.
		for (ImageView boton : new ImageView[]{searchButton, favoriteFilterButton}) {
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(40), dp(40));
			lp.setMarginStart(dp(8));
			toolbarRow.addView(boton, lp);
		}
		columnsButton = createToolbarButton(R.drawable.ic_vista_columnas);
		columnsButton.setOnClickListener(v -> {
			LayoutStyles.toggleColumns(requireContext());
			// When the host is ListadoPlayParaFragmentos, the host is told and this method
			// returns; otherwise the fragment refreshes itself.
			if (getActivity() instanceof ListadoPlayParaFragmentos) {
				((ListadoPlayParaFragmentos) getActivity()).onColumnsChanged();
				return;
			}
			refreshColumns();
		});
		setToolbarButtonActive(columnsButton, getCardStyle() == 2);
		rightButtons.addView(sortButton, new LinearLayout.LayoutParams(dp(40), dp(40)));
		LinearLayout.LayoutParams colp = new LinearLayout.LayoutParams(dp(40), dp(40));
		colp.setMarginStart(dp(8));
		rightButtons.addView(columnsButton, colp);
		LinearLayout filaHerramientas = new LinearLayout(getActivity());
		filaHerramientas.setOrientation(LinearLayout.HORIZONTAL);
		filaHerramientas.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
		// Adds 12dp more padding on the end side.
		filaHerramientas.setPadding(margen, 0, dp(12) + margen, dp(4));
		filaHerramientas.addView(toolbarRow);
		TextView ayuda = new TextView(getActivity());
		ayuda.setText("?");
		ayuda.setTextColor(Color.WHITE);
		ayuda.setTextSize(18);
		ayuda.setGravity(Gravity.CENTER);
		ayuda.setBackgroundResource(R.drawable.bg_chip_glass);
		ayuda.setOnClickListener(v -> showTutorial());
		leftButtons.addView(ayuda, new LinearLayout.LayoutParams(dp(40), dp(40)));
		cabecera.addView(fila);
		cabecera.addView(filaHerramientas);
		topPanel.addView(cabecera);
		searchBar = new LinearLayout(getActivity());
		searchBar.setOrientation(LinearLayout.HORIZONTAL);
		searchBar.setGravity(Gravity.CENTER_VERTICAL);
		searchBar.setPadding(margen, dp(8), margen, dp(6));
		searchBar.setVisibility(View.GONE);
		EditText buscar = new EditText(getActivity());
		buscar.setHint(R.string.cancion_buscar);
		buscar.setSingleLine(true);
		buscar.setTextColor(Color.WHITE);
		buscar.setHintTextColor(0x80FFFFFF);
		buscar.setTextSize(15);
		buscar.setBackgroundResource(R.drawable.bg_chip_glass);
		buscar.setPadding(dp(14), 0, dp(14), 0);
		// No extract UI keeps the full-screen text editor away in landscape, and the keyboard
		// offers a search action.
		buscar.setImeOptions(android.view.inputmethod.EditorInfo.IME_FLAG_NO_EXTRACT_UI | android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
		buscar.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				// Every change to the text normalizes it and rebuilds the list.
				searchQuery = normalizeText(editable.toString());
				refreshList();
			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {}
		});
		searchEditText = buscar;
		searchBar.addView(buscar, new LinearLayout.LayoutParams(0, alto, 1));
		View cerrar = createToolbarButton(R.drawable.ic_cerrar);
		cerrar.setContentDescription(getString(R.string.cancel));
		cerrar.setOnClickListener(v -> setSearchVisible(false));
		LinearLayout.LayoutParams cerrarLp = new LinearLayout.LayoutParams(alto, alto);
		cerrarLp.setMarginStart(dp(10));
		searchBar.addView(cerrar, cerrarLp);
		topPanel.addView(searchBar);
		// Starts with no query while the search bar is hidden.
		searchQuery = "";
		updateCupoText();
		updateFavoritesButton();
		songsLayout = new LinearLayout(getActivity());
		songsLayout.setOrientation(LinearLayout.VERTICAL);
		listContainer.addView(songsLayout);
		// First fill of the list. songsLayout exists from here on, so onResume's refresh also
		// runs.
		refreshList();
	}

	// ---- Background ----

	/** Fondo de la pantalla: degradado lineal arriba y un halo radial detrás del botón de convertir. */
	static final class GlowBackgroundDrawable extends Drawable {

		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final boolean showLinear;
		private final boolean showRadial;
		private final float density;

		private Shader linearShader;
		private Shader radialShader;

		/**
		 * −1 until the first setGlow. radialShader stays null until then, so draw skips the halo.
		 */
		private float glowX = -1f;
		private float glowY;
		private float glowWidth;
		private float glowRadius;

		/**
		 * RGB only, with zero alpha. buildLayout replaces it with the theme's glow colour.
		 */
		int baseColor = 0x3D8BFF;


		GlowBackgroundDrawable(boolean showLinear, boolean showRadial, float density) {
			this.showLinear = showLinear;
			this.showRadial = showRadial;
			this.density = density;
		}

		/**
		 * The radius is 1.5 × the card height but at least 150dp; the width is 0.7 × the card
		 * width but never below the radius. At density 2, a 1200 × 200 card gives radius max(300,
		 * 300) = 300 and width max(840, 300) = 840.
		 */
		void setGlow(float x, float y, float width, float height) {
			float minimumRadius = 150f * density;
			float newRadius = Math.max(height * 1.5f, minimumRadius);
			float newWidth = Math.max(width * 0.7f, newRadius);

			// Skips rebuilding the shader and redrawing when nothing changed, since the layout
			// listener calls this on every relayout.
			if (x == glowX && y == glowY && newWidth == glowWidth && newRadius == glowRadius) return;

			glowX = x;
			glowY = y;
			glowWidth = newWidth;
			glowRadius = newRadius;
			float effectiveRadius = glowRadius;

			// With the linear layer, the halo uses the base colour at alpha 0x40, 0x1A and 0 at
			// stops 0, 0.45 and 1. Without it, a fixed blue at low alphas is used.
			int[] colors = showLinear
				? new int[]{0x40000000 | baseColor, 0x1A000000 | baseColor, baseColor}
				: new int[]{0x1C38BDF8, 0x0D38BDF8, 0x0038BDF8};
			radialShader = new RadialGradient(
				glowX, glowY,
				effectiveRadius,
				colors,
				new float[]{0.0f, 0.45f, 1.0f},
				Shader.TileMode.CLAMP
			);
			invalidateSelf();
		}

		@Override
		public void draw(Canvas canvas) {
			Rect bounds = getBounds();
			// First layer: the linear gradient over the whole bounds.
			boolean drawLinear = showLinear && linearShader != null;
			if (drawLinear) {
				paint.setShader(linearShader);
				canvas.drawRect(bounds, paint);
			}
			boolean drawRadial = showRadial && radialShader != null && glowRadius > 0f;
			if (drawRadial) {
				paint.setShader(radialShader);

				float effectiveRadius = glowRadius;
				canvas.save();
				// Scaling x around the centre turns the circle into an ellipse, glowWidth to each
				// side and glowRadius up and down: width 840 over radius 300 scales x by 2.8.
				float scaleX = glowWidth / effectiveRadius;
				canvas.scale(scaleX, 1f, glowX, glowY);
				canvas.drawCircle(glowX, glowY, effectiveRadius, paint);
				canvas.restore();
			}

			// The shader is cleared so the shared paint holds none between draws.
			paint.setShader(null);
		}

		@Override
		protected void onBoundsChange(Rect bounds) {
			// Fades from transparent to opaque dark over the top 28dp. CLAMP fills everything
			// below with the opaque colour. The shader is rebuilt whenever the bounds change.
			linearShader = new LinearGradient(0, bounds.top, 0, bounds.top + density * 28, 0x000B1215, 0xFF0B1215, Shader.TileMode.CLAMP);
		}

		/**
		 * Alpha and colour filters are ignored, and getOpacity always reports translucent.
		 */
		@Override
		public void setAlpha(int alpha) {}

		@Override
		public void setColorFilter(ColorFilter colorFilter) {}

		@Override
		public int getOpacity() {
			return PixelFormat.TRANSLUCENT;
		}
	}



	/**
	 * Reparte los hijos en filas: cada uno junto al anterior si aún cabe y, si no, en la fila
	 * siguiente. Con centered, cada fila se centra.
	 */
	static final class FlowLayout extends ViewGroup {
		/** Centra cada fila. */
		boolean centered;

		private final int horizontalSpacing;
		private final int verticalSpacing;

		FlowLayout(Context context, int horizontalSpacing, int verticalSpacing) {
			super(context);
			this.horizontalSpacing = horizontalSpacing;
			this.verticalSpacing = verticalSpacing;
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// With an unspecified width there is no limit, so children are measured with
			// unspecified widths and never wrap.
			boolean unrestrictedWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
			int maxWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight());

			int usedHeight = 0;
			int rowHeight = 0;
			int rowWidth = 0;
			int contentWidth = 0;

			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE) continue;

				LayoutParams lp = child.getLayoutParams();
				// Widths follow childMeasureSpec. Heights are exact when fixed and unspecified
				// otherwise.
				int childWidthSpec = childMeasureSpec(lp.width, maxWidth, unrestrictedWidth);
				int childHeightSpec = lp.height >= 0
					? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
				child.measure(childWidthSpec, childHeightSpec);

				int childWidth = child.getMeasuredWidth();
				// Wraps when the spacing plus the child would exceed the row: with maxWidth 300
				// and spacing 20, children 180 and 150 give 350 > 300, so 150 starts a new row. A
				// first child wider than maxWidth still gets its own row.
				if (rowWidth > 0 && !unrestrictedWidth && rowWidth + horizontalSpacing + childWidth > maxWidth) {
					usedHeight += rowHeight + verticalSpacing;
					rowHeight = 0;
					rowWidth = 0;
				}
				if (rowWidth > 0) rowWidth += horizontalSpacing;
				rowWidth += childWidth;
				// The content width is the widest row seen.
				contentWidth = Math.max(contentWidth, rowWidth);
				rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
			}

			usedHeight += rowHeight;
			// resolveSize follows the parent's spec; for example, EXACTLY keeps the parent's width
			// whatever the content needs.
			int measuredWidth = resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
			int measuredHeight = resolveSize(usedHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
			setMeasuredDimension(measuredWidth, measuredHeight);
		}

		@Override
		protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
			// Rows are worked out again from the final width, with the same wrap rule as
			// onMeasure, before any child is placed.
			int width = right - left;
			int availableWidth = width - getPaddingLeft() - getPaddingRight();
			boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;

			int y = getPaddingTop();
			int rowX = 0;

			List<Integer> rowWidths = new ArrayList<>();
			List<Integer> rowHeights = new ArrayList<>();
			int currentRow = 0;
			int currentRowWidth = 0;
			int currentRowHeight = 0;

			// Indexed by child index. GONE children keep 0 and are skipped in both passes.
			int[] rowForChild = new int[getChildCount()];
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE) continue;

				int w = child.getMeasuredWidth();
				if (currentRowWidth > 0 && currentRowWidth + horizontalSpacing + w > availableWidth) {
					rowWidths.add(currentRowWidth);
					rowHeights.add(currentRowHeight);
					currentRowWidth = 0;
					currentRowHeight = 0;
					currentRow++;
				}

				if (currentRowWidth > 0) currentRowWidth += horizontalSpacing;
				currentRowWidth += w;
				currentRowHeight = Math.max(currentRowHeight, child.getMeasuredHeight());
				rowForChild[i] = currentRow;
			}

			rowWidths.add(currentRowWidth);
			rowHeights.add(currentRowHeight);

			currentRow = 0;
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				if (child.getVisibility() == View.GONE) continue;

				// Moves y past each finished row plus the vertical spacing, and starts the next
				// row at x 0.
				while (rowForChild[i] > currentRow) {
					y += rowHeights.get(currentRow) + verticalSpacing;
					currentRow++;
					rowX = 0;
				}

				if (rowX > 0) rowX += horizontalSpacing;

				int w = child.getMeasuredWidth();
				int h = child.getMeasuredHeight();

				// Centres each child vertically in its row: a 40 px child in a 46 px row is offset
				// by 3 px.
				int targetY = y + ((rowHeights.get(currentRow) - h) / 2);
				int extraOffsetX = 0;
				if (centered) {
					// With centering, each row is offset by half its free space: 300 px available
					// and a 180 px row give 60 px.
					extraOffsetX = Math.max(0, (availableWidth - rowWidths.get(currentRow)) / 2);
				}

				// In right-to-left layouts, positions are mirrored from the right padding.
				int targetX = rtl
					? width - getPaddingRight() - extraOffsetX - rowX - w
					: getPaddingLeft() + extraOffsetX + rowX;

				child.layout(targetX, targetY, targetX + w, targetY + h);
				rowX += w;
			}
		}

		/**
		 * A fixed size becomes EXACTLY. MATCH_PARENT and WRAP_CONTENT both become AT_MOST the
		 * available width, or UNSPECIFIED when the parent is unbounded.
		 */
		private int childMeasureSpec(int childLayoutParamSize, int availableSize, boolean unrestrictedParent) {
			if (childLayoutParamSize >= 0) {
				return MeasureSpec.makeMeasureSpec(childLayoutParamSize, MeasureSpec.EXACTLY);
			}
			if (unrestrictedParent) {
				return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
			}
			return MeasureSpec.makeMeasureSpec(availableSize, MeasureSpec.AT_MOST);
		}
	}
}
