/*
 * Turns a mono drum track into a drum lesson. ejecuta pads the audio to whole 10 ms frames, runs
 * the model once, picks peaks per instrument, estimates a tempo from their spacing, and writes
 * both the MIDI file and a small JSON summary into the given folder. The session is created once
 * in the constructor and released by close.
 */
package lib.brirora.libseparador;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * La lección de batería: el modelo ONNX de transcripción toma la batería mono ({@code "audio"}
 * [1, muestras] a 44,1 kHz) y da por tramas de 10 ms la fuerza de bombo, caja y charles
 * ({@code "golpes"} [1, tramas, 3]). Los picos son los golpes; van a leccion.mid (canal 10) y su
 * resumen a leccion.json.
 */
final class LeccionBateria implements AutoCloseable {
    /**
     * 441 samples is 10 ms at 44,100 Hz, which is one model frame.
     */
    private static final int TRAMA = 441;
    /**
     * The note for each model output column, in the column order bombo, caja, charles.
     */
    private static final int[] NOTAS = {36, 38, 42};
    private static final int RESOLUCION = 480;

    static final class ResultadoLeccion {
        final File midi, partitura;
        final int bpm, golpes;

        ResultadoLeccion(File midi, File partitura, int bpm, int golpes) {
            this.midi = midi; this.partitura = partitura; this.bpm = bpm; this.golpes = golpes;
        }
    }

    private final OrtEnvironment env = OrtEnvironment.getEnvironment();
    private final OrtSession sesion;

    LeccionBateria(File modelo, int hilos) throws OrtException {
        OrtSession.SessionOptions opciones = new OrtSession.SessionOptions();
        opciones.setIntraOpNumThreads(hilos);
        try {
            sesion = env.createSession(modelo.getAbsolutePath(), opciones);
        } finally {
            opciones.close();
        }
    }

    @Override
    public void close() throws OrtException {
        sesion.close();
    }

    ResultadoLeccion ejecuta(float[] mono, File dir) throws OrtException, IOException {
        // Rounds up to whole frames, with at least one: 1000 samples give 3 frames padded with 323
        // zeros, and an empty input gives one frame of silence.
        int tramas = Math.max(1, (mono.length + TRAMA - 1) / TRAMA);
        float[][] fuerza;
        try (OnnxTensor audio = OnnxTensor.createTensor(env,
                FloatBuffer.wrap(Arrays.copyOf(mono, tramas * TRAMA)), new long[]{1, tramas * TRAMA});
             OrtSession.Result r = sesion.run(Collections.singletonMap("audio", audio))) {
            fuerza = ((float[][][]) r.get("golpes").get().getValue())[0];
        }
        // Un golpe es un máximo local en ±50 ms que pasa de un cuarto de la fuerza más alta.
        float maximo = 0;
        // If no strength is above zero, maximo stays 0 and the threshold test rejects every value,
        // so the division below never runs with zero.
        for (float[] t : fuerza) for (float v : t) maximo = Math.max(maximo, v);
        List<int[]> golpes = new ArrayList<>();   // {trama, nota, velocidad}
        // Velocity scales against the strongest value: 0.5 with a maximum of 0.8 gives round(79.4)
        // = 79, and it is never below 1.
        for (int i = 0; i < fuerza.length; i++)
            for (int p = 0; p < NOTAS.length; p++)
                if (fuerza[i][p] > 0.25f * maximo && esPico(fuerza, i, p))
                    golpes.add(new int[]{i, NOTAS[p], Math.max(1, Math.round(127 * fuerza[i][p] / maximo))});
        int bpm = tempo(golpes);
        File midi = new File(dir, "leccion.mid"), info = new File(dir, "leccion.json");
        escribeMidi(midi, golpes, bpm);
        try (FileOutputStream out = new FileOutputStream(info)) {
            out.write(String.format(Locale.US, "{\"bpm\":%d,\"golpes\":%d}", bpm, golpes.size())
                    .getBytes(StandardCharsets.UTF_8));
        }
        return new ResultadoLeccion(midi, info, bpm, golpes.size());
    }

