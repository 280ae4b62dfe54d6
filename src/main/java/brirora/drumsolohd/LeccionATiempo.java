package brirora.drumsolohd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Convierte una {@link Leccion} en una línea de tiempo de notas esperadas,
 * ya ajustada al tempo, y juzga en milisegundos cada golpe contra ella.
 */
public class LeccionATiempo {

    /** Ventana de juicio base (ms). */
    public static final long VENTANA_MS = 120;

    /** Ventana base de las notas que caen en el tiempo de la última nota. */
    public static final long VENTANA_ULTIMA_MS = 200;

    /** Margen PERFECTO base (ms). */
    public static final long PERFECTO_MS = 45;

    /** Desvío mediano que pide ofrecer el ajuste de latencia. */
    public static final long DESVIO_PARA_AJUSTE_MS = 70;

    /** Estrella a este porcentaje o por encima. */
    public static final int PORCENTAJE_ESTRELLA = 80;

    /** Más lejos que esto de toda nota de su pieza, un golpe no registra desvío. */
    private static final long DESVIO_CONSIDERABLE_MS = 450;

    /**
     * Tiempo esperado de cada nota, en milisegundos ya ajustados al tempo
     * actual.
     */
    private final long[] noteTimes;

    /** Pieza que toca cada nota. Paralela a {@link #noteTimes}. */
    private final int[] notePieces;

    /** Tiempos de las notas que toca la app (piezas no activas); no se juzgan. */
    private final long[] appNoteTimes;

    /** Pieza de cada nota de {@link #appNoteTimes}. */
    private final int[] appNotePieces;

    /** Ventana concedida a cada nota (ms). */
    private final long[] windows;

    /** Margen de PERFECTO de cada nota (ms). */
    private final long[] perfectWindows;

    /** Posición mínima desde la que buscar la nota de cada golpe. */
    private int nextUnjudged;

    /**
     * hits equals perfectHits plus approximateHits. strayHits counts FALLO taps. expiredMisses
     * counts the notes caducados marks.
     */
    private int hits;
    private int earlyHits;
    private int lateHits;
    private int strayHits;
    private int expiredMisses;
    private int approximateHits;
    private int perfectHits;
    private final List<Long> deviations = new ArrayList<Long>();
    private int lastHitIndex = -1;
    /**
     * Holds a piece number, not a note index; caducados stores notePieces into it.
     */
    private int lastExpiredIndex = -1;
    private final boolean[] judged;

    /**
     * Mayor ventana concedida (al menos VENTANA_ULTIMA_MS): una nota más allá
     * de esta distancia del golpe no puede encontrarlo.
     */
    private final long lastWindowEnd;

    /** Resultado de juzgar un único golpe. */
    public enum Golpe {
        /** Dentro del margen PERFECTO de la nota. */
        PERFECTO,
        /** Dentro de la ventana, golpeado antes de tiempo. */
        PRONTO,
        /** Dentro de la ventana, golpeado tarde. */
        TARDE,
        /** Ninguna nota de la pieza a su alcance. */
        FALLO
    }

    public LeccionATiempo(Leccion leccion, float tempoFactor) {
        this(leccion, tempoFactor, null, false);
    }

