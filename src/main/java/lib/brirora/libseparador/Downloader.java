/*
 * Wraps HttpURLConnection for the remote engine and the model files. openConnection sets the
 * method and timeouts, readJsonResponse turns a response into JSON or an IOException, getJson does
 * both for a GET, and downloadFile streams a body to disk. copia does the block copying for both
 * reading paths, with optional progress and cancellation checks.
 */
package lib.brirora.libseparador;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** HTTP del motor REMOTO y de los modelos: conexiones, respuestas JSON y descargas a fichero. */
final class Downloader {

    static HttpURLConnection openConnection(String url, String method) throws IOException {
        HttpURLConnection conexion = (HttpURLConnection) new URL(url).openConnection();
        conexion.setRequestMethod(method);
        // 15 s to connect and 60 s between reads; going past either limit ends in a
        // SocketTimeoutException.
        conexion.setConnectTimeout(15_000);
        conexion.setReadTimeout(60_000);
        return conexion;
    }

    /** El cuerpo de la respuesta como JSON; un código de error HTTP es una IOException con su cuerpo. */
    static JSONObject readJsonResponse(HttpURLConnection conexion) throws IOException {
        int codigo = conexion.getResponseCode();
        // Error bodies come from the error stream, which can be null; the body is then empty, e.g.
        // the message "HTTP 500: " with nothing after it.
        InputStream in = codigo < 400 ? conexion.getInputStream() : conexion.getErrorStream();
        ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
        if (in != null) try (InputStream entrada = in) {
            copia(entrada, cuerpo, -1, null, null);
        }
        String texto = cuerpo.toString(StandardCharsets.UTF_8.name());
        // The status code is checked before parsing, so an error page is never parsed as JSON.
        if (codigo >= 400) throw new IOException("HTTP " + codigo + ": " + texto);
        try {
            return new JSONObject(texto);
        } catch (JSONException e) {
            throw new IOException("Respuesta no JSON: " + texto, e);
        }
    }

    static JSONObject getJson(String url) throws IOException {
        HttpURLConnection conexion = openConnection(url, "GET");
        try {
            return readJsonResponse(conexion);
        } finally {
            // Runs both on success and on every exception.
            conexion.disconnect();
        }
    }

    /** Baja a un .parcial y lo pone en su sitio al acabar; comprueba la cancelación en cada bloque. */
    static void downloadFile(String url, File archivo, StemSeparator.ProgressListener progreso,
                             Separador.Avisos avisos) throws IOException {
        HttpURLConnection conexion = openConnection(url, "GET");
        // Written beside the target, so an interrupted download never leaves a half file under the
        // final name.
        File parcial = new File(archivo.getPath() + ".parcial");
        try {
            if (conexion.getResponseCode() >= 400) throw new IOException("HTTP " + conexion.getResponseCode() + " en " + url);
            File carpeta = archivo.getAbsoluteFile().getParentFile();
            if (!carpeta.isDirectory() && !carpeta.mkdirs()) throw new IOException("No se puede crear " + carpeta);
            try (InputStream in = conexion.getInputStream(); OutputStream out = new FileOutputStream(parcial)) {
                copia(in, out, conexion.getContentLength(), progreso, avisos);
            }
            if (!parcial.renameTo(archivo)) throw new IOException("No se puede guardar " + archivo);
        } finally {
            // After a successful rename the partial file is gone and this delete does nothing;
            // otherwise it removes what was written.
            parcial.delete();
            conexion.disconnect();
        }
    }

    static void copia(InputStream in, OutputStream out, long total, StemSeparator.ProgressListener progreso,
                      Separador.Avisos avisos) throws IOException {
        byte[] bloque = new byte[64 * 1024];
        long hecho = 0;
        // Copies in 64 KiB blocks until read reports the end of the stream, calling
        // compruebaCancelada before each block is written.
        for (int leidos; (leidos = in.read(bloque)) > 0; ) {
            if (avisos != null) avisos.compruebaCancelada();
            out.write(bloque, 0, leidos);
            hecho += leidos;
            // With an unknown length (getContentLength gives -1) no progress is reported;
            // otherwise 65536 of 262144 bytes reports 0.25.
            if (progreso != null && total > 0) progreso.report((double) hecho / total);
        }
    }
}
