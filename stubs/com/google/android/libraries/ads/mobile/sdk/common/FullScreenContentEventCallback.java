// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: the events of a
// full-screen ad, shared by the app open, interstitial and rewarded callbacks.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentEventCallback {
    default void onAdShowedFullScreenContent() {}

    default void onAdDismissedFullScreenContent() {}

    default void onAdFailedToShowFullScreenContent(FullScreenContentError error) {}
}
