package brirora.drumsolohd;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What the tests do on the main screen: start it, wait for its start-up work, catch a pad's hit. */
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
}
