package brirora.lib.showcase.target;

import android.graphics.Rect;

/**
 * What a showcase points at.
 */
public interface Target {
    /** No target: empty bounds. */
    Target NONE = Rect::new;

    /** A new rectangle in window coordinates (the caller may change it). */
    Rect getBounds();
}
