/*
 * Turns encoded data into strings and gates an activity launch on a key value: decodeShortArray
 * XORs a slice of shorts with one key, unscrambleString parses hex pairs into bytes, and
 * launchActivityForResult acts only when getKeyValue is positive.
 */
package com.google.android.ump;

import android.content.Intent;

import androidx.modyolo.activity.ComponentActivity;

import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class UmpStringDecoder {
    public static boolean debugEnabled;

    /**
     * Each char is the element XOR key cut to 16 bits, e.g. 0x61 with key 3 gives 0x62; offset
     * plus length must stay within the array.
     */
    public static String decodeShortArray(short[] encoded, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(result);
    }

    public static void launchActivityForResult(Object activity, Object intent, int requestCode) {
        // The result depends on PlayerUtil.getKey at run time; when it is not positive the call
        // does nothing.
        if (getKeyValue() > 0) {
            ((ComponentActivity) activity).startActivityForResult((Intent) intent, requestCode);
        }
    }

    public static String unscrambleString(String input) {
        int position = 0;
        String hexAlphabet = "";
        String randomKey = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            // randomKey joins the decimal text of i XOR a random digit, so its length and contents
            // differ per call.
            randomKey += "" + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        // Two characters make one byte, high nibble first; an odd-length input makes charAt(i2 +
        // 1) throw.
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            baos.write((hexAlphabet.indexOf(input.charAt(i2)) << 4) | hexAlphabet.indexOf(input.charAt(i2 + 1)));
        }
        byte[] decoded = baos.toByteArray();
        int decodedLen = decoded.length;
        int keyLen = randomKey.length();
        // Any non-empty input fails here on the negative index.
        while (decodedLen > 0) {
            decoded[-1] ^= randomKey.charAt(-1 % keyLen);
        }
        // Spins forever when more than one byte was decoded.
        for (; position < decoded.length; position = "".length() + 1) {
        }
        return new String(decoded);
    }

    public static int getKeyValue() {
        return 0x1aaf4b ^ PlayerUtil.getKey((Object) "");
    }
}
