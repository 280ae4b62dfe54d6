// Stand-in for the separation server of the REMOTO engine (not to be had): an HTTP server on the
// loopback with the endpoints that RemoteEngine and MotorLocal call. It separates each uploaded song
// with the library's own local engine on the small models of ModelosDePrueba, which it also serves
// (/api/modelo, /api/modelo-midi). Depuracion's "servidor" setting points the app at url().
package servicios.separacion;

import android.content.Context;
import android.net.Uri;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import lib.brirora.libseparador.Separador;

import org.json.JSONObject;

public final class ServidorRemoto implements AutoCloseable {
    private final File carpeta;
    private final File[] modelos;
    private final Separador separador;
    private final HttpServer http;
    private final Map<String, Trabajo> trabajos = new ConcurrentHashMap<>();

    private static final class Trabajo implements Separador.Escucha {
        volatile String estado = "en_cola", error = "";
        volatile int progreso;
        volatile Separador.Resultado resultado;

        @Override public void progreso(Separador.Fase fase, int porciento) {
            if (fase == Separador.Fase.SEPARANDO) { estado = "separando"; progreso = porciento; }
        }
        @Override public void terminado(Separador.Resultado r) { resultado = r; estado = "listo"; }
        @Override public void error(Exception e) { error = String.valueOf(e); estado = "error"; }
    }

    public ServidorRemoto(Context contexto) throws IOException {
        carpeta = new File(contexto.getCacheDir(), "servidor-remoto");
        modelos = ModelosDePrueba.escribe(carpeta);
        separador = new Separador.Builder(contexto).motor(Separador.Motor.LOCAL).modelo(modelos[0])
                .modeloMidi(modelos[1]).compruebaMemoria(false).carpetaSalida(carpeta).build();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/api/", this::atiende);
        http.start();
    }

    public String url() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + http.getAddress().getPort();
    }

    @Override
    public void close() {
        http.stop(0);
        separador.cierra();
    }

    private void atiende(HttpExchange h) throws IOException {
        try {
            String[] ruta = h.getRequestURI().getPath().split("/");   // "", "api", ...
            if (ruta[2].equals("modelo") || ruta[2].equals("modelo-midi")) {
                responde(h, 200, Files.readAllBytes(modelos[ruta[2].equals("modelo") ? 0 : 1].toPath()));
            } else if (ruta.length == 3 && h.getRequestMethod().equals("POST")) {
                responde(h, 200, ("{\"id\":\"" + recibe(h) + "\"}").getBytes(StandardCharsets.UTF_8));
            } else if (!trabajos.containsKey(ruta[3])) {
                responde(h, 404, new byte[0]);
            } else if (ruta.length == 4) {
                Trabajo t = trabajos.get(ruta[3]);
                Separador.Resultado r = t.resultado;
                responde(h, 200, String.format(Locale.US, "{\"estado\":\"%s\",\"progreso\":%d,\"error\":%s,"
                                + "\"segundos_separacion\":%.3f,\"duracion\":%.3f,\"leccion\":%b}", t.estado, t.progreso,
                        JSONObject.quote(t.error), r == null ? 0 : r.msSeparacion / 1000.0, r == null ? 0 : r.segundosAudio,
                        r != null && r.leccion != null).getBytes(StandardCharsets.UTF_8));
            } else {
                Separador.Resultado r = trabajos.get(ruta[3]).resultado;
                File pista = r == null ? null : ruta[5].equals("sin_bateria") ? r.sinBateria : ruta[5].equals("bateria")
                        ? r.bateria : ruta[5].equals("leccion") ? r.leccion : ruta[5].equals("leccion_info") ? r.leccionInfo : null;
                if (pista == null) responde(h, 404, new byte[0]);
                else responde(h, 200, Files.readAllBytes(pista.toPath()));
            }
        } catch (Exception e) {
            responde(h, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** La canción del cuerpo multipart (campo "fichero"), que se pone a separar. */
    private String recibe(HttpExchange h) throws IOException {
        String tipo = h.getRequestHeaders().getFirst("Content-Type");
        byte[] frontera = ("\r\n--" + tipo.substring(tipo.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] cuerpo = h.getRequestBody().readAllBytes();
        int inicio = busca(cuerpo, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), 0) + 4;
        String id = UUID.randomUUID().toString().replace("-", "");
        File cancion = new File(carpeta, id);
        Files.write(cancion.toPath(), Arrays.copyOfRange(cuerpo, inicio, busca(cuerpo, frontera, inicio)));
        Trabajo t = new Trabajo();
        trabajos.put(id, t);
        separador.separa(Uri.fromFile(cancion), t);
        return id;
    }

    private static int busca(byte[] datos, byte[] patron, int desde) throws IOException {
        for (int i = desde; i + patron.length <= datos.length; i++) {
            int j = 0;
            while (j < patron.length && datos[i + j] == patron[j]) j++;
            if (j == patron.length) return i;
        }
        throw new IOException("Cuerpo multipart incompleto");
    }

    private static void responde(HttpExchange h, int codigo, byte[] cuerpo) throws IOException {
        h.sendResponseHeaders(codigo, cuerpo.length == 0 ? -1 : cuerpo.length);
        try (OutputStream out = h.getResponseBody()) {
            out.write(cuerpo);
        }
    }
}
