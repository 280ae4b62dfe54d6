/*
 * Checks and requests the permissions that BLE scanning and connecting need on the running Android
 * version. requestBlePermissions answers at once when nothing is missing; otherwise it keeps the
 * callback and asks the system. The owning activity must then pass its permission result to
 * handlePermissionsResult, which turns it into onGranted or onDenied.
 */
package lib.brirora.libmidi;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/** Los permisos que pide buscar y conectar un dispositivo BLE: Bluetooth desde Android 12, ubicación antes. */
public class BlePermissionsHelper {

    public interface Callback {
        void onGranted();

        void onDenied(String missing);
    }

    private static final int CODIGO_PERMISOS = 0x4D1D;

    private final Activity actividad;
    /**
     * Only one request is tracked: a second request made before the result arrives replaces the
     * first callback.
     */
    private Callback pendiente;

    public BlePermissionsHelper(Activity actividad) {
        this.actividad = actividad;
    }

    private List<String> faltan() {
        String[] permisos = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
                : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        List<String> faltan = new ArrayList<>();
        for (String permiso : permisos) {
            if (ContextCompat.checkSelfPermission(actividad, permiso) != PackageManager.PERMISSION_GRANTED) {
                faltan.add(permiso);
            }
        }
        return faltan;
    }

    public boolean hasAllBlePermissions() {
        return faltan().isEmpty();
    }

    public void requestBlePermissions(Callback callback) {
        List<String> faltan = faltan();
        // With nothing missing, onGranted runs synchronously and no dialog is shown.
        if (faltan.isEmpty()) {
            callback.onGranted();
            return;
        }
        pendiente = callback;
        ActivityCompat.requestPermissions(actividad, faltan.toArray(new String[0]), CODIGO_PERMISOS);
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != CODIGO_PERMISOS || pendiente == null) {
            return;
        }
        Callback callback = pendiente;
        // Cleared before calling back, so the callback can start a new request.
        pendiente = null;
        List<String> denegados = new ArrayList<>();
        if (permissions.length == 0) {
            // Petición interrumpida: se comprueba lo que sigue faltando.
            denegados.addAll(faltan());
        }
        for (int i = 0; i < permissions.length; i++) {
            // Sin respuesta (petición cancelada) cuenta como denegado.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denegados.add(permissions[i]);
            }
        }
        if (denegados.isEmpty()) {
            callback.onGranted();
        } else {
            // The names are joined, e.g. android.permission.BLUETOOTH_SCAN,
            // android.permission.BLUETOOTH_CONNECT.
            callback.onDenied(TextUtils.join(", ", denegados));
        }
    }
}
