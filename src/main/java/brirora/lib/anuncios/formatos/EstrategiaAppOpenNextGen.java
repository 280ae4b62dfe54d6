/*
 * Supplies App Open ads through the SDK preloader for the unit id taken from the config. fetch()
 * starts the preloader at most once: a successful start sets arrancado and later calls return
 * early, while a failed start resets the tracker so the next fetch() tries again. The preload
 * callbacks feed a SeguimientoCarga, which estadoCarga() combines with live availability. show()
 * takes an ad from the buffer, or falls back to fetch() when there is none. The mostrando flag,
 * set and cleared by the ad's event callbacks, stops a second App Open from being stacked while
 * one is on screen.
 */
package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback;
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdPreloader;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.PreloadConfiguration;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

/**
 * App Open sobre {@link AppOpenAdPreloader}: una vez arrancado el preloader, la SDK
 * mantiene el buffer sola. Sin consentimiento no se pide ni se muestra.
 */
class EstrategiaAppOpenNextGen implements EstrategiaAppOpen
    {

    private final AnunciosConfig            config;
    private final GuardConsentimiento       consentimiento;
    private final String                    unitId;
    /**
     * Records the request lifecycle (requested, loaded, failed, replenishing, consumed) that
     * estadoCarga() turns into an EstadoCarga.
     */
    private final SeguimientoCarga          seguimiento = new SeguimientoCarga();
    /**
     * True from the ad's "showed" event until it is dismissed or fails to show. It is volatile so
     * that show() reads the latest value written by those callbacks.
     */
    private volatile boolean                mostrando            = false;
    /** El preloader ya se arrancó: desde entonces el buffer lo mantiene la SDK. */
    private boolean                         arrancado = false;


    EstrategiaAppOpenNextGen(Context context, AnunciosConfig config, GuardConsentimiento consentimiento)
        {
        this.config         = config;
        this.consentimiento = consentimiento;
        // The String is read once here, so a later change to config.appOpenUnitId does not reach
        // this instance.
        this.unitId         = config.appOpenUnitId;
        }


    @Override
    public EstadoCarga estadoCarga()
        {
        // The tracker's state is combined with isDisponible(). That means consent and the
        // preloader's buffer are checked on every call.
        return seguimiento.estado(isDisponible());
        }


    @Override
    public void fetch()
        {
        // Premium: la app no muestra anuncios nunca.
        if (config.esPremium()) return;

        // Ya arrancado: no toca hacerlo otra vez.
        if (arrancado)
            {
            Registro.log("APP OPEN [nextgen] ya arrancado: el buffer lo mantiene la SDK sola");
            return;
            }

        // Sin consentimiento no se pide.
        if (consentimiento != null && !consentimiento.puede())
            {
            android.util.Log.d("AppOpenNextGen", "Fetch cancelado: sin consentimiento todavía.");
            return;
            }

        AdRequest request = new AdRequest.Builder(unitId).build();

        // bufferPreload > 0 fija el tamaño del buffer; si no, se usa el de la SDK.
        PreloadConfiguration conf = config.bufferPreload > 0
                ? new PreloadConfiguration(request, config.bufferPreload)
                : new PreloadConfiguration(request);

        // The tracker is marked as requested before start(), so it already shows a pending load
        // when the preload callbacks report back.
        seguimiento.pedido();
        // start() reports whether the preloader began. After that, every preload outcome for this
        // unit arrives through these callbacks.
        boolean iniciado = AppOpenAdPreloader.start(unitId, conf, new PreloadCallback()
            {
                    @Override
                    public void onAdPreloaded(String adUnitId, ResponseInfo responseInfo)
                        {
                        seguimiento.cargado();
                        Registro.log("APP OPEN [nextgen] CARGADO  unit=%s  disponibles=%d  red=%s",
                                Registro.unit(adUnitId),
                                AppOpenAdPreloader.getNumAdsAvailable(adUnitId),
                                responseInfo != null ? Registro.red(responseInfo.getAdapterClassName()) : "(sin dato)");
                        }


                    @Override
                    public void onAdFailedToPreload(String adUnitId, LoadAdError error)
                        {
                        // A failed preload only updates the tracker. Refilling the buffer is left
                        // to the SDK.
                        seguimiento.fallo();
                        Registro.log("APP OPEN [nextgen] FALLO  unit=%s  -> %s", Registro.unit(adUnitId), error);
                        }

                    @Override
                    public void onAdsExhausted(String adUnitId)
                        {
                        // el buffer se ha quedado vacío: pasa a reponiéndose
                        seguimiento.reponiendo();
                        Registro.log("APP OPEN [nextgen] BUFFER VACIO  unit=%s", Registro.unit(adUnitId));
                        }

                });
        Registro.log("APP OPEN [nextgen] preloader.start(%s) -> %s", Registro.unit(unitId), iniciado ? "ARRANCADO" : "FALLO, se reintentara");
        if (iniciado)
            {
            // arrancado is set only on success. Because of that, a failed start keeps the early
            // return above from blocking a retry.
            arrancado = true;
            }
        else
            {
            // No arrancó: no hay precarga en curso; el siguiente fetch() lo reintenta.
            seguimiento.consumido();
            android.util.Log.w("AppOpenNextGen", "AppOpenAdPreloader.start falló; se reintentará.");
            }
        }


    @Override
    public boolean isDisponible()
        {
        // Without consent this returns false even if the buffer already holds ads.
        if (consentimiento != null && !consentimiento.puede()) return false;
        return AppOpenAdPreloader.isAdAvailable(unitId);
        }


    @Override
    public boolean show(Activity activity, Runnable alCerrar)
        {
        if (config.esPremium()) return false;
        if (consentimiento != null && !consentimiento.puede()) return false;
        if (mostrando) return false;    // ya hay un App Open en pantalla: no apilar
        // With an empty buffer, fetch() either starts the preloader or does nothing because it is
        // already running. The caller gets false and can try again on a later return to the
        // foreground.
        if (!AppOpenAdPreloader.isAdAvailable(unitId))
            {
            fetch();
            return false;
            }
        // pollAd removes the ad from the buffer. A null result is treated the same as having no
        // ad.
        AppOpenAd ad = AppOpenAdPreloader.pollAd(unitId);
        if (ad == null) return false;

        // The callback is attached before show(), so the showed, dismissed and failed events all
        // reach this object.
        ad.setAdEventCallback(new AppOpenAdEventCallback()
            {
                    @Override
                    public void onAdShowedFullScreenContent()
                        {
                        mostrando = true;
                        }

                    @Override
                    public void onAdDismissedFullScreenContent()
                        {
                        mostrando = false;
                        // alCerrar runs both on dismissal and on a failed show, so the caller's
                        // close handling always takes place once the ad is gone.
                        if (alCerrar != null) alCerrar.run();
                        }

                    @Override
                    public void onAdFailedToShowFullScreenContent(FullScreenContentError error)
                        {
                        mostrando = false;
                        if (alCerrar != null) alCerrar.run();
                        android.util.Log.d("AppOpenNextGen", "App Open falló al mostrarse: " + error);
                        }

            });

        // Se ha sacado uno del buffer: pasa a reponiéndose.
        seguimiento.reponiendo();
        // true is returned as soon as show() is called, before the ad appears. A later display
        // failure still reports through onAdFailedToShowFullScreenContent.
        ad.show(activity);
        return true;
        }
    }
