/*
 * Stores the app's notification list as a JSON array string in the "AppPrefs" preferences, and
 * picks one by turns using a counter kept in the same file. guardarNotificaciones writes the list.
 * seleccionarNotificacion uses the list it is given, or the stored one when that list is empty.
 * This lets a caller with no list in memory, such as the alarm receiver, still pick one after a
 * save. The turn counter is shared by both sources and survives restarts.
 */
package brirora.lib.notificaciones;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Guarda en "AppPrefs" las notificaciones que la app agrega, para que el receptor de la alarma las
 * tenga aunque la app no este abierta, y elige cual emitir: por turnos.
 */
public class ClasificadorNotificaciones {

    private final SharedPreferences prefs;

    public ClasificadorNotificaciones(Context context) {
        // Same preferences file that InactivityReceiver reads MAIN_ACTIVITY from.
        prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
    }

    public void guardarNotificaciones(List<NotificacionEvento> eventos) {
        JSONArray lista = new JSONArray();
        try {
            for (NotificacionEvento e : eventos) {
                // The destination is stored as a class name, with null written as "". guardadas()
                // turns "" back into null.
                lista.put(new JSONObject().put("titulo", e.getTitulo()).put("descripcion", e.getDescripcion())
                        .put("destino", e.getDestinoActivity() == null ? "" : e.getDestinoActivity().getName())
                        .put("icono", e.getIconoDentroNotificacion()).put("fondo", e.getImagenFondo())
                        .put("silueta", e.getSiluetaIcono()).put("color", e.getColor()));
            }
        } catch (JSONException e) {
            // On a JSON error nothing is written, so the previously stored list stays.
            ConstantesYBancosNotificacion.Logg("no se guardan las notificaciones: " + e);
            return;
        }
        // commit writes synchronously, so a receiver that runs right after reads the new list.
        prefs.edit().putString("notificaciones", lista.toString()).commit();
    }

    /** La siguiente por turno de las dadas o, si no hay, de las guardadas; null si no hay ninguna. */
    public NotificacionEvento seleccionarNotificacion(List<NotificacionEvento> eventos) {
        List<NotificacionEvento> lista = eventos.isEmpty() ? guardadas() : eventos;
        if (lista.isEmpty()) return null;
        // The counter grows on every pick and is never reset. With turno 5 and 3 events, index 5 %
        // 3 = 2 is returned and 6 is stored.
        int turno = prefs.getInt("turno_notificacion", 0);
        prefs.edit().putInt("turno_notificacion", turno + 1).commit();
        return lista.get(turno % lista.size());
    }

    @SuppressWarnings("unchecked")
    private List<NotificacionEvento> guardadas() {
        List<NotificacionEvento> lista = new ArrayList<>();
        try {
            // "[]" as the default makes a missing entry read as an empty list.
            JSONArray guardada = new JSONArray(prefs.getString("notificaciones", "[]"));
            for (int i = 0; i < guardada.length(); i++) {
                JSONObject o = guardada.getJSONObject(i);
                String destino = o.getString("destino");
                lista.add(new NotificacionEvento(o.getString("titulo"), o.getString("descripcion"),
                        destino.isEmpty() ? null : (Class<? extends Activity>) Class.forName(destino),
                        o.getInt("icono"), o.getInt("fondo"), o.getInt("silueta"), o.getInt("color")));
            }
        } catch (JSONException | ClassNotFoundException e) {
            ConstantesYBancosNotificacion.Logg("notificaciones guardadas ilegibles: " + e);
        }
        return lista;
    }
}
