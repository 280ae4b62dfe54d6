/*
 * Checks the purchase and advertising paths of the main screen under Robolectric. It covers the
 * consent form and where its answer is stored, the banner for an unpaid user, and the app-open ad
 * when the app returns to the foreground. It also covers a premium user's screen without ads, the
 * store dialog without Google Play, and the interstitial's timing rules driven by a clock the test
 * sets. Before each test the purchase singleton is rebuilt for the new application, and after each
 * test it is dropped. pantallaPrincipal brings the screen past its splash, arrancaAnuncios starts
 * the ad library the way the start-up task does, and contesta answers a dialog and runs what it
 * posts.
 */
package brirora.drumsolohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.GestorAnuncios;
import brirora.lib.anuncios.formatos.GestorIntersticial;
import brirora.lib.anuncios.formatos.ResultadoIntersticial;
import brirora.lib.anuncios.frecuencia.RelojAnuncios;
import brirora.lib.iap.ComprasConfig;
import brirora.lib.iap.GestorCompras;

@RunWith(RobolectricTestRunner.class)
public class ComprasYAnunciosTest {

    /**
     * JUnit builds a new test instance per method, so this field holds the fresh application
     * Robolectric gives each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** GestorCompras keeps its first instance for the process; each test has a new application. */
    @Before
    public void comprasDeEstaAplicacion() throws Exception {
        // The config must be read before sinCompras drops the instance it comes from.
        ComprasConfig config = GestorCompras.get().config();
        sinCompras();
        // Re-initialising binds the purchase manager to this test's application and its
        // preferences.
        GestorCompras.init(app, config);
        GestorCompras.get().arranca();
    }

    /** Its premium must not reach the tests that come after. */
    @After
    public void sinCompras() throws Exception {
        // Nulls the private static instance by reflection, so the next init creates a new one
        // instead of keeping the old one.
        Field instancia = GestorCompras.class.getDeclaredField("instance");
        instancia.setAccessible(true);
        instancia.set(null, null);
    }

    private LivedrumsActivity pantallaPrincipal() {
        LivedrumsActivity activity = Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
        // Runs the main looper past the splash and its fade, so the activity is on the drum screen
        // before the test acts.
        ShadowLooper.idleMainLooper(LivedrumsActivity.DURACION_SPLASH_MS + LivedrumsActivity.DURACION_FUNDIDO_MS, TimeUnit.MILLISECONDS);
        return activity;
    }

    /** What LivedrumsActivity$PrimeraTarea$ArrancaAnuncios does once the start-up task runs. */
    private static void arrancaAnuncios(LivedrumsActivity actividad) {
        GestorAnuncios.get().arranca(actividad, () -> {
            // The follow-up runs only while the activity is not finishing, not destroyed and not
            // being left.
            if (!actividad.isFinishing() && !actividad.isDestroyed() && !actividad.saliendo)
                actividad.trasArrancarAnuncios();
        });
        // Lets the posted start-up work and the callback run, so the consent form is already
        // showing when this returns.
        ShadowLooper.idleMainLooper();
    }

    private static void contesta(AlertDialog formulario, int boton) {
        formulario.getButton(boton).performClick();
        // Idling runs the work the button click posts before the test checks its effects.
        ShadowLooper.idleMainLooper();
    }

    /** The ads' full-screen placeholder. */
    private static boolean muestraUnAnuncio(Dialog dialogo) {
        // The first child of the dialog's content view is checked, and the placeholder must be a
        // TextView with exactly this text.
        View anuncio = ((ViewGroup) dialogo.findViewById(android.R.id.content)).getChildAt(0);
        return anuncio instanceof TextView && "Ad\n\n(tap to close)".contentEquals(((TextView) anuncio).getText());
    }

