package brirora.lib.iap.callbacks;

/** Un derecho (premium, suscripción) se concede o se retira. */
public interface OnEstadoDerechos {
    void onCambio(String idProducto, boolean concedido);
}
