/*
 * Shows interstitial ads from a buffer that the ads SDK preloader keeps filled for a single ad
 * unit, and does nothing for premium users or when a consent guard refuses. precargaSiNecesario
 * starts the preloader once per instance. muestra takes an ad from the buffer, attaches callbacks
 * that run alTerminar when the ad is dismissed or fails to show, and then shows it. If the buffer
 * is empty, muestra starts the preload instead and returns false. Request, load, failure and
 * refill events feed a SeguimientoCarga, which estadoCarga combines with live availability.
 */
package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdPreloader;

class EstrategiaIntersticialNextGen implements EstrategiaIntersticial {

    private final AnunciosConfig config;
    private final GuardConsentimiento consentimiento;
    /**
     * The unit is read once from the config in the constructor, so every preloader call in this
     * instance uses that value even if config.interstitialUnitId changes later.
     */
    private final String unitId;
    /** Métricas de vida del buffer. */
    private final SeguimientoCarga seguimiento = new SeguimientoCarga();

    /**
     * Solo se arranca la precarga una vez por instancia.
     * La SDK mantiene el buffer.
     */
    private boolean precargado = false;

    /**
     * ctx is not stored. A null consent guard means no consent check is made anywhere in this
     * class.
     */
    EstrategiaIntersticialNextGen(Context ctx, AnunciosConfig config, GuardConsentimiento consent) {
        this.config = config;
        this.consentimiento = consent;
        this.unitId = config.interstitialUnitId;
    }

    @Override
    public EstadoCarga estadoCarga() {
        // The tracker receives the current availability, so the reported state depends on whether
        // an ad could be shown right now.
        return seguimiento.estado(hayDisponible());
    }

    @Override
    public boolean hayDisponible() {
        // With a guard that refuses, this reports nothing available even when the SDK buffer
        // already holds ads.
        if (consentimiento != null && !consentimiento.puede()) return false;
        return InterstitialAdPreloader.isAdAvailable(unitId);
    }

    @Override
    public boolean muestra(Activity host, Runnable alTerminar) {
        // Every false return leaves alTerminar unrun, so the caller must continue on its own.
        if (config.esPremium()) return false;
        if (consentimiento != null && !consentimiento.puede()) return false;

        if (!InterstitialAdPreloader.isAdAvailable(unitId)) {
            // Buffer vacío o aún cargando: arranca la precarga.
            precargaSiNecesario();
            return false;
        }
        InterstitialAd ad = InterstitialAdPreloader.pollAd(unitId); // lo consume del buffer
        // A null poll result is treated the same as an empty buffer.
        if (ad == null) return false;

        // Dismissal and show failure both run alTerminar, so the caller resumes once whichever way
        // the ad ends.
        ad.setAdEventCallback(new InterstitialAdEventCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                if (alTerminar != null) alTerminar.run();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(FullScreenContentError error) {
                Registro.log("INTERSTICIAL [nextgen] fallo al mostrarse: %s", error);
                if (alTerminar != null) alTerminar.run();
            }
        });

        // The refill is recorded before show, so the tracker notes it even if showing then fails.
        seguimiento.reponiendo(); // consumido del buffer: la SDK repone sola
        ad.show(host);
        return true;
    }

    @Override
    public void precargaSiNecesario() {
        if (config.esPremium()) {
            return;
        }
        // Once the preloader is started it refills the buffer itself, so repeated calls only log.
        if (precargado) {
            Registro.log("INTERSTICIAL [nextgen] ya arrancado: el buffer lo mantiene la SDK sola");
            return;
        }
        // Without consent precargado stays false, so a later call made after consent is given can
        // still start the preloader.
        if (consentimiento != null && !consentimiento.puede()) {
            Log.d("IntersticialNextGen", "Preload cancelado: sin consentimiento todavía.");
            return;
        }

        // A bufferPreload of 0 or less falls back to the one-argument configuration and leaves the
        // buffer size to the SDK.
        AdRequest request = new AdRequest.Builder(unitId).build();
        // bufferPreload = cuántos anuncios mantiene en cola (por unit).
        PreloadConfiguration configuration = config.bufferPreload > 0
                ? new PreloadConfiguration(request, config.bufferPreload)
                : new PreloadConfiguration(request);

        // The request is recorded before start because the callbacks can fire afterwards. If start
        // fails, consumido undoes this mark.
        seguimiento.pedido();
        boolean arrancado = InterstitialAdPreloader.start(unitId, configuration, new PreloadCallback() {
            @Override
            public void onAdsExhausted(String adUnitId) {
                // Buffer vacío: la SDK repone sola -> cuenta como reposición.
                seguimiento.reponiendo();
                Registro.log("INTERSTICIAL [nextgen] BUFFER VACIO  unit=%s", Registro.unit(adUnitId));
            }

            @Override
            public void onAdPreloaded(String adUnitId, ResponseInfo info) {
                // Each preloaded ad marks the tracker as loaded, and the log shows how many ads
                // the buffer now holds.
                seguimiento.cargado();
                Registro.log("INTERSTICIAL [nextgen] CARGADO  unit=%s  disponibles=%d  red=%s",
                        Registro.unit(adUnitId),
                        InterstitialAdPreloader.getNumAdsAvailable(adUnitId),
                        info == null ? "(sin dato)" : Registro.red(info.getAdapterClassName()));
            }

            @Override
            public void onAdFailedToPreload(String adUnitId, LoadAdError error) {
                // A failure only updates the tracker and logs; nothing here schedules a retry.
                seguimiento.fallo();
                Registro.log("INTERSTICIAL [nextgen] FALLO  unit=%s  -> %s", Registro.unit(adUnitId), error);
            }
        });
        Registro.log("INTERSTICIAL [nextgen] preloader.start(%s) -> %s",
                Registro.unit(unitId), arrancado ? "ARRANCADO" : "FALLO, se reintentara");
        // precargado is set only on a confirmed start, so a failed start is retried on the next
        // call.
        if (arrancado) {
            precargado = true;   // arranque confirmado
        } else {
            seguimiento.consumido(); // no se alcanzó a pedir
            Log.w("IntersticialNextGen", "InterstitialAdPreloader.start falló; se reintentará.");
        }
    }
}
