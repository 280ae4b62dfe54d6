package brirora.lib.anuncios.formatos;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Comprueba si el sistema informa de una red con acceso a internet.
 */
abstract class ComprobadorConexion
    {

    /**
     * ¿Lo más probable es que no haya red? Falso en caso de duda (sin gestor de
     * conectividad o si falla la consulta).
     */
    static boolean sinConexion(Context context)
        {
        try
            {
            ConnectivityManager gestor = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (gestor == null) return false;
            Network activa       = gestor.getActiveNetwork();
            // A missing active network counts as offline.
            if (activa == null) return true;
            NetworkCapabilities nc = gestor.getNetworkCapabilities(activa);
            // A network without the internet capability also counts as offline.
            return nc == null || !nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            }
        catch (Exception e)
            {
            // Any failure of the query answers "connected", so callers never report SIN_CONEXION
            // when in doubt.
            return false;
            }
        }
    }
