/*
 * Supplies the rewarded-ad manager, ignoring both arguments and always returning a new
 * provider-delegating adapter.
 */
package brirora.lib.selectorinstrumento;

import android.content.Context;

abstract class FabricaRewarded {

    static RewardedAdManager crear(Context context, String idUnidad) {
        return new RewardedExternoAdapter();
    }
}
