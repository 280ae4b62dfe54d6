/*
 * Holds an immutable set of ad settings. Callers fill a Builder whose fields start at defaults,
 * and build() hands it to the private constructor. The constructor copies each value and
 * normalizes a few of them along the way. A Builder can also be seeded from an existing config to
 * derive a changed copy. After construction estrategiaEscalado and proveedorPremium are never
 * null, so code reading them needs no null checks.
 */
package brirora.lib.anuncios;

import android.util.Log;

import brirora.lib.anuncios.callbacks.OnAdaptadoresListener;
import brirora.lib.anuncios.callbacks.ProveedorPremium;
import brirora.lib.anuncios.frecuencia.EscaladoProgresivoInteracciones;
import brirora.lib.anuncios.frecuencia.EstrategiaEscalado;

public final class AnunciosConfig {

    public final String appId;
    public final String bannerUnitId;
    public final String appOpenUnitId;
    public final String rewardedUnitId;
    public final String interstitialUnitId;

    public final long esperaBaseIntersticial;
    public final long esperaInicialIntersticial;
    public final long esperaAppOpen;
    public final long esperaInicialAppOpen;
    public final boolean appOpenActivo;
    public final long separacionMinima;
    public final int maxIntersticialesSesion;
    public final int minutosCorteSesion;
    public final int divisorTiemposDebug;
    public final long validezIntersticial;
    public final long validezRewarded;
    public final EstrategiaEscalado estrategiaEscalado;
    public final ProveedorPremium proveedorPremium;
    public final boolean modoTest;
    public final int bufferPreload;
    public final boolean recargarIntersticialAlCerrar;
    public final boolean recargarRewardedAlCerrar;

    public final boolean verbose;
    public final String verboseTag;

    public final boolean dirigidoANinos;
    public final float factorAnchoBanner;
    public final long timeoutInicializacion;
    public final OnAdaptadoresListener onAdaptadores;

    /**
     * Asks the provider on every call, so an answer that changes over time is read fresh each
     * time. The field is never null here because the constructor replaces a missing provider with
     * one that answers false.
     */
    public boolean esPremium() {
        return proveedorPremium.esPremium();
    }

    /**
     * Mutable accumulator whose setters each return the same builder for chaining. build() can be
     * called more than once, and each call makes a new config from the builder's current values.
     */
    public static final class Builder {

        private String appId;
        private String bannerUnitId;
        private String appOpenUnitId;
        private String rewardedUnitId;
        private String interstitialUnitId;

        /**
         * These defaults apply when a setter is not called. The setters name their time parameters
         * ms, so 60_000L is a minute and 60L * 60L * 1000L (3,600,000) is an hour.
         */
        private long esperaBaseIntersticial = 60_000L;
        private long esperaInicialIntersticial = 0L;
        private long esperaAppOpen = 45_000L;
        private long esperaInicialAppOpen = 0L;
        private boolean appOpenActivo = true;
        private long separacionMinima = 0L;
        private int maxIntersticialesSesion = 0;
        private int minutosCorteSesion = 30;
        private int divisorTiemposDebug = 1;
        private long validezIntersticial = 60L * 60L * 1000L;
        private long validezRewarded = 60L * 60L * 1000L;
        /**
         * These two fields exist only in the builder. The constructor passes them to
         * EscaladoProgresivoInteracciones when no strategy was set, and ignores them otherwise.
         */
        private float factorEscalado = 0f;
        private long esperaMaximaIntersticial = 0L;
        private EstrategiaEscalado estrategiaEscalado;
        private ProveedorPremium proveedorPremium;
        private boolean modoTest = false;
        private int bufferPreload = 0;
        private boolean recargarIntersticialAlCerrar = true;
        private boolean recargarRewardedAlCerrar = true;
        private boolean verbose = false;
        private String verboseTag = "AAA";
        private boolean dirigidoANinos = false;
        private float factorAnchoBanner = 1f;
        private long timeoutInicializacion = 0L;
        private OnAdaptadoresListener onAdaptadores;

        public Builder() {}

