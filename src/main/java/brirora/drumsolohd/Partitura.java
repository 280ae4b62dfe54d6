/*
 * Builds a 4/4 drum score from a Leccion's hits and draws it on an Android Canvas, either as
 * single rows or as a paginated PDF. The constructor maps each hit's tick to a measure, a beat and
 * a slot inside that beat. Each beat uses four sixteenth slots or three triplet slots, and the hit
 * is stored as a Nota in a Tiempo, kept apart for the hands group and the kick group of each
 * Compas. Every drawing helper shares one Paint, Path and RectF, so each sets style, color and
 * width before it draws, and calls on one instance must not overlap. pdf first collapses repeated
 * and empty measures into rows with agruparFilas, then paginates them and draws each row with
 * dibujarFila.
 */
package brirora.drumsolohd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;

import brirora.drumsolohd.rock.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** Representación en papel (Canvas) de una lección de batería, en formato 4/4. */
public class Partitura {

    /* ---- modelo de datos ---- */

    public static class Nota {
        /**
         * Piece index; it selects the head shape, the staff position, the group and the entry in
         * the name and color arrays.
         */
        public final int pieza;
        /**
         * Copied from element 0 of the hit array that produced this note.
         */
        public final long ms;
        public int estado;

        /**
         * Package-private, so notes are only created while the Partitura constructor places hits.
         */
        Nota(int pieza, long ms) { this.pieza = pieza; this.ms = ms; }
    }

    /**
     * One beat of one group. The keys of notas are Integer slots from 0 to subdivision-1, and each
     * value is a List of Nota. Keeping the map sorted lets dibujarCompas read the slots in
     * ascending order and work out each duration from the gap to the next slot.
     */
    public static class Tiempo {
        /** posición dentro del tiempo -> notas que suenan en ella */
        final TreeMap notas = new TreeMap();
        /**
         * 4 means sixteenth slots and 3 means triplet eighth slots. It can change from 4 to 3
         * after the Tiempo is created, but never from 3 to 4.
         */
        int subdivision;
        Tiempo(int subdivision) { this.subdivision = subdivision; }
    }

    /**
     * A null entry in tiempos means that group has no notes in that beat.
     */
    public static class Compas {
        /** [grupo: 0 manos, 1 bombos][tiempo 0..3] */
        final Tiempo[][] tiempos = new Tiempo[2][4];
        /** instantes (ms) del inicio de cada tiempo y del final del compás */
        final long[] instantes = new long[5];

        /** firma para detectar compases repetidos */
        String firma() {
            // Two measures with equal signatures draw the same way, because only what affects the
            // drawing is encoded. Each note becomes posicionPieza*100 plus the head char plus 1000
            // for an open hi-hat. For example, pieces 1 and 13 both give 5*100+'n' (110) = 610 and
            // so count as equal, while open hi-hat 5 gives 900+'x' (120)+1000 = 2020 and closed
            // hi-hat 9 gives 1020.
            StringBuilder sb = new StringBuilder();
            // The loop variable runs over both groups, hands (0) and kicks (1), not only over
            // hands.
            for (int mano = 0; mano < 2; mano++) {
                for (int tiempo = 0; tiempo < 4; tiempo++) {
                    Tiempo t = tiempos[mano][tiempo];
                    // A null beat adds nothing, so an empty beat and a missing beat cannot be told
                    // apart by the signature.
                    if (t == null) continue;
                    sb.append(mano).append(tiempo).append(t.subdivision).append('[');
                    for (Object e : t.notas.entrySet()) {
                        Map.Entry me = (Map.Entry) e;
                        sb.append(me.getKey()).append(':');
                        List lista = new ArrayList();
                        for (Nota n : (List<Nota>) me.getValue())
                            lista.add(posicionPieza(n.pieza) * 100 + tipoCabeza(n.pieza) + (n.pieza == PIEZA_HIHAT_ABIERTO ? 1000 : 0));
                        // Sorting makes the signature independent of the order in which hits were
                        // added to a slot.
                        Collections.sort(lista);
                        sb.append(lista).append(';');
                    }
                    sb.append(']');
                }
            }
            return sb.toString();
        }

        /**
         * True only when all eight beats of both groups are null.
         */
        boolean estaVacio() {
            for (Tiempo[] tiemposes : tiempos) for (Tiempo tiempos2 : tiemposes) if (tiempos2 != null) return false;
            return true;
        }

        /**
         * Checks one group only; dibujarCompas uses it to decide whether an empty beat in a partly
         * filled group gets a quarter rest.
         */
        boolean estaVacioGrupo(int mano) {
            for (Tiempo t : tiempos[mano]) if (t != null) return false;
            return true;
        }
    }

    /** estilo de dibujo: tinta y familias tipográficas */
    public static class Estilo {
        /**
         * The default ink is a dark grey used for both notes and lines; dibujarFila multiplies
         * grosorLinea by the staff spacing.
         */
        int colorNota = Color.rgb(0x11, 0x11, 0x11);
        int colorLinea = Color.rgb(0x11, 0x11, 0x11);
        float grosorLinea = 0.10f;
        Typeface fuenteNegrita = Typeface.create(Typeface.SERIF, Typeface.BOLD);
        Typeface fuenteCursiva = Typeface.create(Typeface.SERIF, Typeface.ITALIC);
        /**
         * When true, dibujarCompas reads note colors from the colores array, so that array must
         * then be non-null.
         */
        boolean coloresPropios = false;
    }

    /** consulta opcional del estado de las notas (transparencia y fallos) */
    public interface EstadoNota {
        /**
         * Expected in 0..255. It scales the note color's existing alpha rather than replacing it.
         */
        int alfa(Nota nota);
        /**
         * When true, a ring in a fixed color is drawn around the note head.
         */
        boolean fallo(Nota nota);
    }

    /**
     * Returned by dibujarFila so a caller can turn a measure, beat and slot into x positions. All
     * values are in canvas units, and anchoTiempo is the width of one beat inside a measure.
     */
    public static class Geometria {
        public float margenIzq;
        public float anchoTiempo;
        public float cabecera;
        public float anchoCompas;
    }

    /* ---- datos ---- */

