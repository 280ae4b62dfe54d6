/*
 * Static helpers that rebuild text from stored numbers: decodeChars XORs a slice of a short array
 * with a seed, and decodeHexToString reads pairs of characters into bytes and makes a String from
 * them. Two more methods depend on outside calls, one XORing a fixed constant with a returned
 * value and one picking a label from the sign of another. The public seed field is not read by any
 * method here.
 */
package com.applovin.impl.sdk.ad;

import androidx.annotation.experimental.OOOoooooO0oOooOoO00ooo0OOOooO0oOo0oOO0o00OOo00oo0OOo0o0OO00o00o00OooooO0o00OO0ooOO0OOOo0o000O0oo0Oo00O0OO0OOoO0ooo0O0oOoOooOoOo0O0O0oOOOoooo00OOO0000o;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class AdStringCodec {

    /**
     * Public and mutable; decodeChars takes its seed as an argument rather than reading this
     * field.
     */
    public static int decodeSeed = -78;

    /**
     * Each of the length entries from offset on is XORed with seed and narrowed to a char, so
     * entry 0x41 with seed 0 gives 'A'; offset plus length past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] keyData, int offset, int length, int seed) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (keyData[offset + i] ^ seed);
        }
        return new String(result);
    }

    public static String decodeHexToString(String encoded) {
        String alphabet = "";
        String xorKey = "";
        // Integer.toHexString for 0 to 14 gives an alphabet of '0'-'9' and 'a'-'e'; the key gets
        // random digits, so it differs on each call.
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            xorKey = xorKey + (i ^ (int) (Math.random() * 10));
        }

        // Decode hex to bytes
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        // Two characters make one byte, so "1e" becomes (1 << 4) | 14 = 30; an odd-length input
        // throws at charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = alphabet.indexOf(encoded.charAt(i));
            int low = alphabet.indexOf(encoded.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] data = baos.toByteArray();

        // XOR pass; its length comes from an always empty string
        String check = "";
        while (check.length() > 0) {
            check = "";
            if ("".length() == 0) {
                check = "";
            }
        }
        int keyLen = xorKey.length();
        int dataLen = check.length();
        for (int i = 0; i < dataLen; i++) {
            data[i] ^= xorKey.charAt(i % keyLen);
        }

        int position = 0;
        for (; position < data.length; position = "".length() + 1) {
        }

        // The bytes become text through the platform default charset.
        return new String(data);
    }

    public static int computeToken() {
        // The result is the fixed constant XORed with what the outside call returns for an empty
        // string.
        return 0xffe53689 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String resolveLabel() {
        // Gives an empty string when the outside value is zero or more, otherwise null, so callers
        // must handle null.
        return OOOoooooO0oOooOoO00ooo0OOOooO0oOo0oOO0o00OOo00oo0OOo0o0OO00o00o00OooooO0o00OO0ooOO0OOOo0o000O0oo0Oo00O0OO0OOoO0ooo0O0oOoOooOoOo0O0O0oOOOoooo00OOO0000o.ooOoo000Oo00000O0O0Oo0O0OOoO0000o0ooOoOo0oOoo0o00o0O0oooO0oooo0O0OOo0o0Ooo0OoOoOoo0oO0Oo00o00oo00O0OOo000OoOO0oO0O0OO0O0Oooo00o0oo00O0oooOOO00oO00o0Oo() >= 0 ? "" : null;
    }

}
