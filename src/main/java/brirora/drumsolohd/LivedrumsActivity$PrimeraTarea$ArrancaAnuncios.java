/*
 * Starts the ad manager on the UI thread. Its completion callback calls trasArrancarAnuncios only
 * if the activity is not finishing, destroyed or exiting.
 */
package brirora.drumsolohd;

import brirora.lib.anuncios.GestorAnuncios;

class LivedrumsActivity$PrimeraTarea$ArrancaAnuncios implements Runnable {
    final LivedrumsActivity$PrimeraTarea tarea;

    LivedrumsActivity$PrimeraTarea$ArrancaAnuncios(LivedrumsActivity$PrimeraTarea tarea) {
        this.tarea = tarea;
    }

    @Override
    public void run() {
        GestorAnuncios.get().arranca(tarea.actividad, () -> {
            if (!tarea.actividad.isFinishing() && !tarea.actividad.isDestroyed() && !tarea.actividad.saliendo)
                tarea.actividad.trasArrancarAnuncios();
        });

    }
}
