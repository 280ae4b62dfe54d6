/*
 * VideoDatos reads a session's MIDI into hit times and velocities per pad and copies the kit
 * layout from the main screen, and VideoEstiloBateria paints frames from that data.
 * VideoCodificador sizes the output against the encoders Robolectric lists, and VideoPublicador
 * runs the mix, the encoding and the result dialog. Sessions are written directly as MIDI files
 * and audio as WAV files. A fake H.264 encoder is registered with Robolectric's MediaCodec shadows
 * so encoding runs in the JVM.
 */
package brirora.drumsolohd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import brirora.drumsolohd.rock.R;

/** A recorded session made into a video: its hits at their times, the size estimate, the render, the result and the player. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoTest {

    @Before
    public void rutasDeEstaAplicacion() throws Exception {
        PantallaPrincipal.rutasDeEstaAplicacion();
    }

    final Context ctx = RuntimeEnvironment.getApplication();

    /** files/<name>.mid as the recorder leaves it: tempo on track 0 (100 bpm), the hits on channel 9 in track 1. */
    void grabaSesion(String nombre) throws Exception {
        MidiTrack tempo = new MidiTrack(), notas = new MidiTrack();
        tempo.insertEvent(new Tempo(0, new byte[]{(byte) 0xFF, 0x51, 3, 0x09, 0x27, (byte) 0xC0}));
        // At 480 ticks per beat, tick 480 is beat 1 and tick 960 is beat 2. The notes are a snare
        // at velocity 127, a kick at 64 and, with status 0x90 (channel 0), a hi-hat. No note-offs
        // are written.
        notas.insertEvent(new NoteOn(480, new byte[]{(byte) 0x99, 38, 127}));
        notas.insertEvent(new NoteOn(960, new byte[]{(byte) 0x99, 36, 64}));
        notas.insertEvent(new NoteOn(960, new byte[]{(byte) 0x90, 42, 100}));
        new MidiFile(480, List.of(tempo, notas)).writeToFile(new File(ctx.getFilesDir(), nombre + ".mid"));
    }

    static void escribeWav(File destino, double segundos) throws Exception {
        // Stereo at 44100 Hz has 2 values per frame, so 1.5 s gives 132300 values. i / 2 is
        // integer division, so both channels of a frame get the same sine value.
        short[] muestras = new short[2 * (int) (segundos * 44100)];
        for (int i = 0; i < muestras.length; i++) muestras[i] = (short) (8000 * Math.sin(i / 2 * 0.1));
        PantallaPrincipal.escribeWav(destino, muestras, 44100, 2);
    }

    @Test
    @Config(qualifiers = "w800dp-h400dp-land")
    public void losGolpesDeLaSesionEncienden_susPiezasASuTiempo() throws Exception {
        LivedrumsActivity main = PantallaPrincipal.arranca();
        grabaSesion("solo");
        File wav = new File(ctx.getCacheDir(), "mezcla.wav");
        escribeWav(wav, 1.5);
        // tieneGolpes is false for a session name with no file.
        assertTrue(VideoDatos.tieneGolpes(ctx, "solo"));
        assertFalse(VideoDatos.tieneGolpes(ctx, "otra"));

        VideoDatos datos = VideoDatos.create(main, "solo", wav);
        // The length comes from the WAV: 66150 frames at 44100 Hz.
        assertEquals(1.5, datos.duracionAudio(), 1e-3);
        // At 100 bpm a beat lasts 0.6 s: the snare (pad 1) at 0.6 s, the kick (note 36, the pad 0) at 1.2 s.
        assertEquals(-1, datos.lastNoteIndexBefore(1, 0.59));
        assertEquals(0, datos.lastNoteIndexBefore(1, 0.61));
        assertEquals(0.6, datos.noteTimes[1][0], 1e-9);
        assertEquals(-1, datos.lastNoteIndexBefore(0, 1.19));
        assertEquals(0, datos.lastNoteIndexBefore(0, 1.21));
        assertEquals(64 / 127f, datos.noteVelocities[0][0], 1e-6);
        // The hi-hat note on channel 0 is no percussion.
        assertEquals(0, datos.noteTimes[9].length);
        assertEquals(12, datos.bateria.piezas.size());
        // The kit as the main screen lays it out, below the banner strip.
        int franja = main.findViewById(R.id.contenedor_banner).getLayoutParams().height;
        for (InstantaneaBateria.Pieza pieza : datos.bateria.piezas) {
            RelativeLayout.LayoutParams sitio = (RelativeLayout.LayoutParams) main.pads[pieza.indice].getLayoutParams();
            // Each piece's x and width match its pad's margin and width. y is measured from below
            // the banner strip, so the strip's height is added back.
            assertArrayEquals(new int[]{sitio.leftMargin, sitio.topMargin, sitio.width}, new int[]{(int) pieza.x, (int) pieza.y + franja, (int) pieza.ancho});
        }

        // The frames: the same session with its snare hit moved to 1.4 s looks the same before 0.6 s, not after it.
        VideoDatos despues = VideoDatos.create(main, "solo", wav);
        // Only the copy's snare time is moved; datos keeps 0.6 s.
        despues.noteTimes[1][0] = 1.4;
        assertTrue(fotograma(datos, 0.59).sameAs(fotograma(despues, 0.59)));
        assertFalse(fotograma(datos, 0.62).sameAs(fotograma(despues, 0.62)));
    }

    Bitmap fotograma(VideoDatos datos, double t) {
        // Both frames are painted at 540×960, so sameAs compares like with like.
        Bitmap lienzo = Bitmap.createBitmap(540, 960, Bitmap.Config.ARGB_8888);
        new VideoEstiloBateria(ctx, datos, 540, 960).pinta(new Canvas(lienzo), t);
        return lienzo;
    }

    @Test
    public void laEstimacionDeTamano_yElCodificadorQueHay() {
        // Megabytes per minute for quality levels 0, 1 and 2.
        assertEquals(20, VideoPublicador.megasPorMinuto(0));
        assertEquals(34, VideoPublicador.megasPorMinuto(1));
        assertEquals(62, VideoPublicador.megasPorMinuto(2));
        VideoCodificador codificador = new VideoCodificador(1080, 1920, 30);
        codificador.ponCalidad(VideoPublicador.factoresCalidad[1]);
        // Quality 1 gives 0.07 bits per pixel per frame: 0.07 × 1080 × 1920 × 30 = 4,354,560 video
        // bits, plus 192,000 audio bits, over 8 is 568,320 bytes. The estimate is the same before
        // an encoder is listed and after eligeTamano accepts 1080×1920.
        assertEquals((4354560 + 192000) / 8, codificador.estimateBytes());
        anadeCodificadorH264();
        assertTrue(codificador.eligeTamano());
        assertEquals((4354560 + 192000) / 8, codificador.estimateBytes());
        // 4K is more than the encoder takes: the video is made in 720x1280.
        VideoCodificador grande = new VideoCodificador(2160, 3840, 30);
        grande.ponCalidad(VideoPublicador.factoresCalidad[1]);
        assertTrue(grande.eligeTamano());
        // At 720×1280: 0.07 × 921,600 × 30 = 1,935,360 video bits, plus 192,000, over 8 is 265,920
        // bytes.
        assertEquals(((int) (0.07f * 720 * 1280 * 30) + 192000) / 8, grande.estimateBytes());
    }

    static void anadeCodificadorH264() {
        // The encoder takes frames up to 1920×1920, at High profile level 5.2, with YUV420
        // semi-planar input: 1080×1920 fits, but 2160×3840 does not.
        MediaFormat formato = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, 1920, 1920);
        MediaCodecInfo.CodecProfileLevel nivel = new MediaCodecInfo.CodecProfileLevel();
        nivel.profile = MediaCodecInfo.CodecProfileLevel.AVCProfileHigh;
        nivel.level = MediaCodecInfo.CodecProfileLevel.AVCLevel52;
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("h264").setIsEncoder(true)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(formato).setIsEncoder(true).setProfileLevels(new MediaCodecInfo.CodecProfileLevel[]{nivel})
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar}).build()).build());
    }

    @Test
    public void unaSesionPublicada_llegaAlCodificador_yElVideoSeVe() throws Exception {
        grabaSesion("solo");
        anadeCodificadorH264();
        AtomicInteger fotogramas = new AtomicInteger();
        // A YUV 4:2:0 frame holds 1.5 bytes per pixel: 1080 × 1920 × 3 / 2 = 3,110,400.
        int tamanoFotograma = 1080 * 1920 * 3 / 2;
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(tamanoFotograma, 16, (in, out) -> {
            // Empty inputs are skipped. Each other input must be a whole frame; it is counted and
            // gives one output byte, so the file holds at least one byte per frame. Setting the
            // position to the limit marks the input as consumed.
            if (in.remaining() == 0) return;
            assertEquals(tamanoFotograma, in.remaining());
            fotogramas.incrementAndGet();
            out.put(in.get(0));
            in.position(in.limit());
        }));
        LivedrumsActivity main = Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
        // The mixer writes a 0.3 s stereo WAV; progresoMezcla reports 100 once written and -1 if
        // writing threw.
        VideoPublicador publicador = new VideoPublicador(main, new VideoPublicador.Mezclador() {
            int progreso;
            public void mezcla(String sesion, File destino) {
                try {
                    escribeWav(destino, 0.3);
                    progreso = 100;
                } catch (Exception e) {
                    progreso = -1;
                }
            }
            public int progresoMezcla() { return progreso; }
            public void cancelaMezcla() { }
        });
        publicador.genera("solo", true, 0, "solo");
        Dialog resultado = null;
        // Polls for up to 2400 × 50 ms = 120 s, idling the main looper each round, until a dialog
        // shows the video_ver text.
        for (int i = 0; i < 2400 && resultado == null; i++) {
            shadowOf(main.getMainLooper()).idle();
            Dialog ultimo = ShadowDialog.getLatestDialog();
            if (ultimo != null && busca(ultimo.getWindow().getDecorView(), ctx.getString(R.string.video_ver)) != null) resultado = ultimo;
            else Thread.sleep(50);
        }
        assertNotNull(resultado);
        // 0.3 s of music and the 2.5 s card at 30 fps; the audio reaches the muxer's file.
        assertEquals(84, fotogramas.get());
        File video = new File(main.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "solo.mp4");
        // 84 one-byte frames plus 0.3 s of 16-bit stereo audio at 44100 Hz: 13,230 frames × 4
        // bytes = 52,920 bytes.
        assertTrue(video.length() >= 84 + (long) (0.3 * 44100) * 4);

        // video_mas shares the file through a chooser with type video/mp4.
        busca(resultado.getWindow().getDecorView(), ctx.getString(R.string.video_mas)).performClick();
        Intent selector = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        assertEquals("video/mp4", ((Intent) selector.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        busca(resultado.getWindow().getDecorView(), ctx.getString(R.string.video_ver)).performClick();
        Intent ver = shadowOf(main).getNextStartedActivity();
        assertEquals(video.getAbsolutePath(), ver.getStringExtra(VideoReproductor.EXTRA_RUTA));
        // The player is built from the intent that video_ver started, carrying the path in
        // EXTRA_RUTA, and must stay open.
        VideoReproductor reproductor = Robolectric.buildActivity(VideoReproductor.class, ver).setup().get();
        assertFalse(reproductor.isFinishing());
        assertNotNull(busca(reproductor.getWindow().getDecorView(), ctx.getString(R.string.video_guardar_galeria)));
        // An unpaid user, once asked for consent, gets the banner 2.5 s after the ads start.
        shadowOf(main.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(main.getMainLooper()).idle();
        // 2600 ms of real time is more than the 2.5 s delay, and idling the looper afterwards runs
        // the delayed banner work.
        Thread.sleep(2600);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(reproductor.contenedorBanner.getChildCount() > 0);
    }

    /** The clickable box around the text, or the text itself. */
    static View busca(View v, String texto) {
        // If the matching text sits in a clickable parent, the parent is returned so performClick
        // reaches its handler. The search is depth-first and returns null when nothing matches.
        if (v instanceof TextView && texto.contentEquals(((TextView) v).getText()))
            return v.getParent() instanceof View && ((View) v.getParent()).isClickable() ? (View) v.getParent() : v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hallado = busca(((ViewGroup) v).getChildAt(i), texto);
                if (hallado != null) return hallado;
            }
        return null;
    }
}
