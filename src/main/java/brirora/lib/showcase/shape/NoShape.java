/*
 * No hole: it reports none and adds nothing to the path.
 */
package brirora.lib.showcase.shape;

import android.graphics.Path;
import android.graphics.RectF;

public class NoShape implements Shape {
    @Override
    public boolean dibujaHueco() {
        return false;
    }

    @Override
    public void addPath(Path path, RectF bounds) {
    }
}