    /**
     * Construye la línea de tiempo ya ajustada al tempo pedido.
     * {@code activas != null} habilita el modo parcial: las notas de piezas
     * activas entran al juzgado y las demás las toca la app.
     *
     * <p>Con {@code ajustaALatencia} y un tempo menor que 1, las ventanas de
     * juicio y de PERFECTO se amplían por 1/tempoFactor.</p>
     */
    public LeccionATiempo(Leccion leccion, float tempoFactor, Set<Integer> activas, boolean ajustaALatencia) {
        // Notes keep lesson step order, and times are divided by tempoFactor. E.g. a step at 1000
        // ms with tempoFactor 0.5 lands at 2000 ms. The early break in golpea, caducados and
        // inicioMs all assume ascending times, so steps must come in time order.
        List<long[]> deMia = new ArrayList<long[]>();
        List<long[]> deLaApp = new ArrayList<long[]>();
        for (int paso = 0; paso < leccion.numeroPasos(); paso++) {
            Leccion.Paso p = leccion.paso(paso);
            for (int pieza : p.piezas) {
                long ms = (long) (p.ms / tempoFactor);
                if (activas == null || activas.contains(pieza)) deMia.add(new long[]{ms, pieza});
                else deLaApp.add(new long[]{ms, pieza});
            }
        }
        noteTimes = new long[deMia.size()];
        notePieces = new int[deMia.size()];
        judged = new boolean[deMia.size()];
        for (int i = 0; i < noteTimes.length; i++) {
            noteTimes[i] = deMia.get(i)[0];
            notePieces[i] = (int) deMia.get(i)[1];
        }
        appNoteTimes = new long[deLaApp.size()];
        appNotePieces = new int[deLaApp.size()];
        for (int i = 0; i < appNoteTimes.length; i++) {
            appNoteTimes[i] = deLaApp.get(i)[0];
            appNotePieces[i] = (int) deLaApp.get(i)[1];
        }
        float escala = 1f;
        // Only slower tempos widen the windows; e.g. tempoFactor 0.5 gives escala 2. Faster tempos
        // keep the base windows.
        if (ajustaALatencia && tempoFactor > 0f && tempoFactor < 1f) {
            escala = 1f / tempoFactor;
        }
        // Cada ventana parte de su base, puede crecer con la escala, pero no
        // más allá de la mitad del hueco a la vecina de la misma pieza.
        int n = noteTimes.length;
        windows = new long[n];
        perfectWindows = new long[n];
        long finDeTrack = VENTANA_ULTIMA_MS;
        for (int i = 0; i < n; i++) {
            // Las notas en el tiempo de la última nota admiten VENTANA_ULTIMA_MS.
            long base = n > 0 && noteTimes[i] == noteTimes[n - 1] ? VENTANA_ULTIMA_MS : VENTANA_MS;
            long escalada = (long) (base * escala);
            long gap = Long.MAX_VALUE;
            // Same-piece notes at the same time are skipped. A piece with no other note keeps gap
            // at Long.MAX_VALUE and gets the scaled window.
            for (int j = i - 1; j >= 0; j--) {
                if (notePieces[j] == notePieces[i] && noteTimes[j] < noteTimes[i]) {
                    gap = noteTimes[i] - noteTimes[j];
                    break;
                }
            }
            for (int j = i + 1; j < n; j++) {
                if (notePieces[j] == notePieces[i] && noteTimes[j] > noteTimes[i]) {
                    gap = Math.min(gap, noteTimes[j] - noteTimes[i]);
                    break;
                }
            }
            // Never below base, and above it only up to half the gap to the nearest same-piece
            // neighbour. E.g. base 120, escala 2, gap 300 gives min(240, 150) = 150. With gap 100
            // it stays 120, so neighbouring windows may overlap.
            long ventana = Math.max(base, Math.min(escalada, gap / 2));
            windows[i] = ventana;
            // PERFECTO: al menos PERFECTO_MS, a lo sumo el escalado o 3/8 de la ventana.
            perfectWindows[i] = Math.max(PERFECTO_MS,
                    Math.min((long) (PERFECTO_MS * escala),
                            ventana * 3 / 8));
            // Keeps the widest window so golpea can stop scanning once a note lies beyond any
            // window.
            finDeTrack = Math.max(finDeTrack, ventana);
        }
        this.lastWindowEnd = finDeTrack;
    }

