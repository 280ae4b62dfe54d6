/*
 * Static helper that constructs a platform CreateCredentialResponse wrapping the given Bundle.
 */
package platform.wrappers;

import android.credentials.CreateCredentialResponse;
import android.os.Bundle;

public abstract class CreateCredentialResponseFactory {
    public static CreateCredentialResponse newCreateCredentialResponse(Bundle data) {
        return new CreateCredentialResponse(data);
    }
}
