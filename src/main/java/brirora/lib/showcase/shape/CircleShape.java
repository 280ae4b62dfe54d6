/*
 * Circular hole centred on the target, with a radius of half the larger side. Bounds of 100×40
 * give a radius of 50.
 */
package brirora.lib.showcase.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class CircleShape implements Shape {
    @Override
    public boolean dibujaHueco() {
        return true;
    }

    @Override
    public void addPath(Path path, RectF bounds) {
        path.addCircle(bounds.centerX(), bounds.centerY(), Math.max(bounds.width(), bounds.height()) / 2f, Path.Direction.CW);
    }
}
