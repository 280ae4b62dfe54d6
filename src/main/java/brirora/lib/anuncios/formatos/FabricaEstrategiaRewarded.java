/*
 * Static factory that always returns the NextGen rewarded strategy, built from the given context,
 * ad config and consent guard.
 */
package brirora.lib.anuncios.formatos;

import android.content.Context;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

abstract class FabricaEstrategiaRewarded {
    static EstrategiaRewarded crearEstrategiaRewarded(Context ctx, AnunciosConfig config, GuardConsentimiento guardConsentimiento) {
        return new EstrategiaRewardedNextGen(ctx, config, guardConsentimiento);
    }
}
