package lib.brirora.libmidi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/** Pantalla que, mientras existe, recibe de LibMIDI los avisos de conexión del kit BLE MIDI (desde el hilo de Bluetooth). */
public abstract class BleMidiBaseActivity extends AppCompatActivity {

    public abstract void onBleMidiConnected(String name);

    public abstract void onBleMidiDisconnected(String name);

    public abstract void onBleMidiConnectionFailed(String message);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LibMIDI.getInstance().actividad = this;
    }

    @Override
    protected void onDestroy() {
        if (LibMIDI.getInstance().actividad == this) {
            LibMIDI.getInstance().actividad = null;
        }
        super.onDestroy();
    }
}
