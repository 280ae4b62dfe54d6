/*
 * The notification package's log hook, which discards its message.
 */
package brirora.lib.notificaciones;

public class ConstantesYBancosNotificacion {

    public static void Logg(String msg) {
    }
}
