/*
 * Elliptical hole inscribed in the target's bounds, added clockwise to the path.
 */
package brirora.lib.showcase.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class OvalShape implements Shape {
    @Override
    public boolean dibujaHueco() {
        return true;
    }

    @Override
    public void addPath(Path path, RectF bounds) {
        path.addOval(bounds, Path.Direction.CW);
    }
}
