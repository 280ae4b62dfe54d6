/*
 * Static helper that constructs a GetCredentialResponse holding the given Credential.
 */
package platform.wrappers;

import android.credentials.Credential;
import android.credentials.GetCredentialResponse;

public abstract class CredentialResponseFactory {
    public static GetCredentialResponse newGetCredentialResponse(Credential credential) {
        return new GetCredentialResponse(credential);
    }
}
