// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: the
// reward a RewardedAd grants (the app reads nothing from it).
package com.google.android.libraries.ads.mobile.sdk.rewarded;

public final class RewardItem {
    RewardItem() {}
}
