// Stand-in for the Google Mobile Ads next-gen SDK (not served), written for this project: the state of the
// mediation adapters after initialisation (the placeholder has none).
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationStatus {
}
