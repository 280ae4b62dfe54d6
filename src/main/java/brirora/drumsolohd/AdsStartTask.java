package brirora.drumsolohd;

import brirora.lib.anuncios.GestorAnuncios;

/** Arranca el SDK de anuncios en el hilo de UI. */
class AdsStartTask implements Runnable {
    final StartupTask padre;

    AdsStartTask(StartupTask padre) { this.padre = padre; }

    @Override
    public void run() {
        // The callback may arrive after the activity has closed. The banner is attached only to a
        // live activity whose banner has not been disabled.
        GestorAnuncios.get().arranca(padre.actividad, () -> {
            if (!padre.actividad.isFinishing() && !padre.actividad.isDestroyed()
                    && !padre.actividad.bannerDesactivado) padre.actividad.attachBanner();
        });
    }
}
