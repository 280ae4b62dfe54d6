/*
 * Manages songs stored as folders under files/canciones/<id>. Each folder holds the accompaniment
 * audio (sin_bateria.m4a), the lesson MIDI, an optional leccion.json, a display name in nombre.txt
 * and an optional con_suscripcion marker. guarda fills a folder from freshly made files and starts
 * a background MP3 re-encode of a WAV accompaniment. instalaPrueba fills a folder from a bundled
 * test style and uses the style name as the id. Lesson names refer to a song as PREFIJO followed
 * by its id.
 */
package brirora.drumsolohd;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.un4seen.bass.BASS;
import com.un4seen.bass.BASSenc;
import com.un4seen.bass.BASSenc_MP3;

import java.io.File;
import java.nio.Buffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Canciones {

    public static final String PREFIJO = "cancion:";

    /**
     * Null-tolerant check; idDe assumes it returned true, since idDe just drops the first
     * PREFIJO.length() characters.
     */
    public static boolean esCancion(String nombre) {
        return nombre != null && nombre.startsWith(PREFIJO);
    }

    public static String idDe(String nombre) {
        return nombre.substring(PREFIJO.length());
    }

    static File directorioCanciones(Context contexto) {
        return new File(contexto.getFilesDir(), "canciones");
    }

    static File directorioDe(Context contexto, String id) {
        return new File(directorioCanciones(contexto), id);
    }

    public static File sinBateria(Context contexto, String id) {
        return new File(directorioDe(contexto, id), "sin_bateria.m4a");
    }

    public static File midi(Context contexto, String id) {
        return new File(directorioDe(contexto, id), "leccion.mid");
    }

    public static File info(Context contexto, String id) {
        return new File(directorioDe(contexto, id), "leccion.json");
    }

    /**
     * One listed song: folder id, display name, and the MIDI file's modification time in
     * milliseconds, which sets the order.
     */
    public static final class Entrada {
        public final String id;
        public final String nombre;
        public final long cuando;

        Entrada(String id, String nombre, long cuando) {
            this.id = id;
            this.nombre = nombre;
            this.cuando = cuando;
        }
    }

    public static List<Entrada> lista(Context contexto) {
        List<Entrada> out = new ArrayList<>();
        File[] dirs = directorioCanciones(contexto).listFiles();
        if (dirs == null) return out;
        for (File dir : dirs) {
            if (!dir.isDirectory()) continue;
            // A folder missing either file is skipped, including one that guarda is still filling.
            if (new File(dir, "leccion.mid").exists() && new File(dir, "sin_bateria.m4a").exists()) {
                out.add(new Entrada(dir.getName(), nombre(contexto, dir.getName()),
                        new File(dir, "leccion.mid").lastModified()));
            }
        }

        Collections.sort(out, (a, b) -> Long.compare(b.cuando, a.cuando));
        return out;
    }

    public static String nombre(Context contexto, String id) {
        try {
            return leeTexto(new File(directorioDe(contexto, id), "nombre.txt")).trim();
        } catch (java.io.IOException e) {
            // A missing or unreadable nombre.txt falls back to the folder id.
            return id;
        }
    }

    public static void borra(Context contexto, String id) {
        File dir = directorioDe(contexto, id);
        File[] ficheros = dir.listFiles();
        // File.delete removes only plain files and empty folders, so dir.delete() below succeeds
        // only if the folder ended up empty.
        if (ficheros != null) for (File f : ficheros) f.delete();
        dir.delete();
    }

    public static void renombra(Context contexto, String id, String nombreNuevo) {
        // Null or blank names are ignored, and stored names are trimmed.
        if (nombreNuevo == null || nombreNuevo.trim().isEmpty()) return;
        try (java.io.OutputStream out = new java.io.FileOutputStream(
                new File(directorioDe(contexto, id), "nombre.txt"))) {
            out.write(nombreNuevo.trim().getBytes(java.nio.charset.StandardCharsets.UTF_8));
        } catch (java.io.IOException e) {
            // Si no se puede escribir, se queda el nombre anterior.
        }
    }

    /**
     * Trims the name, drops a last-dot extension of at most four characters, then a trailing
     * bracketed 11-character tag of letters, digits, _ or -. For example, "Song
     * [abcdefghijk].webm" has its dot 5 from the end, so it becomes "Song". "a.backup" is kept
     * whole because its dot is 7 from the end. A null, blank or emptied result gives "?".
     */
    public static String limpiaNombre(String nombreArchivo) {
        if (nombreArchivo == null || nombreArchivo.trim().isEmpty()) return "?";
        String nombre = nombreArchivo.trim();
        int punto = nombre.lastIndexOf('.');
        if (punto > 0 && nombre.length() - punto <= 5) nombre = nombre.substring(0, punto);
        nombre = nombre.replaceAll("\\s*\\[[A-Za-z0-9_-]{11}\\]$", "").trim();
        return nombre.isEmpty() ? "?" : nombre;
    }

    public static String guarda(Context contexto, String idYoutube, File wav,
                                File midi, File infoJson) throws java.io.IOException {
        // The id is the current time in milliseconds in hex, followed by a random value from 0 to
        // 65534 in hex; neither part is padded, so ids vary in length.
        String id = Long.toHexString(System.currentTimeMillis())
                + Integer.toHexString((int) (Math.random() * 65535.0));
        File dir = directorioDe(contexto, id);
        // mkdirs also returns false when the folder already exists, so only a false result with no
        // folder in place is an error.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new java.io.IOException("no se puede crear " + dir);
        }
        // The WAV is moved under the accompaniment name and compressed there on another thread, so
        // guarda can return while that file is still the WAV.
        mueve(wav, sinBateria(contexto, id));
        comprimeWav(sinBateria(contexto, id));
        mueve(midi, midi(contexto, id));
        // leccion.json is optional; without it, sinBateriaEnLeccion and audioOffsetMs use their
        // fallbacks.
        if (infoJson != null && infoJson.exists()) mueve(infoJson, info(contexto, id));
        try (java.io.OutputStream out = new java.io.FileOutputStream(
                new File(dir, "nombre.txt"))) {
            out.write(limpiaNombre(idYoutube).getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // The marker records that the song was saved while subscribed, which
        // puedeExportarPartitura checks later.
        if (MyApplication.suscrito(contexto)) new File(dir, "con_suscripcion").createNewFile();
        return id;
    }

    // Con suscripción siempre se puede exportar; sin ella, sólo las lecciones que no se
    // guardaron con suscripción.
    public static boolean puedeExportarPartitura(Context contexto, String id) {
        return MyApplication.suscrito(contexto)
                || !new File(directorioDe(contexto, id), "con_suscripcion").exists();
    }

    /**
     * Re-encodes the file to 128 kbps MP3 on a background thread and renames the result over the
     * original, keeping its name. Files without a RIFF header are left as they are. On any failure
     * the partial MP3 is deleted and the error goes to Crashlytics.
     */
    static void comprimeWav(File wav) {
        new Thread(() -> {
            File mp3 = new File(wav.getParentFile(), "sin_bateria.tmp.mp3");
            try {
                // Sólo se comprime si de verdad es un WAV (cabecera RIFF).
                byte[] id = new byte[4];
                try (java.io.InputStream in = new java.io.FileInputStream(wav)) {
                    if (in.read(id) != 4) return;
                }
                if (!"RIFF".equals(new String(id, java.nio.charset.StandardCharsets.US_ASCII))) return;

                java.nio.ByteBuffer buf = java.nio.ByteBuffer.allocateDirect(65536);
                int leido;
                int canal = BASS.BASS_StreamCreateFile(wav.getAbsolutePath(), 0, 0,
                        BASS.BASS_STREAM_DECODE);
                if (canal == 0) {
                    throw new java.io.IOException("BASS no abre el WAV: error " + BASS.BASS_ErrorGetCode());
                }
                // Sin dispositivo de salida: el canal sólo se decodifica.
                BASS.BASS_ChannelSetDevice(canal, BASS.BASS_NODEVICE);
                int encoder = 0;
                int fin;
                try {
                    // The encoder is attached to the channel, so data pulled from the channel in
                    // the loop below is what gets encoded.
                    encoder = BASSenc_MP3.BASS_Encode_MP3_StartFile(
                            canal, "-b 128", 0, mp3.getAbsolutePath());
                    if (encoder == 0) {
                        throw new java.io.IOException("no arranca el codificador MP3: error "
                                + BASS.BASS_ErrorGetCode());
                    }
                    // Cada lectura del canal alimenta al codificador.
                    while ((leido = BASS.BASS_ChannelGetData(canal, buf, 65536)) > 0) ((Buffer) buf).clear();
                    // The error code is read right after the loop, before Encode_Stop and
                    // StreamFree can overwrite it.
                    fin = BASS.BASS_ErrorGetCode();
                } finally {
                    // Runs even when the loop throws, so the encoder and channel are released on
                    // every path past channel creation.
                    if (encoder != 0) BASSenc.BASS_Encode_Stop(encoder);
                    BASS.BASS_StreamFree(canal);
                }
                // Error 45 = se acabó el canal; cualquier otro valor es que no se leyó entero.
                if (fin != BASS.BASS_ERROR_ENDED) {
                    throw new java.io.IOException("la lectura del WAV no ha llegado al final: error " + fin);
                }
                // An output under 10 000 bytes is treated as a failed encode.
                if (mp3.length() < 10_000
                        || !mp3.renameTo(wav)) {
                    throw new java.io.IOException("MP3 vacío o no se puede poner en su sitio");
                }
            } catch (Throwable t) {
                // Throwable is caught so nothing escapes the thread; since the rename is the last
                // step, the original file is still in place after any failure.
                mp3.delete();
                FirebaseCrashlytics.getInstance().recordException(t);
            }
        }, "comprime-cancion").start();
    }

    private static void mueve(File origen, File destino) throws java.io.IOException {
        // A rename is tried first; when it fails, for example across file systems, the bytes are
        // copied and the source deleted only after a complete copy.
        if (origen.renameTo(destino)) return;
        try (java.io.InputStream in = new java.io.FileInputStream(origen);
             java.io.OutputStream out = new java.io.FileOutputStream(destino)) {
            byte[] buf = new byte[65536];
            int leido;
            while ((leido = in.read(buf)) > 0) out.write(buf, 0, leido);
        }
        origen.delete();
    }

    private static String leeTexto(File archivo) throws java.io.IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(archivo)) {
            byte[] buf = new byte[(int) archivo.length()];
            int leido = 0;
            while (leido < buf.length) {
                int n = in.read(buf, leido, buf.length - leido);
                if (n <= 0) break;
                leido += n;
            }
            return new String(buf, 0, leido, java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /**
     * leccion.json decides first. An aviso key wins and gives true only when it equals
     * sin_bateria; otherwise a golpes value under 8 gives true, and a non-numeric value defaults
     * to 8. Without either key, the MIDI lesson is loaded and true means golpesConTick has fewer
     * than 8 entries. Any failure gives false.
     */
    public static boolean sinBateriaEnLeccion(Context contexto, String id) {
        org.json.JSONObject info = null;
        try { info = new org.json.JSONObject(leeTexto(info(contexto, id))); }
        catch (Exception ignorado) {}
        if (info != null && info.has("aviso")) return "sin_bateria".equals(info.optString("aviso"));
        if (info != null && info.has("golpes")) return info.optInt("golpes", 8) < 8;
        try {
            Leccion leccion = new Leccion(contexto, PREFIJO + id);
            return leccion.golpesConTick().size() < 8;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Milliseconds read from leccion.json; 0 when the file or key is missing or unreadable.
     */
    public static int audioOffsetMs(Context contexto, String id) {
        try {
            org.json.JSONObject info = new org.json.JSONObject(leeTexto(info(contexto, id)));
            return info.optInt("audioOffsetMs", 0);
        } catch (Exception e) {
            return 0;
        }
    }

    // ---- Canciones de prueba: assets/canciones_prueba/<estilo>/ con la muestra (el acompañamiento), la lección y su nombre ----
    static final String PRUEBAS = "canciones_prueba";

    static String[] estilosPrueba(Context contexto) {
        try {
            // One folder each (a listing may also give the files inside as "<estilo>/<fichero>").
            return java.util.Arrays.stream(contexto.getAssets().list(PRUEBAS)).map(n -> n.split("/")[0]).distinct().toArray(String[]::new);
        } catch (java.io.IOException e) {
            return new String[0];
        }
    }

    /**
     * Installed test songs use their style name as folder id, so an id matching a style folder
     * marks a test song.
     */
    public static boolean esPrueba(Context contexto, String id) {
        return java.util.Arrays.asList(estilosPrueba(contexto)).contains(id);
    }

    /** Las pruebas aún no instaladas: {estilo, nombre, carpeta, bpm}. */
    public static List<String[]> pruebasPendientes(Context contexto) {
        List<String[]> out = new ArrayList<>();
        for (String estilo : estilosPrueba(contexto)) {
            // A style counts as installed once its MIDI exists, and instalaPrueba copies the MIDI
            // last.
            if (midi(contexto, estilo).exists()) continue;
            try (java.io.InputStream nombre = contexto.getAssets().open(PRUEBAS + "/" + estilo + "/nombre.txt");
                 java.io.InputStream info = contexto.getAssets().open(PRUEBAS + "/" + estilo + "/leccion.json")) {
                // The bpm comes from leccion.json through optInt, so a missing key gives "0".
                out.add(new String[]{estilo, new String(nombre.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).trim(), estilo,
                        String.valueOf(new org.json.JSONObject(new String(info.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8)).optInt("bpm"))});
            } catch (Exception e) {
                // A style whose nombre.txt or leccion.json cannot be read or parsed is left out of
                // the list.
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        return out;
    }

    public static boolean tienePruebas(Context contexto) {
        for (Entrada entrada : lista(contexto)) if (esPrueba(contexto, entrada.id)) return true;
        return false;
    }

    public static boolean tienePropias(Context contexto) {
        for (Entrada entrada : lista(contexto)) if (!esPrueba(contexto, entrada.id)) return true;
        return false;
    }

    /** Copia la prueba a files/canciones/<estilo>: la muestra como acompañamiento, la lección y su nombre. */
    public static void instalaPrueba(Context contexto, String estilo) throws java.io.IOException {
        File dir = directorioDe(contexto, estilo);
        if (!dir.mkdirs() && !dir.isDirectory()) throw new java.io.IOException("no se puede crear " + dir);
        // Each pair is asset name then stored name. The MIDI is copied last, so if an earlier copy
        // fails the style still shows as pending in pruebasPendientes.
        String[][] ficheros = {{"muestra.mp3", "sin_bateria.m4a"}, {"leccion.json", "leccion.json"},
                {"nombre.txt", "nombre.txt"}, {"leccion.mid", "leccion.mid"}};
        for (String[] f : ficheros)
            try (java.io.InputStream in = contexto.getAssets().open(PRUEBAS + "/" + estilo + "/" + f[0]);
                 java.io.OutputStream out = new java.io.FileOutputStream(new File(dir, f[1]))) {
                in.transferTo(out);
            }
    }
}
