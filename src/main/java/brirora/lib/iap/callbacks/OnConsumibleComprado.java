package brirora.lib.iap.callbacks;

/** Compra de un consumible: la app lo entrega y luego llama a consume. */
public interface OnConsumibleComprado {
    void onComprado(String idProducto, int cantidad, Runnable consume);
}
