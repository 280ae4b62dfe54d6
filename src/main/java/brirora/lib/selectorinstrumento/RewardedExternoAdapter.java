/*
 * Adapts the rewarded-ad interface to a provider registered globally on SelectorInstrumento,
 * looked up afresh on every call rather than cached. When no provider is registered, each
 * operation degrades to a neutral result and a warning is logged.
 */
package brirora.lib.selectorinstrumento;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

class RewardedExternoAdapter implements RewardedAdManager {

    /**
     * Looks the provider up each time, so one registered after this adapter was created is still
     * picked up; the warning repeats on every call while none exists.
     */
    private ProveedorRewarded obtenerProveedor() {
        ProveedorRewarded proveedor = SelectorInstrumento.proveedorRewardedRegistrado();
        if (proveedor == null) {
            Log.w("SelectorRewarded", "Sabor 'externo' sin ProveedorRewarded registrado: no se mostraran rewarded. Llama a SelectorInstrumento.setProveedorRewarded(...) al arrancar la app.");
        }

        return proveedor;
    }

    @Override
    public boolean hayDisponible() {
        ProveedorRewarded proveedor = this.obtenerProveedor();
        return proveedor != null && proveedor.hayDisponible();
    }

    @Override
    public boolean requiereRevisarConsentimiento(Context context) {
        ProveedorRewarded proveedor = this.obtenerProveedor();
        // Without a provider, consent needs review only when GDPR applies and personalized ads are
        // not allowed.
        return proveedor != null ? proveedor.requiereRevisarConsentimiento(context) : SelectorInstrumentosUtilidades.isGDPR(context) && !SelectorInstrumentosUtilidades.canShowPersonalizedAds(context);
    }

    @Override
    public boolean muestra(Activity actividad, Runnable alRecompensar, Runnable alNoMostrar) {
        ProveedorRewarded proveedor = this.obtenerProveedor();
        // With no provider this returns false without running either callback, so callers cannot
        // rely on alNoMostrar firing.
        return proveedor != null ? proveedor.muestra(actividad, alRecompensar, alNoMostrar) : false;
    }

    @Override
    public void precarga() {
        ProveedorRewarded proveedor = this.obtenerProveedor();
        if (proveedor != null) {
            proveedor.precarga();
        }

    }
}