    /**
     * Clasifica un golpe de la pieza {@code piece} al tiempo {@code tapMs}.
     *
     * @return {@link Golpe#PERFECTO}, {@link Golpe#PRONTO}, {@link Golpe#TARDE}
     * o {@link Golpe#FALLO}.
     */
    public Golpe golpea(int piece, long tapMs) {
        // Every tap is measured before judging, including taps that end up FALLO.
        registerDeviation(piece, tapMs);
        // Buscar el candidato no juzgado, de esa pieza, más cercano en el tiempo.
        int best = -1;
        long bestDiff = Long.MAX_VALUE;
        // Starts at nextUnjudged, because notes before it were already expired or skipped.
        for (int i = nextUnjudged; i < noteTimes.length; i++) {
            // Una nota después del último margen posible no puede ganar y
            // tampoco puede ganar ninguna de las que siguen.
            if (noteTimes[i] - tapMs > lastWindowEnd) break;
            if (judged[i] || notePieces[i] != piece) continue;
            long diff = Math.abs(tapMs - noteTimes[i]);
            // The strict comparison keeps the earlier note on a tie.
            if (diff <= windows[i] && diff < bestDiff) {
                best = i;
                bestDiff = diff;
            }
        }
        // A stray tap judges no note and counts against both puntos and porcentaje.
        if (best < 0) {
            strayHits++;
            return Golpe.FALLO;
        }
        judged[best] = true;
        lastHitIndex = best;
        hits++;
        long signedDiff = tapMs - noteTimes[best];
        // The bound is inclusive: a tap exactly at perfectWindows counts as PERFECTO.
        if (Math.abs(signedDiff) <= perfectWindows[best]) {
            perfectHits++;
            return Golpe.PERFECTO;
        }
        approximateHits++;
        if (signedDiff < 0) {
            earlyHits++;
            return Golpe.PRONTO;
        }
        lateHits++;
        return Golpe.TARDE;
    }

    /**
     * Anota el desvío del golpe respecto a la nota más cercana de su pieza,
     * si no está más lejos que {@link #DESVIO_CONSIDERABLE_MS}.
     */
    private void registerDeviation(int piece, long tapMs) {
        long nearest = Long.MAX_VALUE;
        for (int i = 0; i < noteTimes.length; i++) {
            if (notePieces[i] != piece) continue;
            long d = tapMs - noteTimes[i];
            // Signed as tap minus note, so a negative value means early. Notes already judged
            // count too. If the piece has no notes, nearest stays Long.MAX_VALUE and the tap is
            // dropped below.
            if (Math.abs(d) < Math.abs(nearest)) nearest = d;
            // Stops once notes lie more than DESVIO_CONSIDERABLE_MS past the tap, since later
            // notes are farther still.
            if (noteTimes[i] > tapMs + DESVIO_CONSIDERABLE_MS) break;
        }
        if (Math.abs(nearest) > DESVIO_CONSIDERABLE_MS) return;
        deviations.add(nearest);
    }

    /** Margen de juicio de la nota número {@code index}. */
    private long windowInternal(int index) {
        return windows[index];
    }

    /** Número de aciertos dentro del margen PERFECTO. */
    public int perfectos() {
        return perfectHits;
    }

    /** Aciertos pronto, fuera del margen PERFECTO. */
    public int pronto() {
        return earlyHits;
    }

    /** Aciertos tarde, fuera del margen PERFECTO. */
    public int tarde() {
        return lateHits;
    }

    /** Pieza de la última nota caducada, o -1 si ninguna. */
    public int ultimaCaducada() {
        return lastExpiredIndex;
    }

    /** Índice de la última nota acertada, o -1 si ninguna. */
    public int ultimoAcertado() {
        return lastHitIndex;
    }

    /** Tiempo de la primera nota, propia o de la app; 0 si no hay ninguna. */
    public long inicioMs() {
        long primera = noteTimes.length == 0 ? Long.MAX_VALUE : noteTimes[0];
        long min = Math.min(primera, appNoteTimes.length == 0 ? Long.MAX_VALUE : appNoteTimes[0]);
        return min == Long.MAX_VALUE ? 0 : min;
    }

    /** Tiempo de la última nota, propia o de la app. */
    public long finMs() {
        long actual = noteTimes.length == 0 ? 0 : noteTimes[noteTimes.length - 1];
        if (appNoteTimes.length != 0) actual = Math.max(actual, appNoteTimes[appNoteTimes.length - 1]);
        return actual;
    }

    /** Cuántas notas tiene el segmento. */
    public int esperados() {
        return noteTimes.length;
    }

    /** Cuántas notas toca la app (partido parcial); 0 si el arreglo es completo. */
    public int deLaApp() {
        return appNoteTimes.length;
    }

    /** Tiempo de la nota esperada número {@code index}, ya ajustado. */
    public long msDe(int index) {
        return noteTimes[index];
    }

    /** Pieza de la nota esperada número {@code index}. */
    public int piezaDe(int index) {
        return notePieces[index];
    }

