package brirora.drumsolohd;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Recibe la app elegida en el selector de compartir y la registra como evento junto con la red
 * indicada en el extra "red".
 */
public class VideoEleccion extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName elegido;
        // Any failure reading the extra, or a missing component, ends here without recording an
        // event.
        try {
            elegido = (ComponentName) intent.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT);
            if (elegido == null) return;
        } catch (Exception ignored) {
            return;
        }
        Bundle data = new Bundle();
        // A missing "red" extra is stored as null; the event is still recorded.
        data.putString("app", elegido.getPackageName());
        data.putString("red", intent.getStringExtra("red"));
        VideoPublicador.registraEvento(context, "video_app_elegida", data);
    }
}
