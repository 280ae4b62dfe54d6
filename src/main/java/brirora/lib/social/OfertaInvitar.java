package brirora.lib.social;

import android.os.SystemClock;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/** Cuando no hay anuncio con premio: desbloquear invitando a un amigo. */
public final class OfertaInvitar {

    /** Menos tiempo fuera no da para mandar la invitación. */
    static final long TIEMPO_MINIMO_FUERA_MS = 3000;

    private OfertaInvitar() {
    }

    /**
     * Muestra la oferta y devuelve si se mostró. Al volver de invitar corre {@code premio};
     * {@code vip}, si no es null, ofrece hacerse VIP; {@code alSalir} avisa de que se sale de la app.
     */
    public static boolean muestra(ComponentActivity actividad, Runnable premio, Runnable vip, Runnable alSalir) {
        if (actividad.isFinishing()) return false;
        View vista = actividad.getLayoutInflater().inflate(R.layout.lib_social_oferta_invitar, null);
        AlertDialog dialogo = new AlertDialog.Builder(actividad).setView(vista).create();
        vista.findViewById(R.id.lib_social_oferta_luego).setOnClickListener(v -> dialogo.dismiss());
        View botonVip = vista.findViewById(R.id.lib_social_oferta_vip);
        if (vip == null) botonVip.setVisibility(View.GONE);
        else botonVip.setOnClickListener(v -> { dialogo.dismiss(); vip.run(); });
        vista.findViewById(R.id.lib_social_oferta_invitar).setOnClickListener(v -> {
            dialogo.dismiss();
            if (alSalir != null) alSalir.run();
            esperaLaVuelta(actividad, premio);
            PantallaSocial.abre(actividad, PantallaSocial.invitacion(actividad, actividad.getString(R.string.lib_social_oferta_elige_app)));
        });
        dialogo.show();
        return true;
    }

    private static void esperaLaVuelta(ComponentActivity actividad, Runnable premio) {
        long salida = SystemClock.elapsedRealtime();
        actividad.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            boolean fuera;

            @Override
            public void onPause(LifecycleOwner owner) {
                fuera = true;
            }

            @Override
            public void onResume(LifecycleOwner owner) {
                if (!fuera) return;
                actividad.getLifecycle().removeObserver(this);
                if (SystemClock.elapsedRealtime() - salida < TIEMPO_MINIMO_FUERA_MS) {
                    Toast.makeText(actividad, R.string.lib_social_oferta_espera, Toast.LENGTH_LONG).show();
                    return;
                }
                premio.run();
                Toast.makeText(actividad, R.string.lib_social_oferta_hecho, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
