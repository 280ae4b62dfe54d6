package brirora.lib.iap;

/** Un producto declarado en ComprasConfig: su id de Google Play, su tipo ("inapp" o "subs") y sus claves. */
public class ProductoIap {

    private final String id;
    private final String tipo;
    private final boolean consumible;

    public ProductoIap(String id, String tipo, boolean consumible) {
        this.id = id;
        this.tipo = tipo;
        this.consumible = consumible;
    }

    public String getId() {
        return id;
    }

    public String getTipo() {
        return tipo;
    }

    public boolean isConsumible() {
        return consumible;
    }

    /** Preferencia en la que GestorCompras guarda si el usuario tiene el producto. */
    public String getClavePreferenciaDerecho() {
        return id;
    }

    /** Preferencia en la que GestorCompras guarda el precio ya formateado. */
    public String getClavePreferenciaPrecio() {
        return "precio_" + id;
    }
}
