package brirora.lib.anuncios;

import android.os.Handler;
import android.os.Looper;

/** Lleva una tarea al hilo principal. */
public final class HiloPrincipal {

    private HiloPrincipal() {}

    public static void ejecuta(Runnable tarea) {
        new Handler(Looper.getMainLooper()).post(tarea);
    }
}
