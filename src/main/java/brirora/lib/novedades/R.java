package brirora.lib.novedades;

/**
 * Identificadores de recursos del módulo.
 */
public final class R {

    /** Identificadores de vista que la tarjeta expone. */
    public static final class id {
        public static final int novedades_titulo                 = 0x7F0A0201;
        public static final int novedades_lista_desplazable       = 0x7F0A0200;
    }

    /** Drawable de la barra de desplazamiento. */
    public static final class drawable {
        public static final int novedades_barra_desplazamiento = 0x7F080EE7;
    }

    /** Estilo de la lista desplazable. */
    public static final class style {
        public static final int novedades_desplazable = 0x7F140604;
    }

    /** Colores por defecto del título, textos, separador y filas. */
    public static final class color {
        public static final int novedades_acento = 0x7F0603E2;
        public static final int novedades_fila_borde = 0x7F0603E3;
        public static final int novedades_fila_fondo = 0x7F0603E4;
        public static final int novedades_separador = 0x7F0603E5;
        public static final int novedades_texto = 0x7F0603E6;
        public static final int novedades_texto_suave = 0x7F0603E7;
    }
}
