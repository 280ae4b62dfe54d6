/*
 * Describes the backing track attached to a recording and stores it as a small JSON file named
 * <id>.cancion in the app's private files folder. A track is either imported audio, copied into
 * the canciones folder under the MD5 of its bytes, or an asset path. copiaAudio stores the audio
 * and returns its name, guarda saves a descriptor, lee rebuilds one and creaStream opens it with
 * BASS. limpiaHuerfanas deletes stored audio that no descriptor names.
 */
package brirora.drumsolohd;

import android.content.Context;

import com.un4seen.bass.BASS;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CancionDeGrabacion {

    public static final String TIPO_AUDIO = "audio";
    public static final String TIPO_ESTILO = "estilo";

    /**
     * Either TIPO_AUDIO or TIPO_ESTILO; any value other than TIPO_AUDIO is handled as an asset
     * path.
     */
    public final String tipo;
    /**
     * For audio, a file name inside the canciones folder; otherwise a path inside the assets.
     */
    public final String fichero;
    public final String nombre;
    public final double desfase;

    public CancionDeGrabacion(String tipo, String fichero, String nombre, double desfase) {
        this.tipo = tipo;
        this.fichero = fichero;
        this.nombre = nombre;
        this.desfase = desfase;
    }

    private static File directorioAudios(Context context) {
        File dir = new File(context.getFilesDir(), "canciones");
        if (!dir.exists()) dir.mkdirs();
        return dir;
    }

    private static File archivoDeCancion(Context context, String id) {
        return new File(context.getFilesDir(), id + ".cancion");
    }

    public static String copiaAudio(Context context, File origen) throws IOException {
        try (java.io.InputStream in = new java.io.FileInputStream(origen)) {
            return copiaAudio(context, in);
        }
    }

    /**
     * Returns the BASS stream handle, which is 0 when BASS cannot open the file; flags are passed
     * through unchanged.
     */
    public int creaStream(Context context, int flags) {
        if (TIPO_AUDIO.equals(tipo)) {
            String ruta = new File(directorioAudios(context), fichero).getPath();
            return BASS.BASS_StreamCreateFile(ruta, 0, 0, flags);
        }
        return BASS.BASS_StreamCreateFile(new BASS.Asset(context.getAssets(), fichero), 0, 0, flags);
    }

    public boolean existe(Context context) {
        // Only copied audio is checked on disk; any other type counts as present.
        if (!TIPO_AUDIO.equals(tipo)) return true;
        return new File(directorioAudios(context), fichero).exists();
    }

    /**
     * Returns null when the descriptor is absent, cannot be read, or lacks tipo, fichero or a
     * numeric desfase; a missing nombre becomes an empty string.
     */
    public static CancionDeGrabacion lee(Context context, String id) {
        File archivo = archivoDeCancion(context, id);
        if (!archivo.exists()) return null;
        try (FileInputStream in = new FileInputStream(archivo)) {
            int tam = (int) archivo.length();
            byte[] datos = new byte[tam];
            int leidos = 0;
            while (leidos < tam) {
                int n = in.read(datos, leidos, tam - leidos);
                if (n < 0) break;
                leidos += n;
            }
            JSONObject json = new JSONObject(new String(datos, 0, leidos, "UTF-8"));
            return new CancionDeGrabacion(
                    json.getString("tipo"),
                    json.getString("fichero"),
                    json.optString("nombre", ""),
                    json.getDouble("desfase"));
        } catch (IOException | JSONException e) {
            return null;
        }
    }

    public static void limpiaHuerfanas(Context context) {
        java.util.Set<String> usadas = new java.util.HashSet<>();
        // First pass: collect every audio file name referenced by a readable descriptor.
        String[] archivos = context.fileList();
        if (archivos != null) {
            for (String nombre : archivos) {
                if (!nombre.endsWith(".cancion")) continue;
                CancionDeGrabacion cancion = lee(context,
                        nombre.substring(0, nombre.length() - ".cancion".length()));
                if (cancion != null && TIPO_AUDIO.equals(cancion.tipo)) {
                    usadas.add(cancion.fichero);
                }
            }
        }
        File dir = directorioAudios(context);
        File[] cancionesDir = dir.listFiles();
        if (cancionesDir != null) {
            long ahora = System.currentTimeMillis();
            for (File fichero : cancionesDir) {
                if (usadas.contains(fichero.getName())) continue;
                // Files modified less than 60 000 ms ago are kept, so audio just stored by
                // copiaAudio survives until its descriptor is saved. A file touched 30 s ago
                // stays; one touched 2 min ago goes if no descriptor names it.
                if (ahora - fichero.lastModified() < 60_000) continue;
                fichero.delete();
            }
        }
    }

    public static void quita(Context context, String id) {
        archivoDeCancion(context, id).delete();
        // Removing the descriptor can leave its audio unreferenced, and the sweep then deletes it
        // if it is older than a minute.
        limpiaHuerfanas(context);
    }

    /**
     * Only the descriptor is renamed; the audio keeps its content-derived name, and nothing
     * happens if idViejo has no descriptor.
     */
    public static void renombra(Context context, String idViejo, String idNuevo) {
        File archivo = archivoDeCancion(context, idViejo);
        if (archivo.exists()) archivo.renameTo(archivoDeCancion(context, idNuevo));
    }

    public CancionDeGrabacion conOtroAudio(String nuevoFichero, String nuevoNombre) {
        return new CancionDeGrabacion(TIPO_AUDIO, nuevoFichero, nuevoNombre, desfase);
    }

    public void guarda(Context context, String id) throws IOException {
        try {
            JSONObject json = new JSONObject();
            json.put("tipo", tipo);
            json.put("fichero", fichero);
            json.put("nombre", nombre);
            json.put("desfase", desfase);
            File destino = archivoDeCancion(context, id);
            // The .tmp file is written and closed before the rename, so the final name never holds
            // a partly written descriptor.
            File temporal = new File(destino.getPath() + ".tmp");
            try (FileOutputStream out = new FileOutputStream(temporal)) {
                out.write(json.toString().getBytes("UTF-8"));
            }
            if (!temporal.renameTo(destino)) throw new IOException("no se pudo renombrar");
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public static String copiaAudio(Context context, java.io.InputStream origen) throws IOException {
        File dir = directorioAudios(context);
        File enCurso = new File(dir, "copiando_" + System.nanoTime() + ".tmp");
        java.security.MessageDigest md;
        try {
            md = java.security.MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            throw new IOException(e);
        }
        try (FileOutputStream out = new FileOutputStream(enCurso)) {
            byte[] buf = new byte[65536];
            int n;
            // The digest is updated with the same bytes as they are written, so the file needs no
            // second read.
            while ((n = origen.read(buf)) > 0) {
                out.write(buf, 0, n);
                md.update(buf, 0, n);
            }
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : md.digest()) hex.append(String.format("%02x", b));
        // Identical content always gives the same name: the 16-byte MD5 becomes 32 lowercase hex
        // digits plus .audio.
        String nombre = hex + ".audio";
        File destino = new File(dir, nombre);
        if (destino.exists() && destino.setLastModified(System.currentTimeMillis())) {
            // Same content is already stored, so the new copy is discarded and the existing file
            // reused, with a fresh timestamp so cleanup keeps it until a descriptor is saved.
            enCurso.delete();
        } else if (!enCurso.renameTo(destino)) {
            enCurso.delete();
            throw new IOException("no se pudo renombrar la copia");
        }
        return nombre;
    }
}
