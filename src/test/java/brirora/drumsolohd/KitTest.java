/*
 * Drives the main drum activity and the two screens it launches, the kit editor and the instrument
 * picker. Each screen is built with a Robolectric controller from the intent the main screen
 * started, and its results are handed back by hand. abreEditor and abreSelector pause the main
 * activity and open the other screen. vuelve and vuelveDelSelector destroy that screen, deliver
 * any result, resume the main activity and let it settle with espera. Changes made in the editor
 * or picker are checked through stored preferences and through pad positions, sizes, images,
 * sounds and window coordinates. The helpers send raw MotionEvents and search the decor tree for
 * views by id.
 */
package brirora.drumsolohd;

import static brirora.drumsolohd.PantallaPrincipal.escribeWav;
import static brirora.drumsolohd.PantallaPrincipal.golpea;
import static brirora.drumsolohd.PantallaPrincipal.preferencias;
import static brirora.drumsolohd.PantallaPrincipal.espera;
import static brirora.drumsolohd.PantallaPrincipal.toca;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.squareup.picasso.PicassoProvider;
import com.un4seen.bass.BASS;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.rock.R;
import brirora.lib.selectorinstrumento.PantallaSelectorInstrumento;
import brirora.lib.showcase.MaterialShowcaseView;

/** The kit editor (MoverInstrumentos) opened from the main screen, and what the main screen shows after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class KitTest {

    /**
     * The controller and its activity are kept so the helpers can pause and resume the main screen
     * around the other screens.
     */
    ActivityController<LivedrumsActivity> principal;
    LivedrumsActivity main;

    @Before
    public void pantallaPrincipal() throws Exception {
        // Registers Picasso's provider under this app's authority, so Picasso has a context to
        // load images with.
        Robolectric.setupContentProvider(PicassoProvider.class, "brirora.drumsolohd.rock.com.squareup.picasso");
        principal = Robolectric.buildActivity(LivedrumsActivity.class).setup();
        main = principal.get();
        espera(main);
    }

    @Test
    public void aPadDraggedAndResizedInTheEditorStandsThereOnTheMainScreen() throws Exception {
        // Pad 1's width before editing, kept for the 1.5 times check at the end.
        int ancho = main.pads[1].getLayoutParams().width;
        ActivityController<MoverInstrumentos> c = abreEditor();
        MoverInstrumentos editor = c.get();
        // An unpaid user has the banner strip, as high as the main screen says.
        assertEquals(editor.getIntent().getIntExtra("pixelsBanner", 0), editor.barraSup.getLayoutParams().height);
        assertTrue(editor.barraSup.getLayoutParams().height > 0);

        ImageView pad = editor.instrumentViews[1];
        // Where the pad should end up: its current place plus the 50 by 30 drag made below.
        float x = pad.getX() + 50, y = pad.getY() + 30;
        // Closed with back, the zoom leaves the pads free to move.
        arrastra(pad, 0, 0);
        editor.leftButtonsButton.performClick();
        ShadowDialog.getLatestDialog().cancel();
        ShadowLooper.idleMainLooper();
        arrastra(pad, 50, 30);
        editor.leftButtonsButton.performClick();
        android.app.AlertDialog zoom = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        SeekBar barra = zoom.findViewById(R.id.seekbar);
        // Progress 75 with a release and OK is expected to make the pad 1.5 times its width.
        barra.setProgress(75);
        shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
        zoom.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        vuelve(c);

        // Back on the main screen, the margins hold the dragged place truncated to int, and the
        // width holds the zoomed size.
        RelativeLayout.LayoutParams sitio = (RelativeLayout.LayoutParams) main.pads[1].getLayoutParams();
        assertEquals((int) x, sitio.leftMargin);
        // The main screen's pads start at the window's top, the editor's below its banner strip.
        assertEquals((int) y + editor.barraSup.getLayoutParams().height, sitio.topMargin);
        assertEquals((int) (ancho * 1.5f), sitio.width);
    }

    @Test
    public void leftHandedMirrorsTheKitAndResetPutsAMovedPadBack() throws Exception {
        // The test takes 92.5 % of the display width as the span that mirroring uses. For example,
        // on a 1000 px display a 100 px pad at margin 200 goes to 925 - 100 - 200 = 625.
        int ancho = (int) (main.getWindowManager().getDefaultDisplay().getWidth() * 0.925);
        int diestro = margen(2);
        // Toggles left-handed mode and lets the layout update.
        main.findViewById(R.id.btnZurdo).performClick();
        ShadowLooper.idleMainLooper();
        int zurdo = margen(2);
        assertEquals(ancho - main.pads[2].getLayoutParams().width - diestro, zurdo, 1);

        ActivityController<MoverInstrumentos> c = abreEditor();
        // Dragging the snare in the editor marks it as moved under the left-handed key.
        arrastra(c.get().instrumentViews[2], 40, 0);
        assertTrue(preferencias().getBoolean("movido02snareZurdo", false));
        // Reset opens a list, and its first entry must clear that mark.
        c.get().resetButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertFalse(preferencias().getBoolean("movido02snareZurdo", true));
        vuelve(c);
        // After the reset the pad is back at the mirrored place it had before the drag.
        assertEquals(zurdo, margen(2));
    }

    @Test
    public void anOwnImageAndAnOwnSoundFromTheFileBrowserShowAndPlay() throws Exception {
        // A 20 px green PNG and a one-second silent WAV at 8000 Hz mono are written to app storage
        // for the browser to return.
        File png = new File(main.getFilesDir(), "propia.png");
        Bitmap verde = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        verde.eraseColor(Color.GREEN);
        try (FileOutputStream salida = new FileOutputStream(png)) {
            verde.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        File wav = new File(main.getFilesDir(), "propio.wav");
        escribeWav(wav, new short[8000], 8000, 1);

        ActivityController<MoverInstrumentos> c = abreEditor();
        MoverInstrumentos editor = c.get();
        // A zero drag touches pad 1 first. Each clear button then opens a dialog whose first entry
        // leads to the file browser, which returns the image and then the sound.
        arrastra(editor.instrumentViews[1], 0, 0);
        editor.clearImageButton.performClick();
        eligeFichero(editor, 1, png);
        editor.clearSoundButton.performClick();
        eligeFichero(editor, 101, wav);
        vuelve(c);

        // The pad is polled with sleeps and looper idles, up to 200 times, until its drawable is a
        // bitmap that is green at (5, 5).
        for (int i = 0; i < 200 && !(main.pads[1].getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) main.pads[1].getDrawable()).getBitmap().getPixel(5, 5) == Color.GREEN); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertEquals(Color.GREEN, ((BitmapDrawable) main.pads[1].getDrawable()).getBitmap().getPixel(5, 5));
        toca(main.pads[1], 0.5f, 0.5f);
        // 1 is BASS_ACTIVE_PLAYING, so the pad's own sound stream must be playing after the touch.
        assertEquals(1, BASS.BASS_ChannelIsActive(main.claseMidi.streamsExternos[1]));
    }

    @Test
    public void aSavedLayoutLoadsBackAfterAChangeAndCanBeDeleted() throws Exception {
        ActivityController<MoverInstrumentos> c = abreEditor();
        MoverInstrumentos editor = c.get();
        // Drags pad 3 and reads the X and Y the editor stored for it.
        arrastra(editor.instrumentViews[3], 20, 20);
        float guardada = preferencias().getFloat("posicionX03snareDiestro", 0), guardadaY = preferencias().getFloat("posicionY03snareDiestro", 0);
        // Saves from the menu and confirms, which must leave the layout as the editor's only
        // private file.
        menuDeLayouts(editor, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        String[] guardados = editor.fileList();
        assertEquals(1, guardados.length);

        // A second drag changes the stored X, so the load below can be seen to undo it.
        arrastra(editor.instrumentViews[3], 60, 0);
        assertNotEquals(guardada, preferencias().getFloat("posicionX03snareDiestro", 0), 0f);
        // Loading the first saved layout must put the stored X back.
        menuDeLayouts(editor, 1);
        eligeEnLista(0);
        assertEquals(guardada, preferencias().getFloat("posicionX03snareDiestro", 0), 0f);
        // The editor shows the pad where the loaded layout puts it, not where it was dragged.
        assertEquals(guardada, editor.instrumentViews[3].getX(), 1f);
        assertEquals(guardadaY, editor.instrumentViews[3].getY(), 1f);

        // Deleting the first layout must leave no private files.
        menuDeLayouts(editor, 2);
        eligeEnLista(0);
        assertArrayEquals(new String[0], editor.fileList());
    }

    @Test
    public void theEditorTutorialShowsOnce() throws Exception {
        ActivityController<MoverInstrumentos> c = abreEditor();
        // The first editor has a showcase step. After it is skipped and the looper idles, a fresh
        // editor must show none.
        MaterialShowcaseView paso = tutorial(c.get());
        paso.skip();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        c.pause().stop().destroy();
        assertNull(tutorial(abreEditor().get()));
    }

    /**
     * The landscape 800 by 400 dp qualifiers fix the screen size for this test.
     */
    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    public void atTheLaunchersSizeATouchOnTheWindowAtEachPadAndRingHitsItWhereTheEditorShowsIt() throws Exception {
        // An unpaid user who consents gets the banner.
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The banner is polled up to 50 times 100 ms, so pad centres are measured with it in
        // place.
        ViewGroup banner = main.findViewById(R.id.contenedor_banner);
        for (int i = 0; i < 50 && banner.getChildCount() == 0; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertTrue(banner.getChildCount() > 0);
        // Centres are indexed by pad number. The editor must show each pad at the very same window
        // centre.
        int[][] centros = new int[13][];
        for (int i : LivedrumsActivity.ORDEN_PADS) centros[i] = centro(main.pads[i]);
        ActivityController<MoverInstrumentos> c = abreEditor();
        for (int i : LivedrumsActivity.ORDEN_PADS) assertArrayEquals(centro(c.get().instrumentViews[i]), centros[i]);
        vuelve(c);

        // Each touch goes to the decor view at the pad's centre, given as a fraction of the
        // window, so it passes through the whole view hierarchy. A second of looper time between
        // pads lets the previous hit end.
        View ventana = main.getWindow().getDecorView();
        for (int i : LivedrumsActivity.ORDEN_PADS) {
            assertTrue(centros[i][0] >= 0 && centros[i][0] < ventana.getWidth() && centros[i][1] >= 0 && centros[i][1] < ventana.getHeight());
            toca(ventana, centros[i][0] / (float) ventana.getWidth(), centros[i][1] / (float) ventana.getHeight());
            assertTrue("pad " + i, golpea(main, i));
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        // Learn: each step's rings, touched through the window, complete it.
        main.abreLeccion(LeccionTest.DEMO, false, "Basic Beat");
        // Picks the first entry of the dialog the lesson opens.
        eligeEnLista(0);
        // Five steps are played. The rings are copied because touching them can change pulsos
        // while the loop runs.
        for (int paso = 0; paso < 5; paso++)
            for (PulseOverlayView.PulseState anillo : new ArrayList<>(main.pulsos)) {
                // Ring centres are in capaPulsos coordinates and are moved into window
                // coordinates.
                int[] capa = enVentana(main.capaPulsos, anillo.centerX, anillo.centerY);
                // Centred on its pad, also while the pad shows the previous hit.
                assertArrayEquals(centros[anillo.slot], capa);
                toca(ventana, capa[0] / (float) ventana.getWidth(), capa[1] / (float) ventana.getHeight());
                assertTrue(golpea(main, anillo.slot));
            }
        // After five completed steps, the status shows step 6 and full accuracy.
        assertEquals("Step 6 of 32 · 100%", ((TextView) main.findViewById(R.id.estadoLeccion)).getText().toString());
    }

    /** In the window: the point (x, y) of the view. */
    static int[] enVentana(View vista, float x, float y) {
        // The result is the view's top-left window position plus the offset, with the offset
        // truncated to int.
        int[] punto = new int[2];
        vista.getLocationInWindow(punto);
        return new int[]{punto[0] + (int) x, punto[1] + (int) y};
    }

    static int[] centro(View vista) {
        // Halves use integer division, so a 101 px width gives 50.
        return enVentana(vista, vista.getWidth() / 2, vista.getHeight() / 2);
    }

    // ---- The kit picker ----

    @Test
    public void thePickerPreviewsASampleAndAFreeKitBringsItsImagesAndItsFont() throws Exception {
        // The soundfont before the picker, kept to see that choosing a kit replaces it.
        int fuente = main.claseMidi.fuenteToques;
        ActivityController<PantallaSelectorInstrumento> s = abreSelector();
        // Clicks the sample button of the third entry. The picker's SoundPool is reached by
        // reflection and told the sample has loaded, after which the sample must have played.
        vistas(s.get(), R.id.playSample).get(2).performClick();
        ShadowSoundPool sonidos = shadowOf((SoundPool) campo(campo(s.get(), "soundManager"), "sndPool"));
        sonidos.notifyResourceLoaded(R.raw.muestra_kit2, true);
        assertTrue(sonidos.wasResourcePlayed(R.raw.muestra_kit2));

        // Choosing the second entry stores pack 1.
        filas(s.get()).get(1).performClick();
        vuelveDelSelector(s);
        assertEquals(1, preferencias().getInt("pack_guardado_bateria", 0));
        // The kit's background colour read at (1, 1) and a new non-zero soundfont handle show that
        // the kit was applied.
        Bitmap fondo = ((BitmapDrawable) ((ImageView) main.findViewById(R.id.fondoBateria)).getDrawable()).getBitmap();
        assertEquals(0xFF4E342E, fondo.getPixel(1, 1));
        assertNotEquals(0, main.claseMidi.fuenteToques);
        assertNotEquals(fuente, main.claseMidi.fuenteToques);
    }

    @Test
    public void aVipKitSendsToPremiumAndARewardedKitUnlocksAfterTheAd() throws Exception {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        ActivityController<PantallaSelectorInstrumento> s = abreSelector();
        // The fifth entry is a VIP kit. The pack stays 0 and the main screen opens the store, led
        // by the full unlock.
        filas(s.get()).get(4).performClick();
        vuelveDelSelector(s);
        assertEquals(0, preferencias().getInt("pack_guardado_bateria", 0));
        ListView tienda = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals(main.getString(R.string.tienda_con_todo), tienda.getAdapter().getItem(0).toString());

        s = abreSelector();
        // The fourth entry is unlocked by an ad. After one click and an idle, its unlock flag must
        // be stored under the key "3".
        filas(s.get()).get(3).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.getSharedPreferences("desbloqueos_instrumentos", Context.MODE_PRIVATE).getBoolean("3", false));
        // A second click then selects it, and pack 3 is saved.
        filas(s.get()).get(3).performClick();
        vuelveDelSelector(s);
        assertEquals(3, preferencias().getInt("pack_guardado_bateria", 0));
    }

    // ---- ayudas ----

    int margen(int pad) {
        return ((RelativeLayout.LayoutParams) main.pads[pad].getLayoutParams()).leftMargin;
    }

    ActivityController<MoverInstrumentos> abreEditor() {
        // Takes the intent the editor button started and runs it by hand. The main screen is
        // paused first, as a real launch would do, and a second of looper time lets the editor
        // settle.
        main.findViewById(R.id.btnEditor).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        principal.pause();
        ActivityController<MoverInstrumentos> c = Robolectric.buildActivity(MoverInstrumentos.class, intent).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return c;
    }

    void vuelve(ActivityController<MoverInstrumentos> c) throws InterruptedException {
        // The editor is torn down fully before the main screen resumes, so the main screen reads
        // what the editor stored.
        c.pause().stop().destroy();
        principal.resume();
        espera(main);
    }

    /** The file browser opened for the request returns the file. */
    static void eligeFichero(MoverInstrumentos editor, int peticion, File fichero) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The first list entry must start ExploradorFicheros for a result. The answer carries the
        // file path under nombre_archivo.
        Intent explorador = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(ExploradorFicheros.class.getName(), explorador.getComponent().getClassName());
        shadowOf(editor).receiveResult(explorador, Activity.RESULT_OK, new Intent().putExtra("nombre_archivo", fichero.getPath()));
        ShadowLooper.idleMainLooper();
    }

    /** The folder button's menu (the instrument picker): 0 save, 1 load, 2 delete. */
    static void menuDeLayouts(MoverInstrumentos editor, int opcion) {
        editor.folderButton.performClick();
        // The picker runs on the intent the folder button started. One row is clicked, and the
        // picker's result code and intent are handed back to the editor.
        Intent menu = shadowOf(editor).getNextStartedActivity();
        ActivityController<PantallaSelectorInstrumento> s = Robolectric.buildActivity(PantallaSelectorInstrumento.class, menu).setup();
        ShadowLooper.idleMainLooper();
        filas(s.get()).get(opcion).performClick();
        shadowOf(editor).receiveResult(menu, shadowOf(s.get()).getResultCode(), shadowOf(s.get()).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static void eligeEnLista(int fila) {
        ListView lista = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        lista.performItemClick(null, fila, fila);
        ShadowLooper.idleMainLooper();
    }

    /**
     * The picker request, kept so its result is delivered against the same intent.
     */
    Intent peticionSelector;

    ActivityController<PantallaSelectorInstrumento> abreSelector() {
        main.findViewById(R.id.btnKit).performClick();
        peticionSelector = shadowOf(main).getNextStartedActivity();
        principal.pause();
        ActivityController<PantallaSelectorInstrumento> s = Robolectric.buildActivity(PantallaSelectorInstrumento.class, peticionSelector).setup();
        ShadowLooper.idleMainLooper();
        return s;
    }

    void vuelveDelSelector(ActivityController<PantallaSelectorInstrumento> s) throws InterruptedException {
        // The result is delivered before the picker is destroyed and the main screen resumed.
        shadowOf(main).receiveResult(peticionSelector, shadowOf(s.get()).getResultCode(), shadowOf(s.get()).getResultIntent());
        s.pause().stop().destroy();
        principal.resume();
        espera(main);
    }

    static Object campo(Object objeto, String nombre) throws Exception {
        // getDeclaredField finds only fields of the object's own class, not inherited ones.
        Field campo = objeto.getClass().getDeclaredField(nombre);
        campo.setAccessible(true);
        return campo.get(objeto);
    }

    /** The picker's entries, in order. */
    static List<View> filas(Activity selector) {
        // Each entry is a view with id fondoInstrumento, in the order the search below finds them.
        return vistas(selector, R.id.fondoInstrumento);
    }

    static List<View> vistas(Activity actividad, int id) {
        List<View> halladas = new ArrayList<>();
        busca(actividad.getWindow().getDecorView(), id, halladas);
        return halladas;
    }

    static void busca(View vista, int id, List<View> halladas) {
        // Depth-first: a view comes before its children, and children come in index order, so
        // matches follow the layout order.
        if (vista.getId() == id) halladas.add(vista);
        if (vista instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) busca(((ViewGroup) vista).getChildAt(i), id, halladas);
    }

    static MaterialShowcaseView tutorial(Activity editor) {
        // Only the decor's direct children are checked for the showcase overlay, and null means no
        // tutorial is showing.
        ViewGroup decor = (ViewGroup) editor.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++)
            if (decor.getChildAt(i) instanceof MaterialShowcaseView) return (MaterialShowcaseView) decor.getChildAt(i);
        return null;
    }

    static void arrastra(View vista, float dx, float dy) {
        // Sends a down at the view's centre, a move by (dx, dy), then an up at the new point, all
        // with one timestamp. The idle before the release runs work posted by the move.
        long t = SystemClock.uptimeMillis();
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vista.getWidth() / 2f, vista.getHeight() / 2f, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, vista.getWidth() / 2f + dx, vista.getHeight() / 2f + dy, 0));
        ShadowLooper.idleMainLooper();
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vista.getWidth() / 2f + dx, vista.getHeight() / 2f + dy, 0));
    }
}
