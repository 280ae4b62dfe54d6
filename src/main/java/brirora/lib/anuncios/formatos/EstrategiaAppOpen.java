package brirora.lib.anuncios.formatos;

import android.app.Activity;

/** Carga y muestra el App Open; la frecuencia la decide {@link GestorAppOpen}. */
interface EstrategiaAppOpen {
    EstadoCarga estadoCarga();

    void fetch();

    boolean isDisponible();

    /** {@code alCerrar} corre al cerrarse o al fallar al mostrarse. */
    boolean show(Activity activity, Runnable alCerrar);
}
