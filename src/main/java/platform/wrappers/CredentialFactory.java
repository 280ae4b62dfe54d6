/*
 * Static helper that constructs a platform Credential from a type string and a data Bundle.
 */
package platform.wrappers;

import android.credentials.Credential;
import android.os.Bundle;

public abstract class CredentialFactory {
    public static Credential newCredential(String type, Bundle data) {
        return new Credential(type, data);
    }
}
