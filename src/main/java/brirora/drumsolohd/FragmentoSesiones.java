/*
 * Lists the drum sessions saved as .mid files in the app's private files directory, lets the user
 * open, rename, delete or re-link a song for each, and exports them as MP3, OGG, WAV, MIDI or
 * video. An export first has arreglaMidi write a <name>_tmp.mid. For audio, exportaAudio then
 * decodes it with BASSMIDI through filtroMidi, which swaps notes that have a custom sample for
 * that sample scheduled in mezclaMidi. mezclaMidi, and the session's song if one was chosen, feed
 * mezclaSalida, which a background loop pulls so the attached encoder writes the file. The export
 * thread, the progress dialog's polling thread and VideoPublicador share the BASS handles,
 * progresoExportacion, cancelado and errorExportacion. VideoPublicador drives an export through
 * mezcla, which must set ficheroExterno before exportaAudio consumes it.
 */
package brirora.drumsolohd;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import brirora.clases.utilidades.ClaseSonidosCustom;
import brirora.clases.utilidades.ConstantesYBancos;
import brirora.clases.utilidades.Efectos;
import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;

import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.ChannelEvent;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOff;
import com.solvivik.mid.event.NoteOn;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;
import com.un4seen.bass.BASSenc;
import com.un4seen.bass.BASSenc_MP3;
import com.un4seen.bass.BASSenc_OGG;
import com.un4seen.bass.BASSmix;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentoSesiones extends Fragment implements VideoPublicador.Mezclador {

	/**
	 * Request codes that tell apart which permission request produced a result: codigoPermisoMp3
	 * is used for format 0, codigoPermisoOtro for the other formats, and codigoPermisoGeneral
	 * comes from compruebaPermiso.
	 */
	final   int codigoPermisoGeneral = 1305; //códigos de petición del permiso de escritura
	final   int codigoPermisoMp3 = 1306;
	final   int codigoPermisoOtro = 1307;

	MyApplication app;
	/**
	 * Integer copy (0-100) of the export progress, written by the progress dialog's polling
	 * thread; its loop ends when this reaches 100.
	 */
	int progreso;
	/**
	 * Session names without the .mid extension, in display order; null when no session exists. Row
	 * listeners keep indices into this array.
	 */
	String[] nombresFicheros;
	Boolean hayFicheros = false;//si se ha encontrado algún fichero
	LinearLayout listado;
	ListaQueRecuerda listaScroll;
	private ImageView iconoHerramientas; //icono de herramientas sobre el listado

	/**
	 * BASS handles for the current export; 0 means not allocated. liberaBass frees every non-zero
	 * handle and sets it back to 0, so calling it twice frees nothing twice.
	 */
	int fuenteMidiId = 0;
	int streamMidi;//fichero leido de midi
	int mezclaMidi, mezclaSalida; //mezclador del midi con los sonidos propios, y mezcla final que se codifica
	private BASSMIDI.BASS_MIDI_FONTEX[] fuentesMidi;//fuente midi para la codificación
	private Handler manejador = new Handler();
	/**
	 * Index that onContextItemSelected uses to pick the session for a context menu choice.
	 */
	int indiceSeleccionado = 0; //indice del listado para el menú contextual

	/**
	 * Set by exportaSeleccion. The export task reads it into a local and clears it, so a song is
	 * mixed into one export only.
	 */
	CancionDeGrabacion cancionPendiente = null; //canción acompañante de la próxima exportación, si elige una
	int streamCancion = 0; //stream de la canción asociada
	/**
	 * Set by lanzaSelectorCancion before the picker opens; onActivityResult ignores a result while
	 * it is null.
	 */
	private String nombreElegido = null; //sesión cuya canción se vuelve a elegir, para onActivityResult
	private VideoPublicador publicador; //genera el vídeo
	/**
	 * Format codes used as the f parameter everywhere: 0 MP3, 1 OGG, 2 MIDI, 3 WAV, 4 video.
	 * Context menu ids 1-4 are these codes plus one.
	 */
	public final int FORMATO_MP3 = 0;
	public final int FORMATO_OGG = 1, FORMATO_MID = 2, FORMATO_WAV = 3, FORMATO_VIDEO = 4;

	/**
	 * Filled in by the VideoPublicador options callback and handed to publicador.genera when the
	 * video export starts.
	 */
	private boolean videoOpcionA = true; //opciones elegidas para el vídeo
	private int videoOpcionB = 1;

	/**
	 * exportaAudio reads this value and resets it to null straight away, so a later export started
	 * from the menu writes to Download again. errorExportacion is written on the export thread and
	 * read through progresoMezcla, which is why it is volatile.
	 */
	private String ficheroExterno = null; //ruta de destino pedida desde mezcla()
	private volatile boolean errorExportacion = false; //fallo en una exportación pedida desde mezcla()

	private AlertDialog dialogoProgreso;
	private ProgressBar barraProgreso;
	/**
	 * Posts progress bar updates and the dialog dismissal from the polling thread in
	 * muestraProgreso.
	 */
	private Handler manejadorUi = new Handler();

	public static FragmentoSesiones newInstance() {
		return new FragmentoSesiones();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		isAdded();
	}

	/**
	 * Inflates only the list layout; the rows are filled in later by actualizaLista from
	 * onActivityCreated.
	 */
	@Override
	public View onCreateView(LayoutInflater inflador, @Nullable ViewGroup raiz, Bundle savedInstanceState){
		return inflador.inflate(R.layout.listado, raiz, false);
	}

	@Override
	public void onActivityCreated (Bundle instancia){
		super.onCreate(instancia);

		app=(MyApplication)getActivity().getApplicationContext();

		// Only fills nombresFicheros, so it can run before the views are looked up. actualizaLista
		// needs listado, which is why it runs last.
		creaListaFicheros();

		listado = (LinearLayout)getView().findViewById(brirora.lib.social.R.id.listado);
		listaScroll = (ListaQueRecuerda)getView().findViewById(R.id.scrollBarra);
		LayoutStyles.applyGradientBackground(getView());
		//iconos de ordenar y herramientas sobre el listado
		ImageView orden = LayoutStyles.createToolIcon(requireContext(), R.drawable.ic_ordenar);
		orden.setOnClickListener(vista -> muestraMenuOrden(vista));
		iconoHerramientas = LayoutStyles.createColumnsToggle(this);
		LayoutStyles.addToolbar(getView(), new ImageView[]{orden, iconoHerramientas});

		//recupera la posicion del scroll
		SharedPreferences prefs = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
		// Restores the scroll offset that onPause saved under the same key.
		int scrollPos = prefs.getInt("scrollPantallaSesiones",0);
		listaScroll.vuelveA(scrollPos);
		listaScroll.setSmoothScrollingEnabled(true);
		actualizaLista();

		super.onActivityCreated(instancia);
	}

	@Override
	public void onActivityResult(int codigoRecibido, int codigoDevolvido, @Nullable Intent resultado) {
		super.onActivityResult(codigoRecibido, codigoDevolvido, resultado);
		if (codigoRecibido != 4411 || codigoDevolvido != Activity.RESULT_OK || resultado == null
				|| resultado.getData() == null || nombreElegido == null) return;

		Uri audio = resultado.getData();
		// The session name and the application context are copied into locals, so the worker
		// thread does not read fragment fields that a later pick could change.
		String nombre = nombreElegido;
		Context cx = getActivity().getApplicationContext();
		//la copia del audio se hace fuera del hilo de interfaz
		new Thread(() -> {
			try {
				CancionDeGrabacion cancion = CancionDeGrabacion.lee(cx, nombre);
				// If the song record was removed while the picker was open, nothing is copied.
				if (cancion == null) return; //la sesión ya no tiene canción

				String nombreOriginal = nombreDeUri(cx, audio);
				String ruta;
				try (InputStream entrada = cx.getContentResolver().openInputStream(audio)) {
					if (entrada == null) return;
					ruta = CancionDeGrabacion.copiaAudio(cx, entrada);
				}
				// The record is saved only after the copy has finished, so it never points to a
				// partly written file.
				cancion.conOtroAudio(ruta, nombreOriginal).guarda(cx, nombre);
				CancionDeGrabacion.limpiaHuerfanas(cx);
				// UI work goes back to the main thread, and only if the fragment is still
				// attached.
				manejador.post(() -> {
					if (isAdded()) actualizaLista();
				});
			} catch (Exception ex) {
				ConstantesYBancos.Logg("no se pudo volver a elegir la cancion: " + ex);
				manejador.post(() -> {
					if (isAdded())
						Toast.makeText(cx, R.string.error, Toast.LENGTH_SHORT).show();
				});
			}
		}).start();
	}

	/**
	 * Reads files/<name>.mid and swaps track 1 for a new track holding only its NoteOn and NoteOff
	 * events. With quitaBandas, those notes move to channel 9, the General MIDI percussion
	 * channel. The file must have at least two tracks. On a read or write error it shows a toast and
	 * returns null. Otherwise it returns only the file name <name>_tmp.mid, relative to the files
	 * directory.
	 */
	public String arreglaMidi( String nombreFichero, boolean quitaBandas)
	{
		File fichero = new File(getActivity().getFilesDir() + "/" + nombreFichero + ".mid");

		MidiFile midiFile;
		try {midiFile = new MidiFile(fichero);} catch(IOException ex){
			Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
			return null;
		}

		// Only track 1 is rebuilt. Track 0 and any other tracks are written back unchanged.
		List<MidiTrack> tracks = midiFile.getTracks();

		//se deja en la pista 1 solo las notas
		MidiTrack train = new MidiTrack();

		MidiTrack percusion = tracks.get(1);
		Iterable<MidiEvent> eventos = percusion.getEvents();
		Iterator<MidiEvent> iterador = eventos.iterator();

		while (iterador.hasNext())
		{
			MidiEvent c = iterador.next();

			// Notes alone survive. Any other event in track 1, such as controllers or program
			// changes, is left out of the new track.
			if ((c instanceof NoteOn) || (c instanceof NoteOff))
			{
				if (quitaBandas == true) ((ChannelEvent) c).setChannel(9);
				train.insertEvent(c);
			}
		}

		midiFile.removeTrack(1);
		midiFile.addTrack(train);

		// exportaAudio and muestraDialogoExportar strip "_tmp" to recover the session name, and
		// both delete this temporary file when they finish.
		File archivoSalida = new File(getActivity().getFilesDir() + "/" + nombreFichero + "_tmp.mid");

		try {
			midiFile.writeToFile(archivoSalida);
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
			return null;
		}

		return archivoSalida.getName();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {

		int opcionMenu=item.getItemId();

		ConstantesYBancos.Logg("pulsada opcion numero "+opcionMenu+" y archivo seleccionado "+indiceSeleccionado);

		String destinoMidi;
		// Only the MIDI choice (id 3) moves notes to channel 9. Every other id keeps the recorded
		// channels, because the audio path plays them through the loaded soundfont.
		if (opcionMenu == 3) destinoMidi=arreglaMidi(nombresFicheros[indiceSeleccionado],true);
		else destinoMidi=arreglaMidi(nombresFicheros[indiceSeleccionado],false);

		// Ids 1, 2 and 4 are passed on as formats 0, 1 and 3. MIDI needs no encoding, so it goes
		// straight to the save-and-share dialog.
		switch (opcionMenu){
			case 1: if (destinoMidi != null) exportaTrasPermiso(destinoMidi, 0); break;
			case 2:	if (destinoMidi != null) exportaTrasPermiso(destinoMidi, 1); break;
			case 3: //envío de midi
				try {
					muestraDialogoExportar(destinoMidi,2);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				break;
			case 4: if (destinoMidi != null) exportaTrasPermiso(destinoMidi, 3); break;
		}
		return true;

	}

	public void creaListaFicheros()
	{
		String[] nombresTodos,nombres;
		nombresTodos=getActivity().fileList();
		int nMid=0;
		for (int i=0;i<nombresTodos.length;i++) if (nombresTodos[i].endsWith(".mid"))nMid++;

		if (nMid==0)
		{
			nombresFicheros=null;
			hayFicheros=false;
		}
		else
		{
			nombres = new String[nMid];

			nMid=0;
			for (int i=0;i<nombresTodos.length;i++)
			{
				if (nombresTodos[i].endsWith(".mid"))
				{
					// replace drops every ".mid" in the name, not only the suffix. For example,
					// "demo.midi.mid" becomes "demoi".
					nombres[nMid++] = nombresTodos[i].replace(".mid","");
				}
			}

			// ordenaFicheros sorts case-sensitively, then ordenaLista sorts again by the saved
			// preference, so the preference decides the final order.
			nombresFicheros = ordenaFicheros(nombres);
			ordenaLista();
			hayFicheros=true;
		}
	}

	/**
	 * White with alpha 0x1A, about 10% opacity (26 of 255), for the thin lines between rows.
	 */
	final int COLOR_SEPARADOR =	0x1AFFFFFF;

	/**
	 * Converts with the screen density. For example, 16 dp at a density of 2.75 gives round(44.0)
	 * = 44 px.
	 */
	private int dpAPixeles(int dp){
		return Math.round(dp * getResources().getDisplayMetrics().density);
	}

	//orden del listado, guardado en preferencias y aplicado en ordenaLista(): 0 = recientes (fecha del .mid,
	//la más reciente primero), 1 = A-Z, 3 = Z-A
	final int ORDEN_RECIENTES = 0;
	/**
	 * Value 2 is not used. ordenaLista treats any stored value other than 0 and 3 as A-Z.
	 */
	final int ORDEN_AZ = 1;
	final int ORDEN_ZA = 3;

	/**
	 * Read again on every call, so a change made in muestraMenuOrden applies to the next sort
	 * without any other state.
	 */
	private int ordenActual() {
		//A-Z por omisión
		return requireContext().getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
				.getInt("sesiones_orden", ORDEN_AZ);
	}

	//menú para elegir el orden del listado
	private void muestraMenuOrden(View ancla){
		int[] opciones = {ORDEN_RECIENTES, ORDEN_AZ, ORDEN_ZA};
		int[] etiquetas = {R.string.cancion_orden_recientes, R.string.cancion_orden_az, R.string.cancion_orden_za};
		ItemMenu menu = new ItemMenu(getActivity());
		for (int i = 0; i < opciones.length; i++) {
			final int opcion = opciones[i];
			// The choice is stored before actualizaLista runs, because actualizaLista calls
			// ordenaLista, which reads the preference. The files are re-sorted in place and not
			// listed again.
			menu.addCheckableRes(etiquetas[i], ordenActual() == opcion, () -> {
				requireContext().getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
						.putInt("sesiones_orden", opcion).apply();
				actualizaLista();
			});
		}
		menu.show(ancla);
	}

	//menú de una sesión lanzado desde los tres puntos: rename / publicar video /
	//exportar / canción asociada / delete. Se mide antes de mostrarlo para decidir si se despliega hacia arriba
	private void muestraMenuOpciones(View vista, int indice){
		final View vistaVentana = android.view.LayoutInflater.from(getActivity()).inflate(R.layout.layout_menu_glass_sesiones, null);
		// Measuring with UNSPECIFIED gives the menu's natural height before it is shown, which the
		// up-or-down choice needs.
		vistaVentana.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int alto = vistaVentana.getMeasuredHeight();
		final int altoPantalla = getResources().getDisplayMetrics().heightPixels;
		int[] ubic = new int[2];
		vista.getLocationOnScreen(ubic);
		// Example: a row at y = 1800 with height 150 and a menu of 600 on a 2200 px screen gives
		// 2550 > 2200, so the menu opens upward.
		boolean abreArriba = (ubic[1] + alto + vista.getHeight()) > altoPantalla; // desplegar hacia arriba si no cabe abajo

		final PopupWindow ventanaMenu = new PopupWindow(vistaVentana, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		ventanaMenu.setElevation(10f);
		ventanaMenu.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		vistaVentana.findViewById(R.id.opcion_rename).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventanaMenu.dismiss();
				muestraRenombrar(indice);
			}
		});

		vistaVentana.findViewById(R.id.opcion_publicar_video).setOnClickListener(v -> {
			ventanaMenu.dismiss();
			// A new publisher is built on each click, with this fragment as its Mezclador, so it
			// can call mezcla, progresoMezcla and cancelaMezcla. Its callback stores the options
			// and then goes through the same song question as the audio exports.
			publicador = new VideoPublicador(getActivity(), this);
			publicador.muestraOpciones(nombresFicheros[indice], (aBateria, primeroBateria) -> {
				videoOpcionA = aBateria;
				videoOpcionB = primeroBateria;
				iniciaExportacion(indice, FORMATO_VIDEO);
			});
		});

		vistaVentana.findViewById(R.id.opcion_export_mp3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventanaMenu.dismiss();
				iniciaExportacion(indice,FORMATO_MP3);
			}
		});

		vistaVentana.findViewById(R.id.opcion_export_ogg).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventanaMenu.dismiss();
				iniciaExportacion(indice,FORMATO_OGG);
			}
		});

		vistaVentana.findViewById(R.id.opcion_export_wav).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventanaMenu.dismiss();
				iniciaExportacion(indice,FORMATO_WAV);
			}
		});

		vistaVentana.findViewById(R.id.opcion_export_midi).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventanaMenu.dismiss();
				// The MIDI export uses channel 9 notes, unlike the audio exports reached through
				// iniciaExportacion.
				String destinoMidi = arreglaMidi(nombresFicheros[indice], true);
				if (destinoMidi != null) {
					Toast.makeText(getActivity(), getString(R.string.exporting_midi_toast, nombresFicheros[indice]), Toast.LENGTH_SHORT).show();
					try { muestraDialogoExportar(destinoMidi, 2); }
					catch (IOException ex) { ex.printStackTrace(); }
				}
			}
		});

		//canción asociada: si la hay se puede quitar y, si su audio se ha perdido, volver a elegir.
		//Se mide otra vez para que el despliegue considere la altura real del menú con la sección
		CancionDeGrabacion asociada = CancionDeGrabacion.lee(getActivity(), nombresFicheros[indice]);
		if (asociada != null) {
			vistaVentana.findViewById(R.id.separador_cancion).setVisibility(View.VISIBLE);
			vistaVentana.findViewById(R.id.opcion_quitar_cancion).setVisibility(View.VISIBLE);
			vistaVentana.findViewById(R.id.opcion_quitar_cancion).setOnClickListener(v -> {
				ventanaMenu.dismiss();
				CancionDeGrabacion.quita(getActivity(), nombresFicheros[indice]);
				actualizaLista();
			});
			if (!asociada.existe(getActivity())) {
				vistaVentana.findViewById(R.id.opcion_elegir_cancion).setVisibility(View.VISIBLE);
				vistaVentana.findViewById(R.id.opcion_elegir_cancion).setOnClickListener(v -> {
					ventanaMenu.dismiss();
					lanzaSelectorCancion(indice);
				});
			}
			// The song items just made visible add height, so the menu is measured again before
			// the direction is chosen.
			vistaVentana.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			alto = vistaVentana.getMeasuredHeight();
			abreArriba = (ubic[1] + alto + vista.getHeight()) > altoPantalla;
		}

		vistaVentana.findViewById(R.id.opcion_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ventanaMenu.dismiss();
				confirmaBorrar(indice);
			}
		});

		if (abreArriba) {
			ventanaMenu.setAnimationStyle(R.style.Animation_Popup_UnrollUp);
			// showAsDropDown places the popup below the anchor, so shifting it up by the menu
			// height plus the row height puts it above the row. For example, a 600 px menu and a
			// 150 px row give -740.
			ventanaMenu.showAsDropDown(vista, 0, -(alto + vista.getHeight()) + 10);
		} else {
			ventanaMenu.setAnimationStyle(R.style.Animation_Popup_UnrollDown);
			ventanaMenu.showAsDropDown(vista, 0, -20);
		}
	}

	private void muestraRenombrar(int indice){
		androidx.appcompat.app.AlertDialog.Builder alerta = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
		alerta.setTitle(R.string.rename);
		alerta.setMessage(R.string.typenewname);
		final EditText campo = new EditText(getActivity());
		campo.setText(nombresFicheros[indice]);
		campo.setSelectAllOnFocus(true);
		campo.setGravity(android.view.Gravity.CENTER);
		InputFilter filtro = new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Each insertion is accepted only if every character is a letter, digit,
				// underscore or hyphen. Deletions arrive as an empty source and pass. Pasting "my
				// song" is rejected as a whole because of the space.
				if (source.equals("") || ((source.toString()).matches("[a-zA-Z0-9_-]+"))) return source;
				return "";
			}
		};
		campo.setFilters(new InputFilter[]{filtro});
		alerta.setView(campo);
		alerta.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String nuevoNombre = campo.getText().toString().trim();
				if (nuevoNombre.isEmpty()) return;

				File wd = getActivity().getFilesDir();
				File viejo = new File(wd, nombresFicheros[indice] + ".mid");
				File nuevo = new File(wd, nuevoNombre + ".mid");
				// Renames only when the old file exists and the new name is free. Otherwise
				// nothing changes and the list is rebuilt without a message. The song record
				// follows only after a successful rename.
				if (viejo.exists() && !nuevo.exists() && viejo.renameTo(nuevo))
					//la canción asociada se renombra con la sesión
					CancionDeGrabacion.renombra(getActivity(), nombresFicheros[indice], nuevoNombre);

				creaListaFicheros();
				actualizaLista();
			}
		});
		alerta.setNegativeButton(R.string.cancelButtonText, null);
		ConstantesYBancos.muestraDialogoGlass(alerta);
	}

	private void confirmaBorrar(int indice){
		if (getActivity() == null || getActivity().isFinishing()) return;
		androidx.appcompat.app.AlertDialog.Builder alerta = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
		alerta.setTitle(R.string.delete);
		alerta.setMessage(getString(R.string.confirm_delete_session, nombresFicheros[indice]));
		alerta.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int w) {
				// The toast depends on the file deletion, but the song record is removed either
				// way.
				if (getActivity().deleteFile(nombresFicheros[indice] + ".mid"))
					Toast.makeText(getActivity().getApplicationContext(), R.string.file_deleted, Toast.LENGTH_SHORT).show();
				CancionDeGrabacion.quita(getActivity(), nombresFicheros[indice]);
				creaListaFicheros();
				actualizaLista();
			}
		});
		alerta.setNegativeButton(R.string.no, null);
		ConstantesYBancos.muestraDialogoGlass(alerta);
	}

	void actualizaLista(){
		// Rebuilds every row from nombresFicheros on each call. ordenaLista sorts the array before
		// the rows are made, so each row's captured index matches its name.
		listado.removeAllViews();
		LayoutStyles.styleSection(listado);
		//icono de herramientas según el formato de pantalla; el grupo de herramientas solo con 2 o más sesiones
		if (iconoHerramientas != null) {
			LayoutStyles.styleToolIcon(iconoHerramientas, LayoutStyles.getColumnCount(requireContext()) == 2);
			View herramientas = getView() == null ? null : getView().findViewWithTag("herramientas");
			if (herramientas != null)
				herramientas.setVisibility(nombresFicheros != null && nombresFicheros.length >= 2
						? View.VISIBLE : View.GONE);
		}
		ordenaLista();

		//listado vacio
		if (nombresFicheros == null || nombresFicheros.length == 0){
			TextView vacio = new TextView(getActivity());
			vacio.setText(R.string.no_files);
			vacio.setTextColor(0xB3FFFFFF);
			vacio.setTextSize(16f);
			vacio.setGravity(android.view.Gravity.CENTER);
			int padding = dpAPixeles(32);
			vacio.setPadding(padding, padding * 2, padding, padding);
			listado.addView(vacio, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			return;
		}

		final int blanco = getResources().getColor(R.color.blanco);
		final int padH = dpAPixeles(16);
		final int padV = dpAPixeles(12);
		for (int i =0;i<nombresFicheros.length;i++)
		{
			//separador
			View separador = new View(getActivity());
			LinearLayout.LayoutParams paramsSep = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, dpAPixeles(1));
			separador.setLayoutParams(paramsSep);
			separador.setBackgroundColor(COLOR_SEPARADOR);
			((LinearLayout.LayoutParams)separador.getLayoutParams()).setMargins(padH, 0, padH, 0);
			listado.addView(separador);

			//fila
			LinearLayout fila = new LinearLayout(getActivity());
			fila.setOrientation(LinearLayout.HORIZONTAL);
			fila.setGravity(android.view.Gravity.CENTER_VERTICAL);
			fila.setPadding(padH, padV, padH, padV);
			TypedValue tipo = new TypedValue();
			// Resolves the theme's selectable background so the row shows the standard touch
			// ripple.
			getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, tipo, true);
			fila.setBackgroundResource(tipo.resourceId);

			TextView nombre = new TextView(getActivity());
			nombre.setText(nombresFicheros[i]);
			nombre.setTextColor(blanco);
			nombre.setTextSize(16f);
			nombre.setTypeface(ResourcesCompat.getFont(getActivity(), R.font.truenorg));
			//marquesina para nombres largos
			nombre.setSingleLine(true);
			nombre.setEllipsize(TextUtils.TruncateAt.MARQUEE);
			nombre.setMarqueeRepeatLimit(-1);
			// A marquee scrolls only for a single-line TextView that is selected, so these three
			// settings go together.
			nombre.setSelected(true);
			nombre.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
			fila.addView(nombre);

			//indicador de canción asociada: presente o perdida
			CancionDeGrabacion asociada = CancionDeGrabacion.lee(getActivity(), nombresFicheros[i]);
			if (asociada != null) {
				android.widget.ImageView icono = new android.widget.ImageView(getActivity());
				boolean presente = asociada.existe(getActivity());
				icono.setImageResource(presente
						? R.drawable.ic_cancion_asociada : R.drawable.ic_cancion_perdida);
				icono.setAlpha(presente ? 0.85f : 0.45f);
				// Uses the song name as the icon's accessibility description.
				icono.setContentDescription(asociada.nombre);
				LinearLayout.LayoutParams paramsNube = new LinearLayout.LayoutParams(
						dpAPixeles(20), dpAPixeles(20));
				paramsNube.setMarginEnd(dpAPixeles(8));
				icono.setLayoutParams(paramsNube);
				fila.addView(icono);
			}

			//tres puntos que abren el menú, con ripple circular (borderless)
			int tamBoton = dpAPixeles(36);
			android.widget.ImageView mas = new android.widget.ImageView(getActivity());
			mas.setImageResource(R.drawable.ic_more_vert);
			mas.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
			TypedValue tipoCirculo = new TypedValue();
			getActivity().getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, tipoCirculo, true);
			mas.setBackgroundResource(tipoCirculo.resourceId);
			mas.setLayoutParams(new LinearLayout.LayoutParams(tamBoton, tamBoton));
			fila.addView(mas);

			final int indice = i;
			//pulsar la fila devuelve la sesión seleccionada
			fila.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Selecting a row closes the screen and returns the session instead of opening
					// a menu.
					devuelveSeleccion(indice);
				}
			});
			mas.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					muestraMenuOpciones(v, indice);
				}
			});

			listado.addView(fila);
		}
		//separador final
		View separadorFinal = new View(getActivity());
		separadorFinal.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dpAPixeles(1)));
		separadorFinal.setBackgroundColor(COLOR_SEPARADOR);
		listado.addView(separadorFinal);
		// The rows are added first and then passed to toGrid, which arranges them as a grid.
		LayoutStyles.toGrid(listado);
		LayoutStyles.styleSection(listado);
	}

	//devuelve la sesión elegida a la actividad y la cierra
	private void devuelveSeleccion(int indice){
		// The result carries the file name with its .mid extension and the code 2311.
		// overridePendingTransition(0, 0) removes the closing animation.
		Intent intento = new Intent();
		intento.putExtra("nombre_archivo", nombresFicheros[indice] + ".mid");
		intento.putExtra("codigo", 2311);
		getActivity().setResult(Activity.RESULT_OK, intento);
		getActivity().finish();
		getActivity().overridePendingTransition(0, 0);
	}

	private void ordenaLista() {
		// Sorts nombresFicheros in place. It does nothing with fewer than two names or when the
		// fragment is detached.
		if (nombresFicheros == null || nombresFicheros.length < 2 || getActivity() == null) return;
		int orden = ordenActual();
		if (orden == ORDEN_RECIENTES) {
			//por fecha del .mid, la más reciente primero
			Map<String, Long> fechas = new HashMap<>();
			for (String nombre : nombresFicheros)
				fechas.put(nombre, getActivity().getFileStreamPath(nombre + ".mid").lastModified());
			Arrays.sort(nombresFicheros, (a, b) -> Long.compare(fechas.get(b), fechas.get(a)));
		} else if (orden == ORDEN_ZA)
			Arrays.sort(nombresFicheros, (a, b) -> b.compareToIgnoreCase(a));
		else Arrays.sort(nombresFicheros, String::compareToIgnoreCase); //A-Z por omisión
	}

	private int progresoEntero() {
		// Converts the 0-1 fraction to a percentage by truncation. For example, 0.457 gives 45.
		return (int) (progresoExportacion * 100f);
	}

	/**
	 * Frees the output mixer first, then the MIDI mixer and its sources, the soundfont and the
	 * sample streams. BASS_Stop and BASS_Free always run, so exportaAudio starts BASS again
	 * whenever BASS_IsStarted reports 0.
	 */
	private void liberaBass() {
		if (mezclaSalida != 0) {
			BASS.BASS_ChannelStop(mezclaSalida);
			BASS.BASS_StreamFree(mezclaSalida);
			mezclaSalida = 0;
		}
		if (mezclaMidi != 0) {
			BASS.BASS_StreamFree(mezclaMidi);
			mezclaMidi = 0;
		}
		if (streamMidi != 0) {
			BASS.BASS_ChannelStop(streamMidi);
			BASS.BASS_StreamFree(streamMidi);
			streamMidi = 0;
		}
		if (streamCancion != 0) {
			BASS.BASS_StreamFree(streamCancion);
			streamCancion = 0;
		}
		if (fuenteMidiId != 0) {
			BASSMIDI.BASS_MIDI_FontFree(fuenteMidiId);
			fuenteMidiId = 0;
		}
		for (int i = 0; i < streamsSonidos.length; i++) {
			if (streamsSonidos[i] != 0) {
				BASS.BASS_StreamFree(streamsSonidos[i]);
				streamsSonidos[i] = 0;
			}
		}
		BASS.BASS_Stop();
		BASS.BASS_Free();
	}

	/**
	 * One decode stream per MIDI note, 0-127, holding that note's custom sample. filtroMidi loads
	 * each one the first time the note plays.
	 */
	int[] streamsSonidos = new int[128];

	//abre el selector del sistema para volver a elegir el audio de la canción de una sesión
	private void lanzaSelectorCancion(int indice) {
		nombreElegido = nombresFicheros[indice];
		// Flags GestorAnuncios before the app hands control to the system picker. Code 4411 is the
		// one onActivityResult accepts.
		GestorAnuncios.get().setEligiendoArchivos(true);
		Intent intento = new Intent(Intent.ACTION_OPEN_DOCUMENT);
		intento.addCategory(Intent.CATEGORY_OPENABLE);
		intento.setType("audio/*");
		try {
			startActivityForResult(intento, 4411);
		} catch (Exception ex) {
			Toast.makeText(getActivity(), R.string.error_no_explorer, Toast.LENGTH_SHORT).show();
		}
	}

	//si la sesión tiene canción, pregunta si exportarla con ella; sin VIP solo las 2 primeras
	//exportaciones con canción son gratis
	void iniciaExportacion(int indice, int f) {
		// Without a song, or with its audio missing, the export goes ahead with the drums alone
		// and no question. Otherwise the user chooses between with-song and drums-only.
		CancionDeGrabacion cancion = CancionDeGrabacion.lee(getActivity(), nombresFicheros[indice]);
		if (cancion == null || !cancion.existe(getActivity())) { //sin canción, o perdida
			exportaSeleccion(indice, f, null);
			return;
		}

		SharedPreferences prefs = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
		boolean conTodo = MyApplication.conTodo(prefs);
		//gratis = las dos primeras exportaciones con cancion
		boolean quedanGratis = exportacionesGratisUsadas(prefs) < 2;

		androidx.appcompat.app.AlertDialog.Builder aviso = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
		aviso.setMessage((!conTodo && quedanGratis
				? getString(R.string.cancion_exportar_pregunta_gratis,
				2 - exportacionesGratisUsadas(prefs), 2)
				: getString(R.string.cancion_exportar_pregunta)) + "\n\n"
				+ getString(R.string.cancion_derechos));
		aviso.setPositiveButton(R.string.cancion_con, (dialogo, w) -> {
			if (conTodo || quedanGratis)
				exportaSeleccion(indice, f, cancion);
			else muestraAvisoPremium(indice, f); //ya se gastaron las gratis: se ofrece VIP
		});
		aviso.setNegativeButton(R.string.cancion_solo_bateria, (dialogo, w) -> exportaSeleccion(indice, f, null));
		ConstantesYBancos.muestraDialogoGlass(aviso);
	}

	//exportaciones con canción gratis ya usadas, contando también la bandera exportacion_con_cancion_gratis_usada
	static int exportacionesGratisUsadas(SharedPreferences prefs) {
		// Takes the larger of the counter and the boolean flag counted as 1. For example, flag
		// true with counter 0 gives 1, and counter 2 gives 2. The increment in exportaAudio stores
		// this value plus one, so the flag is never counted twice.
		return Math.max(prefs.getInt("exportaciones_con_cancion_gratis", 0),
				prefs.getBoolean("exportacion_con_cancion_gratis_usada", false) ? 1 : 0);
	}

	private void muestraAvisoPremium(int indice, int f) {
		androidx.appcompat.app.AlertDialog.Builder aviso = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
		aviso.setMessage(R.string.cancion_exportar_premium);
		// Returns pedir_vip to the hosting activity and closes this screen. The export does not
		// continue here.
		aviso.setPositiveButton(R.string.unlock, (dialogo, w) -> {
			Intent gracias = new Intent();
			gracias.putExtra("pedir_vip", true);
			getActivity().setResult(Activity.RESULT_OK, gracias);
			getActivity().finish();
			getActivity().overridePendingTransition(0, 0);
		});
		aviso.setNegativeButton(R.string.cancion_solo_bateria, (dialogo, w) -> exportaSeleccion(indice, f, null));
		ConstantesYBancos.muestraDialogoGlass(aviso);
	}

	//exporta la sesión, con la canción si se pasa; el vídeo lo genera el publicador
	private void exportaSeleccion(int indice, int f, CancionDeGrabacion cancion) {
		// Stored before the MIDI is prepared. The export task consumes it later, on its worker
		// thread.
		cancionPendiente = cancion;
		String destinoMidi = arreglaMidi(nombresFicheros[indice], false);
		if (destinoMidi != null) {
			if (f == FORMATO_VIDEO) {
				// The video path needs the publisher created from the menu. The publisher then
				// calls back into mezcla for the audio.
				if (publicador != null)
					publicador.genera(nombresFicheros[indice], videoOpcionA, videoOpcionB, destinoMidi);
			} else exportaTrasPermiso(destinoMidi, f);
		}
	}

	//pide el permiso de escritura si hace falta y exporta
	void exportaTrasPermiso(String destinoMidi, int f) {
		// When ConstantesYBancos.versionMayor33() is true, no write permission is requested.
		// Without the permission, the method only asks for it and returns, so the export does not
		// run in that call.
		if (ConstantesYBancos.versionMayor33()) exportaAudio(destinoMidi, f);
		else if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				androidx.appcompat.app.AlertDialog.Builder opciones = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
				opciones.setMessage((getResources().getString(R.string.permiso_exportar)));
				opciones.setPositiveButton((getResources().getString(R.string.yes)), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (f == 0)
							ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, codigoPermisoMp3);
						else ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, codigoPermisoOtro);
					}
				});
				opciones.setNegativeButton((getResources().getString(R.string.no)), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				ConstantesYBancos.muestraDialogoGlass(opciones);
			} else if (f == 0)
				ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, codigoPermisoMp3);
			else
				ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, codigoPermisoOtro);
		} else exportaAudio(destinoMidi, f);
	}

	/**
	 * Returns the document's DISPLAY_NAME from the first row. It returns an empty string when the
	 * cursor is null, has no rows or the query throws.
	 */
	private static String nombreDeUri(Context cx, Uri uri) {
		try (Cursor c = cx.getContentResolver().query(uri,
				new String[]{android.provider.OpenableColumns.DISPLAY_NAME}, null, null, null)) {
			if (c != null && c.moveToFirst()) return c.getString(0);
		} catch (Exception ex) {
			//sin nombre: cadena vacía
		}
		return "";
	}

	//comprueba el permiso de escritura y, si falta, lo pide y devuelve falso
	boolean compruebaPermiso(){

		// This also returns false when it only shows the explanation dialog, so the caller stops
		// and the user repeats the action after granting.
		if (ConstantesYBancos.versionMayor33()) return true;

		if (ContextCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				androidx.appcompat.app.AlertDialog.Builder mensaje=new androidx.appcompat.app.AlertDialog.Builder(getActivity());
				mensaje.setMessage((getResources().getString(R.string.permiso_exportar)));
				mensaje.setPositiveButton((getResources().getString(R.string.yes)), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, codigoPermisoGeneral);
					}
				});
				mensaje.setNegativeButton((getResources().getString(R.string.no)), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
				ConstantesYBancos.muestraDialogoGlass(mensaje);
			}
			else ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, codigoPermisoGeneral);
			return false;
		}
		else return true;
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

		// Without the permission, no items are added. The ids 1-4 below are the ones
		// onContextItemSelected maps to formats.
		if (compruebaPermiso()==false) return;

		menu.setHeaderTitle(getResources().getString(R.string.select_format_audio));
		menu.add(0, 1, 1, "MP3");
		menu.add(0, 2, 2, "OGG");
		menu.add(0, 3, 3, "MIDI");
		menu.add(0, 4, 4, "WAV");
	}

	@Override
	public void onPause() {
		//guarda la posicion del scroll y libera BASS fuera del hilo de interfaz
		if (listaScroll != null && getActivity() != null)
			getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
					.putInt("scrollPantallaSesiones", listaScroll.paraGuardar()).apply();
		// liberaBass runs on the app's task runner, not the UI thread.
		app.ejecutaTask(new Runnable() {
			@Override
			public void run() {
				liberaBass();
			}
		});
		super.onPause();
	}

	public static String[] ordenaFicheros( String[] files) {
		// Sorts the given array in place by String.compareTo, so the order is case-sensitive: "b",
		// "A", "a" becomes "A", "a", "b". A null array is returned as it is.
		if (files != null) Arrays.sort(files, new Comparator<String>() {
			public int compare(String a, String b) {
				return a.compareTo(b);
			}
		});
		return files;
	}

	public void muestraDialogoExportar(String audioPath, int f) throws IOException {

		setCancelado(false);
		if (f == 0) audioPath=Environment.getExternalStorageDirectory() + "/Download/" + audioPath + ".mp3";
		else if (f == 1) audioPath=Environment.getExternalStorageDirectory() + "/Download/" + audioPath + ".ogg";
		else if (f != 3) { //envío midi: se copia a Download
			FileChannel source = new FileInputStream(getActivity().getFilesDir() + "/" + audioPath).getChannel();
			FileChannel destination = new FileOutputStream(Environment.getExternalStorageDirectory() + "/Download/" + audioPath.replace("_tmp", "")).getChannel();
			try {
				source.transferTo(0, source.size(), destination);
			}
			catch (IOException e) {
				e.printStackTrace();
			}
			finally {
				if(source != null) source.close();
				if(destination != null) destination.close();
			}
			getActivity().deleteFile(audioPath);
			audioPath = Environment.getExternalStorageDirectory() + "/Download/" + audioPath.replace("_tmp", "");
		}
		else if (f == 3) { //wav
			audioPath = Environment.getExternalStorageDirectory() + "/Download/" + audioPath + ".wav";
		}
		PonTiempoUltimoAnuncio();
		String rutaFinal = audioPath;
		// The question is shown 150 ms later from a Timer thread. The activity and attachment are
		// checked first, and the dialog is then built on the UI thread.
		new Timer().schedule(new TimerTask(){
			@Override
			public void run() {
				Activity actividad = getActivity();
				if (actividad == null || actividad.isFinishing() || actividad.isDestroyed() || !isAdded()) return;
				actividad.runOnUiThread(new Runnable() {
					public void run() {
						androidx.appcompat.app.AlertDialog.Builder opciones = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
						opciones.setMessage(getResources().getString(R.string.location_message) + new File(rutaFinal).getName() + "\n\n" + getResources().getString(R.string.share_mp3_ask));
						opciones.setPositiveButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								File sharedFile = new File(rutaFinal);
								// The authority must match the FileProvider declared for the app,
								// or getUriForFile throws.
								Uri contentUri = FileProvider.getUriForFile(getActivity(), "brirora.drumsolohd.rock.provider", sharedFile);
								Intent shareIntent = new Intent(Intent.ACTION_SEND);

								if (f == 0) shareIntent.setType("audio/mp3");
								else if (f == 1) shareIntent.setType("audio/ogg");
								else if (f == 3) shareIntent.setType("audio/wav");
								else shareIntent.setType("audio/mid");
								shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
								GestorAnuncios.get().setEligiendoArchivos(true);
								startActivity(Intent.createChooser(shareIntent, getString(R.string.share_mp3)));

							}
						});
						opciones.setNegativeButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						if (!getActivity().isFinishing()) ConstantesYBancos.muestraDialogoGlass(opciones);

					}
				});
			}
		}, 150);
	}
