package brirora.lib.notificaciones;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Posts the app's local notification and schedules the inactivity alarm; all state lives in the
 * "AppPrefs" preferences file, and premium users get neither.
 */
public class NotificacionHelper {

    private static final String CHANNEL_ID = "canal_id";
    private static final int REQUEST_NOTIFICATIONS = 1001;
    private final Context context; // contexto de la aplicacion
    private final Class<? extends Activity> mainActivityClass; // activity que se abre por defecto al pulsar la notificacion
    private final ClasificadorNotificaciones clasificador; // clasifica notificiones a emitir
    private final List<NotificacionEvento> listaNotificaciones;   // eventos de notificacion agregados por el cliente

    public NotificacionHelper(Context context, Class<? extends Activity> destino){
        ConstantesYBancosNotificacion.Logg("ses inicia notificaiones helper oncreate"); //todo borrar log, y cuando se este consciente borrar tag
        // The application context is kept so the helper does not hold on to the calling activity.
        this.context = context.getApplicationContext(); //asignando el application context
        this.mainActivityClass = destino;   // activity abierta por defecto al pulsar la notificacion
        this.clasificador = new ClasificadorNotificaciones(context); // inicializa el objeto que clasifica notificaciones
        this.listaNotificaciones = new ArrayList<>(); // inicializa la lista de eventos de notificacion
        // Guarda la clase main activity
        SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        prefs.edit().putString("MAIN_ACTIVITY", destino.getName()).apply(); // guarda asincronamente el nombre completo de la clase
    }


    //region INICIO //region MISCELANEA
    /**
     * Devuelve el recurso asignado si existe; si es 0 o no existe, el de respaldo.
     */
    private int resuelveDrawable(int assignedResId, int fallbackResId) {
        // getResourceTypeName throws for an id missing from this app's resources, so a stale id
        // falls back instead of breaking the notification.
        if (assignedResId != 0) {
            try {
                context.getResources().getResourceTypeName(assignedResId);
                return assignedResId;
            } catch (Exception e) {
                return fallbackResId;
            }
        }
        return fallbackResId;
    }

    /**
     * commit writes synchronously on the calling thread, unlike the apply in the constructor.
     */
    public void actualizarUltimoUso() {
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .edit()
                .putLong("last_use", System.currentTimeMillis())
                .commit();
    }
    //endregion MISCELANEA

    //region  PREMIUM   //region PREMIUM
    /**
     * el usuario premium no recibe notificaciones
     **/
    // Configurar estado premium
    public void setPremium(boolean premium) {
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .edit()
                .putBoolean("premium", premium)
                .commit();

    }
    // Consultar estado premium
    public boolean isPremium() {
        return context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getBoolean("premium", false);
    }
    //endregion PREMIUM


