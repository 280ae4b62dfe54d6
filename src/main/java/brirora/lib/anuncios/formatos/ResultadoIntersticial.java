package brirora.lib.anuncios.formatos;

/** Lo que pasó al intentar enseñar un intersticial. */
public enum ResultadoIntersticial {
    MOSTRADO,
    NO_ES_MOMENTO,
    SIN_ANUNCIO
}
