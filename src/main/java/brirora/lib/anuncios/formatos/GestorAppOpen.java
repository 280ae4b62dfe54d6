package brirora.lib.anuncios.formatos;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import brirora.lib.anuncios.AnunciosConfig;
import brirora.lib.anuncios.Registro;
import brirora.lib.anuncios.TiempoDebug;
import brirora.lib.anuncios.callbacks.GuardConsentimiento;
import brirora.lib.anuncios.frecuencia.RelojAnuncios;

/**
 * Gestiona el App Open Ad delegando en una {@link EstrategiaAppOpen}.
 *
 * <p>Se muestra cuando el <b>proceso</b> vuelve a primer plano. Mientras la app está
 * eligiendo ficheros NO se muestra. El intervalo entre App Opens lo impone el reloj de
 * frecuencia.
 *
 * <p>Puede pedirse por adelantado ({@link #fetch()}) para tener uno listo.
 */
public class GestorAppOpen implements DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks
    {

    /** Estado de la app que este gestor consulta. */
    public interface EstadoApp
        {
        /** {@code true} si ya se pueden pedir anuncios (SDK init + consentimiento). */
        boolean puedeSolicitarAnuncios();

        /** {@code true} si la app está eligiendo ficheros; mientras tanto no salta ningún App Open. */
        boolean eligiendoArchivos();
        }

    private final Context               contexto;
    private final EstrategiaAppOpen     estrategia;
    private final RelojAnuncios         reloj;
    private final EstadoApp             estadoApp;
    private       Activity              actividadActual;

    /** Se reemplaza con {@link #actualizaConfig}; sus campos se leen en cada decisión. */
    private volatile AnunciosConfig config;


    public GestorAppOpen(Application        app,
                         AnunciosConfig     config,
                         RelojAnuncios      reloj,
                         GuardConsentimiento guard,
                         EstadoApp          estadoApp)
        {
        this.contexto     = app.getApplicationContext();
        this.config       = config;
        this.reloj        = reloj;
        this.estadoApp    = estadoApp;
        this.estrategia   = FabricaEstrategiaAppOpen.crearEstrategiaAppOpen(app.getApplicationContext(), config, guard);

        // Activity callbacks only track which Activity is visible. The process observer below
        // delivers onStart when the whole app returns to the foreground, not on each Activity
        // change.
        app.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Pre-fetch al crear el gestor, si ya se pueden pedir anuncios y no es premium.
        if (estadoApp.puedeSolicitarAnuncios() && !config.esPremium())
                estrategia.fetch();
        }


    /** Refresca la config. */
    public void actualizaConfig(AnunciosConfig c)
        {
        this.config = c;
        }


    /**
     * Estado de carga del App Open; si no está listo y no hay red, {@link EstadoCarga#SIN_CONEXION}.
     */
    public EstadoCarga estadoCarga()
        {
        EstadoCarga estado = estrategia.estadoCarga();
        // Network state only matters when nothing is loaded. A loaded ad reports LISTO even
        // offline.
        if (estado != EstadoCarga.LISTO && ComprobadorConexion.sinConexion(contexto))
            return EstadoCarga.SIN_CONEXION;
        return estado;
        }


    /**
     * Pide un App Open por adelantado. Aquí no se comprueba si ya se pueden pedir anuncios;
     * lo que haga la estrategia decide.
     */
    public void fetch()
        {
        Registro.log("APP OPEN fetch() pedido  (yaHayUno=%s)", estrategia.isDisponible());
        estrategia.fetch();
        }


    /**
     * Se dispara al volver el proceso a primer plano. Decide y muestra el App Open si procede.
     * Con anuncios no habilitados simplemente ignora el evento.
     */
    @Override
    public void onStart(@NonNull LifecycleOwner owner)
        {
        Registro.log("APP OPEN onStart del proceso  (activityActual=%s  anunciosHabilitados=%s)",
                actividadActual != null ? actividadActual.getClass().getSimpleName() : "null",
                estadoApp.puedeSolicitarAnuncios());

        // Mientras la app elige ficheros no se muestra nada.
        if (estadoApp.eligiendoArchivos())
            {
            Registro.log("APP OPEN descartado: la app esta eligiendo ficheros");
            return;
            }

        if (config.esPremium())
            {
            Registro.log("APP OPEN descartado: usuario PREMIUM");
            return;
            }
        if (!estadoApp.puedeSolicitarAnuncios())
            {
            Registro.log("APP OPEN descartado: anuncios aun NO habilitados (falta consentimiento o init del SDK)");
            return;
            }

        // The decision is made only by the clock. Everything in the logging block below is
        // explanation and never changes toca.
        boolean toca = reloj.puedeAppOpen(config.esperaAppOpen, config.esperaInicialAppOpen, config.separacionMinima);

        // Registro explicativo: contra qué espera se compara y si frena la separación mínima.
        if (Registro.activo())
            {
            boolean primeraVez = reloj.nuncaMostradoAppOpen();
            // The initial wait applies only while no App Open has ever been shown and it is above
            // 0. For example, with 60 s initial and 300 s regular, the first check compares
            // against 60 s.
            long necesario = TiempoDebug.aplica(primeraVez && config.esperaInicialAppOpen > 0
                    ? config.esperaInicialAppOpen : config.esperaAppOpen);
            long transcurrido = reloj.tiempoDesdeUltimoAppOpen();
            Registro.log("APP OPEN (vuelta a primer plano) -> %s", toca ? "TOCA" : "aun NO");
            Registro.log("   transcurrido %s / necesario %s   (%s)",
                    Registro.seg(transcurrido), Registro.seg(necesario),
                    primeraVez ? "PRIMERO: ventana inicial" : "intervalo entre app opens");
            if (config.separacionMinima > 0)
                {
                long desdeCualquiera = reloj.tiempoDesdeUltimoAnuncio();
                // The separation limit does not apply before any ad of any format has been shown.
                boolean frenaPorSeparacion = !reloj.nuncaMostrado()
                        && desdeCualquiera <= TiempoDebug.aplica(config.separacionMinima);
                Registro.log("   separacionMinima %s: desde CUALQUIER anuncio %s%s",
                        Registro.seg(TiempoDebug.aplica(config.separacionMinima)),
                        Registro.seg(desdeCualquiera),
                        frenaPorSeparacion ? "  <-- ES ESTA LA QUE FRENA"
                                : (reloj.nuncaMostrado() ? "  (no aplica: aun no se ha mostrado ninguno)" : ""));
                }
            // Clamped at 0 so an overdue wait logs "0" rather than a negative time.
            if (!toca) Registro.log("   faltan %s", Registro.seg(Math.max(0, necesario - transcurrido)));
            }

        if (!toca)
            return;

        // Both a loaded ad and a known Activity are needed. With no visible Activity, the code
        // falls through and fetches instead.
        if (estrategia.isDisponible() && actividadActual != null)
            {
            boolean mostrado = estrategia.show(actividadActual, () ->
                    {
                    reloj.marcaAppOpen();  // ventana entera tras cerrarlo
                    Registro.log("APP OPEN cerrado -> reloj marcado de nuevo");
                    });
            // If show refuses, the clock stays unmarked and no fetch is requested here.
            if (mostrado)
                {
                Registro.log("APP OPEN -> MOSTRADO");
                reloj.marcaAppOpen();   // también se marca al mostrarse
                }
            return;
            }

        // Tocaba pero no hay ninguno cargado: se pide uno para la próxima vuelta.
        Registro.log("APP OPEN tocaba pero no habia ninguno listo  (estado=%s): se pide uno para la proxima  (activityActual=%s)",
                estadoCarga(), actividadActual != null);
        estrategia.fetch();
        }

    // ── ActivityLifecycleCallbacks: solo para conocer la actividad visible ──

    @Override
    public void onActivityStarted(@NonNull Activity activity)
        {
        actividadActual = activity;
        }

    @Override
    public void onActivityResumed(@NonNull Activity activity)
        {
        actividadActual = activity;
        }

    @Override
    public void onActivityPaused(@NonNull Activity activity)
        {
        }

    @Override
    public void onActivityStopped(@NonNull Activity activity)
        {
        }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState)
        {
        }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState)
        {
        }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
        {
        // The reference is cleared only if the destroyed Activity is the tracked one. A newer
        // Activity started meanwhile stays tracked.
        if (actividadActual == activity) actividadActual = null;
        }
    }
