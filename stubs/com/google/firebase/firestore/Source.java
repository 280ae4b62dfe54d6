// Stand-in for Cloud Firestore (not served): where a read comes from (the store has no cache).
package com.google.firebase.firestore;

public enum Source {
    SERVER
}
