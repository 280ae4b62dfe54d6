package brirora.lib.iap.callbacks;

/** Cómo acaba una compra lanzada por la app. */
public interface OnResultadoCompra {
    void onCompletada(String idProducto);

    void onPendiente(String idProducto);

    void onCancelada();

    void onError(int codigo, int subcodigo, String mensaje);
}
