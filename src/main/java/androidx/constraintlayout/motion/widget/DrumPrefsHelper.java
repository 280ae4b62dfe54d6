/*
 * Holds static helpers that rebuild text from numeric data and forward a call behind a status
 * check. decodeShortsToString turns shorts into characters with an XOR key, and
 * decodeHexWithRandomKey parses hex digit pairs into bytes and XORs them with a generated digit
 * string. loadDrumPreferences hands the call to the activity's preference loader. The methods
 * share no state.
 */
package androidx.constraintlayout.motion.widget;

import androidx.appcompat.text.AppCompatTextUtils;

import brirora.drumsolohd.LivedrumsActivity;

import com.solvivik.mid.util.MidStatus;
import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class DrumPrefsHelper {

    public static int SEED_VALUE = 28;

    /**
     * Character i is arr[start + i] XORed with key and cut to 16 bits, so start + length must not
     * pass arr.length or the read throws.
     */
    public static String decodeShortsToString(short[] arr, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (arr[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int computeKeyOffset() {
        return 0x1ab620 ^ PlayerUtil.hashValue((Object) "");
    }

    public static String getPreferenceTag() {
        // Returns an empty string when currentState() is positive and null otherwise, since 100 -
        // 100 is zero.
        return AppCompatTextUtils.currentState() > (100 - 100) ? "" : null;
    }

    public static void loadDrumPreferences(Object context) {
        // The cast to LivedrumsActivity, which throws for any other type, happens only when
        // currentValue() is negative.
        if (MidStatus.currentValue() < 0) {
            ((LivedrumsActivity) context).cargaPreferenciasTambores();
        }
    }

    public static String decodeHexWithRandomKey(String hexStr) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        // hexChars ends as the fifteen lowercase digits 0 through e; keyChars gains each index
        // XORed with a random 0 to 9, written in decimal.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            keyChars += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexStr.length() / 2);
        // Each character pair becomes one byte, high nibble first, so "1a" gives 1 << 4 | 10 = 26;
        // odd input length throws at charAt(i + 1).
        for (int i = 0; i < hexStr.length(); i += 2) {
            int hi = hexChars.indexOf(hexStr.charAt(i));
            int lo = hexChars.indexOf(hexStr.charAt(i + 1));
            baos.write((hi << 4) | lo);
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLen = keyChars.length();
        for (int i = 0; i < length; i++) {
            // The key repeats, since byte i uses keyChars at i modulo its length.
            bytes[i] ^= keyChars.charAt(i % keyLen);
        }
        // never ends once there are two or more bytes
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }
}
