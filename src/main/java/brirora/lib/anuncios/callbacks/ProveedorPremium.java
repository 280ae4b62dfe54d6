package brirora.lib.anuncios.callbacks;

/** La app dice si el usuario es premium (sin anuncios). */
public interface ProveedorPremium {
    boolean esPremium();
}
