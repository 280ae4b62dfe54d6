// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: a request
// for a banner of one unit and size.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class BannerAdRequest extends AdRequest {
    final AdSize adSize;

    private BannerAdRequest(AdSize adSize) {
        this.adSize = adSize;
    }

    public static final class Builder {
        private final AdSize adSize;

        public Builder(String adUnitId, AdSize adSize) {
            this.adSize = adSize;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(adSize);
        }
    }
}
