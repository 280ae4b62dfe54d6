// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: called
// when the user has earned the reward of a RewardedAd.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem reward);
}
