package brirora.lib.showcase;

/**
 * Look of the showcase card.
 */
public enum Estilo {
    TARJETA, MINIMAL, BOCADILLO, PANEL
}
