// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a
// placeholder AppOpenAd, shown full screen until tapped.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;

public final class AppOpenAd {
    private AppOpenAdEventCallback callback;

    public void setAdEventCallback(AppOpenAdEventCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Placeholder.muestra(activity, callback, null);
    }
}
