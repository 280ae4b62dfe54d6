// Stand-in for the User Messaging Platform consent SDK (not served), written for this project: an error of the
// consent form (the stand-in never fails).
package com.google.android.ump;

public final class FormError {
    private FormError() {}
}
