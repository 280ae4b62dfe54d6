package brirora.lib.anuncios;

/** Las esperas se dividen por {@code divisorTiemposDebug} para probar la frecuencia sin esperar. */
public final class TiempoDebug {

    private static volatile int divisor = 1;

    private TiempoDebug() {}

    static void configura(AnunciosConfig config) {
        divisor = config.divisorTiemposDebug;
    }

    public static long aplica(long ms) {
        return ms / divisor;
    }
}
