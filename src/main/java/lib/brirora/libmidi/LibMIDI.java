package lib.brirora.libmidi;

import android.content.Context;
import android.util.Log;

/** El kit BLE MIDI de la app: su conexión, el último dispositivo elegido y a quién llegan sus notas. */
public class LibMIDI {

    /** Recibe, en el hilo principal, cada nota (note-on con velocidad > 0) que toca el kit. */
    public interface ReceptorNotas {
        void onBleMidiNoteOn(int nota, int velocidad);
    }

    private static final LibMIDI instancia = new LibMIDI();

    private final BleMidiManager bleManager = new BleMidiManager(this);
    /** La pantalla que recibe los avisos de conexión (la pone BleMidiBaseActivity). */
    BleMidiBaseActivity actividad;
    volatile ReceptorNotas receptor;
    String nombre;

    public static LibMIDI getInstance() {
        return instancia;
    }

    public BleMidiManager getBleManager() {
        return bleManager;
    }

    public void setReceptorNotas(ReceptorNotas receptor) {
        this.receptor = receptor;
    }

    /** Guarda el dispositivo al que se va a conectar. */
    public void guardaDispositivo(String direccion, String nombre) {
        this.nombre = nombre;
        actividad.getSharedPreferences("BleMidiPrefs", Context.MODE_PRIVATE).edit()
                .putString("lastAddress", direccion).putString("lastName", nombre).apply();
    }

    public void disconnect() {
        bleManager.disconnect();
    }

    /** Informa de un error que la pantalla ya ha tratado. */
    public static void registraError(String donde, Throwable error) {
        Log.w("LibMIDI", donde, error);
    }
}
