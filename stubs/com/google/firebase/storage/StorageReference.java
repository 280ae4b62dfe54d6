// Stand-in for Cloud Storage for Firebase (not served): one object, kept as a file.
package com.google.firebase.storage;

import android.content.Context;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class StorageReference {
    private final Context contexto;
    private final File fichero;

    StorageReference(Context contexto, File fichero) {
        this.contexto = contexto;
        this.fichero = fichero;
    }

    public UploadTask putFile(Uri origen, StorageMetadata metadatos) {
        try (InputStream in = contexto.getContentResolver().openInputStream(origen)) {
            fichero.getParentFile().mkdirs();
            long bytes = Files.copy(in, fichero.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return new UploadTask(Tasks.forResult(new UploadTask.TaskSnapshot(bytes)));
        } catch (Exception e) {
            return new UploadTask(Tasks.forException(e));
        }
    }

    public Task<Void> getFile(File destino) {
        if (!fichero.exists()) return Tasks.forException(noEsta());
        try {
            Files.copy(fichero.toPath(), destino.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public Task<Void> delete() {
        // Any failed delete, not only a missing file, is reported as ERROR_OBJECT_NOT_FOUND,
        // unlike Cloud Storage, which gives other codes for other failures.
        return fichero.delete() ? Tasks.forResult(null) : Tasks.forException(noEsta());
    }

    private StorageException noEsta() {
        return new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "No existe " + fichero.getName());
    }
}
