// Stand-in for Cloud Firestore (not served): a failed operation, by its code.
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    public enum Code { PERMISSION_DENIED }

    private final Code codigo;

    public FirebaseFirestoreException(String mensaje, Code codigo) {
        super(mensaje);
        this.codigo = codigo;
    }

    public Code getCode() {
        return codigo;
    }
}
