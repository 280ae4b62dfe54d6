package brirora.lib.anuncios;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import brirora.lib.anuncios.callbacks.GuardConsentimiento;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

/** El consentimiento de anuncios (UMP) y lo que el usuario eligió (las preferencias IABTCF). */
public class Consentimiento implements GuardConsentimiento {

    private final Context contexto;

    Consentimiento(Context contexto) {
        this.contexto = contexto.getApplicationContext();
    }

    /** Ya se pueden pedir anuncios: el usuario ha contestado, o no hace falta preguntarle. */
    @Override
    public boolean puede() {
        return UserMessagingPlatform.getConsentInformation(contexto).canRequestAds();
    }

    /** Actualiza el estado y, si hace falta, enseña el formulario; después sigue con {@code luego}. */
    void pide(Activity actividad, Runnable luego) {
        UserMessagingPlatform.getConsentInformation(actividad).requestConsentInfoUpdate(actividad,
                new ConsentRequestParameters.Builder().build(),
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(actividad, error -> luego.run()),
                error -> luego.run());
    }

    /** Vuelve a enseñar el formulario para que el usuario cambie lo que eligió; después sigue con {@code luego}. */
    public void revisa(Activity actividad, Runnable luego) {
        UserMessagingPlatform.showPrivacyOptionsForm(actividad, error -> luego.run());
    }

    /** Con el RGPD y sin consentimiento para el propósito 1 (almacenar en el dispositivo) no se sirven anuncios. */
    public boolean sinFillPorConsentimiento(Activity actividad) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(actividad);
        return prefs.getInt("IABTCF_gdprApplies", 0) == 1
                && !prefs.getString("IABTCF_PurposeConsents", "").startsWith("1");
    }
}
