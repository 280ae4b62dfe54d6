package brirora.lib.selectorinstrumento;

/** Keys of what the picker hands back and stores. */
public class Constantes {
    /** Extra of the result: a VIP entry was pressed (the caller offers premium). */
    public static final String pulsadoVIP = "pedir_vip";
    /** Pref: the user's own sound is the one loaded. */
    public static final String cargadoSFUsuario = "cargadoSFusuario";
}
