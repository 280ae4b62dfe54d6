package brirora.lib.anuncios.formatos;

import android.app.Activity;

import brirora.lib.anuncios.callbacks.OnRecompensaListener;

/** Carga y muestra el rewarded. */
interface EstrategiaRewarded {
    EstadoCarga estadoCarga();

    boolean hayDisponible();

    /** {@code alGanar} recibe el premio; {@code alVerse} corre cuando el usuario lo cierra. */
    boolean muestra(Activity host, OnRecompensaListener alGanar, Runnable alVerse);

    void precargaSiNecesario();
}
