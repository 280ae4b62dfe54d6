package brirora.drumsolohd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Base para pintar los fotogramas del video: la parte musical (en las subclases), la firma y la
 * tarjeta final con fundido.
 */
public abstract class VideoLienzo implements VideoCodificador.Pintor {

    /** Duración en segundos de la tarjeta final. */
    public static final double DURACION_TARJETA = 2.5;

    /**
     * Drawn both in the small signature during the music and in the final card.
     */
    protected static final String MARCA = "Drum Solo Studio";

    protected final Context ctx;
    protected final VideoDatos datos;
    protected final int ancho, alto;
    protected final boolean vertical;
    /**
     * The video switches to the card exactly when this many seconds have passed.
     */
    protected final double duracionMusica;  // duración de la parte atada a la música (sin la tarjeta cola)

    /**
     * One hundredth of the shorter side, used as the size unit for all drawing; 1080x1920 gives
     * unidad = 10.8.
     */
    protected final float unidad;

    protected final Paint texto = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint relleno = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint pincelBitmap = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    protected final Typeface fuenteNegrita;
    protected final Typeface fuenteMedia;

    protected final int acento;
    private final String textoHechoCon;

    /** Centro horizontal sobre el que se centra la firma. */
    protected float centroFirma;

    protected VideoLienzo(Context ctx, VideoDatos datos, int ancho, int alto) {
        this.ctx = ctx;
        this.datos = datos;
        this.ancho = ancho;
        this.alto = alto;
        this.vertical = alto > ancho;
        // La parte atada a la música es exactamente la duración del audio; todo lo demás es la tarjeta.
        this.duracionMusica = datos.duracionAudio();

        unidad = Math.min(ancho, alto) / 100f;

        fuenteNegrita = cargarFuente(brirora.lib.social.R.font.montserrat_bold, Typeface.DEFAULT_BOLD);
        fuenteMedia   = cargarFuente(lib.brirora.libmidi.R.font.montserrat_medium, Typeface.DEFAULT);

        this.acento = ContextCompat.getColor(ctx, brirora.drumsolohd.rock.R.color.color_accent);
        this.textoHechoCon = ctx.getString(brirora.drumsolohd.rock.R.string.video_hecho_con);

        // Starts at the horizontal middle. It is not final, so a subclass can move it.
        this.centroFirma = ancho / 2f;
    }

    /**
     * Falls back to the system typeface if the font resource is missing or fails to load.
     */
    private Typeface cargarFuente(int fuente, Typeface respaldo) {
        try {
            Typeface t = ResourcesCompat.getFont(ctx, fuente);
            return t != null ? t : respaldo;
        } catch (Exception e) {
            return respaldo;
        }
    }

    /** Duración total REAL del video. */
    public double duracionTotal() {
        // Example: 30 s of audio gives a 32.5 s video.
        return duracionMusica + DURACION_TARJETA;
    }

    // ================= Utilidades comunes =================

    /** Icono de la app rasterizado desde recursos (caché). */
    private Bitmap iconoAppCache;
    /**
     * The key joins the resource and the side length, so the same resource at two sizes gets two
     * entries.
     */
    private final Map cacheIconos = new HashMap();

    /**
     * Icono arbitrario rasterizado desde recursos y cacheado; {@code px} es el lado en píxeles.
     * Null si falla.
     */
    protected Bitmap icono(int recurso, int px) {
        String clave = recurso + "_" + px;
        Bitmap c = (Bitmap) cacheIconos.get(clave);
        // A null result is cached too. containsKey tells a cached failure from a miss, so a
        // failing resource is not retried on every frame.
        if (c != null || cacheIconos.containsKey(clave)) return c;
        Bitmap r = null;
        try {
            Drawable d = ResourcesCompat.getDrawable(ctx.getResources(), recurso, null);
            Bitmap nuevo = null;
            if (d != null) {
                // Clamped to 1 because a zero-sized bitmap cannot be created.
                nuevo = Bitmap.createBitmap(Math.max(1, px), Math.max(1, px), Bitmap.Config.ARGB_8888);
                Canvas c2 = new Canvas(nuevo);
                d.setBounds(0, 0, px, px);
                d.draw(c2);
            }
            // Solo se guarda si se dibujó sin error.
            r = nuevo;
        } catch (Exception ignored) { }
        cacheIconos.put(clave, r);
        return r;
    }

