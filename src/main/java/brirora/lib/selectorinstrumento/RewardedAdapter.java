/*
 * Forwards every rewarded-ad call to the provider registered in SelectorInstrumento, fetching it
 * again on each call so a provider registered later is picked up. Without a provider, availability
 * and showing report false and preloading does nothing.
 */
package brirora.lib.selectorinstrumento;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

/**
 * Delega en el ProveedorRewarded registrado en SelectorInstrumento.
 */
class RewardedAdapter implements GestorAnunciosRewarded {

    /**
     * Logs a warning on every call made while no provider is registered, then returns null.
     */
    private ProveedorRewarded current() {
        ProveedorRewarded manager = SelectorInstrumento.getProveedorRewarded();
        if (manager == null) {
            Log.w("SelectorRewarded",
                    "Sabor 'externo' sin ProveedorRewarded registrado: no se mostraran rewarded. Llama a SelectorInstrumento.setProveedorRewarded(...) al arrancar la app.");
        }
        return manager;
    }

    @Override
    public boolean hayDisponible() {
        ProveedorRewarded manager = current();
        return manager != null && manager.hayDisponible();
    }

    @Override
    public boolean muestra(Activity activity, Runnable onReward, Runnable onClosed) {
        ProveedorRewarded manager = current();
        return manager != null && manager.muestra(activity, onReward, onClosed);
    }

    @Override
    public void precarga() {
        ProveedorRewarded manager = current();
        if (manager != null) manager.precarga();
    }

    @Override
    public boolean requiereRevisarConsentimiento(Context context) {
        ProveedorRewarded manager = current();
        if (manager != null) return manager.requiereRevisarConsentimiento(context);
        // With no provider, a review is needed only when GDPR applies and personalized ads are not
        // allowed.
        return SelectorInstrumentosUtilidades.isGDPR(context)
                && !SelectorInstrumentosUtilidades.canShowPersonalizedAds(context);
    }
}
