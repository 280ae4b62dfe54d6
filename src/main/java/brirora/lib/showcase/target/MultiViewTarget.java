/*
 * Bounds are recomputed on every call from each view's current window position.
 */
package brirora.lib.showcase.target;

import android.graphics.Rect;
import android.view.View;

/**
 * The smallest rectangle holding all the views.
 */
public class MultiViewTarget implements Target {
    private final View[] vistas;

    public MultiViewTarget(View... vistas) {
        this.vistas = vistas;
    }

    @Override
    public Rect getBounds() {
        // Rect.union skips empty rectangles, so zero-size views add nothing and no views give an
        // empty rect.
        Rect union = new Rect();
        for (View vista : vistas) {
            union.union(new ViewTarget(vista).getBounds());
        }
        return union;
    }
}
