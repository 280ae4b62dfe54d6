package brirora.lib.anuncios.formatos;

/** Tamaño del banner. */
public enum TamanoBanner {
    /** Adaptativo anclado: todo el ancho, alto según la pantalla. */
    ADAPTATIVO_ANCLADO
}
