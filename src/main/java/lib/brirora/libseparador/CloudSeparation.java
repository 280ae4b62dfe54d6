package lib.brirora.libseparador;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Source;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageMetadata;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.StorageTask;
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * El flujo del servicio de separación en la nube: se comprueban tamaño,
 * duración y cola, se apunta el trabajo con una reserva de cupo, se sube el
 * audio a Storage, se espera al separador y se bajan acompañamiento y lección.
 */
final class CloudSeparation {
  /**
   * Names of apps already pointed at the emulators, shared by all instances and touched only
   * inside the synchronized useEmulators.
   */
  private static final Set emulatorApps = new HashSet<>();
  private final Context context;
  private final Separador.Opciones options;

  CloudSeparation(Context context, Separador.Opciones options) {
    this.context = context;
    this.options = options;
  }

  static final class QueueStatus {
    /** trabajadores de casa vistos en los últimos 2 minutos. */
    int workers;
    /** canciones que aguantan entre todos a la vez. */
    int capacity;
    /** canciones ahora mismo procesándose. */
    int active;
    /** canciones esperando turno (la cola más larga que da un trabajador). */
    int queued;
    /** segundos medios por canción de los trabajadores de casa (20 si no los dan). */
    double avgSeconds = 20;
    /** canciones activas y en cola de las máquinas de la nube. */
    int cloudLoad;
    /** la marca "local" del estado global. */
    boolean local;

    /**
     * las canciones que hay delante: la carga de la nube si no hay nadie en
     * casa; si no, la cola de casa.
     */
    int queueAhead() {
      return workers == 0 ? cloudLoad : queued;
    }

    /** segundos que se tarda en estar fuera; -1 si no hay casa para calcularlo. */
    int estimateWait() {
      if (workers == 0) return -1;
      // Capacity 0 is raised to 1 to avoid dividing by zero; the busy check still uses the raw
      // value. Example: capacity 2, active 2, queued 3, avg 20 → 20·2 + 10 + 20 = 70 s.
      int cap = Math.max(1, capacity);
      // las de la cola pasan en tandas de 'cap'; media canción más si están
      // todos ocupados; más esta canción.
      return (int) Math.ceil(avgSeconds * Math.ceil(queued / (double) cap)
          + (active >= capacity ? avgSeconds / 2 : 0)
          + avgSeconds);
    }

    /** la espera estimada, en segundos, de una canción de songSeconds segundos. */
    int waitFor(double songSeconds) {
      if (workers == 0) {
        // margen fijo, más lo que hay delante en la nube y esta canción
        final int nudge = 30;
        // Example: cloudLoad 2, song 120 s → 30 + 2·229 + 127 = 615 s.
        return nudge + cloudLoad * estimateSeconds(0) + estimateSeconds(songSeconds);
      }
      return estimateWait();
    }
  }

  /** espera estimada, en segundos, por encima de la cual se pide confirmar
   *  la cola larga. */
  static final int COLA_LARGA = 300;

  /** segundos estimados de separación para una canción (240 s si no se sabe
   *  su duración). */
  static int estimateSeconds(double songSeconds) {
    // The negated test also catches NaN and negatives. Example: 180 s → ceil(153 + 25) = 178 s.
    if (!(songSeconds > 0)) songSeconds = 240;
    return (int) Math.ceil(0.85 * songSeconds + 25);
  }

  /** plazo para un trabajo ya empezado: 5 minutos en casa; en la nube, 1,5 s
   *  por segundo estimado más un minuto, con 5 minutos como mínimo. */
  static long timeoutMillis(String trabajador, double songSeconds) {
    long base = TimeUnit.MINUTES.toMillis(5);
    if (trabajador != null && trabajador.startsWith("nube")) {
      // Example: 180 s song → 1500·178 + 60000 = 327000 ms. Unknown duration uses 600 s → 1500·535
      // + 60000 = 862500 ms.
      return Math.max(base, 1500L * estimateSeconds(songSeconds > 0 ? songSeconds : 600) + TimeUnit.MINUTES.toMillis(1));
    }
    return base;
  }