    /**
     * The result is cached only when it is not null, so after a failure it is tried again on the
     * next call.
     */
    protected Bitmap iconoApp() {
        if (iconoAppCache == null) {
            try {
                Drawable d = ResourcesCompat.getDrawable(ctx.getResources(),
                        brirora.drumsolohd.rock.R.mipmap.ic_launcher, null);
                if (d != null) {
                    iconoAppCache = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
                    d.setBounds(0, 0, 512, 512);
                    d.draw(new Canvas(iconoAppCache));
                }
            } catch (Exception e) {
                iconoAppCache = null;
            }
            // Second attempt: if drawing the drawable gave nothing, decode the resource directly
            // as a bitmap.
            if (iconoAppCache == null) {
                try {
                    iconoAppCache = BitmapFactory.decodeResource(ctx.getResources(),
                            brirora.drumsolohd.rock.R.mipmap.ic_launcher);
                } catch (Exception ignored) { }
            }
        }
        return iconoAppCache;
    }

    /** Recorta el texto, con puntos suspensivos, hasta que quepa en {@code maxW}. */
    protected static String cabe(String s, Paint p, float maxW) {
        if (s == null) return "";
        // The result can still be wider than maxW, because the loop always keeps at least one
        // character before the ellipsis.
        if (p.measureText(s) <= maxW) return s;
        String recorte = s;
        while (recorte.length() > 1 && p.measureText(recorte + "…") > maxW) {
            recorte = recorte.substring(0, recorte.length() - 1);
        }
        return recorte + "…";
    }

    protected static int conAlfa(int color, float a) {
        // Scales the color's own alpha and clamps a to 0..1. Example: alpha 255 with a = 0.5 gives
        // 127.
        int alfa = (int) (Color.alpha(color) * Math.max(0f, Math.min(1f, a)));
        return Color.argb(alfa, Color.red(color), Color.green(color), Color.blue(color));
    }

    /** Curva eased entrada/salida (smoothstep): rápida en el medio y suave en los extremos. */
    protected static float fundido(double frac) {
        // Reaches full value 0.5 s into the card. Example: frac 0.25 gives f 0.5, and the result
        // is 0.5.
        float f = (float) Math.min(1.0, frac / 0.5);
        return f * f * (3 - 2 * f);
    }

