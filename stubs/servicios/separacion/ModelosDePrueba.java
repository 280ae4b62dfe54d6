// Stand-in for the trained models the separation service hosts (not to be had): two small ONNX
// graphs, written here as protobuf bytes, with the input and output names and shapes the library
// reads. Separation ("mezcla" [1,2,L], "espectro" [1,4,2048,F] -> "temporal" [1,4,2,L],
// "frecuencial" [1,4,4,2048,F]): each of the 4 stems is a quarter of the mix in the spectral branch
// and the rest of half the mix in the time branch (more near the segment's edges, where the
// separator's iSTFT puts back fewer frames than its window sum counts), so the drum stem comes out
// as half the song. Lesson ("audio" [1,n] -> "golpes" [1,n/441,3]): per
// 10 ms frame the peak level of the drum stem, weighted for kick, snare and hi-hat.
package servicios.separacion;

import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

public final class ModelosDePrueba {
    /** Muestras por tramo del modelo de separación (un segundo). */
    static final int TRAMO = 44100;

    /** Escribe en la carpeta el modelo de separación y el de la lección, en ese orden. */
    public static File[] escribe(File carpeta) throws IOException {
        carpeta.mkdirs();
        File separacion = new File(carpeta, "separacion.onnx"), leccion = new File(carpeta, "leccion.onnx");
        Files.write(separacion.toPath(), separacion());
        Files.write(leccion.toPath(), leccion());
        return new File[]{separacion, leccion};
    }

    static byte[] separacion() throws IOException {
        int tramas = (TRAMO + 1023) / 1024;
        // Share of the spectral branch the iSTFT puts back at each sample: hann² of its frames over its window sum.
        float[] resto = new float[TRAMO];
        for (int i = 0; i < TRAMO; i++) {
            double hay = 0, todas = 0;
            for (int t = 0; t < tramas + 4; t++) {
                int k = 3584 + i - t * 1024;
                double w = k < 0 || k >= 4096 ? 0 : Math.pow(0.5 - 0.5 * Math.cos(2 * Math.PI * k / 4096), 2);
                todas += w;
                if (t >= 2 && t < tramas + 2) hay += w;
            }
            resto[i] = (float) (0.5 - 0.25 * hay / todas);
        }
        MensajeProto grafo = new MensajeProto()
                .mensaje(5, tensor("cuarto", 1, new long[0], flotantes(0.25f)))
                .mensaje(5, tensor("resto", 1, new long[]{1, 1, TRAMO}, flotantes(resto)))
                .mensaje(11, valor("mezcla", 1, 1, 2, TRAMO)).mensaje(11, valor("espectro", 1, 1, 4, 2048, tramas))
                .mensaje(12, valor("temporal", 1, 1, 4, 2, TRAMO))
                .mensaje(12, valor("frecuencial", 1, 1, 4, 4, 2048, tramas));
        // Three 5x5 convolutions through 64 channels hand the spectrum on unchanged but give a run a real model's
        // kind of work (about 20 GFLOP a one-second segment), so the library's speed checks time compute, not a busy
        // machine's noise.
        String capa = "espectro";
        for (int[] canales : new int[][]{{4, 64}, {64, 64}, {64, 4}}) {
            float[] pesos = new float[canales[1] * canales[0] * 25];
            for (int c = 0; c < Math.min(canales[0], canales[1]); c++) pesos[(c * canales[0] + c) * 25 + 12] = 1f;
            String siguiente = capa + "_c";
            grafo.mensaje(5, tensor(siguiente + "_pesos", 1, new long[]{canales[1], canales[0], 5, 5},
                         flotantes(pesos)))
                 .mensaje(1, nodo("Conv", new String[]{capa, siguiente + "_pesos"}, siguiente,
                         atributo("kernel_shape", 5, 5), atributo("pads", 2, 2, 2, 2)));
            capa = siguiente;
        }
        for (String[] rama : new String[][]{{"mezcla", "resto", "temporal"}, {capa, "cuarto", "frecuencial"}}) {
            grafo.mensaje(1, nodo("Mul", new String[]{rama[0], rama[1]}, rama[0] + "_4"))
                 .mensaje(1, nodo("Unsqueeze", new String[]{rama[0] + "_4"}, rama[0] + "_1", atributo("axes", 1)))
                 .mensaje(1, nodo("Concat",
                         new String[]{rama[0] + "_1", rama[0] + "_1", rama[0] + "_1", rama[0] + "_1"},
                         rama[2], atributo("axis", 1)));
        }
        return modelo(grafo);
    }

