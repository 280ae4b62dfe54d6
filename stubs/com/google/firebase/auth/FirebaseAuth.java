// Stand-in for Firebase Authentication (not served): anonymous sign-in only, a random uid per app,
// kept in memory.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Unlike Firebase Auth, the signed-in user is not kept across restarts, and useEmulator is
 * ignored.
 */
public class FirebaseAuth {
    private static final Map<FirebaseApp, FirebaseAuth> instancias = new IdentityHashMap<>();
    private volatile FirebaseUser usuario;

    public static synchronized FirebaseAuth getInstance(FirebaseApp app) {
        return instancias.computeIfAbsent(app, a -> new FirebaseAuth());
    }

    public FirebaseUser getCurrentUser() {
        return usuario;
    }

    public Task<Void> signInAnonymously() {
        usuario = new FirebaseUser(UUID.randomUUID().toString().replace("-", ""));
        return Tasks.forResult(null);
    }

    public void useEmulator(String host, int puerto) {
    }
}