        /** Creates a builder initialised with every value of an existing configuration. */
        public Builder(AnunciosConfig config) {
            appId = config.appId;
            // Unit IDs are copied as the config holds them. Copying a config built in test mode
            // therefore carries the test IDs, even if modoTest(false) is set afterwards.
            bannerUnitId = config.bannerUnitId;
            appOpenUnitId = config.appOpenUnitId;
            rewardedUnitId = config.rewardedUnitId;
            interstitialUnitId = config.interstitialUnitId;
            esperaBaseIntersticial = config.esperaBaseIntersticial;
            esperaInicialIntersticial = config.esperaInicialIntersticial;
            esperaAppOpen = config.esperaAppOpen;
            esperaInicialAppOpen = config.esperaInicialAppOpen;
            appOpenActivo = config.appOpenActivo;
            separacionMinima = config.separacionMinima;
            maxIntersticialesSesion = config.maxIntersticialesSesion;
            minutosCorteSesion = config.minutosCorteSesion;
            divisorTiemposDebug = config.divisorTiemposDebug;
            validezIntersticial = config.validezIntersticial;
            validezRewarded = config.validezRewarded;
            // A built config always has a strategy, so this copied builder starts with a non-null
            // estrategiaEscalado. Later factorEscalado or esperaMaximaIntersticial calls on it
            // therefore have no effect. Those two builder fields are not copied either and stay at
            // 0f and 0L.
            estrategiaEscalado = config.estrategiaEscalado;
            proveedorPremium = config.proveedorPremium;
            modoTest = config.modoTest;
            bufferPreload = config.bufferPreload;
            recargarIntersticialAlCerrar = config.recargarIntersticialAlCerrar;
            recargarRewardedAlCerrar = config.recargarRewardedAlCerrar;
            verbose = config.verbose;
            verboseTag = config.verboseTag;
            dirigidoANinos = config.dirigidoANinos;
            factorAnchoBanner = config.factorAnchoBanner;
            timeoutInicializacion = config.timeoutInicializacion;
            onAdaptadores = config.onAdaptadores;
        }

        public Builder appId(String v) { appId = v; return this; }
        public Builder bannerUnitId(String v) { bannerUnitId = v; return this; }
        public Builder appOpenUnitId(String v) { appOpenUnitId = v; return this; }
        public Builder rewardedUnitId(String v) { rewardedUnitId = v; return this; }
        public Builder interstitialUnitId(String v) { interstitialUnitId = v; return this; }

        public Builder esperaBaseIntersticial(long ms) { esperaBaseIntersticial = ms; return this; }
        public Builder esperaInicialIntersticial(long ms) { esperaInicialIntersticial = ms; return this; }
        public Builder esperaAppOpen(long ms) { esperaAppOpen = ms; return this; }
        public Builder esperaInicialAppOpen(long ms) { esperaInicialAppOpen = ms; return this; }
        public Builder appOpenActivo(boolean v) { appOpenActivo = v; return this; }
        public Builder separacionMinima(long ms) { separacionMinima = ms; return this; }
        public Builder maxIntersticialesSesion(int v) { maxIntersticialesSesion = v; return this; }
        public Builder minutosCorteSesion(int v) { minutosCorteSesion = v; return this; }
        public Builder divisorTiemposDebug(int v) { divisorTiemposDebug = v; return this; }
        public Builder validezIntersticial(long ms) { validezIntersticial = ms; return this; }
        public Builder validezRewarded(long ms) { validezRewarded = ms; return this; }
        public Builder factorEscalado(float v) { factorEscalado = v; return this; }
        public Builder esperaMaximaIntersticial(long ms) { esperaMaximaIntersticial = ms; return this; }
        public Builder estrategiaEscalado(EstrategiaEscalado v) { estrategiaEscalado = v; return this; }
        public Builder proveedorPremium(ProveedorPremium v) { proveedorPremium = v; return this; }

        public Builder modoTest(boolean v) { modoTest = v; return this; }
        public Builder bufferPreload(int v) { bufferPreload = v; return this; }
        public Builder recargarIntersticialAlCerrar(boolean v) { recargarIntersticialAlCerrar = v; return this; }
        public Builder recargarRewardedAlCerrar(boolean v) { recargarRewardedAlCerrar = v; return this; }

        public Builder verbose(boolean v) { verbose = v; return this; }
        /**
         * The one-argument verbose keeps the current tag, which starts as "AAA".
         */
        public Builder verbose(boolean v, String tag) { verbose = v; verboseTag = tag; return this; }

