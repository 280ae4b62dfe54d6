/*
 * Drives the MIDI and chorus screens reached from the main screen under Robolectric. The
 * end-to-end test fakes a Bluetooth LE kit with an advertisement, a scan result and a GATT
 * connection exposing a notifying characteristic. It then pushes a packet whose notes must reach
 * the main screen's onBleMidiNoteOn, where the Principal subclass records them. Other tests check
 * the status text when permission is denied, that the MIDI help screen finishes from its back
 * button, and that the chorus screen writes its bars, presets and switch to the Preferencias
 * store. Screens are opened through abre, which clicks a button and builds whichever activity the
 * click started.
 */
package brirora.drumsolohd;

import static android.Manifest.permission.BLUETOOTH_CONNECT;
import static android.Manifest.permission.BLUETOOTH_SCAN;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import brirora.drumsolohd.rock.R;
import lib.brirora.libmidi.BleScanActivity;

@RunWith(RobolectricTestRunner.class)
public class MidiYChorusTest {

    /**
     * The same UUID goes into the advertisement the scan sees and into the GATT service the
     * connection discovers.
     */
    private static final UUID SERVICIO_MIDI = UUID.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700");

    /** La pantalla principal, apuntando las notas que le llegan del kit. */
    public static class Principal extends LivedrumsActivity {
        final List<String> notas = new ArrayList<>();

        @Override
        public void onBleMidiNoteOn(int nota, int velocidad) {
            // Each note is recorded as nota/velocidad before the base handling runs, so the list
            // matches the strings the test compares.
            notas.add(nota + "/" + velocidad);
            super.onBleMidiNoteOn(nota, velocidad);
        }
    }

    /**
     * Fails if the click started an activity of another class. The new activity is built with the
     * same intent the click sent, so its extras reach it.
     */
    private static <T extends Activity> T abre(Activity desde, int boton, Class<T> clase) {
        desde.findViewById(boton).performClick();
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    private static String texto(Activity actividad, int id) {
        return ((TextView) actividad.findViewById(id)).getText().toString();
    }

    @Test
    public void unKitSeEncuentraSeConectaYSusNotasLleganALaPantallaPrincipal() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(BLUETOOTH_SCAN, BLUETOOTH_CONNECT);
        BluetoothAdapter adaptador = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adaptador).setEnabled(true);
        BluetoothDevice kit = adaptador.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(kit).setName("Kit BLE");
        // The 18 bytes form one advertising field. Its length byte 17 counts the type byte plus
        // the 16 UUID bytes, and the UUID is written low half first in little-endian order, so
        // ScanRecord.parseFromBytes yields SERVICIO_MIDI.
        ByteBuffer anuncio = ByteBuffer.allocate(18).order(ByteOrder.LITTLE_ENDIAN).put((byte) 17).put((byte) 7)
                .putLong(SERVICIO_MIDI.getLeastSignificantBits()).putLong(SERVICIO_MIDI.getMostSignificantBits());
        shadowOf(adaptador.getBluetoothLeScanner())
                .addScanResult(new ScanResult(kit, ScanRecord.parseFromBytes(anuncio.array()), -40, 0));

        Principal principal = Robolectric.buildActivity(Principal.class).setup().get();
        BleScanActivity busqueda = abre(principal, R.id.btnMidi, BleScanActivity.class);
        ListView lista = busqueda.findViewById(R.id.bluetooth_list_devices);
        // Each list row shows the device name, a newline, then its address.
        assertEquals("Kit BLE\n00:11:22:33:44:55", lista.getAdapter().getItem(0));

