package brirora.lib.anuncios.callbacks;

import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationStatus;

/** Estado de los adaptadores de mediación al terminar de iniciarse la SDK. */
public interface OnAdaptadoresListener {
    void onAdaptadores(InitializationStatus estado);
}
