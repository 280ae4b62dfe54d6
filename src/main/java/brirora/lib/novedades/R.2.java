/*
 * Integer resource identifiers for four named color resources, so code can reference the colors
 * without looking them up.
 */
package brirora.lib.novedades;

public final class R {

    public static final class color {
        public static final int novedades_acento = 2131100629;
        public static final int novedades_separador = 2131100630;
        public static final int novedades_texto = 2131100631;
        public static final int novedades_texto_suave = 2131100632;
    }
}