    private static boolean esPico(float[][] f, int i, int p) {
        // Looks 5 frames (50 ms) each way; on a tie the earliest frame wins, so a flat top counts
        // once.
        for (int j = Math.max(0, i - 5); j <= Math.min(f.length - 1, i + 5); j++)
            if (f[j][p] > f[i][p] || (f[j][p] == f[i][p] && j < i)) return false;
        return true;
    }

    /** Negras por minuto: la mediana de las distancias entre golpes, llevada a 70..139. */
    private static int tempo(List<int[]> golpes) {
        List<Integer> saltos = new ArrayList<>();
        // Hits come in frame order, and hits on the same frame add no gap.
        for (int k = 1, anterior = golpes.isEmpty() ? 0 : golpes.get(0)[0]; k < golpes.size(); k++) {
            if (golpes.get(k)[0] == anterior) continue;
            saltos.add(golpes.get(k)[0] - anterior);
            anterior = golpes.get(k)[0];
        }
        if (saltos.isEmpty()) return 120;
        Collections.sort(saltos);
        // 6000 frames per minute divided by the median gap: gaps 25, 50, 50 give 6000/50 = 120.
        // The loops then halve or double the value into [70, 140) before rounding, so a gap of 100
        // gives 60, doubled to 120.
        double bpm = 6000.0 / saltos.get(saltos.size() / 2);
        while (bpm < 70) bpm *= 2;
        while (bpm >= 140) bpm /= 2;
        return (int) Math.round(bpm);
    }

    /** SMF de formato 0: el tempo y, por golpe, nota de 1/8 de negra en el canal 10. */
    private static void escribeMidi(File midi, List<int[]> golpes, int bpm) throws IOException {
        List<long[]> eventos = new ArrayList<>();   // {tick, estado, nota, velocidad}
        for (int[] g : golpes) {
            // Seconds times beats per second times ticks: frame 50 at 120 bpm is 0.5 s, one beat,
            // 480 ticks.
            long tick = Math.round(g[0] * 0.01 * bpm / 60.0 * RESOLUCION);
            eventos.add(new long[]{tick, 0x99, g[1], g[2]});
            eventos.add(new long[]{tick + RESOLUCION / 8, 0x89, g[1], 0});
        }
        // At equal ticks the note-off (0x89) sorts before the note-on (0x99), so a note ending
        // where the next one starts does not cut the new one.
        eventos.sort((a, b) -> a[0] != b[0] ? Long.compare(a[0], b[0]) : Long.compare(a[1], b[1]));
        // Microseconds per quarter note, e.g. 500000 at 120 bpm.
        int mpqn = 60_000_000 / bpm;
        ByteArrayOutputStream pista = new ByteArrayOutputStream();
        pista.write(new byte[]{0, (byte) 0xFF, 0x51, 3, (byte) (mpqn >> 16), (byte) (mpqn >> 8), (byte) mpqn});
        long anterior = 0;
        for (long[] e : eventos) {
            // The delta time as a variable-length number with 7 bits per byte, high groups first
            // with bit 7 set: 480 becomes 0x83 0x60.
            for (int s = 28; s > 0; s -= 7) if (e[0] - anterior >> s != 0) pista.write((int) (e[0] - anterior >> s & 0x7F) | 0x80);
            pista.write((int) (e[0] - anterior & 0x7F));
            anterior = e[0];
            pista.write(new byte[]{(byte) e[1], (byte) e[2], (byte) e[3]});
        }
        pista.write(new byte[]{0, (byte) 0xFF, 0x2F, 0});
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(midi))) {
            out.writeBytes("MThd");
            out.writeInt(6);
            // Format 0 with one track; DataOutputStream writes the big-endian fields the file
            // header needs.
            out.writeShort(0);
            out.writeShort(1);
            out.writeShort(RESOLUCION);
            out.writeBytes("MTrk");
            out.writeInt(pista.size());
            pista.writeTo(out);
        }
    }
}
