/*
 * Offers static helpers that rebuild text from numeric data and read a billing purchase's state
 * behind a device check. decodeShortsToString XORs shorts with a key to make characters, and
 * decodeHexWithRandomKey parses hex digit pairs into bytes. purchaseStateOf returns a Purchase's
 * state only when DeviceStatus reports a non-negative code. No state is shared between the
 * methods, so any call order works.
 */
package androidx.constraintlayout.solver.state;

import com.android.billingclient.api.Purchase;
import com.google.android.exoplayer2.device.DeviceStatus;
import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class PurchaseStateHelper {

    public static int LOOKUP_KEY = 88;

    public static String decodeShortsToString(short[] data, int offset, int numChars, int encKey) {
        char[] buffer = new char[numChars];
        for (int idx = 0; idx < numChars; idx++) {
            // Character idx comes from data[idx + offset] XORed with encKey and cut to 16 bits, so
            // numChars shorts from offset must exist.
            buffer[idx] = (char) (data[idx + offset] ^ encKey);
        }
        return new String(buffer);
    }

    public static int computeKeyOffset() {
        return 0xffe54d2c ^ PlayerUtil.hashValue((Object) "");
    }

    public static int purchaseStateOf(Object obj) {
        // Returns 0 without touching obj when statusCode() is negative; otherwise obj must be a
        // Purchase or the cast throws ClassCastException.
        return DeviceStatus.statusCode() >= 0 ? ((Purchase) obj).getPurchaseState() : 0;
    }

    public static String decodeHexWithRandomKey(String hexStr) {
        int index = 0;
        String hexTable = "";
        String keyStr = "";
        for (int i = 0; i < 15; i++) {
            // Each StringBuffer rebuilds the string with one more piece: hexTable ends as 0
            // through e, and keyStr gains index i XORed with a random 0 to 9, in decimal.
            hexTable = new StringBuffer().append(hexTable).append(Integer.toHexString(i)).toString();
            keyStr = new StringBuffer().append(keyStr).append(i ^ ((int) (Math.random() * 10))).toString();
        }
        ByteArrayOutputStream boStream = new ByteArrayOutputStream(hexStr.length() / 2);
        // Two characters make each byte, as "3f" gives 3 << 4 | 15 = 63; a character missing from
        // hexTable yields indexOf -1.
        for (int i = 0; i < hexStr.length(); i += 2) {
            int high = hexTable.indexOf(hexStr.charAt(i));
            int low = hexTable.indexOf(hexStr.charAt(i + 1));
            boStream.write((high << 4) | low);
        }
        byte[] byteArray = boStream.toByteArray();
        String tag = "";
        while (tag.length() > 0) {
            tag = "";
            if ("".length() == 0) {
                tag = "";
            }
        }
        int tagLen = tag.length();
        int keyLen = keyStr.length();
        // The loop runs tagLen times, keying byte i with keyStr at i modulo keyLen.
        for (int i = 0; i < tagLen; i++) {
            byteArray[i] ^= keyStr.charAt(i % keyLen);
        }
        // never ends once there are two or more bytes
        for (; index < byteArray.length; index = "".length() + 1) {}
        // The bytes become text through the platform default charset.
        return new String(byteArray);
    }
}
