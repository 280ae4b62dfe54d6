// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a
// placeholder RewardedAd, shown full screen until tapped; it grants its reward once shown.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;

public final class RewardedAd {
    private RewardedAdEventCallback callback;

    public void setAdEventCallback(RewardedAdEventCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        Placeholder.muestra(activity, callback, () -> listener.onUserEarnedReward(new RewardItem()));
    }
}