    /** Margen PERFECTO de la nota número {@code index}. */
    public long perfectoDe(int index) {
        return perfectWindows[index];
    }

    /** Tiempo de la nota de la app número {@code index}, ya ajustado. */
    public long msDeApp(int index) {
        return appNoteTimes[index];
    }

    /** Pieza de la nota de la app número {@code index}. */
    public int piezaDeApp(int index) {
        return appNotePieces[index];
    }

    /** Margen de juicio que concede la nota número {@code index}. */
    public long ventanaDe(int index) {
        return windows[index];
    }

    /** Cuántos golpes han quedado registrados para estimar desvíos. */
    public int golpesConDesvio() {
        return deviations.size();
    }

    /** Último desvío registrado (golpe menos nota), o 0 si no hay ninguno. */
    public long ultimoDesvio() {
        return deviations.isEmpty() ? 0 : deviations.get(deviations.size() - 1);
    }

    /** Desvío mediano de los golpes registrados; 0 si hay menos de ocho. */
    public long desvioMediano() {
        if (deviations.size() < 8) return 0;
        List<Long> copia = new ArrayList<Long>(deviations);
        Collections.sort(copia);
        // With an even count this takes the upper middle, e.g. index 4 of 8.
        return copia.get(copia.size() / 2);
    }

    /** True si la diferencia es lo bastante grande para ofrecer el ajuste. */
    public boolean pideAjuste() {
        return Math.abs(desvioMediano()) >= DESVIO_PARA_AJUSTE_MS;
    }

    /** Da por juzgadas, sin contarlas, las notas anteriores a {@code repartidoMs}. */
    public void saltaHasta(long repartidoMs) {
        // Skipped notes become judged without counting as misses, so they lower no score.
        while (nextUnjudged < noteTimes.length && noteTimes[nextUnjudged] < repartidoMs) {
            judged[nextUnjudged] = true;
            nextUnjudged++;
        }
    }

    /** Marca como falladas las notas cuya ventana ya pasó y devuelve cuántas. */
    public int caducados(long ahoraMs) {
        int caidas = 0;
        while (nextUnjudged < noteTimes.length
                && noteTimes[nextUnjudged] + windowInternal(nextUnjudged) < ahoraMs) {
            if (!judged[nextUnjudged]) {
                judged[nextUnjudged] = true;
                expiredMisses++;
                caidas++;
                lastExpiredIndex = notePieces[nextUnjudged];
            }
            nextUnjudged++;
        }
        return caidas;
    }

    /**
     * Puntos de 0 a 100000: un perfecto cuenta entero, un pronto o tarde
     * media nota, y cada sobrante resta media.
     */
    public int puntos() {
        if (noteTimes.length == 0) return 0;
        // E.g. 10 notes with 6 perfect, 2 early or late and 2 stray: 6 + 1 - 1 = 6, giving 60000.
        // Expired notes add nothing. The result is clamped to 0..100000.
        float recuperado = perfectHits + approximateHits * 0.5f - strayHits * 0.5f;
        return Math.max(0, Math.min(Leccion.PUNTOS_MAXIMOS,
                Math.round(recuperado * Leccion.PUNTOS_MAXIMOS / noteTimes.length)));
    }

    /** Porcentaje de aciertos sobre notas esperadas más golpes sobrantes. */
    public int porcentaje() {
        int intentados = noteTimes.length + strayHits;
        // E.g. 8 hits on 10 notes with 2 stray taps: 800 / 12 rounds to 67.
        return intentados == 0 ? 0 : Math.round(hits * 100f / intentados);
    }

    /** Resumen corto de las últimas {@code ultimas} notas y de los contadores. */
    public String resumenFinal(int ultimas) {
        StringBuilder resumen = new StringBuilder();
        // If ultimas exceeds the note count, the summary starts from note 0.
        for (int i = Math.max(0, noteTimes.length - ultimas); i < noteTimes.length; i++) {
            resumen.append(" [").append(i).append(": pieza ").append(notePieces[i]).append(" a ").append(noteTimes[i])
                    .append(" ms, ").append(judged[i] ? "juzgado" : "sin juzgar").append("]");
        }
        return resumen.toString() + " acertados=" + hits + " fallados=" + expiredMisses + " sobrantes=" + strayHits;
    }

}
