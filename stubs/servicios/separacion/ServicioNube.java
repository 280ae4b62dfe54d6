// Stand-in for the separation service behind Firebase (its workers and functions can't be had). It
// keeps global/estado (one home worker: its queue of other users' songs and the "local" flag) and
// answers each trabajos/{id} as it is written: the quota verdict (tipo, quedan, limite, renueva;
// sin_canciones, suscripcion_no_valida), the reservations of the local engine, and the separation of
// the uploaded song with the library's own local engine on the small models of ModelosDePrueba, which
// it also publishes in Storage (modelos/...). No purchase token is valid unless a test adds it.
package servicios.separacion;

import android.content.Context;
import android.net.Uri;

import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.Source;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import lib.brirora.libseparador.Separador;

public final class ServicioNube {
    public volatile int limiteGratis = 2, limiteSuscripcion = 30;
    /** Los tokens de compra que la tienda daría por buenos. */
    public final Set<String> compras = ConcurrentHashMap.newKeySet();
    private final Map<String, Integer> hechas = new ConcurrentHashMap<>();
    private final FirebaseFirestore db;
    private final FirebaseStorage storage;
    private final File carpeta;
    private final Separador separador;

    public ServicioNube(Context contexto, FirebaseApp app) throws IOException {
        db = FirebaseFirestore.getInstance(app);
        storage = FirebaseStorage.getInstance(app);
        carpeta = new File(contexto.getCacheDir(), "servicio-nube");
        File[] modelos = ModelosDePrueba.escribe(carpeta);
        for (String nombre : new String[]{"bateria-ft-4s-f16.onnx", "bateria-ft-f16.onnx", "bateria-midi.onnx"})
            storage.getReference("modelos/" + nombre).putFile(Uri.fromFile(modelos[nombre.contains("midi") ? 1 : 0]), null);
        separador = new Separador.Builder(contexto).motor(Separador.Motor.LOCAL).modelo(modelos[0])
                .modeloMidi(modelos[1]).compruebaMemoria(false).guardaBateria(false).carpetaSalida(carpeta).build();
        db.onWrite(this::atiende);
        publica(0, false);
    }

    /** El estado global: un trabajador de casa con {@code cola} canciones de otros por delante. */
    public void publica(int cola, boolean local) {
        Map<String, Object> maquina = new HashMap<>();
        maquina.put("paralelo", 1L);
        maquina.put("activos", 0L);
        maquina.put("en_cola", (long) cola);
        maquina.put("segundos_cancion_media", 20.0);
        Map<String, Object> estado = new HashMap<>();
        estado.put("local", local);
        estado.put("trabajadores", Collections.singletonMap("casa", Timestamp.now()));
        estado.put("maquinas", Collections.singletonMap("casa", maquina));
        db.collection("global").document("estado").set(estado);
    }

    private void atiende(DocumentReference ref) {
        if (!ref.getPath().startsWith("trabajos/")) return;
        DocumentSnapshot t = ref.get(Source.SERVER).getResult();
        String estado = t.getString("estado");
        boolean sinVeredicto = t.get("cupo") == null;
        if ("subiendo".equals(estado) && Boolean.TRUE.equals(t.getBoolean("espera_cupo")) && sinVeredicto) {
            Map<String, Object> cambios = cupo(t);
            if (!cambios.containsKey("estado")) cambios.put("cupo", "ok");
            ref.update(cambios);
        } else if ("pendiente".equals(estado) && !Boolean.TRUE.equals(t.getBoolean("cancelada"))) {
            Map<String, Object> cambios = sinVeredicto ? cupo(t) : new HashMap<>();
            if (!cambios.containsKey("estado")) {
                cambios.put("cupo", "ok");
                cambios.put("estado", "local".equals(t.getString("modo")) ? "hecho" : "procesando");
                cambios.put("trabajador", "casa");
            }
            ref.update(cambios);
            if ("procesando".equals(cambios.get("estado"))) separa(ref, t);
        }
    }

    /** Veredicto del cupo del mes (por dispositivo, o por compra): cuenta la canción o da el error. */
    private Map<String, Object> cupo(DocumentSnapshot t) {
        Map<String, Object> r = new HashMap<>();
        Map<?, ?> compra = (Map<?, ?>) t.get("compra");
        if (compra != null && !compras.contains(compra.get("token"))) {
            r.put("motivo", "suscripcion_no_valida");
            r.put("estado", "error");
            return r;
        }
        int limite = compra != null ? limiteSuscripcion : limiteGratis;
        String clave = compra != null ? "suscripcion:" + compra.get("token") : "gratis:" + t.getString("dispositivo");
        int usadas = hechas.getOrDefault(clave, 0);
        r.put("tipo", compra != null ? "suscripcion" : "gratis");
        r.put("limite", (long) limite);
        r.put("renueva", LocalDate.now(ZoneOffset.UTC).withDayOfMonth(1).plusMonths(1).toString());
        if (usadas >= limite) {
            r.put("motivo", "sin_canciones");
            r.put("estado", "error");
            return r;
        }
        hechas.put(clave, usadas + 1);
        r.put("quedan", (long) (limite - usadas - 1));
        return r;
    }

    /** Baja la canción subida, la separa y sube acompañamiento y lección a resultados/{uid}/{id}/. */
    private void separa(DocumentReference ref, DocumentSnapshot t) {
        String id = ref.getPath().substring("trabajos/".length());
        String salida = "resultados/" + t.getString("uid") + "/" + id + "/";
        File cancion = new File(carpeta, id);
        StorageReference subida = storage.getReference(t.getString("fichero"));
        if (!subida.getFile(cancion).isSuccessful()) {
            ref.update(Collections.singletonMap("estado", "error"));
            return;
        }
        subida.delete();
        separador.separa(Uri.fromFile(cancion), new Separador.Escucha() {
            @Override public void progreso(Separador.Fase fase, int porciento) {
            }

            @Override public void terminado(Separador.Resultado r) {
                Map<String, Object> resultados = new HashMap<>();
                String[][] ficheros = {{"sin_bateria", "sin_bateria.m4a"}, {"leccion", "leccion.mid"}, {"leccion_info", "leccion.json"}};
                File[] locales = {r.sinBateria, r.leccion, r.leccionInfo};
                for (int i = 0; i < ficheros.length; i++) {
                    storage.getReference(salida + ficheros[i][1]).putFile(Uri.fromFile(locales[i]), null);
                    resultados.put(ficheros[i][0], salida + ficheros[i][1]);
                }
                Map<String, Object> cambios = new HashMap<>();
                cambios.put("resultados", resultados);
                cambios.put("estado", "hecho");
                ref.update(cambios);
                cancion.delete();
            }

            @Override public void error(Exception e) {
                Map<String, Object> cambios = new HashMap<>();
                cambios.put("motivo", "audio_invalido");
                cambios.put("estado", "error");
                ref.update(cambios);
                cancion.delete();
            }
        });
    }
}
