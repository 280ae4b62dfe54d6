// Stand-in for Cloud Firestore (not served): the server-timestamp marker; the store writes the time
// in its place.
package com.google.firebase.firestore;

public final class FieldValue {
    private static final FieldValue MARCA_DE_TIEMPO = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return MARCA_DE_TIEMPO;
    }
}
