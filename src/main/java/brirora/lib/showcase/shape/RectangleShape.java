/*
 * Rounded-rectangle hole the exact size of the target bounds.
 */
package brirora.lib.showcase.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class RectangleShape implements Shape {
    private final int radio;

    /** radio: corner radius in px. */
    public RectangleShape(int radio) {
        this.radio = radio;
    }

    @Override
    public boolean dibujaHueco() {
        return true;
    }

    @Override
    public void addPath(Path path, RectF bounds) {
        // Same radius on both axes. A radius of 0 gives square corners.
        path.addRoundRect(bounds, radio, radio, Path.Direction.CW);
    }
}
