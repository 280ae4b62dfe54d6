/*
 * Holds one Volley request queue for the whole process, created on the first getInstance call and
 * shared by every later caller.
 */
package brirora.drumsolohd;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/** La cola de peticiones de Volley de toda la app. */
public class VolleySingleton {

    private static VolleySingleton instancia;
    private final RequestQueue cola;

    private VolleySingleton(Context context) {
        // Uses the application context so the queue does not hold on to the activity that first
        // asked for it.
        cola = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getInstance(Context context) {
        if (instancia == null) instancia = new VolleySingleton(context);
        return instancia;
    }

    public <T> void addToRequestQueue(Request<T> peticion) {
        cola.add(peticion);
    }
}
