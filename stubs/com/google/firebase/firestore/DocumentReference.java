// Stand-in for Cloud Firestore (not served): a document, by its path; writes and reads are done
// at once and their tasks come back finished.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore db;
    private final String ruta;

    DocumentReference(FirebaseFirestore db, String ruta) {
        this.db = db;
        this.ruta = ruta;
    }

    public String getPath() {
        return ruta;
    }

    public Task<Void> set(Map<String, Object> datos) {
        db.escribe(ruta, datos, false);
        return Tasks.forResult(null);
    }

    public Task<Void> update(Map<String, Object> datos) {
        db.escribe(ruta, datos, true);
        return Tasks.forResult(null);
    }

    public Task<Void> update(String campo, Object valor) {
        return update(Collections.singletonMap(campo, valor));
    }

    public Task<DocumentSnapshot> get(Source fuente) {
        return Tasks.forResult(db.lee(ruta));
    }

    public ListenerRegistration addSnapshotListener(EventListener<DocumentSnapshot> oyente) {
        return db.escucha(ruta, oyente);
    }
}