        // Choosing the row opens a GATT connection on the fake device, and the test takes the
        // first connection recorded for it.
        shadowOf(lista).performItemClick(0);
        BluetoothGatt gatt = shadowOf(kit).getBluetoothGatts().get(0);
        BluetoothGattService servicio = new BluetoothGattService(SERVICIO_MIDI, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic midi = new BluetoothGattCharacteristic(
                UUID.fromString("7772E5DB-3868-4112-A1A9-F2669D106BF3"), BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        servicio.addCharacteristic(midi);
        shadowOf(gatt).addDiscoverableService(servicio);
        // Lets a request to enable notifications on this characteristic succeed.
        shadowOf(gatt).allowCharacteristicNotification(midi);
        shadowOf(gatt).notifyConnection(kit.getAddress());
        assertEquals("Connected to Kit BLE", texto(busqueda, R.id.bluetooth_scanStatus));

        // Polls up to 200 times at 10 ms each, about 2 s, until the main screen's claseMidi is
        // set, and stops as soon as it is.
        for (int i = 0; i < 200 && principal.claseMidi == null; i++) Thread.sleep(10);
        byte[] paquete = {(byte) 0x80, (byte) 0x81, (byte) 0x99, 38, 100, 42, 64};
        midi.setValue(paquete);
        // The characteristic-changed callback is called by hand with the packet, as a notification
        // from the kit would arrive. The assertion below expects notes 38 at velocity 100 and 42
        // at velocity 64 from it.
        shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, midi, paquete);
        // The snare's note plays its pad, which animates as under a touch.
        assertTrue(PantallaPrincipal.golpea(principal, 1));
        // Runs queued main-thread work so the notes have reached onBleMidiNoteOn before the list
        // is compared.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("38/100", "42/64"), principal.notas);
        // The kit's red button (note 91, piece 13) has a sound but no pad of its own.
        principal.onBleMidiNoteOn(91, 100);
        // Drains what that note posted; the test only requires that nothing throws.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void sinPermisoDeBluetoothNoSeBusca() {
        LivedrumsActivity principal = Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
        BleScanActivity busqueda = abre(principal, R.id.btnMidi, BleScanActivity.class);
        ShadowActivity.PermissionsRequest pedidos = shadowOf(busqueda).getLastRequestedPermission();
        // Answers the request the screen made by granting the first permission and denying the
        // second.
        busqueda.onRequestPermissionsResult(pedidos.requestCode, pedidos.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Bluetooth permission denied", texto(busqueda, R.id.bluetooth_scanStatus));
    }

    @Test
    public void laAyudaMidiSeAbreYSeCierraConSuBotonAtras() {
        LivedrumsActivity principal = Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
        AyudaMidi ayuda = abre(principal, R.id.btnAyudaMidi, AyudaMidi.class);
        ayuda.findViewById(R.id.backButton).performClick();
        assertTrue(ayuda.isFinishing());
    }

    @Test
    public void elChorusGuardaSusBarrasSusPresetsYSuInterruptor() {
        LivedrumsActivity principal = Robolectric.buildActivity(LivedrumsActivity.class).setup().get();
        Chorus chorus = abre(principal, R.id.btnChorus, Chorus.class);
        SharedPreferences prefs = chorus.getSharedPreferences("Preferencias", Context.MODE_PRIVATE);
        // The 400 default is already stored when the screen opens, before any bar is touched.
        assertEquals(400, prefs.getInt("chorusMaxDelay", 0));

        SeekBar maxDelay = chorus.findViewById(R.id.seekbarMaxDelay);
        maxDelay.setProgress(250);
        // The listener's onStopTrackingTouch is called by hand, as at the end of a drag. The
        // stored value and its label are checked only after this call.
        shadowOf(maxDelay).getOnSeekBarChangeListener().onStopTrackingTouch(maxDelay);
        assertEquals(250, prefs.getInt("chorusMaxDelay", 0));
        assertEquals("250ms", texto(chorus, R.id.textChorusMaxDelay));

        chorus.findViewById(R.id.botonPresets).performClick();
        // Picks the first preset in the list dialog, which sets the maximum delay to 5 and the wet
        // mix to 0.3, as checked below.
        shadowOf(((AlertDialog) ShadowDialog.getLatestDialog()).getListView()).performItemClick(0);
        ShadowLooper.idleMainLooper();
        assertEquals(5, prefs.getInt("chorusMaxDelay", 0));
        assertEquals(0.3f, prefs.getFloat("chorusWetMix", 0), 0.001f);

        chorus.findViewById(R.id.enableChorus).performClick();
        assertTrue(prefs.getBoolean("isChorusActivo", false));
    }
}
