// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: why a full-screen
// ad could not be shown.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class FullScreenContentError {
    private final String message;

    FullScreenContentError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return message;
    }
}
