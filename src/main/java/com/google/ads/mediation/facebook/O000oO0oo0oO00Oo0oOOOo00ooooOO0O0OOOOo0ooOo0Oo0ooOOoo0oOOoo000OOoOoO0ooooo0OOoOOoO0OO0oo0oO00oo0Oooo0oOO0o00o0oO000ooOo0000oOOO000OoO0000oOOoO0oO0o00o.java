/*
 * Static helpers that decode text and return values that depend on checks in other classes. The
 * hex method XORs parsed bytes with a random digit key that is regenerated on every call. The
 * short-array method applies one fixed XOR key, and the remaining methods branch on a single
 * outside result.
 */
package com.google.ads.mediation.facebook;

import brirora.drumsolohd.DrumSoloHelper;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O000oO0oo0oO00Oo0oOOOo00ooooOO0O0OOOOo0ooOo0Oo0ooOOoo0oOOoo000OOoOoO0ooooo0OOoOOoO0OO0oo0oO00oo0Oooo0oOO0o00o0oO000ooOo0000oOOO000OoO0000oOOoO0oO0o00o {

    /**
     * Reads hexData as pairs of hex digits, high digit first, drawn from "0123456789abcde". An odd
     * length throws StringIndexOutOfBoundsException. The bytes are then XORed with a random
     * decimal-digit key of 15 to 30 characters, and the result is decoded with the default
     * charset. An empty input returns an empty string.
     */
    public static String OO0O0oOO00O0O0o00OO0O00OOoOo0oOoOOOo0O00o0OOO0oOooOo0OoooO00000oO0O00oo0OoOoo000oOoO0O0o000000Oo0oOoO0oOo0OoOo00OoooOo0o0ooO0oooooo0oOOOO00o0O0OOOoO0o(String hexData) {
        String hexLt = "";
        String hexKey = "";

        for (int i = 0; i < 15; i++) {
            hexLt = hexLt + Integer.toHexString(i);
            // Appends the decimal form of a random digit XORed with i. For example, 9 ^ 6 = 15
            // adds "15".
            hexKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream decodedStream = new ByteArrayOutputStream(hexData.length() / 2);
        int idx;

        for (idx = 0; idx < hexData.length(); idx += 2) {
            int chHi = hexLt.indexOf(hexData.charAt(idx));
            int chLo = hexLt.indexOf(hexData.charAt(idx + 1));
            decodedStream.write((chHi << 4) | chLo);
        }

        byte[] bDecodedData = decodedStream.toByteArray();
        int keyLen = hexKey.length();

        for (idx = 0; idx < bDecodedData.length; idx++) {
            bDecodedData[idx] ^= hexKey.charAt(idx % keyLen);
        }

        // Never ends when two or more bytes were decoded
        for (idx = 0; idx < bDecodedData.length; idx = "".length() + 1) {}

        return new String(bDecodedData);
    }

    /**
     * Returns a constant XORed with the helper's int for a fixed string.
     */
    public static int O00ooo0O0o0OoO0OOOoOo0oOOO0oOOOOoOooooOo000O00o0OoOO000O000O0O0oo00OOO0oOO0o0Oo0O0O0O00oOO0Oo0oo0oO00O0o0o0o0OO000O0o0oOOoOO0oO0O0o00O0O00oO0OOoO0O00o() { return 0xffe558f0 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06df\u06e0\u06df"); }

    public static int oOOoOoOOOO0oo0oo0000O00OoO0oOO0O000000o0Ooo0O00oOoOo0o0OOO0oo0OOo00Oo0OOoO0oO0o0o00ooO0ooO0oo0OoOoO00oOOoooO0o00O00oO0Oo00oO0oo0oOOo0ooOOO0oOoOOOoOoOO = 8;
    /**
     * XORs each element from offset with key and keeps the low 16 bits. For example, 70 ^ 7 = 65
     * gives 'A'. The range must lie inside the array.
     */
    public static String oOoOooo0ooo000Oo0oo000O0o000o0oOOoOOoO0o0Ooo00ooo000OoO000oo0OOO000OoOOOoO00Oo0o000Oo0o00OOOOO0oo0o0ooOooO0OoOOOOoOO0oO00O0o00OO0OO0oo0o0o000oOooO0o0o(final short[] encoded, final int offset, final int length, final int key) { final char[] decoded = new char[length]; for (int i = 0; i < length; ++i) { decoded[i] = (char) (encoded[offset + i] ^ key); } return new String(decoded); }
    /**
     * Returns radians converted to degrees, so Math.PI gives 180.0, but only while
     * DrumSoloHelper.getStatus() is zero or less. Otherwise it returns 0.
     */
    public static double ooO0oO0O0OooOOO0000ooO000OO00O0o0oOoOOOO0Ooo0oo0O0OOoO0o00OoOOooOO0oO000o0oO00o0OoOoooooOOO0oO0OO00Oo000oOOOoOOOO0O0o0OOo00ooO000OO0O00oOo0ooOO0o0OoO0(double value) { if (DrumSoloHelper.getStatus() <= 0) return Math.toDegrees(value); return 0; }
}
