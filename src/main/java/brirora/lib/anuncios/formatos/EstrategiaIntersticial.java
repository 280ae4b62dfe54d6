package brirora.lib.anuncios.formatos;

import android.app.Activity;

/** Carga y muestra el intersticial; la frecuencia la decide {@link GestorIntersticial}. */
interface EstrategiaIntersticial {
    EstadoCarga estadoCarga();

    boolean hayDisponible();

    /** {@code alTerminar} corre al cerrarse o al fallar al mostrarse. */
    boolean muestra(Activity host, Runnable alTerminar);

    void precargaSiNecesario();
}
