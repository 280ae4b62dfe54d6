/*
 * Static factory that always builds the NextGen interstitial strategy, which shows ads from the
 * SDK's preloaded buffer.
 */
package brirora.lib.anuncios.formatos;

import android.content.Context;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

abstract class FabricaEstrategiaIntersticial {
    static EstrategiaIntersticial crearEstrategiaIntersticial(Context ctx, AnunciosConfig config,  GuardConsentimiento guardConsentimiento){
        return new EstrategiaIntersticialNextGen(ctx, config, guardConsentimiento);
    }
}
