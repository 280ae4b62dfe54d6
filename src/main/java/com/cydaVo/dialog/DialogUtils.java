package com.cydaVo.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import arm.SdkVersion;
import arm.ReleaseLevel;
import arm.ApiLevel;

import java.io.ByteArrayOutputStream;

public class DialogUtils {

    public static boolean isDialogShowing_flag;

    // 辅助方法：加载类
    public static Class<?> loadClass(String className) throws ClassNotFoundException {
        return Class.forName(className);
    }

    // 辅助方法：解码Short数组字符串
    public static String decodeShortArray(short[] shortArray, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(chars);
    }

    // 辅助方法：解码Short数组字符串（与上面相同）
    public static String decodeShortArrayFallback(short[] shortArray, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (shortArray[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static Toast makeToast(Object context, Object text, int duration) {
        return guardValue() >= 0 ? Toast.makeText((Context) context, (CharSequence) text, duration) : null;
    }

    public static boolean isDialogShowing(Object dialog) {
        return ReleaseLevel.value() >= 0 ? ((Dialog) dialog).isShowing() : false;
    }

    // 以下无参方法在条件成立时返回空串，否则返回 null
    public static String emptyIfReleasePositive() {
        return ReleaseLevel.value() > 0 ? "" : null;
    }

    public static String emptyIfApiNegative() {
        return ApiLevel.value() < 0 ? "" : null;
    }

    public static String emptyIfSdkNotPositive() {
        return SdkVersion.value() <= 0 ? "" : null;
    }

    public static int getVersionCode(Object packageInfo) {
        return guardValue() > 0 ? ((PackageInfo) packageInfo).versionCode : 0;
    }

    public static void setViewBackgroundColor(Object view, int color) {
        if (guardValue() >= 0) {
            ((View) view).setBackgroundColor(color);
        }
    }

    public static String emptyIfReleaseNonNegative() {
        return ReleaseLevel.value() >= 0 ? "" : null;
    }

    public static String emptyIfSdkNegative() {
        return SdkVersion.value() < 0 ? "" : null;
    }

    public static String emptyIfReleaseNonNegative2() {
        return ReleaseLevel.value() >= 0 ? "" : null;
    }

    public static void setCancelable(Object dialog, boolean cancelable) {
        if (ReleaseLevel.value() > 0) {
            ((Dialog) dialog).setCancelable(cancelable);
        }
    }

    public static PackageManager getPackageManager(Object context) {
        return ReleaseLevel.value() >= 0 ? ((Context) context).getPackageManager() : null;
    }

    public static String emptyIfReleasePositive2() {
        return ReleaseLevel.value() > 0 ? "" : null;
    }

    public static String emptyIfApiNegative2() {
        return ApiLevel.value() < 0 ? "" : null;
    }

    public static int hashCodeOf(Object obj) {
        return obj.hashCode();
    }

    public static String emptyIfGuardNonNegative() {
        return guardValue() >= 0 ? "" : null;
    }

    public static String getPackageName(Object context) {
        return guardValue() > 0 ? ((Context) context).getPackageName() : null;
    }

    public static void showDialog(Object dialog) {
        if (SdkVersion.value() <= 0) {
            ((Dialog) dialog).show();
        }
    }

    public static void setSoftInputMode(Object window, int mode) {
        if (ApiLevel.value() < 0) {
            ((Window) window).setSoftInputMode(mode);
        }
    }

    public static String intToString(int value) {
        return guardValue() > 0 ? String.valueOf(value) : null;
    }

    public static void setOnClickListener(Object view, Object listener) {
        if (ReleaseLevel.value() >= 0) {
            ((View) view).setOnClickListener((View.OnClickListener) listener);
        }
    }

    public static String emptyIfGuardPositive() {
        return guardValue() > 0 ? "" : null;
    }

    public static String emptyIfReleasePositive3() {
        return ReleaseLevel.value() > 0 ? "" : null;
    }

    public static int getTargetValue(Object tag, Object message) {
        return SdkVersion.value() < 0 ? Log.d((String) tag, (String) message) : 0;
    }

    public static String emptyIfReleasePositive4() {
        return ReleaseLevel.value() > 0 ? "" : null;
    }

    // 辅助方法：解码十六进制字符串
    public static String decodeHexString(String hexString) {
        int i = 0;
        String hexDigits = "";
        String key = "";
        for (int j = 0; j < 15; j++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(j)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ j).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hexString.length() / 2);
        for (int j = 0; j < hexString.length(); j += 2) {
            stream.write(hexDigits.indexOf(hexString.charAt(j)) << 4 | hexDigits.indexOf(hexString.charAt(j + 1)));
        }
        byte[] bytes = stream.toByteArray();
        String mask = "";
        while (mask.length() > 0) {
            mask = "";
            if ("".length() == 0) {
                mask = "";
            }
        }
        int length = mask.length();
        int keyLength = key.length();
        for (int j = 0; j < length; j++) {
            bytes[j] ^= key.charAt(j % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    public static String emptyIfReleaseNonNegative3() {
        return ReleaseLevel.value() >= 0 ? "" : null;
    }

    public static void setOrientation(Object layout, int orientation) {
        if (ReleaseLevel.value() > 0) {
            ((LinearLayout) layout).setOrientation(orientation);
        }
    }

    public static String emptyIfSdkNotPositive2() {
        return SdkVersion.value() <= 0 ? "" : null;
    }

    public static void setDialogView(Object dialog, Object view, int left, int top, int right, int bottom) {
        if (ApiLevel.value() <= 0) {
            ((AlertDialog) dialog).setView((View) view, left, top, right, bottom);
        }
    }

    public static String emptyIfApiNotPositive() {
        return ApiLevel.value() <= 0 ? "" : null;
    }

    public static String emptyIfSdkNegative2() {
        return SdkVersion.value() < 0 ? "" : null;
    }

    public static String emptyIfReleasePositive5() {
        return ReleaseLevel.value() > 0 ? "" : null;
    }

    public static String emptyIfGuardNonNegative2() {
        return guardValue() >= 0 ? "" : null;
    }

    public static String emptyIfSdkNegative3() {
        return SdkVersion.value() < 0 ? "" : null;
    }

    public static String emptyIfReleaseNonNegative4() {
        return ReleaseLevel.value() >= 0 ? "" : null;
    }

    public static String emptyIfGuardPositive2() {
        return guardValue() > 0 ? "" : null;
    }

    public static String emptyIfGuardNonNegative3() {
        return guardValue() >= 0 ? "" : null;
    }

    public static String emptyIfGuardPositive3() {
        return guardValue() > 0 ? "" : null;
    }

    // 空串的哈希为 0，因此恒返回 0x1aabfa
    public static int guardValue() {
        return 0x1aabfa
                ^ hashCodeOf((Object) "");
    }
}
