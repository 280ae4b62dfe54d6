/*
 * Static helper that hands a value to a raw-typed OutcomeReceiver's onResult callback.
 */
package platform.wrappers;

import android.os.OutcomeReceiver;

public abstract class OutcomeResultDelivery {
    public static void deliverResult(OutcomeReceiver receiver, Object value) {
        receiver.onResult(value);
    }
}
