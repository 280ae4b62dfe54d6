package brirora.lib.showcase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stored progress of a showcase or sequence: the step reached, -1 once it has been shown through.
 */
public class PrefsManager {
    private static final String FICHERO = "showcase_prefs";
    private static final String PASO = "paso_";
    private Context contexto;
    private final String id;

    public PrefsManager(Context contexto, String id) {
        this.contexto = contexto;
        this.id = id;
    }

    private static SharedPreferences prefs(Context contexto) {
        return contexto.getSharedPreferences(FICHERO, Context.MODE_PRIVATE);
    }

    /** Has it been shown already? */
    boolean estaCompletada() {
        return getPasoGuardado() == -1;
    }

    public int getPasoGuardado() {
        return prefs(contexto).getInt(PASO + id, 0);
    }

    public void guardarPaso(int paso) {
        prefs(contexto).edit().putInt(PASO + id, paso).apply();
    }

    public void marcarCompletada() {
        guardarPaso(-1);
    }

    public void resetShowcase() {
        resetShowcase(contexto, id);
    }

    public void close() {
        contexto = null;
    }

    /** Forgets the progress of showcase id. */
    static void resetShowcase(Context contexto, String id) {
        prefs(contexto).edit().remove(PASO + id).apply();
    }

    public static void resetAll(Context contexto) {
        prefs(contexto).edit().clear().apply();
    }
}
