// Stand-in for Cloud Storage for Firebase (not served): a failed operation, by its code.
package com.google.firebase.storage;

public class StorageException extends Exception {
    public static final int ERROR_OBJECT_NOT_FOUND = -13010;
    private final int codigo;

    StorageException(int codigo, String mensaje) {
        super(mensaje);
        this.codigo = codigo;
    }

    public int getErrorCode() {
        return codigo;
    }
}
