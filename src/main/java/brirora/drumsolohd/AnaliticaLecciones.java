package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Envía a Firebase Analytics qué lecciones usan los jugadores y cuántas han superado.
 */
public final class AnaliticaLecciones {

    // Los cuatro modos en que se puede tocar una lección.
    private static final String[] modos = {"aprender", "lento", "normal", "memoria"};

    /* Todas las lecciones, base y premium en una sola lista ordenada por nombre. La posición +1
       es el número de la lección. Se carga una vez y queda en caché. */
    private static List listaCanciones;
    /**
     * Synchronized so concurrent first calls build the list only once. A failed asset listing
     * still caches whatever was gathered, possibly an empty list, for the life of the process.
     */
    private static synchronized List cargaCanciones(Context contexto) {
        if (listaCanciones == null) {
            List lista = new ArrayList();
            try {
                String[] base = contexto.getAssets().list("music");
                String[] prem = contexto.getAssets().list("musicpremium");
                if (base != null) lista.addAll(Arrays.asList(base));
                if (prem != null) lista.addAll(Arrays.asList(prem));
            } catch (Exception ex) {
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
            // Plain string order keeps the numbering stable between runs. A name present in both
            // folders appears twice.
            Collections.sort(lista);
            listaCanciones = lista;
        }
        return listaCanciones;
    }

    /* Envía un evento de lección; los fallos se apuntan en Crashlytics. */
    static void registraEvento(Context contexto, String evento, Bundle parametros) {
        try {
            FirebaseAnalytics.getInstance(contexto).logEvent(evento, parametros);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    /* Cuenta las lecciones superadas en algún modo y lo envía por intervalos como propiedad
       de usuario. */
    static void enviaLeccionesSuperadas(Context contexto) {
        try {
            int superadas = 0;
            for (Object o : cargaCanciones(contexto)) {
                String f = (String) o;
                String nombre = f.replace(".mid", "");
                for (int i = 0; i < modos.length; i++) {
                    // Progress may be stored under the bare name or the file name, so both are
                    // checked. The break makes a lesson count once however many modes it was
                    // passed in.
                    if (Leccion.superado(contexto, nombre, i) || Leccion.superado(contexto, f, i)) {
                        superadas++;
                        break;
                    }
                }
            }
            // Buckets keep the property coarse. For example, 4 passed gives "3-5" and 11 gives
            // "11+".
            String cuantas = superadas == 0 ? "0" : superadas <= 2 ? "1-2"
                    : superadas <= 5 ? "3-5" : superadas <= 10 ? "6-10" : "11+";
            FirebaseAnalytics.getInstance(contexto).setUserProperty("lecciones_superadas", cuantas);
        } catch (Exception ex) {
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

    // Cuántos intentos lleva una lección en un modo.
    static long intentos(Context contexto, String nombre, int modo) {
        return contexto.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getLong("leccion_intentos_" + modo + "_" + nombre, 0);
    }

    /* Suma un intento y devuelve cuántos van contando este. */
    static long sumaIntento(Context contexto, String nombre, int modo) {
        SharedPreferences prefs =
                contexto.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        String clave = "leccion_intentos_" + modo + "_" + nombre;
        // A missing key reads as 0, so the first call returns 1.
        long n = prefs.getLong(clave, 0) + 1;
        prefs.edit().putLong(clave, n).apply();
        return n;
    }

    // Recorta a 100 caracteres.
    static String recorta(String s) {
        if (s == null) return null;
        return s.length() > 100 ? s.substring(0, 100) : s;
    }

    /**
     * With a null name only "modo" can be set. An out-of-range mode leaves "modo" out. Songs keep
     * their raw name, only trimmed, while lessons are normalized.
     */
    static Bundle parametrosEvento(Context contexto, String nombre, int modo, boolean premium) {
        Bundle p = new Bundle();
        if (nombre != null) {
            String limpio = nombre.replace(".mid", "");
            boolean cancion = Canciones.esCancion(nombre);
            // Lecciones y canciones usan el mismo parámetro "leccion"; "tipo" las distingue.
            p.putString("tipo", cancion ? "cancion" : "leccion");
            p.putString("leccion", cancion ? recorta(nombre) : normalizaNombre(limpio));
            p.putString("nivel", nivelDe(limpio));

            int numero = numeroEnLista(contexto, nombre);
            // 0 means the name is not in the asset list, so "numero" is left out rather than sent
            // as 0.
            if (numero > 0) p.putLong("numero", numero);

            p.putString("acceso", accesoLeccion(contexto, nombre, premium));
        }
        if (modo >= 0 && modo < modos.length) {
            // En una canción el último modo es "libre" y los demás "con_guia".
            if (nombre != null && Canciones.esCancion(nombre)) {
                // With four modes, index 3 is "libre" and 0 to 2 are "con_guia".
                p.putString("modo", modo == modos.length - 1 ? "libre" : "con_guia");
            } else {
                p.putString("modo", modos[modo]);
            }
        }
        return p;
    }

    /* Cómo tiene el jugador acceso a esta lección:
       - "premium": si se indica que es premium.
       - "gratis": está en la música base de los assets.
       - "desbloqueada": tiene marcada la lección como desbloqueada en las preferencias.
       - "bloqueada": en cualquier otro caso. */
    private static String accesoLeccion(Context contexto, String nombre, boolean premium) {
        if (premium) return "premium";
        // The base folder is listed again on every call; it is not cached.
        if (estaEnMusicaBase(contexto, nombre)) return "gratis";
        SharedPreferences prefs =
                contexto.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // The unlock flag is stored under the lesson name itself as key.
        if (prefs.getBoolean(nombre, false)) return "desbloqueada";
        return "bloqueada";
    }

    private static boolean estaEnMusicaBase(Context contexto, String nombre) {
        try {
            String[] base = contexto.getAssets().list("music");
            return base != null && java.util.Arrays.asList(base).contains(nombre);
        } catch (Exception ex) {
            return false;
        }
    }

    /* Posición de la lección en la lista ordenada, empezando en 1 (0 si no está). */
    private static int numeroEnLista(Context contexto, String nombre) {
        // indexOf gives -1 when the name is absent, which becomes 0.
        return cargaCanciones(contexto).indexOf(nombre) + 1;
    }

    /* El nivel sale del nombre de la lección; "otro" si no trae ninguno conocido. */
    private static String nivelDe(String nombre) {
        String n = nombre.toLowerCase(Locale.ROOT);
        // The first match wins, so a name containing both "beginner" and "expert" is "beginner".
        if (n.contains("beginner")) return "beginner";
        if (n.contains("intermediate")) return "intermediate";
        if (n.contains("expert")) return "expert";
        if (n.contains("professional")) return "professional";
        return "otro";
    }

    /* Identificador de la lección: el nombre sin su primer carácter, en minúsculas, con
       " - " y los espacios cambiados por "_", recortado a 100 caracteres. */
    private static String normalizaNombre(String nombre) {
        // For example, "1Rock - Basic" becomes "rock_basic". A name of one character is kept
        // whole.
        String limpio = nombre.length() > 1 ? nombre.substring(1) : nombre;
        limpio = limpio.toLowerCase(Locale.ROOT).replace(" - ", "_").replace(' ', '_');
        return limpio.length() > 100 ? limpio.substring(0, 100) : limpio;
    }

}
