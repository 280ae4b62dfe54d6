package brirora.lib.iap;

/**
 * Recursos propios de la librería de compras in-app (módulo brirora.lib.iap).
 */
public final class R {

    public static final class string {

        public static final int iap_compra_restaurada = 2131951938;
        public static final int iap_compra_sin_respuesta = 2131951939;
        public static final int iap_premium_retirado = 2131951940;
        public static final int iap_premium_retirado_titulo = 2131951941;
        public static final int iap_restaurar_compra = 2131951942;
    }
}
