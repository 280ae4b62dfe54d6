package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.content.Context;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.TiempoDebug;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;
import brirora.lib.anuncios.frecuencia.RelojAnuncios;

/**
 * Gestiona el intersticial delegando en una {@link EstrategiaIntersticial}. El reloj de
 * frecuencia y el tope de sesión deciden <b>cuándo</b> se enseña; la estrategia lo carga
 * y lo muestra.
 *
 * <p>El intervalo se lee del {@link AnunciosConfig} vigente, así un cambio de config afecta
 * al siguiente intento.
 */
public class GestorIntersticial
    {

    private final Context              contexto;
    private final EstrategiaIntersticial estrategia;
    private final RelojAnuncios        reloj;

        /**
         * Se reemplaza con {@link #actualizaConfig}. Sus campos se leen en cada intento,
         *  así un cambio afecta al siguiente sin reconstruir el gestor.
         */
    private volatile AnunciosConfig    config;

    /** Ya se pidió la precarga alguna vez: {@link #reintentaSiSolicitado} puede repetirla. */
    private volatile boolean precargado = false;


    public GestorIntersticial(Context context, AnunciosConfig config, RelojAnuncios reloj, GuardConsentimiento guard)
        {
        this.contexto   = context.getApplicationContext();
        this.config     = config;
        this.reloj      = reloj;
        this.estrategia = FabricaEstrategiaIntersticial.crearEstrategiaIntersticial(context.getApplicationContext(), config, guard);
        }


    /** Refresca la config. */
    public void actualizaConfig(AnunciosConfig c)
        {
        this.config = c;
        }


    /**
     * Estado de carga del intersticial; si no está listo y no hay red, {@link EstadoCarga#SIN_CONEXION}.
     */
    public EstadoCarga estadoCarga()
        {
        EstadoCarga estado = estrategia.estadoCarga();
        if (estado != EstadoCarga.LISTO && ComprobadorConexion.sinConexion(contexto))
            return EstadoCarga.SIN_CONEXION;
        return estado;
        }


    /**
     * ¿Hay un intersticial ya cargado y listo para mostrarse ahora mismo? Solo mira la
     * carga, no la frecuencia.
     */
    public boolean hayDisponible()
        {
        return estrategia.hayDisponible();
        }


    /**
     * Muestra un intersticial si el tope de sesión y la frecuencia lo permiten.
     *
     * @param activity actividad desde la que saldrá el intersticial.
     * @return {@link ResultadoIntersticial#MOSTRADO} si se enseñó (y se marcó el reloj);
     *         {@link ResultadoIntersticial#NO_ES_MOMENTO} si premium, el tope de sesión o
     *         la frecuencia lo impidió; {@link ResultadoIntersticial#SIN_ANUNCIO} si tocaba
     *         pero no había ninguno cargado (y le toca a la app poner el fallback).
     */
    public ResultadoIntersticial muestraSiProcede(Activity activity)
        {
        // Premium returns before the session counter and the clock are read, and nothing is
        // preloaded.
        if (config.esPremium())
            {
            Registro.log("INTERSTICIAL no se muestra: usuario PREMIUM");
            return ResultadoIntersticial.NO_ES_MOMENTO;
            }

        // Tope de la sesión: el contador vuelve a cero tras minutosCorteSesion sin interacción.
        int yaMostrados = reloj.intersticialesSesionYMarca(config.minutosCorteSesion * 60L * 1000L);
        // The cut is converted to milliseconds with long arithmetic, for example 30 min to
        // 1,800,000 ms. A maxIntersticialesSesion of 0 or less disables the cap. The count
        // returned is how many were already shown before this attempt.
        if (config.maxIntersticialesSesion > 0 && yaMostrados >= config.maxIntersticialesSesion)
            {
            Registro.log("INTERSTICIAL no se muestra: TOPE DE SESION (%d de %d). Vuelve a cero tras %d min sin interaccion.",
                    yaMostrados, config.maxIntersticialesSesion, config.minutosCorteSesion);
            return ResultadoIntersticial.NO_ES_MOMENTO;
            }

        // Escalado por sesión: la estrategia de escalado calcula la espera a partir de la
        // base y de los intersticiales ya mostrados.
        long esperaEfectiva = config.estrategiaEscalado.calculaEspera(config.esperaBaseIntersticial, yaMostrados);
        // The scaled wait is computed from yaMostrados, so each interstitial in a session can
        // lengthen the next gap. The initial wait and the minimum separation are passed unscaled.
        boolean toca = reloj.puedeIntersticial(esperaEfectiva, config.esperaInicialIntersticial,
                config.separacionMinima);

        // Registro explicativo: qué espera aplica, el escalado, el tope de sesión y la
        // separación mínima.
        if (Registro.activo())
            {
            boolean primeraVez = reloj.nuncaMostradoIntersticial();
            // The initial window is used only while no interstitial has ever been shown and it is
            // above 0. Otherwise the scaled wait is used, which matches the clock's rule.
            long necesario = TiempoDebug.aplica(primeraVez && config.esperaInicialIntersticial > 0
                    ? config.esperaInicialIntersticial : esperaEfectiva);
            long transcurrido = reloj.tiempoDesdeUltimoIntersticial();
            Registro.log("INTERSTICIAL muestraSiProcede -> %s", toca ? "TOCA" : "aun NO");
            Registro.log("   transcurrido %s / necesario %s   (%s)",
                    Registro.seg(transcurrido), Registro.seg(necesario),
                    primeraVez ? "PRIMERO: ventana inicial, contada desde la 1a ejecucion"
                            : "intervalo entre intersticiales");
            // A scaling line is logged only when the strategy actually changed the base wait.
            if (config.esperaBaseIntersticial != esperaEfectiva)
                Registro.log("   escalado: base %s -> %s por %d mostrados en la sesion",
                        Registro.seg(config.esperaBaseIntersticial), Registro.seg(esperaEfectiva),
                        yaMostrados);
            if (config.maxIntersticialesSesion > 0)
                Registro.log("   sesion: %d de %d", yaMostrados, config.maxIntersticialesSesion);
            if (config.separacionMinima > 0)
                {
                long entreCualquiera = TiempoDebug.aplica(config.separacionMinima);
                long desdeCualquiera = reloj.tiempoDesdeUltimoAnuncio();
                boolean frenaSeparacion = !reloj.nuncaMostrado() && desdeCualquiera <= entreCualquiera;
                Registro.log("   separacionMinima %s: desde CUALQUIER anuncio %s%s",
                        Registro.seg(entreCualquiera), Registro.seg(desdeCualquiera),
                        frenaSeparacion ? "  <-- ES ESTA LA QUE FRENA"
                                : (reloj.nuncaMostrado() ? "  (no aplica: aun no se ha mostrado ninguno)" : ""));
                }
            if (toca) Registro.log("   hayAnuncioCargado=%s", estrategia.hayDisponible());
            else Registro.log("   faltan %s", Registro.seg(Math.max(0, necesario - transcurrido)));
            }

        if (!toca)
            {
            // Aún no toca: se deja precargado el siguiente.
            precargaSiNecesario();
            return ResultadoIntersticial.NO_ES_MOMENTO;
            }

        // The clock is marked on show and again on close, so the next interval runs from when the
        // user closes the ad.
        if (estrategia.muestra(activity, () ->
                {
                reloj.marcaIntersticial();                 // ventana entera desde que se CIERRA
                Registro.log("INTERSTICIAL cerrado -> reloj marcado de nuevo (el intervalo cuenta desde AQUI)");
                }))
            {
            reloj.marcaIntersticial();          // también se marca al mostrarse
            Registro.log("INTERSTICIAL -> MOSTRADO  (van %d en esta sesion)", reloj.cuentaIntersticialSesion());
            precargaSiNecesario();              // pide el siguiente
            return ResultadoIntersticial.MOSTRADO;
            }

        // Tocaba pero no hay ninguno cargado: la app decide el fallback; se pide otro.
        Registro.log("INTERSTICIAL -> SIN_ANUNCIO: tocaba pero no habia ninguno listo  (estado=%s). Le toca a la app decidir el fallback (y marcar el reloj si ense\u00f1a algo).", estadoCarga());
        // On SIN_ANUNCIO the clock is not marked. If the app shows a fallback, it has to mark the
        // clock itself.
        precargaSiNecesario();
        return ResultadoIntersticial.SIN_ANUNCIO;
        }


    /**
     * Pide a la estrategia que precargue un intersticial si hace falta, y recuerda que se
     * pidió para {@link #reintentaSiSolicitado}.
     */
    public void precargaSiNecesario()
        {
        // The flag is set before delegating. A later reintentaSiSolicitado repeats the request
        // even if this one did nothing.
        precargado = true;
        if (Registro.activo()) Registro.log("INTERSTICIAL precarga solicitada  (yaHayUno=%s)", estrategia.hayDisponible());
        estrategia.precargaSiNecesario();
        }


    /** Repite la precarga solo si ya se pidió antes. */
    public void reintentaSiSolicitado()
        {
        if (precargado) estrategia.precargaSiNecesario();
        }
    }