  private static long deadline(QueueStatus queue) {
    // With no home workers this drops this song's share, leaving 30 + cloudLoad·229. Floors are 6
    // min for the cloud and 3 min for home. Example: cloudLoad 0 → 1500·30 + 60000 = 105000 ms, so
    // the 6-minute floor applies.
    int est = queue.workers == 0
        ? queue.waitFor(0) - estimateSeconds(0)
        : queue.estimateWait();
    long wait = est > 0 ? 1500L * est + TimeUnit.MINUTES.toMillis(1) : 0;
    return System.currentTimeMillis()
        + Math.max(TimeUnit.MINUTES.toMillis(queue.workers == 0 ? 6 : 3), wait);
  }

  static QueueStatus queueStatus(FirebaseFirestore db)
      throws InterruptedException, ExecutionException, TimeoutException {
    // el estado global se lee del servidor, no de la caché
    DocumentSnapshot global = null;
    for (int intento = 1; global == null; intento++) {
      try {
        global = Tasks.await(db.collection("global").document("estado")
            .get(Source.SERVER), 1, TimeUnit.MINUTES);
      } catch (ExecutionException ex) {
        // sin conexión todavía: hasta cinco intentos con una pausa corta
        String msg = ex.getCause() == null ? "" : String.valueOf(ex.getCause().getMessage());
        // Only "offline" or "from server" messages are retried, up to 5 attempts 1.5 s apart;
        // anything else fails at once. String.valueOf turns a null message into "null".
        if (intento >= 5 || (msg.indexOf("offline") < 0 && msg.indexOf("from server") < 0)) throw ex;
        Thread.sleep(1500);
      }
    }
    QueueStatus queue = new QueueStatus();
    if (global.exists()) {
      queue.local = Boolean.TRUE.equals(global.getBoolean("local"));
      long vivo = System.currentTimeMillis();
      long caducado = TimeUnit.MINUTES.toMillis(2);
      Map trabajadores = (Map) global.get("trabajadores");
      Map maquinas = (Map) global.get("maquinas");
      if (trabajadores != null) {
        double sumSegundos = 0;
        int sumMaquinas = 0;
        for (Object entry : trabajadores.entrySet()) {
          Map.Entry e = (Map.Entry) entry;
          // solo cuentan los trabajadores con latido de los últimos 2 minutos
          if (!(e.getValue() instanceof Timestamp)) continue;
          // Entries whose value is not a Timestamp, or whose heartbeat is older than 2 minutes,
          // are skipped.
          if (vivo - ((Timestamp) e.getValue()).toDate().getTime() > caducado) continue;
          Map m = maquinas != null ? (Map) maquinas.get(e.getKey()) : null;
          // A worker counts as cloud by its "nube" key prefix or by its machine's "nube" flag.
          // Cloud machines add nothing to workers or capacity.
          boolean esNube = ((String) e.getKey()).startsWith("nube") || (m != null && Boolean.TRUE.equals(m.get("nube")));
          if (esNube) {
            // de las máquinas de la nube solo cuenta su carga
            if (m != null) queue.cloudLoad += intOr(m.get("activos"), 0) + intOr(m.get("en_cola"), 0);
            continue;
          }
          queue.workers++;
          if (m == null) {
            queue.capacity++;   // sin datos de la máquina: cuenta como una
            continue;
          }
          queue.capacity += intOr(m.get("paralelo"), 1);
          queue.active += intOr(m.get("activos"), 0);
          // The longest single queue is kept, not the sum across machines.
          queue.queued = Math.max(queue.queued, intOr(m.get("en_cola"), 0));
          Object sm = m.get("segundos_cancion_media");
          if (sm instanceof Number && ((Number) sm).doubleValue() > 0) {
            sumSegundos += ((Number) sm).doubleValue();
            sumMaquinas++;
          }
        }
        // Averaged only over machines reporting a positive value; otherwise the default 20 s
        // stays.
        if (sumMaquinas > 0) queue.avgSeconds = sumSegundos / sumMaquinas;
      }
    }
    return queue;
  }

  private void addConditions(Map job) {
    // las condiciones del trabajo solo se mandan si las hay
    if (options.condiciones > 0) job.put("condiciones", (long) options.condiciones);
  }

  private static int intOr(Object value, int fallback) {
    return value instanceof Number ? ((Number) value).intValue() : fallback;
  }

  /** la espera estimada, en segundos, según la cola actual; -1 si no hay
   *  nadie en casa. */
  int currentWaitSeconds() throws InterruptedException, ExecutionException, TimeoutException {
    FirebaseApp app = options.firebase != null
        ? (FirebaseApp) options.firebase : FirebaseApp.getInstance();
    FirebaseFirestore db = FirebaseFirestore.getInstance(app);
    if (options.emulador != null) {
      useEmulators(app, FirebaseAuth.getInstance(app), db,
          FirebaseStorage.getInstance(app), options.emulador);
    }
    return queueStatus(db).estimateWait();
  }