/******************************EXPORTACION********************************************** */

	public void PonTiempoUltimoAnuncio() {
		GestorAnuncios.get().reloj().PonTiempoUltimoAnuncio();
	}

	/**
	 * Written from the UI (cancel button, cancelaMezcla) and read by the export loop on another
	 * thread.
	 */
	volatile boolean cancelado=false;
	/**
	 * BASSMIDI calls this for each event while streamMidi is decoded. Returning false drops the
	 * event, and returning true lets it play, including any changes made to it here.
	 */
	BASSMIDI.MIDIFILTERPROC filtroMidi = new BASSMIDI.MIDIFILTERPROC() {
		@Override
		public boolean MIDIFILTERPROC(int streamHandle, int track, BASSMIDI.BASS_MIDI_EVENT event, boolean seeking,
									  Object user) {
			if (streamHandle == streamMidi && event.event == 71)
			{
				//evento 71 con valor >= 64: se quita el sonido propio de la nota y la nota se para en seco (velocidad 255)
				if (BASS.Utils.HIBYTE(event.param) < 64)
					return false;
				int note = BASS.Utils.LOBYTE(event.param);
				// Guards the array index, because the note comes from a byte of the event
				// parameter.
				if (note >= 0 && note < streamsSonidos.length && streamsSonidos[note] != 0)
					BASSmix.BASS_Mixer_ChannelRemove(streamsSonidos[note]);
				event.event = BASSMIDI.MIDI_EVENT_NOTE;
				event.param = BASS.Utils.MAKEWORD(note, 255);
				return true;
			}
			else if (streamHandle == streamMidi && event.event == BASSMIDI.MIDI_EVENT_NOTE) {
				// For a note event, the low byte of param is the key and the high byte is the
				// velocity.
				int note = BASS.Utils.LOBYTE(event.param);
				int vel = BASS.Utils.HIBYTE(event.param);

				if (vel == 0) return true; //los NoteOff pasan tal cual

				String filePathCustom  = new ClaseSonidosCustom(getActivity()).dameRutaSonidoExterno(note, true);
				if(filePathCustom.compareTo("") == 0) return true; //sin sonido propio: la nota suena con la fuente midi
				else //con sonido propio: se descarta la nota original y suena nuestro sample
				{
					String debuggString="CUSTOM | Nota: "+note+" | Vel: "+vel;
					// Each note's sample is loaded once and reused by later hits of the same note.
					if(streamsSonidos[note]==0) {//el sonido no está cargado, lo cargo
						streamsSonidos[note] = BASS.BASS_StreamCreateFile(filePathCustom,0,0,BASS.BASS_STREAM_DECODE | BASS.BASS_STREAM_PRESCAN);
						debuggString = debuggString +" | LOADED NEW: "+streamsSonidos[note];
					}
					if (streamsSonidos[note]!=0) {
						//con el sample ya cargado, le ajustamos el volumen y lo enchufamos en su momento
						float volumen = new ClaseVolumen(getActivity()).dameVolumenInstrumento(note,true)*ConstantesYBancos.volumenGlobalToques*(vel/127f);
						BASS.BASS_ChannelSetAttribute(streamsSonidos[note],BASS.BASS_ATTRIB_VOL,volumen);
						debuggString = debuggString + " | Vol: " + String.format("%.2f", volumen);

						// event.pos counts bytes of streamMidi, so it is converted through seconds
						// into mezclaMidi bytes to place the sample at the same moment in the
						// mixer.
						double tiempoNota = BASS.BASS_ChannelBytes2Seconds(streamMidi,event.pos);
						long correctedBytes = BASS.BASS_ChannelSeconds2Bytes(mezclaMidi, tiempoNota);

						// Detaching and rewinding lets the same sample restart at the new hit. A
						// previous hit of this note that is still sounding is cut off.
						BASSmix.BASS_Mixer_ChannelRemove(streamsSonidos[note]);
						BASS.BASS_ChannelSetPosition(streamsSonidos[note], 0, BASS.BASS_POS_BYTE);//lo rebobino antes de ponerle un nuevo padre

						boolean add = BASSmix.BASS_Mixer_StreamAddChannelEx(mezclaMidi, streamsSonidos[note], 8392704, correctedBytes,0);

						debuggString = debuggString + (add?" | en "+String.format("%.3f",tiempoNota)+" s" : " | ERR Add: "+BASS.BASS_ErrorGetCode());
					}

					else debuggString = debuggString + " | ERR: Could not load file";

					ConstantesYBancos.Logg(debuggString);
					// The original note is dropped, so the soundfont does not play it on top of
					// the sample.
					return false;

				}

			}
			return true;
		}
	};


	public void cargaFuenteCodificacion(){
		// The soundfont is the preset stored under pack_guardado_bateria. Any font from a previous
		// export is freed first. If FontInit fails, no font is attached to streamMidi.
		SharedPreferences ajustes = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
		int guardado = ajustes.getInt("pack_guardado_bateria",0);

		String nFuentes [] = new String [1];
		nFuentes[0]= ConstantesYBancos.dameNombrePresetPorNumero(guardado);

		if (fuenteMidiId!=0)BASSMIDI.BASS_MIDI_FontFree(fuenteMidiId);
		fuenteMidiId=0;
		BASS.Asset asset=new BASS.Asset(this.getActivity().getAssets(), nFuentes[0]);
		fuenteMidiId=BASSMIDI.BASS_MIDI_FontInit(asset,0);
		fuentesMidi=new BASSMIDI.BASS_MIDI_FONTEX[1];
		if (fuenteMidiId!=0)
		{
			BASSMIDI.BASS_MIDI_FontLoad(fuenteMidiId, -1, -1);
			fuentesMidi[0] = new BASSMIDI.BASS_MIDI_FONTEX();
			fuentesMidi[0].font = fuenteMidiId;
			fuentesMidi[0].spreset = -1;
			fuentesMidi[0].sbank = -1;
			fuentesMidi[0].dbank = 0;
			fuentesMidi[0].dpreset = 0;
			fuentesMidi[0].dbanklsb = 0;

			// Must run after streamMidi exists, because this call attaches the font to that
			// stream.
			BASSMIDI.BASS_MIDI_StreamSetFonts(streamMidi,fuentesMidi,16777217); //una fuente, en formato FONTEX
		}
	}

	@Override
	public void cancelaMezcla() {
		setCancelado(true);
	}

	//añade la canción a la mezcla final desde su desfase, con fundido hasta 0 en los 2 s que siguen al fin del midi
	private void mezclaCancion(CancionDeGrabacion cancion) {
		int stream = cancion.creaStream(getActivity(), BASS.BASS_STREAM_DECODE | BASS.BASS_STREAM_PRESCAN);
		// Stored even when creation fails, so liberaBass sees 0 and skips it.
		streamCancion = stream;
		if (stream == 0) {
			ConstantesYBancos.Logg("exportacion: no se pudo abrir la cancion, error " + BASS.BASS_ErrorGetCode());
			return;
		}
		// Starts the song desfase seconds into its audio.
		BASS.BASS_ChannelSetPosition(stream, BASS.BASS_ChannelSeconds2Bytes(stream, cancion.desfase), BASS.BASS_POS_BYTE);
		float volCancion = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE).getFloat("volumeMusica", 1f);
		// The music volume preference is scaled by 0.8. For example, 1.0 gives 0.8.
		BASS.BASS_ChannelSetAttribute(streamCancion, BASS.BASS_ATTRIB_VOL, volCancion * 0.8f);
		BASSmix.BASS_MIXER_NODE[] cut = new BASSmix.BASS_MIXER_NODE[2];
		double finMidi = BASS.BASS_ChannelBytes2Seconds(streamMidi, BASS.BASS_ChannelGetLength(streamMidi, BASS.BASS_POS_BYTE));
		// Example: a 90 s MIDI keeps the song at full level until 90 s, fades it to 0 by 92 s, and
		// the channel ends at 92 s.
		double finCancion = finMidi + 2.0;
		BASSmix.BASS_Mixer_StreamAddChannelEx(mezclaSalida, streamCancion, 8388608, 0,
				BASS.BASS_ChannelSeconds2Bytes(mezclaSalida, finCancion));
		cut[0] = new BASSmix.BASS_MIXER_NODE(BASS.BASS_ChannelSeconds2Bytes(mezclaSalida, finMidi), 1f);
		cut[1] = new BASSmix.BASS_MIXER_NODE(BASS.BASS_ChannelSeconds2Bytes(mezclaSalida, finCancion), 0f);
		BASSmix.BASS_Mixer_ChannelSetEnvelope(streamCancion, BASSmix.BASS_MIXER_ENV_VOL, cut, 2);
	}

	//mezcla y exporta un midi a mp3/ogg/wav, en Download o en el destino pedido desde mezcla()
	private void exportaAudio( String audioPath,int f) {
		//nombre de la sesión sin _tmp ni .mid
		final String base = audioPath.replace("_tmp", "").replace(".mid", "");
		final String destino = ficheroExterno;
		ficheroExterno = null;
		if (BASS.BASS_IsStarted() == 0)
		{
			// Device 0 is BASS's no-sound device, enough here because every stream is decoded and
			// nothing is played. On failure, an external caller gets the error flag and a user
			// export gets a toast.
			if (!BASS.BASS_Init(0, 44100,0)) {
				if (destino != null) {
					errorExportacion = true; // lo lee progresoMezcla()
					return;
				}
				Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
				return;
			}
			if (!BASS.BASS_Start()) {
				if (destino != null) {
					errorExportacion = true;
					return;
				}
				Toast.makeText(getActivity().getApplicationContext(), "Error", Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The progress dialog is only for exports to Download. An external caller polls
		// progresoMezcla instead.
		if (destino == null) muestraProgreso();
		final boolean externo = destino != null;

		app.ejecutaTask(new Runnable() {
			@Override
			public void run() {

				// Each pass pulls 2048 bytes. They are not used here: pulling data from
				// mezclaSalida is what feeds the encoder attached to it.
				final ByteBuffer buffer = ByteBuffer.allocateDirect(2048);
				String sourceMidi = getActivity().getFilesDir() + "/" + audioPath;

				streamMidi = BASSMIDI.BASS_MIDI_StreamCreateFile(sourceMidi, 0, 0, BASS.BASS_STREAM_DECODE, 0);
				BASSMIDI.BASS_MIDI_StreamSetFilter(streamMidi, false, filtroMidi, null);
				cargaFuenteCodificacion();//tras crear el stream, que es el que recibe la fuente
				int fxMidi = BASS.BASS_ChannelSetFX(streamMidi, BASS.BASS_FX_VOLUME, 0);
				BASS.BASS_FX_VOLUME_PARAM fxv = new BASS.BASS_FX_VOLUME_PARAM();
				// Scales the MIDI stream by the global recording volume. fTime 0 applies it at
				// once.
				fxv.fTarget = ConstantesYBancos.volumenGlobalGrabacion;
				fxv.fTime = 0;
				BASS.BASS_FXSetParameters(fxMidi, fxv);

				// Both mixers decode at 48000 Hz stereo and end when their sources end, which is
				// what makes GetData report the end and finish the loop.
				mezclaMidi = BASSmix.BASS_Mixer_StreamCreate(48000, 2, BASS.BASS_STREAM_DECODE | BASSmix.BASS_MIXER_END);
				BASS.BASS_ChannelSetAttribute(mezclaMidi, 86017, 2f);
				BASSmix.BASS_Mixer_StreamAddChannel(mezclaMidi, streamMidi, 8388608); //el origen MIDI en el mezclador

				mezclaSalida = BASSmix.BASS_Mixer_StreamCreate(48000, 2, BASS.BASS_STREAM_DECODE | BASSmix.BASS_MIXER_END);
				BASSmix.BASS_Mixer_StreamAddChannel(mezclaSalida, mezclaMidi, 8388608); //el mezclador del midi en el de salida, que es el que se codifica

				// The song is read into a local and the field cleared before mixing, so a later
				// export does not reuse it.
				CancionDeGrabacion cancion = cancionPendiente;
				cancionPendiente = null;
				if (cancion != null) mezclaCancion(cancion);

				// The effects go on mezclaMidi, so a song added straight to mezclaSalida is not
				// processed by them.
				Efectos ajustaFx = new Efectos(mezclaMidi, getActivity());
				ajustaFx.ponTodosEfectos();

				int encode = 0;
				if (f == 0)
					encode = BASSenc_MP3.BASS_Encode_MP3_StartFile(mezclaSalida, null, 0,
							externo ? destino : Environment.getExternalStorageDirectory() + "/Download/" + base + ".mp3");
				else if (f == 1)
					encode = BASSenc_OGG.BASS_Encode_OGG_StartFile(mezclaSalida, null, 0,
							externo ? destino : Environment.getExternalStorageDirectory() + "/Download/" + base + ".ogg");
				else if (f == 3) {
					encode = BASSenc.BASS_Encode_Start(mezclaSalida, externo ? destino : Environment.getExternalStorageDirectory() + "/Download/" + base + ".wav", BASSenc.BASS_ENCODE_PCM, null, null);
				}
				// Formats with no encoder branch here leave encode at 0. Only an external caller
				// is told of it, through the error flag.
				if (encode == 0 && externo) errorExportacion = true; //lo lee progresoMezcla()

				// Used as the progress denominator. Example: position 2,400,000 of 9,600,000 bytes
				// gives 0.25, shown as 25.
				long duracionModificada = BASS.BASS_ChannelGetLength(mezclaSalida, BASS.BASS_POS_BYTE);
				if (duracionModificada <= 0) //sin longitud en la mezcla: se toma la del midi
				{
					duracionModificada = BASS.BASS_ChannelSeconds2Bytes(mezclaSalida, BASS.BASS_ChannelBytes2Seconds(streamMidi, BASS.BASS_ChannelGetLength(streamMidi, BASS.BASS_POS_BYTE)));
				}

				while (estaCancelado() == false) { //hasta que se acabe la mezcla o se cancele
					int streamLength = BASS.BASS_ChannelGetData(mezclaSalida, buffer, 2048);
					long posOk = BASS.BASS_ChannelGetPosition(mezclaSalida, BASS.BASS_POS_BYTE);
					float tmp1 = 1f * posOk * 1f;
					float tmp2 = 1f * duracionModificada;
					float progreso = tmp1 / tmp2;
					setProgreso(progreso);
					// A negative count means the mix has ended. A free export with the song is
					// counted only here, so a cancelled export does not use one.
					if (streamLength < 0) {
						if (cancion != null) {
							SharedPreferences prefs = getActivity().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
							if (!MyApplication.conTodo(prefs))
								prefs.edit().putInt("exportaciones_con_cancion_gratis",
										exportacionesGratisUsadas(prefs) + 1).apply();
						}
						getActivity().deleteFile(audioPath);
						BASSenc.BASS_Encode_Stop(mezclaSalida);
						ajustaFx.quitaTodosEfectos();
						liberaBass();
						// Setting 1 lets the polling thread reach 100 and close the dialog, and
						// makes progresoMezcla report 100.
						setProgreso(1f);
						if (!externo) {
							try {
								muestraDialogoExportar(base, f);
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
						return;
					}
				}
				//cancelado: se borra lo escrito
				setCancelado(false);
				ajustaFx.quitaTodosEfectos();
				BASSenc.BASS_Encode_Stop(mezclaSalida);
				liberaBass();
				// Without a progress dialog the value goes back to 0. With one, it is set to 1 so
				// the dialog's polling thread ends and resets it.
				setProgreso(externo ? 0 : 1f);
				try {
					File parcial = new File(externo ? destino : Environment.getExternalStorageDirectory() + "/Download/" + base
							+ (f == FORMATO_MP3 ? ".mp3" : f == FORMATO_OGG ? ".ogg" : ".wav"));
					parcial.getAbsoluteFile().delete();
					getActivity().deleteFile(audioPath);
				}
				catch(Exception exception){
				}
			}
		});
	}

	public void muestraProgreso() {
		// The dialog cannot be dismissed by tapping outside it. Its cancel button only sets the
		// flag that the export loop checks.
		View view = getLayoutInflater().inflate(R.layout.layout_progreso_glass, null);
		barraProgreso = view.findViewById(R.id.barraProgresoHorizontal);
		androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.mytheme);
		builder.setView(view);
		builder.setCancelable(false);
		builder.setNegativeButton(getString(R.string.cancelButtonText), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				setCancelado(true);
			}
		});
		dialogoProgreso = ConstantesYBancos.muestraDialogoGlass(builder);
		Thread hilo = new Thread(new Runnable() {

			@Override
			public void run() {
				// Every 100 ms the fraction is copied into progreso and posted to the bar. The
				// export sets 1 both when it finishes and when it is cancelled, so the loop ends
				// either way.
				while(progreso < 100){
					progreso = progresoEntero();

					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

					// Actualiza la barra con el avance
					manejadorUi.post(new Runnable() {
						@Override
						public void run() {
							if (barraProgreso != null) barraProgreso.setProgress(progreso);
						}
					});
				}

				if (progreso>=100) {
					// Cierre del dialogo
					manejadorUi.post(new Runnable() {
						@Override
						public void run() {
							Activity actividad = getActivity();
							if (actividad != null && !actividad.isFinishing() && !actividad.isDestroyed()
									&& dialogoProgreso != null && dialogoProgreso.isShowing())
								dialogoProgreso.dismiss();
						}
					});
					// Both the fraction and the integer go back to 0 so the next export starts
					// from an empty bar.
					setProgreso(0f);
					progreso=0;
				}
			} });
		hilo.start();
	}

	/**
	 * Written by the export thread and read by the polling thread and by progresoMezcla.
	 */
	float progresoExportacion = 0f; // 0-1

	private void setProgreso(float prog) {
		progresoExportacion = prog;
	}

	@Override
	public int progresoMezcla() {
		// Returns -1 once an error has been flagged. Otherwise it returns the percentage capped at
		// 100, so a position slightly past the length (1.02) shows 100.
		return errorExportacion ? -1 : Math.min(100, progresoEntero());
	}

	@Override
	public void mezcla(String nombre, File destino) {
		// Clears any earlier error, progress and cancellation before starting. The destination is
		// passed through ficheroExterno, which exportaAudio reads and clears. nombre is resolved
		// against the files directory, like the file name arreglaMidi returns.
		errorExportacion = false;
		setProgreso(0);
		setCancelado(false);
		ficheroExterno = destino.getAbsolutePath();
		exportaAudio(nombre, FORMATO_WAV); //siempre en wav
	}

	boolean estaCancelado() {
		return cancelado;
	}

	void setCancelado(boolean estaCancelado) {
		cancelado = estaCancelado;
	}

}
