// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: initialising
// records the app context; ads are local placeholders, none is fetched.
package com.google.android.libraries.ads.mobile.sdk;

import android.content.Context;

import com.google.android.libraries.ads.mobile.sdk.common.Placeholder;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;
import com.google.android.libraries.ads.mobile.sdk.initialization.OnAdapterInitializationCompleteListener;

public final class MobileAds {
    private MobileAds() {}

    public static void initialize(Context context, InitializationConfig config, OnAdapterInitializationCompleteListener listener) {
        Placeholder.inicia(context);
        if (listener != null) listener.onAdapterInitializationComplete(new InitializationStatus());
    }
}
