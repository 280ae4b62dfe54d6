// Stand-in for Cloud Storage for Firebase (not served): per app, objects kept as files on local disk
// (under the app's cache folder), by path; the tasks it gives come back finished.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;

import java.io.File;
import java.util.IdentityHashMap;
import java.util.Map;

public class FirebaseStorage {
    private static final Map<FirebaseApp, FirebaseStorage> instancias = new IdentityHashMap<>();
    private final FirebaseApp app;
    private long maxOperationRetryTimeMillis = 120_000;

    private FirebaseStorage(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        return instancias.computeIfAbsent(app, FirebaseStorage::new);
    }

    public StorageReference getReference(String ruta) {
        File raiz = new File(app.getApplicationContext().getCacheDir(), "firebase-storage/" + app.getName());
        return new StorageReference(app.getApplicationContext(), new File(raiz, ruta));
    }

    public long getMaxOperationRetryTimeMillis() {
        return maxOperationRetryTimeMillis;
    }

    public void setMaxOperationRetryTimeMillis(long ms) {
        maxOperationRetryTimeMillis = ms;
    }

    public void useEmulator(String host, int puerto) {
    }
}
