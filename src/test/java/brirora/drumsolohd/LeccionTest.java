/*
 * Tests the lesson feature of the main drum screen under Robolectric in three parts: an untimed
 * step-by-step lesson, the three timed modes, and the timing judge on its own. The first two start
 * the activity through PantallaPrincipal.arranca, open the demo with abreLeccion and pick a mode
 * row in the latest dialog with elige. Hits go through toca, which taps a pad at a set point.
 * Results are read back from the status text, the pending pulse list, and the record, pass flag
 * and stars that Leccion stores per file name and mode. The timed test moves the looper clock to
 * chosen times around inicioLeccion.
 */
package brirora.drumsolohd;

import static brirora.drumsolohd.PantallaPrincipal.preferencias;
import static brirora.drumsolohd.PantallaPrincipal.arranca;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.un4seen.bass.BASS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.LeccionATiempo.Golpe;
import brirora.drumsolohd.rock.R;

@RunWith(RobolectricTestRunner.class)
public class LeccionTest {
    /**
     * A MIDI file name. theTimedJudgeRules loads it with a music/ prefix.
     */
    static final String DEMO = "1Beginner Basic Beat.mid";

    @Test
    public void aDemoLessonShowsTheNextPadJudgesTheHitsAndKeepsStarsAndRecord() throws Exception {
        LivedrumsActivity act = arranca();
        act.abreLeccion(DEMO, false, "Basic Beat");
        // Row 0 of the mode dialog is the untimed mode; its label later reads Learn.
        elige(0);
        // Primer paso: crash y bombo, con un anillo en cada uno.
        assertArrayEquals(new int[]{12, 0}, act.pulsos.stream().mapToInt(p -> p.slot).toArray());
        assertTrue(act.capaPulsos.hasPulse(act.pulsos.get(0)));
        assertEquals("Step 1 of 32 · 100%", estado(act));

        toca(act, 1); // caja: no es de este paso
        // A wrong pad lowers accuracy without moving the step on: 100% becomes 96% here.
        assertEquals("Miss · 96%", estado(act));
        toca(act, 12);
        toca(act, 12); // repetida: no cuenta
        // Once the crash is struck its ring goes away, leaving only slot 0 pending.
        assertArrayEquals(new int[]{0}, act.pulsos.stream().mapToInt(p -> p.slot).toArray());
        toca(act, 8); // el bombo derecho vale por el bombo
        // With every piece of step 1 struck, the lesson moves to step 2, whose only pad is slot 9.
        // The single miss keeps accuracy at 96%.
        assertEquals("Step 2 of 32 · 96%", estado(act));
        assertArrayEquals(new int[]{9}, act.pulsos.stream().mapToInt(p -> p.slot).toArray());

        while (act.leccion != null) for (int pieza : act.leccion.pasoActual().piezas) toca(act, pieza);
        assertEquals(View.GONE, act.findViewById(R.id.barraLeccion).getVisibility());
        assertTrue(act.pulsos.isEmpty());
        // The record, the pass flag and the stars are kept for this file name and read back
        // through the activity context.
        assertEquals(96970, Leccion.record(act, DEMO, 0));
        assertTrue(Leccion.superado(act, DEMO, 0));
        // This file lists two star counts, 0 and 4; the 4 matches the 4 of 5 stars in the closing
        // dialog.
        assertArrayEquals(new int[]{0, 4}, Leccion.estrellasListado(act, DEMO));
        assertEquals("4 of 5 stars · 96%\nNew record!", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        act.abreLeccion(DEMO, false, "Basic Beat");
        // Reopening the lesson shows the stored result in the label of mode row 0.
        assertEquals("Learn · 4★ · 96%", ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter().getItem(0));
    }

    @Test
    public void theTimedModesPlayTheGuideAtTheirTempoAndJudgeWithTheTouchLatency() throws Exception {
        // This is written before arranca, so the activity finds a 100 ms touch latency when it
        // starts.
        preferencias().edit().putLong("latenciaToque", 100).commit();
        LivedrumsActivity act = arranca();
        // Sin animaciones de los pads: cada cuadro adelanta el reloj de Robolectric.
        act.flashing = true;
        // Tempo factors for modes 1 to 3: mode 1 plays at 0.75 of normal speed, and modes 2 and 3
        // at normal speed.
        float[] tempos = {0.75f, 1f, 1f};
        // Una demo que sonaba calla cuando su guía la sustituye.
        act.claseMidi.iniciaStreamFichero(DEMO, true, false);
        int demo = act.claseMidi.songStream;
        for (int modo = 1; modo <= 3; modo++) {
            act.abreLeccion(DEMO, false, "Basic Beat");
            elige(modo);
            // The demo stream started above is no longer active once the guide replaces it.
            assertEquals(0, BASS.BASS_ChannelIsActive(demo));
            int guia = act.claseMidi.songStream;
            // Worked case for mode 1: the guide lasts 9.45 / 0.75 = 12.6 s, and msDe(2) grows from
            // 300 to 400 ms.
            assertEquals(9.45 / tempos[modo - 1], BASS.BASS_ChannelBytes2Seconds(guia, BASS.BASS_ChannelGetLength(guia, 0)), 0.01);
            assertEquals(Math.round(300 / tempos[modo - 1]), act.timedLesson.msDe(2));
            // Runs the looper up to 100 ms before inicioLeccion, a time on the uptime clock, so
            // the first note is near but not yet due.
            ShadowLooper.idleMainLooper(act.inicioLeccion - 100 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
            // El anillo de la primera nota ya se acerca, salvo en memoria, donde además la guía calla.
            assertEquals(modo == 3, act.pulsos.isEmpty());
            // scaleVelocity returns 0 in mode 3 and passes 100 through in modes 1 and 2.
            assertEquals(modo == 3 ? 0 : 100, act.scaleVelocity(100));
            // Modes 1 and 2 are stopped with the button before the next mode opens. Mode 3 keeps
            // running for the checks below.
            if (modo < 3) act.findViewById(R.id.btnPararLeccion).performClick();
        }
        // Moves the clock to 100 ms after the start. With the 100 ms latency set above, the crash
        // hit is judged Perfect, and one hit out of the lesson shows as 2%.
        ShadowLooper.idleMainLooper(act.inicioLeccion + 100 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        toca(act, 12);
        assertEquals("Perfect · 2%", estado(act));
        // Twelve seconds covers the whole 9.45 s guide at tempo 1. After it the timed lesson is
        // cleared and songStream is back to 0.
        ShadowLooper.idleMainLooper(12000, TimeUnit.MILLISECONDS);
        assertNull(act.timedLesson);
        assertEquals(0, act.claseMidi.songStream);
        // 2083 is 100000 / 48 rounded, the score of one perfect hit as puntos computes it below.
        // That score does not pass the lesson.
        assertEquals(2083, Leccion.record(act, DEMO, 3));
        assertFalse(Leccion.superado(act, DEMO, 3));
    }

    @Test
    public void theTimedJudgeRules() throws Exception {
        Leccion leccion = new Leccion(RuntimeEnvironment.getApplication(), "music/" + DEMO);
        LeccionATiempo normal = new LeccionATiempo(leccion, 1f);
        // Each call passes a pad and a time in ms at tempo 1. Against notes at 0, 300, 600, 900
        // and 1200 ms, a hit 40 ms off is Perfect, 80 ms early is Early and 100 ms late is Late.
        // Hits 130 and 150 ms late are misses.
        assertEquals(Golpe.PERFECTO, normal.golpea(12, 40));
        assertEquals(Golpe.PRONTO, normal.golpea(9, 300 - 80));
        assertEquals(Golpe.TARDE, normal.golpea(1, 600 + 100));
        assertEquals(Golpe.FALLO, normal.golpea(1, 900)); // la caja no suena ahí
        assertEquals(Golpe.FALLO, normal.golpea(9, 900 + 130)); // fuera de la ventana
        assertEquals(Golpe.FALLO, normal.golpea(0, 1200 + 150));
        assertEquals(1, normal.perfectos());
        // Worked score: the perfect hit counts 1, the early and late hits 0.5 each, and the three
        // misses minus 0.5 each. That gives (1 + 1 - 1.5) * 100000 / 48 = 1041.7, rounded to 1042.
        assertEquals(Math.round((1 + 2 * 0.5f - 3 * 0.5f) * 100000f / 48), normal.puntos());
        // 300 / (48 + 3) = 5.88, rounded to 6.
        assertEquals(Math.round(300f / (48 + 3)), normal.porcentaje());
        // Lento: las ventanas crecen con el tempo.
        LeccionATiempo lento = new LeccionATiempo(leccion, 0.75f, null, true);
        // At tempo 0.75 the 1200 ms note moves to 1200 / 0.75 = 1600 ms, so being 150 ms late now
        // counts as Late instead of a miss.
        assertEquals(Golpe.TARDE, lento.golpea(0, 1600 + 150));
        // Ocho golpes 90 ms tarde piden calibrar la latencia.
        LeccionATiempo tarde = new LeccionATiempo(leccion, 1f);
        // Seven hits, each 90 ms after a multiple of 300 ms, are not yet enough to ask for
        // calibration; the eighth is.
        for (int i = 1; i < 8; i++) tarde.golpea(9, i * 300 + 90);
        assertFalse(tarde.pideAjuste());
        tarde.golpea(9, 8 * 300 + 90);
        assertTrue(tarde.pideAjuste());
        // With all eight hits 90 ms late, the median deviation is 90.
        assertEquals(90, tarde.desvioMediano());
    }

    /**
     * Clicks row fila of the latest AlertDialog's list, then runs the looper so the choice takes
     * effect.
     */
    private static void elige(int fila) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, fila, fila);
        ShadowLooper.idleMainLooper();
    }

    private static String estado(LivedrumsActivity act) {
        return ((TextView) act.findViewById(R.id.estadoLeccion)).getText().toString();
    }

    private static void toca(LivedrumsActivity act, int posicion) {
        // Pad 0 is tapped a quarter of the way across and pad 8 three quarters across; every other
        // pad is tapped at its centre. All taps are at half height.
        PantallaPrincipal.toca(act.pads[posicion], posicion == 0 ? 0.25f : posicion == 8 ? 0.75f : 0.5f, 0.5f);
    }

}
