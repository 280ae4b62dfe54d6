/*
 * Exercises the tab of the user's own songs and the song-conversion flow under Robolectric, with
 * WAV reading shadowed. Before each test the phone is given 8 GB of memory, 4 GB free and an
 * internet connection. Songs are chosen or saved through helpers, and the list screen's result is
 * passed back into LivedrumsActivity.onActivityResult as it would arrive. The tests then wait,
 * idling the main looper, until the song is stored and its conversion dialog has closed. Covered
 * are the service, phone and remote engines, rename, delete, favourites, sorting, search, the
 * score PDF and its sharing, the trial song, and the conversion listener's progress bar and
 * errors.
 */
package brirora.drumsolohd;

import static brirora.drumsolohd.PantallaPrincipal.pestana;
import static brirora.drumsolohd.PantallaPrincipal.abreListas;
import static brirora.drumsolohd.PantallaPrincipal.arranca;
import static lib.brirora.libseparador.SeparadorTest.cancion;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.work.Configuration;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.testing.WorkManagerTestInitHelper;

import com.google.firebase.FirebaseApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import brirora.drumsolohd.rock.R;
import lib.brirora.libseparador.CupoServicio;
import lib.brirora.libseparador.Depuracion;
import lib.brirora.libseparador.Preparacion;
import lib.brirora.libseparador.Separador;
import lib.brirora.libseparador.ShadowExtractorWav;
import servicios.separacion.ServicioNube;
import servicios.separacion.ServidorRemoto;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowExtractorWav.class)
public class MisCancionesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** A phone with 4 GB free (the local engine checks it). */
    @Before
    public void telefono() {
        ActivityManager.MemoryInfo memoria = new ActivityManager.MemoryInfo();
        // 8L << 30 is 8 GiB in total and 4L << 30 is 4 GiB available.
        memoria.totalMem = 8L << 30;
        memoria.availMem = 4L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memoria);
        ConnectivityManager red = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is given the internet capability, so the code sees a connection.
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(red).setNetworkCapabilities(red.getActiveNetwork(), internet);
    }

    @Test
    public void aWavChosenInYourSongsLosesItsDrumsOnEachEngineAndPlaysAsALesson() throws Exception {
        ServicioNube servicio = new ServicioNube(app, FirebaseApp.getInstance());
        // Five free songs; the quota check after the first conversion expects one fewer.
        servicio.limiteGratis = 5;
        servicio.publica(0, true);
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreTusCanciones(main);
        FragmentoMisCanciones tus = (FragmentoMisCanciones) pestana(lista);
        // With the tab empty, its placeholder text is what gets clicked to add a song, and the
        // dialog it opens is then confirmed.
        pulsa(tus.getView(), app.getString(R.string.tus_canciones_vacio));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, shadowOf(lista).getNextStartedActivityForResult().intent.getAction());
        // The picker's reply goes straight to the fragment under request code 3002, carrying a
        // file URI of a generated WAV.
        tus.onActivityResult(3002, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(cancion(app, "tema.wav"))));
        // The list screen finishes once it has a result, and that result is then forwarded to the
        // main screen under PIDE_LISTADO.
        espera(lista::isFinishing, lista);
        main.onActivityResult(LivedrumsActivity.PIDE_LISTADO, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        String id = convertida(main, 1);
        // The service engine (AUTO's choice without a measured phone) took one of the free songs.
        assertEquals(servicio.limiteGratis - 1, CupoServicio.lee(app, false).quedan);
        assertEquals("tema", Canciones.nombre(app, id));
        assertTrue(Canciones.sinBateria(app, id).exists() && Canciones.info(app, id).exists());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Choosing the lesson dialog's first row must have started a lesson on the new song.
        assertNotNull(main.leccion);
        assertEquals(id, main.songId);
        main.terminaLeccion(false);

        // The service allowed the phone's AI: its models come down and are measured, the user takes it, and AUTO runs here.
        WorkManagerTestInitHelper.initializeTestWorkManager(app,
                new Configuration.Builder().setExecutor(Executors.newSingleThreadExecutor()).build());
        OneTimeWorkRequest preparacion = OneTimeWorkRequest.from(Preparacion.Trabajo.class);
        WorkManager.getInstance(app).enqueue(preparacion);
        espera(() -> Preparacion.estado(app) == Preparacion.Estado.LISTO, main);
        servicio.publica(15, true);
        lista = abreTusCanciones(main);
        // Opening the tab again shows a dialog; after accepting it, Preparacion.usaLocal must be
        // true.
        pestana(lista);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Preparacion.usaLocal(app));
        File nube = new File(app.getCacheDir(), "servicio-nube");
        // Job files in the service's cache folder are counted first; an unchanged count after the
        // conversion shows the service took no part.
        int trabajosNube = nube.list().length;
        // quitaBateria builds the list screen's reply directly, so no picker is involved.
        main.onActivityResult(LivedrumsActivity.PIDE_LISTADO, Activity.RESULT_OK, quitaBateria(cancion(app, "local.wav")));
        convertida(main, 2);
        assertEquals(trabajosNube, nube.list().length);

        // A debug build with the engine forced to the computer's server (its address set) sends the next one there.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        File recibidas = new File(app.getCacheDir(), "servidor-remoto");
        // The server is closed at the end of the block. Files it receives land in the
        // servidor-remoto cache folder, whose count must grow.
        try (ServidorRemoto mac = new ServidorRemoto(app)) {
            int antes = recibidas.list().length;
            Depuracion.ponServidorMac(app, mac.url());
            Depuracion.ponMotorForzado(app, Separador.Motor.REMOTO);
            main.onActivityResult(LivedrumsActivity.PIDE_LISTADO, Activity.RESULT_OK, quitaBateria(cancion(app, "mac.wav")));
            convertida(main, 3);
            assertTrue(recibidas.list().length > antes);
        }
        // No new service job appeared during the remote run either.
        assertEquals(trabajosNube, nube.list().length);

    }

    @Test
    public void theListRenamesDeletesKeepsFavouritesOnTopSearchesAndSorts() throws Exception {
        // The songs are saved in this order, each a minute newer, so the default order is newest
        // first: Charlie, Bravo, Delta, Alpha, Echo.
        for (String nombre : new String[]{"Echo", "Alpha", "Delta", "Bravo", "Charlie"}) guarda(nombre);
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreTusCanciones(main);
        View tus = pestana(lista).getView();
        assertEquals(List.of("Charlie", "Bravo", "Delta", "Alpha", "Echo"), nombres(tus));

        icono(tus, R.drawable.ic_ordenar).get(0).performClick();
        // The sort icon opens a popup, and picking the A–Z item re-sorts the rows.
        pulsa(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), app.getString(R.string.cancion_orden_az));
        assertEquals(List.of("Alpha", "Bravo", "Charlie", "Delta", "Echo"), nombres(tus));

        // In A–Z order the fourth empty heart belongs to Delta; marking it as a favourite moves
        // Delta to the top.
        icono(tus, R.drawable.ic_corazon_hueco).get(3).performClick();
        assertEquals(List.of("Delta", "Alpha", "Bravo", "Charlie", "Echo"), nombres(tus));

        // Row 1 is Alpha after Delta's move. Renamed to Zulu, it sorts last while Delta stays on
        // top.
        menu(tus, 1, R.string.rename);
        AlertDialog renombra = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) busca(renombra.getWindow().getDecorView(), "Alpha").get(0)).setText("Zulu");
        renombra.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Delta", "Bravo", "Charlie", "Echo", "Zulu"), nombres(tus));

        // Row 2 is now Charlie, and the confirmation deletes it.
        menu(tus, 2, R.string.delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Delta", "Bravo", "Echo", "Zulu"), nombres(tus));
        guarda("Foxtrot");
        // The tab is reopened so the newly saved Foxtrot is listed.
        tus = pestana(abreTusCanciones(main)).getView();

        // After the search icon, the views with empty text are searched for the one whose hint is
        // the search prompt. Typing ot leaves only Foxtrot, the one name containing it.
        icono(tus, R.drawable.ic_buscar).get(0).performClick();
        ((TextView) busca(tus, "").stream().filter(v -> app.getString(R.string.cancion_buscar).equals(String.valueOf(((TextView) v).getHint()))).findFirst().get()).setText("ot");
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("Foxtrot"), nombres(tus));
    }

    @Test
    @Config(shadows = ShadowPdfDocument.class)
    public void theScorePdfOfAnUnpaidSongIsWrittenAndShared() throws Exception {
        guarda("Alpha");
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreTusCanciones(main);
        // The score item in row 0's menu starts writing the PDF into files/partituras.
        menu(pestana(lista).getView(), 0, R.string.partitura_ver);
        File carpeta = new File(app.getFilesDir(), "partituras");
        // Waits until exactly one non-empty file exists there, since the file may appear before it
        // is written.
        espera(() -> carpeta.list() != null && carpeta.list().length == 1 && carpeta.listFiles()[0].length() > 0, lista);
        File pdf = carpeta.listFiles()[0];
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), StandardCharsets.US_ASCII).startsWith("%PDF"));
        // Gives the share step time to be posted, then runs it on the list screen's thread.
        Thread.sleep(500);
        shadowOf(lista.getMainLooper()).idle();
        Intent compartir = null;
        // Drains the started intents and keeps the one wrapped in a chooser; if there is none, the
        // dialog's share button is pressed instead.
        for (Intent i; (i = shadowOf(lista).getNextStartedActivity()) != null; )
            if (Intent.ACTION_CHOOSER.equals(i.getAction())) compartir = i.getParcelableExtra(Intent.EXTRA_INTENT);
        if (compartir == null) {
            pulsa(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.partitura_compartir));
            compartir = shadowOf(lista).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        }
        Uri uri = compartir.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared URI must use the app's provider authority and read back the whole PDF.
        assertEquals("brirora.drumsolohd.rock.provider", uri.getAuthority());
        assertEquals(pdf.length(), app.getContentResolver().openInputStream(uri).readAllBytes().length);
    }

    @Test
    public void aTrialSongInstallsAndAnUnpaidUserPastTheFreeSongsIsSentToThePlans() throws Exception {
        LivedrumsActivity main = arranca();
        ListadoPlayParaFragmentos lista = abreTusCanciones(main);
        // Pressing the trial's try button makes the list screen return a result, which is
        // forwarded like a chosen song.
        pulsa(pestana(lista).getView(), app.getString(R.string.cancion_prueba_probar));
        main.onActivityResult(LivedrumsActivity.PIDE_LISTADO, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        // Five seconds of main-looper time let the trial install.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertTrue(Canciones.esPrueba(app, "rock") && Canciones.midi(app, "rock").exists() && Canciones.sinBateria(app, "rock").exists());
        assertEquals("Rock trial", Canciones.nombre(app, "rock"));
        // Once installed, the trial is no longer pending.
        assertTrue(Canciones.pruebasPendientes(app).isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        assertEquals("rock", main.songId);
        main.terminaLeccion(false);

        // commit writes synchronously, so the next click already sees the free songs as spent.
        app.getSharedPreferences("Preferencias", 0).edit().putBoolean("canciones_gratis_gastadas", true).commit();
        lista = abreTusCanciones(main);
        pulsa(pestana(lista).getView(), app.getString(R.string.tus_canciones_vacio));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Instead of a song, the list returns an intent whose subscription origin is sin_gratis,
        // and the main screen then shows the store dialog.
        assertEquals("sin_gratis", shadowOf(lista).getResultIntent().getStringExtra("origen_suscripcion"));
        main.onActivityResult(LivedrumsActivity.PIDE_LISTADO, shadowOf(lista).getResultCode(), shadowOf(lista).getResultIntent());
        assertFalse(busca(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.tienda_titulo)).isEmpty());
    }

    @Test
    public void theListenerShowsTheQueueResendsOnceOnARefusedSubscriptionAndSendsAnUnpaidUserWithNoSongsLeftToThePlans() throws Exception {
        LivedrumsActivity main = arranca();
        // The conversion dialog must exist before the listener reports into it.
        main.muestraAvisoCancion();
        File archivo = cancion(app, "tema.wav");
        // The listener is built directly for this file and name, with no conversion running.
        LivedrumsActivity$EscuchaSeparador escucha = new LivedrumsActivity$EscuchaSeparador(main, archivo, "tema", "tema.wav", "tus_canciones");
        // The queue's notice before any phase keeps the text the dialog opened with.
        escucha.enCola(3, 150);
        assertEquals(app.getString(R.string.cancion_fase_subiendo), shadowOf(main.avisoCancion).getMessage().toString());
        escucha.progreso(Separador.Fase.EN_COLA, 50);
        escucha.enCola(3, 150);
        // Halfway through the queue phase the bar reads 23, and 150 s of waiting shows as 3
        // minutes in the message.
        assertEquals(23, main.avisoCancion.getProgress());
        assertEquals(app.getString(R.string.cancion_fase_en_cola) + "\n" + app.getString(R.string.cancion_en_cola, 3,
                app.getString(R.string.cancion_minutos, 3)), shadowOf(main.avisoCancion).getMessage().toString());
        boolean[] cancelada = {false};
        // A long queue asks whether to wait, and the dialog's negative button must reach the
        // decision's cancela.
        escucha.colaLarga(3, 1500, new Separador.Decision() {
            @Override public void sigue() { }
            @Override public void cancela() { cancelada[0] = true; }
        });
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cancelada[0]);

        // The bar only moves forward along each engine's phases: the phone's, the service's (the computer's go the same
        // way), and the phone's handing over to the service when it runs slow.
        assertEquals(List.of(8, 18, 23, 28, 58, 88, 95), barra(main, escucha, Separador.Fase.LEYENDO, Separador.Fase.DESCARGANDO_MODELO,
                Separador.Fase.CARGANDO_MODELO, Separador.Fase.RESERVANDO, Separador.Fase.SEPARANDO, Separador.Fase.LECCION, Separador.Fase.GUARDANDO));
        // The service path reads 8 after SUBIENDO, 23 after EN_COLA, 58 after SEPARANDO and 95
        // after DESCARGANDO, each at 50 % in a fresh dialog.
        assertEquals(List.of(8, 23, 58, 95), barra(main, escucha, Separador.Fase.SUBIENDO, Separador.Fase.EN_COLA, Separador.Fase.SEPARANDO, Separador.Fase.DESCARGANDO));
        // Earlier phases reported after CARGANDO_MODELO keep the bar at 23 instead of lowering it.
        assertEquals(List.of(8, 23, 23, 23), barra(main, escucha, Separador.Fase.LEYENDO, Separador.Fase.CARGANDO_MODELO, Separador.Fase.SUBIENDO, Separador.Fase.EN_COLA));

        // A refused subscription is withdrawn and the same file sent once more.
        escucha.error(new Separador.ErrorServicio(Separador.ErrorServicio.SUSCRIPCION_NO_VALIDA));
        assertEquals(app.getString(R.string.cancion_error_suscripcion), ShadowToast.getTextOfLatestToast());
        // Checks that reintentoHecho is set, the file is kept and a new separation is running;
        // that separation is cancelled next.
        assertTrue(main.reintentoHecho && archivo.exists() && main.separacion != null);
        main.separacion.cancela();

        // With no free songs left, the dialog closes, the file is deleted, free songs are blocked
        // and the store opens.
        escucha.error(new Separador.ErrorServicio(Separador.ErrorServicio.SIN_CANCIONES, "gratis", 2, null));
        assertNull(main.avisoCancion);
        assertFalse(archivo.exists());
        assertTrue(MyApplication.gratisBloqueadas(app));
        assertFalse(busca(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.tienda_titulo)).isEmpty());
        // A subscriber with no songs left gets only a toast with the count and the date.
        escucha.error(new Separador.ErrorServicio(Separador.ErrorServicio.SIN_CANCIONES, "suscripcion", 30, "2027-01-01"));
        assertEquals(app.getString(R.string.cancion_sin_mes, 30, "2027-01-01"), ShadowToast.getTextOfLatestToast());
        escucha.error(new Separador.ErrorServicio(Separador.ErrorServicio.DEMASIADO_GRANDE));
        assertEquals(app.getString(R.string.cancion_error_grande), ShadowToast.getTextOfLatestToast());
    }

    /** The bar in a new conversion's dialog after each phase, each halfway through. */
    private static List<Integer> barra(LivedrumsActivity main, LivedrumsActivity$EscuchaSeparador escucha, Separador.Fase... fases) {
        // A new dialog for each call, so one list does not carry over the previous list's bar.
        main.muestraAvisoCancion();
        List<Integer> barra = new ArrayList<>();
        for (Separador.Fase fase : fases) {
            escucha.progreso(fase, 50);
            barra.add(main.avisoCancion.getProgress());
        }
        return barra;
    }

    /** A saved own song with the trial lesson, each a minute newer than the last. */
    private void guarda(String nombre) throws Exception {
        File midi = new File(app.getCacheDir(), "l.mid"), audio = cancion(app, "a.wav");
        // The lesson MIDI is copied from the rock trial song in the app's assets.
        Files.write(midi.toPath(), app.getAssets().open("canciones_prueba/rock/leccion.mid").readAllBytes());
        String id = Canciones.guarda(app, nombre, audio, midi, null);
        // The count is taken after saving, so the first song gets the base time plus 60 s, the
        // second plus 120 s, and so on.
        Canciones.midi(app, id).setLastModified(1_700_000_000_000L + 60_000L * Canciones.lista(app).size());
    }

    /** The song names in the list, top to bottom (trial rows left out). */
    private List<String> nombres(View tus) {
        // Runs pending main-thread work so the rows reflect the latest change.
        ShadowLooper.idleMainLooper();
        List<String> out = new ArrayList<>();
        for (Canciones.Entrada e : Canciones.lista(app))
            if (!Canciones.esPrueba(app, e.id)) out.add(e.nombre);
        List<String> orden = new ArrayList<>();
        // Walks the views depth first, so names come out in view order; any text that is not a
        // saved song's name is ignored.
        recorre(tus, v -> { if (v instanceof TextView && out.contains(((TextView) v).getText().toString())) orden.add(((TextView) v).getText().toString()); });
        return orden;
    }

    /** Picks an item of the n-th row's "more" menu. */
    private void menu(View tus, int fila, int texto) {
        // The row index counts only visible more icons, since icono skips hidden ones.
        icono(tus, R.drawable.ic_more_vert).get(fila).performClick();
        pulsa(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), app.getString(texto));
        ShadowLooper.idleMainLooper();
    }

    private static List<View> icono(View raiz, int dibujo) {
        List<View> out = new ArrayList<>();
        // Icons are matched by the drawable resource they were created from, and only visible ones
        // count.
        recorre(raiz, v -> { if (v instanceof ImageView && ((ImageView) v).getDrawable() != null
                && shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId() == dibujo && v.getVisibility() == View.VISIBLE) out.add(v); });
        return out;
    }

    private static void recorre(View v, java.util.function.Consumer<View> cada) {
        cada.accept(v);
        // Visits the parent first, then its children in index order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) recorre(((ViewGroup) v).getChildAt(i), cada);
    }

    private Intent quitaBateria(File wav) {
        // Built like the list screen's reply for a file chosen to have its drums removed; the
        // codigo value is passed through as given.
        return new Intent().putExtra("nombre_archivo", wav.getPath()).putExtra("codigo", 2312)
                .putExtra("nombre_real_ui", wav.getName()).putExtra("quitar_bateria", true);
    }

    /** Waits for the n-th saved song and its lesson dialog; gives the new song's id. */
    private String convertida(LivedrumsActivity main, int n) throws Exception {
        // The count must equal n exactly and the conversion dialog must be gone; the first entry
        // of Canciones.lista is taken as the new song.
        espera(() -> Canciones.lista(app).size() == n && main.avisoCancion == null, main);
        return Canciones.lista(app).get(0).id;
    }

    private static ListadoPlayParaFragmentos abreTusCanciones(LivedrumsActivity main) {
        ListadoPlayParaFragmentos lista = abreListas(main);
        // Index 4 is the tab these tests treat as the user's own songs.
        lista.muestraPestana(4);
        return lista;
    }

    private static void espera(BooleanSupplier hecho, Activity actividad) throws InterruptedException {
        // Polls every 20 ms for up to 180 s and fails once the deadline passes. Each pass idles
        // the activity's main looper so posted work runs.
        for (long tope = System.currentTimeMillis() + 180_000; !hecho.getAsBoolean(); Thread.sleep(20)) {
            assertTrue(System.currentTimeMillis() < tope);
            shadowOf(actividad.getMainLooper()).idle();
        }
    }

    /** Clicks the view showing the text, or its nearest clickable parent. */
    static void pulsa(View raiz, String texto) {
        // Takes the first match, then climbs to the nearest clickable ancestor, since the text
        // view itself may not take clicks.
        View v = busca(raiz, texto).get(0);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static List<View> busca(View raiz, String texto) {
        List<View> out = new ArrayList<>();
        // Needs an exact text match and includes the root; children are searched depth first.
        if (raiz instanceof TextView && texto.equals(((TextView) raiz).getText().toString())) out.add(raiz);
        if (raiz instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) raiz).getChildCount(); i++) out.addAll(busca(((ViewGroup) raiz).getChildAt(i), texto));
        return out;
    }
}
