/*
 * Target for one view, rebuilt on each call from its window position and current size.
 */
package brirora.lib.showcase.target;

import android.graphics.Rect;
import android.view.View;

public class ViewTarget implements Target {
    private final View vista;

    public ViewTarget(View vista) {
        this.vista = vista;
    }

    @Override
    public Rect getBounds() {
        int[] pos = new int[2];
        vista.getLocationInWindow(pos);
        // Before layout, width and height are 0 and the rectangle is empty.
        return new Rect(pos[0], pos[1], pos[0] + vista.getWidth(), pos[1] + vista.getHeight());
    }
}
