package brirora.lib.selectorinstrumento;

import android.content.Context;

/**
 * Crea el gestor rewarded que usa la fachada.
 */
abstract class SelectorFactory {

    /**
     * Devuelve el adaptador que delega en el proveedor rewarded registrado.
     */
    static GestorAnunciosRewarded chooseProvider(Context context, String provider) {
        // Both arguments are ignored. The adapter looks up the registered provider on each call.
        return new RewardedAdapter();
    }
}