  int reserveSlot(Separador.Avisos aviso)
      throws InterruptedException, NoSuchAlgorithmException, ExecutionException,
             TimeoutException, Separador.ErrorServicio {
    FirebaseApp app = options.firebase != null
        ? (FirebaseApp) options.firebase : FirebaseApp.getInstance();
    FirebaseAuth auth = FirebaseAuth.getInstance(app);
    FirebaseFirestore db = FirebaseFirestore.getInstance(app);
    if (options.emulador != null) useEmulators(app, auth, db,
        FirebaseStorage.getInstance(app), options.emulador);
    aviso.avisa(Separador.Fase.RESERVANDO, 0);

    if (auth.getCurrentUser() == null) Tasks.await(auth.signInAnonymously(), 1, TimeUnit.MINUTES);
    String uid = auth.getCurrentUser().getUid();

    // sin trabajadores de casa la reserva se apunta y no se espera veredicto
    int de_casa = queueStatus(db).workers;
    boolean dormido = de_casa == 0;
    String jobId = randomHex();
    Map job = new HashMap();
    job.put("uid", uid);
    job.put("estado", "subiendo");
    job.put("modo", "local");
    job.put("dispositivo", deviceId());
    if (options.compraToken != null) {
      Map compra = new HashMap();
      compra.put("tienda", "google");
      compra.put("paquete", options.compraPaquete != null ? options.compraPaquete : context.getPackageName());
      compra.put("token", options.compraToken);
      job.put("compra", compra);
    }
    job.put("plataforma", "android");
    job.put("fichero", "entrada/" + uid + "/" + jobId);
    job.put("creado", FieldValue.serverTimestamp());
    addConditions(job);
    try {
      Tasks.await(db.collection("trabajos").document(jobId).set(job), 1, TimeUnit.MINUTES);
    } catch (ExecutionException captured) {
      // si las reglas no aceptan "plataforma", se apunta sin él
      if (!isPermissionDenied(captured)) throw captured;
      job.remove("plataforma");
      // Same document id; this set replaces the first attempt. Errors other than PERMISSION_DENIED
      // are rethrown.
      Tasks.await(db.collection("trabajos").document(jobId).set(job), 1, TimeUnit.MINUTES);
    }
    Tasks.await(db.collection("trabajos").document(jobId).update("estado", "pendiente"),
        1, TimeUnit.MINUTES);

    if (dormido) {
      Log.i("LibSeparador", "reserva local apuntada sin nadie en casa: se hace ya, se descontará cuando vuelva un trabajador");
      aviso.avisa(Separador.Fase.RESERVANDO, 1);
      // With nobody at home no verdict is awaited, and -1 means the remaining count is unknown.
      return -1;
    }

    // se espera el veredicto de la reserva (hasta 3 minutos)
    LinkedBlockingQueue estados = new LinkedBlockingQueue();
    ListenerRegistration vigilar = db.collection("trabajos").document(jobId)
        .addSnapshotListener((snap, err) -> {
          if (snap != null && snap.exists()) estados.add(snap);
        });
    DocumentSnapshot decidido = null;
    try {
      long tope = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(3);
      while (decidido == null) {
        aviso.compruebaCancelada();
        if (System.currentTimeMillis() > tope) {
          throw new Separador.ErrorServicio("sin_respuesta");
        }
        DocumentSnapshot paso = (DocumentSnapshot) estados.poll(500, TimeUnit.MILLISECONDS);
        if (paso == null) continue;
        String est = paso.getString("estado");
        // Only "hecho" or "error" ends the wait. Polling every 500 ms keeps cancellation checks
        // frequent within the 3-minute cap.
        if ("hecho".equals(est) || "error".equals(est)) decidido = paso;
      }
    } finally {
      // Removed on every exit, including timeout and cancellation, so the listener does not
      // outlive the call.
      vigilar.remove();
    }
    // Quota is stored before the error check, so a refused reservation still records it.
    CupoServicio.guardaCupo(context, decidido);
    if ("error".equals(decidido.getString("estado"))) throw toServiceError(decidido);
    Long quedan = decidido.getLong("quedan");
    aviso.avisa(Separador.Fase.RESERVANDO, 1);
    return quedan != null ? quedan.intValue() : -1;
  }