    //usuario puede modificar los sonidos
    //region SONIDOS   //region SONIDOS
    public void setSound(int idResource) {
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .edit()
                .putInt("id_sonido", idResource)
                .commit();
    }
    public int getSound() {
        SharedPreferences prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE);
        return prefs.getInt("id_sonido", 0);
    }
    //endregion SONIDOS

    public void agregarEventoNotificacion(NotificacionEvento evento) {
        // The whole accumulated list is saved on every add; the same event added twice is stored
        // twice.
        listaNotificaciones.add(evento);
        clasificador.guardarNotificaciones(listaNotificaciones);
    }

    //region INICIALIZA COMPROBCAION INTERVALOS //region INICIALIZA COMPROBCAION INTERVALOS
    /**
     *** inicializa el AlarmManager para usuarios que llevan mucho sin usar la app ***
     define la fecha de inicio de la comprobacion (ultima vez usada + 2 dias) y cada cuanto tiempo (2 dias) se repite
     */
    public void inicializaComprobacionIntervalos() {
        if (isPremium()) return;

        Intent intent = new Intent(context, InactivityReceiver.class); // intent hacia el receptor de alarma InactivityReceiver
        int flags = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE  // desde android 12
                : PendingIntent.FLAG_UPDATE_CURRENT;
        // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent on every call, so
        // the cancel below removes the alarm set previously.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, flags); // envuelve el intent como broadcast para enviarse mas tarde
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE); // servicio de alarmas del sistema

        // intervalo de dos dias: 172800000 milisegundos
        long  lastUse = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                .getLong("last_use", System.currentTimeMillis());  // ultima vez usada (si no hay, ahora) en milisegundos desde 1970
        long ahora = System.currentTimeMillis();                                     // tiempo actual en milisegundos desde 1970
        // Example: last use at T and now at T+1 day gives a first check at T+2 days; now at T+3
        // days gives now+15 s. With no last_use stored, lastUse is now, so the first check is two
        // days ahead.
        long attm = (lastUse+ 172800000) > ahora ? (lastUse + 172800000) : ahora + 15000; // ultima vez usada + dos dias
        // si esos dos dias ya pasaron, la primera comprobacion es en 15 segundos
        alarmManager.cancel(pendingIntent);
        // RTC does not wake the device; a due alarm is delivered when the device next wakes.
        alarmManager.setRepeating(AlarmManager.RTC, attm, 172800000L, pendingIntent); // repite cada dos dias a partir de attm (tiempo Epoch)
        Log.d("AAA", "attm: " + new Date(attm));
    }
    //endregion INICIALIZA COMPROBCAION INTERVALOS

    //region SELECCIONA MOSTRAR NOTIFICACION //region SELECCIONA MOSTRAR NOTIFICACION
    /**
     * Muestra la notificacion que elige el clasificador
     */
    // Método principal
    public void mostrarMejorNotificacion() {
        NotificacionEvento selected = clasificador.seleccionarNotificacion(listaNotificaciones); // pide al clasificador seleccionar notificacion del listado
        if (selected != null) { mostrarNotificacion(selected); actualizarUltimoUso();} // si hay una seleccionada la emite, si no lo registra
        else { ConstantesYBancosNotificacion.Logg("No hay notificaciones disponibles para mostrar.");}
    }
    //endregion SELECCIONA MOSTRAR NOTIFICACION

    //region MUESTRA NOTIFICACION //region MUESTRA NOTIFICACION
    /**
     * muestra notificacion
     */
    public void mostrarNotificacion(NotificacionEvento evento) {
        // Verificar permiso de notificaciones para Android 13+
        if (Build.VERSION.SDK_INT >= 33 &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED){return; }
        //
        if (isPremium())return;
        //
        NotificationManager notificationManager =(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);  // referencia al sistema
        NotificationCompat.Builder builder;

        // Once a channel exists the system keeps its importance and sound, so each sound chosen
        // with setSound gets a channel of its own; with none chosen it stays canal_id.
        String canal = getSound() != 0 ? CHANNEL_ID + "_" + getSound() : CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // primero el canal de notifcaciones
            NotificationChannel channel = new NotificationChannel(canal, "Notificaciones", NotificationManager.IMPORTANCE_HIGH);
            AudioAttributes audioAttributes = new AudioAttributes.Builder()                     // atributos de audio del canal
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            // A nonzero id is used as a raw resource id in an android.resource URI; 0 falls back
            // to the system notification sound.
            channel.setSound(getSound() != 0
                    ?  Uri.parse("android.resource://" + context.getPackageName() + "/" + getSound())
                    : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), audioAttributes); // se le pasa el sonido indicado
            notificationManager.createNotificationChannel(channel); // el sistema crea el canal
        }
        //Crear el Intent para abrir la Activity destino al hacer clic
        Intent intent;
        if (evento.getDestinoActivity() != null) { intent = new Intent(context, evento.getDestinoActivity()); }
        else { intent = new Intent(context, mainActivityClass); }
        intent.putExtra("notification_title", evento.getTitulo()); // Usar el mismo título que en la notificación
        // NEW_TASK is needed to start from the application context; CLEAR_TASK replaces whatever
        // task the app had open with the destination.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        int pendingFlags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        // Request code 0 with FLAG_UPDATE_CURRENT: each new notification overwrites the extras of
        // the previous PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, pendingFlags);
        //Crear la vista personalizada
        RemoteViews contentViewCollapsed = new RemoteViews(context.getPackageName(), R.layout.custom_notification_compact);  // vista remota compacta
        RemoteViews contentViewExpanded = new RemoteViews(context.getPackageName(), R.layout.custom_notification_expanded); // expandida
        int iconResId = resuelveDrawable(evento.getIconoDentroNotificacion(), R.drawable.notificacion_silueta_brirora); // drawable asignado o el de respaldo
        contentViewCollapsed.setTextViewText(R.id.notification_title, evento.getTitulo());
        contentViewCollapsed.setTextViewText(R.id.notification_text, evento.getDescripcion());
        contentViewCollapsed.setImageViewResource(R.id.notification_icon, iconResId);
        contentViewExpanded.setTextViewText(R.id.notification_title, evento.getTitulo());
        contentViewExpanded.setTextViewText(R.id.notification_text, evento.getDescripcion());
        contentViewExpanded.setImageViewResource(R.id.notification_icon,iconResId);
        // imagen de fondo (banner) en la vista expandida
        int imagenFondo;
        // Fallback 0 means a missing or invalid banner hides the image view instead of showing a
        // broken one.
        if (evento.tieneBanner()) { imagenFondo = this.resuelveDrawable(evento.getImagenFondo(), 0); }
        else { imagenFondo = 0; }
        if (imagenFondo != 0) {
            contentViewExpanded.setImageViewResource(R.id.notification_image, imagenFondo);
            contentViewExpanded.setViewVisibility(R.id.notification_image, View.VISIBLE); // Mostrar la imagen
        }
        else {
            contentViewExpanded.setViewVisibility(R.id.notification_image, View.GONE); // Ocultar la ImageView si no hay imagen
        }
        //silueta de app comprobando la api
        int smallIconResId = Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1
                ? resuelveDrawable(evento.getSiluetaIcono(), android.R.drawable.sym_def_app_icon)
                : android.R.drawable.sym_def_app_icon; // Predeterminado
        // Above API 27 the event's silhouette is used when valid; older versions always get the
        // platform default app icon.
        builder = new NotificationCompat.Builder(context, canal)
                .setSmallIcon(smallIconResId)
                .setContentTitle(evento.getTitulo())
                .setContentText(evento.getDescripcion())
                .setColor(evento.getColor()) // establece el color de la notificacion
                .setStyle(new NotificationCompat.DecoratedCustomViewStyle()) // estilo que decora la notificacion personalizada
                .setCustomContentView(contentViewCollapsed) // vista compacta
                .setCustomBigContentView(contentViewExpanded) // vista expandida
                .setAutoCancel(true) // auto cancela cuando se toca
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent); // intent al pulsar
        // Before API 26 the sound is set per notification; from 26 on it comes from the channel
        // created above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Uri sonidoPersonalizado = getSound() != 0
                    ? Uri.parse("android.resource://" + context.getPackageName() + "/" + getSound())
                    : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(sonidoPersonalizado);
        }
        // Fixed id 1: every new notification replaces the previous one instead of stacking.
        notificationManager.notify(1, builder.build()); // emite la notificacion
        actualizarUltimoUso();
        //Firebase
        Bundle b = new Bundle(); b.putString("notification_title", evento.getTitulo()); b.putInt("android_version", Build.VERSION.SDK_INT);
        FirebaseAnalytics.getInstance(context).logEvent("notificacion_emitida", b);
    }
    //endregion MUESTRA NOTIFICACION

    //region PERMISIOS NOTIFICACIONES //region PERMISIOS NOTIFICACIONES
    /**
     * pide permiso para notificar (Android 13 en adelante)
     */
    public void solicitarPermisosNotificaciones(Activity activity) {
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return;
        // Re-posts itself to the UI thread so the permission request is always made from the main
        // thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            activity.runOnUiThread(() -> solicitarPermisosNotificaciones(activity));
            return;
        }
        // A finishing or destroyed activity cannot show the permission dialog, so the request is
        // skipped.
        if (activity.isFinishing() || activity.isDestroyed()) return;
        try {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_NOTIFICATIONS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //endregion PERMISIOS NOTIFICACIONES
}
