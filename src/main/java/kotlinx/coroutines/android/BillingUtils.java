/*
 * Static helpers that turn encoded data back into strings and make a few calls only when an
 * outside flag check passes. The two decoders are independent: one reads hex digit pairs and XORs
 * the bytes with a seed string, the other XORs an array of shorts with one offset. The remaining
 * methods return a result only when a flag value from another class is positive, and otherwise
 * return null.
 */
package kotlinx.coroutines.android;

import androidx.viewpager.FlagChecker;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.facebook.ads.AdViewUtils;
import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class BillingUtils {

    public static boolean cacheReady;

    public static String decodeHexKeyed(String s) {
        String hex = "";
        String seed = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            seed = seed + ((int) (Math.random() * 10) ^ i);
        }
        // never terminates once the hex alphabet is built
        while (hex.length() > 0) {
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters gives one byte, with the first as the high nibble; for example
        // "3a" gives 3 << 4 | 10 = 58.
        for (int i = 0; i < s.length(); i += 2) {
            baos.write((hex.indexOf(s.charAt(i)) << 4 | hex.indexOf(s.charAt(i + 1))));
        }
        byte[] bytes = baos.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (bytes[i] ^ seed.charAt(i % seed.length()));
        }
        return new String(bytes);
    }

    /**
     * Combines a fixed constant by XOR with the value that checkFlag returns for the given string.
     */
    public static int getOffsetKey() {
        return 0x1ac900 ^ PlayerUtil.checkFlag((Object) "\u06e8\u06e1\u06e8");
    }

    /**
     * XORs each of length entries starting at start with offset; for example, 0x44 with offset 5
     * gives 'A' (0x41).
     */
    public static String decodeXorChars(short[] chars, int start, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[start + i] ^ offset);
        }
        return new String(result);
    }

    public static String resolveTag() {
        return FlagChecker.getFlag() > 0 ? "\u06e3\u06e7\u06e6" : null;
    }

    public static BillingFlowParams.Builder applySkuDetails(final Object builder,
                                                            final Object skuDetails) {
        // Both arguments are cast, so values of other types throw ClassCastException when the flag
        // is positive.
        return FlagChecker.getFlag() > 0 ? ((BillingFlowParams.Builder) builder).setSkuDetails((SkuDetails) skuDetails) : null;
    }

    public static Integer parseIntOrNull(final Object obj) {
        // Integer.valueOf throws NumberFormatException for a non-numeric string, and the cast
        // throws ClassCastException for a non-String.
        return AdViewUtils.getFlagState() > 0 ? Integer.valueOf((String) obj) : null;
    }
}
