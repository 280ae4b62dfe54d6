/*
 * Immutable value for one notification: two texts, an optional target activity, three resource ids
 * and a colour. ClasificadorNotificaciones writes every field to JSON by name and reads each one
 * back. A new field must be handled there too, or it is lost between storing and reading back.
 */
package brirora.lib.notificaciones;

import android.app.Activity;

/** Una notificacion que la app ofrece: textos, destino al pulsarla, iconos, banner y color. */
public class NotificacionEvento {

    private final String titulo;
    private final String descripcion;
    private final Class<? extends Activity> destinoActivity; // null: la activity principal del helper
    private final int iconoDentroNotificacion;
    private final int imagenFondo; // 0: sin banner
    private final int siluetaIcono;
    private final int color;

    public NotificacionEvento(String titulo, String descripcion, Class<? extends Activity> destinoActivity,
                              int iconoDentroNotificacion, int imagenFondo, int siluetaIcono, int color) {
        this.titulo = titulo;
        this.descripcion = descripcion;
        this.destinoActivity = destinoActivity;
        this.iconoDentroNotificacion = iconoDentroNotificacion;
        this.imagenFondo = imagenFondo;
        this.siluetaIcono = siluetaIcono;
        this.color = color;
    }

    public String getTitulo() { return titulo; }
    public String getDescripcion() { return descripcion; }
    /**
     * ClasificadorNotificaciones stores this as getName() and rebuilds it with Class.forName.
     */
    public Class<? extends Activity> getDestinoActivity() { return destinoActivity; }
    public int getIconoDentroNotificacion() { return iconoDentroNotificacion; }
    /**
     * The only derived getter here.
     */
    public boolean tieneBanner() { return imagenFondo != 0; }
    public int getImagenFondo() { return imagenFondo; }
    public int getSiluetaIcono() { return siluetaIcono; }
    public int getColor() { return color; }
}
