package com.google.firebase.appcheck;

/** Stand-in for Firebase App Check (not served): keeps the provider factory installed on it. */
public class FirebaseAppCheck {

    private static final FirebaseAppCheck instancia = new FirebaseAppCheck();
    private AppCheckProviderFactory factoria;

    public static FirebaseAppCheck getInstance() {
        return instancia;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factoria) {
        this.factoria = factoria;
    }
}