        public Builder dirigidoANinos(boolean v) { dirigidoANinos = v; return this; }
        public Builder factorAnchoBanner(float v) { factorAnchoBanner = v; return this; }
        public Builder timeoutInicializacion(long ms) { timeoutInicializacion = ms; return this; }
        public Builder onAdaptadores(OnAdaptadoresListener v) { onAdaptadores = v; return this; }

        /**
         * The builder is not kept by the result, so changing the builder after build() does not
         * affect configs already built.
         */
        public AnunciosConfig build() {
            return new AnunciosConfig(this);
        }
    }

    private AnunciosConfig(Builder b) {
        appId = b.appId;
        // Test mode replaces any configured unit IDs with the four TEST_* constants and logs a
        // warning on every build. appId comes from the builder in both branches.
        if (b.modoTest) {
            Log.w("AnunciosConfig", "MODO TEST ACTIVO: se usan los unit IDs de PRUEBA de Google. No publiques la app así.");
            bannerUnitId = TEST_BANNER;
            appOpenUnitId = TEST_APP_OPEN;
            rewardedUnitId = TEST_REWARDED;
            interstitialUnitId = TEST_INTERSTICIAL;
        } else {
            bannerUnitId = b.bannerUnitId;
            appOpenUnitId = b.appOpenUnitId;
            rewardedUnitId = b.rewardedUnitId;
            interstitialUnitId = b.interstitialUnitId;
        }
        // Wait times, validity times and bufferPreload are stored unchecked, so negative values
        // pass through as given.
        esperaBaseIntersticial = b.esperaBaseIntersticial;
        esperaInicialIntersticial = b.esperaInicialIntersticial;
        esperaAppOpen = b.esperaAppOpen;
        esperaInicialAppOpen = b.esperaInicialAppOpen;
        appOpenActivo = b.appOpenActivo;
        separacionMinima = b.separacionMinima;
        // A negative cap becomes 0, for example -2 gives 0, while 0 and positive values are kept.
        maxIntersticialesSesion = Math.max(0, b.maxIntersticialesSesion);
        // Zero or negative falls back to the builder default of 30. For example, -5 gives 30,
        // while 45 stays 45.
        minutosCorteSesion = b.minutosCorteSesion > 0 ? b.minutosCorteSesion : 30;
        // Clamped to at least 1, so 0 or -3 becomes 1 and 4 stays 4.
        divisorTiemposDebug = Math.max(1, b.divisorTiemposDebug);
        validezIntersticial = b.validezIntersticial;
        validezRewarded = b.validezRewarded;
        // With no strategy set, a default is built from factorEscalado and
        // esperaMaximaIntersticial. If neither setter was called, that default is built from (0f,
        // 0L).
        estrategiaEscalado = b.estrategiaEscalado != null ? b.estrategiaEscalado
                : new EscaladoProgresivoInteracciones(b.factorEscalado, b.esperaMaximaIntersticial);
        // A missing provider becomes a lambda that always answers false, so esPremium() reports
        // non-premium rather than failing on null.
        proveedorPremium = b.proveedorPremium != null ? b.proveedorPremium : () -> false;
        modoTest = b.modoTest;
        bufferPreload = b.bufferPreload;
        recargarIntersticialAlCerrar = b.recargarIntersticialAlCerrar;
        recargarRewardedAlCerrar = b.recargarRewardedAlCerrar;
        verbose = b.verbose;
        verboseTag = b.verboseTag;
        dirigidoANinos = b.dirigidoANinos;
        factorAnchoBanner = b.factorAnchoBanner;
        timeoutInicializacion = b.timeoutInicializacion;
        onAdaptadores = b.onAdaptadores;
    }

    /**
     * These fixed unit IDs are used in place of the configured ones whenever modoTest is true.
     */
    public static final String TEST_BANNER = "ca-app-pub-3940256099942544/6300978111";
    public static final String TEST_INTERSTICIAL = "ca-app-pub-3940256099942544/1033173712";
    public static final String TEST_REWARDED = "ca-app-pub-3940256099942544/5224354917";
    public static final String TEST_APP_OPEN = "ca-app-pub-3940256099942544/9257395921";
}
