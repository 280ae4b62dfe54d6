// Stand-in for Cloud Firestore (not served): a collection, by its path.
package com.google.firebase.firestore;

public class CollectionReference {
    private final FirebaseFirestore db;
    private final String ruta;

    CollectionReference(FirebaseFirestore db, String ruta) {
        this.db = db;
        this.ruta = ruta;
    }

    public DocumentReference document(String id) {
        return new DocumentReference(db, ruta + "/" + id);
    }
}
