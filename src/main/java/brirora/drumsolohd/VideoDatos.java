package brirora.drumsolohd;

import android.app.Activity;
import android.content.Context;

import brirora.clases.utilidades.ConstantesYBancos;

import com.solvivik.mid.MidiFile;
import com.solvivik.mid.MidiTrack;
import com.solvivik.mid.event.MidiEvent;
import com.solvivik.mid.event.NoteOn;
import com.solvivik.mid.event.meta.Tempo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Lo que pinta el video de una sesión: los golpes de cada pieza (su .mid en filesDir), el audio de su mezcla y el kit. */
public class VideoDatos {

    public InstantaneaBateria bateria;
    /** Por posición de pieza (ConstantesYBancos.damePosicion): segundos de cada golpe, en orden, y su fuerza 0..1. */
    public double[][] noteTimes = new double[14][];
    public float[][] noteVelocities = new float[14][];
    public String titulo;
    private short[] audio = new short[0];
    private int frecuencia = 44100;

    /** Si la sesión tiene algún golpe. */
    public static boolean tieneGolpes(Context ctx, String proyecto) {
        try {
            return !golpes(ctx, proyecto).isEmpty();
        } catch (IOException e) {
            return false;
        }
    }

    public static VideoDatos create(Activity ctx, String proyecto, File wav) throws IOException {
        VideoDatos datos = new VideoDatos();
        datos.titulo = proyecto;
        datos.bateria = InstantaneaBateria.toma(ctx);
        List<double[]> golpes = golpes(ctx, proyecto);
        for (int p = 0; p < datos.noteTimes.length; p++) {
            int n = 0;
            for (double[] g : golpes) if (g[0] == p) n++;
            datos.noteTimes[p] = new double[n];
            datos.noteVelocities[p] = new float[n];
            n = 0;
            for (double[] g : golpes) if (g[0] == p) {
                datos.noteTimes[p][n] = g[1];
                datos.noteVelocities[p][n++] = (float) g[2];
            }
        }
        datos.leeWav(wav);
        return datos;
    }

    /** {posición, segundos, fuerza} de cada nota de percusión (canal 9), en orden de tiempo. */
    private static List<double[]> golpes(Context ctx, String proyecto) throws IOException {
        MidiFile midi = new MidiFile(new File(ctx.getFilesDir(), proyecto + ".mid"));
        TreeSet<MidiEvent> eventos = new TreeSet<>();
        for (MidiTrack pista : midi.getTracks()) eventos.addAll(pista.getEvents());
        List<double[]> golpes = new ArrayList<>();
        double segundos = 0, segundosPorTick = 0.5 / midi.getResolution();
        long tick = 0;
        for (MidiEvent e : eventos) {
            segundos += (e.getTick() - tick) * segundosPorTick;
            tick = e.getTick();
            if (e instanceof Tempo) segundosPorTick = ((Tempo) e).getMpqn() / 1e6 / midi.getResolution();
            if (!(e instanceof NoteOn) || (e.getBytes()[0] & 0x0F) != 9 || ((NoteOn) e).getVelocity() == 0) continue;
            int posicion = ConstantesYBancos.damePosicion(((NoteOn) e).getNoteValue());
            // El bombo derecho es la mitad derecha del izquierdo en la pantalla.
            if (posicion == 8) posicion = 0;
            if (posicion >= 0) golpes.add(new double[]{posicion, segundos, ((NoteOn) e).getVelocity() / 127.0});
        }
        return golpes;
    }

    /** El wav PCM de 16 bits de la mezcla, a mono. */
    private void leeWav(File wav) throws IOException {
        try (RandomAccessFile f = new RandomAccessFile(wav, "r")) {
            int[] formato = VideoCodificador.buscaDatos(f);
            frecuencia = formato[0];
            int canales = formato[1];
            byte[] datos = new byte[formato[2]];
            f.readFully(datos);
            ByteBuffer b = ByteBuffer.wrap(datos).order(ByteOrder.LITTLE_ENDIAN);
            audio = new short[datos.length / 2 / canales];
            for (int i = 0; i < audio.length; i++) {
                int suma = 0;
                for (int k = 0; k < canales; k++) suma += b.getShort((i * canales + k) * 2);
                audio[i] = (short) (suma / canales);
            }
        }
    }

    public double duracionAudio() {
        return audio.length / (double) frecuencia;
    }

    public int frecuencia() {
        return frecuencia;
    }

    /** El último golpe de la pieza en o antes de t, o -1. */
    public int lastNoteIndexBefore(int pieza, double t) {
        if (pieza < 0 || pieza >= noteTimes.length || noteTimes[pieza] == null) return -1;
        double[] tiempos = noteTimes[pieza];
        int bajo = 0, alto = tiempos.length - 1, ultimo = -1;
        while (bajo <= alto) {
            int medio = (bajo + alto) >>> 1;
            if (tiempos[medio] <= t) {
                ultimo = medio;
                bajo = medio + 1;
            } else alto = medio - 1;
        }
        return ultimo;
    }

    /** Las muestras del audio alrededor de t (-1..1), ceros fuera de él. */
    public void muestras(double t, float[] out) {
        int desde = (int) (t * frecuencia) - out.length / 2;
        for (int i = 0; i < out.length; i++) {
            int k = desde + i;
            out[i] = k >= 0 && k < audio.length ? audio[k] / 32768f : 0f;
        }
    }
}
