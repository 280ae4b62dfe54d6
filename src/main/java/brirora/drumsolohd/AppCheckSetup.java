/*
 * Registers the Play Integrity provider factory on the FirebaseAppCheck instance the caller passes
 * in, so that instance attests through Play Integrity.
 */
package brirora.drumsolohd;

import com.google.firebase.appcheck.FirebaseAppCheck;
import com.google.firebase.appcheck.playintegrity.PlayIntegrityAppCheckProviderFactory;

abstract class AppCheckSetup {
    static void installPlayIntegrity(FirebaseAppCheck firebaseAppCheck) {
        firebaseAppCheck.installAppCheckProviderFactory(PlayIntegrityAppCheckProviderFactory.getInstance());
    }
}
