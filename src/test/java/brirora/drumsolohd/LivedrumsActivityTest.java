/*
 * Checks that the app's launcher intent, with MyApplication as the Application object, opens
 * LivedrumsActivity, that the splash logo shows at start, and that once the splash and fade
 * durations have passed the splash container is gone and its logo removed.
 */
package brirora.drumsolohd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import brirora.lib.splash.R;

@RunWith(RobolectricTestRunner.class)
public class LivedrumsActivityTest {

    @Test
    public void startsFromTheManifestAndShowsTheMainScreenAfterTheSplash() {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LivedrumsActivity.class.getName(), launcher.getComponent().getClassName());

        LivedrumsActivity activity = Robolectric.buildActivity(LivedrumsActivity.class, launcher).setup().get();
        // The splash container is taken as the parent of its background view, so it can still be
        // checked after the logo has left the view hierarchy.
        View splash = (View) activity.findViewById(R.id.splash_fondo).getParent();
        assertTrue(activity.findViewById(R.id.splash_logo).isShown());

        ShadowLooper.idleMainLooper(LivedrumsActivity.DURACION_SPLASH_MS + LivedrumsActivity.DURACION_FUNDIDO_MS, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, splash.getVisibility());
        assertNull(activity.findViewById(R.id.splash_logo));
    }
}
