/*
 * Runs the Host test class through JUnit from a plain main method and turns its outcome into the
 * process exit status. Before the test, arrancaServidor creates every content provider the package
 * info lists, starts the parameter server on the port taken from url_servidor, and hands the
 * remote separation server's url to Depuracion. After the test, paraServidor stops both servers.
 * The test resolves the launch intent to an activity class and drives it through setup, then lets
 * the main looper run for three seconds. It then prints each shown, non-empty text in the window
 * and renders the decor view into a PNG.
 */
package brirora.drumsolohd;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import brirora.drumsolohd.rock.R;
import servidor.ServidorParametros;

/**
 * Starts the program as its host does: the manifest's launcher activity under Robolectric, in the manifest's
 * application, with the manifest's content providers created and WAV decoding and PDF writing as a device has them.
 * Prints the texts on screen and saves the window to target/pantalla.png.
 */
public class Launcher {

    /**
     * Only Host is run and each failure's trace goes to stderr. The exit status is 0 when every
     * test passed and 1 otherwise, so a calling script can check it.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Host.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The landscape 800x400 dp qualifiers fix the window size the PNG gets. NATIVE graphics mode
     * lets window.draw fill the bitmap with rendered pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w800dp-h400dp-land", shadows = {lib.brirora.libseparador.ShadowExtractorWav.class, ShadowPdfDocument.class})
    public static class Host {
        // Created in arrancaServidor and stopped in paraServidor, so it lives exactly as long as
        // one test.
        private ServidorParametros servidor;
        // Its url is given to Depuracion before the activity starts, and it is closed after the
        // test.
        private servicios.separacion.ServidorRemoto separacionRemota;

        /** The manifest's content providers, as a device creates them; the stand-in parameter server, on the port of the app's setting url_servidor; the separation service and HTTP server (Depuracion's servidor). */
        @Before
        public void arrancaServidor() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // Each provider in the package info is loaded by its class name and created with its
            // ProviderInfo. A name that does not resolve to a ContentProvider subclass throws,
            // which fails the setup before any test runs.
            for (ProviderInfo proveedor : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers)
                Robolectric.buildContentProvider(Class.forName(proveedor.name).asSubclass(ContentProvider.class)).create(proveedor);
            // Only the port of url_servidor is used, so a url ending in :8080/ gives 8080.
            // Uri.getPort gives -1 when the url has no port.
            servidor = new ServidorParametros(Uri.parse(app.getString(R.string.url_servidor)).getPort());
            // FirebaseApp.getInstance throws if the default FirebaseApp has not been initialized
            // by then.
            new servicios.separacion.ServicioNube(app, com.google.firebase.FirebaseApp.getInstance());
            separacionRemota = new servicios.separacion.ServidorRemoto(app);
            // This runs before the test builds the activity, so the activity already finds the
            // remote server's url when it starts.
            lib.brirora.libseparador.Depuracion.ponServidorMac(app, separacionRemota.url());
        }

        @After
        public void paraServidor() {
            // Stops what arrancaServidor started, in the same order.
            servidor.para();
            separacionRemota.close();
        }

        @Test
        public void start() throws Exception {
            Context app = RuntimeEnvironment.getApplication();
            // getLaunchIntentForPackage returns null when no activity carries the launcher
            // category, and then getComponent below fails.
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> main = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start, resume and visible. The decor view
            // is therefore attached and laid out, with a size, before it is drawn.
            Activity activity = Robolectric.buildActivity(main, launcher).setup().get();
            // Advances the main looper by three seconds and runs every message due within that
            // time before the screen is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

            View window = activity.getWindow().getDecorView();
            System.out.println("== " + activity.getClass().getSimpleName() + " in " + app.getClass().getSimpleName());
            printTexts(window);
            // The bitmap takes the decor view's laid-out size. A zero width or height would make
            // createBitmap throw.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            // The path is relative to the working directory, so a target folder must exist there
            // or the stream fails to open.
            try (FileOutputStream out = new FileOutputStream("target/pantalla.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== window saved to target/pantalla.png");
        }

        // Walks the tree depth-first in child order. A view that isShown reports as hidden is
        // skipped together with all its children, since isShown is false when the view or any
        // ancestor is not visible.
        private static void printTexts(View view) {
            if (!view.isShown()) return;
            // Any TextView subclass with text is printed, buttons included.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
