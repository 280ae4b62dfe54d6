package brirora.lib.selectorinstrumento;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Builds the categories and entries of a selector and opens PantallaSelectorInstrumento with them;
 * the choice comes back as RESULT_OK and the chosen packIndex stored in "Preferencias" under the
 * parameters' clavePack.
 */
public class SelectorInstrumento {
    private static ProveedorRewarded proveedorRewarded;
    private final Activity actividad;
    private final ParametrosInstrumentos parametros;
    private final ArrayList<Categoria> categorias = new ArrayList<>();
    private final ArrayList<DatosInstrumento> instrumentos = new ArrayList<>();

    public SelectorInstrumento(Activity actividad, ParametrosInstrumentos parametros) {
        this.actividad = actividad;
        this.parametros = parametros;
    }

    public static void setProveedorRewarded(ProveedorRewarded proveedor) {
        proveedorRewarded = proveedor;
    }

    public static ProveedorRewarded getProveedorRewarded() {
        return proveedorRewarded;
    }

    public void addCategoria(int idCategoria, int idTexto, boolean principal, int idPadre) {
        categorias.add(new Categoria(idCategoria, idTexto, principal, idPadre));
    }

    /** The entry goes under the principal category idPrincipal and its secondary idSecundaria. */
    public void anadeInstrumento(int id, int packIndex, String nombre, int dibujo, boolean vip, boolean rewarded,
                                 int idSonido, int idPrincipal, int idSecundaria) {
        DatosInstrumento instrumento = new DatosInstrumento(id, packIndex, nombre, dibujo, vip, rewarded, idSonido);
        instrumento.addCategoria(idPrincipal);
        instrumento.addCategoria(idSecundaria);
        instrumentos.add(instrumento);
    }

    public void muestraPantallaInstrumentos(int codigoPeticion, int numeroPosiciones) {
        Intent intent = new Intent(actividad, PantallaSelectorInstrumento.class);
        intent.putExtra("numero_posiciones", numeroPosiciones);
        intent.putExtra("parametros", parametros);
        intent.putExtra("instrumentos", instrumentos);
        intent.putExtra("categorias", categorias);
        actividad.startActivityForResult(intent, codigoPeticion);
    }
}
