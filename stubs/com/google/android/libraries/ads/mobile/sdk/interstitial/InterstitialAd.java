// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a
// placeholder InterstitialAd, shown full screen until tapped.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;

public final class InterstitialAd {
    private InterstitialAdEventCallback callback;

    public void setAdEventCallback(InterstitialAdEventCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Placeholder.muestra(activity, callback, null);
    }
}
