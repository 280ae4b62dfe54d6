/*
 * Android screen that scans for Bluetooth LE devices advertising SERVICE_UUID, lists them, and
 * connects to the one the user taps through the LibMIDI singleton's BLE manager. onCreate wires up
 * the views and then runs the permission check, which leads to a low-latency filtered scan.
 * stopScan ends that scan after 15 seconds, on a device tap, or on destroy. Results build up in
 * foundDevices, which refreshDeviceAdapter copies row for row into the list adapter, so a tapped
 * list position indexes foundDevices directly. The overridden connection callbacks move onto the
 * UI thread to refresh the status text and disconnect button, and after a disconnect or failure
 * they start a new scan.
 */
package lib.brirora.libmidi;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BleScanActivity extends BleMidiBaseActivity {
    /**
     * The only scan filter; only advertisements listing this service UUID are reported.
     */
    static final UUID SERVICE_UUID = UUID.fromString("03B80E5A-EDE8-4B33-A751-6CE34EC4C700");

    /**
     * Runs the 15-second scan timeout and the delayed finish; stopScan removes only the timeout.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Devices in discovery order; adapter rows are rebuilt from this list, so list position i is
     * foundDevices.get(i).
     */
    private final List<BluetoothDevice> foundDevices = new ArrayList<>();
    private ArrayAdapter<String> deviceAdapter;
    private ListView deviceList;
    private TextView statusText;
    private TextView connectedDeviceText;
    private ProgressBar progressBar;
    private Button disconnectButton;
    /**
     * Callback of the running scan; the platform stop needs this same instance, and stopScan sets
     * it to null afterwards.
     */
    private ScanCallback scanCallback;
    private BlePermissionsHelper permissionsHelper;

    private BluetoothLeScanner bleScanner;
    /**
     * True from just before the platform startScan call until stopScan or a caught start failure;
     * the platform stop is attempted only while it is set.
     */
    private boolean scanning = false;

    /**
     * Stored once so postDelayed and removeCallbacks receive the same Runnable object, since
     * removeCallbacks matches by identity and a new method reference would not be removed.
     */
    private final Runnable stopScanTask = this::stopScan;

    // --------------------------------------------------------------------
    // Estado de conexión
    // --------------------------------------------------------------------

    private void updateConnectionStatus() {
        // The shown name comes from preferences, not from the device: whatever is stored under
        // lastName, or the default BLE device string if nothing is stored.
        SharedPreferences prefs = getSharedPreferences(
                "BleMidiPrefs",
                MODE_PRIVATE
        );

        // The connection state is read live from the BLE manager; preferences only supply the
        // label.
        boolean connected = LibMIDI.getInstance().getBleManager().isConnected();

        if (connected) {

            String name = prefs.getString(
                    "lastName",
                    getString(R.string.bluetooth_default_ble_device)
            );

            connectedDeviceText.setText(
                    getString(R.string.bluetooth_connected_to, name)
            );

            disconnectButton.setVisibility(View.VISIBLE);

        } else {

            connectedDeviceText.setText("");
            disconnectButton.setVisibility(View.GONE);
        }
    }

    private void ensureBlePermissionsThenScan() {

        // Scans at once when permitted; otherwise the helper's callback decides between scanning
        // and showing the denial.
        if (permissionsHelper.hasAllBlePermissions()) {

            startScan();

        } else {

            permissionsHelper.requestBlePermissions(
                    new BlePermissionsHelper.Callback() {

                        @Override
                        public void onGranted() {

                            startScan();
                        }

                        @Override
                        public void onDenied(String missing) {

                            // The missing-permission text is ignored; a generic denial message is
                            // shown and the spinner is hidden.
                            statusText.setText(
                                    R.string.bluetooth_permission_denied
                            );

                            progressBar.setVisibility(
                                    View.GONE
                            );
                        }
                    }
            );
        }
    }

    // --------------------------------------------------------------------
    // Conexión
    // --------------------------------------------------------------------

    private void connectToDevice(BluetoothDevice device) {

        // Stopping first also cancels the pending timeout; at this point foundDevices still holds
        // the tapped device, so stopScan does not switch the status to "no devices".
        stopScan();
        String name = getDeviceDisplayName(device);

        statusText.setText(
                getString(R.string.bluetooth_connecting_to, name)
        );

        connectedDeviceText.setText(
                getString(R.string.bluetooth_connecting_to, name)
        );

        disconnectButton.setVisibility(
                View.GONE
        );

        // Dropping the device and refreshing keeps adapter rows aligned with foundDevices; a later
        // scan can list it again.
        if (foundDevices.contains(device)) {
            foundDevices.remove(device);
            refreshDeviceAdapter();
        }

        LibMIDI.getInstance().guardaDispositivo(device.getAddress(), name);

        // Nothing is returned here; the status keeps its "connecting" text until one of the
        // onBleMidi overrides replaces it.
        LibMIDI.getInstance().getBleManager().connect(device);
    }


    private void disconnectDevice() {



        // After the disconnect, the UI is re-read from the manager and a new scan or permission
        // request follows.
        LibMIDI.getInstance().disconnect();

        updateConnectionStatus();
        ensureBlePermissionsThenScan();
    }

    // --------------------------------------------------------------------
    // Estado UI
    // --------------------------------------------------------------------

    private void refreshDeviceAdapter() {

        // Rebuilds every row from scratch, each shown as name, newline, address, so each new
        // result costs a pass over the whole list.
        deviceAdapter.clear();

        for (BluetoothDevice device : foundDevices) {

            String name = getDeviceDisplayName(device);

            deviceAdapter.add(
                    name + "\n" + device.getAddress()
            );
        }

        deviceAdapter.notifyDataSetChanged();
    }

    private String getDeviceDisplayName(BluetoothDevice device) {

        String name = device.getName();

        // Null or empty names fall back to the default device string, so an unnamed device shows
        // that string above its address.
        if (name == null || name.isEmpty()) {
            name = getString(
                    R.string.bluetooth_default_device_name
            );
        }

        return name;
    }

    // --------------------------------------------------------------------
    // Escaneo
    // --------------------------------------------------------------------

    private void startScan() {

        // Returns silently, leaving the UI unchanged, when any BLE permission is missing.
        if (!permissionsHelper.hasAllBlePermissions()) {
            return;
        }

        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(BLUETOOTH_SERVICE);

        // A missing manager, a missing adapter or a disabled adapter ends here with a message;
        // bleScanner keeps its earlier value.
        if (bluetoothManager == null
                || bluetoothManager.getAdapter() == null
                || !bluetoothManager.getAdapter().isEnabled()) {

            statusText.setText(
                    R.string.bluetooth_not_available
            );

            progressBar.setVisibility(
                    View.GONE
            );

            return;
        }

        bleScanner =
                bluetoothManager.getAdapter()
                        .getBluetoothLeScanner();

        // The adapter can hand back no scanner; this is reported separately from Bluetooth being
        // unavailable.
        if (bleScanner == null) {

            statusText.setText(
                    R.string.bluetooth_scanner_unavailable
            );

            progressBar.setVisibility(
                    View.GONE
            );

            return;
        }

        // Any earlier scan and its timeout are stopped before the lists are reset; stopScan hides
        // the progress bar, which is shown again below.
        stopScan();

        // Both lists are cleared together so positions stay aligned.
        foundDevices.clear();
        deviceAdapter.clear();

        // Set before the platform call; both catch blocks reset it if starting fails.
        scanning = true;

        progressBar.setVisibility(View.VISIBLE);

        statusText.setText(
                R.string.bluetooth_midi_buscando
        );

        List<ScanFilter> filters =
                new ArrayList<>();

        filters.add(
                new ScanFilter.Builder()
                        .setServiceUuid(
                                new ParcelUuid(
                                        SERVICE_UUID
                                )
                        )
                        .build()
        );

        // Low-latency mode scans most aggressively; the 15-second timeout limits how long it runs.
        ScanSettings settings =
                new ScanSettings.Builder()
                        .setScanMode(
                                ScanSettings.SCAN_MODE_LOW_LATENCY
                        )
                        .build();

        try {

            scanCallback = new DeviceScanCallback();
            bleScanner.startScan(filters, settings, scanCallback);

            // The timeout is posted only after the platform startScan returns without throwing.
            mainHandler.postDelayed(
                    stopScanTask,
                    15_000
            );

        } catch (SecurityException securityException) {

            // A permission failure logs, shows a toast and closes the screen 2.5 seconds later.
            LibMIDI.registraError(
                    "scan_permiso",
                    securityException
            );
            scanning = false;

            progressBar.setVisibility(
                    View.GONE
            );

            statusText.setText(
                    R.string.bluetooth_permission_denied
            );
            Toast.makeText(
                    this,
                    R.string.bluetooth_permission_error_toast,
                    Toast.LENGTH_LONG
            ).show();

            // finish is posted as a separate Runnable, so stopScan's removeCallbacks does not
            // cancel it.
            mainHandler.postDelayed(
                    this::finish,
                    2500
            );

        } catch (Exception e) {

            // Any other failure is logged but keeps the screen open with an error status.
            LibMIDI.registraError(
                    "scan",
                    e
            );

            scanning = false;

            progressBar.setVisibility(
                    View.GONE
            );

            statusText.setText(
                    R.string.bluetooth_scanner_error_toast
            );
        }
    }

    private void stopScan() {

        // Cancels the pending timeout first; every step below also works when no scan is running,
        // so repeated calls are harmless.
        mainHandler.removeCallbacks(stopScanTask);

        boolean wasScanning =
                scanning;

        // The platform stop runs only for a scan this activity started; if it fails, the failure
        // is logged and the state below is reset anyway.
        if (wasScanning && bleScanner != null && scanCallback != null) {

            try {

                bleScanner.stopScan(scanCallback);

            } catch (Exception e) {

                LibMIDI.registraError(
                        "scan_para",
                        e
                );
            }
        }

        scanCallback = null;
        scanning = false;

        progressBar.setVisibility(
                View.GONE
        );

        // Switches to "no devices" only when nothing was found and the status still reads
        // "searching", so error or connection messages set in the meantime stay untouched.
        if (foundDevices.isEmpty()
                && statusText.getText().toString()
                .equals(getString(R.string.bluetooth_midi_buscando))) {

            statusText.setText(
                    R.string.bluetooth_no_devices
            );
        }
    }

    // --------------------------------------------------------------------
    // Callback interno
    // --------------------------------------------------------------------

    private class DeviceScanCallback extends ScanCallback {
        /**
         * Skips null results; a device that is already listed is ignored, so repeated
         * advertisements add no duplicate rows.
         */
        @Override
        public void onScanResult(int callbackType, ScanResult result) {

            if (result == null || result.getDevice() == null) {
                return;
            }

            BluetoothDevice device =
                    result.getDevice();

            if (!foundDevices.contains(device)) {

                foundDevices.add(device);

                refreshDeviceAdapter();
            }
        }

        /**
         * Only the UI is updated; the scanning flag and pending timeout are left for stopScan to
         * reset.
         */
        @Override
        public void onScanFailed(int errorCode) {

            progressBar.setVisibility(
                    View.GONE
            );

            statusText.setText(
                    getString(
                            R.string.bluetooth_scan_error,
                            errorCode
                    )
            );
        }
    }

    // --------------------------------------------------------------------
    // Callbacks BLE -> Activity
    // --------------------------------------------------------------------

    @Override
    public void onBleMidiConnected(String name) {

        // The UI work is wrapped in runOnUiThread, so these overrides touch views only on the main
        // thread whichever thread calls them.
        runOnUiThread(() -> {

            Toast.makeText(
                    this,
                    getString(
                            R.string.bluetooth_connected_to,
                            name
                    ),
                    Toast.LENGTH_SHORT
            ).show();

            // Sets only the connected-device line and the button; the status line is set just
            // after.
            updateConnectionStatus();

            statusText.setText(
                    getString(
                            R.string.bluetooth_connected_to,
                            name
                    )
            );
        });
    }

    @Override
    public void onBleMidiDisconnected(String name) {

        // The disconnect message combines the localized text and the device name, for example
        // "<disconnected text>: <name>".
        runOnUiThread(() -> {

            String message =
                    getString(
                            R.string.bluetooth_disconnected
                    ) + ": " + name;

            Toast.makeText(
                    this,
                    message,
                    Toast.LENGTH_SHORT
            ).show();

            updateConnectionStatus();

            statusText.setText(
                    message
            );
        });
    }

    @Override
    public void onBleMidiConnectionFailed(String message) {

        // After a failure the screen refreshes its state and starts a new scan, which is how the
        // device dropped by connectToDevice can appear again.
        runOnUiThread(() -> {

            Toast.makeText(
                    this,
                    getString(
                            R.string.bluetooth_failed_reason,
                            message
                    ),
                    Toast.LENGTH_LONG
            ).show();

            statusText.setText(
                    getString(
                            R.string.bluetooth_connection_failed
                    )
            );

            updateConnectionStatus();

            ensureBlePermissionsThenScan();
        });
    }

    // --------------------------------------------------------------------
    // UI
    // --------------------------------------------------------------------

    void hideSystemUi() {

        // Immersive mode with hide-navigation and fullscreen hides both system bars until the user
        // swipes from an edge; the layout flags let the content lay out as if the bars were
        // absent.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        );
    }

    // --------------------------------------------------------------------
    // Activity Lifecycle
    // --------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Called before super.onCreate and setContentView; the window already exists at this
        // point.
        hideSystemUi();

        super.onCreate(
                savedInstanceState
        );

        // -1 is the default meaning no extra was given, in which case the requested orientation is
        // left unchanged.
        int orientation =
                getIntent().getIntExtra(
                        "EXTRA_ORIENTATION",
                        -1
                );

        if (orientation != -1) {
            setRequestedOrientation(
                    orientation
            );
        }

        setContentView(
                R.layout.bluetooth_activity_scan
        );

        // Must be created before the permission check at the end of onCreate and before permission
        // results are forwarded to it.
        permissionsHelper =
                new BlePermissionsHelper(this);

        progressBar =
                findViewById(
                        R.id.bluetooth_progress_scan
                );

        statusText =
                findViewById(
                        R.id.bluetooth_scanStatus
                );

        connectedDeviceText =
                findViewById(
                        R.id.connectedDeviceText
                );

        deviceList =
                findViewById(
                        R.id.bluetooth_list_devices
                );

        disconnectButton =
                findViewById(
                        R.id.bluetooth_disconnectButton
                );

        disconnectButton.setBackgroundResource(
                R.drawable.bluetooth_boton_contorno
        );

        findViewById(
                R.id.bluetooth_btn_back
        ).setOnClickListener(

                v -> finish()
        );

        deviceAdapter =
                new ArrayAdapter<>(
                        this,
                        R.layout.bluetooth_list_item,
                        new ArrayList<>()
                );

        deviceList.setAdapter(
                deviceAdapter
        );

        // The position indexes foundDevices directly, which holds because adapter rows are rebuilt
        // from that list; the bounds checks ignore stale positions.
        deviceList.setOnItemClickListener(
                (parent, view, position, id) -> {

                    if (position < 0) {
                        return;
                    }

                    if (position
                            < foundDevices.size()) {

                        connectToDevice(
                                foundDevices.get(
                                        position
                                )
                        );
                    }
                }
        );

        disconnectButton.setOnClickListener(

                v -> disconnectDevice()
        );

        // The connection status is shown before scanning, so an existing connection is visible at
        // once.
        updateConnectionStatus();

        ensureBlePermissionsThenScan();
    }

    @Override
    protected void onDestroy() {

        // Stops the scan and cancels its timeout; a pending delayed finish is not removed.
        stopScan();

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {

        super.onRequestPermissionsResult(
                requestCode,
                permissions,
                grantResults
        );

        // Guards against the helper being unset; otherwise every result, whatever its request
        // code, goes to the helper.
        if (permissionsHelper != null) {

            permissionsHelper.handlePermissionsResult(
                    requestCode,
                    permissions,
                    grantResults
            );
        }
    }
}
