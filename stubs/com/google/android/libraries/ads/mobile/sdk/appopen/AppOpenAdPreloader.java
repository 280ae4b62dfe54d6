// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: keeps a
// buffer of placeholder AppOpenAds per unit.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;

public final class AppOpenAdPreloader {
    private static final Placeholder.Precarga<AppOpenAd> PRECARGA = new Placeholder.Precarga<>(AppOpenAd::new);

    private AppOpenAdPreloader() {}

    public static boolean start(String adUnitId, PreloadConfiguration config, PreloadCallback callback) {
        return PRECARGA.start(adUnitId, config, callback);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRECARGA.isAdAvailable(adUnitId);
    }

    public static int getNumAdsAvailable(String adUnitId) {
        return PRECARGA.getNumAdsAvailable(adUnitId);
    }

    public static AppOpenAd pollAd(String adUnitId) {
        return PRECARGA.pollAd(adUnitId);
    }
}
