// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: what a preloader
// reports about its buffer.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface PreloadCallback {
    void onAdPreloaded(String adUnitId, ResponseInfo responseInfo);

    void onAdFailedToPreload(String adUnitId, LoadAdError error);

    void onAdsExhausted(String adUnitId);
}
