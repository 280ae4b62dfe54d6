/*
 * Drives the drum screen under Robolectric with native graphics and checks what a user hears and
 * sees. Pad touches are measured as audio read back from the BASS MIDI stream. The reverb and
 * music-volume controls are read back from BASS and from the stored preferences. The latency
 * calibration is fed touches with set timestamps. Most tests start the main activity with the
 * shared helper arranca and let asynchronous work settle with espera, while the rest call the
 * note, volume and hit-area helpers directly. The private helpers turn a touch into a measured
 * MIDI note and read the reverb's room size out of BASS.
 */
package brirora.drumsolohd;

import static brirora.drumsolohd.PantallaPrincipal.escribeWav;
import static brirora.drumsolohd.PantallaPrincipal.preferencias;
import static brirora.drumsolohd.PantallaPrincipal.toca;
import static brirora.drumsolohd.PantallaPrincipal.arranca;
import static brirora.drumsolohd.PantallaPrincipal.espera;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSMIDI;
import com.un4seen.bass.BASS_FX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.TimeUnit;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BateriaTest {

    @Test
    public void touchingPadsPlaysTheirNotes() throws Exception {
        LivedrumsActivity activity = arranca();
        int stream = activity.claseMidi.streamToques;
        // Pads 1 and 12 are touched at their centre, and every note is measured from the same
        // stream.
        assertEquals(38, tocaYEscucha(activity, activity.pads[1], 0.5f, stream));
        assertEquals(49, tocaYEscucha(activity, activity.pads[12], 0.5f, stream));
        // Pad 0 gives a different note depending on where it is touched across its width: 35 at a
        // quarter and 36 at three quarters.
        assertEquals(35, tocaYEscucha(activity, activity.pads[0], 0.25f, stream));
        assertEquals(36, tocaYEscucha(activity, activity.pads[0], 0.75f, stream));
    }

    @Test
    public void aTouchedPadAnimatesAndVibrates() throws Exception {
        LivedrumsActivity activity = arranca();
        toca(activity.pads[7], 0.5f, 0.5f);
        // golpea is asked about pad 7 right after the touch, and the vibrator shadow must record a
        // vibration of exactly VIBRACION_MS.
        assertTrue(PantallaPrincipal.golpea(activity, 7));
        assertEquals(LivedrumsActivity.VIBRACION_MS, shadowOf(activity.vibrador).getMilliseconds());
    }

    @Test
    public void theReverbStartsFromItsPrefAndTheDialogChangesIt() throws Exception {
        // The pref is written before the activity starts, so the first room size can only come
        // from the stored type 3.
        preferencias().edit().putInt("tipoReverb", 3).commit();
        LivedrumsActivity activity = arranca();
        assertEquals(0.85f, tamanoSala(activity), 0f);

        // The reverb button opens a list dialog. Clicking position 4 picks type 4, and espera lets
        // the choice reach both the pref and the BASS effect.
        activity.findViewById(R.id.btnReverb).performClick();
        ListView lista = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        lista.performItemClick(null, 4, 4);
        espera(activity);
        assertEquals(4, preferencias().getInt("tipoReverb", 0));
        assertEquals(0.9f, tamanoSala(activity), 0f);
    }

    @Test
    public void theMusicSliderStoresAndAppliesTheVolume() throws Exception {
        LivedrumsActivity activity = arranca();
        // The WAV holds half a second of constant 16384 samples at 8000 Hz mono, 4000 samples in
        // all.
        File wav = new File(activity.getCacheDir(), "musica.wav");
        short[] muestras = new short[4000];
        java.util.Arrays.fill(muestras, (short) 16384);
        escribeWav(wav, muestras, 8000, 1);
        // A decode stream is used as the music stream so its samples can be pulled with
        // BASS_ChannelGetData without playing it.
        activity.claseMidi.mp3Stream = BASS.BASS_StreamCreateFile(wav.getPath(), 0, 0, BASS.BASS_STREAM_DECODE);

        SeekBar barra = activity.findViewById(R.id.barraVolumenMusica);
        barra.setProgress(50);
        // The listener is called by hand with both the change and the release, as a real drag
        // would end.
        shadowOf(barra).getOnSeekBarChangeListener().onProgressChanged(barra, 50, true);
        shadowOf(barra).getOnSeekBarChangeListener().onStopTrackingTouch(barra);
        espera(activity);
        assertEquals(0.5f, preferencias().getFloat("volumeMusica", 0), 0f);
        // The first frame read back should be 16384 × 0.5 = 8192, and the assert allows 1 either
        // way for rounding.
        ByteBuffer datos = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN);
        BASS.BASS_ChannelGetData(activity.claseMidi.mp3Stream, datos, 4);
        assertEquals(8192, datos.getShort(0), 1);
    }

    @Test
    public void theLatencyCalibrationTapsOnTheMetronomeClicks() throws Exception {
        LivedrumsActivity activity = arranca();
        activity.findViewById(R.id.btnLatencia).performClick();
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        View zona = dialogo.findViewById(R.id.zonaCalibracion);
        LivedrumsTouchListener escucha = (LivedrumsTouchListener) shadowOf(zona).getOnTouchListener();
        // A touch on the calibration zone starts the metronome. Its SoundPool is then polled up to
        // 200 times 5 ms, one second, for the click sound.
        toca(zona, 0.5f, 0.5f);
        for (int i = 0; i < 200 && !shadowOf(activity.metronomo.sndPool).wasResourcePlayed(R.raw.metronomo); i++) Thread.sleep(5);
        assertTrue(shadowOf(activity.metronomo.sndPool).wasResourcePlayed(R.raw.metronomo));

        for (int i = 0; i < LivedrumsActivity.TOQUES_CALIBRACION; i++) {
            // Taps are stamped 40, 41 and 42 ms after lastTimes[0] in turn, so both the stored
            // latency and the status text must read 41 ms.
            long t = escucha.lastTimes[0] + 40 + i % 3;
            zona.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 80, 80, 0));
            zona.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 80, 80, 0));
        }
        assertEquals(41, preferencias().getLong("latenciaToque", 0));
        assertEquals("Touch latency: 41 ms", ((TextView) dialogo.findViewById(R.id.estadoCalibracion)).getText().toString());
    }

    @Test
    public void everyPadNoteMapsBackToItsPosition() {
        // Every pad position must round-trip through its note in equivalentesMidi. Notes 40 and 44
        // are extra notes that land on positions 1 and 9, and 60 belongs to no pad, which gives
        // -1.
        for (int i = 0; i < ClaseVolumen.equivalentesMidi.length; i++)
            assertEquals(i, ConstantesYBancos.damePosicion(ClaseVolumen.equivalentesMidi[i]));
        assertEquals(1, ConstantesYBancos.damePosicion(40));
        assertEquals(9, ConstantesYBancos.damePosicion(44));
        assertEquals(-1, ConstantesYBancos.damePosicion(60));
    }

    @Test
    public void padVolumesComeFromThePrefsOfTheirInstrument() {
        preferencias().edit().putFloat("volumenHihatC", 0.3f).putFloat("volumenKick", 0.6f).commit();
        ClaseVolumen volumen = new ClaseVolumen(RuntimeEnvironment.getApplication());
        // Positions 9 and 8 read the hi-hat and kick prefs. With the second argument true, 42 also
        // gets the hi-hat value.
        assertEquals(0.3f, volumen.dameVolumenInstrumento(9, false), 0f);
        assertEquals(0.6f, volumen.dameVolumenInstrumento(8, false), 0f);
        assertEquals(0.3f, volumen.dameVolumenInstrumento(42, true), 0f);
        // Position 1 has no pref set and gives 1, while 40 with true gives 0.
        assertEquals(1f, volumen.dameVolumenInstrumento(1, false), 0f);
        assertEquals(0f, volumen.dameVolumenInstrumento(40, true), 0f);
    }

    @Test
    public void onlyTheSolidPartOfAPadIsHit() {
        ImageView pad = new ImageView(RuntimeEnvironment.getApplication());
        Bitmap circulo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        Paint relleno = new Paint(Paint.ANTI_ALIAS_FLAG);
        relleno.setColor(Color.RED);
        // A 100 by 100 red circle is shown in a 200 by 200 view. The view's centre lands on the
        // fill and (10, 10) on transparent corner pixels, while (250, 100) lies outside the view,
        // so only the first is a hit.
        new Canvas(circulo).drawCircle(50, 50, 50, relleno);
        pad.setImageDrawable(new BitmapDrawable(pad.getResources(), circulo));
        pad.layout(0, 0, 200, 200);
        assertTrue(MapaDeToque.esRelleno(pad, 100, 100));
        assertFalse(MapaDeToque.esRelleno(pad, 10, 10));
        assertFalse(MapaDeToque.esRelleno(pad, 250, 100));

        // The oval is drawn only as a 20 px stroke. The test expects its centre, inside the ring,
        // to count as solid, while the corner outside the oval does not.
        GradientDrawable anillo = new GradientDrawable();
        anillo.setShape(GradientDrawable.OVAL);
        anillo.setStroke(20, Color.RED);
        pad.setImageDrawable(anillo);
        assertTrue(MapaDeToque.esRelleno(pad, 100, 100));
        assertFalse(MapaDeToque.esRelleno(pad, 10, 10));
    }

    /** Toca el pad y da la nota MIDI que suena, medida por el periodo de lo que da el stream. */
    private static int tocaYEscucha(LivedrumsActivity activity, View pad, float x, int stream) throws InterruptedException {
        // Silences every note on the channel and lets 300 ms pass, so the samples read next hold
        // only the sound of this touch.
        BASSMIDI.BASS_MIDI_StreamEvent(stream, activity.claseMidi.canalMidi, BASSMIDI.MIDI_EVENT_NOTESOFF, 0);
        pasa(300);
        toca(pad, x, 0.5f);
        pasa(100);
        // Reads up to 8192 bytes. Each 4-byte frame holds two 16-bit samples, and only the first
        // sample of each frame is checked.
        ByteBuffer datos = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);
        int marcos = BASS.BASS_ChannelGetData(stream, datos, 8192) / 4;
        int primera = -1, ultima = -1, subidas = 0;
        for (int i = 1; i < marcos; i++) {
            // A rising zero crossing is a negative sample followed by a non-negative one. The
            // first and last crossing bracket subidas - 1 whole periods.
            if (datos.getShort(4 * i - 4) < 0 && datos.getShort(4 * i) >= 0) {
                if (primera < 0) primera = i;
                ultima = i;
                subidas++;
            }
        }
        // The frequency is periods over frames times 44100 frames a second. For example, 11
        // crossings spread over 1002 frames give 44100 × 10 / 1002 ≈ 440 Hz.
        double hz = 44100.0 * (subidas - 1) / (ultima - primera);
        // Converts Hz to a MIDI note on the scale where 440 Hz is 69, with 12 notes per doubling:
        // 440 Hz gives 69 and 880 Hz gives 81.
        return (int) Math.round(69 + 12 * Math.log(hz / 440) / Math.log(2));
    }

    /** El reloj del motor avanza ms (el de Robolectric y el de verdad). */
    private static void pasa(long ms) throws InterruptedException {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
        // Idling the looper runs posted main-thread work, and the sleep gives other threads the
        // same span of wall time.
        Thread.sleep(ms);
    }

    private static float tamanoSala(LivedrumsActivity activity) throws Exception {
        // Reads the private reverbHandle from the effects object by reflection and asks BASS for
        // that effect's freeverb parameters. The test fails if BASS_FXGetParameters returns false.
        Field reverb = activity.efectos.getClass().getDeclaredField("reverbHandle");
        reverb.setAccessible(true);
        BASS_FX.BASS_BFX_FREEVERB parametros = new BASS_FX.BASS_BFX_FREEVERB();
        assertTrue(BASS.BASS_FXGetParameters(reverb.getInt(activity.efectos), parametros));
        return parametros.fRoomSize;
    }
}