  // ── huella del dispositivo ────────────────────────────────────────────

  /** SHA-256 del paquete y del ANDROID_ID, o de un id de instalación
   *  aleatorio guardado si no hay ANDROID_ID. */
  private String deviceId() throws NoSuchAlgorithmException {
    String id = Settings.Secure.getString(context.getContentResolver(), "android_id");
    // Falls back to a random id stored in preferences, reused on later calls; "apply" writes it
    // asynchronously.
    if (id == null || id.isEmpty()) {
      SharedPreferences prefs = context.getSharedPreferences("libseparador", 0);
      id = prefs.getString("id_instalacion", null);
      if (id == null) {
        id = "instalacion-" + randomHex();
        prefs.edit().putString("id_instalacion", id).apply();
      }
    }
    byte[] digest = MessageDigest.getInstance("SHA-256")
        .digest(("acme-musica:" + context.getPackageName() + ":" + id).getBytes(StandardCharsets.UTF_8));
    StringBuilder hex = new StringBuilder();
    // %02x on a byte prints its unsigned value, giving 64 hex characters for the 32-byte digest.
    for (byte value : digest) hex.append(String.format("%02x", value));
    return hex.toString();
  }

  double audioDurationFromUri(Uri uri) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(context, uri);
      String raw = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      // Metadata is in milliseconds; any failure gives 0, which callers treat as unknown.
      return raw != null ? Long.parseLong(raw) / 1000.0 : 0;
    } catch (Exception failure) {
      return 0;
    } finally {
      try {
        // Release errors are ignored so they cannot replace the result.
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }

  private static double audioDurationFromFile(File file) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      retriever.setDataSource(file.getAbsolutePath());
      String raw = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
      return raw != null ? Long.parseLong(raw) / 1000.0 : 0;
    } catch (Exception failure) {
      return 0;
    } finally {
      try {
        retriever.release();
      } catch (Exception ignored) {
      }
    }
  }

  private long fileSize(Uri uri) {
    // "file" URIs use the file length and others query "_size". 0 means unknown and passes the
    // size limit.
    if ("file".equals(uri.getScheme())) {
      return new File(uri.getPath()).length();
    }
    try (Cursor cursor = context.getContentResolver().query(uri, new String[]{"_size"}, null, null, null)) {
      if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
        return cursor.getLong(0);
      }
    } catch (Exception ignored) {
    }
    return 0L;
  }

  /** el tipo del audio; "audio/mpeg" si no se sabe o no es de audio. */
  private String audioMimeType(Uri uri) {
    String type = context.getContentResolver().getType(uri);
    if (type == null) {
      String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
      type = extension != null
          ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : null;
    }
    // Anything not "audio/" is sent as "audio/mpeg".
    return type != null && type.startsWith("audio/") ? type : "audio/mpeg";
  }

  // ── el flujo en la nube: subir, esperar y bajar ───────────────────────

  Separador.Resultado submitJob(Uri uri, File destinoCarpeta, Separador.Avisos aviso,
      Separador.Tarea tarea) {
    try {
      long empieza = System.currentTimeMillis();
      FirebaseApp app = options.firebase != null
          ? (FirebaseApp) options.firebase : FirebaseApp.getInstance();
      FirebaseAuth auth = FirebaseAuth.getInstance(app);
      FirebaseFirestore db = FirebaseFirestore.getInstance(app);
      FirebaseStorage storage = FirebaseStorage.getInstance(app);
      if (options.emulador != null) useEmulators(app, auth, db, storage, options.emulador);

      // ── se rechazan ficheros de más de 20 MB y canciones de más de 10 minutos
      if (fileSize(uri) > 20 * 1024 * 1024) {
        throw new Separador.ErrorServicio("demasiado_grande");
      }
      double duracion = audioDurationFromUri(uri);
      // An unknown duration (0) is not rejected here.
      if (duracion > 600) {
        throw new Separador.ErrorServicio("demasiado_larga");
      }

      // ── el usuario necesita una sesión para tener identificador en las
      // reglas.
      if (auth.getCurrentUser() == null) {
        Tasks.await(auth.signInAnonymously(), 1, TimeUnit.MINUTES);
      }
      String uid = auth.getCurrentUser().getUid();

      // ── el estado de la cola antes de apuntar el trabajo.
      QueueStatus queue = queueStatus(db);
      // Stored before any job exists, whether or not the job goes ahead.
      Preparacion.servicioPermite(context, queue.local);
      if (queue.workers == 0) {
        Log.i("LibSeparador", "servicio · nadie en casa: la hará la nube (" + queue.cloudLoad + " delante)");
      }
      // con una espera larga se pide confirmación antes de seguir
      int esperaEstimada = queue.waitFor(duracion);
      aviso.enCola(queue.queueAhead(), esperaEstimada);
      if (esperaEstimada > COLA_LARGA
          && !aviso.confirmaColaLarga(queue.queueAhead(), esperaEstimada)) {
        throw new Separador.ErrorServicio("cola_rechazada");
      }

      // ── el trabajo se apunta pidiendo el veredicto del cupo antes de subir.
      String jobId = randomHex();
      String fichero = "entrada/" + uid + "/" + jobId;
      Map job = new HashMap();
      job.put("uid", uid);
      job.put("estado", "subiendo");
      job.put("dispositivo", deviceId());
      if (options.compraToken != null) {
        Map compra = new HashMap();
        compra.put("tienda", "google");
        compra.put("paquete", options.compraPaquete != null ? options.compraPaquete : context.getPackageName());
        compra.put("token", options.compraToken);
        job.put("compra", compra);
      }
      job.put("plataforma", "android");
      job.put("fichero", fichero);
      job.put("creado", FieldValue.serverTimestamp());
      addConditions(job);
      // Asks for the quota verdict before the upload starts.
      job.put("espera_cupo", Boolean.TRUE);
      try {
        Tasks.await(db.collection("trabajos").document(jobId).set(job), 1, TimeUnit.MINUTES);
        // Inside the try so that a rules denial on the set above falls back. An ErrorServicio from
        // the verdict passes through this catch untouched.
        awaitVerdict(context, db, jobId, aviso);
      } catch (ExecutionException captured) {
        // si las reglas no aceptan "espera_cupo", se apunta sin él ni
        // "plataforma", y sin esperar el veredicto previo
        if (!isPermissionDenied(captured)) throw captured;
        Log.w("LibSeparador", "servicio · las reglas no aceptan espera_cupo todavía: sin veredicto previo");
        job.remove("espera_cupo");
        job.remove("plataforma");
        // Overwrites the same document; without "espera_cupo" no verdict is awaited before
        // uploading.
        Tasks.await(db.collection("trabajos").document(jobId).set(job), 1, TimeUnit.MINUTES);
      }

      // ── la subida a Storage; si falla, se relee el trabajo por si la nube
      // lo dio por error.
      aviso.avisa(Separador.Fase.SUBIENDO, 0);
      StorageMetadata metadata = new StorageMetadata.Builder()
          .setContentType(audioMimeType(uri))
          .build();
      try {
        StorageTask<UploadTask.TaskSnapshot> subida = storage.getReference(fichero).putFile(uri, metadata)
            .addOnProgressListener(progress -> {
              if (progress.getTotalByteCount() > 0) {
                aviso.avisa(Separador.Fase.SUBIENDO,
                    (double) progress.getBytesTransferred() / progress.getTotalByteCount());
              }
            });
        // The cancellation check sits between the upload and the "pendiente" update, so a
        // cancelled task never leaves the job pending.
        Tasks.await(subida, 10, TimeUnit.MINUTES);
        aviso.compruebaCancelada();
        Tasks.await(db.collection("trabajos").document(jobId).update("estado", "pendiente"), 1, TimeUnit.MINUTES);
      } catch (ExecutionException failure) {
        // If the job document already says "error", that error is thrown. Otherwise the original
        // upload failure is rethrown.
        rereadJob(context, db, jobId);
        throw failure;
      }
      aviso.avisa(Separador.Fase.EN_COLA, 0);

      // ── la espera: el monitor (o el motor de la nube) marca el progreso
      // en el mismo documento y la librería avisa a cada vuelta.
      long plazo;
      LinkedBlockingQueue estados = new LinkedBlockingQueue();
      ListenerRegistration vigilar = db.collection("trabajos").document(jobId)
          .addSnapshotListener((snap, failure) -> {
            if (snap != null && snap.exists()) estados.add(snap);
          });
      boolean empezo = false;
      QueueStatus lastQueue = null;
      // mientras no empiece, cada 15 s sin noticias se relee la cola para
      // la barra y para alargar el plazo
      long proximaCola = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15);
      DocumentSnapshot estado = null;
      try {
        plazo = deadline(queue);
        while (estado == null) {
          aviso.compruebaCancelada();
          if (System.currentTimeMillis() > plazo) {
            throw new Separador.ErrorServicio("sin_respuesta");
          }
          DocumentSnapshot paso = (DocumentSnapshot) estados.poll(500, TimeUnit.MILLISECONDS);
          if (paso == null) {
            if (!empezo && System.currentTimeMillis() >= proximaCola) {
              proximaCola = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(15);
              // Cleared first so a failed read does not reuse an earlier status.
              lastQueue = null;
              try {
                lastQueue = queueStatus(db);
              } catch (Exception ignorado) {
              }
              if (lastQueue != null) {
                aviso.enCola(lastQueue.queueAhead(), lastQueue.waitFor(duracion));
                // Refreshes only ever extend the deadline, never shorten it.
                plazo = Math.max(plazo, deadline(lastQueue));
              }
            }
            continue;
          }
          String avance = paso.getString("estado");
          if ("procesando".equals(avance) && !empezo) {
            empezo = true;
            // ya se sabe quién lo separa: el plazo pasa a ser el suyo
            plazo = System.currentTimeMillis() + timeoutMillis(paso.getString("trabajador"), duracion);
            aviso.avisa(Separador.Fase.SEPARANDO, 0);
          }
          if ("hecho".equals(avance) || "error".equals(avance)) estado = paso;
        }
      } catch (CancellationException | Separador.ErrorServicio cancelada) {
        // The timeout's ErrorServicio lands here too. The job is flagged cancelled only if no
        // worker has taken it yet; once it has started, the worker that holds it closes it.
        if (!empezo) markCancelled(db, jobId);   // si empezó quien lo tenía lo cierra
        throw cancelada;
      } finally {
        vigilar.remove();
      }
      // Measured before the downloads; the total passed below includes them.
      long tardado = System.currentTimeMillis() - empieza;

      // ── veredicto final.
      CupoServicio.guardaCupo(context, estado);
      if ("error".equals(estado.getString("estado"))) throw toServiceError(estado);
      Map resultados = (Map) estado.get("resultados");
      if (resultados == null) throw new Separador.ErrorServicio("fallo_interno");

      // ── la descarga de los tres resultados.
      aviso.avisa(Separador.Fase.DESCARGANDO, 0);
      File acompanamiento = new File(destinoCarpeta, "sin_bateria.m4a");
      File partitura = new File(destinoCarpeta, "leccion.mid");
      File infoLeccion = new File(destinoCarpeta, "leccion.json");
      Tasks.await(storage.getReference((String) resultados.get("sin_bateria")).getFile(acompanamiento),
          10, TimeUnit.MINUTES);
      // Progress 0.8 after the accompaniment, the file given the longest timeout.
      aviso.avisa(Separador.Fase.DESCARGANDO, 0.8);
      Tasks.await(storage.getReference((String) resultados.get("leccion")).getFile(partitura),
          2, TimeUnit.MINUTES);
      Tasks.await(storage.getReference((String) resultados.get("leccion_info")).getFile(infoLeccion),
          2, TimeUnit.MINUTES);
      aviso.avisa(Separador.Fase.DESCARGANDO, 1);
      // A cancellation during download removes the local copies and the folder.
      if (tarea.cancelada()) {
        deleteFiles(destinoCarpeta, acompanamiento, partitura, infoLeccion);
        throw new CancellationException();
      }
      // los resultados se borran de Storage; si no se pudo, no se entregan
      if (!deleteResults(storage, resultados)) {
        deleteFiles(destinoCarpeta, acompanamiento, partitura, infoLeccion);
        throw new Separador.ErrorServicio("sin_respuesta");
      }
      // tras el borrado se relee el trabajo: si la entrega caducó, no se
      // entrega; si no se puede leer, se entrega igual.
      try {
        DocumentSnapshot vigente = Tasks.await(db.collection("trabajos").document(jobId).get(Source.SERVER),
            20, TimeUnit.SECONDS);
        // Re-read from the server after deletion. "caducada" cancels the delivery, while a failed
        // read still delivers, hence the separate catch below.
        if ("caducada".equals(vigente.getString("entrega"))) {
          deleteFiles(destinoCarpeta, acompanamiento, partitura, infoLeccion);
          throw new Separador.ErrorServicio("sin_respuesta");
        }
      } catch (Separador.ErrorServicio decidida) {
        throw decidida;
      } catch (Exception indecisa) {
        Log.w("LibSeparador", "servicio · no se ha podido releer el trabajo tras borrar; se entrega: " + indecisa);
      }
      Long quedan = estado.getLong("quedan");
      return new Separador.Resultado(acompanamiento, null, Separador.Motor.SERVICIO,
          audioDurationFromFile(acompanamiento), tardado, System.currentTimeMillis() - empieza, partitura, infoLeccion,
          quedan != null ? quedan.intValue() : -1);
    } catch (Throwable thrown) {
      // Rethrows any Throwable, checked ones included, unchanged and without wrapping. The
      // declared return type only lets the caller write "throw"; nothing is ever returned.
      throw sneakyThrow(thrown);
    }
  }

  /** espera hasta 12 s el veredicto del cupo; sin él, se sube igual. */
  private static void awaitVerdict(Context context, FirebaseFirestore db, String jobId,
      Separador.Avisos aviso) throws InterruptedException, Separador.ErrorServicio {
    LinkedBlockingQueue estados = new LinkedBlockingQueue();
    ListenerRegistration vigilar = db.collection("trabajos").document(jobId)
        .addSnapshotListener((snap, err) -> {
          if (snap != null && snap.exists()) estados.add(snap);
        });
    try {
      // 12 s cap, polled every 250 ms so cancellation is checked about four times a second.
      long tope = System.currentTimeMillis() + 12000L;
      while (System.currentTimeMillis() < tope) {
        aviso.compruebaCancelada();
        DocumentSnapshot paso = (DocumentSnapshot) estados.poll(250, TimeUnit.MILLISECONDS);
        if (paso == null) continue;
        String est = paso.getString("estado");
        CupoServicio.guardaCupo(context, paso);
        if ("error".equals(est)) throw toServiceError(paso);
        // Stops waiting on an explicit "ok" quota or on any state past "subiendo". The quota is
        // stored on every snapshot, even an error one.
        if ("ok".equals(paso.getString("cupo")) || (est != null && !"subiendo".equals(est))) return;
      }
      Log.i("LibSeparador", "servicio · sin veredicto del cupo en 12 s: se sube igual");
    } finally {
      vigilar.remove();
    }
  }

  /** tras un fallo de subida, relee el trabajo: si la nube lo dio por error,
   *  se lanza ese error. */
  private static void rereadJob(Context context, FirebaseFirestore db, String jobId)
      throws Separador.ErrorServicio {
    try {
      DocumentSnapshot actual = Tasks.await(db.collection("trabajos").document(jobId).get(Source.SERVER),
          20, TimeUnit.SECONDS);
      if ("error".equals(actual.getString("estado"))) {
        CupoServicio.guardaCupo(context, actual);
        throw toServiceError(actual);
      }
    } catch (Separador.ErrorServicio decidida) {
      throw decidida;
    } catch (Exception indecisa) {
      Log.w("LibSeparador", "servicio · no se ha podido releer el trabajo tras el fallo: " + indecisa);
    }
  }

  private static void markCancelled(FirebaseFirestore db, String jobId) {
    try {
      // Not awaited; a failure, such as the job already taken, is only logged.
      db.collection("trabajos").document(jobId).update("cancelada", Boolean.TRUE)
          .addOnFailureListener(failure -> Log.i("LibSeparador",
              "servicio · cancelada: ya la había cogido alguien (" + failure.getMessage() + ")"));
    } catch (Exception failure) {
      Log.w("LibSeparador", "servicio · no he podido marcar cancelada: " + failure);
    }
  }

  private static Separador.ErrorServicio toServiceError(DocumentSnapshot snapshot) {
    String motivo = snapshot.getString("motivo");
    Long limite = snapshot.getLong("limite");
    // No "motivo" becomes "fallo_interno"; a missing "limite" becomes -1.
    return new Separador.ErrorServicio(motivo == null ? "fallo_interno" : motivo,
        snapshot.getString("tipo"), limite != null ? limite.intValue() : -1, snapshot.getString("renueva"));
  }

  /** Firestore da PERMISSION_DENIED cuando las reglas publicadas rechazan
   *  el documento. */
  private static boolean isPermissionDenied(ExecutionException error) {
    // Only a FirebaseFirestoreException cause with code PERMISSION_DENIED qualifies.
    return error.getCause() instanceof FirebaseFirestoreException
        && ((FirebaseFirestoreException) error.getCause()).getCode()
        == FirebaseFirestoreException.Code.PERMISSION_DENIED;
  }

  /** apunta Auth, Firestore y Storage a los emuladores, una sola vez por app. */
  private static synchronized void useEmulators(FirebaseApp app, FirebaseAuth auth,
      FirebaseFirestore db, FirebaseStorage storage, String host) {
    // add returns false for an app already configured. Firebase rejects useEmulator once an
    // instance is in use, so it runs once per app. The ports are the emulator suite defaults.
    if (!emulatorApps.add(app.getName())) return;
    auth.useEmulator(host, 9099);
    db.useEmulator(host, 8080);
    storage.useEmulator(host, 9199);
  }

  private static String randomHex() {
    byte[] bytes = new byte[16];
    // 16 random bytes → 32 hex characters, used as job ids and install ids.
    new SecureRandom().nextBytes(bytes);
    StringBuilder hex = new StringBuilder();
    for (byte value : bytes) hex.append(String.format("%02x", value));
    return hex.toString();
  }

  /** borra los tres resultados de Storage, hasta tres intentos; devuelve si
   *  se borraron todos. */
  private static boolean deleteResults(FirebaseStorage storage, Map resultados)
      throws InterruptedException {
    ArrayList ficheros = new ArrayList();
    String[] claves = new String[]{"sin_bateria", "leccion", "leccion_info"};
    for (String clave : claves) {
      ficheros.add(storage.getReference((String) resultados.get(clave)));
    }
    // Storage's retry time is lowered to 10 s for these deletes and restored in finally even on
    // interruption.
    long plazoInicial = storage.getMaxOperationRetryTimeMillis();
    storage.setMaxOperationRetryTimeMillis(10000);
    try {
      for (int intento = 1; intento <= 3 && !ficheros.isEmpty(); intento++) {
        // No pause before the first attempt; then 2 s before the second and 4 s before the third.
        if (intento > 1) Thread.sleep(2000L * (intento - 1));
        // los borrados van a la vez, con un tope común de 15 s por vuelta;
        // los que no terminan se reintentan
        Map tareas = new LinkedHashMap();
        for (Object f : ficheros) {
          StorageReference sr = (StorageReference) f;
          tareas.put(sr, sr.delete());
        }
        ficheros = new ArrayList();
        // One shared 15 s budget per round. Each wait gets what remains, at least 1 ms, so later
        // tasks are not cut to zero.
        long plazo = System.currentTimeMillis() + 15000;
        for (Object e : tareas.entrySet()) {
          Map.Entry en = (Map.Entry) e;
          if (!awaitDeletion((Task) en.getValue(),
              Math.max(1, plazo - System.currentTimeMillis()))) {
            // Only deletions that failed or timed out are retried next round.
            ficheros.add((StorageReference) en.getKey());
          }
        }
        if (!ficheros.isEmpty()) {
          Log.w("LibSeparador", "servicio · intento " + intento + " de borrar los resultados: faltan " + ficheros.size());
        }
      }
    } finally {
      storage.setMaxOperationRetryTimeMillis(plazoInicial);
    }
    return ficheros.isEmpty();
  }

  private static void deleteFiles(File folder, File... files) {
    for (File file : files) {
      // Return values are ignored. The folder delete only succeeds if it ends up empty.
      file.delete();
    }
    folder.delete();
  }

  private static boolean awaitDeletion(Task task, long ms) throws InterruptedException {
    try {
      Tasks.await(task, ms, TimeUnit.MILLISECONDS);
      return true;
    } catch (ExecutionException failure) {
      Throwable causa = failure.getCause();
      // si el fichero ya no estaba, no hay nada que borrar
      if (causa instanceof StorageException
          && ((StorageException) causa).getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND) {
        // An object already gone counts as deleted, so a repeat of a delete that finished late is
        // not a failure.
        return true;
      }
      Log.w("LibSeparador", "servicio · no se ha podido borrar un resultado: " + causa);
      return false;
    } catch (TimeoutException failure) {
      Log.w("LibSeparador", "servicio · el borrado de un resultado no ha contestado en " + ms + " ms");
      return false;
    }
  }

  /** relanza cualquier excepción sin declararla. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
