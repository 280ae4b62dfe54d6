// Stand-in for Cloud Firestore (not served): a copy of a document's fields (null if it does not exist).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> datos;

    DocumentSnapshot(Map<String, Object> datos) {
        this.datos = datos;
    }

    public boolean exists() {
        return datos != null;
    }

    public Object get(String campo) {
        return datos == null ? null : datos.get(campo);
    }

    public String getString(String campo) {
        return (String) get(campo);
    }

    public Long getLong(String campo) {
        Object valor = get(campo);
        return valor == null ? null : ((Number) valor).longValue();
    }

    public Boolean getBoolean(String campo) {
        return (Boolean) get(campo);
    }
}
