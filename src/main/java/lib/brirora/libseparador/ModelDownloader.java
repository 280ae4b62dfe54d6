/*
 * Fetches a named model from Firebase Storage only when its file is absent. It blocks on the
 * download task for up to 10 minutes, so it has to run off the main thread, then renames the
 * partial file into place. Failures and timeouts surface as IOException.
 */
package lib.brirora.libseparador;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.storage.FirebaseStorage;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/** Modelos del servicio: se bajan de su Storage ({@code modelos/<nombre>}) a un .parcial y se ponen en su sitio. */
final class ModelDownloader {

    static void downloadModel(FirebaseApp app, String nombre, File archivo,
                              StemSeparator.ProgressListener progreso, Separador.Avisos avisos)
            throws IOException {
        if (archivo.exists()) return;
        File carpeta = archivo.getAbsoluteFile().getParentFile();
        if (!carpeta.isDirectory() && !carpeta.mkdirs()) throw new IOException("No se puede crear " + carpeta);
        File parcial = new File(archivo.getPath() + ".parcial");
        try {
            Tasks.await(FirebaseStorage.getInstance(app).getReference("modelos/" + nombre).getFile(parcial),
                    10, TimeUnit.MINUTES);
            // Cancellation is checked once, after the whole file has arrived and before the
            // rename.
            if (avisos != null) avisos.compruebaCancelada();
            if (!parcial.renameTo(archivo)) throw new IOException("No se puede guardar " + archivo);
            // Progress is reported only once, as 1 on completion.
            if (progreso != null) progreso.report(1);
        } catch (ExecutionException | TimeoutException e) {
            throw new IOException("No se ha podido bajar el modelo " + nombre, e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an I/O error.
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("Descarga del modelo " + nombre + " interrumpida");
        } finally {
            parcial.delete();
        }
    }
}
