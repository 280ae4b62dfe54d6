/*
 * Reads IAB TCF consent strings from the default shared preferences to decide whether ads or
 * personalized ads may be shown, and whether GDPR applies. Both ad checks test vendor bit 755 and
 * a list of purpose bits through the same private helpers, with no shared state between calls. It
 * also reports activities opened without their expected data to Logcat and Crashlytics.
 */
package brirora.lib.selectorinstrumento;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Utilidades de consentimiento TCF y registro de errores.
 */
public class SelectorInstrumentosUtilidades {

    /**
     * Registra una activity abierta sin los datos esperados.
     */
    public static void avisaAbiertaSinDatos(Activity activity, String detalle) {
        String origen;
        // Any error while reading the referrer falls back to the same placeholder used when the
        // referrer is null.
        try {
            Uri referrer = activity.getReferrer();
            origen = referrer != null ? referrer.toString() : "desconocido";
        } catch (Throwable ignored) {
            origen = "desconocido";
        }

        String mensaje = activity.getClass().getSimpleName()
                + " abierta sin datos (" + detalle + "). La abrio: " + origen;
        Log.w("SelectorInstrumento", mensaje);
        // Crashlytics errors are swallowed so that reporting never breaks the caller.
        try {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException(mensaje));
        } catch (Throwable ignored) {
            // Un fallo de Crashlytics se ignora.
        }
    }

    /**
     * Positions start at 1 and map to charAt(position - 1). For "0101", position 2 is set, while
     * position 5 is past the end and reads as not set. A null string also reads as not set.
     */
    private static boolean isConsentBitSet(String consent, int bitPosition) {
        if (consent == null) return false;
        return consent.length() >= bitPosition && consent.charAt(bitPosition - 1) == '1';
    }

    /**
     * Every listed purpose must have its consent bit set. The result is then the vendor consent
     * flag, so an empty list returns just that flag.
     */
    private static boolean allPurposesConsented(List<Integer> purposes, String purposeConsents, boolean vendorConsent) {
        for (int purpose : purposes) {
            if (!isConsentBitSet(purposeConsents, purpose)) {
                return false;
            }
        }
        return vendorConsent;
    }

    /**
     * Each purpose passes with its consent bit plus vendor consent, or with its
     * legitimate-interest bit plus vendor interest. One failing purpose returns false, and an
     * empty list returns true.
     */
    private static boolean allHaveConsentOrInterest(List<Integer> purposes,
                                                    String purposeConsents,
                                                    String purposeInterests,
                                                    boolean vendorConsent,
                                                    boolean vendorInterest) {
        for (int purpose : purposes) {
            boolean hasInterest = isConsentBitSet(purposeInterests, purpose) && vendorInterest;
            boolean hasConsent = isConsentBitSet(purposeConsents, purpose) && vendorConsent;
            if (!(hasInterest || hasConsent)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Missing keys read as empty strings, so no bits are set and the result is false.
     */
    public static boolean canShowAds(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String consent = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String vendorInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

        // ID de proveedor de Google en TCF
        boolean googleConsent = isConsentBitSet(vendorConsents, 755);
        boolean googleInterest = isConsentBitSet(vendorInterests, 755);

        // Purpose 1 needs consent, while purposes 2, 7, 9 and 10 accept either consent or
        // legitimate interest.
        return allPurposesConsented(Collections.singletonList(1), consent, googleConsent)
                && allHaveConsentOrInterest(Arrays.asList(2, 7, 9, 10),
                consent, purposeInterests, googleConsent, googleInterest);
    }

    public static boolean canShowPersonalizedAds(Context context) {
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        String consent = prefs.getString("IABTCF_PurposeConsents", "");
        String vendorConsents = prefs.getString("IABTCF_VendorConsents", "");
        String vendorInterests = prefs.getString("IABTCF_VendorLegitimateInterests", "");
        String purposeInterests = prefs.getString("IABTCF_PurposeLegitimateInterests", "");

        // ID de proveedor de Google en TCF
        boolean googleConsent = isConsentBitSet(vendorConsents, 755);
        boolean googleInterest = isConsentBitSet(vendorInterests, 755);

        // Propósitos TCF que exigen consentimiento
        List<Integer> appConsentPurposes = new ArrayList<>();
        appConsentPurposes.add(1);
        appConsentPurposes.add(3);
        appConsentPurposes.add(4);

        // Propósitos TCF con consentimiento o interés legítimo
        List<Integer> appLegitimatePurposes = new ArrayList<>();
        appLegitimatePurposes.add(2);
        appLegitimatePurposes.add(7);
        appLegitimatePurposes.add(9);
        appLegitimatePurposes.add(10);

        // Works the same as canShowAds, except that purposes 3 and 4 also need consent alongside
        // purpose 1.
        return allPurposesConsented(appConsentPurposes, consent, googleConsent)
                && allHaveConsentOrInterest(appLegitimatePurposes, consent, purposeInterests,
                googleConsent, googleInterest);
    }

    /**
     * A missing key reads as 0, so GDPR counts as not applying.
     */
    public static boolean isGDPR(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt("IABTCF_gdprApplies", 0) == 1;
    }
}
