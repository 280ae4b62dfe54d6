package lib.brirora.libseparador;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.firebase.firestore.DocumentSnapshot;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Último conteo de cupo que ha dado el servicio, guardado en el móvil.
 */
public final class CupoServicio {

    public static final String GRATIS = "gratis", SUSCRIPCION = "suscripcion";

    public final int quedan, limite;       // limite = -1 si el servicio no lo da
    public final String tipo;              // GRATIS o SUSCRIPCION
    public final String renueva;           // AAAA-MM-DD o null
    public final long cuando;              // cuándo se apuntó

    private CupoServicio(int quedan, int limite, String tipo, String renueva, long cuando) {
        this.quedan = quedan; this.limite = limite; this.tipo = tipo;
        this.renueva = renueva; this.cuando = cuando;
    }

    public boolean esSuscripcion() { return SUSCRIPCION.equals(tipo); }

    /** ¿Es hoy (en UTC) posterior a la fecha de renovación? */
    private static boolean renovacionVencida(String renueva) {
        try {
            int y = Integer.parseInt(renueva.substring(0, 4));
            int m = Integer.parseInt(renueva.substring(5, 7));
            int d = Integer.parseInt(renueva.substring(8, 10));
            Calendar hoy = Calendar.getInstance(TimeZone.getTimeZone("UTC"), Locale.ROOT);
            // Packing year*10000 + month*100 + day gives integers that compare in date order. The
            // comparison is strict, so the renewal day itself still counts as valid.
            return hoy.get(Calendar.YEAR) * 10000 + (hoy.get(Calendar.MONTH) + 1) * 100 + hoy.get(Calendar.DAY_OF_MONTH)
                    > y * 10000 + m * 100 + d;
        } catch (Exception e) { return false; }
    }

    /** Guarda los datos de cupo que trae la respuesta del servicio (si los hay). */
    static void guardaCupo(Context ctx, DocumentSnapshot doc) {
        try {
            String tipo = doc.getString("tipo");
            // Only the two known service types are stored; any other response leaves the saved
            // count untouched.
            if (!GRATIS.equals(tipo) && !SUSCRIPCION.equals(tipo)) return;
            Long quedan; String estado = doc.getString("estado");
            if ("error".equals(estado)) {
                // De un error solo se apunta el de quedarse sin canciones (cupo a cero).
                if (!"sin_canciones".equals(doc.getString("motivo"))) return;
                quedan = 0L;
            } else if ("hecho".equals(estado) || "ok".equals(doc.getString("cupo"))) quedan = doc.getLong("quedan");
            else return;
            // A missing or negative count is ignored rather than overwriting the last good value.
            if (quedan == null || quedan < 0) return;
            Long limite = doc.getLong("limite");
            String renueva = doc.getString("renueva");
            SharedPreferences.Editor e = prefs(ctx).edit()
                    .putInt("quedan", quedan.intValue())
                    .putInt("limite", limite != null ? limite.intValue() : -1)
                    .putString("tipo", tipo)
                    .putLong("cuando", System.currentTimeMillis());
            // Only the first 10 characters are kept. Without a usable date the old one is removed,
            // so a stale renewal cannot expire a new count.
            if (renueva != null && renueva.length() >= 10) e.putString("renueva", renueva.substring(0, 10));
            else e.remove("renueva");
            e.apply();
        } catch (Exception e) {
            // Failures are only logged; saving the quota never breaks the caller.
            Log.w("LibSeparador", "cupo · no se ha podido apuntar: " + e);
        }
    }

    /** Lee el cupo guardado del mismo tipo de servicio (gratis/suscripción) o null. */
    public static CupoServicio lee(Context ctx, boolean suscripcion) {
        SharedPreferences p = prefs(ctx);
        String tipo = p.getString("tipo", null);
        if (tipo == null || !p.contains("quedan")) return null;
        // A count saved for the other service type is not returned.
        if (suscripcion != SUSCRIPCION.equals(tipo)) return null;
        // Tras el cambio de tipo el conteo antiguo ya no vale.
        if ((suscripcion || GRATIS.equals(tipo))) {
            // Si la fecha de renovación ya pasó, lo guardado ya no vale.
            String renueva = p.getString("renueva", null);
            if (renueva != null && renovacionVencida(renueva)) return null;
            return new CupoServicio(p.getInt("quedan", 0), p.getInt("limite", -1),
                    tipo, renueva, p.getLong("cuando", 0));
        }
        return null;
    }

    /** Olvida el cupo guardado. */
    public static void olvida(Context ctx) { prefs(ctx).edit().clear().apply(); }

    public static SharedPreferences prefs(Context ctx) {
        return ctx.getApplicationContext().getSharedPreferences("libseparador_cupo", Context.MODE_PRIVATE);
    }

    /** Fecha AAAA-MM-DD en letras («18 de julio»). */
    public static String fecha(String ymd, Locale loc) {
        if (ymd == null || ymd.length() < 10) return null;
        try {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"), loc);
            // Clearing resets the time fields so only the given date is formatted.
            c.clear();
            // Calendar months are zero-based, hence the - 1.
            c.set(Integer.parseInt(ymd.substring(0, 4)), Integer.parseInt(ymd.substring(5, 7)) - 1,
                    Integer.parseInt(ymd.substring(8, 10)));
            SimpleDateFormat f = new SimpleDateFormat(
                    android.text.format.DateFormat.getBestDateTimePattern(loc, "dMMMM"), loc);
            // The formatter uses UTC like the Calendar, so the day cannot shift across time zones.
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return f.format(c.getTime());
        } catch (Exception e) { return null; }
    }
}
