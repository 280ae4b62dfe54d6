// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: called when
// initialisation ends.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public interface OnAdapterInitializationCompleteListener {
    void onAdapterInitializationComplete(InitializationStatus status);
}
