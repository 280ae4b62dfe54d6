/*
 * Static helper that constructs a SliceSpec from a type string and a revision number.
 */
package platform.wrappers;

import android.app.slice.SliceSpec;

public abstract class SliceSpecFactory {
    public static SliceSpec newSliceSpec(String type, int revision) {
        return new SliceSpec(type, revision);
    }
}
