package brirora.lib.splash;

/** Imágenes del splash por número de logo. */
public class Splash {

    private static final int[] LOGOS = {R.drawable.splash_logo};
    private static final int[] FONDOS = {R.drawable.splash_fondo};

    /** Logo número {@code imagen}. */
    public static int logo(int imagen) {
        return LOGOS[imagen];
    }

    /** Fondo del logo número {@code imagen}. */
    public static int fondo(int imagen) {
        return FONDOS[imagen];
    }
}
