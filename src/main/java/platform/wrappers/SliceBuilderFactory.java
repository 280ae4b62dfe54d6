/*
 * Static helper that constructs a Slice.Builder from a Uri and a SliceSpec.
 */
package platform.wrappers;

import android.app.slice.Slice;
import android.app.slice.SliceSpec;
import android.net.Uri;

public abstract class SliceBuilderFactory {
    public static Slice.Builder newSliceBuilder(Uri uri, SliceSpec sliceSpec) {
        return new Slice.Builder(uri, sliceSpec);
    }
}