    private SharedPreferences tcf() {
        // The IAB TCF keys are read from the default shared preferences.
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    @Test
    public void consentIsAskedAndStoredThenTheBannerShowsForAnUnpaidUser() {
        LivedrumsActivity activity = pantallaPrincipal();
        ViewGroup contenedor = activity.findViewById(R.id.contenedor_banner);
        arrancaAnuncios(activity);
        // Before any answer the banner container stays empty.
        assertEquals(0, contenedor.getChildCount());

        contesta(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // A positive answer stores purpose consents starting with 1 and attaches a shown view
        // inside the container's first child.
        assertTrue(tcf().getString("IABTCF_PurposeConsents", "").startsWith("1"));
        assertTrue(((ViewGroup) contenedor.getChildAt(0)).getChildAt(0).isShown());

        // Asked again from the list screen's result: refusing is stored and leaves no fill.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("claveDialogoPersonalizado", true));
        contesta(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(tcf().getString("IABTCF_PurposeConsents", "").startsWith("0"));
        assertTrue(GestorAnuncios.get().consentimiento().sinFillPorConsentimiento(activity));
    }

    @Test
    public void consentGivenFromALockedDemoBringsTheBannerAndThatDemosVideo() throws Exception {
        LivedrumsActivity activity = pantallaPrincipal();
        ViewGroup contenedor = activity.findViewById(R.id.contenedor_banner);
        arrancaAnuncios(activity);
        contesta(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        // Refusing at start still adds the banner's wrapper, but the wrapper holds no view.
        assertEquals(0, ((ViewGroup) contenedor.getChildAt(0)).getChildCount());

        // The lock asks for consent; "Yes" takes it to the main screen, which shows the form.
        ListadoPlayParaFragmentos lista = PantallaPrincipal.abreListas(activity);
        ((View) ((FragmentoDemos) PantallaPrincipal.pestana(lista)).lockIcons[3].getParent()).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The lists screen is not run for real. Its result intent is taken from the shadow and
        // handed to the main screen with PIDE_LISTADO, as the system would on return.
        activity.onActivityResult(LivedrumsActivity.PIDE_LISTADO, Activity.RESULT_OK, shadowOf(lista).getResultIntent());
        contesta(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(((ViewGroup) contenedor.getChildAt(0)).getChildAt(0).isShown());

        // With consent stored, the same locked demo now opens a dialog holding the ad placeholder.
        lista = PantallaPrincipal.abreListas(activity);
        ((View) ((FragmentoDemos) PantallaPrincipal.pestana(lista)).lockIcons[3].getParent()).performClick();
        // The rewarded video, not the invite offer.
        assertTrue(muestraUnAnuncio(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppComesBackToTheForeground() throws Exception {
        // The App Open's wait counts from the first run, recorded as the app starts.
        assertTrue(app.getSharedPreferences("anuncios_reloj", 0).contains("primera"));
        // As a device does at start: the manifest's androidx.startup provider sets up ProcessLifecycleOwner.
        android.content.pm.ProviderInfo startup = app.getPackageManager().getProviderInfo(
                new android.content.ComponentName(app, androidx.startup.InitializationProvider.class), android.content.pm.PackageManager.GET_META_DATA);
        // Creating the provider with its manifest info runs the androidx.startup initializers
        // before the activity is built, so process lifecycle events are delivered.
        Robolectric.buildContentProvider(androidx.startup.InitializationProvider.class).create(startup);
        org.robolectric.android.controller.ActivityController<LivedrumsActivity> principal = Robolectric.buildActivity(LivedrumsActivity.class).setup();
        ShadowLooper.idleMainLooper(LivedrumsActivity.DURACION_SPLASH_MS + LivedrumsActivity.DURACION_FUNDIDO_MS, TimeUnit.MILLISECONDS);
        arrancaAnuncios(principal.get());
        contesta(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Remembers the latest dialog, so a dialog opened on return can be told apart from it.
        Dialog antes = ShadowDialog.getLatestDialog();

        principal.pause().stop();
        // The app has been in use longer than the App Open's wait (45 s).
        app.getSharedPreferences("anuncios_reloj", 0).edit().putLong("primera", System.currentTimeMillis() - 46_000).commit();
        // ProcessLifecycleOwner reports the app going to the background only after a short delay,
        // so the looper runs for a second before the app comes back.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        principal.start().resume();
        ShadowLooper.idleMainLooper();
        // Returning to the foreground must open a new dialog, and that dialog must be the ad
        // placeholder.
        assertTrue(ShadowDialog.getLatestDialog() != antes);
        assertTrue(muestraUnAnuncio(ShadowDialog.getLatestDialog()));
    }

    @Test
    public void aPremiumUserSeesNoBannerAndIsNotAskedForConsent() {
        // Only a test sets the entitlement that GestorCompras keeps.
        app.getSharedPreferences("compras", 0).edit().putBoolean("con_todo", true).commit();
        // conTodo, given the Preferencias file, must already see the entitlement written to the
        // compras file.
        assertTrue(MyApplication.conTodo(app.getSharedPreferences("Preferencias", 0)));

        LivedrumsActivity activity = pantallaPrincipal();
        arrancaAnuncios(activity);
        // Even with consent given earlier, premium attaches no banner.
        tcf().edit().putInt("IABTCF_gdprApplies", 1).putString("IABTCF_PurposeConsents", "11111111111").commit();
        // Runs the post-start step again with consent now present. No banner view and no consent
        // form may appear.
        activity.trasArrancarAnuncios();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.contenedor_banner)).getChildCount());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void theStoreOpensAndABuyReportsNoGooglePlayWithoutGrantingAnything() throws Exception {
        LivedrumsActivity activity = pantallaPrincipal();
        // A result with pedir_vip opens the store, whose list offers the full unlock first and the
        // subscription second.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("pedir_vip", true));
        ShadowLooper.idleMainLooper();
        Dialog tienda = ShadowDialog.getLatestDialog();
        ListView opciones = ((androidx.appcompat.app.AlertDialog) tienda).getListView();
        assertEquals(activity.getString(R.string.tienda_con_todo), opciones.getAdapter().getItem(0));
        assertEquals(activity.getString(R.string.tienda_suscripcion), opciones.getAdapter().getItem(1));

        // Billing answers from its own threads.
        shadowOf(opciones).performItemClick(0);
        // Polls up to 400 times 50 ms, 20 s in all, until a dialog other than the store becomes
        // the latest.
        Dialog aviso = tienda;
        for (int i = 0; i < 400 && aviso == tienda; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            aviso = ShadowDialog.getLatestDialog();
        }
        TextView mensaje = aviso.findViewById(android.R.id.message);
        // The notice must be the no-Google-Play message, and neither the full unlock nor the
        // subscription may have been granted.
        assertEquals(activity.getString(R.string.compra_sin_google_play), mensaje.getText().toString());
        assertFalse(MyApplication.conTodo(activity.getSharedPreferences("Preferencias", 0)));
        assertFalse(MyApplication.suscrito(activity));
    }

    /** A clock the test moves. */
    static class Reloj extends RelojAnuncios {
        /**
         * The time in ms that ahora() returns. It starts at 0 and only the test changes it.
         */
        long ms;

        Reloj(Application app) {
            super(app);
        }

        /**
         * Readings that go through ahora() come from ms instead of the system clock.
         */
        @Override
        protected long ahora() {
            return ms;
        }
    }

    @Test
    public void interstitialsKeepTheMinimumGapAndTheSessionCap() {
        LivedrumsActivity activity = pantallaPrincipal();
        arrancaAnuncios(activity);
        // The main screen and a positive consent come first, so the interstitial has consent to
        // fill.
        contesta(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // The trace below expects a 60 s wait before the first interstitial, at least 30 s between
        // any two ads, at most two per session, and a session cut after 30 minutes.
        AnunciosConfig config = new AnunciosConfig.Builder().modoTest(true).esperaBaseIntersticial(60_000)
                .separacionMinima(30_000).maxIntersticialesSesion(2).minutosCorteSesion(30).build();
        // The test's clock counts the first run from its own 0.
        app.getSharedPreferences("anuncios_reloj", 0).edit().clear().commit();
        Reloj reloj = new Reloj(app);
        // A separate GestorIntersticial is built on the test clock and the library's consent. It
        // preloads an ad before it is asked to show one.
        GestorIntersticial intersticial = new GestorIntersticial(app, config, reloj, GestorAnuncios.get().consentimiento());
        intersticial.precargaSiNecesario();
        ShadowLooper.idleMainLooper();

        // At 0 ms the base wait is not over, and at 61 000 ms it is, so the first interstitial
        // shows.
        assertEquals(ResultadoIntersticial.NO_ES_MOMENTO, intersticial.muestraSiProcede(activity));
        reloj.ms = 61_000;
        assertEquals(ResultadoIntersticial.MOSTRADO, intersticial.muestraSiProcede(activity));
        // Dismissing the ad dialog and idling ends the show before the next request.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();

        reloj.ms = 110_000;
        // The rewarded ad at 110 000 ms counts for the gap. At 130 000 only 20 000 ms have passed,
        // which is under 30 000. At 145 000, 35 000 have passed and the second interstitial shows.
        reloj.PonTiempoUltimoAnuncio(); // a rewarded ad
        reloj.ms = 130_000;
        assertEquals(ResultadoIntersticial.NO_ES_MOMENTO, intersticial.muestraSiProcede(activity));
        reloj.ms = 145_000;
        assertEquals(ResultadoIntersticial.MOSTRADO, intersticial.muestraSiProcede(activity));
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();

        reloj.ms = 400_000;
        // At 400 000 ms the session has already had two, so none shows.
        assertEquals(ResultadoIntersticial.NO_ES_MOMENTO, intersticial.muestraSiProcede(activity));
        // Thirty-one minutes later, past the 30-minute cut, a new session lets an interstitial
        // show again.
        reloj.ms += 31 * 60_000;
        assertEquals(ResultadoIntersticial.MOSTRADO, intersticial.muestraSiProcede(activity));
    }
}
