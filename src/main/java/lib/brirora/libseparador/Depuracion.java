package lib.brirora.libseparador;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

/**
 * Solo para compilaciones de depuración: permite elegir el motor a mano.
 * En una app no depurable, {@link #motorForzado} devuelve siempre null.
 */
public final class Depuracion {

    /** ¿Es una compilación depurable? */
    public static boolean esDepurable(Context ctx) {
        return (ctx.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Motor forzado (solo depuración), o {@code null} si no hay ninguno
     * o la app no es depurable.
     */
    public static Separador.Motor motorForzado(Context ctx) {
        if (!esDepurable(ctx)) return null;
        String n = prefs(ctx).getString("motor", null);
        if (n == null) return null;
        // A stored name that matches no Motor constant is treated as not forced instead of
        // throwing.
        try { return Separador.Motor.valueOf(n); }
        catch (IllegalArgumentException e) { return null; }
    }

    /** Anota el motor a forzar; null o AUTO lo quitan. */
    public static void ponMotorForzado(Context ctx, Separador.Motor m) {
        SharedPreferences.Editor e = prefs(ctx).edit();
        // AUTO is stored as absent, so motorForzado returns null for it just as when nothing is
        // forced.
        if (m == null || m == Separador.Motor.AUTO) e.remove("motor");
        else e.putString("motor", m.name());
        e.apply();
    }

    /** Anota la dirección del servidor del Mac; null o vacía vuelven a la de por defecto. */
    public static void ponServidorMac(Context ctx, String url) {
        // A blank value stores the default explicitly rather than removing the key.
        prefs(ctx).edit()
                .putString("servidor", url == null || url.trim().isEmpty() ? "http://10.0.2.2:8765" : url.trim())
                .apply();
    }

    /**
     * La dirección del servidor del Mac apuntada; por defecto la del anfitrión
     * tal como la ve el emulador.
     */
    public static String servidorMac(Context ctx) {
        return prefs(ctx).getString("servidor", "http://10.0.2.2:8765");
    }

    private static SharedPreferences prefs(Context ctx) {
        // This file is separate from the quota one, so CupoServicio.olvida() does not reset these
        // settings.
        return ctx.getApplicationContext().getSharedPreferences("libseparador_depuracion", Context.MODE_PRIVATE);
    }
}
