package brirora.lib.anuncios.callbacks;

/** ¿Se pueden pedir y enseñar anuncios con el consentimiento que hay? */
public interface GuardConsentimiento {
    boolean puede();
}
