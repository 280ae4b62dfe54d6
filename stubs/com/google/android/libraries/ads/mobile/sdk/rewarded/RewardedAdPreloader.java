// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: keeps a
// buffer of placeholder RewardedAds per unit.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;

public final class RewardedAdPreloader {
    private static final Placeholder.Precarga<RewardedAd> PRECARGA = new Placeholder.Precarga<>(RewardedAd::new);

    private RewardedAdPreloader() {}

    public static boolean start(String adUnitId, PreloadConfiguration config, PreloadCallback callback) {
        return PRECARGA.start(adUnitId, config, callback);
    }

    public static boolean isAdAvailable(String adUnitId) {
        return PRECARGA.isAdAvailable(adUnitId);
    }

    public static int getNumAdsAvailable(String adUnitId) {
        return PRECARGA.getNumAdsAvailable(adUnitId);
    }

    public static RewardedAd pollAd(String adUnitId) {
        return PRECARGA.pollAd(adUnitId);
    }
}
