package com.google.firebase.appcheck;

/** Stand-in for Firebase App Check (not served): takes the provider factory; no app attests itself here. */
public class FirebaseAppCheck {

    private static final FirebaseAppCheck instancia = new FirebaseAppCheck();

    public static FirebaseAppCheck getInstance() {
        return instancia;
    }

    public void installAppCheckProviderFactory(AppCheckProviderFactory factoria) {
    }
}
