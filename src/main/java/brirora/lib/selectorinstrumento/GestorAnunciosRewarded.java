package brirora.lib.selectorinstrumento;

import android.app.Activity;
import android.content.Context;

/** The rewarded ads the picker asks for (SelectorFactory gives the one backed by the registered provider). */
interface GestorAnunciosRewarded {
    boolean hayDisponible();

    boolean muestra(Activity actividad, Runnable alRecompensar, Runnable alCerrar);

    void precarga();

    boolean requiereRevisarConsentimiento(Context contexto);
}
