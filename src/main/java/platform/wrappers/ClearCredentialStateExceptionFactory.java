/*
 * Static helper that constructs a platform ClearCredentialStateException from a type string and a
 * message.
 */
package platform.wrappers;

import android.credentials.ClearCredentialStateException;

public abstract class ClearCredentialStateExceptionFactory {
    public static ClearCredentialStateException newClearCredentialStateException(
            String type, String message) {
        return new ClearCredentialStateException(type, message);
    }
}
