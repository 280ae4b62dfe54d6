/*
 * Renders each frame of a music video in which a drum kit reacts to its recorded hits. A windowed
 * FFT of the audio at time t feeds 36 smoothed bands, which drive a mirrored spectrum ring and a
 * bass level. Each piece's latest hit drives spring-based scale, 3D tilt, colour tints, cymbal
 * glints and expanding rings. The constructor fixes the layout and loads every bitmap and
 * background at its final size, so pintaMusica and pintaTarjeta only compose cached images, back
 * to front, through shared paints, rectangles and spectrum buffers that are reused on every call.
 * liberaRecursos recycles all of it.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import brirora.clases.utilidades.ConstantesYBancos;
import brirora.drumsolohd.rock.R;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Estilo de vídeo que reproduce la batería de la instantánea: cada pieza reacciona a sus golpes
 * sobre un fondo animado, con un círculo de espectro, el título y una barra de progreso.
 */
public class VideoEstiloBateria extends VideoLienzo {

    /**
     * Number of frequency bands; the ring in pintaCirculoCentral draws each band twice, giving 72
     * bars, and nivelPromedio reads the first six.
     */
    private static final int BANDAS = 36;
    /**
     * Samples per analysis frame; transformadaRapida needs a power of two, and only the first
     * TAM_FFT/2 bins are read back.
     */
    private static final int TAM_FFT = 2048;
    /** Índices de pieza que llevan brillo de plato. */
    private static final int[] INDICES_BRILLO_PLATO = {5, 6, 7, 9, 10, 12};

    /** Ventana de Hann precalculada. */
    private final float[] ventanaHann = new float[TAM_FFT];
    /**
     * Reused input buffer: it is filled with samples, windowed, then overwritten in place with the
     * real part of the spectrum.
     */
    private final float[] muestrasEspectro = new float[TAM_FFT];
    /**
     * Imaginary part, zeroed before every transform because transformadaRapida works in place.
     */
    private final float[] espectroImaginario = new float[TAM_FFT];
    /** Bin inicial de cada banda de frecuencia. */
    private final int[] limitesBandas = new int[BANDAS + 1];
    /** Niveles suavizados de las barras del círculo. */
    private final float[] alturasBarras = new float[BANDAS];

    /** Piezas con su área en el lienzo y su imagen. */
    private static final class PiezaVisual {
        /**
         * Index into datos.noteTimes and noteVelocities for this piece's hits; it also selects the
         * reaction in pintaPieza.
         */
        int indice;
        /**
         * Final on-canvas rectangle, already scaled and offset by calculaDisposicion; imagen,
         * brillo and sombra are sized to it.
         */
        final RectF area = new RectF();
        Bitmap imagen;
        Bitmap brillo;
        /** Sombra difuminada de la imagen, lista para dibujarse sin desenfoques por fotograma. */
        Bitmap sombra;
        /** Posición del origen de la sombra relativa a la esquina de su área. */
        float sombraX, sombraY;
        /** Distancia de la cámara para el giro 3D de la pieza. */
        float rotacion;
    }

    /**
     * Holds only pieces whose image loaded; list order is drawing order, so later entries paint
     * over earlier ones.
     */
    private final List<PiezaVisual> piezas = new ArrayList<>();
    /**
     * Uniform scale from snapshot coordinates to canvas pixels, with the offsets added after
     * scaling; set once in calculaDisposicion.
     */
    private float escalaPiezas = 1;
    private float desplazamientoX, desplazamientoY;
    /** Caja donde se colocan las piezas, en el lienzo. */
    private final RectF areaDibujo = new RectF();
    /** Recorte con el que se pintan las piezas. */
    private final RectF areaRecorte = new RectF();

    /**
     * Round-capped stroke shared by the spectrum bars and the progress bar; each caller sets width
     * and colour before drawing.
     */
    private final Paint pincelLinea = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Carries the per-hit colour filter and the glint alpha, both reset to neutral after each use
     * in pintaPieza.
     */
    private final Paint pincelBitmapPieza = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Camera and matrix are reused for every piece's tilt; camara.save and restore keep rotations
     * from piling up between pieces.
     */
    private final Camera camara = new Camera();
    private final Matrix matriz = new Matrix();
    private final Paint pincelContorno = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Scratch rectangle reused by several painters so no rectangle is allocated per frame.
     */
    private final RectF rectDestino = new RectF();
    private final Rect rectRecorte = new Rect();

    /** Motas que suben despacio por la escena. */
    private static final class Particula {
        /**
         * Index into destellos, so always in 0..3.
         */
        int tipoDestello;
        /**
         * Drawn once from the seeded generator: baseY and velocidad give a wrapping vertical
         * position, amplitud and fase a sideways sine sway.
         */
        float posX, baseY, tamano, velocidad, amplitud, fase, opacidad;
    }

    private final List<Particula> particulas = new ArrayList<>();
    /** Sprites de destello precalculados para no crear un degradado por fotograma y mota. */
    private static final int[] coloresRadiales = {0xFF4DD0E1, 0xFF9A5AFF, 0xFFF5C542, 0xFF5AC8FF};
    private final Bitmap[] destellos = new Bitmap[4];

    /**
     * May be null; then no pieces are laid out, and only background, motes, circle and texts are
     * drawn.
     */
    private final InstantaneaBateria instantanea;
    /**
     * Copy of the inherited accent used for rings and the kit halo; pintaCirculoCentral reads
     * acento directly.
     */
    private final int colorBase;

    /** Fondo vertical precompuesto una única vez. */
    private Bitmap imagenFondoVertical;
    /** Fondo horizontal precompuesto al tamaño del lienzo. */
    private Bitmap imagenFondoHorizontal;

    /** Tiempo total de pintado y fotogramas pintados, volcados al log al liberar. */
    private long tiempoPintadoNanos;
    /**
     * Only pintaMusica frames are counted and timed, not the card frames.
     */
    private int framesPintados;

    /** Centro y radio del círculo central. */
    private final float centroX, centroY, radioCentral;

    /**
     * Order matters inside the constructor: the centre, radius and areaDibujo are set before
     * calculaDisposicion fits the kit into them.
     */
    public VideoEstiloBateria(Context ctx, VideoDatos datos, int ancho, int alto) {
        super(ctx, datos, ancho, alto);
        instantanea = datos.bateria;
        colorBase = acento;

        // Ventana de Hann.
        for (int i = 0; i < TAM_FFT; i++) {
            // Tapers both ends of the block to zero so the abrupt block edges do not smear energy
            // into neighbouring bands.
            ventanaHann[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / (TAM_FFT - 1)));
        }
        // Bandas logarítmicas de 50 Hz a 14 kHz.
        double resolucion = datos.frecuencia() / (double) TAM_FFT;
        // Edge b lies at 50·280^(b/36) Hz, from 50 Hz at b = 0 to 14,000 Hz at b = 36, turned into
        // a bin by dividing by the bin width. If datos.frecuencia() is 44100, a bin is about 21.5
        // Hz wide, so edge 0 falls on bin 2 and edge 36 on bin 650.
        for (int b = 0; b <= BANDAS; b++) {
            double frec = 50.0 * Math.pow(280.0, b / (double) BANDAS);
            // Bin 0 holds the constant component and is never used as an edge.
            limitesBandas[b] = Math.max(1, (int) Math.round(frec / resolucion));
        }
        // Cada banda recibe al menos un bin.
        for (int b = 1; b <= BANDAS; b++) {
            // Low edges are closer than one bin: at 44100, edges 1 and 2 both round to bin 3, so
            // edge 2 becomes 4. Bumping keeps the edges strictly increasing and every band
            // non-empty.
            if (limitesBandas[b] <= limitesBandas[b - 1]) {
                limitesBandas[b] = limitesBandas[b - 1] + 1;
            }
        }

        pincelLinea.setStrokeCap(Paint.Cap.ROUND);
        pincelContorno.setStyle(Paint.Style.STROKE);

        // Portrait: disc near the top at 23.5% of the height, kit in the band from 40% to 90.5%.
        if (vertical) {
            centroX = ancho / 2f;
            centroY = alto * 0.235f;
            radioCentral = unidad * 14f;
            // Las piezas ocupan la parte inferior.
            areaDibujo.set(0, alto * 0.40f, ancho, alto * 0.905f);
        } else {
            // El disco ocupa el eje derecho y el kit se abre en la columna izquierda.
            centroX = ancho * 0.85f;
            centroY = alto * 0.5f;
            radioCentral = unidad * 11f;
            // Landscape: the kit box ends at 71% of the width, clear of the disc centred at 85%.
            areaDibujo.set(ancho * 0.01f, alto * 0.03f, ancho * 0.71f, alto * 0.97f);
        }

