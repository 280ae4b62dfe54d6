package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.content.Context;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.HiloPrincipal;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;
import brirora.lib.anuncios.callbacks.OnRecompensaListener;
import brirora.lib.anuncios.frecuencia.RelojAnuncios;

/**
 * Gestiona el anuncio recompensado delegando en una {@link EstrategiaRewarded}.
 */
public class GestorRewarded
    {

    private final Context              contexto;
    private final EstrategiaRewarded   estrategia;
    private final RelojAnuncios        reloj;

    /** Ya se pidió la precarga alguna vez: {@link #reintentaSiSolicitado} puede repetirla. */
    private volatile boolean precargado = false;


    public GestorRewarded(Context           context,
                   AnunciosConfig          config,
                   GuardConsentimiento      guard,
                   RelojAnuncios           reloj)
        {
        this.contexto   = context.getApplicationContext();
        // config only reaches the factory and is not kept. This class makes no premium or
        // frequency check of its own.
        this.estrategia = FabricaEstrategiaRewarded.crearEstrategiaRewarded(context.getApplicationContext(), config, guard);
        this.reloj      = reloj;
        }


    /**
     * Estado de carga del rewarded; si no está listo y no hay red, {@link EstadoCarga#SIN_CONEXION}.
     */
    public EstadoCarga estadoCarga()
        {
        EstadoCarga estado = estrategia.estadoCarga();
        if (estado != EstadoCarga.LISTO && ComprobadorConexion.sinConexion(contexto))
            return EstadoCarga.SIN_CONEXION;
        return estado;
        }


    /** ¿Hay un rewarded ya cargado y listo para mostrarse ahora mismo? */
    public boolean hayDisponible()
        {
        return estrategia.hayDisponible();
        }


    /** Muestra el rewarded. */
    public boolean muestra(Activity activity, OnRecompensaListener oyente)
        {
        return muestra(activity, oyente, null);
        }


    /**
     * Muestra el rewarded. El premio se entrega al oyente en el hilo principal; cuando la
     * estrategia avisa por su segundo callback se marca el reloj de anuncios y se ejecuta
     * {@code tambienSiSeVio}, también en el hilo principal.
     */
    public boolean muestra(Activity activity, OnRecompensaListener oyente, Runnable tambienSiSeVio)
        {
        Registro.log("REWARDED muestra() -> %s", estrategia.hayDisponible() ? "lanzando"
                : "NO hay ninguno listo  (estado=" + estadoCarga() + ")");
        // Both callbacks are posted to the main thread. The reward and the "seen" callback can
        // therefore run UI code. A null oyente or tambienSiSeVio is skipped.
        return estrategia.muestra(activity, recompensa -> HiloPrincipal.ejecuta(() ->
                {
                Registro.log("REWARDED -> PREMIO ganado");
                if (oyente != null) oyente.onRecompensaGanada(recompensa);
                }), () -> HiloPrincipal.ejecuta(() ->
                {
                // Only the shared last-ad time is set, not an interstitial or App Open mark. The
                // minimum separation of the other formats therefore counts from here.
                reloj.PonTiempoUltimoAnuncio();
                if (tambienSiSeVio != null) tambienSiSeVio.run();
                }));
        }


    /**
     * Pide a la estrategia que precargue un rewarded si hace falta, y recuerda que se
     * pidió para {@link #reintentaSiSolicitado}.
     */
    public void precargaSiNecesario()
        {
        // The flag is set before delegating, so reintentaSiSolicitado repeats the request from
        // then on.
        precargado = true;
        if (Registro.activo()) Registro.log("REWARDED precarga solicitada  (yaHayUno=%s)", estrategia.hayDisponible());
        estrategia.precargaSiNecesario();
        }


    /** Repite la precarga solo si ya se pidió antes. */
    public void reintentaSiSolicitado()
        {
        // Nothing happens until precargaSiNecesario has been called at least once.
        if (precargado) estrategia.precargaSiNecesario();
        }
    }