    public final int bpm;
    /**
     * One Compas per measure from the first tick to the last hit, including measures that have no
     * notes.
     */
    public final List<Compas> compases = new ArrayList<>();
    /**
     * Keeps only hits that passed the filter, landed inside an existing measure and were not a
     * second copy of the same piece in the same slot.
     */
    public final List<Nota> notas = new ArrayList<>(); /* sólo las que entran en la notación */

    /**
     * No filter is passed, so every piece is included.
     */
    public Partitura(Leccion leccion) { this(leccion, null); }

    /** @param filtro piezas a incluir; null = todas */
    public Partitura(Leccion leccion, Set<Integer> filtro) {
        // res is used as ticks per beat, so a measure spans four times res ticks.
        final int res = leccion.resolucion();
        final long ticksPorCompas = (long) res * 4;
        // Math.max guards against a zero or negative value; for example msNegra 500 gives
        // 60000/500 = 120 bpm.
        bpm = Math.round(60000f / Math.max(1L, leccion.msNegra()));

        // In each hit array the code reads element 0 as the time in ms, element 1 as the piece and
        // element 3 as the tick.
        List<long[]> golpes = leccion.golpesConTick();
        long ultimoTick = 0;
        // The last tick is taken over all hits before filtering, so the measure count does not
        // depend on the filter.
        for (long[] g : golpes) ultimoTick = Math.max(ultimoTick, g[3]);
        // For example, with res 480 a measure has 1920 ticks, and a last tick of 3840 gives
        // 3840/1920+1 = 3 measures.
        int numCompases = golpes.isEmpty() ? 0 : (int) (ultimoTick / ticksPorCompas) + 1;

        /* compases, con sus instantes en ms */
        for (int c = 0; c < numCompases; c++) {
            Compas compas = new Compas();
            for (int t = 0; t <= 4; t++)
                compas.instantes[t] = leccion.msDeTick(c * ticksPorCompas + t * (long) res);
            compases.add(compas);
        }

        /* agrupar golpes por negra (tiempo) y decidir la subdivisión por tiempo */
        TreeMap porTiempo = new TreeMap();
        for (long[] g : golpes) {
            // Filtered pieces are dropped here, after the measures were already created.
            if (filtro != null && !filtro.contains((int) g[1])) continue;
            // Absolute beat index counted from the start of the lesson.
            long tiempo = g[3] / res;
            List lista = (List) porTiempo.get(tiempo);
            if (lista == null) porTiempo.put(tiempo, lista = new ArrayList());
            lista.add(g);
        }
        for (Object e : porTiempo.entrySet()) {
            Map.Entry me = (Map.Entry) e;
            long tiempo = (Long) me.getKey();
            boolean tresillo = false;
            for (long[] g : (List<long[]>) me.getValue()) {
                // Offset of the hit inside its beat, in ticks, compared with the triplet grid
                // (res/3) and the sixteenth grid (res/4).
                double frac = g[3] - tiempo * res;
                double errTres = Math.abs(frac - Math.round(frac / (res / 3.0)) * (res / 3.0));
                double errHalf = Math.abs(frac - Math.round(frac / (res / 4.0)) * (res / 4.0));
                // Triplet is chosen only when the triplet error is smaller by more than res/24,
                // and a single hit is enough to make the whole beat a triplet. With res 480, an
                // offset of 160 gives errTres 0 and errHalf 40, and 0+20 < 40 selects a triplet;
                // an offset of 120 gives 40 and 0, which stays on four slots; an offset of 0 ties
                // and stays on four slots.
                if (errTres + res / 24.0 < errHalf) tresillo = true;
            }
            int subdivision = tresillo ? 3 : 4;

            for (long[] g : (List<long[]>) me.getValue()) {
                // Rounds to the nearest slot. This can reach subdivision for a hit late in the
                // beat; for example, with res 480 and four slots, an offset of 470 gives 470/120 =
                // 3.92, which rounds to 4.
                int pos = (int) Math.round((g[3] - tiempo * res) / (res / (double) subdivision));
                long positivo = tiempo;
                int sub = subdivision;
                // A hit rounded past the end of its beat moves to slot 0 of the next beat. That
                // beat is then created with four slots, whatever the original beat used.
                if (pos >= subdivision) { positivo++; pos = 0; sub = 4; }
                // Four beats per measure turn the absolute beat into a measure number and a beat
                // inside it.
                int compasNum = (int) (positivo / 4);
                int tiempoNum = (int) (positivo % 4);
                // A hit moved forward past the last measure is dropped.
                if (compasNum >= numCompases) continue;
                int pieza = (int) g[1];
                // Kicks go to group 1 (stems down) and every other piece goes to group 0 (stems
                // up).
                int mano = esBombo(pieza) ? 1 : 0;

                // A Tiempo's subdivision is set by the hit that creates it; later hits in that
                // beat only add slots, except that a triplet beat takes over a Tiempo created by
                // a hit moved forward onto its slot 0.
                Tiempo tiempoObj = compases.get(compasNum).tiempos[mano][tiempoNum];
                if (tiempoObj == null) compases.get(compasNum).tiempos[mano][tiempoNum] = tiempoObj = new Tiempo(sub);
                else if (sub == 3 && tiempoObj.subdivision == 4) tiempoObj.subdivision = 3;
                // The slot is autoboxed to an Integer key, which is the type the drawing code
                // casts keys back to.
                List grupo = (List) tiempoObj.notas.get(pos);
                if (grupo == null) tiempoObj.notas.put(pos, grupo = new ArrayList());
                boolean repetida = false;
                for (Nota n : (List<Nota>) grupo) if (n.pieza == pieza) repetida = true;
                // Only the first hit of a piece in a slot is kept, in golpes order; later ones are
                // not added to notas either.
                if (repetida) continue;
                Nota nota = new Nota(pieza, g[0]);
                grupo.add(nota);
                notas.add(nota);
            }
        }
    }

    /* ---- piezas y posiciones en el pentagrama ---- */

    static final int PIEZA_HIHAT_ABIERTO = 5;

