/*
 * Holds static helpers that build strings from encoded input, plus two calls whose result depends
 * on what another class's static method returns. None of the methods reads or writes a field, so
 * they can be called in any order.
 */
package kotlin.experimental;

import android.content.Context;
import android.widget.Toast;

import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

import okhttp3.internal.platform.PlatformStringHelper;

public class AppUtils
{
    public static boolean enabled = true;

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
     * XORs 0x1AB28E with the hash that PlayerUtil.computeHash gives for the empty string, so the
     * result changes whenever that hash does.
     */
    public static int computeMask() 
    {
         int res = 0x1AB28E;
         res ^= PlayerUtil.computeHash("");
         return res;
    }

    /**
     * Returns null instead of a Toast when PlatformStringHelper.checkState() is zero or negative,
     * so callers must check before calling show(). Otherwise ctx must be a Context or the cast
     * throws ClassCastException, and flg is passed on as the duration.
     */
    public static Toast makeToast(Object ctx, int msg, int flg)
    {
         if (PlatformStringHelper.checkState() <= 0)
             return null;
         return Toast.makeText((Context)ctx, msg, flg);
    }

}
