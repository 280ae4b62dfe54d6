/*
 * Drives the sessions list fragment inside a bare host activity, using real session files in the
 * app's files directory. It covers ordering, renaming, deleting, picking a session to replay,
 * exporting to MIDI, WAV, MP3 and OGG, the free-export limit for sessions with a linked song, and
 * relinking a lost song. Sessions are either written by sesion() as MIDI files with chosen
 * modification times or recorded on the main screen. The helpers reach rows through the fragment's
 * listado and open each row's popup menu through its last child. They press dialog buttons and
 * then idle the main looper, so each action has run before the next assertion.
 */
package brirora.drumsolohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOff;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brirora.drumsolohd.rock.R;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class SesionesListaTest {

    @Before
    public void rutasDeEstaAplicacion() throws Exception {
        PantallaPrincipal.rutasDeEstaAplicacion();
    }

    /** Lo que hará la pestaña de sesiones de la lista: aloja el fragmento. */
    public static class Anfitrion extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle estado) {
            super.onCreate(estado);
            // commitNow attaches the fragment synchronously, so fragmento() finds it by the
            // "sesiones" tag as soon as setup() returns.
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FragmentoSesiones(), "sesiones").commitNow();
        }

        FragmentoSesiones fragmento() {
            return (FragmentoSesiones) getSupportFragmentManager().findFragmentByTag("sesiones");
        }
    }

    @Test
    public void theListShowsTheSessionsAndRenameDeleteSortAndReplayWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Times are given in seconds: alfa is newest at 3000, beta at 2000 and gamma oldest at
        // 1000. So most-recent-first and A-Z both give alfa, beta, gamma, and only Z-A tells the
        // orders apart.
        sesion(app, "beta", 2000);
        sesion(app, "alfa", 3000);
        sesion(app, "gamma", 1000);
        Anfitrion host = Robolectric.buildActivity(Anfitrion.class).setup().get();
        assertEquals(List.of("alfa", "beta", "gamma"), nombres(host));

        // Option 2 sorts Z-A; option 0 then brings back most recent first.
        ordena(host, 2);
        assertEquals(List.of("gamma", "beta", "alfa"), nombres(host));
        ordena(host, 0);
        assertEquals(List.of("alfa", "beta", "gamma"), nombres(host));

        // Row 1 is beta; renaming it writes delta.mid, and delta stays in beta's place in the
        // list.
        opcion(host, 1, R.id.opcion_rename);
        AlertDialog renombrar = (AlertDialog) ShadowDialog.getLatestDialog();
        campo(renombrar.getWindow().getDecorView()).setText("delta");
        pulsa(renombrar, AlertDialog.BUTTON_POSITIVE);
        assertTrue(new File(app.getFilesDir(), "delta.mid").exists());
        assertEquals(List.of("alfa", "delta", "gamma"), nombres(host));
        // Another session's name is taken: nothing is renamed or lost.
        opcion(host, 1, R.id.opcion_rename);
        renombrar = (AlertDialog) ShadowDialog.getLatestDialog();
        campo(renombrar.getWindow().getDecorView()).setText("gamma");
        pulsa(renombrar, AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("alfa", "delta", "gamma"), nombres(host));

        // Row 0 is alfa; the delete option asks for confirmation, and its positive button removes
        // alfa.mid.
        opcion(host, 0, R.id.opcion_delete);
        pulsa((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(app.getFilesDir(), "alfa.mid").exists());
        assertEquals(List.of("delta", "gamma"), nombres(host));

        // After the delete, row 1 is gamma. Tapping it ends the host with RESULT_OK, the file name
        // under nombre_archivo and 2311 under codigo.
        fila(host, 1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        Intent elegida = shadowOf(host).getResultIntent();
        assertEquals("gamma.mid", elegida.getStringExtra("nombre_archivo"));
        assertEquals(2311, elegida.getIntExtra("codigo", 0));
        assertTrue(host.isFinishing());
    }

    @Test
    public void eachExportWritesTheRecordedNotesToDownloadAndSharesItWithItsType() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The session is recorded on the main screen rather than written by sesion(), so its file
        // name is the recorder's own and is read back from the files directory below.
        LivedrumsActivity principal = PantallaPrincipal.arranca();
        android.widget.ToggleButton grabar = principal.findViewById(R.id.interruptorGrabar);
        // The first hit comes 500 ms after recording starts and the second 250 ms later. With the
        // 500000 µs-per-beat tempo that SesionesTest checks for recordings, and 480 ticks per
        // beat, they land at ticks 480 and 720.
        grabar.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper(principal.inicioGrabacion + 500 - android.os.SystemClock.uptimeMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        PantallaPrincipal.toca(principal.pads[1], 0.5f, 0.5f);
        org.robolectric.shadows.ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        PantallaPrincipal.toca(principal.pads[12], 0.5f, 0.5f);
        grabar.performClick();
        String toque = app.getFilesDir().list((d, n) -> n.endsWith(".mid"))[0].replace(".mid", "");
        // Exports are written to the Download folder of external storage, which is created
        // beforehand.
        File descargas = new File(Environment.getExternalStorageDirectory(), "Download");
        descargas.mkdirs();
        // A 0.1 s mono snare sound of constant value 10000 (4800 samples at 48 kHz) is set under
        // sonido01_snare. The WAV export can then be checked for that exact value where the snare
        // hit falls.
        File caja = new File(app.getFilesDir(), "caja.wav");
        short[] golpe = new short[4800];
        java.util.Arrays.fill(golpe, (short) 10000);
        PantallaPrincipal.escribeWav(caja, golpe, 48000, 1);
        app.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit().putString("sonido01_snare", caja.getPath()).commit();
        Anfitrion host = Robolectric.buildActivity(Anfitrion.class).setup().get();

        // comparte returns the shared intent; the dialog left showing is the saved notice, whose
        // message begins with the exported file name.
        assertEquals("audio/mid", comparte(host, R.id.opcion_export_midi).getType());
        android.widget.TextView aviso = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertTrue(aviso.getText().toString().startsWith("Saved in Download as " + toque + ".mid"));
        List<String> notas = new ArrayList<>();
        for (MidiEvent e : new MidiFile(new File(descargas, toque + ".mid")).getTracks().get(1).getEvents())
            if (e instanceof NoteOn) notas.add(e.getTick() + ":" + (e.getBytes()[0] & 0xFF) + ":" + ((NoteOn) e).getNoteValue());
        // 153 is status byte 0x99, a note-on on channel index 9, the percussion channel; notes 38
        // and 49 come from pads 1 and 12.
        assertEquals(List.of("480:153:38", "720:153:49"), notas);

        Intent wav = comparte(host, R.id.opcion_export_wav);
        assertEquals("audio/wav", wav.getType());
        // The WAV is shared as a content URI under the app's provider authority, not as a file
        // path.
        assertEquals("brirora.drumsolohd.rock.provider", ((android.net.Uri) wav.getParcelableExtra(Intent.EXTRA_STREAM)).getAuthority());
        short[] muestras = muestras(new File(descargas, toque + ".wav"));
        // The mix is stereo at 48 kHz, and nothing sounds before the first hit at 0.5 s.
        assertEquals(0, pico(muestras, 0, 0.45));
        // La caja suena con su sonido propio (un valor fijo), no con la nota de la fuente.
        int inicio = 2 * 24000;
        assertTrue(muestras[inicio] > 1000);
        for (int i = inicio; i < inicio + 2 * 4800; i++) assertEquals(muestras[inicio], muestras[i]);
        // The second hit, at tick 720, is 0.75 s in, so the window from 0.75 to 0.8 s must be
        // loud.
        assertTrue(pico(muestras, 0.75, 0.8) > 1000);

        assertEquals("audio/mp3", comparte(host, R.id.opcion_export_mp3).getType());
        byte[] mp3 = java.nio.file.Files.readAllBytes(new File(descargas, toque + ".mp3").toPath());
        // The MP3 must be over 1000 bytes, and its first 11 bits must all be set, which is the
        // MPEG frame sync.
        assertTrue(mp3.length > 1000 && (mp3[0] & 0xFF) == 0xFF && (mp3[1] & 0xE0) == 0xE0);
        assertEquals("audio/ogg", comparte(host, R.id.opcion_export_ogg).getType());
        assertTrue(new File(descargas, toque + ".ogg").length() > 0);
    }

    @Test
    public void exportsWithTheLinkedSongAreFreeTwiceThenAskForVip() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        sesion(app, "toque", 1000);
        new File(Environment.getExternalStorageDirectory(), "Download").mkdirs();
        File audio = new File(app.getCacheDir(), "fondo.wav");
        // Four seconds of sine at 8000 Hz mono, amplitude 8000, used as the session's song.
        short[] tono = new short[8000 * 4];
        for (int i = 0; i < tono.length; i++) tono[i] = (short) (8000 * Math.sin(i * 0.3));
        PantallaPrincipal.escribeWav(audio, tono, 8000, 1);
        // guarda links the song to the session named toque, which CancionDeGrabacion.lee reads
        // back.
        new CancionDeGrabacion("audio", CancionDeGrabacion.copiaAudio(app, audio), "Fondo", 0.5).guarda(app, "toque");
        Anfitrion host = Robolectric.buildActivity(Anfitrion.class).setup().get();

        // With a song linked, exporting first shows a dialog whose positive button starts the
        // export. After espera, the negative button declines sharing. Two rounds use up the free
        // exports counted below.
        for (int i = 0; i < 2; i++) {
            opcion(host, 0, R.id.opcion_export_wav);
            pulsa((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
            espera(host);
            pulsa((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_NEGATIVE);
        }
        short[] mezcla = muestras(new File(Environment.getExternalStorageDirectory(), "Download/toque.wav"));
        // The song is heard before the first hit, unlike the plain export, where 0 to 0.45 s is
        // silent.
        assertTrue(pico(mezcla, 0, 0.45) > 1000);
        // Stereo at 48 kHz: length / 2 / 48000 gives 3.0 s, shorter than the 4 s song.
        assertEquals(3.0, mezcla.length / 2 / 48000.0, 0.05);
        // The last tenth of a second must be under a fifth of the level at 1.0 to 1.1 s.
        assertTrue(pico(mezcla, 2.9, 3.0) < pico(mezcla, 1.0, 1.1) / 5);
        assertEquals(2, app.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).getInt("exportaciones_con_cancion_gratis", 0));

        // On the third export, the second positive press ends the host with pedir_vip set instead
        // of exporting.
        opcion(host, 0, R.id.opcion_export_wav);
        pulsa((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        pulsa((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(host).getResultIntent().getBooleanExtra("pedir_vip", false));
        assertTrue(host.isFinishing());
    }

    @Test
    public void aLostSongCanBeChosenAgainAndRemoved() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        sesion(app, "toque", 1000);
        // perdida.audio is never created, so the linked song is missing.
        new CancionDeGrabacion("audio", "perdida.audio", "Fondo", 0).guarda(app, "toque");
        Anfitrion host = Robolectric.buildActivity(Anfitrion.class).setup().get();

        opcion(host, 0, R.id.opcion_elegir_cancion);
        // Choosing a song opens the system document picker. Its result is delivered by hand below
        // with request code 4411.
        Intent selector = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, selector.getAction());
        File audio = new File(app.getCacheDir(), "otra.wav");
        PantallaPrincipal.escribeWav(audio, new short[800], 8000, 1);
        host.fragmento().onActivityResult(4411, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(audio)));
        // The picked audio is handled off the main thread, so the test polls for up to 2 s (200 ×
        // 10 ms) until the session's song exists.
        for (int i = 0; i < 200 && !CancionDeGrabacion.lee(app, "toque").existe(app); i++) Thread.sleep(10);
        CancionDeGrabacion cancion = CancionDeGrabacion.lee(app, "toque");
        assertTrue(cancion.existe(app));
        // A row whose session has a song has a third child, which goes away when the song is
        // removed.
        assertEquals(3, fila(host, 0).getChildCount());

        opcion(host, 0, R.id.opcion_quitar_cancion);
        assertNull(CancionDeGrabacion.lee(app, "toque"));
        assertEquals(2, fila(host, 0).getChildCount());
    }

    /** Abre el menú de exportar, espera la exportación y acepta compartir: da lo que se comparte. */
    static Intent comparte(Anfitrion host, int id) throws Exception {
        opcion(host, 0, id);
        espera(host);
        pulsa((AlertDialog) ShadowDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent selector = shadowOf(host).getNextStartedActivity();
        // Sharing goes through a chooser; the intent being shared is its EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        return selector.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** La exportación corre en las tareas de la aplicación; el aviso de compartir llega 150 ms después. */
    static void espera(Anfitrion host) throws Exception {
        // The latch opens once the application's task runner reaches a task submitted after the
        // export; the 20 s limit fails the test instead of hanging it.
        java.util.concurrent.CountDownLatch hecho = new java.util.concurrent.CountDownLatch(1);
        ((MyApplication) host.getApplication()).ejecutaTask(hecho::countDown);
        assertTrue(hecho.await(20, java.util.concurrent.TimeUnit.SECONDS));
        // 400 ms covers the 150 ms delay before the share prompt is posted, and idling the main
        // looper then shows it.
        Thread.sleep(400);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static short[] muestras(File wav) throws Exception {
        // AudioSystem skips the WAV header. The data is read as 16-bit little-endian PCM with
        // channels interleaved, so 1 s of stereo at 48 kHz gives 96000 values.
        byte[] b = javax.sound.sampled.AudioSystem.getAudioInputStream(wav).readAllBytes();
        short[] s = new short[b.length / 2];
        java.nio.ByteBuffer.wrap(b).order(java.nio.ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(s);
        return s;
    }

    /** El mayor valor absoluto entre dos instantes (segundos) de un WAV estéreo a 48 kHz. */
    static int pico(short[] s, double desde, double hasta) {
        int max = 0;
        // 96000 values per second means 48000 frames of two channels each. The end is clipped to
        // the array, so a window past the end only counts the samples that exist.
        for (int i = (int) (desde * 96000); i < Math.min(s.length, (int) (hasta * 96000)); i++) max = Math.max(max, Math.abs(s[i]));
        return max;
    }

    /** Una sesión como la graba la pantalla principal: tempo en la pista 0, la percusión en la 1. */
    static void sesion(Context app, String nombre, long fecha) throws Exception {
        // Track 0 holds only the tempo event.
        MidiTrack tempo = new MidiTrack(), notas = new MidiTrack();
        tempo.insertEvent(new Tempo(0, new byte[]{(byte) 0xFF, 0x51, 3, 7, (byte) 0xA1, 0x20}));
        int[][] golpes = {{480, 38}, {720, 49}};
        // Each hit is a note-on on channel index 9 (0x99, velocity 100) plus a note-off (0x89) 240
        // ticks later, which is half a beat at 480 ticks per beat.
        for (int[] g : golpes) {
            notas.insertEvent(new NoteOn(g[0], new byte[]{(byte) 0x99, (byte) g[1], 100}));
            notas.insertEvent(new NoteOff(g[0] + 240, new byte[]{(byte) 0x89, (byte) g[1], 0}));
        }
        File f = new File(app.getFilesDir(), nombre + ".mid");
        new MidiFile(480, List.of(tempo, notas)).writeToFile(f);
        // fecha is in seconds; setLastModified takes milliseconds.
        f.setLastModified(fecha * 1000);
    }

    static List<String> nombres(Anfitrion host) {
        List<String> nombres = new ArrayList<>();
        // The first child of each row is the text with the session name.
        for (LinearLayout fila : filas(host)) nombres.add(((TextView) fila.getChildAt(0)).getText().toString());
        return nombres;
    }

    static List<LinearLayout> filas(Anfitrion host) {
        LinearLayout listado = host.fragmento().listado;
        List<LinearLayout> filas = new ArrayList<>();
        // Only LinearLayout children of listado count as rows, so row indexes count sessions
        // alone.
        for (int i = 0; i < listado.getChildCount(); i++)
            if (listado.getChildAt(i) instanceof LinearLayout) filas.add((LinearLayout) listado.getChildAt(i));
        return filas;
    }

    static LinearLayout fila(Anfitrion host, int i) {
        return filas(host).get(i);
    }

    /** Abre el menú de la fila (sus tres puntos) y pulsa la opción. */
    static void opcion(Anfitrion host, int i, int id) {
        LinearLayout fila = fila(host, i);
        // The last child of a row is its menu button; the options are then looked up in the latest
        // popup window.
        fila.getChildAt(fila.getChildCount() - 1).performClick();
        ultimoMenu().findViewById(id).performClick();
    }

    /** El botón del diálogo; su acción llega por el hilo de la pantalla. */
    static void pulsa(AlertDialog dialogo, int boton) {
        dialogo.getButton(boton).performClick();
        // Idling runs the click action posted to the main looper before the caller goes on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static EditText campo(View v) {
        // Depth-first search for the first EditText; returns null if the tree has none.
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText e = campo(((ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }

    static View ultimoMenu() {
        // This is the popup most recently shown in the application, so the caller must open the
        // menu just before calling it.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return menu.getContentView();
    }

    /** El icono de ordenar (el primero de las herramientas) y la opción: 0 recientes, 1 A-Z, 2 Z-A. */
    static void ordena(Anfitrion host, int opcion) {
        ViewGroup herramientas = host.fragmento().getView().findViewWithTag("herramientas");
        herramientas.getChildAt(0).performClick();
        ((ViewGroup) ultimoMenu()).getChildAt(opcion).performClick();
    }
}
