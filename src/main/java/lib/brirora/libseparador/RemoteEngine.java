/*
 * Runs a song through a remote separation server. separate uploads the audio from a content Uri as
 * a streamed multipart POST, polls the job status every 600 ms until it is ready or fails, then
 * downloads the resulting tracks into the output folder. The context supplies the content resolver
 * used for the file name, size and stream, and options supplies the server base URL and whether
 * the drum track is kept. Every phase reports progress and checks for cancellation through the
 * Avisos object.
 */
package lib.brirora.libseparador;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/** Manda la canción al servidor y baja las pistas ya separadas. */
final class RemoteEngine {
    private final Context context;
    private final Separador.Opciones options;

    RemoteEngine(Context context, Separador.Opciones options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Form-encodes the job id as UTF-8 so it can sit in a URL path. If encoding throws, the raw
     * value is returned.
     */
    private static String encodeUrlParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception ex) {
            return value;
        }
    }

    /**
     * Prefers the provider's display name, then the Uri's last path segment, then "cancion".
     * Errors from the query are ignored so the fallbacks still apply. A name without a dot gets an
     * extension from the resolver's MIME type, or "mp3" when none maps.
     */
    private String resolveFileName(Uri uri) {
        String nombre = null;
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{android.provider.OpenableColumns.DISPLAY_NAME},
                        null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                nombre = cursor.getString(0);
            }
        } catch (Exception ignore) {
        }
        if (nombre == null) {
            nombre = uri.getLastPathSegment() != null ? uri.getLastPathSegment() : "cancion";
        }
        if (!nombre.contains(".")) {
            String extension = MimeTypeMap.getSingleton()
                    .getExtensionFromMimeType(context.getContentResolver().getType(uri));
            nombre += "." + (extension != null ? extension : "mp3");
        }
        return nombre;
    }

    /** Sube el audio como cuerpo multipart por streaming, sin cargarlo entero en memoria. */
    private String upload(Uri audio, Separador.Avisos ui) throws IOException, InterruptedException {
        ContentResolver resolver = context.getContentResolver();
        String nombre = resolveFileName(audio);
        long tamano = queryFileSize(audio);

        // The boundary includes System.nanoTime so each upload gets its own marker line.
        String frontera = "----separador" + System.nanoTime();
        byte[] cabecera = ("--" + frontera + "\r\n"
                + "Content-Disposition: form-data; name=\"fichero\"; filename=\""
                + nombre.replaceAll("[\"\\r\\n]", "_") + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n")
                .getBytes(StandardCharsets.UTF_8);
        byte[] pie = ("\r\n--" + frontera + "--\r\n").getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = Downloader.openConnection(
                options.servidor + "/api/trabajos", "POST");
        try {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type",
                    "multipart/form-data; boundary=" + frontera);
            // With a known size the body length is exact: header bytes plus file bytes plus footer
            // bytes, for example 150 + 4000000 + 40. An unknown size (-1) or a zero size streams
            // in 64 KiB chunks instead.
            if (tamano > 0) {
                connection.setFixedLengthStreamingMode(cabecera.length + tamano + pie.length);
            } else {
                connection.setChunkedStreamingMode(64 * 1024);
            }
            try (InputStream input = resolver.openInputStream(audio);
                    OutputStream output = connection.getOutputStream()) {
                if (input == null) {
                    throw new IOException("No se puede abrir el audio");
                }
                output.write(cabecera);
                byte[] bloque = new byte[64 * 1024];
                long enviados = 0;
                int leidos;
                // The loop ends when read returns -1 at end of stream, and also on a 0 return.
                // ui.compruebaCancelada is called before each block is written. Upload progress is
                // reported only when the total size is known, for example 1048576 of 4194304 bytes
                // gives 0.25.
                while ((leidos = input.read(bloque)) > 0) {
                    ui.compruebaCancelada();
                    output.write(bloque, 0, leidos);
                    enviados += leidos;
                    if (tamano > 0) {
                        ui.avisa(Separador.Fase.SUBIENDO, (double) enviados / tamano);
                    }
                }
                // The closing boundary must follow the file bytes, or the fixed length announced
                // above is not reached.
                output.write(pie);
            }
            JSONObject json = Downloader.readJsonResponse(connection);
            return json.getString("id");
        } catch (JSONException corrupto) {
            throw new IOException("El servidor no ha devuelto el número de trabajo");
        } finally {
            connection.disconnect();
        }
    }

    /**
     * Returns -1 when the provider gives no size, a null size, or the query throws. upload uses
     * this value to choose between fixed-length and chunked streaming.
     */
    private long queryFileSize(Uri uri) {
        try (Cursor cursor = context.getContentResolver()
                .query(uri, new String[]{android.provider.OpenableColumns.SIZE},
                        null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getLong(0);
            }
        } catch (Exception ignore) {
        }
        return -1;
    }

    /**
     * The elapsed time in the result runs from t0, so it covers upload, polling and downloads.
     */
    Separador.Resultado separate(Uri audio, File salida, Separador.Avisos ui,
            Separador.Tarea tarea) throws IOException, InterruptedException {
        long t0 = System.currentTimeMillis();
        String id = upload(audio, ui);
        long inicioSeparando = 0;
        JSONObject estado;
        while (true) {
            ui.compruebaCancelada();
            estado = Downloader.getJson(
                    options.servidor + "/api/trabajos/" + encodeUrlParam(id));
            // "listo" leaves the loop and "error" throws with the server's message. "separando"
            // reports progreso as a fraction, for example 45 gives 0.45. Any other state,
            // including a missing one, counts as queued with progress 0.
            String est = estado.optString("estado");
            if ("listo".equals(est)) {
                break;
            }
            if ("error".equals(est)) {
                throw new IOException("El servidor no pudo separarla: "
                        + estado.optString("error"));
            }
            if ("separando".equals(est)) {
                if (inicioSeparando == 0) {
                    inicioSeparando = System.currentTimeMillis();
                }
                ui.avisa(Separador.Fase.SEPARANDO, estado.optInt("progreso") / 100.0);
            } else {
                ui.avisa(Separador.Fase.EN_COLA, 0);
            }
            Thread.sleep(600);
        }
        // The server's segundos_separacion is scaled by 1000, so 12.5 becomes 12500. A missing
        // value gives 0.
        long segundosSeparacion = (long) (estado.optDouble("segundos_separacion", 0) * 1000.0);

        String base = options.servidor + "/api/trabajos/" + encodeUrlParam(id) + "/pista/";
        File sinBateria = new File(salida, "sin_bateria.m4a");
        File bateria = options.guardaBateria ? new File(salida, "bateria.m4a") : null;
        // With the drum track kept, the two downloads share the progress bar. A hecho of 0.4 is
        // reported as 0.2 during the first download and as 0.7 during the second.
        double parte = bateria != null ? 2.0 : 1.0;
        Downloader.downloadFile(base + "sin_bateria", sinBateria,
                hecho -> ui.avisa(Separador.Fase.DESCARGANDO, hecho / parte), ui);
        if (bateria != null) {
            Downloader.downloadFile(base + "bateria", bateria,
                    hecho -> ui.avisa(Separador.Fase.DESCARGANDO, (1 + hecho) / parte), ui);
        }
        File midi = null;
        File leccionJson = null;
        // The lesson MIDI and its info are fetched only when the final status has leccion set to
        // true, and they report no progress. Otherwise both stay null in the result.
        if (estado.optBoolean("leccion", false)) {
            midi = new File(salida, "leccion.mid");
            leccionJson = new File(salida, "leccion.json");
            Downloader.downloadFile(base + "leccion", midi, hecho -> { }, ui);
            Downloader.downloadFile(base + "leccion_info", leccionJson, hecho -> { }, ui);
        }
        return new Separador.Resultado(sinBateria, bateria, Separador.Motor.REMOTO,
                estado.optDouble("duracion"), segundosSeparacion,
                System.currentTimeMillis() - t0, midi, leccionJson, -1);
    }
}
