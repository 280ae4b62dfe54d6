/*
 * Serializable value for one selector entry that travels inside an Intent extra. It holds ids,
 * display data, VIP and rewarded flags, a sound resource and the category ids the entry belongs
 * to. SelectorInstrumento.anadeInstrumento adds exactly one principal and one secondary category.
 */
package brirora.lib.selectorinstrumento;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One entry of the selector; choosing it stores packIndex under the selector's clavePack.
 */
public class DatosInstrumento implements Serializable {
    private final int idInstrumento;
    private final int packIndex;
    private final String nombreInstrumento;
    private final int intDrawable;
    private final boolean instrumentoVIP;
    private final boolean instrumentoRewarded;
    private final int idSonido;
    /**
     * ArrayList rather than List keeps the field Serializable.
     */
    private final ArrayList<Integer> categoriaIds = new ArrayList<>();

    public DatosInstrumento(int idInstrumento, int packIndex, String nombreInstrumento, int intDrawable,
                            boolean instrumentoVIP, boolean instrumentoRewarded, int idSonido) {
        this.idInstrumento = idInstrumento;
        this.packIndex = packIndex;
        this.nombreInstrumento = nombreInstrumento;
        this.intDrawable = intDrawable;
        this.instrumentoVIP = instrumentoVIP;
        this.instrumentoRewarded = instrumentoRewarded;
        this.idSonido = idSonido;
    }

    public int getIdInstrumento() {
        return idInstrumento;
    }

    public int getPackIndex() {
        return packIndex;
    }

    public String getNombreInstrumento() {
        return nombreInstrumento;
    }

    public int getIntDrawable() {
        return intDrawable;
    }

    public boolean isInstrumentoVIP() {
        return instrumentoVIP;
    }

    public boolean isInstrumentoRewarded() {
        return instrumentoRewarded;
    }

    public int getIdSonido() {
        return idSonido;
    }

    /**
     * Returns the live list, so changes made by the caller alter this entry's membership.
     */
    public List<Integer> getCategoriaIds() {
        return categoriaIds;
    }

    public void addCategoria(int idCategoria) {
        categoriaIds.add(idCategoria);
    }

    /**
     * Both ids must be present. For categories [2, 7], (2, 7) gives true and (2, 8) gives false.
     * When both ids are equal, one occurrence is enough.
     */
    public boolean perteneceACategorias(int idPrincipal, int idSecundaria) {
        return categoriaIds.contains(idPrincipal) && categoriaIds.contains(idSecundaria);
    }
}
