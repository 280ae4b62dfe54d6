// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a banner
// size; the anchored adaptive one is as wide as asked and 50 to 90 dp high (50 on a 320 dp width).
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;

public final class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(Math.max(50, Math.min(90, width * 50 / 320)));
    }

    public int getHeightInPixels(Context context) {
        return Math.round(height * context.getResources().getDisplayMetrics().density);
    }
}
