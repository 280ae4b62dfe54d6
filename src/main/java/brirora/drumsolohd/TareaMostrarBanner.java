/*
 * Runs on a Timer thread after the video player's delay, moves to the UI thread, and only while
 * the player is still alive attaches the player's banner to its container.
 */
package brirora.drumsolohd;

import brirora.drumsolohd.rock.R;
import brirora.lib.anuncios.GestorAnuncios;

import java.util.TimerTask;

class TareaMostrarBanner extends TimerTask {
    private final VideoReproductor reproductor;

    TareaMostrarBanner(VideoReproductor reproductor){
        this.reproductor = reproductor;
    }

    @Override
    public void run() {
        reproductor.runOnUiThread(() -> {
            if (!reproductor.isFinishing() && !reproductor.isDestroyed()) {
                // The player normally has already created the banner in mostrarBanner, so this
                // call reuses it; a new one is made only if the field is still null.
                if (reproductor.banner == null) reproductor.banner = GestorAnuncios.get().nuevoBanner();
                reproductor.banner.attach(reproductor.contenedorBanner, reproductor, reproductor.getString(R.string.id_admob_reproductor_video));
            }
        });
    }
}
