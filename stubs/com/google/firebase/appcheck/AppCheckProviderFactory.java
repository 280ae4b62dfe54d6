package com.google.firebase.appcheck;

/** Stand-in for Firebase App Check (not served): the type of a provider factory. */
public interface AppCheckProviderFactory {
}