    protected static String minutos(double seg) {
        // Drops fractions and negatives: 125.7 gives "2:05".
        int s = (int) Math.max(0, seg);
        return String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    // ================= Pintado (despacho música / tarjeta) =================

    /** Dibuja la parte musical en el instante {@code musicaT} (la marca la pinta el caller). */
    protected abstract void pintaMusica(Canvas c, double musicaT);

    /**
     * Final so that subclasses keep the music/card split. The card receives time measured from its
     * own start, so its fade begins at 0.
     */
    @Override
    public final void pinta(Canvas c, double tVid) {
        if (tVid < duracionMusica) {
            pintaMusica(c, tVid);
            pintaFirma(c);   // la marca también durante la música (abajo y chica)
        } else {
            pintaTarjeta(c, tVid - duracionMusica);
        }
    }

    /**
     * Firma "Drum Solo Studio" (igual que la tarjeta) que se mantiene abajo y chica durante la
     * música, con el icono de la app a la izquierda.
     */
    protected void pintaFirma(Canvas c) {
        // Layout: icon of side janchor, a 1.2u gap, then the text. The whole block is centered on
        // centroFirma.
        float janchor = unidad * 4.2f;
        texto.setTypeface(fuenteMedia);
        texto.setTextSize(unidad * 2.6f);
        texto.setColor(0xB3FFFFFF);
        texto.setTextAlign(Paint.Align.LEFT);
        float tw = texto.measureText(MARCA);
        float bloqueW = janchor + unidad * 1.2f + tw;
        float xb = centroFirma - bloqueW / 2f; // centrada sobre centroFirma
        float yg = alto - unidad * 3.5f - janchor;
        Bitmap app = iconoApp();
        if (app != null) {
            // The paint is shared, so its alpha goes back to 255 after drawing.
            pincelBitmap.setAlpha(200);
            c.drawBitmap(app, null, new RectF(xb, yg, xb + janchor, yg + janchor), pincelBitmap);
            pincelBitmap.setAlpha(255);
        }
        c.drawText(MARCA, xb + janchor + unidad * 1.2f, yg + janchor * 0.72f, texto);
    }

    /** Pinta el icono de la app recortado a un círculo de (cx,cy,rad) con alpha {@code a}. */
    protected void pintaIconoEnCirculo(Canvas c, float cx, float cy, float rad, float a) {
        Bitmap ic = iconoApp();
        if (ic == null || a <= 0f) return;
        Path recorte = new Path();
        recorte.addCircle(cx, cy, rad, Path.Direction.CW);
        // save/restore undoes the circular clip for the drawing that follows.
        c.save();
        c.clipPath(recorte);
        pincelBitmap.setAlpha((int) (a * 255f));
        c.drawBitmap(ic, null, new RectF(cx - rad, cy - rad, cx + rad, cy + rad), pincelBitmap);
        pincelBitmap.setAlpha(255);
        c.restore();
    }

    // ================= Tarjeta de texto (común), con fade y transiciones =================

    protected void pintaTarjeta(Canvas c, double tC) {
        float alpha = fundido(tC);
        // Fondo negro.
        c.drawColor(Color.BLACK);

        float cx = ancho / 2f;
        float cy = alto * (vertical ? 0.40f : 0.38f);
        float r = (vertical ? 24 : 20) * unidad;

        // Disco: halo turquesa suave + disco oscuro + anillo de acento + icono recortado.
        relleno.setShader(null);
        // The halo's alpha follows the fade, from 0 up to 0x46.
        relleno.setColor(Color.argb((int) (0x46 * alpha), 0x4D, 0xD0, 0xE1));
        c.drawCircle(cx, cy, r * 1.25f, relleno);
        relleno.setColor(0xFF0A1414);
        c.drawCircle(cx, cy, r, relleno);
        Paint anillo = new Paint(Paint.ANTI_ALIAS_FLAG);
        anillo.setStyle(Paint.Style.STROKE);
        anillo.setStrokeWidth(unidad * 0.8f);
        anillo.setColor(conAlfa(acento, alpha));
        c.drawCircle(cx, cy, r, anillo);
        // The icon grows from 85% to 100% of 0.78·r while it fades in.
        float icoR = r * 0.78f * (0.85f + 0.15f * alpha);
        pintaIconoEnCirculo(c, cx, cy, icoR, alpha);

        // Textos debajo del disco: texto "hecho con", marca y "Google Play".
        pintaTextosTarjeta(c, cx, cy + r + unidad * 12f, alpha);
    }

    /** Textos de abajo de la tarjeta. */
    protected void pintaTextosTarjeta(Canvas c, float cx, float y, float alpha) {
        // The three lines are drawn at y, y + 9u and y + 16u, all centered on cx.
        texto.setTextAlign(Paint.Align.CENTER);

        // Texto "hecho con"
        texto.setTypeface(fuenteMedia);
        texto.setTextSize(unidad * 4.2f);
        texto.setColor(Color.argb((int) (200 * alpha), 255, 255, 255));
        c.drawText(textoHechoCon, cx, y, texto);

        // "Drum Solo Studio" (blanco, negrita)
        texto.setTypeface(fuenteNegrita);
        texto.setTextSize(unidad * 7.5f);
        texto.setColor(Color.argb((int) (255 * alpha), 255, 255, 255));
        c.drawText(MARCA, cx, y + unidad * 9f, texto);

        // "Google Play" en color de acento.
        texto.setTypeface(fuenteMedia);
        texto.setTextSize(unidad * 3.6f);
        texto.setColor(conAlfa(acento, alpha * 0.9f));
        c.drawText("Google Play", cx, y + unidad * 16f, texto);
    }
}
