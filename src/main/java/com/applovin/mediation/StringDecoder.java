/*
 * Static helpers of the same shape: XOR-based conversion of short arrays to strings, three label
 * getters that each return a fixed three-char string or null depending on the sign of a different
 * external int call, and an int derived by XORing a constant with an external call's result. The
 * methods share no state, and the public static seed field is read by none of them.
 */
package com.applovin.mediation;

import androidx.emoji2.text.flatbuffer.OoOO0oOoOoooOooOO0OO0O0OoooOOoo00OOo0OO00oo0O0oo0oOoOoo0O00ooo0o0OOOO0oOoo00Oo00O0o0o000o0oOoo0o00Ooooo0o00o0oo00oOOOo00O0OOOOoOOO00Oo0ooO0o00o00OooO0;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import com.google.android.material.transition.platform.o0000OOOO00oO0o0OO00OOooooooOo0OO0o00oOOo00O00OoO00OOoOOoOo0oO0OoOoOOOO0OO0o0o0OoO0OOo00OoOoOOoOooOOO0OOoOOoOo0OOooooO00o0oooO0oooOOOoo0O0oOo00oOo0000;

import java.io.ByteArrayOutputStream;

import okhttp3.oOoOOo0o00OoO0Oo0o00oOooo0OO0OoOOoo00oO000ooOo00O00oOoOoO0o0000OOO0oo0oooOooOO0oooooooOO0OOOO0Ooo0o0oOOOOoOooOooooOOoO0OOOO0o0Oo0O0oOO0Oo0Ooo0oOOO0ooO;

public class StringDecoder {
    public static int seed = 0x60;

    /**
     * Each char is the low 16 bits of intervals[offset + i] ^ bias, so an element of 100 with a
     * bias of 7 gives 99; reading past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String xorChars(short[] intervals, int offset, int length, int bias) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (intervals[offset + i] ^ bias);
        }
        return new String(chars);
    }

    /**
     * Uses >= 0, so a zero result from the external call still yields the string, unlike the > 0
     * test in getPositiveLabel.
     */
    public static String getFirstLabel() {
        return OoOO0oOoOoooOooOO0OO0O0OoooOOoo00OOo0OO00oo0O0oo0oOoOoo0O00ooo0o0OOOO0oOoo00Oo00O0o0o000o0oOoo0o00Ooooo0o00o0oo00oOOOo00O0OOOOoOOO00Oo0ooO0o00o00OooO0.oO00oOooo00oOoOooO0oOoooo0OoOOoooo0ooO000ooOo00O000Oo00O00OOooO0o0o0ooOooo0oooO0oo000o00O00OOoOO00oO0OO0OOo0oooo00oOOOO0OoOoOo0OOO0O0OoOooO000OooOO000()
                >= 0 ? "\u06e0\u06df\u06df" : null;
    }

    /**
     * Returns null whenever the external call returns zero or less.
     */
    public static String getPositiveLabel() {
        return o0000OOOO00oO0o0OO00OOooooooOo0OO0o00oOOo00O00OoO00OOoOOoOo0oO0OoOoOOOO0OO0o0o0OoO0OOo00OoOoOOoOooOOO0OOoOOoOo0OOooooO00o0oooO0oooOOOoo0O0oOo00oOo0000.o0o00OOOoOO00OO0o00O0Oo0ooOoOOoo00O0o000o0oO00oO00o0OooOOoO00o0OoOoo00OoOOoOoOo00o0OO0O0oO0Ooo0OoOo0ooOooOo0o0OooOoOOo0OoO0Oo0oO0o0OooOO0oO0oo0oooOoOO()
                > 0 ? "\u06e0\u06e6\u06e6" : null;
    }

    public static int getCheckCode() {
        // Applying XOR with 0x1ac915 a second time gives back the external call's int result.
        return 0x1ac915 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e8\u06e3\u06e3");
    }

    /**
     * This getter is the inverse case: the string comes back only for a strictly negative result,
     * and null for zero or above.
     */
    public static String getNegativeLabel() {
        return oOoOOo0o00OoO0Oo0o00oOooo0OO0OoOOoo00oO000ooOo00O00oOoOoO0o0000OOO0oo0oooOooOO0oooooooOO0OOOO0Ooo0o0oOOOOoOooOooooOOoO0OOOO0o0Oo0O0oOO0Oo0Ooo0oOOO0ooO.oO0Oooo000OO0ooOoO000oOOOoO0o0oO0OO0oO0oooO0OOoO0Oo00O0o0O0oO00o00OO0O0Oo0oOooooO00OOOOo0OooOO00o00O0o0oo0oO000o000o000oo0Oo0OO00oOOo0oOo00oO0ooO00OOo()
                < 0 ? "\u06e0\u06e6\u06e7" : null;
    }

    public static String decodeHexXor(String hexxor) {
        int ci = 0;
        String xorStr = "";
        String hexStr = "";
        // hexStr ends up as the lowercase hex digits 0 to e, so hexStr.indexOf maps a digit char
        // to its value and returns -1 for any other char; xorStr collects i XOR a random value in
        // 0–9, written in decimal as one or two digits.
        for (int i = 0; i < 15; i++) {
            hexStr += Integer.toHexString(i);
            xorStr += i ^ (int) (Math.random() * 10);
        }
        // hex digit pairs into bytes; indexes -2 and -1 throw on any non-empty input
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexxor.length() / 2);
        while (hexxor.length() > 0) {
            baos.write((hexStr.indexOf(hexxor.charAt(-2)) << 4 | hexStr.indexOf(hexxor.charAt(-1))));
        }
        byte[] bytes = baos.toByteArray();

        // xor bytes with the random digit string
        int xslen = xorStr.length();
        for (byte b : bytes) {
            // Writes back in place through ci rather than the loop variable; for example, with
            // xslen 18 the 19th byte reuses xorStr's first digit.
            bytes[ci] = (byte) (b ^ xorStr.charAt(ci++ % xslen));
        }
        // new String(bytes) decodes using the default charset, so bytes that are not valid there
        // turn into replacement chars.
        return new String(bytes);
    }
}
