package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;

/**
 * Banner sobre {@link EstrategiaBanner}. El tamaño se elige con
 * {@link #setTamano(TamanoBanner)} antes de {@linkplain #attach(ViewGroup, android.app.Activity)
 * pegarlo}; por defecto es el adaptativo anclado.
 */
public class ControladorBanner
    {

    private final EstrategiaBanner estrategia;
    private final AnunciosConfig config;

    /** Tamaño por defecto: el adaptativo anclado. */
    private TamanoBanner tamano = TamanoBanner.ADAPTATIVO_ANCLADO;
    private String colapsable = null;


    public ControladorBanner(Context context, AnunciosConfig config, GuardConsentimiento guard)
        {
        this.config = config;
        // The factory only gets the application context. The Activity is passed again on each
        // attach and height call.
        this.estrategia = FabricaEstrategiaBanner.crearEstrategiaBanner(context.getApplicationContext(), config, guard);
        }


    /** Tamaño con el que se pega el banner en {@link #attach}; {@code null} vuelve al adaptativo anclado. */
    public void setTamano(TamanoBanner tamano)
        {
        // Null never reaches the strategy, so attach and alturaPx always have a concrete size.
        this.tamano = tamano != null ? tamano : TamanoBanner.ADAPTATIVO_ANCLADO;
        }


    /** Valor de colapso que se pasa a la estrategia en el siguiente {@link #attach}; {@code null} = no colapsable. */
    public void setColapsable(String colapsable)
        {
        // This value is read when attach runs. Changing it afterwards only affects the next
        // attach.
        this.colapsable = colapsable;
        }


    /** Altura en píxeles con el tamaño elegido (0 si es premium). */
    public int alturaPx(Activity activity)
        {
        return alturaPx(activity, tamano);
        }


    /** Altura en píxeles con un tamaño concreto (0 si es premium). */
    public int alturaPx(Activity activity, TamanoBanner tamano)
        {
        // Premium users report 0 px, so a layout sized from this reserves no room for a banner.
        if (config.esPremium()) return 0;
        return estrategia.alturaPx(activity, tamano);
        }


    /** Altura en píxeles con el tamaño elegido, como si NO fuera premium. */
    public int alturaPxIgnorandoPremium(Activity activity)
        {
        return alturaPxIgnorandoPremium(activity, tamano);
        }


    /** Altura en píxeles con un tamaño concreto, como si NO fuera premium. */
    public int alturaPxIgnorandoPremium(Activity activity, TamanoBanner tamano)
        {
        // There is no premium check here. This returns the same height the strategy gives a
        // non-premium user.
        return estrategia.alturaPx(activity, tamano);
        }


    /**
     * Mete el banner en el contenedor y lo carga con el unit de la config y el tamaño
     * elegido. Si el usuario es PREMIUM no hace nada.
     */
    public void attach(ViewGroup contenedor, Activity activity)
        {
        attach(contenedor, activity, config.bannerUnitId, tamano);
        }


    /** Igual que {@link #attach(ViewGroup, Activity)} pero con un {@code unitId} concreto. */
    public void attach(ViewGroup contenedor, Activity activity, String unitId)
        {
        attach(contenedor, activity, unitId, tamano);
        }


    /**
     * Igual que {@link #attach(ViewGroup, Activity)} pero con un {@code unitId} y un tamaño
     * concretos. En modo test se sustituye el unit por el de prueba.
     */
    public void attach(ViewGroup contenedor, Activity activity, String unitId, TamanoBanner tamano)
        {
        // The premium check runs first. A premium user is neither logged as test nor given a
        // banner.
        if (config.esPremium())
            {
            Registro.log("BANNER no se pide: usuario PREMIUM  (unit %s)", Registro.unit(unitId));
            return;
            }
        // A null unit passes through unchanged. Units that already start with the test prefix are
        // kept. Any other unit is replaced by the test unit logged below.
        if (config.modoTest && unitId != null && !unitId.startsWith("ca-app-pub-3940256099942544/"))
            {
            Registro.log("BANNER modoTest: se sustituye %s por el unit de PRUEBA %s",
                    Registro.unit(unitId), Registro.unit("ca-app-pub-3940256099942544/6300978111"));
            unitId = "ca-app-pub-3940256099942544/6300978111";
            }
        // The height logged here comes from a separate strategy call, made before the real attach.
        Registro.log("BANNER attach  unit=%s  tamano=%s  colapsable=%s  alto=%d px",
                Registro.unit(unitId), tamano,
                colapsable != null ? colapsable : "no", estrategia.alturaPx(activity, tamano));
        // The strategy receives the unit after the test-mode swap.
        estrategia.attach(contenedor, activity, unitId, tamano, colapsable);
        }


    public void pause()
        {
        estrategia.pause();
        }


    public void resume()
        {
        estrategia.resume();
        }


    public void destroy()
        {
        estrategia.destroy();
        }
    }
