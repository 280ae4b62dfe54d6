/*
 * Loads and shows rewarded ads through the SDK's RewardedAdPreloader, which keeps a buffer of ads
 * for the unit once started. precargaSiNecesario starts the preloader, muestra takes one ad from
 * the buffer and shows it, and a SeguimientoCarga follows the preloader callbacks so estadoCarga
 * can tell loading from nothing. Premium users and missing consent block both loading and showing.
 */
package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.content.Context;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;
import brirora.lib.anuncios.callbacks.OnRecompensaListener;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdPreloader;

/** Rewarded sobre {@link RewardedAdPreloader}: se arranca una vez y la SDK mantiene el buffer. */
class EstrategiaRewardedNextGen implements EstrategiaRewarded {

    private final AnunciosConfig config;
    private final GuardConsentimiento consentimiento;
    private final String unitId;
    private final SeguimientoCarga seguimiento = new SeguimientoCarga();
    /**
     * True once the preloader has been started; it stops a second start, and goes back to false
     * after a failed preload or a start that returned false.
     */
    private boolean precargado = false;

    EstrategiaRewardedNextGen(Context ctx, AnunciosConfig config, GuardConsentimiento consent) {
        this.config = config;
        this.consentimiento = consent;
        this.unitId = config.rewardedUnitId;
    }

    @Override
    public EstadoCarga estadoCarga() {
        // LISTO whenever an ad is available, otherwise CARGANDO or SIN_ANUNCIO from the tracked
        // load state.
        return seguimiento.estado(hayDisponible());
    }

    @Override
    public boolean hayDisponible() {
        if (consentimiento != null && !consentimiento.puede()) return false;
        return RewardedAdPreloader.isAdAvailable(unitId);
    }

    @Override
    public boolean muestra(Activity host, OnRecompensaListener alGanar, Runnable alVerse) {
        if (config.esPremium()) return false;
        if (!hayDisponible()) {
            // With nothing to show, a request to show also starts the preloader if it has not been
            // started yet.
            precargaSiNecesario();
            return false;
        }
        RewardedAd ad = RewardedAdPreloader.pollAd(unitId);
        // A null from pollAd is treated as nothing shown.
        if (ad == null) return false;
        ad.setAdEventCallback(new RewardedAdEventCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (alVerse != null) alVerse.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
                Registro.log("REWARDED [nextgen] fallo al mostrarse: %s", error);
            }
        });
        // The state is marked as loading once an ad is taken, so estadoCarga reports CARGANDO
        // until the next onAdPreloaded or failure.
        seguimiento.reponiendo();
        // The reward reaches alGanar through the show callback; alVerse runs only on dismissal,
        // not when showing fails.
        ad.show(host, alGanar::onRecompensaGanada);
        return true;
    }

    @Override
    public void precargaSiNecesario() {
        if (config.esPremium() || precargado) return;
        if (consentimiento != null && !consentimiento.puede()) return;
        AdRequest request = new AdRequest.Builder(unitId).build();
        // A positive bufferPreload sets the buffer size; zero or less leaves the SDK default.
        PreloadConfiguration configuration = config.bufferPreload > 0
                ? new PreloadConfiguration(request, config.bufferPreload)
                : new PreloadConfiguration(request);
        seguimiento.pedido();
        precargado = RewardedAdPreloader.start(unitId, configuration, new PreloadCallback() {
            @Override
            public void onAdPreloaded(String adUnitId, ResponseInfo info) {
                seguimiento.cargado();
                Registro.log("REWARDED [nextgen] CARGADO  unit=%s  red=%s", Registro.unit(adUnitId),
                        info == null ? "(sin dato)" : Registro.red(info.getAdapterClassName()));
            }

            @Override
            public void onAdFailedToPreload(String adUnitId, LoadAdError error) {
                seguimiento.fallo();
                // La siguiente petición vuelve a precargar (p. ej. sin consentimiento y con él después).
                precargado = false;
                Registro.log("REWARDED [nextgen] FALLO  unit=%s  -> %s", Registro.unit(adUnitId), error);
            }

            @Override
            public void onAdsExhausted(String adUnitId) {
                seguimiento.reponiendo();
            }
        });
        // When start returns false the preloader is not running, so the loading state is cleared
        // and the next call tries to start it again.
        if (!precargado) seguimiento.consumido();
    }
}
