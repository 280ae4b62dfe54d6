// Stand-in for Cloud Firestore (not served): what a snapshot listener is told.
package com.google.firebase.firestore;

public interface EventListener<T> {
    void onEvent(T valor, FirebaseFirestoreException error);
}
