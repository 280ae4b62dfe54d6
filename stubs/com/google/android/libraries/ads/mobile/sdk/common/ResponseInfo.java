// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: which adapter served
// an ad (always the placeholder).
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
    public String getAdapterClassName() {
        return Placeholder.class.getName();
    }
}
