package brirora.drumsolohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.rock.R;

/** What the tests do on the main screen: start it, wait for its start-up work, touch a pad and catch its hit, open the lists. */
final class PantallaPrincipal {
    private PantallaPrincipal() { }

    /** The main screen, its start-up work done. */
    static LivedrumsActivity arranca() throws InterruptedException {
        LivedrumsActivity activity = Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
        espera(activity);
        return activity;
    }

    /** Waits for the work already handed to the screen's task runner, then for the screen's thread. */
    static void espera(LivedrumsActivity activity) throws InterruptedException {
        CountDownLatch hecho = new CountDownLatch(1);
        activity.gestorTareas.ejecutaTask(hecho::countDown);
        assertTrue(hecho.await(5, TimeUnit.SECONDS));
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Whether the pad's hit animation shows within 2 s; the animation reaches the screen's thread from NoteThread, so it is looked for task by task, before it ends. */
    static boolean golpea(LivedrumsActivity activity, int pad) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Thread.sleep(20);
            while (!shadowOf(activity.getMainLooper()).isIdle()) {
                shadowOf(activity.getMainLooper()).runOneTask();
                if (activity.pads[pad].getScaleX() == LivedrumsActivity.ESCALA_GOLPE) return true;
            }
        }
        return false;
    }

    /** FileProvider keeps the folders of the first test's app; a test that shares files clears them for its own. */
    static void rutasDeEstaAplicacion() throws Exception {
        java.lang.reflect.Field rutas = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        rutas.setAccessible(true);
        ((java.util.Map<?, ?>) rutas.get(null)).clear();
    }

    /** A finger down and up at the point (fractions of the view's width and height). */
    static void toca(View vista, float x, float y) {
        long t = SystemClock.uptimeMillis();
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vista.getWidth() * x, vista.getHeight() * y, 0));
        vista.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, vista.getWidth() * x, vista.getHeight() * y, 0));
    }

    /** The settings the kit editor and the main screen share. */
    static SharedPreferences preferencias() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
    }

    /** The list screen that the Songs button asks for, started. */
    static ListadoPlayParaFragmentos abreListas(LivedrumsActivity main) {
        main.findViewById(R.id.btnListas).performClick();
        ShadowActivity.IntentForResult pedido = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LivedrumsActivity.PIDE_LISTADO, pedido.requestCode);
        return Robolectric.buildActivity(ListadoPlayParaFragmentos.class, pedido.intent).setup().get();
    }

    /** The list screen's tab on show. */
    static androidx.fragment.app.Fragment pestana(ListadoPlayParaFragmentos lista) {
        shadowOf(lista.getMainLooper()).idle();
        return lista.getSupportFragmentManager().findFragmentById(R.id.contenedor_pestanas);
    }

    /** A 16-bit PCM WAV of the samples (the channels' samples interleaved). */
    static void escribeWav(java.io.File f, short[] muestras, int hz, int canales) throws Exception {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(muestras.length * 2).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.asShortBuffer().put(muestras);
        javax.sound.sampled.AudioSystem.write(new javax.sound.sampled.AudioInputStream(new java.io.ByteArrayInputStream(b.array()),
                new javax.sound.sampled.AudioFormat(hz, 16, canales, true, false), muestras.length / canales),
                javax.sound.sampled.AudioFileFormat.Type.WAVE, f);
    }
}
