package brirora.lib.anuncios;

import android.app.Activity;
import android.app.Application;

import brirora.lib.anuncios.formatos.ControladorBanner;
import brirora.lib.anuncios.formatos.GestorAppOpen;
import brirora.lib.anuncios.formatos.GestorRewarded;
import brirora.lib.anuncios.frecuencia.RelojAnuncios;

import com.google.android.libraries.ads.mobile.sdk.MobileAds;
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig;

/**
 * Punto de entrada de los anuncios: la app lo inicia con su {@link AnunciosConfig} y lo arranca
 * (consentimiento y SDK) desde la primera pantalla. Reparte los formatos, que comparten el reloj
 * de frecuencia y el consentimiento.
 */
public class GestorAnuncios implements GestorAppOpen.EstadoApp {

    private static GestorAnuncios instancia;

    private final Application app;
    private final AnunciosConfig config;
    private final RelojAnuncios reloj;
    private final Consentimiento consentimiento;
    private final GestorRewarded rewarded;
    private GestorAppOpen appOpen;
    private volatile boolean sdkIniciada;
    private volatile boolean eligiendoArchivos;

    public static synchronized void init(Application app, AnunciosConfig config) {
        instancia = new GestorAnuncios(app, config);
    }

    public static GestorAnuncios get() {
        if (instancia == null) throw new IllegalStateException("GestorAnuncios.init(app, config) no llamado todavía.");
        return instancia;
    }

    private GestorAnuncios(Application app, AnunciosConfig config) {
        this.app = app;
        this.config = config;
        Registro.configura(config);
        TiempoDebug.configura(config);
        reloj = new RelojAnuncios(app);
        consentimiento = new Consentimiento(app);
        rewarded = new GestorRewarded(app, config, consentimiento, reloj);
        if (config.appOpenActivo) appOpen = new GestorAppOpen(app, config, reloj, consentimiento, this);
    }

    /**
     * Pide el consentimiento si hace falta e inicia la SDK; {@code listo} corre en el hilo principal
     * cuando ya se pueden pedir anuncios. A un usuario premium no se le pregunta nada.
     */
    public void arranca(Activity actividad, Runnable listo) {
        if (config.esPremium()) return;
        consentimiento.pide(actividad, () -> {
            if (!consentimiento.puede()) return;
            if (sdkIniciada) {
                HiloPrincipal.ejecuta(listo);
                return;
            }
            MobileAds.initialize(app, new InitializationConfig.Builder(config.appId).build(), estado -> {
                if (config.onAdaptadores != null) config.onAdaptadores.onAdaptadores(estado);
                HiloPrincipal.ejecuta(() -> {
                    sdkIniciada = true;
                    if (appOpen != null) appOpen.fetch();
                    listo.run();
                });
            });
        });
    }

    @Override
    public boolean puedeSolicitarAnuncios() {
        return sdkIniciada && consentimiento.puede();
    }

    @Override
    public boolean eligiendoArchivos() {
        return eligiendoArchivos;
    }

    /** Mientras la app sale a elegir ficheros (u otra app), volver no enseña un App Open. */
    public void setEligiendoArchivos(boolean eligiendo) {
        eligiendoArchivos = eligiendo;
    }

    public ControladorBanner nuevoBanner() {
        return new ControladorBanner(app, config, consentimiento);
    }

    public GestorRewarded rewarded() {
        return rewarded;
    }

    public RelojAnuncios reloj() {
        return reloj;
    }

    public Consentimiento consentimiento() {
        return consentimiento;
    }
}
