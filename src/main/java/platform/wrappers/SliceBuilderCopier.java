/*
 * Static helper that returns a new Slice.Builder constructed from an existing builder.
 */
package platform.wrappers;

import android.app.slice.Slice;

public abstract class SliceBuilderCopier {
    public static Slice.Builder copySliceBuilder(Slice.Builder b) {
        return new Slice.Builder(b);
    }
}
