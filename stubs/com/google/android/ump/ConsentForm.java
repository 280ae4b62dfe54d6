// Stand-in for the User Messaging Platform consent SDK (not served), written for this project: the consent form's
// listener.
package com.google.android.ump;

public interface ConsentForm {
    interface OnConsentFormDismissedListener {
        /** {@code error} is null when the form was answered. */
        void onConsentFormDismissed(FormError error);
    }
}
