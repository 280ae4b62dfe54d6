/*
 * Gathers static helpers that decode strings, and helpers that choose between two results
 * depending on an int from another class's static method. Those results are an empty string or
 * null, a VolleySingleton or null, and whether a Bundle entry is written. Each deciding value is
 * read again on every call, and no method touches the count field, so calls need no particular
 * order.
 */
package kotlin.internal;

import android.content.Context;
import android.os.Bundle;

import androidx.constraintlayout.solver.state.PurchaseStateHelper;
import androidx.versionedparcelable.ParcelVersionHelper;
import androidx.viewpager2.widget.StringDecoder;

import b.AppSettings;

import brirora.drumsolohd.VolleySingleton;

import com.google.android.exoplayer2.util.PlayerUtil;
import com.google.android.gms.stats.StatsHelper;

import java.io.ByteArrayOutputStream;

public class DataHelper {
    public static int count = 12;

    // Parses a hex string into bytes; the XOR pass runs over an empty key and leaves them unchanged.
    public static String decodeHexString(String encoded) {
        int i = 0;
        String chars = "";
        String conv = "";
        for (int k = 0; k < 15; k++) {
            chars += Integer.toHexString(k);
            conv += ((int) (Math.random() * 10) ^ k);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, high digit first: "4a" gives (4 << 4) | 10 =
        // 74. An odd-length input makes charAt(k + 1) throw StringIndexOutOfBoundsException.
        for (int k = 0; k < encoded.length(); k += 2) {
            int j = chars.indexOf(encoded.charAt(k)) << 4;
            j |= chars.indexOf(encoded.charAt(k + 1));
            bytes.write(j);
        }
        byte[] decodedBytes = bytes.toByteArray();

        String key = "";
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = "";
            }
        }

        for (int k = 0; k < key.length(); k++) {
            decodedBytes[k] ^= conv.charAt(k % conv.length());
        }

        // Never ends when more than one byte was decoded
        for (; i < decodedBytes.length; i = "".length() + 1) {
            ;
        }

        return new String(decodedBytes);
    }

    /**
     * Gives "" only when PurchaseStateHelper.getState() is negative. Zero or a positive value
     * gives null, so callers must handle both results.
     */
    public static String getEmptyOrNull() {
        int flag = PurchaseStateHelper.getState();
        String emptyString = "";
        String nullString = null;
        return flag < 0 ? emptyString : nullString;
    }

    /**
     * Unlike getEmptyOrNull, a zero condition also yields "". Only a positive value from
     * StringDecoder.getCondition() gives null.
     */
    public static String getEmptyOrNullAlt() {
        int encodedCondition = StringDecoder.getCondition();
        String emptyString = "";
        String nullString = null;
        return encodedCondition <= 0 ? emptyString : nullString;
    }

    /**
     * The test is reversed from the two methods above: a non-negative status, including zero,
     * gives "" and a negative one gives null.
     */
    public static String getNullableEmpty() {
        int enabledStatus = AppSettings.getEnabledStatus();
        String nullString = null;
        String emptyString = "";
        return enabledStatus >= 0 ? emptyString : nullString;
    }

    /**
     * Reads len entries starting at index flag, XORs each with encryptionKey and keeps the low 16
     * bits as a char, so 0x41 ^ 0 gives 'A'. If flag + len runs past the array end, it throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeXorShorts(short[] values, int flag, int len, int encryptionKey) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (values[flag + i] ^ encryptionKey);
        }
        return new String(result);
    }

    /**
     * XORs 0x1AAB27 with PlayerUtil.computeHash(""), the same scheme as AppUtils.computeMask with
     * a different constant.
     */
    public static int getConstant() 
    {
         int res = 0x1AAB27;
         res ^= PlayerUtil.computeHash("");
         return res;
    }

    /**
     * Returns null whenever StatsHelper.getStatsValue() is zero or positive, and fetches the
     * singleton only for a negative value. ctx must be a Context or the cast throws
     * ClassCastException.
     */
    public static VolleySingleton getVolleyInstance(Object ctx) 
    {
         int flg = StatsHelper.getStatsValue();
         if (flg >= 0)
             return null;
         return VolleySingleton.getInstance((Context)ctx);
    }

    /**
     * Writes val under key only when ParcelVersionHelper.getVersionState() is non-negative, and
     * otherwise returns without a sign. bm must be a Bundle and key and val must be Strings or
     * null, or the casts throw ClassCastException.
     */
    public static void putStringIntoBundle(Object bm, Object key, Object val)
    {
         int des = ParcelVersionHelper.getVersionState();
         if (des >= 0)
             ((Bundle)bm).putString((String)key, (String)val);
    }
}
