package brirora.lib.iap.callbacks;

/** Resultado de compruebaCompras(): 0 tiene premium, 1 no lo tiene, 2 no se pudo saber. */
public interface OnComprobacion {
    void onResultado(int resultado);
}
