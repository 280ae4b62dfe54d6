/*
 * Checks the path from the launcher to the file browser and back. The builder starts the browser
 * for a result with the given request code, and the browser lists the external storage root.
 * Tapping the PNG row finishes the browser with that file's absolute path.
 */
package brirora.lib.exploradorficheros;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;

import brirora.drumsolohd.ExploradorFicheros;
import brirora.drumsolohd.rock.R;

@RunWith(RobolectricTestRunner.class)
public class ExploradorFicherosLauncherTest {

    @Test
    public void picksAPngFromTheBrowserAndReturnsItsPath() throws Exception {
        // The browser lists this directory when it is built from the recorded intent, so all three
        // entries appear as rows.
        File raiz = Environment.getExternalStorageDirectory();
        new File(raiz, "fotos").mkdirs();
        File png = new File(raiz, "pad.png");
        png.createNewFile();
        new File(raiz, "song.mp3").createNewFile();

        Activity editor = Robolectric.buildActivity(Activity.class).setup().get();
        // Request code 7 is read back from the recorded intent below, which shows the builder
        // passes it through unchanged.
        new ExploradorFicherosLauncher.Builder(editor).setPie("png").setImportarSF2(true).setExtensiones("png").launch(7);
        // Robolectric does not start the browser. It only records the intent, and the test builds
        // the browser from that intent itself.
        ShadowActivity.IntentForResult pedido = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(7, pedido.requestCode);
        assertEquals(ExploradorFicheros.class.getName(), pedido.intent.getComponent().getClassName());

        ExploradorFicheros explorador = Robolectric.buildActivity(ExploradorFicheros.class, pedido.intent).setup().get();
        LinearLayout filas = explorador.findViewById(R.id.listado);
        // row 0 is "..", hidden at the root; then fotos, pad.png, song.mp3 (sorted by name)
        assertEquals(4, filas.getChildCount());
        // The directory and pad.png stay visible while song.mp3 is hidden, which matches only
        // "png" being passed to setExtensiones.
        assertEquals(View.GONE, filas.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, filas.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, filas.getChildAt(2).getVisibility());
        assertEquals(View.GONE, filas.getChildAt(3).getVisibility());

        // Row 2 is pad.png. The click must finish the browser with RESULT_OK and put the file's
        // absolute path under "nombre_archivo".
        filas.getChildAt(2).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(explorador).getResultCode());
        Intent resultado = shadowOf(explorador).getResultIntent();
        assertEquals(png.getAbsolutePath(), resultado.getStringExtra("nombre_archivo"));
    }
}
