package brirora.lib.anuncios.frecuencia;

/** Espera hasta el siguiente intersticial según los ya mostrados en la sesión. */
public interface EstrategiaEscalado {
    long calculaEspera(long base, int yaMostrados);
}
