package brirora.lib.anuncios.frecuencia;

/**
 * Cada intersticial ya mostrado en la sesión alarga la espera en {@code factor} veces la base,
 * hasta {@code esperaMax} (0 = sin tope). Con factor 0 la espera es siempre la base.
 */
public class EscaladoProgresivoInteracciones implements EstrategiaEscalado {

    private final float factor;
    private final long esperaMax;

    public EscaladoProgresivoInteracciones(float factor, long esperaMax) {
        this.factor = factor;
        this.esperaMax = esperaMax;
    }

    @Override
    public long calculaEspera(long base, int yaMostrados) {
        long espera = base + (long) (base * factor * yaMostrados);
        return esperaMax > 0 ? Math.max(base, Math.min(espera, esperaMax)) : espera;
    }
}
