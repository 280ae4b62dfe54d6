/*
 * Static helper that constructs a platform GetCredentialException from a type string and a
 * message.
 */
package platform.wrappers;

import android.credentials.GetCredentialException;

public abstract class GetCredentialExceptionFactory {
    public static GetCredentialException newGetCredentialException(
            String type, String message) {
        return new GetCredentialException(type, message);
    }
}
