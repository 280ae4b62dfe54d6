/*
 * Turns an optional index string into a click-behavior result by parsing it and checking it
 * against the config list. The String overload treats null text as index 0 and returns an a0
 * tagged "non_integer" when parsing fails; otherwise it hands off to the int overload. That
 * overload returns b0.a for a null list, an a0 tagged "negative" or "out_of_bounds" for a bad
 * index, y_2.a when u.a gives null for the entry, and otherwise a z_2 wrapping the result. Each
 * rejection except the null list logs under "EmbeddedBrowser".
 */
package com.vungle.ads.internal.embeddedbrowser;

import java.util.List;

import com.vungle.ads.internal.model.s_2;

import kotlin.text.StringsKt;

/**
 * Resolves a click's optional {@code index} against its {@code configs} list into a {@link c0}.
 */
public abstract class d0 {

    public static c0 a(String indexText, List configs) {
        if (configs == null) {
            return b0.a;
        }
        int requestedIndex;
        if (indexText == null) {
            // A missing index means the first config, so null text with a non-empty list resolves
            // configs[0].
            requestedIndex = 0;
        } else {
            Integer parsed = StringsKt.toIntOrNull(indexText);
            if (parsed == null) {
                String log = "index is not an integer, original click behavior";
                boolean logFlag = com.vungle.ads.internal.util.v.a;
                com.vungle.ads.internal.util.u.a("EmbeddedBrowser", log);
                return new a0("non_integer");
            }
            requestedIndex = parsed;
        }
        return a(configs, requestedIndex);
    }

    public static c0 a(List configs, int requestedIndex) {
        if (configs == null) {
            return b0.a;
        }
        int index = requestedIndex;
        if (index < 0) {
            String log = "index " + index + " is negative, original click behavior";
            boolean logFlag = com.vungle.ads.internal.util.v.a;
            com.vungle.ads.internal.util.u.a("EmbeddedBrowser", log);
            return new a0("negative");
        }
        // Example: with three configs, index 3 is rejected here while index 2 passes.
        if (index >= configs.size()) {
            String log = "index " + index + " out of bounds (" + configs.size() + "), original click behavior";
            boolean logFlag = com.vungle.ads.internal.util.v.a;
            com.vungle.ads.internal.util.u.a("EmbeddedBrowser", log);
            return new a0("out_of_bounds");
        }
        w behavior = u.a((s_2) configs.get(index));
        if (behavior == null) {
            String log = "configs[" + index + "] is {}, original click behavior";
            boolean logFlag = com.vungle.ads.internal.util.v.a;
            com.vungle.ads.internal.util.u.a("EmbeddedBrowser", log);
            // In-bounds index without a usable config entry
            return y_2.a;
        }
        return new z_2(behavior);
    }
}
