// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: the
// events of a RewardedAd.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface RewardedAdEventCallback extends FullScreenContentEventCallback {
}
