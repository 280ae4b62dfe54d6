/*
 * Tests the list screen ListadoPlayParaFragmentos and how the main drum screen loads what it
 * returns. Most tests open the lists with abreListas from a started activity, pick a tab and click
 * an item. They then pass the list's result back through vuelve, or call onActivityResult directly
 * through carga. Both helpers end in cargado, which runs the main looper twice so the delayed load
 * has happened. Playback is checked on the BASS channels held by claseMidi, together with the main
 * screen's header, duration, toggle and top bar.
 */
package brirora.drumsolohd;

import static brirora.drumsolohd.PantallaPrincipal.pestana;
import static brirora.drumsolohd.PantallaPrincipal.abreListas;
import static brirora.drumsolohd.PantallaPrincipal.preferencias;
import static brirora.drumsolohd.PantallaPrincipal.arranca;
import static brirora.drumsolohd.PantallaPrincipal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.un4seen.bass.BASS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.rock.R;

@RunWith(RobolectricTestRunner.class)
public class ListasTest {

    @Test
    public void theListScreenOpensWithItsTabsAndAFreeDemoPlaysOnThePads() throws Exception {
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreListas(main);
        LinearLayout pestanas = lista.findViewById(R.id.pestanas);
        // Five tabs, with Styles at index 1.
        assertEquals(5, pestanas.getChildCount());
        assertEquals("Styles", ((TextView) pestanas.getChildAt(1)).getText().toString());

        // pestana returns the fragment of the shown tab. Without a muestraPestana call it is the
        // demos.
        FragmentoDemos demos = (FragmentoDemos) pestana(lista);
        ((View) demos.playButtons[2].getParent()).performClick();
        vuelve(main, lista);

        // In BASS, 1 means playing and 0 means stopped.
        assertEquals(1, BASS.BASS_ChannelIsActive(main.claseMidi.songStream));
        assertEquals("Drum Solo", main.headerText.getText().toString());
        assertEquals("00:03", main.mp3Duration.getText().toString());
        assertTrue(main.primerInterruptor.isChecked());
        assertEquals(View.VISIBLE, main.topBar.getVisibility());
        // The song's tom (its second hit) reaches its pad through the MIDI filter: the pad animates.
        assertTrue(PantallaPrincipal.golpea(main, 2));

        // Turning the first toggle off stops the song. espera runs the main looper so the stream
        // reaches state 0.
        main.primerInterruptor.performClick();
        espera(main);
        assertEquals(0, BASS.BASS_ChannelIsActive(main.claseMidi.songStream));
    }

    @Test
    public void aPremiumDemoIsLockedAndItsLockOffersTheUnlock() throws Exception {
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreListas(main);
        FragmentoDemos demos = (FragmentoDemos) pestana(lista);
        // A locked demo hides its play button. Clicking its lock row opens the unlock offer
        // dialog, and the list stays open.
        assertEquals(View.GONE, demos.playButtons[3].getVisibility());
        ((View) demos.lockIcons[3].getParent()).performClick();
        assertFalse(lista.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.lib_social_oferta_invitar));

