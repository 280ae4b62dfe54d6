/*
 * Loads a drum MIDI file, either a song file or an app asset, and turns its note-on hits into
 * millisecond times using the file's tempo map. It then groups hits that fall within 50 ms of a
 * step's start into that step, and drives a practice session in which `golpea` advances one step
 * once every piece of the current step has been struck. Static helpers store each file's record,
 * stars and passed flag per mode in the "Preferencias" shared preferences, keyed by mode and file
 * name. The static crash preference is read by the constructor, so `ponCrashPreferido` must be
 * called before a lesson is built for it to have any effect.
 */
package brirora.drumsolohd;

import android.content.Context;

import brirora.clases.utilidades.ConstantesYBancos;

import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class Leccion {

    // Número de modos de cada lección; cada uno guarda su record y sus estrellas por separado.
    public static final int MODOS = 4;
    public static final int ESTRELLAS_MAXIMAS = 5;
    public static final int PUNTOS_MAXIMOS = 100000;

    // Estrellas de un modo superado que no tiene estrellas guardadas (salvo el modo 0).
    public static final int ESTRELLAS_SUPERADO = 3;

    /**
     * -1 means no preference, and the constructor then leaves crash pieces untouched; the value is
     * shared by every instance.
     */
    private static int crashPreferido = -1;

    /**
     * The check is case-insensitive, so any file name containing "solo" is treated as not being a
     * lesson.
     */
    public static boolean esLeccion(String fichero) {
        return !fichero.toLowerCase().contains("solo");
    }

    // Estrellas según el record del modo aprender. Nunca da cero.
    public static int estrellasAprender(int record) {
        // The record is in points out of `PUNTOS_MAXIMOS`, so dividing by 1000 gives a percentage:
        // 85000 gives 85 and 3 stars, while 40000 gives 40, which scores 0 and is raised to 1.
        return Math.max(1, estrellasDe(record / 1000));
    }

    /**
     * Thresholds are checked from the top down, so 95 gives 4 stars, and anything at or above 100
     * gives the maximum.
     */
    public static int estrellasDe(int porcentaje) {
        if (porcentaje >= 100) return ESTRELLAS_MAXIMAS;
        if (porcentaje >= 90) return 4;
        if (porcentaje >= 80) return 3;
        if (porcentaje >= 70) return 2;
        if (porcentaje >= 60) return 1;
        return 0;
    }

    // Modo que se muestra en el listado y sus estrellas: el modo más alto superado o, si no
    // hay ninguno, {-1, 0}.
    public static int[] estrellasListado(Context c, String fichero) {
        // Scanning from the highest mode down makes the first passed mode the one shown; with
        // modes 0 and 2 passed, the result is {2, stars of mode 2}.
        for (int m = MODOS - 1; m >= 0; m--) {
            if (superado(c, fichero, m)) return new int[]{m, estrellasModo(c, fichero, m)};
        }
        return new int[]{-1, 0};
    }

    public static int estrellasModo(Context c, String fichero, int modo) {
        int e = c.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getInt("leccion_estrellas_" + modo + "_" + fichero, 0);
        // A stored 0 counts as missing, so a passed mode never reports zero stars.
        if (e == 0 && superado(c, fichero, modo)) {
            // Superado sin estrellas guardadas: en el modo 0 salen del record guardado.
            return modo == 0 ? estrellasAprender(record(c, fichero, modo))
                    : ESTRELLAS_SUPERADO;
        }
        return e;
    }

    public static int estrellasTotales(Context c, String fichero) {
        int total = 0;
        for (int m = 0; m < MODOS; m++) total += estrellasModo(c, fichero, m);
        return total;
    }

    public static int modosSuperados(Context c, String fichero) {
        int total = 0;
        for (int m = 0; m < MODOS; m++) if (superado(c, fichero, m)) total++;
        return total;
    }

    public static void ponCrashPreferido(int pieza) {
        crashPreferido = pieza;
    }

    public static void ponEstrellasModo(Context c, String fichero, int modo, int estrellas) {
        // Stars only ever go up, and the comparison uses the effective value including the
        // fallback, so storing 2 on a passed mode with nothing saved is skipped because it already
        // reads as 3.
        if (estrellas <= estrellasModo(c, fichero, modo)) return;
        c.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                .putInt("leccion_estrellas_" + modo + "_" + fichero, estrellas)
                .apply();
    }

    public static boolean ponRecord(Context c, String fichero, int modo, int record) {
        // Returns true only for a strictly higher score; since the default is 0, a record of 0 is
        // never stored.
        if (record <= record(c, fichero, modo)) return false;
        c.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                .putInt("leccion_record_" + modo + "_" + fichero, record)
                .apply();
        return true;
    }

    public static void ponSuperado(Context c, String fichero, int modo) {
        c.getSharedPreferences("Preferencias", Context.MODE_PRIVATE).edit()
                .putBoolean("leccion_superado_" + modo + "_" + fichero, true)
                .apply();
    }

    public static int record(Context c, String fichero, int modo) {
        return c.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getInt("leccion_record_" + modo + "_" + fichero, 0);
    }

    public static boolean superado(Context c, String fichero, int modo) {
        return c.getSharedPreferences("Preferencias", Context.MODE_PRIVATE)
                .getBoolean("leccion_superado_" + modo + "_" + fichero, false);
    }

    /**
     * Outcomes returned by `golpea` for a single hit.
     */
    public enum Resultado { NO_ES_ESTA, FALTA_ALGUNA, REPETIDA, PASO_COMPLETO, LECCION_TERMINADA,
        YA_ESTABA_TERMINADA }

    /**
     * `piezas` and `velocidades` are parallel lists, so index i of each describes the same hit;
     * `ms` is the step's start time and `compas` is its 1-based bar.
     */
    public static class Paso {
        public final List<Integer> piezas = new ArrayList<>();
        public final List<Integer> velocidades = new ArrayList<>(); // velocidad de cada pieza
        public long ms;
        public int compas;
    }

    private final String nombreFichero;
    private final List<Paso> pasos = new ArrayList<>();
    private int indicePaso = 0;
    private final List<Integer> piezasUsadas = new ArrayList<>();

    /**
     * Each row is {ms, piece, velocity, tick}, sorted by ms.
     */
    private final List<long[]> golpesConTick = new ArrayList<>();
    /**
     * `ticks`, `tempos` and `msAcumulados` are parallel arrays sorted by tick; `msAcumulados`
     * holds the elapsed time in microseconds at each tempo change.
     */
    private long[] ticks = new long[0];
    private long[] tempos = new long[0];
    private double[] msAcumulados = new double[0];
    private int resolucion = 480;
    private long negraMs = 500;

    /**
     * Pieces of the current step already struck correctly; cleared when the step completes.
     */
    private final List<Integer> golpesPendientes = new ArrayList<>();

    private int fallos = 0;

    // Si el MIDI usa solo una de las dos piezas de crash, se ha cambiado por la preferida.
    private boolean crashVisible = false;

    public Leccion(Context context, String ruta) throws IOException {
        nombreFichero = ruta.substring(ruta.lastIndexOf('/') + 1);

        // The stream is closed in `finally`, so it is released even if parsing throws.
        InputStream is = abrirFlujo(context, ruta);
        MidiFile midi;
        try {
            midi = new MidiFile(is);
        } finally {
            is.close();
        }
        int resolucion = midi.getResolution();
        List<long[]> golpes = new ArrayList<>();
        List<long[]> tempos = new ArrayList<>();
        // Defaults to 500000 microseconds per quarter note when the file has no tempo event;
        // otherwise the earliest tempo event replaces it.
        long msNegra = 500000;
        for (MidiTrack track : midi.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (event instanceof Tempo) {
                    tempos.add(new long[]{event.getTick(), ((Tempo) event).getMpqn()});
                }
            }
        }
        // Tempo events may come from any track, so they are sorted by tick before the cumulative
        // times are built.
        tempos.sort((x, y) -> Long.compare(x[0], y[0]));
        if (!tempos.isEmpty()) msNegra = tempos.get(0)[1];
        this.ticks = new long[tempos.size()];
        this.tempos = new long[tempos.size()];
        this.msAcumulados = new double[tempos.size()];
        for (int i = 0; i < tempos.size(); i++) {
            this.ticks[i] = tempos.get(i)[0];
            this.tempos[i] = tempos.get(i)[1];
            // Time before the first change uses the 500000 default, and each later entry adds the
            // span at the previous tempo: with resolution 480, a change of 600000 at tick 0 and
            // another at tick 960 give 960*600000/480 = 1200000 µs for the second entry.
            msAcumulados[i] = i == 0 ? this.ticks[0] * 500000.0 / resolucion :
                    msAcumulados[i - 1] + (double) (this.ticks[i] - this.ticks[i - 1]) *
                            this.tempos[i - 1] / resolucion;
        }
        this.resolucion = resolucion;

        for (MidiTrack track : midi.getTracks()) {
            for (MidiEvent event : track.getEvents()) {
                if (!(event instanceof Tempo) && event instanceof NoteOn) {
                    NoteOn golpe = (NoteOn) event;
                    // A note-on with velocity 0 acts as a note-off, so it is not a hit.
                    if (golpe.getVelocity() == 0) continue;
                    int pieza = ConstantesYBancos.damePosicion(golpe.getNoteValue());
                    // Pieces 8 and 13 are folded into 0 and 1, and negative positions are notes
                    // with no piece, which are dropped.
                    if (pieza == 8) pieza = 0;
                    if (pieza == 13) pieza = 1;
                    if (pieza < 0) continue;
                    golpes.add(new long[]{msDeTick(golpe.getTick()), pieza, golpe.getVelocity(),
                            golpe.getTick()});
                }
            }
        }
        // Si el MIDI usa solo una de las dos piezas de crash (6 o 12), se cambia por el
        // crash preferido.
        if (crashPreferido >= 0) {
            boolean usaCrash6 = false, usaCrash12 = false;
            for (long[] g : golpes) {
                if (g[1] == 6) usaCrash6 = true;
                if (g[1] == 12) usaCrash12 = true;
            }
            // Remapping happens only when exactly one of pieces 6 and 12 appears; if both or
            // neither appear, hits stay as they are and the crash is not shown.
            if (usaCrash6 != usaCrash12) {
                for (long[] g : golpes) {
                    if (g[1] == 6 || g[1] == 12) g[1] = crashPreferido;
                }
            }
            crashVisible = usaCrash6 != usaCrash12;
        }
        // `List.sort` is stable, so hits with equal ms keep their track order.
        golpes.sort((x, y) -> Long.compare(x[0], y[0]));
        golpesConTick.addAll(golpes);
        // Converts microseconds to milliseconds with a floor of 1, so 500000 becomes 500.
        this.negraMs = Math.max(1, msNegra / 1000);
        // Los golpes a 50 ms o menos del inicio del último paso se juntan en ese paso.
        for (long[] golpe : golpes) {
            Paso paso = pasos.isEmpty() ? null : pasos.get(pasos.size() - 1);
            // The gap is measured from the step's start, not from the previous hit, so hits at 0,
            // 40 and 60 ms form two steps: {0, 40} and {60}.
            if (paso == null || golpe[0] - paso.ms > 50) {
                paso = new Paso();
                paso.ms = golpe[0];
                // Bars are counted as four quarter notes each; with resolution 480, tick 2000
                // gives 2000/1920 = 1, which is bar 2.
                paso.compas = (int) (golpe[3] / (resolucion * 4L)) + 1;
                pasos.add(paso);
                paso.piezas.add((int) golpe[1]);
                paso.velocidades.add((int) golpe[2]);
            } else if (!paso.piezas.contains((int) golpe[1])) {
                paso.piezas.add((int) golpe[1]);
                paso.velocidades.add((int) golpe[2]);
            }
            if (!piezasUsadas.contains((int) golpe[1])) piezasUsadas.add((int) golpe[1]);
        }
    }

    // Las canciones se leen de su fichero MIDI; las lecciones, de los assets.
    static InputStream abrirFlujo(Context context, String fichero) throws IOException {
        // The choice is made on the bare file name; assets are then opened with the full path as
        // given.
        String nombre = fichero.substring(fichero.lastIndexOf('/') + 1);
        if (Canciones.esCancion(nombre)) {
            return new FileInputStream(
                    Canciones.midi(context, Canciones.idDe(nombre)));
        }
        return context.getAssets().open(fichero);
    }

    /**
     * Returns -1 unless the constructor actually remapped a crash piece.
     */
    public int crashParaVer() {
        return crashVisible ? crashPreferido : -1;
    }

    public long duracionMs() {
        // This is the start of the last step, not the end of its sound.
        return pasos.isEmpty() ? 0 : pasos.get(pasos.size() - 1).ms;
    }

    public String fichero() {
        return nombreFichero;
    }

    /**
     * A wrong piece counts as a miss, while repeating a correct piece does not; order within a
     * step is free. For step {0,3}: hitting 3 gives FALTA_ALGUNA, 3 again gives REPETIDA, and then
     * 0 completes the step.
     */
    public Resultado golpea(int pieza) {
        if (haTerminado()) return Resultado.YA_ESTABA_TERMINADA;
        Paso paso = pasos.get(indicePaso);
        if (!paso.piezas.contains(pieza)) {
            fallos++;
            return Resultado.NO_ES_ESTA;
        }
        if (golpesPendientes.contains(pieza)) return Resultado.REPETIDA;
        golpesPendientes.add(pieza);
        if (golpesPendientes.size() < paso.piezas.size()) return Resultado.FALTA_ALGUNA;
        golpesPendientes.clear();
        indicePaso++;
        return haTerminado() ? Resultado.LECCION_TERMINADA : Resultado.PASO_COMPLETO;
    }


    /**
     * Returns the internal list itself, so changes made by callers affect the lesson.
     */
    public List<long[]> golpesConTick() {
        return golpesConTick;
    }


    public boolean haTerminado() {
        return indicePaso >= pasos.size();
    }

    public int indicePasoActual() {
        return indicePaso;
    }

    public long msDeTick(long tick) {
        int i;  // último cambio de tempo que no es posterior al tick
        // This is a linear scan back to the last tempo change at or before the tick.
        for (i = ticks.length - 1; i >= 0 && ticks[i] > tick; i--) ;
        // Before any tempo change, the default tempo applies: with resolution 480, tick 960 gives
        // 960*500000/480/1000 = 1000 ms.
        if (i < 0) return Math.round(tick * 500000.0 / resolucion / 1000);
        return Math.round((msAcumulados[i] + (double) (tick - ticks[i]) * tempos[i] /
                resolucion) / 1000.0);
    }

    public long msDeTiempo(int tiempo) {
        // `tiempo` counts quarter notes, each of which spans `resolucion` ticks; the longs keep
        // the product from overflowing int.
        return msDeTick((long) tiempo * (long) resolucion);
    }


    public long msNegra() {
        return negraMs;
    }

    public int numeroPasos() {
        return pasos.size();
    }

    public Paso paso(int indice) {
        return pasos.get(indice);
    }

    public Paso pasoActual() {
        return haTerminado() ? null : pasos.get(indicePaso);
    }

    public List<Integer> piezasQueSeUsan() {
        return piezasUsadas;
    }

    public int puntosAprender() {
        // Score is steps*100000/(steps+misses): 40 steps with 10 misses give 80000, which
        // `estrellasAprender` turns into 3 stars; with no misses the score is the maximum.
        int validos = pasos.size();
        return validos == 0 ? 0 : Math.round(validos * (float) PUNTOS_MAXIMOS /
                (validos + fallos));
    }

    public void reinicia() {
        // Only progress is reset; the loaded steps and tempo map stay as they are.
        indicePaso = 0;
        fallos = 0;
        golpesPendientes.clear();
    }

    public int resolucion() {
        return resolucion;
    }
}