    static byte[] leccion() throws IOException {
        ByteBuffer forma = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN).putLong(1).putLong(-1).putLong(441);
        MensajeProto grafo = new MensajeProto()
                .mensaje(5, tensor("forma", 7, new long[]{3}, forma.array()))
                .mensaje(5, tensor("pesos", 1, new long[]{1, 1, 3}, flotantes(1f, 0.6f, 0.3f)))
                .mensaje(11, valor("audio", 1, 1, -1)).mensaje(12, valor("golpes", 1, 1, -1, 3))
                .mensaje(1, nodo("Reshape", new String[]{"audio", "forma"}, "tramas"))
                .mensaje(1, nodo("Abs", new String[]{"tramas"}, "nivel"))
                .mensaje(1, nodo("ReduceMax", new String[]{"nivel"}, "pico", atributo("axes", 2)))
                .mensaje(1, nodo("Mul", new String[]{"pico", "pesos"}, "golpes"));
        return modelo(grafo);
    }

    // ModelProto: ir_version 1, opset_import 8 (version 2), graph 7.
    private static byte[] modelo(MensajeProto grafo) throws IOException {
        return new MensajeProto().entero(1, 6).mensaje(8, new MensajeProto().entero(2, 11))
                .mensaje(7, grafo.texto(2, "prueba")).bytes();
    }

    // NodeProto: input 1, output 2, op_type 4, attribute 5.
    private static MensajeProto nodo(String op, String[] entradas, String salida, MensajeProto... atributos)
            throws IOException {
        MensajeProto n = new MensajeProto();
        for (String e : entradas) n.texto(1, e);
        n.texto(2, salida).texto(4, op);
        for (MensajeProto a : atributos) n.mensaje(5, a);
        return n;
    }

    // AttributeProto: name 1, ints 8, type 20 (7 = INTS); "axis" is INT (3 = i, type 2).
    private static MensajeProto atributo(String nombre, long... valores) throws IOException {
        if (nombre.equals("axis")) return new MensajeProto().texto(1, nombre).entero(3, valores[0]).entero(20, 2);
        MensajeProto a = new MensajeProto().texto(1, nombre);
        for (long v : valores) a.entero(8, v);
        return a.entero(20, 7);
    }

    // TensorProto: dims 1, data_type 2 (1 FLOAT, 7 INT64), name 8, raw_data 9.
    private static MensajeProto tensor(String nombre, int tipo, long[] dims, byte[] datos) throws IOException {
        MensajeProto t = new MensajeProto();
        for (long d : dims) t.entero(1, d);
        return t.entero(2, tipo).texto(8, nombre).datos(9, datos);
    }

    // ValueInfoProto: name 1, type 2 -> TypeProto.tensor_type 1 -> elem_type 1, shape 2 -> dim 1 (dim_value 1; -1: dim_param 2).
    private static MensajeProto valor(String nombre, int tipo, long... dims) throws IOException {
        MensajeProto forma = new MensajeProto();
        for (long d : dims)
            forma.mensaje(1, d < 0 ? new MensajeProto().texto(2, nombre + "_n") : new MensajeProto().entero(1, d));
        return new MensajeProto().texto(1, nombre)
                .mensaje(2, new MensajeProto().mensaje(1, new MensajeProto().entero(1, tipo).mensaje(2, forma)));
    }

    private static byte[] flotantes(float... v) {
        ByteBuffer b = ByteBuffer.allocate(4 * v.length).order(ByteOrder.LITTLE_ENDIAN);
        for (float f : v) b.putFloat(f);
        return b.array();
    }

    /** Un mensaje protobuf en escritura. */
    private static final class MensajeProto {
        private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        private final CodedOutputStream salida = CodedOutputStream.newInstance(bytes);

        MensajeProto entero(int campo, long v) throws IOException { salida.writeInt64(campo, v); return this; }
        MensajeProto texto(int campo, String v) throws IOException { salida.writeString(campo, v); return this; }
        MensajeProto datos(int campo, byte[] v) throws IOException { salida.writeByteArray(campo, v); return this; }
        MensajeProto mensaje(int campo, MensajeProto v) throws IOException { return datos(campo, v.bytes()); }

        byte[] bytes() throws IOException {
            salida.flush();
            return bytes.toByteArray();
        }
    }
}
