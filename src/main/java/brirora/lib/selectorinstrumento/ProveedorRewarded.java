package brirora.lib.selectorinstrumento;

import android.app.Activity;
import android.content.Context;

/**
 * Rewarded ads as the app offers them to the selector (registered in SelectorInstrumento).
 */
public interface ProveedorRewarded {
    boolean hayDisponible();

    boolean muestra(Activity actividad, Runnable alRecompensar, Runnable alCerrar);

    void precarga();

    boolean requiereRevisarConsentimiento(Context contexto);

    /** Offers the unlock without a video; true if it was offered. */
    boolean ofreceSinVideo(Activity actividad, Runnable alDesbloquear);
}
