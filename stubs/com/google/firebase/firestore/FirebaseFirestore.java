// Stand-in for Cloud Firestore (not served): per app, documents kept in memory as maps by path.
// Snapshot listeners hear of each write on the writer's thread; onWrite stands for the server
// side's triggers (the separation service stand-in takes new jobs there).
package com.google.firebase.firestore;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class FirebaseFirestore {
    private static final Map<FirebaseApp, FirebaseFirestore> instancias = new IdentityHashMap<>();
    private final Map<String, Map<String, Object>> documentos = new HashMap<>();
    private final Map<String, List<EventListener<DocumentSnapshot>>> oyentes = new HashMap<>();
    private final List<Consumer<DocumentReference>> disparadores = new CopyOnWriteArrayList<>();

    public static synchronized FirebaseFirestore getInstance(FirebaseApp app) {
        return instancias.computeIfAbsent(app, a -> new FirebaseFirestore());
    }

    public CollectionReference collection(String ruta) {
        return new CollectionReference(this, ruta);
    }

    /**
     * Does nothing here, where Firestore would send its calls to the emulator.
     */
    public void useEmulator(String host, int puerto) {
    }

    public void onWrite(Consumer<DocumentReference> disparador) {
        disparadores.add(disparador);
    }

    synchronized DocumentSnapshot lee(String ruta) {
        Map<String, Object> datos = documentos.get(ruta);
        return new DocumentSnapshot(datos == null ? null : new HashMap<>(datos));
    }

    /**
     * An update of a missing path creates the document here, where Firestore fails it with
     * NOT_FOUND.
     */
    void escribe(String ruta, Map<String, Object> datos, boolean mezcla) {
        DocumentSnapshot foto;
        List<EventListener<DocumentSnapshot>> avisar;
        synchronized (this) {
            Map<String, Object> doc = new HashMap<>();
            if (mezcla && documentos.containsKey(ruta)) doc.putAll(documentos.get(ruta));
            for (Map.Entry<String, Object> e : datos.entrySet())
                doc.put(e.getKey(), e.getValue() instanceof FieldValue ? Timestamp.now() : e.getValue());
            documentos.put(ruta, doc);
            foto = lee(ruta);
            avisar = new ArrayList<>(oyentes.getOrDefault(ruta, new ArrayList<>()));
        }
        for (EventListener<DocumentSnapshot> oyente : avisar) oyente.onEvent(foto, null);
        for (Consumer<DocumentReference> disparador : disparadores) disparador.accept(new DocumentReference(this, ruta));
    }

    ListenerRegistration escucha(String ruta, EventListener<DocumentSnapshot> oyente) {
        DocumentSnapshot foto;
        synchronized (this) {
            oyentes.computeIfAbsent(ruta, r -> new ArrayList<>()).add(oyente);
            foto = lee(ruta);
        }
        // This first snapshot arrives before escucha returns, while Firestore delivers it
        // asynchronously.
        oyente.onEvent(foto, null);
        return () -> {
            synchronized (this) {
                oyentes.get(ruta).remove(oyente);
            }
        };
    }
}
