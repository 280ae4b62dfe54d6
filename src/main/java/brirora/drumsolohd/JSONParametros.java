/*
 * Wraps a server JSON object and reads each known parameter key as a string.
 */
package brirora.drumsolohd;

import org.json.JSONObject;

/** Los parametros del programa que da el servidor: redes y tiempos de anuncios, promocion cruzada. */
public class JSONParametros {

    private final JSONObject json;

    public JSONParametros(JSONObject json) {
        this.json = json;
    }

    private String dame(String clave) {
        // isNull is also true for an absent key, so a missing or null key gives null; any other
        // value, a number included, comes back as its string form.
        return json.isNull(clave) ? null : json.optString(clave);
    }

    public String dameSegundaRed() { return dame("segundaRed"); }
    public String dameSegundaRedFinal() { return dame("segundaRedFinal"); }
    public String dameTerceraRedFinal() { return dame("terceraRedFinal"); }
    public String dameTiempoSinAnunciosInicial() { return dame("tiempoSinAnunciosInicial"); }
    public String dameTiempoSinAnunciosFinal() { return dame("tiempoSinAnunciosFinal"); }
    public String dameUrlCrossGP() { return dame("urlCrossGP"); }
    public String dameUrlImagenCross() { return dame("urlImagenCross"); }
}
