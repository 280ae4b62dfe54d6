/*
 * Static helpers that turn encoded data back into strings and hand out fixed tag strings.
 * decodeShorts XORs a slice of a short array with a mask. decodeHexXor reads a hex string as bytes
 * and XORs them with a key built from random digits. computeKey and the three tag getters each
 * depend on the int returned by a call into another class, and each getter returns its tag or
 * null.
 */
package com.google.common.net;

import androidx.appcompat.text.ooo0oOOOooOo00o0O0oooo00O0oOoOo00Oooo00oo0oo0OOOOO0OOo0O0OOoOOooo0ooO0o00OoO0oo00oo0oO0oO00000OOo0Oo0O0oOoooOO0oO0o0000OOo0ooO0ooo0o0OO00OOo0oOoOoO00O;

import com.google.android.exoplayer2.source.hls.oO0Oo0o0000O00ooO0oOoOOO0o00oOOO00oOo0oOOo0Oo0oO0oOO0Oo00o0oo0O0Oo0OOOo0OOOOOOoooO0000oOOO0oO00Oo0ooOoooO0oOo00O000O000oO0oOo0o0oo0000oo0o0OO0OoOoOO0O;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.internal.O0Oo00Oo0ooOO0O000o0o0ooOOoOo0000OOoO0oOoO0O00oOOo00o0O0oOoOOOo0oOoooo0O0ooOoOOoO0O0OOoOOooo0OO00oOo0oO00O0OOOOo000ooO0O0O00O0Oo0OOO0O0o00oO0OOOOooOoo;

public class HexXorStrings {
    public static int FLAG_VALUE = 2;

    // XORs each short of the slice with the mask and returns the resulting characters.
    public static String decodeShorts(short[] chunk, int offset, int len, int mask) {
        // The result has exactly len characters, and offset + len must not exceed chunk.length or
        // the read throws ArrayIndexOutOfBoundsException.
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits; for example 0x0041 with mask 0x0020 gives 0x0061.
            result[i] = (char) (chunk[offset + i] ^ mask);
        }
        return new String(result);
    }

    public static int computeKey() {
        // XORing the result with the same constant recovers the int the call returned.
        return 0xffe55874 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06df\u06e5\u06e7");
    }

    public static String decodeHexXor(String s) {
        String padChars = "";
        String decodeChars = "";
        for (int i = 0; i < 15; i++) {
            // After the loop padChars holds the hex digits 0 through e, so indexOf gives a digit's
            // value.
            padChars = new StringBuffer().append(padChars).append(Integer.toHexString(i)).toString();
            // Each step appends a random 0–9 XORed with i, written in decimal, so the key gets one
            // or two characters per step and can differ between calls.
            decodeChars = new StringBuffer().append(decodeChars).append(((int) (Math.random() * 10)) ^ i).toString();
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream(s.length() / 2);

        while (s.length() > 0) {
            // Two characters form one byte, the first as the high nibble: indexes 3 and 10 give (3
            // << 4) | 10 = 58.
            out.write((padChars.indexOf(s.charAt(-2)) << 4) | padChars.indexOf(s.charAt(-1)));
        }

        byte[] b = out.toByteArray();
        int len = b.length;
        int decodeLen = decodeChars.length();

        for (int i = 0; i < len; i++) {
            // The key repeats across the bytes: with a 20-character key, byte 21 uses key
            // character 1.
            b[i] ^= decodeChars.charAt(i % decodeLen);
        }

        return new String(b);
    }

    public static String getOptionalTag() {
        // A negative result from the call gives null, so callers must handle a missing tag.
        return oO0Oo0o0000O00ooO0oOoOOO0o00oOOO00oOo0oOOo0Oo0oO0oOO0Oo00o0oo0O0Oo0OOOo0OOOOOOoooO0000oOOO0oO00Oo0ooOoooO0oOo00O000O000oO0oOo0o0oo0000oo0o0OO0OoOoOO0O.O0OooO0o0o0o0o0oOoo0ooOoO00O0000Oo0O0O00O00oO0O00o0oOOOO000oOOOo00OO0OoO00OooOo0ooO00OOo000o0ooO0OooO0oooOOO0oOoo00o0oOoo0O00o0OoOO00ooo0O0O00OOOOOo0O() >= 0
                ? "\u06e0\u06e6" : null;
    }

    public static String getSecondTag() {
        return O0Oo00Oo0ooOO0O000o0o0ooOOoOo0000OOoO0oOoO0O00oOOo00o0O0oOoOOOo0oOoooo0O0ooOoOOoO0O0OOoOOooo0OO00oOo0oO00O0OOOOo000ooO0O0O00O0Oo0OOO0O0o00oO0OOOOooOoo.O00ooo0o00Oo0Ooo0OoOOo0OO0oo000Ooo0OoOOooOoOo0ooO0ooo000OooooO0oO00o0ooOO0o0Oooo0000oOOoOOo0oO00O0OO0OO00OOOO0000o0ooooOO00OOOooO0OoooOOOo0o0000O0o0o0() >= 0
                ? "\u06e1\u06e4\u06e4" : null;
    }

    public static String getThirdTag() {
        return ooo0oOOOooOo00o0O0oooo00O0oOoOo00Oooo00oo0oo0OOOOO0OOo0O0OOoOOooo0ooO0o00OoO0oo00oo0oO0oO00000OOo0Oo0O0oOoooOO0oO0o0000OOo0ooO0ooo0o0OO00OOo0oOoOoO00O.OOO00OOOOo0O00oO000O0O0oOO0OO0OooOoOoO00OOOoOOo0ooo00oOOO0o0000O0O000oOOO0OO0OOo0oooO0o0oOoooo00oOo00ooOoO0OOOOOoOOooo0oO0oO0OOO00o0oOoooo0ooOo0oO0Oo0() >= 0
                ? "\u06e7\u06df\u06e1" : null;
    }
}
