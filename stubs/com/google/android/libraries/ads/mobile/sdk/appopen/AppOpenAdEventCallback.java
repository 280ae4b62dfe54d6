// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: the
// events of a AppOpenAd.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentEventCallback;

public interface AppOpenAdEventCallback extends FullScreenContentEventCallback {
}
