// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: why no ad was loaded.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class LoadAdError {
    private final String message;

    LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
