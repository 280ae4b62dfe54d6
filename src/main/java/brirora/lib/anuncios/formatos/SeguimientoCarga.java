package brirora.lib.anuncios.formatos;

/** Sigue si un formato tiene una carga en curso, para dar su {@link EstadoCarga}. */
class SeguimientoCarga {

    private volatile boolean cargando;

    void pedido() { cargando = true; }

    void reponiendo() { cargando = true; }

    void cargado() { cargando = false; }

    void fallo() { cargando = false; }

    void consumido() { cargando = false; }

    EstadoCarga estado(boolean disponible) {
        if (disponible) return EstadoCarga.LISTO;
        return cargando ? EstadoCarga.CARGANDO : EstadoCarga.SIN_ANUNCIO;
    }
}
