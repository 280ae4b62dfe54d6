package brirora.lib.anuncios.formatos;

/** En qué está la carga de un formato. */
public enum EstadoCarga {
    /** Hay uno listo para mostrarse. */
    LISTO,
    /** Se está pidiendo o reponiendo. */
    CARGANDO,
    /** No hay ninguno ni se está pidiendo (nunca pedido, o falló). */
    SIN_ANUNCIO,
    /** No hay ninguno y el móvil no tiene red. */
    SIN_CONEXION
}
