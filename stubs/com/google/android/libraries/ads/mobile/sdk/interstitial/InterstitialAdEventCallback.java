// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: the
// events of a InterstitialAd.
package com.google.android.libraries.ads.mobile.sdk.interstitial;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface InterstitialAdEventCallback extends FullScreenContentEventCallback {
}
