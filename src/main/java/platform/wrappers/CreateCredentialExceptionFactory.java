/*
 * Static helper that constructs a platform CreateCredentialException from a type string and a
 * message.
 */
package platform.wrappers;

import android.credentials.CreateCredentialException;

public abstract class CreateCredentialExceptionFactory {
    public static CreateCredentialException newCreateCredentialException(
            String type, String message) {
        return new CreateCredentialException(type, message);
    }
}
