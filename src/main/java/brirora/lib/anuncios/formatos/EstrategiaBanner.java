package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.view.ViewGroup;

/** Pone y carga el banner; {@link ControladorBanner} decide si se pide. */
interface EstrategiaBanner {
    int alturaPx(Activity activity, TamanoBanner tamano);

    void attach(ViewGroup contenedor, Activity activity, String unitId, TamanoBanner tamano, String colapsable);

    void pause();

    void resume();

    void destroy();
}
