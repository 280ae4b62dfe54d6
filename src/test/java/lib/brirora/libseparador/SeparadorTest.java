/*
 * Runs the separator end to end under Robolectric against a test server and a test cloud service.
 * It covers the local, remote and service engines and the WorkManager preparation job. Setup fakes
 * a phone with 4 GiB free and writes a synthetic WAV song, which ShadowExtractorWav lets the media
 * extractor read. Espera starts one separation and pumps the main looper until a result or error
 * arrives. The helpers then check that each output track is half the song and that the MIDI lesson
 * has one note time per hit.
 */
package lib.brirora.libseparador;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.net.Uri;

import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.solvivik.mid.MidiFile;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executors;

import servicios.separacion.ServicioNube;
import servicios.separacion.ServidorRemoto;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowExtractorWav.class)
public class SeparadorTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Holds the song's interleaved samples: 3 s × 44100 Hz × 2 channels = 264600 shorts. Setup
     * fills it, and assertHalfTheSong compares output against it.
     */
    private final short[] muestras = new short[3 * 44100 * 2];
    private File cancion;

    /** A phone with 4 GB free, and the song. */
    @Before
    public void telefonoYCancion() throws IOException {
        ActivityManager.MemoryInfo memoria = new ActivityManager.MemoryInfo();
        // 8L << 30 is 8 GiB total and 4L << 30 is 4 GiB available, as reported by the
        // ActivityManager shadow.
        memoria.totalMem = 8L << 30;
        memoria.availMem = 4L << 30;
        shadowOf((ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoria);
        cancion = cancion(ctx, "cancion.wav");
        // Skips the 44-byte header and reads the little-endian samples, which relies on cancion
        // writing exactly a 44-byte header.
        ByteBuffer.wrap(Files.readAllBytes(cancion.toPath()), 44, 2 * muestras.length).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(muestras);
    }

    /** A 3 s stereo WAV song in the cache: 12 drum hits, loud and soft by turns, every 0.25 s over two tones. */
    public static File cancion(Context ctx, String nombre) throws IOException {
        short[] muestras = new short[3 * 44100 * 2];
        // The fixed seed makes the noise, and so every sample, identical on each call. That is why
        // muestras from setup matches what the separator reads.
        Random ruido = new Random(7);
        ByteBuffer wav = ByteBuffer.allocate(44 + 2 * muestras.length).order(ByteOrder.LITTLE_ENDIAN);
        // Writes the 44-byte header: RIFF size 36 plus data bytes, an fmt chunk of 16 bytes, PCM
        // format 1, 2 channels, 44100 Hz, a byte rate of 44100 × 4 = 176400, block align 4 and 16
        // bits, then the data length.
        wav.put("RIFF".getBytes()).putInt(36 + 2 * muestras.length).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 2).putInt(44100).putInt(176400).putShort((short) 4)
                .putShort((short) 16).put("data".getBytes()).putInt(2 * muestras.length);
        for (int i = 0; i < muestras.length; i++) {
            // Samples alternate left and right, so i / 2 is the frame index and t is in seconds.
            double t = i / 2 / 44100.0;
            // i / 2 / 11025 counts quarter seconds, so the hit amplitude alternates 0.8 and 0.4
            // over 12 hits. Noise decays from each 0.25 s boundary with a 15 ms time constant. For
            // example, at t = 0.26 the factor is exp(-0.01 / 0.015) ≈ 0.51.
            double golpe = (i / 2 / 11025 % 2 == 0 ? 0.8 : 0.4) * Math.exp(-(t % 0.25) / 0.015) * (2 * ruido.nextDouble() - 1);
            // The left channel carries 220 Hz and the right 330 Hz, at 0.05 under the hits. The
            // peak of 0.85 × 32767 stays inside the short range.
            wav.putShort((short) Math.round(32767 * (golpe + 0.05 * Math.sin(2 * Math.PI * (i % 2 == 0 ? 220 : 330) * t))));
        }
        File f = new File(ctx.getCacheDir(), nombre);
        Files.write(f.toPath(), wav.array());
        return f;
    }

    @Test
    public void localEngineSeparatesTheSongWithTheModelsItDownloadsIntoBackingTrackAndLesson() throws Exception {
        // Try-with-resources closes the server after the test. Its URL is stored through
        // Depuracion and read back to configure the builder.
        try (ServidorRemoto servidor = new ServidorRemoto(ctx)) {
            Depuracion.ponServidorMac(ctx, servidor.url());
            Separador.Resultado r = new Espera().en(new Separador.Builder(ctx).motor(Separador.Motor.LOCAL)
                    .servidor(Depuracion.servidorMac(ctx)).build()).resultado;
            assertEquals(Separador.Motor.LOCAL, r.motor);
            // Both model files exist under files/separador only if the local engine downloaded
            // them.
            assertTrue(new File(ctx.getFilesDir(), "separador/bateria-ft-4s-f16.onnx").exists());
            assertTrue(new File(ctx.getFilesDir(), "separador/bateria-midi.onnx").exists());
            assertHalfTheSong(r.sinBateria);
            assertHalfTheSong(r.bateria);
            assertLesson(r.leccion, r.leccionInfo);
        }
    }

    @Test
    public void remoteEngineSendsTheSongToItsServerAndBringsBackTheTracksAndLesson() throws Exception {
        try (ServidorRemoto servidor = new ServidorRemoto(ctx)) {
            Depuracion.ponServidorMac(ctx, servidor.url());
            // No engine is set here, yet the result reports REMOTO when a server is given.
            Separador.Resultado r = new Espera().en(new Separador.Builder(ctx).servidor(Depuracion.servidorMac(ctx)).build()).resultado;
            assertEquals(Separador.Motor.REMOTO, r.motor);
            assertHalfTheSong(r.sinBateria);
            assertHalfTheSong(r.bateria);
            assertLesson(r.leccion, r.leccionInfo);
        }
    }

    @Test
    public void serviceEngineSeparatesWithinTheQuotaAndPassesOnTheServiceRefusals() throws Exception {
        FirebaseApp app = firebase();
        ServicioNube servicio = new ServicioNube(ctx, app);
        // With a free limit of 1, the first separation succeeds and leaves 0. The second, on the
        // same Separador, is refused with sinGratis and limite 1.
        servicio.limiteGratis = 1;
        servicio.publica(0, true);
        Separador gratis = new Separador.Builder(ctx).motor(Separador.Motor.SERVICIO).firebase(app).build();
        Separador.Resultado r = new Espera().en(gratis).resultado;
        assertEquals(Separador.Motor.SERVICIO, r.motor);
        assertHalfTheSong(r.sinBateria);
        assertLesson(r.leccion, r.leccionInfo);
        // The remaining count is checked both in the result and in what CupoServicio has stored.
        assertEquals(0, r.quedan);
        assertEquals(0, CupoServicio.lee(ctx, false).quedan);
        assertTrue(Preparacion.servicioLoPermite(ctx));

        Separador.ErrorServicio agotadas = (Separador.ErrorServicio) new Espera().en(gratis).error;
        assertTrue(agotadas.sinGratis());
        assertEquals(1, agotadas.limite);

        Separador.Builder suscripcion = new Separador.Builder(ctx).motor(Separador.Motor.SERVICIO).firebase(app);
        // A token that is not in servicio.compras is refused as SUSCRIPCION_NO_VALIDA. Once the
        // token is added and the subscription limit is 0, the refusal becomes sinDelMes instead.
        assertEquals(Separador.ErrorServicio.SUSCRIPCION_NO_VALIDA, ((Separador.ErrorServicio)
                new Espera().en(suscripcion.compra(ctx.getPackageName(), "token-falso").build()).error).motivo);
        servicio.compras.add("token-pagado");
        servicio.limiteSuscripcion = 0;
        assertTrue(((Separador.ErrorServicio)
                new Espera().en(suscripcion.compra(ctx.getPackageName(), "token-pagado").build()).error).sinDelMes());

        // After this, the service reports queue position 15 and 320 seconds, which Espera records
        // in cola. Because sigue is false, colaLarga cancels, and the error is COLA_RECHAZADA.
        servicio.publica(15, false);
        Espera enCola = new Espera();
        enCola.sigue = false;
        assertEquals(Separador.ErrorServicio.COLA_RECHAZADA, ((Separador.ErrorServicio) enCola.en(gratis).error).motivo);
        assertArrayEquals(new int[]{15, 320}, enCola.cola);
    }

    @Test
    public void preparationDownloadsTheServiceModelsAndMeasuresThemThroughWorkManager() throws Exception {
        new ServicioNube(ctx, firebase());
        Preparacion.servicioPermite(ctx, true);
        // The worker runs on this single-thread executor. Meanwhile the loop below polls its
        // state, idling the main looper every 20 ms, and fails after 60 s.
        WorkManagerTestInitHelper.initializeTestWorkManager(ctx,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        OneTimeWorkRequest trabajo = OneTimeWorkRequest.from(Preparacion.Trabajo.class);
        WorkManager.getInstance(ctx).enqueue(trabajo);
        WorkInfo info;
        for (long tope = System.currentTimeMillis() + 60_000; !(info = WorkManager.getInstance(ctx)
                .getWorkInfoById(trabajo.getId()).get()).getState().isFinished(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < tope);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(WorkInfo.State.SUCCEEDED, info.getState());
        assertTrue(new File(ctx.getFilesDir(), "separador/bateria-midi.onnx").exists());
        // Success must leave the MIDI model downloaded and the preparation state LISTO.
        assertEquals(Preparacion.Estado.LISTO, Preparacion.estado(ctx));
    }

    private FirebaseApp firebase() {
        // Clearing first lets each test initialize the default app again; initializing it twice
        // would clash.
        FirebaseApp.clearInstancesForTest();
        return FirebaseApp.initializeApp(ctx, new FirebaseOptions.Builder().setApplicationId("1:1:android:1")
                .setApiKey("clave").setProjectId("prueba").build());
    }

    /** The backing track (or drum stem) the tiny model gives: half of each sample of the song. */
    private void assertHalfTheSong(File wav) throws IOException {
        ByteBuffer datos = ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN);
        // The output must be exactly as long as the song: a 44-byte header plus the same number of
        // samples.
        assertEquals(44 + 2 * muestras.length, datos.limit());
        for (int i = 0; i < muestras.length; i++)
            assertEquals("muestra " + i, muestras[i] / 2.0, datos.getShort(44 + 2 * i), 64);
    }

    /** One note-on time per hit, half a beat apart at 120 bpm, and the info file that counts them. */
    private static void assertLesson(File midi, File info) throws Exception {
        Set<Long> ticks = new TreeSet<>(), esperados = new TreeSet<>();
        int notas = 0;
        for (MidiEvent e : new MidiFile(midi).getTracks().get(0).getEvents())
            if (e instanceof NoteOn && ((NoteOn) e).getVelocity() > 0) {
                notas++;
                ticks.add(e.getTick());
            }
        // A hit every 0.25 s is half a beat at 120 bpm. 240 ticks per half beat means 480 ticks
        // per beat, giving ticks 0 to 2640.
        for (long k = 0; k < 12; k++) esperados.add(240 * k);
        assertEquals(esperados, ticks);
        JSONObject resumen = new JSONObject(new String(Files.readAllBytes(info.toPath())));
        assertEquals(120, resumen.getInt("bpm"));
        // golpes is compared to the raw note count. The tick set removes duplicates, so that count
        // may exceed 12 if notes share a tick.
        assertEquals(notas, resumen.getInt("golpes"));
    }

    /**
     * A listener that records the queue report and the first result or error. Its sigue flag
     * decides how a long queue is answered.
     */
    private final class Espera implements Separador.Escucha {
        Separador.Resultado resultado;
        Exception error;
        int[] cola;
        boolean sigue = true;

        /**
         * Each Espera is single use: once resultado or error is set, a second call would return at
         * once.
         */
        Espera en(Separador separador) throws InterruptedException {
            separador.separa(Uri.fromFile(cancion), this);
            // Idling the main looper every 20 ms lets work posted to the main thread run. The
            // assertion fails the test after 60 s.
            for (long tope = System.currentTimeMillis() + 60_000; resultado == null && error == null; Thread.sleep(20)) {
                assertTrue(System.currentTimeMillis() < tope);
                ShadowLooper.idleMainLooper();
            }
            return this;
        }

        @Override public void progreso(Separador.Fase fase, int porciento) { }
        @Override public void enCola(int posicion, int segundos) { cola = new int[]{posicion, segundos}; }
        @Override public void colaLarga(int posicion, int total, Separador.Decision decision) {
            if (sigue) decision.sigue(); else decision.cancela();
        }
        @Override public void terminado(Separador.Resultado r) { resultado = r; }
        @Override public void error(Exception e) { error = e; }
    }
}
