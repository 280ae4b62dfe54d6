/*
 * Takes a downloaded promotion bitmap from a Volley response and writes it on a background thread
 * as a full-quality PNG into the app's private file named by the activity's lastEvent. The result
 * is recorded in two places: the activity's imagenPromoGuardada flag and the "decodificadaImagen"
 * boolean in the "Preferencias" preferences. onResponse only hands the bitmap to saveBitmap, so
 * the Volley callback returns straight away while the disk work runs on the "guarda-imagen-promo"
 * thread.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.android.volley.Response;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/** Guarda en un hilo aparte la imagen de promoción recibida como PNG en {@code lastEvent}
 * y anota si se ha guardado. */
class PromoImageListener implements com.android.volley.Response.Listener<Bitmap> {
    final LivedrumsActivity actividad;

    PromoImageListener(LivedrumsActivity actividad) { this.actividad = actividad; }

    @Override
    public void onResponse(Bitmap response) { saveBitmap(response); }

    /**
     * The bitmap is recycled after a successful write, so callers must not draw or reuse it once
     * it has been passed here.
     */
    public void saveBitmap(final Bitmap bitmap) {
        new Thread(() -> {
            try {
                FileOutputStream fos = actividad.openFileOutput(actividad.lastEvent, Context.MODE_PRIVATE);
                // When compress returns false the stream is closed and an IOException is thrown,
                // so the failure branch below sets the flag and preference to false.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    fos.close();
                    throw new IOException("No se pudo comprimir la imagen de promoción");
                }
                actividad.imagenPromoGuardada = true;
                fos.close();
                bitmap.recycle();
                SharedPreferences.Editor prefsEditor = actividad.getSharedPreferences("Preferencias",
                        Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("decodificadaImagen", true);
                // commit writes synchronously, which is acceptable because this runs off the UI
                // thread.
                prefsEditor.commit();
            } catch (FileNotFoundException e) {
                actividad.imagenPromoGuardada = false;
                SharedPreferences.Editor prefsEditor = actividad.getSharedPreferences("Preferencias",
                        Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("decodificadaImagen", false);
                prefsEditor.commit();
                e.printStackTrace();
            } catch (IOException e) {
                actividad.imagenPromoGuardada = false;
                SharedPreferences.Editor prefsEditor = actividad.getSharedPreferences("Preferencias",
                        Context.MODE_PRIVATE).edit();
                prefsEditor.putBoolean("decodificadaImagen", false);
                prefsEditor.commit();
                e.printStackTrace();
            }
        }, "guarda-imagen-promo").start();
    }
}
