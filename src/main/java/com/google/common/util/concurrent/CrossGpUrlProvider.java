/*
 * Static helpers that return a JSONParametros cross-promotion URL and two tag strings, plus key
 * and decoding routines matching those in HexXorStrings. getCrossGpUrl, getTag and getTag2 each
 * gate their result on an int from another class and return null when the check fails. computeKey
 * XORs a constant with one such int. The two decoders work only on their arguments and share no
 * state with the other methods.
 */
package com.google.common.util.concurrent;

import androidx.core.hardware.fingerprint.o00oOo0o0Oo0O0ooO0oOO0o00o0O0O00O0o0O0OO00O0oOOooO0000oo0OoOOO0ooO0o0000Oo0o000oOO0oOo0OO00O0O0oo00o0OoOO000ooO0oo0o0O0ooOO0oOoOOOo000Oo0oOOO0oO000OoO;
import androidx.core.math.OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0;

import brirora.drumsolohd.JSONParametros;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import org.jetbrains.annotations.oOO00O0ooo0O0oOo00oOoooOoo0oO000o0oOooooO00O0o0OoOoOOo0O0O0oOooOoO0OOOO0oOoOO0000oO00o0000000OooOOoOooOOoOO0Oo0oo0OOO0000oO0OOO0o00Ooo0o000O00OOoO000O;

public class CrossGpUrlProvider {
    public static int BASE_VALUE = 17;

    // Returns the cross-promotion URL of the given JSONParametros instance.
    public static String getCrossGpUrl(Object input) {
        // The cast runs only after the check passes; a non-JSONParametros input then throws
        // ClassCastException, and a null input throws NullPointerException on the call.
        return OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0.o00OoOOooOo000o0O00oOoo0oooO0O0O00oooOo0O0oOO0oOOO000OOo0Oo00OOOoooOOO0oooo00ooooOO0OOo00OOOO0O0oOO0OOo000O0OO0OOOoOOo0OoO00o0oo0ooO00ooo000O0o0OoO0o0() >= 0
                ? ((JSONParametros) input).dameUrlCrossGP() : null;
    }

    public static String getTag() {
        // Unlike the other getters, this one needs a strictly positive result, so zero gives null.
        return o00oOo0o0Oo0O0ooO0oOO0o00o0O0O00O0o0O0OO00O0oOOooO0000oo0OoOOO0ooO0o0000Oo0o000oOO0oOo0OO00O0O0oo00o0OoOO000ooO0oo0o0O0ooOO0oOoOOOo000Oo0oOOO0oO000OoO.OO0oOoOOooOOo0ooo0oOOooo0ooO0OOOO0o0O0o000OOO0oOoOoOoooO00000o00000oOO0oo0o0oOOO0OoOoOOooO00O0oO0OOO00oOo000000O0O0OooooO0000OO0oooOO00oooOoo0o0oOooO0() > 0
                ? "\u06e0\u06e2\u06e4" : null;
    }

    public static String getTag2() {
        // The test is inverted: the tag comes back for zero or less, and null for a positive
        // result.
        return oOO00O0ooo0O0oOo00oOoooOoo0oO000o0oOooooO00O0o0OoOoOOo0O0O0oOooOoO0OOOO0oOoOO0000oO00o0000000OooOOoOooOOoOO0Oo0oo0OOO0000oO0OOO0o00Ooo0o000O00OOoO000O.o0OO0oo0oOoo0o0OoOOo00OO00000Ooo0o0Oo0OO0oOooOOOOOooOOooo0oo0o0oo0OoO00OoooOOOooOO00Oooo00OOoOOO0000o00oo00OO0ooOoO0OoOOoo0oOOOooOooo0OoOoOo0O00oO00O0() <= 0
                ? "\u06e2\u06e3\u06e8" : null;
    }

    public static int computeKey() {
        // The constant differs from the one in HexXorStrings.computeKey, so the two keys differ
        // even when the calls return the same value.
        return 0xffe53e05 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e6\u06e2\u06e7");
    }

    public static String decodeHexXor(String s) {
        String padChars = "";
        String decodeChars = "";
        for (int i = 0; i < 15; i++) {
            padChars = new StringBuffer().append(padChars).append(Integer.toHexString(i)).toString();
            // Random digits 0–9 XORed with i are appended in decimal, so the key's length and
            // content can change between calls.
            decodeChars = new StringBuffer().append(decodeChars).append(((int) (Math.random() * 10)) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

        while (s.length() > 0) {
            // Pairs of characters become one byte, high nibble first: values 12 and 5 give (12 <<
            // 4) | 5 = 197, stored as the byte -59.
            out.write((padChars.indexOf(s.charAt(-2)) << 4) | padChars.indexOf(s.charAt(-1)));
        }

        byte[] b = out.toByteArray();
        int len = b.length;
        int decodeLen = decodeChars.length();

        for (int i = 0; i < len; i++) {
            // The key cycles, so byte i is XORed with key character i % decodeLen.
            b[i] ^= decodeChars.charAt(i % decodeLen);
        }

        return new String(b);
    }

    // XORs each short of the slice with the mask and returns the resulting characters.
    public static String decodeShorts(short[] chunk, int offset, int len, int mask) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            // The char cast keeps only the low 16 bits, dropping the sign extension the short gets
            // when widened for the XOR.
            result[i] = (char) (chunk[offset + i] ^ mask);
        }
        return new String(result);
    }
}
