package brirora.lib.anuncios;

import android.util.Log;

import java.util.Locale;

/** Registro detallado de la librería; solo escribe con {@code verbose} en la config. */
public final class Registro {

    private static volatile boolean activo;
    private static volatile String etiqueta = "AAA";

    private Registro() {}

    static void configura(AnunciosConfig config) {
        activo = config.verbose;
        etiqueta = config.verboseTag;
    }

    public static boolean activo() {
        return activo;
    }

    public static void log(String formato, Object... args) {
        if (activo) Log.d(etiqueta, String.format(Locale.ROOT, formato, args));
    }

    /** El unit sin la parte de la cuenta: solo lo que va tras la barra. */
    public static String unit(String unitId) {
        return unitId == null ? "null" : "…" + unitId.substring(unitId.lastIndexOf('/') + 1);
    }

    /** La red que sirvió el anuncio, por el nombre corto de su adaptador. */
    public static String red(String claseAdaptador) {
        return claseAdaptador == null ? "?" : claseAdaptador.substring(claseAdaptador.lastIndexOf('.') + 1);
    }

    public static String seg(long ms) {
        return String.format(Locale.ROOT, "%.1f s", ms / 1000.0);
    }
}
