// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: what a preloader
// asks for and how many ads it keeps ready (2 when not given).
package com.google.android.libraries.ads.mobile.sdk.common;

public final class PreloadConfiguration {
    final int bufferSize;

    public PreloadConfiguration(AdRequest request) {
        this(request, 2);
    }

    public PreloadConfiguration(AdRequest request, int bufferSize) {
        this.bufferSize = bufferSize;
    }
}
