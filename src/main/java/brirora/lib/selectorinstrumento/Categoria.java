/*
 * Serializable so SelectorInstrumento can put its list of categories into an Intent extra for
 * PantallaSelectorInstrumento. Each category holds its id, the string resource of its label,
 * whether it is principal and the id of its principal parent. It also holds the entry ids added
 * through addInstrumentoId.
 */
package brirora.lib.selectorinstrumento;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A tab of the selector: a principal category, or a secondary one under its principal.
 */
public class Categoria implements Serializable {
    private final int idCategoria;
    private final int stringResourceId;
    private final boolean principal;
    private final int idCategoriaPrincipalPadre;
    /**
     * Declared as ArrayList, which is Serializable, so the list travels in the Intent with the
     * rest.
     */
    private final ArrayList<Integer> instrumentoIds = new ArrayList<>();

    public Categoria(int idCategoria, int stringResourceId, boolean principal, int idCategoriaPrincipalPadre) {
        this.idCategoria = idCategoria;
        this.stringResourceId = stringResourceId;
        this.principal = principal;
        this.idCategoriaPrincipalPadre = idCategoriaPrincipalPadre;
    }

    public int getIdCategoria() {
        return idCategoria;
    }

    public int getStringResourceId() {
        return stringResourceId;
    }

    public boolean isPrincipal() {
        return principal;
    }

    public int getIdCategoriaPrincipalPadre() {
        return idCategoriaPrincipalPadre;
    }

    public void addInstrumentoId(int idInstrumento) {
        instrumentoIds.add(idInstrumento);
    }
}
