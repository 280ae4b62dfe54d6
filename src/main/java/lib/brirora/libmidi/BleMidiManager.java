/*
 * Holds one GATT connection to the kit and turns its notifications into note events. connect
 * closes any earlier connection and opens a new one; the system then calls
 * onConnectionStateChange, which starts service discovery, and onServicesDiscovered, which
 * subscribes to the MIDI characteristic and marks the link as connected. Each changed value goes
 * through parsea, and every note-on is posted to the main thread for the current LibMIDI receiver.
 * Connection outcomes go to whatever screen LibMIDI.actividad holds at that moment.
 */
package lib.brirora.libmidi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/** La conexión GATT con el kit: se suscribe a su característica BLE MIDI y pasa las notas que llegan a LibMIDI. */
public class BleMidiManager extends BluetoothGattCallback {

    static final UUID CARACTERISTICA_MIDI = UUID.fromString("7772E5DB-3868-4112-A1A9-F2669D106BF3");
    private static final UUID CONFIGURACION_CLIENTE = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final LibMIDI libMidi;
    private final Handler principal = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    /**
     * Set to true only once notifications are enabled; it is written on the GATT callback thread
     * and read from other threads, hence volatile.
     */
    private volatile boolean conectado;

    BleMidiManager(LibMIDI libMidi) {
        this.libMidi = libMidi;
    }

    public boolean isConnected() {
        return conectado;
    }

    public void connect(BluetoothDevice device) {
        // Closes a previous GATT first, so the earlier connection is released before the new one
        // is opened.
        disconnect();
        // autoConnect false asks for a direct connection now, and the LE transport is forced for
        // dual-mode devices.
        gatt = device.connectGatt(libMidi.actividad.getApplicationContext(), false, this, BluetoothDevice.TRANSPORT_LE);
        if (gatt == null) {
            falla(R.string.bluetooth_cannot_connect);
        }
    }

    void disconnect() {
        // Cleared before closing, so a disconnection callback that still arrives is taken as a
        // failed connection rather than as a drop.
        conectado = false;
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
        }
    }

    /**
     * Without a registered screen the message is dropped.
     */
    private void falla(int mensaje) {
        BleMidiBaseActivity actividad = libMidi.actividad;
        if (actividad != null) {
            actividad.onBleMidiConnectionFailed(actividad.getString(mensaje));
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
        // A connection with a non-success status matches neither branch and is ignored.
        if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
            g.discoverServices();
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Tells a failed attempt, which was never connected, from a link that was up and then
            // dropped.
            boolean estaba = conectado;
            conectado = false;
            g.close();
            BleMidiBaseActivity actividad = libMidi.actividad;
            if (!estaba) {
                falla(R.string.bluetooth_cannot_connect);
            } else if (actividad != null) {
                actividad.onBleMidiDisconnected(libMidi.nombre);
            }
        }
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, int status) {
        BluetoothGattService servicio = g.getService(BleScanActivity.SERVICE_UUID);
        BluetoothGattCharacteristic midi = servicio == null ? null : servicio.getCharacteristic(CARACTERISTICA_MIDI);
        // Without the service, the characteristic or the local notification flag, the attempt ends
        // here and conectado stays false.
        if (midi == null || !g.setCharacteristicNotification(midi, true)) {
            g.close();
            falla(R.string.bluetooth_midi_info_unavailable);
            return;
        }
        BluetoothGattDescriptor configuracion = midi.getDescriptor(CONFIGURACION_CLIENTE);
        // Writing this descriptor asks the kit itself to send notifications; if it is absent, only
        // the local flag is set and the link is still reported as connected.
        if (configuracion != null) {
            configuracion.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            g.writeDescriptor(configuracion);
        }
        conectado = true;
        BleMidiBaseActivity actividad = libMidi.actividad;
        if (actividad != null) {
            actividad.onBleMidiConnected(libMidi.nombre);
        }
    }

    @Override
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic caracteristica) {
        // Runs on the Bluetooth callback thread; the receiver is read once per note, so the posted
        // task keeps the one seen here even if it is replaced or cleared meanwhile.
        parsea(caracteristica.getValue(), (nota, velocidad) -> {
            LibMIDI.ReceptorNotas receptor = libMidi.receptor;
            if (receptor != null) {
                principal.post(() -> receptor.onBleMidiNoteOn(nota, velocidad));
            }
        });
    }

    /**
     * Un paquete BLE-MIDI: una cabecera (bit 7 a 1) y mensajes MIDI, cada uno tras un byte de tiempo (bit 7 a 1),
     * que puede faltar si el mensaje sigue con el estado del anterior (running status). Solo se pasan los note-on.
     */
    static void parsea(byte[] paquete, LibMIDI.ReceptorNotas receptor) {
        // Nothing is parsed without a header plus at least one more byte, or when the first byte
        // lacks bit 7 (a non-negative Java byte).
        if (paquete == null || paquete.length < 2 || paquete[0] >= 0) {
            return;
        }
        // Zero means no usable status: data bytes are skipped until a new channel status arrives.
        int estado = 0;
        int i = 1;
        while (i < paquete.length) {
            if (paquete[i] < 0) {
                // Byte de tiempo; si le sigue otro con el bit 7, es el de estado.
                i++;
                if (i < paquete.length && paquete[i] < 0) {
                    int b = paquete[i++] & 0xFF;
                    // Los de tiempo real (F8-FF) no cambian el estado; SysEx y los comunes lo anulan.
                    if (b < 0xF8) {
                        estado = b < 0xF0 ? b : 0;
                    }
                }
                continue;
            }
            if (estado == 0) {
                i++;
                continue;
            }
            // C0 to DF (program change, channel pressure) carry one data byte and other channel
            // messages two; a message cut off at the end drops the rest of the packet.
            int largo = (estado & 0xE0) == 0xC0 ? 1 : 2;
            if (i + largo > paquete.length) {
                return;
            }
            // Example: header 80, timestamp 80, status 90, then 3C 64 gives note 60 with velocity
            // 100; velocity 0 means note-off and is skipped.
            if ((estado & 0xF0) == 0x90 && paquete[i + 1] > 0) {
                receptor.onBleMidiNoteOn(paquete[i], paquete[i + 1]);
            }
            i += largo;
        }
    }
}
