package brirora.drumsolohd;

import android.content.Intent;

/** Toca el archivo elegido (ya en nombre_archivo_reproducir) como una sesión, por la carga de las listas. */
class LivedrumsActivity$ReproduceArchivo$Tarea implements Runnable {
    final LivedrumsActivity$ReproduceArchivo reproduce;

    LivedrumsActivity$ReproduceArchivo$Tarea(LivedrumsActivity$ReproduceArchivo reproduce) {
        this.reproduce = reproduce;
    }

    @Override
    public void run() {
        new DelayedSongLoader(reproduce.actividad, 2311, new Intent(), false).run();
    }
}
