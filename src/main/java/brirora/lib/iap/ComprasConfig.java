/*
 * Holds the fixed settings of the in-app purchase setup: the premium product id, the declared
 * products, the preferences file name, two retry counts and two flags. Every field is final and
 * set once in the constructor, and the getters return them as given. The product list is returned
 * as given too, so a caller that changes it also changes what producto() finds. producto() scans
 * that list in order and returns the first match.
 */
package brirora.lib.iap;

import java.util.List;

/** Lo que GestorCompras vende y cómo lo guarda. */
public class ComprasConfig {

    /**
     * Compared by id against the products in productos.
     */
    private final String idProductoPremium;
    private final List<ProductoIap> productos;
    private final String ficheroPreferencias;
    private final int reintentosConexion;
    private final int reintentosConfirmacion;
    private final boolean modoDebug;
    private final boolean revocaSiNoEsSuya;

    public ComprasConfig(String idProductoPremium, List<ProductoIap> productos, String ficheroPreferencias,
                         int reintentosConexion, int reintentosConfirmacion, boolean modoDebug, boolean revocaSiNoEsSuya) {
        this.idProductoPremium = idProductoPremium;
        this.productos = productos;
        this.ficheroPreferencias = ficheroPreferencias;
        this.reintentosConexion = reintentosConexion;
        this.reintentosConfirmacion = reintentosConfirmacion;
        this.modoDebug = modoDebug;
        this.revocaSiNoEsSuya = revocaSiNoEsSuya;
    }

    public String getIdProductoPremium() {
        return idProductoPremium;
    }

    public List<ProductoIap> getProductos() {
        return productos;
    }

    public String getFicheroPreferencias() {
        return ficheroPreferencias;
    }

    public int getReintentosConexion() {
        return reintentosConexion;
    }

    public int getReintentosConfirmacion() {
        return reintentosConfirmacion;
    }

    public boolean isModoDebug() {
        return modoDebug;
    }

    /** Si una compra que Google no atribuye al usuario retira el derecho. */
    public boolean isRevocaSiNoEsSuya() {
        return revocaSiNoEsSuya;
    }

    /** El producto declarado con ese id, o null. */
    public ProductoIap producto(String id) {
        // Linear scan over the declared order, so with duplicate ids the first one declared wins.
        // A null argument matches nothing, because String.equals(null) is false.
        for (ProductoIap p : productos) {
            if (p.getId().equals(id)) return p;
        }
        // Reached for an id that was never declared, and also when the list is empty.
        return null;
    }
}