    /**
     * The returned char is also used as a number inside firma, so changing these letters changes
     * which measures count as repeats.
     */
    static char tipoCabeza(int pieza) {
        switch (pieza) {
            case 11: /* cowbell */ return 't';
            case 5: case 6: case 7: case 9: case 10: case 12: /* platos */ return 'x';
            default: return 'n';
        }
    }

    /**
     * Pieces 0 and 8 are both kicks and are drawn in the lower group.
     */
    static boolean esBombo(int pieza) { return pieza == 0 || pieza == 8; }

    /** posición vertical de cada pieza, en medios espacios desde la línea inferior del pentagrama */
    static int posicionPieza(int pieza) {
        // Positions count half spaces up from the bottom line: 0 is the bottom line, 8 is the top
        // line, odd values are spaces, and values of 10 and above need ledger lines.
        switch (pieza) {
            case 7: return 8;   /* ride */
            case 5: return 9;   /* charles abierto */
            case 9: return 9;   /* charles cerrado */
            case 2: return 7;   /* tom h */
            case 1: case 13: return 5; /* caja */
            case 3: return 6;   /* tom m */
            case 6: case 12: return 10; /* crash L, crash R */
            case 0: case 8: return 1; /* bombos */
            case 4: return 3;   /* tom l */
            default: return 11; /* splash, cowbell */
        }
    }

    /**
     * yLinea1x is the top staff line and medio is the full gap between lines. Position 0 maps to
     * yLinea1x+4*medio (the bottom line), 8 maps to yLinea1x, and 10 maps to one gap above the
     * staff.
     */
    static float posicionY(float yLinea1x, float medio, int posicion) {
        return yLinea1x + 4 * medio - posicion * medio / 2f;
    }

    /* ---- búsqueda por instante ---- */

    /** índice de compás que contiene el instante ms */
    public int compasDe(long ms) {
        // Binary search for the last measure whose start is at or before ms. It returns -1 when ms
        // comes before the first measure or when there are no measures. Times after the end of the
        // score map to the last measure, because instantes[4] is not checked.
        int lo = 0, hi = compases.size() - 1, ans = -1;
        while (lo <= hi) {
            int mid = (lo + hi) / 2;
            if (compases.get(mid).instantes[0] <= ms) { ans = mid; lo = mid + 1; }
            else hi = mid - 1;
        }
        return ans;
    }

    /** dibuja {compases} compases a partir del índice {desde}; devuelve la geometría de la fila */
    Geometria dibujarCompases(Canvas canvas, float x0, float y0, float ancho, float medio,
                              int desde, int compases, boolean tempo, Estilo estilo,
                              EstadoNota estado, int[] colores) {
        // Indices past the end of the score get a null Compas, which dibujarFila draws as a
        // whole-measure rest. Each entry gets a 1-based number and no repeat or empty-run marks.
        List grupo = new ArrayList();
        for (int i = desde; i < desde + compases; i++) {
            grupo.add(new EntradaCompas(i < this.compases.size() ? this.compases.get(i) : null, 0, 0, i + 1));
        }
        return dibujarFila(canvas, x0, y0, ancho, medio, grupo, tempo, estilo, estado, colores);
    }

    /* ---- impresión ---- */

