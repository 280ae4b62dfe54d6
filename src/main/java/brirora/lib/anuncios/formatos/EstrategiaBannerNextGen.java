/*
 * Shows an anchored adaptive banner through the SDK's AdView, sized to a fraction of the screen
 * width, and skips the request while consent is missing. Each attach replaces the previous view,
 * so pause, resume and destroy act on the latest one.
 */
package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

import com.google.android.libraries.ads.mobile.sdk.banner.AdSize;
import com.google.android.libraries.ads.mobile.sdk.banner.AdView;
import com.google.android.libraries.ads.mobile.sdk.banner.BannerAdRequest;

/** Banner adaptativo anclado con el {@link AdView} de la SDK; sin consentimiento no se pide. */
class EstrategiaBannerNextGen implements EstrategiaBanner {

    private final AnunciosConfig config;
    private final GuardConsentimiento consentimiento;
    private AdView vista;

    EstrategiaBannerNextGen(AnunciosConfig config, GuardConsentimiento consentimiento) {
        this.config = config;
        this.consentimiento = consentimiento;
    }

    /** El ancho de la pantalla (por el factor de la config), en dp. */
    private AdSize tamano(Activity activity) {
        DisplayMetrics m = activity.getResources().getDisplayMetrics();
        // The width in dp is pixels over density times the config factor; for example 1080 px at
        // density 2.75 with factor 1 gives 392 dp after truncation.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity,
                (int) (m.widthPixels / m.density * config.factorAnchoBanner));
    }

    @Override
    public int alturaPx(Activity activity, TamanoBanner tamano) {
        // The TamanoBanner argument is not used here; the height always comes from the same
        // adaptive size that attach requests.
        return tamano(activity).getHeightInPixels(activity);
    }

    @Override
    public void attach(ViewGroup contenedor, Activity activity, String unitId, TamanoBanner tamano, String colapsable) {
        if (consentimiento != null && !consentimiento.puede()) {
            Registro.log("BANNER no se pide: sin consentimiento todavía");
            return;
        }
        // Destroying the old view first keeps the container from holding two banners when attach
        // is called again.
        destroy();
        vista = new AdView(activity);
        contenedor.addView(vista);
        vista.loadAd(new BannerAdRequest.Builder(unitId, tamano(activity)).build());
    }

    @Override
    public void pause() {
        if (vista != null) vista.pause();
    }

    @Override
    public void resume() {
        if (vista != null) vista.resume();
    }

    @Override
    public void destroy() {
        if (vista == null) return;
        vista.destroy();
        // The destroyed AdView is also taken out of its parent so it is not left in the layout.
        if (vista.getParent() != null) ((ViewGroup) vista.getParent()).removeView(vista);
        vista = null;
    }
}
