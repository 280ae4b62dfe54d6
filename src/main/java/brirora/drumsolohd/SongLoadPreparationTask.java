package brirora.drumsolohd;

/** Antes de cargar: el interruptor de tocar encendido y activo, rebobinar apagado hasta que cargue un audio. */
class SongLoadPreparationTask implements Runnable {
    final DelayedSongLoader loader;

    SongLoadPreparationTask(DelayedSongLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.activity.primerInterruptor.setChecked(true);
        loader.activity.primerInterruptor.setEnabled(true);
        loader.activity.rewindButton.setEnabled(false);
    }
}
