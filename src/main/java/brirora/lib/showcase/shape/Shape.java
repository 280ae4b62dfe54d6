package brirora.lib.showcase.shape;

import android.graphics.Path;
import android.graphics.RectF;

/**
 * Outline of the hole cut in the mask around the target.
 */
public interface Shape {
    /** Whether a hole is cut at all. */
    boolean dibujaHueco();

    /** Adds the outline that encloses bounds to path. */
    void addPath(Path path, RectF bounds);
}
