// Stand-in for the User Messaging Platform consent SDK (not served), written for this project: the consent
// form is a plain dialog that stores the answer as IAB TCF v2 preferences (IABTCF_*, default
// SharedPreferences), the ones the app and the ads read; Google is vendor 755.
package com.google.android.ump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.preference.PreferenceManager;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {}

    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context);
    }

    /** Shows the form only while the user has not answered it. */
    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        if (getConsentInformation(activity).canRequestAds()) listener.onConsentFormDismissed(null);
        else showPrivacyOptionsForm(activity, listener);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("This app and its partners would like to use data stored on your device to show you ads. Do you consent?")
                .setPositiveButton("Consent", (d, w) -> { guarda(activity, true); listener.onConsentFormDismissed(null); })
                .setNegativeButton("Do not consent", (d, w) -> { guarda(activity, false); listener.onConsentFormDismissed(null); })
                .setCancelable(false)
                .show();
    }

    private static void guarda(Context context, boolean consiente) {
        String propositos = (consiente ? "1" : "0").repeat(11);
        String proveedores = consiente ? "1".repeat(755) : "";
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("IABTCF_gdprApplies", 1)
                .putString("IABTCF_PurposeConsents", propositos)
                .putString("IABTCF_PurposeLegitimateInterests", propositos)
                .putString("IABTCF_VendorConsents", proveedores)
                .putString("IABTCF_VendorLegitimateInterests", proveedores)
                .apply();
    }
}
