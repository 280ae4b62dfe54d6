/*
 * Robolectric tests that start LivedrumsActivity and check what its start-up leaves behind: the
 * Preferencias shared preferences, saved files, permission requests, scheduled alarms, posted
 * notifications, shown dialogs and started intents. Work that finishes off the main thread is
 * awaited with espera. Timed main-thread work is run by idling the main looper for a set time.
 */
package brirora.drumsolohd;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import brirora.drumsolohd.rock.R;
import brirora.lib.notificaciones.InactivityReceiver;
import brirora.lib.notificaciones.NotificacionHelper;
import brirora.lib.social.OfertaInvitar;
import brirora.lib.social.PantallaSocial;
import servidor.ServidorParametros;

/** The start-up work of the main screen: server parameters, promo image, reminder, what's new, sharing. */
@RunWith(RobolectricTestRunner.class)
public class ArranqueTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);

    private LivedrumsActivity arranca() {
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
    }

    private static void espera(BooleanSupplier hecho) throws InterruptedException {
        // Polls up to 400 times every 50 ms, about 20 s, running pending main-thread tasks each
        // time; on timeout it returns quietly and the assertion after it fails.
        for (int i = 0; i < 400 && !hecho.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void theApplicationSetsUpFirebase() {
        assertNotNull(FirebaseAnalytics.getInstance(app));
        assertNotNull(FirebaseCrashlytics.getInstance());
    }

    @Test
    public void readsTheParametersAndSavesThePromoImageFromTheServer() throws Exception {
        // A local ServidorParametros on the port of R.string.url_servidor; it is stopped in
        // finally, so later tests meet no server.
        ServidorParametros servidor = new ServidorParametros(Uri.parse(app.getString(R.string.url_servidor)).getPort());
        try {
            LivedrumsActivity activity = arranca();
            // Waits for the pref to be written before checking it and the saved file.
            espera(() -> prefs.contains("decodificadaImagen"));
            assertTrue(prefs.getBoolean("decodificadaImagen", false));
            assertTrue(activity.imagenPromoGuardada);
            assertEquals("0", activity.parametros.dameTiempoSinAnunciosFinal());
            byte[] png = Files.readAllBytes(new File(app.getFilesDir(), activity.lastEvent).toPath());
            // The first four bytes must be the PNG signature.
            assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(png, 4));
        } finally {
            servidor.para();
        }
    }

    @Test
    public void withTheServerStoppedTheStartGoesOnAndThePrefSaysNotSaved() throws Exception {
        // Preset to true so the test can see the start write false; no server is started here.
        prefs.edit().putBoolean("decodificadaImagen", true).commit();
        LivedrumsActivity activity = arranca();
        espera(() -> !prefs.getBoolean("decodificadaImagen", true));
        assertFalse(prefs.getBoolean("decodificadaImagen", true));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void asksToNotifyAndTheScheduledReminderPostsTheNotification() throws Exception {
        // From the third start on (API 33+), the start asks to notify.
        prefs.edit().putInt("ejecuciones", 2).commit();
        LivedrumsActivity activity = arranca();
        espera(() -> shadowOf(activity).getLastRequestedPermission() != null);
        assertArrayEquals(new String[]{Manifest.permission.POST_NOTIFICATIONS},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);

        ShadowAlarmManager.ScheduledAlarm alarma = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        // The reminder repeats every 2 days: 2 × 24 × 3600 × 1000 = 172,800,000 ms.
        assertEquals(2L * 24 * 3600 * 1000, alarma.getIntervalMs());
        assertEquals(InactivityReceiver.class.getName(), shadowOf(alarma.operation).getSavedIntent().getComponent().getClassName());

        // Granted only now, after the request was checked, so the alarm's notification can be
        // posted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        alarma.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // Id 1 is the notification the reminder posts.
        Notification aviso = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertEquals(app.getString(R.string.aviso_inactividad_titulo), aviso.extras.getString(Notification.EXTRA_TITLE));
        Intent alPulsar = shadowOf(aviso.contentIntent).getSavedIntent();
        assertEquals(LivedrumsActivity.class.getName(), alPulsar.getComponent().getClassName());
        assertEquals(app.getString(R.string.aviso_inactividad_titulo), alPulsar.getStringExtra("notification_title"));

        // A sound chosen after the first notification is the one the next one plays.
        new NotificacionHelper(app, LivedrumsActivity.class).setSound(R.raw.metronomo);
        alarma.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager avisos = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(Uri.parse("android.resource://" + app.getPackageName() + "/" + R.raw.metronomo),
                avisos.getNotificationChannel(shadowOf(avisos).getNotification(1).getChannelId()).getSound());
    }

    @Test
    public void theWhatsNewCardShowsOnceAtItsLaunchCount() {
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        // Starts at 9 runs: the first start makes it 10 and shows the card, and the second makes
        // it 11 (checked below) and adds none, since the shown-dialog list still holds only one
        // card.
        prefs.edit().putInt("ejecuciones", 9).commit();
        arranca();
        // Runs the main looper two seconds ahead, so tasks posted with delays up to then are run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(1, tarjetasNovedades());

        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.MINUTES);
        arranca();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(11, LivedrumsActivity.numeroEjecuciones);
        assertEquals(1, tarjetasNovedades());
    }

    /** The start also asks for ad consent in a dialog of its own. */
    private static long tarjetasNovedades() {
        // Counts the dialogs from every start in this test, so the total is cumulative.
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(brirora.lib.novedades.R.id.novedades_titulo) != null).count();
    }

    @Test
    public void sharingFromTheMainScreenOpensTheChooser() {
        LivedrumsActivity activity = arranca();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        activity.findViewById(R.id.boton_social).performClick();
        Intent social = shadowOf(activity).getNextStartedActivity();
        assertEquals(PantallaSocial.class.getName(), social.getComponent().getClassName());

        // PantallaSocial is built from the intent the main screen started, so it gets the same
        // extras.
        PantallaSocial pantalla = Robolectric.buildActivity(PantallaSocial.class, social).setup().get();
        pantalla.findViewById(brirora.lib.social.R.id.linearInvite).performClick();
        Intent selector = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, selector.getAction());
        Intent envio = selector.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, envio.getAction());
        // The shared text must carry the app's own package id.
        assertTrue(envio.getStringExtra(Intent.EXTRA_TEXT).contains("id=" + app.getPackageName()));
    }

    @Test
    public void theInviteOfferUnlocksOnlyAfterTimeAwaySharing() {
        ActivityController<LivedrumsActivity> controlador = Robolectric.buildActivity(LivedrumsActivity.class).setup();
        LivedrumsActivity activity = controlador.get();
        int[] premios = {0}, salidas = {0};
        // Two rounds, 1 s and then 10 s away after sharing; each round must offer again and open
        // the chooser.
        for (long fuera : new long[]{1, 10}) {
            assertTrue(OfertaInvitar.muestra(activity, () -> premios[0]++, null, () -> salidas[0]++));
            Dialog oferta = ShadowDialog.getLatestDialog();
            oferta.findViewById(brirora.lib.social.R.id.lib_social_oferta_invitar).performClick();
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity).getNextStartedActivity().getAction());
            controlador.pause();
            shadowOf(Looper.getMainLooper()).idleFor(fuera, TimeUnit.SECONDS);
            // Pausing and resuming stands for leaving to share and coming back.
            controlador.resume();
        }
        // salidas counts each return and ends at 2, while premios ends at 1, so the two absences
        // do not both earn the reward.
        assertEquals(2, salidas[0]);
        assertEquals(1, premios[0]);
    }
}