    /** dibuja el pentagrama de la batería con la lista de instrumentos */
    void dibujarInstrumentos(Canvas c, float x0, float yLinea1, float ancho, float m,
                             String[] nombres, Estilo e, int[] colores, float tam, int colorTexto,
                             float yNombre, boolean conPlicas) {
        /* pentagrama */
        for (int i = 0; i < 5; i++) {
            // Draws the legend staff: five lines m apart starting at yLinea1, the percussion clef,
            // and one column per listed piece with its head, an optional stem and its name at
            // yNombre.
            float y = yLinea1 + i * m;
            dibujarLinea(c, x0, y, x0 + ancho, y, e.colorLinea, 0.10f * m);
        }
        /* clave de percusión */
        dibujarRectangulo(c, x0 + 0.60f * m, yLinea1 + 1f * m, x0 + 1.02f * m, yLinea1 + 3f * m, e.colorNota);
        dibujarRectangulo(c, x0 + 1.35f * m, yLinea1 + 1f * m, x0 + 1.77f * m, yLinea1 + 3f * m, e.colorNota);

        // Lists nine pieces, so the other pieces have no column in the legend.
        int[] orden = {0, 4, 1, 3, 2, 7, 9, 5, 6}; /* piezas mostradas, de izquierda a derecha */
        float margen = 5f * m;
        // 5*m on the left is kept for the clef, and the rest is split into nine equal columns; cx
        // is the centre of column i.
        float paso = (ancho - margen) / 9;
        Typeface fuente = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

        for (int i = 0; i < 9; i++) {
            int pieza = orden[i];
            float cx = x0 + margen + (i + 0.5f) * paso;
            int posicion = posicionPieza(pieza);
            float y = posicionY(yLinea1, m, posicion);
            // With colores given, it is indexed by piece number, so it needs at least 10 entries
            // for this list.
            int color = colores != null ? colores[pieza] : e.colorNota;

            /* cabeza y plica */
            for (int linea = 10; linea <= posicion; linea += 2)
                dibujarLinea(c, cx - 0.95f * m, posicionY(yLinea1, m, linea), cx + 0.95f * m,
                        posicionY(yLinea1, m, linea), e.colorLinea, 0.12f * m);
            dibujarCabeza(c, cx, y, tipoCabeza(pieza), color, m);
            // The open hi-hat circle sits 1.5*m above the head, or 0.8*m past the end of the stem
            // when stems are drawn.
            float yPlica = y - 1.5f * m;
            if (conPlicas) {
                boolean grave = esBombo(pieza);
                // Kick stems go down on the left of the head, and all other stems go up on the
                // right.
                float xs = cx + (grave ? -0.55f : 0.55f) * m;
                float yExt = grave ? y + 3.2f * m : y - 3.2f * m;
                dibujarLinea(c, xs, y, xs, yExt, e.colorNota, 0.13f * m);
                yPlica = yExt - 0.8f * m;
            }
            if (pieza == PIEZA_HIHAT_ABIERTO) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(0.12f * m);
                paint.setColor(e.colorNota);
                c.drawCircle(cx, yPlica, 0.32f * m, paint);
            }

            /* nombre */
            String nombre = pieza < nombres.length && nombres[pieza] != null ? nombres[pieza] : "";
            // A missing or null name prints an empty string, so a short nombres array is accepted.
            dibujarTexto(c, nombre, cx, yNombre, tam, fuente, colores != null ? color : colorTexto,
                    Paint.Align.CENTER);
        }
    }

    /**
     * One measure slot in a row. compasesVacios > 1 draws a multi-measure rest, repeticiones > 0
     * draws a repeat sign, and numero is the 1-based measure number shown at the start of a row.
     */
    static class EntradaCompas {
        final Compas compas; final int repeticiones; final int compasesVacios; final int numero;
        EntradaCompas(Compas compas, int repeticiones, int compasesVacios, int numero) {
            this.compas = compas; this.repeticiones = repeticiones;
            this.compasesVacios = compasesVacios; this.numero = numero;
        }
    }

    /** proporciones, en medios, de la cabecera, del margen izquierdo y del ancho de la clave */
    static final float CAB = 2.6f, MARGEN = 1.0f, CABEZA_ANCHO = 0.6f;

    /** dibuja una fila de compases; devuelve su geometría */
    Geometria dibujarFila(Canvas canvas, float x0, float y0, float ancho, float medio,
                        List grupo, boolean tempo, Estilo estilo, EstadoNota estado, int[] colores) {
        /* pentagrama */
        for (int i = 0; i < 5; i++) {
            // Draws the staff, the clef, an optional 4/4 time signature and the number of the
            // first measure. It then draws each entry in an equal-width cell followed by a bar
            // line. y0 is the top staff line and medio is the line spacing.
            float y = y0 + i * medio;
            dibujarLinea(canvas, x0, y, x0 + ancho, y, estilo.colorLinea, estilo.grosorLinea * medio);
        }

        /* clave de percusión, antes del primer compás */
        float cabecera = CAB * medio + (tempo ? 2.4f * medio : 0);
        // The header widens by 2.4*medio when the time signature is drawn, so measures in the
        // first row are slightly narrower.
        dibujarRectangulo(canvas, x0 + CABEZA_ANCHO * medio, y0 + 1f * medio,
                x0 + 1.02f * medio, y0 + 3f * medio, estilo.colorNota);
        dibujarRectangulo(canvas, x0 + 1.35f * medio, y0 + 1f * medio,
                x0 + 1.77f * medio, y0 + 3f * medio, estilo.colorNota);

        // Both 4s are centred on the same x, one with its baseline on the middle line and one on
        // the bottom line.
        if (tempo) {
            dibujarTexto(canvas, "4", x0 + 3.4f * medio, y0 + 2f * medio, 2.4f * medio,
                    estilo.fuenteNegrita, estilo.colorNota, Paint.Align.CENTER);
            dibujarTexto(canvas, "4", x0 + 3.4f * medio, y0 + 4f * medio, 2.4f * medio,
                    estilo.fuenteNegrita, estilo.colorNota, Paint.Align.CENTER);
        }
        // The number is drawn above the staff at the row's left edge, which is why pdf offsets
        // each row downward.
        if (!grupo.isEmpty())
            dibujarTexto(canvas, String.valueOf(((EntradaCompas) grupo.get(0)).numero),
                    x0, y0 - CAB * medio, 1.25f * medio, estilo.fuenteCursiva, estilo.colorNota, Paint.Align.LEFT);

        /* compases, todos del mismo ancho */
        Geometria geo = new Geometria();
        geo.cabecera = cabecera;
        // Math.max keeps an empty row from dividing by zero. For example, with ancho 527, medio
        // 4.6 and no time signature, the header is 11.96 and four entries give (527-11.96)/4 =
        // 128.76 per measure.
        geo.anchoCompas = (ancho - cabecera) / Math.max(1, grupo.size());
        geo.margenIzq = MARGEN * medio;
        // Continuing the example: (128.76 - 4.6 - 2.76)/4 = 30.35 per beat, with the margin on the
        // left and one head width kept free on the right.
        geo.anchoTiempo = (geo.anchoCompas - geo.margenIzq - CABEZA_ANCHO * medio) / 4f;
        float x = x0 + cabecera;
        for (Iterator iterator = grupo.iterator(); iterator.hasNext(); ) {
            EntradaCompas entrada = (EntradaCompas) iterator.next();
            float anchoCompas = geo.anchoCompas;
            // The checks run in this order: empty run, repeat, plain rest, notes. A single empty
            // measure from agruparFilas has compasesVacios 1, so it falls through to the
            // whole-rest branch.
            if (entrada.compasesVacios > 1) {
                /* silencio de varios compases */
                float ecy = y0 + 2f * medio;
                float xi = x + 1.2f * medio;
                float xd = x + anchoCompas - 1.2f * medio;
                dibujarRectangulo(canvas, xi, ecy - 0.45f * medio, xd, ecy + 0.45f * medio, estilo.colorNota);
                dibujarLinea(canvas, xi, ecy - medio, xi, ecy + medio, estilo.colorNota, 0.16f * medio);
                dibujarLinea(canvas, xd, ecy - medio, xd, ecy + medio, estilo.colorNota, 0.16f * medio);
                dibujarTexto(canvas, String.valueOf(entrada.compasesVacios), x + anchoCompas / 2, y0 - MARGEN * medio,
                        2.0f * medio, estilo.fuenteNegrita, estilo.colorNota, Paint.Align.CENTER);
            } else if (entrada.repeticiones > 0) {
                /* signo de repetición del compás anterior */
                float cx = x + anchoCompas / 2;
                float yc = y0 + 2f * medio;
                dibujarLinea(canvas, cx - medio, yc + medio, cx + medio, yc - medio, estilo.colorNota, 0.5f * medio);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(estilo.colorNota);
                canvas.drawCircle(cx - 0.9f * medio, yc - 0.5f * medio, 0.27f * medio, paint);
                canvas.drawCircle(cx + 0.9f * medio, yc + 0.5f * medio, 0.27f * medio, paint);
                // agruparFilas gives the second occurrence the value 2, so each repeat it produces
                // shows its running count. A value of 1 draws the sign with no number.
                if (entrada.repeticiones > 1)
                    dibujarTexto(canvas, String.valueOf(entrada.repeticiones), cx, y0 - MARGEN * medio,
                            1.2f * medio, estilo.fuenteNegrita, estilo.colorNota, Paint.Align.CENTER);
            } else if (entrada.compas == null || entrada.compas.estaVacio()) {
                /* silencio de compás entero */
                float cx = x + anchoCompas / 2;
                dibujarRectangulo(canvas, cx - CABEZA_ANCHO * medio, y0 + 1f * medio,
                        cx + CABEZA_ANCHO * medio, y0 + 1.5f * medio, estilo.colorNota);
            } else {
                // Both groups are drawn in the same horizontal space: hands with stems up and
                // kicks with stems down.
                for (int mano = 0; mano < 2; mano++)
                    dibujarCompas(canvas, entrada.compas, mano, x, geo.anchoTiempo, geo.margenIzq, y0,
                            medio, estilo, estado, colores);
            }
            // Each measure gets a bar line on its right edge only; the clef area closes the left
            // end of the row.
            x += anchoCompas;
            /* barra final del compás */
            dibujarLinea(canvas, x, y0, x, y0 + 4f * medio, estilo.colorNota, 0.14f * medio);
        }
        return geo;
    }

    /**
     * Draws one group of one measure, beat by beat: rests, heads, ledger lines, stems, then flags
     * or beams, and a triplet 3. Group 0 has stems up and group 1 has stems down.
     */
    void dibujarCompas(Canvas canvas, Compas compas, int mano, float x0, float anchoTiempo,
                       float margen, float yLinea1, float medio, Estilo estilo, EstadoNota estado,
                       int[] colores) {
        boolean plato = mano == 0;
        float desplazamiento = 1.25f * medio;
        boolean vacioMano = compas.estaVacioGrupo(mano);
        // Rests go at position 6 for hands and on the bottom line for kicks, so the two voices do
        // not collide.
        float yDescanso = posicionY(yLinea1, medio, plato ? 6 : 0);

        for (int t = 0; t < 4; t++) {
            float xT = x0 + margen + t * anchoTiempo;
            Tiempo tiempo = compas.tiempos[mano][t];
            if (tiempo == null) {
                // A missing beat gets a quarter rest only when the group has notes somewhere else
                // in the measure; a fully empty group draws nothing.
                if (!vacioMano)
                    dibujarSilencio(canvas, xT + 0.35f * anchoTiempo, yDescanso, 4, estilo.colorNota, medio);
                continue;
            }
            int n = tiempo.notas.size();
            int[] pos = new int[n];
            int idx = 0;
            // The keys come out in ascending order from the TreeMap, so pos[0] is the first slot
            // with a note.
            for (Object e : tiempo.notas.keySet()) pos[idx++] = (Integer) e;
            int[] dur = new int[n];
            // A duration runs to the next slot with a note, or to the end of the beat. For
            // example, slots {0,3} with four slots give durations {3,1}.
            for (int i = 0; i < n; i++) dur[i] = (i + 1 < n ? pos[i + 1] : tiempo.subdivision) - pos[i];

            /* x de cada grupo de notas */
            float[] xs = new float[n];
            for (int i = 0; i < n; i++)
                xs[i] = xT + (float) pos[i] / tiempo.subdivision * anchoTiempo + desplazamiento / 2;

            /* silencios antes de la primera nota */
            if (pos[0] > 0) {
                if (tiempo.subdivision == 4) {
                    if (pos[0] >= 2) dibujarSilencio(canvas, xT + desplazamiento / 2, yDescanso, 2, estilo.colorNota, medio);
                    // Rests fill the slots before the first note. pos[0] = 1 draws a sixteenth
                    // rest; 2 draws an eighth rest; 3 draws an eighth rest and then a sixteenth
                    // rest at slot 2.
                    if (pos[0] % 2 == 1) dibujarSilencio(canvas, xT + (pos[0] - 1) / 4f * anchoTiempo + desplazamiento / 2, yDescanso, 1, estilo.colorNota, medio);
                } else {
                    // In a triplet beat, each empty slot before the first note gets its own eighth
                    // rest.
                    for (int p = 0; p < pos[0]; p++)
                        dibujarSilencio(canvas, desplazamiento / 2 + (xT + p / 3f * anchoTiempo), yDescanso, 2, estilo.colorNota, medio);
                }
            }

            /* cabezas y alturas de los tallos */
            float[] xcab = new float[n];
            float[] yMin = new float[n];
            float[] yMax = new float[n];
            for (int g = 0; g < n; g++) {
                List<Nota> ordenadas = new ArrayList<>((List<Nota>) tiempo.notas.get(pos[g]));
                // Heads are sorted from lowest to highest, so neighbouring staff positions are
                // next to each other in the loop.
                Collections.sort(ordenadas, (n1, n2) -> Integer.compare(posicionPieza(n1.pieza), posicionPieza(n2.pieza)));
                float x = xs[g];
                yMin[g] = Float.MAX_VALUE;
                yMax[g] = -Float.MAX_VALUE;
                int prevPos = -100;
                boolean desplazada = false, abierto = false;
                for (Nota nota : ordenadas) {
                    int posicion = posicionPieza(nota.pieza);
                    // A head one step above the previous one moves sideways (right for hands, left
                    // for kicks) unless the previous head was already moved, so a stack of steps
                    // alternates. For example, snare at 5 and tom at 6 moves the tom.
                    desplazada = posicion - prevPos == 1 && !desplazada;
                    float xn = x + (desplazada ? (plato ? desplazamiento : -desplazamiento) : 0);
                    float y = posicionY(yLinea1, medio, posicion);
                    // Ledger lines go at 10, 12 and so on up to the head, and the next loop adds
                    // them at -2, -4 and so on down to the head.
                    for (int linea = 10; linea <= posicion; linea += 2)
                        dibujarLinea(canvas, xn - 0.95f * medio, posicionY(yLinea1, medio, linea),
                                xn + 0.95f * medio, posicionY(yLinea1, medio, linea), estilo.colorLinea, 0.12f * medio);
                    for (int linea = -2; linea >= posicion; linea -= 2)
                        dibujarLinea(canvas, xn - 0.95f * medio, posicionY(yLinea1, medio, linea),
                                xn + 0.95f * medio, posicionY(yLinea1, medio, linea), estilo.colorLinea, 0.12f * medio);

                    // The piece index is clamped to the last color, so pieces beyond the array
                    // reuse that entry.
                    int color = estilo.coloresPropios ? colores[Math.min(nota.pieza, colores.length - 1)] : estilo.colorNota;
                    if (estado != null)
                        color = (color & 0x00FFFFFF) | (estado.alfa(nota) * (color >>> 24) / 255 << 24);
                    dibujarCabeza(canvas, xn, y, tipoCabeza(nota.pieza), color, medio);
                    if (estado != null && estado.fallo(nota)) {
                        paint.setStyle(Paint.Style.STROKE);
                        paint.setStrokeWidth(0.16f * medio);
                        paint.setColor(0xFFFF5252);
                        canvas.drawCircle(xn, y, 0.95f * medio, paint);
                    }
                    if (nota.pieza == PIEZA_HIHAT_ABIERTO) abierto = true;
                    yMin[g] = Math.min(yMin[g], y);
                    yMax[g] = Math.max(yMax[g], y);
                    prevPos = posicion;
                }
                /* círculo de charles abierto sobre el grupo */
                if (abierto) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(0.12f * medio);
                    paint.setColor(estilo.colorNota);
                    // The open hi-hat circle is drawn once per slot, 4.6*medio above the highest
                    // head, near the beam.
                    canvas.drawCircle(x, yMin[g] - 4.6f * medio, 0.32f * medio, paint);
                }
                /* punto de prolongación (tres cuartos del tiempo) */
                if (tiempo.subdivision == 4 && dur[g] == 3) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(estilo.colorNota);
                    canvas.drawCircle(x + 1f * medio, plato ? yMax[g] : yMin[g], 0.17f * medio, paint);
                }
                // The stem sits on the right side of the head for hands and on the left for kicks.
                xcab[g] = x + (plato ? desplazamiento / 2 - 0.08f * medio : -desplazamiento / 2 + 0.08f * medio);
            }

            /* plicas y barras */
            int[] figura = new int[n];
            for (int g = 0; g < n; g++)
                figura[g] = tiempo.subdivision == 4 ? (dur[g] == 1 ? 1 : (dur[g] == 4 && n == 1 ? 4 : 2)) : 2;
            float yNivel;
            // All stems of a beat end at a common beam level, 3.4*medio beyond the extreme head on
            // the beam side.
            if (plato) {
                float yMas = Float.MAX_VALUE;
                for (int g = 0; g < n; g++) yMas = Math.min(yMas, yMin[g]);
                yNivel = yMas - 3.4f * medio;
            } else {
                float yMenos = -Float.MAX_VALUE;
                for (int g = 0; g < n; g++) yMenos = Math.max(yMenos, yMax[g]);
                yNivel = yMenos + 3.4f * medio;
            }
            for (int g = 0; g < n; g++)
                dibujarLinea(canvas, xcab[g], plato ? yMax[g] : yMin[g], xcab[g], yNivel, estilo.colorNota, 0.13f * medio);
            float gruesa = 0.48f * medio;
            int dir = plato ? 1 : -1;
            // A single note gets one curved flag for an eighth and two for a sixteenth, and a
            // quarter keeps a bare stem. dir flips the curves for down stems.
            if (n == 1 && figura[0] != 4) {
                for (int b = 0; b < (figura[0] == 2 ? 1 : 2); b++) {
                    path.reset();
                    path.moveTo(xcab[0], yNivel + dir * b * 0.8f * medio);
                    path.rCubicTo(0.10f * medio, dir * 0.9f * medio, 1.3f * medio, 1.1f * dir * medio, 0.85f * medio, dir * 2.6f * medio);
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(0.2f * medio);
                    paint.setColor(estilo.colorNota);
                    canvas.drawPath(path, paint);
                }
            } else if (n > 1) {
                float y1 = plato ? yNivel : yNivel - gruesa;
                // The primary beam spans from the first stem to the last.
                dibujarRectangulo(canvas, xcab[0] - 0.06f * medio, y1, xcab[n - 1] + 0.06f * medio, y1 + gruesa, estilo.colorNota);
                float y2 = y1 + dir * 0.78f * medio;
                for (int g = 0; g < n; g++) {
                    if (figura[g] != 1) continue;
                    float xi, xd;
                    // A sixteenth next to another sixteenth on its right gets a secondary beam to
                    // it. One whose only sixteenth neighbour is on its left was covered by that
                    // neighbour. A lone sixteenth gets a 0.9*medio stub, pointing left if it is
                    // last and right otherwise.
                    if (g + 1 < n && figura[g + 1] == 1) { xi = xcab[g]; xd = xcab[g + 1]; }
                    else if (g > 0 && figura[g - 1] == 1) continue;
                    else if (g == n - 1) { xd = xcab[g]; xi = xd - 0.9f * medio; }
                    else { xi = xcab[g]; xd = xi + 0.9f * medio; }
                    dibujarRectangulo(canvas, xi - 0.06f * medio, y2, xd + 0.06f * medio, y2 + gruesa, estilo.colorNota);
                }
            }

            /* cifra "3" del tresillo */
            if (tiempo.subdivision == 3) {
                // The 3 is centred over the beamed stems, or over the beat for a single note.
                float cx = n > 1 ? (xcab[0] + xcab[n - 1]) / 2 : xT + anchoTiempo / 2;
                // The 3 goes above the beam for hands and below it for kicks.
                float yNum = plato ? yNivel - 0.9f * medio : yNivel + 1.5f * medio;
                dibujarTexto(canvas, "3", cx, yNum, (plato ? 1.5f : 1.3f) * medio,
                        estilo.fuenteCursiva, estilo.colorNota, Paint.Align.CENTER);
                /* silencios en las posiciones vacías del tresillo */
                for (int p = 0; p < 3; p++)
                    if (!tiempo.notas.containsKey(p) && p > pos[0])
                        dibujarSilencio(canvas, xT + p / 3f * anchoTiempo + desplazamiento / 2,
                                yDescanso, 2, estilo.colorNota, medio);
            }
        }
    }

    /**
     * duracion 4 draws a quarter rest. Any other value draws hooks: one for 2 (eighth) and two
     * otherwise (sixteenth).
     */
    void dibujarSilencio(Canvas canvas, float x, float y, int duracion, int color, float medio) {
        if (duracion == 4) { /* silencio de negra */
            dibujarLinea(canvas, x - 0.25f * medio, y - 1.5f * medio, x + 0.3f * medio, y - 0.75f * medio, color, 0.12f * medio);
            dibujarLinea(canvas, x + 0.3f * medio, y - 0.75f * medio, x - 0.2f * medio, y, color, 0.42f * medio);
            dibujarLinea(canvas, x - 0.2f * medio, y, x + 0.3f * medio, y + 0.7f * medio, color, 0.12f * medio);
            path.reset();
            path.moveTo(x + 0.3f * medio, y + 0.7f * medio);
            path.quadTo(x - 0.45f * medio, y + 0.35f * medio, x - 0.2f * medio, y + 1.0f * medio);
            path.quadTo(x - 0.05f * medio, y + 1.3f * medio, x + 0.12f * medio, y + 1.45f * medio);
            // The color comes from the dibujarLinea calls just above, which left it set on the
            // shared paint.
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.2f * medio);
            canvas.drawPath(path, paint);
            return;
        }
        /* silencio de corchea (un gancho) o de semicorchea (dos) */
        int ganchos = duracion == 2 ? 1 : 2;
        // The slanted stroke lengthens with the second hook so both hooks hang from it.
        float x0 = x + 0.35f * medio, y0 = y - 0.6f * medio;
        dibujarLinea(canvas, x0, y0, x0 - 0.55f * medio * ganchos, y0 + (1.2f + (ganchos - 1) * 0.9f) * medio,
                color, 0.16f * medio);
        for (int p = 0; p < ganchos; p++) {
            float xg = x0 - 0.38f * medio * p;
            float yg = y0 + 0.85f * medio * p;
            float cx = xg - 0.62f * medio;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawCircle(cx, yg + 0.05f * medio, 0.24f * medio, paint);
            path.reset();
            path.moveTo(cx, yg + 0.2f * medio);
            path.quadTo(xg - 0.2f * medio, yg + 0.3f * medio, xg, yg);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(0.16f * medio);
            canvas.drawPath(path, paint);
        }
    }

    /** cabeza de nota: 'n' normal, 'x' en cruz, 't' triángulo */
    void dibujarCabeza(Canvas canvas, float x, float y, char tipo, int color, float medio) {
        // 'x' draws two crossing strokes for cymbals, 't' a filled triangle, and any other char a
        // filled tilted oval.
        if (tipo == 'x') {
            float r = 0.48f * medio;
            dibujarLinea(canvas, x - r, y - r, x + r, y + r, color, 0.2f * medio);
            dibujarLinea(canvas, x - r, y + r, x + r, y - r, color, 0.2f * medio);
        } else if (tipo == 't') {
            float r = 0.55f * medio;
            path.reset();
            path.moveTo(x - r, y + r); path.lineTo(x, y - r); path.lineTo(x + r, y + r); path.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            canvas.drawPath(path, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(color);
            // save and restore limit the 22-degree rotation to the oval; without restore, every
            // later drawing on this canvas would stay rotated.
            canvas.save();
            canvas.rotate(-22, x, y);
            rect.set(x - 0.62f * medio, y - 0.44f * medio, x + 0.62f * medio, y + 0.44f * medio);
            canvas.drawOval(rect, paint);
            canvas.restore();
        }
    }

    /**
     * Uses fixed canvas sizes instead of the staff spacing: a 74-unit framed box with a caption
     * and a legend staff spaced 3.9 apart. It passes a fresh Estilo and null colores, so every
     * piece is drawn in the default ink.
     */
    void dibujarLeyenda(Canvas canvas, Context context, float x, float y, float anchoMax, String[] nombres) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(0.7f);
        paint.setColor(0xFFDDDDDD);
        float alto = 74;
        rect.set(x, y, x + anchoMax, y + alto);
        canvas.drawRoundRect(rect, 6, 6, paint);
        float px = x + 8;
        Typeface fuente = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        dibujarTexto(canvas, context.getString(R.string.partitura_como_se_lee), px, y + 13, 8.0f, fuente, 0xFF666666, Paint.Align.LEFT);
        Estilo e = new Estilo();
        float yPentagrama = y + 30;
        dibujarInstrumentos(canvas, px, yPentagrama, anchoMax - 16, 3.9f, nombres, e, null, 6.5f, 0xFF333333, yPentagrama + 33.54f, true);
    }

    /**
     * Round caps make joined strokes, such as the quarter rest zigzag, meet without gaps.
     */
    void dibujarLinea(Canvas canvas, float x1, float y1, float x2, float y2, int color, float anchoPincel) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(color);
        paint.setStrokeWidth(anchoPincel);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * Pages are 595x842 points. The first page holds a title, the date, the tempo and the legend,
     * and then the rows of measures.
     */
    public void pdf(Context context, String[] nombres, File salida) throws IOException {
        Estilo estilo = new Estilo();
        final float medio = 4.6f;
        final float inicioFila = 190, margenPagina = 34;

        /* agrupar compases en filas de cuatro (los repetidos se abrevian) */
        List entradas = agruparFilas(4);
        /* paginar */
        List paginas = new ArrayList();
        float y = inicioFila;
        int desde = 0;
        for (int i = 0; i < entradas.size(); i++) {
            y += 78.2f;
            if (y > 798) {
                paginas.add(new int[]{desde, i});
                desde = i;
                y = 50 + 78.2f;
            }
        }
        if (desde < entradas.size()) paginas.add(new int[]{desde, entradas.size()});
        // An empty lesson still gets one page with the header and legend.
        if (paginas.isEmpty()) paginas.add(new int[]{0, 0});

        PdfDocument pdf = new PdfDocument();
        try {
            for (int p = 0; p < paginas.size(); p++) {
                PdfDocument.Page pagina = pdf.startPage(new PdfDocument.PageInfo.Builder(595, 842, p + 1).create());
                Canvas canvas = pagina.getCanvas();
                float y2 = 50;
                // Only the first page has the header, and its rows start lower, at inicioFila.
                if (p == 0) {
                    dibujarTexto(canvas, context.getString(R.string.partitura_titulo), 297.5f, 66,
                            22, Typeface.create(Typeface.SERIF, Typeface.BOLD), 0xFF111111, Paint.Align.CENTER);
                    dibujarTexto(canvas, DateFormat.getDateInstance(DateFormat.LONG).format(new Date()),
                            297.5f, 84, 10, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 0xFF666666, Paint.Align.CENTER);
                    dibujarTexto(canvas, "♩ = " + bpm, 561f, 92, 10,
                            Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 0xFF111111, Paint.Align.RIGHT);
                    dibujarLeyenda(canvas, context, margenPagina, 102, 595 - 2 * margenPagina, nombres);
                    y2 = inicioFila;
                }
                // The 20.7 offset leaves room above the staff for the measure number. Only the
                // first row of the whole score gets the 4/4 time signature.
                for (int i = ((int[]) paginas.get(p))[0]; i < ((int[]) paginas.get(p))[1]; i++, y2 += 78.2f) {
                    dibujarFila(canvas, margenPagina, y2 + 20.699999f, 595 - 2 * margenPagina, medio,
                            (List) entradas.get(i), i == 0, estilo, null, null);
                }
                dibujarTexto(canvas, context.getString(R.string.partitura_pie) + " · partituras.example", 595 / 2f, 822,
                        7.5f, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 0xFF888888, Paint.Align.CENTER);
                dibujarTexto(canvas, (p + 1) + " / " + paginas.size(), 595 - margenPagina, 822,
                        7.5f, Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL), 0xFF888888, Paint.Align.RIGHT);
                pdf.finishPage(pagina);
            }
            File padre = salida.getParentFile();
            // The result of mkdirs is not checked; a failure shows up when the FileOutputStream is
            // opened.
            if (padre != null && !padre.exists()) padre.mkdirs();
            try (FileOutputStream fos = new FileOutputStream(salida)) {
                pdf.writeTo(fos);
            }
        } finally {
            // The document is closed even when writing fails, and the IOException still
            // propagates.
            pdf.close();
        }
    }

    /**
     * Returns a List of rows, each a List of EntradaCompas with at most porFila entries.
     */
    List agruparFilas(int porFila) {
        /* compases numerados; los idénticos consecutivos se marcan como repetición */
        List entradas = new ArrayList();
        String firmaAnterior = null;
        int repeticiones = 0;
        for (int i = 0; i < compases.size(); i++) {
            Compas compas = compases.get(i);
            // A run of empty measures becomes one entry that holds the run length and the number
            // of its first measure; the loop then jumps past the run.
            if (compas.estaVacio()) {
                /* tiras de compases vacíos: rango con el número del primero */
                int j = i;
                while (j < compases.size() && compases.get(j).estaVacio()) j++;
                entradas.add(new EntradaCompas(compas, 0, j - i, i + 1));
                firmaAnterior = null;
                // Resetting the signature means a measure after an empty run is always drawn in
                // full.
                repeticiones = 0;
                i = j - 1;
                continue;
            }
            String firma = compas.firma();
            if (firma.equals(firmaAnterior)) {
                // Measures A A A B give entries A, A with 2, A with 3, B, where each repeat value
                // is the occurrence number.
                entradas.add(new EntradaCompas(compas, repeticiones + 2, 0, i + 1));
                repeticiones++;
            } else {
                firmaAnterior = firma;
                repeticiones = 0;
                entradas.add(new EntradaCompas(compas, 0, 0, i + 1));
            }
        }
        List filas = new ArrayList();
        for (int i = 0; i < entradas.size(); i += porFila) {
            List fila = new ArrayList(entradas.subList(i, Math.min(entradas.size(), i + porFila)));
            EntradaCompas primeroFila = (EntradaCompas) fila.get(0);
            // Without this step a row could begin with a repeat sign pointing to a measure on the
            // previous row.
            if (primeroFila.repeticiones > 0) /* una repetición al inicio de fila se muestra entera */
                fila.set(0, new EntradaCompas(primeroFila.compas, 0, 0, primeroFila.numero));
            filas.add(fila);
        }
        return filas;
    }

    /* ---- auxiliares ---- */

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF rect = new RectF();

    /**
     * Names are indexed by piece. The regex removes a parenthesised part and the spaces before it,
     * so a name such as "Tom (high)" becomes "Tom".
     */
    public static String[] nombresPiezas(Context context) {
        int[] ids = {R.string.inst_kick_l, R.string.inst_snare, R.string.inst_tom_h, R.string.inst_tom_m,
                R.string.inst_tom_l, R.string.inst_hihat_o, R.string.inst_crash_l, R.string.inst_ride,
                R.string.inst_kick_r, R.string.inst_hihat_c, R.string.inst_splash, R.string.inst_cowbell,
                R.string.inst_crash_r};
        String[] nombres = new String[14];
        for (int i = 0; i < 13; i++) nombres[i] = context.getString(ids[i]).replaceAll("\\s*\\(.*\\)", "");
        // Piece 13 reuses the snare name, and piece 9 is then given its own grouped label.
        nombres[13] = nombres[1]; /* la pieza 13 es otra caja */
        nombres[9] = context.getString(R.string.cancion_grupo_charles);
        return nombres;
    }

    /**
     * Filled with the given color; the staff and clef are built from these rectangles and
     * dibujarLinea strokes.
     */
    void dibujarRectangulo(Canvas canvas, float l, float t, float r, float b, int color) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(l, t, r, b, paint);
    }

    /**
     * y is the text baseline, and the alignment decides whether x is the left edge, the centre or
     * the right edge.
     */
    void dibujarTexto(Canvas canvas, String texto, float x, float y, float tam, Typeface fuente, int color, Paint.Align alineacion) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        paint.setTextSize(tam);
        paint.setTypeface(fuente);
        paint.setTextAlign(alineacion);
        canvas.drawText(texto, x, y, paint);
    }
}
