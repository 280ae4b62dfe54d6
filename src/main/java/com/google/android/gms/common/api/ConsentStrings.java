/*
 * Turns encoded data into strings and returns fixed labels and an integer chosen by state read
 * from other classes. decodeChars XORs a slice of a short array with one key. decodeHex parses hex
 * digit pairs and XORs the bytes with a key drawn from Math.random, so its result can vary from
 * call to call.
 */
package com.google.android.gms.common.api;

import androidx.resourceinspection.annotation.XorStringDecoder;

import com.applovin.impl.adview.ShowcaseHelper;
import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class ConsentStrings {

    public static boolean enabled = true;

    /**
     * Needs offset + length within chars; for example, 0x46 with xorKey 7 gives 'A' (0x41).
     */
    public static String decodeChars(short[] chars, int offset, int length, int xorKey) {
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ xorKey);
        }

        return new String(result);
    }


    public static String decodeHex(String hex) {

        int index = 0;
        String hexKey = "";
        String randomKey = "";
        int r;

        // hexKey holds the digits 0 to e, so indexOf maps a hex character to its value by
        // position.
        for (r = 0; r < 15; r++) {
            hexKey += Integer.toHexString(r);
            randomKey += r ^ ((int) (Math.random() * 10));
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hex.length() / 2);

        for (r = 0; r < hex.length(); r+=2) {
            int first = hexKey.indexOf(hex.charAt(r));
            int second = hexKey.indexOf(hex.charAt(r+1));
            // The high nibble comes first: "3a" gives 3 << 4 | 10 = 58.
            int decoded = (first << 4) | second;
            byteStream.write(decoded);
        }

        byte[] bytes =  byteStream.toByteArray();
        int keyLen = randomKey.length();

        for (r = 0; r < bytes.length; r++) {
            char keyChar = randomKey.charAt(r % keyLen);
            bytes[r] = (byte) ((bytes[r]) ^ keyChar);
        }

        // never ends once two or more bytes were decoded
        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }


    public static String getConsentLabel() {
       // Returns null unless the state is positive, so callers must check for null.
       return XorStringDecoder.getState() > 0 ? "\u06e7\u06e2\u06df" : null;
    }

    public static String getStatusLabel() {
       return ShowcaseHelper.getState() > 0 ? "\u06e5\u06e7\u06e7" : null;
    }

    public static int getComputedFlags() {
       // XORing the result with the same hash again gives back the constant.
       return 0xffe548b6 ^ PlayerUtil.hashOf((Object) "\u06e3\u06e7\u06e5");
    }

}
