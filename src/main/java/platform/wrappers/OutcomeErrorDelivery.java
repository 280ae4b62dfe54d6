/*
 * Static helper that hands a Throwable to a raw-typed OutcomeReceiver's onError callback.
 */
package platform.wrappers;

import android.os.OutcomeReceiver;

public abstract class OutcomeErrorDelivery {
    public static void deliverError(OutcomeReceiver receiver, Throwable error) {
        receiver.onError(error);
    }
}
