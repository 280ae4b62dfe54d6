package brirora.lib.anuncios.frecuencia;

import android.content.Context;
import android.content.SharedPreferences;

import brirora.lib.anuncios.TiempoDebug;

/**
 * Cuándo se enseñó el último anuncio de cada formato y cuántos intersticiales van en la sesión.
 * Se guarda en preferencias, así la frecuencia se respeta entre arranques; antes del primer
 * anuncio los tiempos cuentan desde la primera ejecución.
 */
public class RelojAnuncios {

    private static final String ANUNCIO = "anuncio", APP_OPEN = "app_open", INTERSTICIAL = "intersticial";

    private final SharedPreferences prefs;
    /** El intersticial se marca al mostrarse y otra vez al cerrarse: solo cuenta la primera. */
    private boolean intersticialEnPantalla;

    public RelojAnuncios(Context contexto) {
        prefs = contexto.getSharedPreferences("anuncios_reloj", Context.MODE_PRIVATE);
        // La primera ejecución se apunta al arrancar, no la primera vez que se pregunta.
        primeraEjecucion();
    }

    protected long ahora() {
        return System.currentTimeMillis();
    }

    private long primeraEjecucion() {
        if (!prefs.contains("primera")) prefs.edit().putLong("primera", ahora()).apply();
        return prefs.getLong("primera", 0);
    }

    private long desde(String clave) {
        return ahora() - prefs.getLong(clave, primeraEjecucion());
    }

    /**
     * Toca si ha pasado la espera (la inicial mientras no se ha mostrado ninguno de ese formato)
     * y, si hay separación mínima, si ha pasado desde cualquier anuncio.
     */
    private boolean puede(String clave, long espera, long esperaInicial, long separacionMin) {
        boolean primeraVez = !prefs.contains(clave);
        if (desde(clave) < TiempoDebug.aplica(primeraVez && esperaInicial > 0 ? esperaInicial : espera)) return false;
        return separacionMin <= 0 || nuncaMostrado() || tiempoDesdeUltimoAnuncio() > TiempoDebug.aplica(separacionMin);
    }

    public boolean puedeAppOpen(long espera, long esperaInicial, long separacionMin) {
        return puede(APP_OPEN, espera, esperaInicial, separacionMin);
    }

    public boolean puedeIntersticial(long esperaEfectiva, long esperaInicial, long separacionMin) {
        return puede(INTERSTICIAL, esperaEfectiva, esperaInicial, separacionMin);
    }

    /**
     * Intersticiales ya mostrados en la sesión, y marca la interacción: tras {@code corteMs} sin
     * ninguna, la sesión vuelve a empezar.
     */
    public int intersticialesSesionYMarca(long corteMs) {
        SharedPreferences.Editor e = prefs.edit().putLong("interaccion", ahora());
        if (ahora() - prefs.getLong("interaccion", ahora()) > corteMs) e.putInt("sesion", 0);
        e.apply();
        return cuentaIntersticialSesion();
    }

    public int cuentaIntersticialSesion() {
        return prefs.getInt("sesion", 0);
    }

    public void marcaAppOpen() {
        prefs.edit().putLong(APP_OPEN, ahora()).putLong(ANUNCIO, ahora()).apply();
    }

    public void marcaIntersticial() {
        SharedPreferences.Editor e = prefs.edit().putLong(INTERSTICIAL, ahora()).putLong(ANUNCIO, ahora());
        if (!intersticialEnPantalla) e.putInt("sesion", cuentaIntersticialSesion() + 1);
        intersticialEnPantalla = !intersticialEnPantalla;
        e.apply();
    }

    /** Otro anuncio (rewarded, o uno de la app) cuenta para la separación mínima. */
    public void PonTiempoUltimoAnuncio() {
        prefs.edit().putLong(ANUNCIO, ahora()).apply();
    }

    public boolean nuncaMostrado() {
        return !prefs.contains(ANUNCIO);
    }

    public boolean nuncaMostradoAppOpen() {
        return !prefs.contains(APP_OPEN);
    }

    public boolean nuncaMostradoIntersticial() {
        return !prefs.contains(INTERSTICIAL);
    }

    public long tiempoDesdeUltimoAnuncio() {
        return desde(ANUNCIO);
    }

    public long tiempoDesdeUltimoAppOpen() {
        return desde(APP_OPEN);
    }

    public long tiempoDesdeUltimoIntersticial() {
        return desde(INTERSTICIAL);
    }
}
