/*
 * Static factory that returns the NextGen banner strategy; unlike the other format factories, it
 * does not pass on the context.
 */
package brirora.lib.anuncios.formatos;

import android.content.Context;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

abstract class FabricaEstrategiaBanner {
    static EstrategiaBanner crearEstrategiaBanner(Context ctx, AnunciosConfig config, GuardConsentimiento guardConsentimiento){
        return new EstrategiaBannerNextGen(config, guardConsentimiento);
    }
}