        // Storing true under the file name unlocks the demo. refreshFragments rebuilds the tabs,
        // so the fragment is fetched again.
        preferencias().edit().putBoolean("3Expert Solo.mid", true).commit();
        lista.refreshFragments();
        demos = (FragmentoDemos) pestana(lista);
        ((View) demos.playButtons[3].getParent()).performClick();
        // The list's result intent flags this demo as premium.
        assertTrue(shadowOf(lista).getResultIntent().getBooleanExtra("demo_premium", false));
        vuelve(main, lista);
        assertEquals(1, BASS.BASS_ChannelIsActive(main.claseMidi.songStream));
        assertEquals("Expert Solo", main.headerText.getText().toString());
    }

    @Test
    public void aStyleLoopsUntilItIsStopped() throws Exception {
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreListas(main);
        // Tab 1 is Styles.
        lista.muestraPestana(1);
        FragmentoStyles estilos = (FragmentoStyles) pestana(lista);
        // Its file, 01Rock.ogg, shows without its number and extension.
        assertEquals("Rock", ((android.widget.TextView) ((android.view.ViewGroup) estilos.playIcons[0].getParent()).getChildAt(0)).getText().toString());
        ((View) estilos.playIcons[0].getParent()).performClick();
        vuelve(main, lista);

        // A style plays on mp3Stream, not on songStream.
        int stream = main.claseMidi.mp3Stream;
        assertEquals("Rock", main.headerText.getText().toString());
        assertEquals("00:01", main.mp3Duration.getText().toString());
        assertTrue(main.rewindButton.isEnabled());
        // BASS plays on real time, not on the looper clock. After 1.5 s a one-second style that
        // did not loop would have ended, yet it is still playing and its position is short of its
        // end.
        Thread.sleep(1500);
        assertEquals(1, BASS.BASS_ChannelIsActive(stream));
        assertTrue(BASS.BASS_ChannelGetPosition(stream, BASS.BASS_POS_BYTE) < BASS.BASS_ChannelGetLength(stream, BASS.BASS_POS_BYTE));
    }

    @Test
    public void anAudioFileFromThePickerPlaysAndItsEndStopsThePlayToggle() throws Exception {
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreListas(main);
        // Tab 2 lists buttons; its second button opens the system document picker.
        lista.muestraPestana(2);
        // Lets the tab's fragment create its view before the view is searched.
        shadowOf(lista.getMainLooper()).idle();
        LinearLayout botones = pestana(lista).getView().findViewById(R.id.listado);
        botones.getChildAt(1).performClick();
        ShadowActivity.IntentForResult selector = shadowOf(lista).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, selector.intent.getAction());

        File wav = new File(main.getCacheDir(), "tema.wav");
        // 8000 samples at 8000 Hz in one channel make one second. Every other sample is 0x2000, so
        // the sound is not silent.
        short[] muestras = new short[8000];   // un segundo
        for (int i = 0; i < muestras.length; i += 2) muestras[i] = 0x2000;
        PantallaPrincipal.escribeWav(wav, muestras, 8000, 1);
        // Answers the picker with the file's Uri. The list then shows a dialog, and its first item
        // is clicked.
        shadowOf(lista).receiveResult(selector.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(wav)));
        AlertDialog hoja = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(hoja).clickOnItem(0);
        // The load after the choice needs real time, so the loop idles the looper every 10 ms, up
        // to 200 times (about two seconds), until the list finishes.
        for (int i = 0; i < 200 && !lista.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(lista.getMainLooper()).idle();
        }
        // The result carries code 2312 here; carga below passes 2313 with a .mid file name and
        // 2311 with a session.
        assertEquals(2312, shadowOf(lista).getResultIntent().getIntExtra("codigo", 0));
        vuelve(main, lista);

        assertEquals(1, BASS.BASS_ChannelIsActive(main.claseMidi.mp3Stream));
        assertEquals("tema.wav", main.headerText.getText().toString());
        assertEquals("00:01", main.mp3Duration.getText().toString());
        // After 1.5 s of real time the one-second file has ended. Idling the looper for 700 ms
        // lets that end reach the screen and uncheck the toggle.
        Thread.sleep(1500);
        shadowOf(main.getMainLooper()).idleFor(700, TimeUnit.MILLISECONDS);
        assertFalse(main.primerInterruptor.isChecked());
    }

    @Test
    public void theSpeedAndBarPrefsApplyToTheSong() throws Exception {
        // Written before arranca so the activity reads half speed and the bar turned off.
        preferencias().edit().putFloat("velocidadReproduccion", 0.5f).putBoolean("barra_activa", false).commit();
        LivedrumsActivity main = arranca();
        carga(main, new Intent().putExtra("nombre_archivo", "2Drum Solo.mid").putExtra("codigo", 2313));
        // Drum Solo shows 00:03 at normal speed in the first test and 00:07 at half speed here.
        assertEquals("00:07", main.mp3Duration.getText().toString());
        assertEquals(View.GONE, main.topBar.getVisibility());
    }

    @Test
    public void aSessionPlaysWithItsBackingTrackOrSaysItIsMissing() throws Exception {
        LivedrumsActivity main = arranca();
        Context app = RuntimeEnvironment.getApplication();
        // Copies a MIDI from the assets into the files folder as the session's hits.
        try (FileOutputStream copia = new FileOutputStream(new File(app.getFilesDir(), "Mi sesion.mid"))) {
            copia.write(app.getAssets().open("music/1Beginner Rock.mid").readAllBytes());
        }
        // Gives the session a backing style that starts at 0.5 s, saved under the session's name.
        new CancionDeGrabacion("estilo", "styles/01Rock.ogg", "01Rock", 0.5).guarda(app, "Mi sesion");
        carga(main, new Intent().putExtra("nombre_archivo", "Mi sesion.mid").putExtra("codigo", 2311));
        assertEquals("Mi sesion", main.headerText.getText().toString());
        assertEquals(1, BASS.BASS_ChannelIsActive(main.claseMidi.songStream));
        // The backing plays on its own channel, cancionSesion, beside the hits on songStream.
        int fondo = main.claseMidi.cancionSesion;
        assertEquals(1, BASS.BASS_ChannelIsActive(fondo));
        // The backing starts from the saved 0.5 s rather than from 0.
        assertTrue(BASS.BASS_ChannelGetPosition(fondo, BASS.BASS_POS_BYTE) >= BASS.BASS_ChannelSeconds2Bytes(fondo, 0.5));
        // The style (a one-second loop) repeats under the hits, as it did while they were recorded.
        Thread.sleep(1200);
        assertEquals(1, BASS.BASS_ChannelIsActive(fondo));

        // Saving again under the same name replaces the backing with an audio file that does not
        // exist.
        new CancionDeGrabacion("audio", "no_esta.audio", "", 0).guarda(app, "Mi sesion");
        carga(main, new Intent().putExtra("nombre_archivo", "Mi sesion.mid").putExtra("codigo", 2311));
        assertEquals(app.getString(R.string.cancion_no_encontrada), ShadowToast.getTextOfLatestToast());
        // The session still loads without its backing: cancionSesion is 0 and the hits stream is
        // not stopped.
        assertEquals(0, main.claseMidi.cancionSesion);
        assertNotEquals(0, BASS.BASS_ChannelIsActive(main.claseMidi.songStream));
    }

    /** El botón de las listas abre ListadoPlayParaFragmentos para su resultado. */

    /** Lo que la lista devolvió llega a la pantalla principal, que lo carga. */
    private static void vuelve(LivedrumsActivity main, ListadoPlayParaFragmentos lista) throws InterruptedException {
        // The list must already be finishing with its result before that result is handed over.
        assertTrue(lista.isFinishing());
        // Delivers the list's result code and intent to the main activity as the answer to its
        // request for ListadoPlayParaFragmentos.
        shadowOf(main).receiveResult(new Intent(main, ListadoPlayParaFragmentos.class), shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        cargado(main);
    }

    private static void carga(LivedrumsActivity main, Intent resultado) throws InterruptedException {
        // PIDE_LISTADO is the request code the main screen uses for the list, so this takes the
        // same path as a returned result.
        main.onActivityResult(LivedrumsActivity.PIDE_LISTADO, Activity.RESULT_OK, resultado);
        cargado(main);
    }

    /** DelayedSongLoader pone la carga en la cola tras su espera: dos vueltas de la cola. */
    private static void cargado(LivedrumsActivity main) throws InterruptedException {
        espera(main);
        espera(main);
    }
}
