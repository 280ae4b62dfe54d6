// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a request for an ad
// unit (the preloaders keep it by the unit they are given).
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdRequest {
    protected AdRequest() {
    }

    public static final class Builder {
        public Builder(String adUnitId) {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
