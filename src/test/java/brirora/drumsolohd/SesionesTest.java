/*
 * Records on the main screen and checks what the recording leaves in the files directory. That is
 * a MIDI session with a tempo track and the played hits, plus, when a backing track was loaded,
 * the song linked to that session with its offset. Recording starts and stops with two clicks on
 * interruptorGrabar, hits are played with toca on pads, and time moves forward through the main
 * looper.
 */
package brirora.drumsolohd;

import static brirora.drumsolohd.PantallaPrincipal.escribeWav;
import static brirora.drumsolohd.PantallaPrincipal.toca;
import static brirora.drumsolohd.PantallaPrincipal.arranca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.widget.ToggleButton;

import com.solvivik.mid.MidiFile;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;
import com.un4seen.bass.BASS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.rock.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SesionesTest {

    @Test
    public void recordingWritesThePlayedHitsAsASession() throws Exception {
        LivedrumsActivity activity = arranca();
        ToggleButton grabar = activity.findViewById(R.id.interruptorGrabar);
        grabar.performClick();
        // 500 ms from the recording's start (the click's own layout pass moves the clock).
        ShadowLooper.idleMainLooper(activity.inicioGrabacion + 500 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        toca(activity.pads[1], 0.5f, 0.5f);
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        toca(activity.pads[12], 0.5f, 0.5f);
        grabar.performClick();

        // Exactly one file may be named sesion_, then eight digits, an underscore, six digits and
        // .mid.
        File[] sesiones = activity.getFilesDir().listFiles((d, n) -> n.matches("sesion_\\d{8}_\\d{6}\\.mid"));
        assertEquals(1, sesiones.length);
        MidiFile midi = new MidiFile(sesiones[0]);
        // At 500000 µs per beat and 480 ticks per beat, 480 ticks last 500 ms. So the hits at 500
        // ms and 750 ms land at ticks 480 and 720, as status 153 (0x99) notes 38 and 49.
        assertEquals(500000, ((Tempo) midi.getTracks().get(0).getEvents().first()).getMpqn());
        List<String> notas = new ArrayList<>();
        for (MidiEvent e : midi.getTracks().get(1).getEvents())
            if (e instanceof NoteOn) notas.add(e.getTick() + ":" + (e.getBytes()[0] & 0xFF) + ":" + ((NoteOn) e).getNoteValue());
        assertEquals(List.of("480:153:38", "720:153:49"), notas);
    }

    @Test
    public void recordingOverABackingTrackKeepsItWithTheSession() throws Exception {
        LivedrumsActivity activity = arranca();
        File audio = new File(activity.getCacheDir(), "fondo.wav");
        escribeWav(audio, new short[8000], 8000, 1);
        activity.claseMidi.mp3Stream = BASS.BASS_StreamCreateFile(audio.getPath(), 0, 0, BASS.BASS_STREAM_DECODE);
        // The song is placed 6000 bytes into its decoded 16-bit mono stream. That is 3000 samples
        // at 8000 Hz, or 0.375 s, the offset the session stores.
        BASS.BASS_ChannelSetPosition(activity.claseMidi.mp3Stream, 6000, BASS.BASS_POS_BYTE);
        activity.cancionGrabacion = new CancionDeGrabacion("audio", "", "Fondo", 0);
        activity.cacheFile = audio;

        ToggleButton grabar = activity.findViewById(R.id.interruptorGrabar);
        grabar.performClick();
        toca(activity.pads[1], 0.5f, 0.5f);
        grabar.performClick();

        String sesion = activity.getFilesDir().list((d, n) -> n.endsWith(".mid"))[0].replace(".mid", "");
        CancionDeGrabacion cancion = CancionDeGrabacion.lee(activity, sesion);
        assertNotNull(cancion);
        assertEquals("Fondo", cancion.nombre);
        assertEquals(0.375, cancion.desfase, 1e-9);
        assertTrue(cancion.existe(activity));
        // The song is saved under a new name of 32 hex digits plus .audio, not under the cache
        // file's name.
        assertTrue(cancion.fichero.matches("[0-9a-f]{32}\\.audio"));
    }
}