        // The clip reaches a little beyond areaDibujo, leaving room for pieces that grow on a hit,
        // and for shadows and rings, while keeping them out of the disc and title regions.
        if (vertical) {
            areaRecorte.set(0, alto * 0.385f, ancho, alto);
        } else {
            areaRecorte.set(0, 0, ancho * 0.73f, alto);
        }

        if (!vertical) {
            // Aligns the inherited centroFirma with the disc's x in landscape.
            centroFirma = centroX;
        }
        // Layout comes first: every later paint call reads the piece areas, scale and offsets it
        // computes.
        calculaDisposicion();
        cargaFondos();
        inicializaDestellos();
    }

    @Override
    protected void pintaMusica(Canvas c, double t) {
        // Wall-clock time of each frame is summed for the average logged by liberaRecursos.
        long inicio = System.nanoTime();
        pintaFrame(c, t);
        tiempoPintadoNanos += System.nanoTime() - inicio;
        framesPintados++;
    }

    @Override
    protected void pintaTarjeta(Canvas c, double desdeFin) {
        // El kit sigue animándose tras el final de la música mientras aparece la tarjeta.
        double tIntro = duracionMusica + desdeFin;
        // Using the running time rather than a frozen one lets springs and rings from the last
        // hits finish decaying while the card fades in.
        actualizaEspectro(tIntro);
        float nivel = nivelPromedio();
        // f drives three fades at once: the black overlay strengthens with it, the circle's times
        // fade with 1 - f, and the icon grows from 85% to 100% of its size as f goes from 0 to 1.
        float f = fundido(desdeFin);

        if (vertical) {
            pintaFondoVertical(c, tIntro);
            // Motes and glow get level 0, so they stop pulsing with the music during the card.
            pintaParticulas(c, tIntro, 0);
            pintaResplandor(c, 0);
            pintaPiezas(c, tIntro);
            pintaDegradados(c);
            // Overlay comes after the kit but before title and circle, so only the scene behind
            // them is darkened; landscape uses 190 instead of 170 and draws no title.
            c.drawColor(Color.argb((int) (170 * f), 0, 0, 0));
            pintaTitulo(c);
            // The circle shows duracionMusica as elapsed time, so its clock stays at the end.
            pintaCirculoCentral(c, duracionMusica, nivel, 1 - f);
            pintaIconoEnCirculo(c, centroX, centroY, radioCentral * 0.8f * (0.85f + 0.15f * f), f);
            // Card texts sit just below the top of the kit box in portrait and slightly above its
            // centre in landscape.
            pintaTextosTarjeta(c, ancho / 2f, areaDibujo.top + unidad * 12f, f);
        } else {
            pintaFondoHorizontal(c, tIntro);
            pintaParticulas(c, tIntro, 0);
            pintaResplandor(c, 0);
            pintaPiezas(c, tIntro);
            pintaDegradados(c);
            c.drawColor(Color.argb((int) (190 * f), 0, 0, 0));
            pintaCirculoCentral(c, duracionMusica, nivel, 1 - f);
            pintaIconoEnCirculo(c, centroX, centroY, radioCentral * 0.8f * (0.85f + 0.15f * f), f);
            pintaTextosTarjeta(c, areaDibujo.centerX(), areaDibujo.centerY() - unidad * 4f, f);
        }
        // Signature is drawn last, above the darkening overlay.
        pintaFirma(c);
    }

    void liberaRecursos() {
        // Guard avoids dividing by zero when no music frame was painted; the average is in whole
        // milliseconds, so anything under 1 ms logs as 0.
        if (framesPintados > 0) {
            ConstantesYBancos.Logg("video: pintar " + (tiempoPintadoNanos / 1_000_000L / framesPintados) + " ms por fotograma de media (" + framesPintados + " fotogramas)");
        }
        // After this, paint calls fall back to the flat dark fill and draw no pieces, glow or
        // motes, because the lists are empty and the background fields are null.
        for (PiezaVisual p : piezas) {
            if (p.imagen != null) p.imagen.recycle();
            if (p.brillo != null) p.brillo.recycle();
            if (p.sombra != null) p.sombra.recycle();
        }
        piezas.clear();
        for (int j = 0; j < destellos.length; j++) {
            if (destellos[j] != null) destellos[j].recycle();
            destellos[j] = null;
        }
        particulas.clear();
        if (imagenFondoVertical != null) imagenFondoVertical.recycle();
        if (imagenFondoHorizontal != null) imagenFondoHorizontal.recycle();
        imagenFondoVertical = null;
        imagenFondoHorizontal = null;
    }

    /**
     * Same back-to-front order in both orientations: background, motes, glow, pieces, fades,
     * title, circle, progress; the branches differ only in the background painter.
     */
    private void pintaFrame(Canvas c, double t) {
        actualizaEspectro(t);
        float nivelPromedio = nivelPromedio();

        if (vertical) {
            pintaFondoVertical(c, t);
            pintaParticulas(c, t, nivelPromedio);
            pintaResplandor(c, nivelPromedio);
            pintaPiezas(c, t);
            pintaDegradados(c);
            pintaTitulo(c);
            pintaCirculoCentral(c, t, nivelPromedio, 1f);
            pintaBarraProgreso(c, t);
        } else {
            pintaFondoHorizontal(c, t);
            pintaParticulas(c, t, nivelPromedio);
            pintaResplandor(c, nivelPromedio);
            pintaPiezas(c, t);
            pintaDegradados(c);
            pintaTitulo(c);
            pintaCirculoCentral(c, t, nivelPromedio, 1f);
            pintaBarraProgreso(c, t);
        }
    }

    /** Promedio de las seis bandas más graves. */
    private float nivelPromedio() {
        // Result stays in 0..1, since every smoothed height is clamped to that range. The first
        // six bands span 50 Hz to about 128 Hz.
        float graves = 0;
        for (int i = 0; i < 6; i++) graves += alturasBarras[i];
        return graves / 6f;
    }

    /** Calcula la escala y el desplazamiento que encajan el kit en el área de dibujo y prepara la
        imagen, el brillo y la sombra de cada pieza. */
    private void calculaDisposicion() {
        // Without a snapshot or pieces, nothing is laid out: piezas stays empty and the scale
        // stays 1.
        if (instantanea == null || instantanea.piezas.isEmpty()) return;
        // cajaTodas bounds every visible piece; cajaPlayados bounds only pieces with at least one
        // hit, falling back to cajaTodas when none were played.
        RectF cajaTodas = null, cajaPlayados = null;
        List<RectF> areas = new ArrayList<>();
        for (InstantaneaBateria.Pieza p : instantanea.piezas) {
            RectF area = calculaAreaPieza(p);
            areas.add(area);
        }
        for (int i = 0; i < instantanea.piezas.size(); i++) {
            RectF area = areas.get(i);
            // Pieces with no visible pixels do not widen either box, but they are still placed and
            // loaded in the second pass.
            if (area == null) continue;
            InstantaneaBateria.Pieza p = instantanea.piezas.get(i);
            if (cajaTodas == null) cajaTodas = new RectF(area); else cajaTodas.union(area);
            if (p.indice < datos.noteTimes.length
                    && datos.noteTimes[p.indice] != null && datos.noteTimes[p.indice].length > 0) {
                if (cajaPlayados == null) cajaPlayados = new RectF(area);
                else cajaPlayados.union(area);
            }
        }
        if (cajaTodas == null) return;
        if (cajaPlayados == null) cajaPlayados = new RectF(cajaTodas);

        // La escala parte de la que encaja el kit entero y se amplía hacia las piezas que se tocan,
        // hasta 1.8 veces como mucho.
        float sobresalePermitido = vertical ? 0.9f : 0.75f;
        // escalaVisible is the largest scale at which the whole kit fits. escalaGrande keeps
        // within the height, but lets the played group outgrow the box: its width times
        // sobresalePermitido fills the area, so it may overflow by about 11% in portrait or 33% in
        // landscape.
        float escalaVisible = Math.min(areaDibujo.width() / Math.max(1f, cajaTodas.width()),
                areaDibujo.height() / Math.max(1f, cajaTodas.height()));
        float escalaGrande = Math.min(
                areaDibujo.height() / Math.max(1f, cajaTodas.height()),
                areaDibujo.width() / (Math.max(1f, cajaPlayados.width()) * sobresalePermitido));
        // Example: area 1000 by 1000, kit 800 by 200, played group 400 wide, landscape:
        // escalaVisible = min(1.25, 5) = 1.25, escalaGrande = min(5, 1000/300) ≈ 3.33, capped at
        // 1.8·1.25 = 2.25, so pieces are drawn at 2.25.
        escalaPiezas = Math.max(escalaVisible, Math.min(escalaGrande, 1.8f * escalaVisible));
        desplazamientoX = calculaDesplazamiento(areaDibujo.left, areaDibujo.right,
                cajaPlayados.centerX(), cajaTodas.left, cajaTodas.right, escalaPiezas);
        // Si el kit entero no cabe a lo ancho, se centra.
        if (cajaTodas.width() * escalaPiezas > areaDibujo.width()) {
            // Together with the fitted case in calculaDesplazamiento, this leaves the horizontal
            // offset centring the whole kit either way; only the vertical offset can favour the
            // played group.
            desplazamientoX = areaDibujo.centerX() - cajaTodas.centerX() * escalaPiezas;
        }
        desplazamientoY = calculaDesplazamiento(areaDibujo.top, areaDibujo.bottom,
                cajaPlayados.centerY(), cajaTodas.top, cajaTodas.bottom, escalaPiezas);

        // Second pass covers every snapshot piece, mapping each rectangle through the fitted scale
        // and offsets.
        for (InstantaneaBateria.Pieza p : instantanea.piezas) {
            PiezaVisual pieza = new PiezaVisual();
            pieza.indice = p.indice;
            pieza.area.set(
                    p.x * escalaPiezas + desplazamientoX, p.y * escalaPiezas + desplazamientoY,
                    (p.x + p.ancho) * escalaPiezas + desplazamientoX,
                    (p.y + p.alto) * escalaPiezas + desplazamientoY);
            // Las piezas se cargan ya al tamaño con que se van a pintar.
            int anchoDestino = Math.max(1, Math.round(pieza.area.width()));
            int altoDestino = Math.max(1, Math.round(pieza.area.height()));
            // A file path takes precedence over the resource drawing; if loading fails, the piece
            // is skipped and never added.
            pieza.imagen = p.ruta != null
                    ? cargaBitmapArchivo(p.ruta, anchoDestino, altoDestino)
                    // Sin ruta se usa el dibujo de los recursos.
                    : cargaDibujo(InstantaneaBateria.idDibujo(ctx, p.dibujo), anchoDestino, altoDestino);
            if (pieza.imagen == null) continue;
            // Glints are added only to resource drawings of the listed cymbal indices, stretched
            // to the piece's size.
            if (esIndiceBrillo(p.indice) && p.ruta == null) {
                pieza.brillo = cargaDibujo(R.drawable.brillo_plato_movil, anchoDestino, altoDestino);
            }
            generaSombra(pieza);
            // Distancia de cámara según el tamaño y la densidad de la pieza; fija para 6, 7, 10 y 12.
            pieza.rotacion = p.indice != 6 && p.indice != 7 && p.indice != 10 && p.indice != 12
                    ? -(p.ancho * 6f / Math.max(100f, instantanea.dpi)) * (pieza.area.width() / p.ancho)
                    : escalaPiezas * -8f;
            // Rotation example: a piece 300 wide at dpi 480, drawn 450 px wide, gets
            // -(300·6/480)·1.5 = -5.625; the floor of 100 bounds the dpi divisor.
            piezas.add(pieza);
        }
    }

    /** Genera una vez la sombra difuminada de la pieza a partir de su canal alfa. */
    private void generaSombra(PiezaVisual pieza) {
        try {
            Paint difuminado = new Paint();
            // Blur radius follows unidad but never drops below 2 px.
            difuminado.setMaskFilter(new BlurMaskFilter(Math.max(2f, unidad * 1.6f), BlurMaskFilter.Blur.NORMAL));
            int[] desplazamiento = new int[2];
            // extractAlpha returns an alpha-only bitmap enlarged by the blur and writes its origin
            // relative to the image into desplazamiento; the extra 0.7 and 1.4 units push the
            // shadow right and down.
            pieza.sombra = pieza.imagen.extractAlpha(difuminado, desplazamiento);
            pieza.sombraX = desplazamiento[0] + unidad * 0.7f;
            pieza.sombraY = desplazamiento[1] + unidad * 1.4f;
        } catch (Throwable ignored) {
            // Any failure, including running out of memory, leaves the piece without a shadow;
            // pintaPiezas skips null shadows.
            pieza.sombra = null;
        }
    }

    /** Oscilación lenta horizontal, entre -1 y 1. */
    private static float ondaLentaX(double t) {
        // Two sines with periods of 13 s and 7.3 s and weights summing to 1 keep the result within
        // -1..1.
        double fase = 2 * Math.PI * t;
        return (float) (0.6 * Math.sin(fase / 13.0) + 0.4 * Math.sin(fase / 7.3 + 1.3));
    }

    /** Oscilación lenta vertical, entre -1 y 1. */
    private static float ondaLentaY(double t) {
        // Built like ondaLentaX but with periods of 11 s and 5.9 s and other phases, so the two
        // axes drift independently.
        double fase = 2 * Math.PI * t;
        return (float) (0.6 * Math.sin(fase / 11.0 + 0.7) + 0.4 * Math.sin(fase / 5.9 + 2.1));
    }

    /** Zoom lento del fondo, de 1 a 1.08 a lo largo de la pista. */
    private float calculaZoomFondo(double t) {
        // Progress is clamped to 1 after the end; the 1 s floor on the duration keeps the division
        // bounded.
        double pasada = Math.min(1, t / Math.max(1, duracionMusica));
        // Cosine ease: at mid-track ida is 0.5 and the zoom 1.04.
        double ida = 0.5 - 0.5 * Math.cos(Math.PI * pasada);
        return 1 + 0.08f * (float) ida;
    }

    /** Fondo del modo horizontal, precompuesto y después solo desplazado y ampliado. */
    private void pintaFondoHorizontal(Canvas c, double t) {
        if (imagenFondoHorizontal == null) {
            c.drawColor(0xFF0A0A0A);
            return;
        }
        float zoom = calculaZoomFondo(t);
        float escalaBase = 1.1f;
        // Scale runs from 1.1 to 1.18. At 1.1 around the centre, 5% of each dimension extends past
        // each edge, more than the 2.5% drift, so the canvas edges never show.
        float escala = zoom - 1f + escalaBase;
        c.save();
        c.translate(ondaLentaX(t) * ancho * 0.025f, ondaLentaY(t) * alto * 0.025f);
        c.scale(escala, escala, ancho / 2f, alto / 2f);
        c.drawBitmap(imagenFondoHorizontal, 0, 0, pincelBitmap);
        c.restore();
    }

    /** Fondo del modo vertical: recorre el ancho de la imagen a lo largo de la pista. */
    private void pintaFondoVertical(Canvas c, double t) {
        Bitmap fondo = imagenFondoVertical;
        if (fondo == null) {
            c.drawColor(0xFF0A0A0A);
            return;
        }
        // The composed image is 0.6 of the canvas height, so dividing its width by 0.6 and
        // multiplying by 1.08 scales it by about the same factor of 1.8 as the height; the extra
        // 8% of height leaves room for vertical drift.
        float altoDestino = alto * 1.08f;
        float anchoDestino = fondo.getWidth() / 0.6f * 1.08f;
        // How far the image can pan left; zero when it is no wider than the canvas.
        float recorrido = Math.max(0f, anchoDestino - ancho);
        // Pan progress uses at least 14 s, so short tracks pan only partway.
        double avance = Math.min(1.0, t / Math.max(duracionMusica, 14.0));
        float inicio = -recorrido;
        // x eases from 0 towards -recorrido along a cosine with a small sway, then is clamped to
        // [-recorrido, 0] so neither side edge comes into view.
        float x = Math.max(inicio,
                Math.min(0f, (float) (inicio * (0.5 - Math.cos(avance * Math.PI) * 0.5)) + ondaLentaX(t) * ancho * 0.03f));
        // Centres the extra height and sways by up to 45% of it, so y stays between -0.95 and
        // -0.05 of that extra and the top and bottom remain covered.
        float y = -(altoDestino - alto) / 2f + ondaLentaY(t) * (altoDestino - alto) * 0.45f;
        rectDestino.set(x, y, anchoDestino + x, altoDestino + y);
        c.drawBitmap(imagenFondoVertical, null, rectDestino, pincelBitmap);
    }

    /** Calcula el espectro del instante t y suaviza las alturas de las barras. */
    private void actualizaEspectro(double t) {
        datos.muestras(t, muestrasEspectro);
        // Both arrays are rewritten in full each call, because the transform leaves its output in
        // them.
        for (int i = 0; i < TAM_FFT; i++) {
            muestrasEspectro[i] *= ventanaHann[i];
            espectroImaginario[i] = 0;
        }
        transformadaRapida(muestrasEspectro, espectroImaginario);
        for (int b = 0; b < BANDAS; b++) {
            float nivel = 0;
            // Each band takes the peak magnitude of its bins rather than their sum, so wide treble
            // bands are not louder just for holding more bins; bins from TAM_FFT/2 up mirror the
            // lower half for real input and are skipped.
            for (int k = limitesBandas[b]; k < limitesBandas[b + 1] && k < TAM_FFT / 2; k++) {
                float rc = muestrasEspectro[k], im = espectroImaginario[k];
                nivel = Math.max(nivel, (float) Math.sqrt(rc * rc + im * im));
            }
            // Escala en decibelios con una ligera subida por banda para los agudos.
            float db = (float) (Math.log10(Math.max(1e-9, nivel / 512f)) * 20);
            // For band 0, about -54 dB maps to 0 and -4 dB to 1; the per-band tilt adds up to
            // nearly 6 dB by the top band. Example: a peak of 512 gives 0 dB, and (0 + 54)/50 is
            // clamped to 1.
            float deseado = Math.max(0f, Math.min(1f, (db + b * 6f / BANDAS + 54f) / 50f));
            // Caídas más despacio que subidas.
            float anterior = alturasBarras[b];
            // Rising closes 70% of the gap per call, so a jump from 0 to 1 reaches 0.7; falling
            // drops at most 0.05 per call, so a full bar needs 20 calls to empty.
            alturasBarras[b] = deseado > anterior
                    ? anterior + (deseado - anterior) * 0.7f
                    : Math.max(deseado, anterior - 0.05f);
        }
    }

    /** Desplazamiento que centra el kit si cabe; si no, centra el grupo tocado sin dejar huecos
        en los bordes del área. */
    private static float calculaDesplazamiento(float inicioArea, float finArea, float centroGrupoOrigen,
                                               float inicioTodas, float finTodas, float escala) {
        // Applied to each axis separately: the area edges and the kit bounds are for that axis,
        // the kit bounds in snapshot units.
        float anchoTodas = (finTodas - inicioTodas) * escala;
        float anchoArea = finArea - inicioArea;
        // If the scaled kit fits, it is centred and the played group is ignored.
        if (anchoTodas <= anchoArea) {
            return (inicioArea + finArea) / 2f - (inicioTodas + finTodas) / 2f * escala;
        }
        float desp = (inicioArea + finArea) / 2f - centroGrupoOrigen * escala;
        // Otherwise the played group is centred, then clamped so the kit starts at or before the
        // area's start and ends at or after its end. Example: area 0..100, kit 0..200 at scale 1,
        // group centre 30: desp = 20, min(20, 0) = 0, max(0, -100) = 0, so the kit starts at the
        // left edge.
        return Math.max(Math.min(desp, inicioArea - inicioTodas * escala),
                finArea - finTodas * escala);
    }

    /** Área de una pieza en las coordenadas de la instantánea. Con dibujo de recursos se recorta a
        la parte visible del dibujo; devuelve null si no hay nada visible. */
    private RectF calculaAreaPieza(InstantaneaBateria.Pieza p) {
        // Resource drawings may carry transparent padding, so their area shrinks to what is
        // painted; file images keep their full rectangle.
        float dx0 = p.x, dy0 = p.y, dx1 = p.x + p.ancho, dy1 = p.y + p.alto;
        RectF area = new RectF(dx0, dy0, dx1, dy1);
        if (p.ruta == null && p.ancho > 0 && p.alto > 0) {
            // Measured on a thumbnail 128 px on its longer side, at least 8 px per side. Example:
            // a 200 by 100 piece gives a 128 by 64 map.
            float escala = 128f / Math.max(p.ancho, p.alto);
            int w = Math.max(8, Math.round(p.ancho * escala));
            int h = Math.max(8, Math.round(p.alto * escala));
            // A drawing that cannot be loaded yields null, leaving the piece out of the bounding
            // boxes.
            Bitmap mapa = cargaDibujo(InstantaneaBateria.idDibujo(ctx, p.dibujo), w, h);
            if (mapa == null) return null;
            int[] px = new int[w * h];
            mapa.getPixels(px, 0, w, 0, 0, w, h);
            mapa.recycle();
            // Only alpha above 24 counts as visible, so faint antialiased edges do not enlarge the
            // box.
            int alfa = 24, minX = w, minY = h, maxX = -1, maxY = -1;
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // The unsigned shift leaves just the alpha byte of the ARGB pixel.
                    if ((px[y * w + x] >>> 24) > alfa) {
                        if (x < minX) minX = x;
                        if (x > maxX) maxX = x;
                        if (y < minY) minY = y;
                        if (y > maxY) maxY = y;
                    }
                }
            }
            // maxX stays -1 when no pixel passed the threshold.
            if (maxX < 0) return null;
            // Thumbnail bounds map back to snapshot units; maxX + 1 and maxY + 1 include the last
            // visible column and row.
            dx0 = p.x + p.ancho * minX / (float) w;
            dy0 = p.y + p.alto * minY / (float) h;
            dx1 = p.x + p.ancho * (maxX + 1) / (float) w;
            dy1 = p.y + p.alto * (maxY + 1) / (float) h;
            area = new RectF(dx0, dy0, dx1, dy1);
        }
        return area;
    }

    private void pintaPiezas(Canvas c, double t) {
        c.save();
        c.clipRect(areaRecorte);
        // Las sombras van todas por debajo, para no interponerse nunca entre dos piezas.
        relleno.setShader(null);
        // Shadow bitmaps are alpha masks, so relleno's colour tints them.
        relleno.setColor(0x73000000);
        for (PiezaVisual p : piezas) {
            if (p.sombra != null) {
                c.drawBitmap(p.sombra, p.area.left + p.sombraX, p.area.top + p.sombraY, relleno);
            }
        }
        // Rings get their own pass, so every piece's rings lie above all pieces instead of under
        // the next piece drawn.
        for (PiezaVisual p : piezas) pintaPieza(c, p, t);
        for (PiezaVisual p : piezas) pintaOndas(c, p, t);
        c.restore();
    }

    /**
     * Respuesta de un muelle amortiguado en el instante t: amplitud a, rigidez omega (se usa su
     * raíz como frecuencia) y amortiguamiento beta. Con beta >= 1 usa la forma críticamente
     * amortiguada.
     */
    private static float respuestaResorte(float a, float omega, float beta, double t) {
        // omega is the squared angular frequency: 1500 gives about 38.7 rad/s.
        double raizW = Math.sqrt(omega);
        // Both branches return a at t = 0 with zero slope there, so the offset starts at its peak
        // and relaxes towards 0.
        if (beta >= 1f) {
            return (float) (a * Math.exp(-raizW * t) * (1.0 + raizW * t));
        }
        // Underdamped case, ωd = ω·sqrt(1 - β²). Example: ω² = 1500, β = 0.5 gives ωd ≈ 33.5
        // rad/s, a period near 0.19 s, with the envelope halving about every 0.036 s.
        double raizBeta = Math.sqrt(1f - beta * beta);
        double omegaD = raizBeta * raizW;
        return (float) (a * Math.exp(-beta * raizW * t)
                * (Math.cos(omegaD * t) + (beta * raizW / omegaD) * Math.sin(omegaD * t)));
    }
    /** Mezcla lineal de dos colores; t se acota a [0,1]. */
    private static int mezclaColor(int color0, int color1, float t) {
        // Alpha of both inputs is ignored and the result is opaque.
        float k = Math.max(0f, Math.min(1f, t));
        return Color.rgb(
                (int) (Color.red(color0) + (Color.red(color1) - Color.red(color0)) * k),
                (int) (Color.green(color0) + (Color.green(color1) - Color.green(color0)) * k),
                (int) (Color.blue(color0) + (Color.blue(color1) - Color.blue(color0)) * k));
    }

    /** Ajusta una amplitud base con un factor fijo de intensidad. */
    private static float escalaFrecuencia(float baseFreq) {
        // sqrt(0.49/2) ≈ 0.495, divided by 0.5 gives 0.99, so the multiplier is about 0.9925 for
        // every input; escalaFrecuencia(7) ≈ 6.95.
        float fGolpePleno = (float) Math.sqrt(0.7 * 0.7 / 2);
        return baseFreq * (0.25f + 0.75f * Math.min(1f, fGolpePleno / 0.5f));
    }

    private static boolean esIndiceBrillo(int indice) {
        for (int actual : INDICES_BRILLO_PLATO) {
            if (actual == indice) return true;
        }
        return false;
    }

    private void pintaPieza(Canvas c, PiezaVisual p, double t) {
        // Respuesta al último golpe de la pieza: escala, giro 3D y tinte según el tipo de pieza.
        int ultimo = datos.lastNoteIndexBefore(p.indice, t);
        // A negative index makes the age 1e9, which fails every age test below, so the piece is
        // drawn plain.
        double edad = ultimo >= 0 ? t - datos.noteTimes[p.indice][ultimo] : 1e9;
        // Defaults: no tilt, scale 1, a fold window of 0.08 s and zero tint colours.
        float cabeceo = 0, balanceo = 0, escala = 1;
        double edadPliegueMax = 0.08;
        int suaveColor = 0, pliegueColor = 0;
        // Hits older than 4 s keep the defaults and skip the spring maths; the slowest spring here
        // has decayed by a factor of about 1e-5 by then.
        if (edad < 4) {
            switch (p.indice) {
                case 0:
                    pliegueColor = 0x00E6E6E6;
                    // Negative amplitude: the piece first shrinks by 5%, then springs back with
                    // overshoot.
                    escala += respuestaResorte(-0.050000012f, 1500f, 0.4f, edad);
                    break;
                case 1:
                    pliegueColor = 0x00E6E6E6;
                    escala += respuestaResorte(-0.035000026f, 1500f, 0.5f, edad);
                    // One spring drives both pitch and yaw, so the piece tilts diagonally; 0.7071
                    // splits the amplitude between the two axes.
                    float osc1 = escalaFrecuencia(7f) * 0.7071f;
                    cabeceo = respuestaResorte(osc1, 1500f, 0.5f, edad);
                    balanceo = respuestaResorte(osc1, 1500f, 0.5f, edad);
                    break;
                case 2: case 3: case 4:
                    pliegueColor = 0x00E6E6E6;
                    escala += respuestaResorte(-0.04000002f, 2200f, 0.45f, edad);
                    float oscJump = escalaFrecuencia(5.1716003f) * 0.7071f;
                    balanceo = respuestaResorte(oscJump, 2200f, 0.45f, edad);
                    cabeceo = respuestaResorte(oscJump, 2200f, 0.45f, edad);
                    break;
                case 5:
                    edadPliegueMax = 0.09;
                    pliegueColor = 0x00FFFFFF; suaveColor = 0x00302A20;
                    escala += respuestaResorte(-0.014999986f, 1500f, 0.2f, edad);
                    float osc5 = escalaFrecuencia(11f) * 0.7071f;
                    cabeceo = respuestaResorte(osc5, 1500f, 0.2f, edad);
                    balanceo = respuestaResorte(osc5, 1500f, 0.2f, edad);
                    break;
                case 9:
                    edadPliegueMax = 0.07;
                    pliegueColor = 0x00FFFFFF; suaveColor = 0x00201C14;
                    // Stiff and heavily damped (ω² = 10000, β = 0.75), giving a short, quick
                    // wobble.
                    escala += respuestaResorte(-0.024999976f, 10000f, 0.75f, edad);
                    float oscRide = escalaFrecuencia(4f) * 0.7071f;
                    cabeceo = respuestaResorte(oscRide, 10000f, 0.75f, edad);
                    balanceo = respuestaResorte(oscRide, 10000f, 0.75f, edad);
                    break;
                case 6: case 7: case 10:
                case 12: // Sin cambio de escala: solo giro en cada eje según la pieza.
                    // These pieces only tilt, and the pairs choose the axes: 7 tilts both by 10.61
                    // degrees, 6 by -17.67 and 17.67, 12 pitches only, and the remaining index 10
                    // yaws only, by -15.
                    float amp7 = 10.61f, amp6 = -17.67f, ampSplash = -25f, amp9 = -15f;
                    float pico, apertura;
                    if (p.indice == 7) {
                        pico = amp7; apertura = amp7;
                    } else if (p.indice == 6) {
                        pico = amp6; apertura = -amp6;
                    } else if (p.indice == 12) {
                        pico = ampSplash; apertura = 0;
                    } else {
                        pico = 0; apertura = amp9;
                    }
                    pliegueColor = 0x00FFFFFF; suaveColor = 0x00302A20;
                    // Soft spring (ω² = 200, β = 0.2), about 14.1 rad/s, so these swings last the
                    // longest.
                    cabeceo = respuestaResorte(pico, 200f, 0.2f, edad);
                    balanceo = respuestaResorte(apertura, 200f, 0.2f, edad);
                    edadPliegueMax = 0.11;
                    break;
                default:
                    pliegueColor = 0x00E6E6E6;
                    escala += respuestaResorte(-0.045000017f, 10000f, 0.5f, edad);
                    break;
            }
        }
        // Everything happens around the piece's centre: translate there, tilt, scale, then draw
        // centred on the origin.
        float cx = p.area.centerX(), cy = p.area.centerY();
        float w = p.area.width(), h = p.area.height();
        c.save();
        c.translate(cx, cy);
        // Camera work is skipped for pieces at rest.
        if (cabeceo != 0 || balanceo != 0) {
            camara.save();
            // The negative z set in calculaDisposicion is the camera distance; a larger magnitude
            // flattens the tilt's perspective.
            camara.setLocation(0, 0, p.rotacion);
            camara.rotateX(cabeceo);
            camara.rotateY(balanceo);
            camara.getMatrix(matriz);
            camara.restore();
            c.concat(matriz);
        }
        c.scale(escala, escala);
        rectDestino.set(-w / 2f, -h / 2f, w / 2f, h / 2f);
        // The fold tint covers the first edadPliegueMax seconds; after it, a warm tint lasts until
        // 0.16 s and fades quadratically. At k = 0.5 it adds 28 to red and 22 to green. The
        // 0xFFFFFF multiplier leaves the original colours as they are.
        if (edad >= edadPliegueMax && edad < 0.16) {
            // k = 1 - edad/0.16, so it begins near 0.5 when the default fold window ends and
            // reaches 0 at 0.16 s.
            float k = (float) (1.0 - edad / 0.16);
            int rr = Math.round(112f * (k * k));
            int vv = Math.round(k * k * 88f);
            pincelBitmapPieza.setColorFilter(new LightingColorFilter(0x00FFFFFF, (rr << 16) | (vv << 8)));
        } else {
            // Within the fold window the piece is multiplied by pliegueColor and offset by
            // suaveColor; from 0.16 s on no filter is used.
            pincelBitmapPieza.setColorFilter(edad < edadPliegueMax
                    ? new LightingColorFilter(pliegueColor, suaveColor) : null);
        }
        c.drawBitmap(p.imagen, null, rectDestino, pincelBitmapPieza);
        // Reset so the glint and the next piece start without a filter.
        pincelBitmapPieza.setColorFilter(null);
        // Brillo del plato que oscila en giro y se desvanece tras el golpe.
        if (p.brillo != null && edad < 1.1) {
            final float AMORTIGUACION = 4f, FRECUENCIA_HZ = 5;
            final double ATAQUE = 0.04;
            double u = edad / 1.1;
            // pulso starts at 1 and decays as exp(-4u) while going through 2.5 cycles, since
            // cos(5πu) reaches 5π at u = 1.
            float pulso = (float) (Math.exp(-AMORTIGUACION * u) * Math.cos(Math.PI * u * FRECUENCIA_HZ));
            // Alpha fades in over the first 4% of the life (0.044 s), stays full until
            // 1.5·exp(-3u) drops below 1 near u = 0.135, then decays; at u = 0.5 it is about 85.
            int alfa = Math.round((float) Math.min(1, u / ATAQUE) * 255
                    * Math.min(1f, (float) Math.exp(-3 * u) * 1.5f));
            if (alfa > 0) {
                float reposo = -40f, amplitud = 65f;
                c.save();
                // Swings around -40 degrees by up to 65, so at age 0 the glint sits at +25
                // degrees, turning about the piece's centre where the origin is.
                c.rotate(reposo + pulso * amplitud);
                pincelBitmapPieza.setAlpha(alfa);
                c.drawBitmap(p.brillo, null, rectDestino, pincelBitmapPieza);
                // Restores full opacity for the next piece sharing this paint.
                pincelBitmapPieza.setAlpha(255);
                c.restore();
            }
        }
        c.restore();
    }

    /** Ondas que se expanden desde el centro de la pieza tras cada golpe reciente, en el color
        base. */
    private void pintaOndas(Canvas c, PiezaVisual p, double t) {
        // Walks back from the latest hit; with a negative index the loop does not run.
        int desde = datos.lastNoteIndexBefore(p.indice, t);
        float cx = p.area.centerX(), cy = p.area.centerY();
        float radioBase = p.area.width() * 0.62f;
        for (int i = desde; i >= 0; i--) {
            double edad = t - datos.noteTimes[p.indice][i];
            // Stops at the first hit 0.3 s old or more; each newer hit before it draws its own
            // ring, so a fast roll shows overlapping rings.
            if (edad >= 0.3) break;
            float u = (float) (edad / 0.3);
            // Ease-out curve. Example: at 0.15 s, u = 0.5 and exp ≈ 0.89, so the radius is about
            // 0.46·radioBase and the alpha about 0.08.
            float exp = 1 - (float) Math.pow(1 - u, 3.2);
            float radio = radioBase / 2f * (0.25f + 0.75f * exp);
            float alfaAnillo = (1 - exp) * 0.75f;
            relleno.setShader(null);
            relleno.setColor(conAlfa(colorBase & 0x22FFFFFF, alfaAnillo));
            c.drawCircle(cx, cy, radio, relleno);
            // The base width of at least 3 px grows from a quarter to full as the ring expands.
            pincelContorno.setStrokeWidth(Math.max(3f, radioBase / 40f) * (0.25f + 0.75f * exp));
            pincelContorno.setColor(conAlfa(colorBase, alfaAnillo));
            c.drawCircle(cx, cy, radio, pincelContorno);
            // For the first 0.18 s a radial flash is added, scaled by fuerza, which is 0.5 plus
            // half this hit's recorded velocity.
            if (edad < 0.18) {
                float fuerza = 0.5f + 0.5f * datos.noteVelocities[p.indice][i];
                float fuerzaCircular = (float) (1 - edad / 0.18);
                float radioDestello = radioBase * 0.32f;
                // Destello blanco en el ataque, teñido del color base.
                relleno.setShader(new RadialGradient(cx, cy, radioDestello,
                        new int[]{conAlfa(0xFFFFFFFF, 0.55f * fuerzaCircular * fuerza),
                                conAlfa(colorBase, 0.35f * fuerzaCircular * fuerza), 0x00000000},
                        new float[]{0f, 0.35f, 1f}, Shader.TileMode.CLAMP));
                // The flash shader is built per draw and cleared right away, so relleno stays
                // plain for its next use.
                c.drawCircle(cx, cy, radioDestello, relleno);
                relleno.setShader(null);
            }
        }
    }

    /** Halo del color base bajo el kit, que crece con el nivel de graves. */
    private void pintaResplandor(Canvas c, float nivel) {
        // The halo belongs under the kit, so nothing is drawn without pieces.
        if (piezas.isEmpty()) return;
        float cx = areaDibujo.centerX();
        float cy = areaDibujo.centerY() + areaDibujo.height() * 0.08f;
        // Radius grows only slightly with bass, from 62% to 66% of the box width; the centre
        // alpha, from 0.2 to 0.35, carries most of the pulse.
        float radio = areaDibujo.width() * (0.04f * nivel + 0.62f);
        relleno.setShader(new RadialGradient(cx, cy, radio,
                new int[]{conAlfa(colorBase, nivel * 0.15f + 0.2f), conAlfa(colorBase, 0.06f), 0x00000000},
                new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP));
        c.drawCircle(cx, cy, radio, relleno);
        relleno.setShader(null);
    }

    /** Degradados oscuros que separan el kit de los textos y del círculo. */
    private void pintaDegradados(Canvas c) {
        // Landscape: one gradient from 66% of the width that reaches its end colour at 76% and,
        // with CLAMP, holds it to the right edge under the disc.
        if (!vertical) {
            float inicio = ancho * 0.66f;
            relleno.setShader(new LinearGradient(inicio, 0, ancho * 0.76f, 0, 0x00000000, 0x8C000000,
                    Shader.TileMode.CLAMP));
            c.drawRect(inicio, 0, ancho, alto, relleno);
            relleno.setShader(null);
            return;
        }
        // Portrait: a fade over the top 10% behind the title, and one over the bottom 12% behind
        // the progress bar.
        float altoSuperior = alto * 0.1f;
        relleno.setShader(new LinearGradient(0, 0, 0, altoSuperior, 0x73000000, 0x00000000,
                Shader.TileMode.CLAMP));
        c.drawRect(0, 0, ancho, altoSuperior, relleno);
        float altoInferior = alto * 0.12f;
        relleno.setShader(new LinearGradient(0, alto - altoInferior, 0, alto, 0x00000000, 0x8C000000,
                Shader.TileMode.CLAMP));
        c.drawRect(0, alto - altoInferior, ancho, alto, relleno);
        relleno.setShader(null);
    }

    private void pintaTitulo(Canvas c) {
        // Alignment, size and colour are set on every call because other painters change the
        // shared text paint.
        texto.setTypeface(fuenteNegrita);
        texto.setColor(0xFFFFFFFF);
        if (vertical) {
            texto.setTextAlign(Paint.Align.CENTER);
            texto.setTextSize(unidad * 6.5f);
            // cabe gets the width limit: full width minus 10 units in portrait, 30% of the width
            // above the disc in landscape.
            c.drawText(cabe(datos.titulo, texto, ancho - unidad * 10f), ancho / 2f, alto * 0.065f, texto);
            return;
        }
        texto.setTextAlign(Paint.Align.CENTER);
        texto.setTextSize(unidad * 5.5f);
        c.drawText(cabe(datos.titulo, texto, ancho * 0.3f), centroX, alto * 0.13f, texto);
    }

    /** Círculo central con halo, barras del espectro en espejo alrededor y los tiempos dentro. */
    private void pintaCirculoCentral(Canvas c, double t, float nivel, float alfaTexto) {
        // Halo grows with bass from 1.05 to 1.3 times the radius, and the gradient reaches 1.6
        // times that before turning transparent.
        float radioHalo = radioCentral * (0.25f * nivel + 1.05f);
        float radioExterior = radioHalo * 1.6f;
        relleno.setShader(new RadialGradient(centroX, centroY, radioExterior,
                new int[]{conAlfa(acento, 0.4f * nivel + 0.35f), conAlfa(acento, 0f)}, null,
                Shader.TileMode.CLAMP));
        c.drawCircle(centroX, centroY, radioExterior, relleno);
        relleno.setShader(null);
        relleno.setColor(0xE60A1414);
        // Dark disc slightly smaller than the radius, so a thin gap separates its rim from the
        // bars.
        c.drawCircle(centroX, centroY, radioCentral * 0.94f, relleno);
        // Each bar is 55% of its 1/72 share of the circumference, never thinner than 3 px.
        pincelLinea.setStrokeWidth(Math.max(3f, (float) (2 * Math.PI * radioCentral / 72) * 0.55f));
        for (int i = 0; i < 72; i++) {
            // Mirror: bars 0..35 read bands 0..35 clockwise from the top, bars 36..71 read 35 back
            // to 0, so bass flanks the top and treble meets at the bottom.
            int banda = i < BANDAS ? i : 71 - i;
            float altura = alturasBarras[banda];
            // The half-step offset keeps a bar off the exact top, so the two band-0 bars sit on
            // either side of it.
            double angulo = (i + 0.5) * 2 * Math.PI / 72 - Math.PI / 2;
            // Bars are at least 1.2 units long; a full band adds 11 units in portrait or 10 in
            // landscape.
            float largo = 1.2f * unidad + (vertical ? 11 : 10) * altura * unidad;
            float cos = (float) Math.cos(angulo);
            float sin = (float) Math.sin(angulo);
            // Louder bands blend up to 60% towards white.
            pincelLinea.setColor(mezclaColor(acento, 0xFFFFFFFF, altura * 0.6f));
            c.drawLine(cos * radioCentral + centroX, sin * radioCentral + centroY,
                    centroX + cos * (radioCentral + largo), centroY + sin * (radioCentral + largo), pincelLinea);
        }
        // A fade value at or below 0 skips both times.
        if (alfaTexto <= 0) return;
        texto.setTextAlign(Paint.Align.CENTER);
        texto.setTypeface(fuenteNegrita);
        texto.setTextSize(unidad * 8.5f);
        texto.setColor(conAlfa(0xFFFFFFFF, alfaTexto));
        c.drawText(minutos(t), centroX, centroY + unidad * 2.5f, texto);
        texto.setTypeface(fuenteMedia);
        texto.setTextSize(unidad * 3.2f);
        texto.setColor(conAlfa(0x80FFFFFF, alfaTexto));
        c.drawText(minutos(duracionMusica), centroX, centroY + unidad * 8.5f, texto);
    }

    private void pintaBarraProgreso(Canvas c, double t) {
        float margen = 6f * unidad;
        // Portrait: full width minus margins, 13 units above the bottom; landscape: 24% of the
        // width centred under the disc, at 84% of the height.
        float y = vertical ? alto - unidad * 13f : 0.84f * alto;
        float x0 = vertical ? margen : centroX - ancho * 0.12f;
        float x1 = vertical ? ancho - margen : centroX + ancho * 0.12f;
        // Clamped to 1 after the end; the 0.001 floor keeps the division defined for an empty
        // track.
        float progreso = (float) Math.min(1.0, t / Math.max(0.001, duracionMusica));
        pincelLinea.setStrokeWidth(unidad * 0.6f);
        pincelLinea.setColor(0x26FFFFFF);
        c.drawLine(x0, y, x1, y, pincelLinea);
        pincelLinea.setColor(acento);
        float xFin = (x1 - x0) * progreso + x0;
        c.drawLine(x0, y, xFin, y, pincelLinea);
        relleno.setShader(null);
        relleno.setColor(0xFFFFFFFF);
        c.drawCircle(xFin, y, unidad * 1f, relleno);
    }

    /** Motas de luz que suben por la escena; el nivel de graves aviva su opacidad. */
    private void pintaParticulas(Canvas c, double t, float nivel) {
        // gas runs from 0.8 at silence to 1.3 at full bass, scaling each mote's base opacity; the
        // min below caps the alpha at 255.
        float gas = 0.8f + 0.5f * Math.min(1, nivel);
        for (Particula p : particulas) {
            // The wrap span adds four sizes to the height, so a mote fully leaves the top before
            // reappearing below.
            float altura = alto + 4 * p.tamano;
            double y = p.baseY - p.velocidad * t;
            // Java's % keeps the sign, and y turns negative as t grows; adding altura and taking %
            // again maps it into [0, altura). Example: altura 100, y = -30 gives 70.
            y = (y % altura + altura) % altura;
            float py = (float) y - p.tamano * 2f;
            // Sideways sway is a 0.8 rad/s sine with each mote's own phase.
            float px = p.posX + p.amplitud * (float) Math.sin(t * 0.8 + p.fase);
            float mediaAnchura = p.tamano * 1.3f;
            rectDestino.set(px - mediaAnchura, py - mediaAnchura, px + mediaAnchura, py + mediaAnchura);
            pincelBitmap.setAlpha(Math.round(255 * Math.min(1, p.opacidad * gas)));
            c.drawBitmap(destellos[p.tipoDestello], null, rectDestino, pincelBitmap);
        }
        pincelBitmap.setAlpha(255);
    }

    /** Crea una vez los sprites de destello y reparte las motas por la escena. */
    private void inicializaDestellos() {
        // Sprites are 166 px squares: full opacity at the centre, 0.85 at 55% of the radius, 0.35
        // at 75%, transparent at the rim.
        for (int i = 0; i < coloresRadiales.length; i++) {
            Bitmap bmp = Bitmap.createBitmap(166, 166, Bitmap.Config.ARGB_8888);
            Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
            int c = coloresRadiales[i];
            float r = bmp.getWidth() / 2f;
            p.setShader(new RadialGradient(r, r, r,
                    new int[]{conAlfa(c, 1f), conAlfa(c, 0.85f), conAlfa(c, 0.35f), 0x00000000},
                    new float[]{0f, 0.55f, 0.75f, 1f}, Shader.TileMode.CLAMP));
            new Canvas(bmp).drawCircle(r, r, r, p);
            destellos[i] = bmp;
        }
        // Semilla fija: la disposición de las motas es la misma en cada vídeo.
        Random rng = new Random(3);
        // Each mote picks a factor r of 0.4, 0.7 or 1.0; larger r makes it bigger, faster and more
        // opaque.
        float[] mods = {0.4f, 0.7f, 1.0f};
        for (int i = 0; i < 24; i++) {
            float r = mods[rng.nextInt(3)];
            Particula p = new Particula();
            p.tipoDestello = rng.nextInt(coloresRadiales.length);
            // Size is 1.7 to 4.3 units, times 1.0 to 1.6 depending on r.
            p.tamano = (1.7f + 2.6f * rng.nextFloat()) * unidad * (0.6f + r);
            p.posX = rng.nextFloat() * ancho;
            p.baseY = rng.nextFloat() * alto;
            // Rise speed is 2.5 + 5.5·r units per unit of t, so 4.7 to 8.
            p.velocidad = (2.5f + 5.5f * r) * unidad;
            p.amplitud = (1 + 2 * rng.nextFloat()) * unidad;
            p.fase = (float) (rng.nextFloat() * 6.28f);
            // Opacity is 0.22 to 0.41 scaled by r, so the faintest motes sit near 0.09.
            p.opacidad = (0.22f + 0.19f * rng.nextFloat()) * r;
            particulas.add(p);
        }
    }

    /** Precompone los fondos una sola vez, con el contraste ya aplicado. */
    private void cargaFondos() {
        if (vertical) {
            // A background file wins: the drawable name is passed only when there is a snapshot
            // without rutaFondo, otherwise null.
            Drawable fondo = cargaDrawableFondo(instantanea == null || instantanea.rutaFondo != null
                    ? null : instantanea.fondoSinAlfombra);
            Bitmap fondoPersonalizado = instantanea != null && instantanea.rutaFondo != null
                    ? cargaBitmapArchivo(instantanea.rutaFondo, 0, 0) : null;
            // The portrait image is composed at 60% of the canvas height and at least 60% of its
            // width, and pintaFondoVertical scales it by about 1.8; its width follows the
            // background's aspect, 16:9 when unknown, giving room to pan.
            int alturaImagen = Math.round(alto * 0.6f);
            float aspectoFondo = fondoPersonalizado != null
                    ? fondoPersonalizado.getWidth() / (float) fondoPersonalizado.getHeight()
                    : (fondo != null && fondo.getIntrinsicHeight() > 0
                    ? fondo.getIntrinsicWidth() / (float) fondo.getIntrinsicHeight() : 16 / 9f);
            int anchoImagen = Math.max(
                    Math.round(ancho * 0.6f),
                    Math.round(alturaImagen * aspectoFondo));
            imagenFondoVertical = Bitmap.createBitmap(anchoImagen, alturaImagen, Bitmap.Config.ARGB_8888);
            Canvas fuente = new Canvas(imagenFondoVertical);
            fuente.drawColor(0xFF0A0A0A);
            // The file image is cropped to cover the composition and then recycled; the drawable
            // is instead stretched to the full bounds.
            if (fondoPersonalizado != null) {
                RectF destino = ajustaRectangulo(fondoPersonalizado.getWidth(),
                        fondoPersonalizado.getHeight(), anchoImagen, alturaImagen);
                fuente.drawBitmap(fondoPersonalizado, null, destino, pincelBitmap);
                fondoPersonalizado.recycle();
            } else if (fondo != null) {
                fondo.setBounds(0, 0, anchoImagen, alturaImagen);
                fondo.draw(fuente);
            }
        } else {
            Drawable fondo = cargaDrawableFondo(instantanea != null && instantanea.rutaFondo == null
                    ? instantanea.fondoSinAlfombra : null);
            // Landscape composes at exactly the canvas size through creaFondo.
            imagenFondoHorizontal = creaFondo(fondo,
                    instantanea != null ? instantanea.rutaFondo : null,
                    ancho, alto);
        }
        // Both fields are passed, but only the one made for this orientation is non-null; the
        // other stays null.
        imagenFondoVertical = aplicaContraste(imagenFondoVertical);
        imagenFondoHorizontal = aplicaContraste(imagenFondoHorizontal);
    }

    /** Sube el contraste (1.3×) y aclara un poco el fondo; recicla el original. */
    private static Bitmap aplicaContraste(Bitmap fuente) {
        // Null in, null out, so cargaFondos can treat both orientations alike.
        if (fuente == null) return null;
        Bitmap procesada = Bitmap.createBitmap(
                fuente.getWidth(), fuente.getHeight(), Bitmap.Config.ARGB_8888);
        Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
        // Each colour channel becomes 1.3·c + 14, alpha unchanged, with results clamped to 0..255:
        // 100 becomes 144 and 200 saturates at 255.
        p.setColorFilter(new ColorMatrixColorFilter(new float[]{
                1.3f, 0, 0, 0, 14,
                0, 1.3f, 0, 0, 14,
                0, 0, 1.3f, 0, 14,
                0, 0, 0, 1, 0}));
        new Canvas(procesada).drawBitmap(fuente, 0, 0, p);
        // The source is recycled, so only the returned bitmap may be kept.
        fuente.recycle();
        return procesada;
    }

    /** Drawable del fondo por su nombre; si no existe, el fondo predeterminado. */
    private Drawable cargaDrawableFondo(String ruta) {
        int id = InstantaneaBateria.idDibujo(ctx, ruta);
        // An unknown name yields id 0 and falls back to the built-in background.
        if (id == 0) id = R.drawable.background_original_leccion_vect;
        try {
            return ResourcesCompat.getDrawable(ctx.getResources(), id, null);
        } catch (Exception ex) {
            // On failure the caller composes only the flat dark fill.
            return null;
        }
    }

    private Bitmap creaFondo(Drawable fondo, String rutaFondo, int ancho, int alto) {
        // Clamped to 1 px so createBitmap never receives a zero size.
        int anchoSeguro = Math.max(1, ancho);
        int altoSeguro = Math.max(1, alto);
        Bitmap fuente = Bitmap.createBitmap(anchoSeguro, altoSeguro, Bitmap.Config.ARGB_8888);
        Canvas dibujo = new Canvas(fuente);
        dibujo.drawColor(0xFF0A0A0A);
        Bitmap personalizado = rutaFondo != null ? cargaBitmapArchivo(rutaFondo, 0, 0) : null;
        // A decodable file takes precedence and is recycled after drawing; otherwise the drawable
        // is used, and with neither the result is just the dark fill.
        if (personalizado != null) {
            RectF destino = ajustaRectangulo(personalizado.getWidth(), personalizado.getHeight(),
                    anchoSeguro, altoSeguro);
            dibujo.drawBitmap(personalizado, null, destino, pincelBitmap);
            personalizado.recycle();
            return fuente;
        }
        if (fondo == null) return fuente;
        int anchoNatural = fondo.getIntrinsicWidth(), altoNatural = fondo.getIntrinsicHeight();
        // Drawables with a known size are cropped to cover, like the file; those without one, such
        // as plain colours, are stretched to the bitmap.
        if (anchoNatural > 0 && altoNatural > 0) {
            RectF destino = ajustaRectangulo(anchoNatural, altoNatural, anchoSeguro, altoSeguro);
            fondo.setBounds(
                    Math.round(destino.left), Math.round(destino.top),
                    Math.round(destino.right), Math.round(destino.bottom));
        } else {
            fondo.setBounds(0, 0, anchoSeguro, altoSeguro);
        }
        fondo.draw(dibujo);
        return fuente;
    }

    /** Rectángulo que cubre el destino conservando la proporción del origen, centrado. */
    private static RectF ajustaRectangulo(
            int anchoOrigen, int altoOrigen, int anchoDestino, int altoDestino) {
        // Cover fit: the larger ratio fills both dimensions and the overflow is centred. Example:
        // 400 by 300 into 1000 by 500 gives scale 2.5, a 1000 by 750 rectangle with its top at
        // -125.
        float escala = Math.max(
                anchoDestino / (float) anchoOrigen,
                altoDestino / (float) altoOrigen);
        float ancho = anchoOrigen * escala;
        float alto = altoOrigen * escala;
        float izquierda = (anchoDestino - ancho) / 2f;
        float arriba = (altoDestino - alto) / 2f;
        return new RectF(izquierda, arriba, (anchoDestino + ancho) / 2f, (altoDestino + alto) / 2f);
    }

    /** FFT radix-2 in situ; el tamaño debe ser potencia de dos. */
    private static void transformadaRapida(float[] re, float[] im) {
        int tam = re.length;
        // Reorders entries into bit-reversed index order with a reversed counter j; swapping only
        // when i < j moves each pair exactly once.
        for (int i = 1, j = 0; i < tam; i++) {
            int bit = tam >> 1;
            for (; (j & bit) != 0; bit >>= 1) j ^= bit;
            j ^= bit;
            if (i < j) {
                float tr = re[i]; re[i] = re[j]; re[j] = tr;
                float ti = im[i]; im[i] = im[j]; im[j] = ti;
            }
        }
        // Butterfly stages double the block length from 2 up to tam; the twiddle w advances by
        // multiplying with e^(-2πi/len) instead of calling cos and sin per element.
        for (int len = 2; len <= tam; len <<= 1) {
            double ang = -2 * Math.PI / len;
            float wlenRe = (float) Math.cos(ang), wlenIm = (float) Math.sin(ang);
            for (int i = 0; i < tam; i += len) {
                float wRe = 1, wIm = 0;
                for (int j = 0; j < len / 2; j++) {
                    int a = i + j, b = i + j + len / 2;
                    float vRe = re[b] * wRe - im[b] * wIm;
                    float vIm = re[b] * wIm + im[b] * wRe;
                    // re[b] and im[b] must read the old a before a is overwritten on the next
                    // lines.
                    re[b] = re[a] - vRe;
                    im[b] = im[a] - vIm;
                    re[a] += vRe;
                    im[a] += vIm;
                    float nWre = wRe * wlenRe - wIm * wlenIm;
                    wIm = wRe * wlenIm + wIm * wlenRe;
                    wRe = nWre;
                }
            }
        }
    }

    /** Pinta un drawable de los recursos en un bitmap transparente del tamaño pedido. */
    private Bitmap cargaDibujo(int recurso, int tamano, int altura) {
        // Id 0 means the drawing was not found.
        if (recurso == 0) return null;
        try {
            Drawable d = ResourcesCompat.getDrawable(ctx.getResources(), recurso, null);
            if (d == null) return null;
            // The new bitmap starts transparent, so what the drawable leaves unpainted keeps alpha
            // 0, which calculaAreaPieza relies on to find the visible box.
            Bitmap b = Bitmap.createBitmap(tamano, altura, Bitmap.Config.ARGB_8888);
            d.setBounds(0, 0, tamano, altura);
            d.draw(new Canvas(b));
            return b;
        } catch (Exception ex) {
            // Failures are reported to Crashlytics and turned into null, which callers treat as no
            // image.
            FirebaseCrashlytics.getInstance().recordException(ex);
            return null;
        }
    }

    /** Carga una imagen de archivo reducida por muestreo y, si se pide tamaño, escalada a él. */
    private Bitmap cargaBitmapArchivo(String ruta, int anchoDestino, int altoDestino) {
        try {
            BitmapFactory.Options medida = new BitmapFactory.Options();
            // The first decode only reads the dimensions, without allocating pixels.
            medida.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(ruta, medida);
            // With no requested size, the canvas's larger side is the target.
            int objetivo = anchoDestino > 0 ? Math.max(anchoDestino, altoDestino) : Math.max(ancho, alto);
            int muestreo = 1;
            // Doubles while halving again still leaves the larger side at or above the target, so
            // the decode only falls below it when the file is already smaller. Example: a 4000 px
            // side with target 500 stops at 8, giving 500 px.
            while (Math.max(medida.outWidth, medida.outHeight) / (muestreo * 2) >= objetivo) {
                muestreo *= 2;
            }
            BitmapFactory.Options opciones = new BitmapFactory.Options();
            opciones.inSampleSize = muestreo;
            Bitmap b = BitmapFactory.decodeFile(ruta, opciones);
            if (b != null && anchoDestino > 0) {
                // With a size given, the result is stretched to exactly that size without keeping
                // the aspect, matching the piece rectangle.
                Bitmap ajustado = Bitmap.createScaledBitmap(b, anchoDestino, altoDestino, true);
                // createScaledBitmap can return the same bitmap when the size already matches, so
                // the source is recycled only if a new one was made.
                if (ajustado != b) b.recycle();
                return ajustado;
            }
            return b;
        } catch (Throwable e) {
            // Throwable also covers OutOfMemoryError on large files; it is reported and turned
            // into null.
            FirebaseCrashlytics.getInstance().recordException(e);
            return null;
        }
    }

}
