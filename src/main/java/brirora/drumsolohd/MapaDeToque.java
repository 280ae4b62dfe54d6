package brirora.drumsolohd;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.WeakHashMap;

/**
 * Decide si un toque cae sobre la parte maciza del icono consultando el canal
 * alfa del dibujo del drawable.
 * Si no hay dibujo, la vista no tiene tamaño o algo falla, responde "pulsa".
 */
public final class MapaDeToque {

    /**
     * Drawables that are not bitmaps are drawn at 160x160, whatever the view size.
     */
    private static final int SIZE = 160; // resolución de la máscara
    /**
     * Weak keys let a mask go away along with its drawable. All access is synchronized on this
     * map.
     */
    private static final WeakHashMap<Drawable, Bitmap> cache = new WeakHashMap<>();

    /** true si (x,y) en píxeles de vista cae sobre el relleno del icono. */
    public static boolean esRelleno(ImageView iv, float x, float y) {
        try {
            Bitmap b = drawableToBitmap(iv.getDrawable());
            if (b == null || iv.getWidth() <= 0 || iv.getHeight() <= 0) return true;
            // Pasa las coordenadas de la vista a las del bitmap.
            int tx = (int) (x * b.getWidth() / iv.getWidth());
            int ty = (int) (y * b.getHeight() / iv.getHeight());
            // A touch outside the view's area never counts as fill.
            if (tx < 0 || ty < 0 || tx >= b.getWidth() || ty >= b.getHeight()) return false;
            // An alpha of 240 or more counts as solid, the same threshold used when filling rows.
            return Color.alpha(b.getPixel(tx, ty)) >= 240;
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return true;
        }
    }

    private static Bitmap drawableToBitmap(Drawable d) {
        if (d == null) return null;
        // A BitmapDrawable's own bitmap is used as it is, with no caching and no row filling, so
        // its interior holes count as empty.
        if (d instanceof BitmapDrawable) return ((BitmapDrawable) d).getBitmap();
        synchronized (cache) {
            Bitmap b = cache.get(d);
            if (b == null) {
                b = Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888);
                // The bounds are saved and restored so that drawing the mask does not change the
                // drawable's layout.
                Rect bounds = d.copyBounds();
                d.setBounds(0, 0, SIZE, SIZE);
                d.draw(new Canvas(b));
                d.setBounds(bounds);
                // En cada fila se hace opaco todo el tramo entre el primer y el
                // último píxel opaco, para que los huecos interiores cuenten como relleno.
                fillOpaqueRows(b);
                cache.put(d, b);
            }
            return b;
        }
    }

    private static void fillOpaqueRows(Bitmap b) {
        int[] row = new int[SIZE];
        for (int y = 0; y < SIZE; y++) {
            b.getPixels(row, 0, SIZE, 0, y, SIZE, 1);
            int first = -1, last = -1;
            for (int x = 0; x < SIZE; x++) {
                if (Color.alpha(row[x]) >= 240) {
                    if (first < 0) first = x;
                    last = x;
                }
            }
            if (first < 0) continue; // fila sin píxeles opacos
            // Sets alpha to 255 and keeps the colour bits.
            for (int x = first; x <= last; x++) row[x] |= 0xFF000000;
            b.setPixels(row, 0, SIZE, 0, y, SIZE, 1);
        }
    }
}
