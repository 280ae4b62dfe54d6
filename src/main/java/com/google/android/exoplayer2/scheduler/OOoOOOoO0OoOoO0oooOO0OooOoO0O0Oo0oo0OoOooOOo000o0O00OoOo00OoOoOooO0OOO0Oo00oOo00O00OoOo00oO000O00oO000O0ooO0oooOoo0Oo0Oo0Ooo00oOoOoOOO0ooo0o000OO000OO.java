/*
 * Gathers static helpers that produce strings or an int from encoded input. A short-array decoder
 * XORs each element with a mask, and a hex decoder XORs parsed bytes with a per-call random digit
 * key. Two methods return a fixed string or null depending on the sign of an outside helper's
 * result. Apart from a public flag set true at class load, nothing is shared between methods, so
 * they can be called in any order.
 */
package com.google.android.exoplayer2.scheduler;

import androidx.lifecycle.OOO00OOOOo0O00oO000O0O0oOO0OO0OooOoOoO00OOOoOOo0ooo00oOOO0o0000O0O000oOOO0OO0OOo0oooO0o0oOoooo00oOo00ooOoO0OOOOOoOOooo0oO0oO0OOO00o0oOoooo0ooOo0oO0Oo0;
import androidx.lifecycle.viewmodel.oOO0O00oOOoOoo0OoOoOoOoOooO0o0oO0OO0oO0oO0OO000oooOoo0OOO0oOO000OOOo00oOO0Oooo0o0000oooo0Ooo0o0ooooOo0Oo0OoooOo00o0O0OOOoOooO0oooO0ooo0OoO0oO00O0o0o0O;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OOoOOOoO0OoOoO0oooOO0OooOoO0O0Oo0oo0OoOooOOo000o0O00OoOo00OoOoOooO0OOO0Oo00oOo00O00OoOo00oO000O00oO000O0ooO0oooOoo0Oo0Oo0Ooo00oOoOoOOO0ooo0o000OO000OO {
    /**
     * Set to true in the static block, yet writable by any caller since it is public and not
     * final.
     */
    public static boolean oo0Oo0ooooOoooOoOo00o0O00ooO00oooO0Oo0OoooOO00oO0ooOoO0OoOoo00o0ooO0OOOooo0oo0OOOOoOOOOOoo00oOOOOoOoo0000OOO000ooOOooOOoOO0Ooo0Ooo0o0oo00OOOo00oo0OOo0;

    static {
        oo0Oo0ooooOoooOoOo00o0O00ooO00oooO0Oo0OoooOO00oO0ooOoO0OoOoo00o0ooO0OOOooo0oo0OOOOoOOOOOoo00oOOOOoOoo0000OOO000ooOOooOOoOO0Ooo0Ooo0o0oo00OOOo00oo0OOo0 = true;
    }

    public static String O0oOo00O0O00oOoOo00o0ooOoOoOO0oo0o00000o00O0ooOooO0o0O00O00oo0oooO00O00OO0000oO0O0OOO00O00oOooOOOO000OoO00oOOO0oO0o00OO0O0o0O0OoO0OOOo000OOOoO0OOo0Ooo() {
        // Zero or less from the helper yields the fixed string; anything positive yields null.
        if (oOO0O00oOOoOoo0OoOoOoOoOooO0o0oO0OO0oO0oO0OO000oooOoo0OOO0oOO000OOOo00oOO0Oooo0o0000oooo0Ooo0o0ooooOo0Oo0OoooOo00o0O0OOOoOooO0oooO0ooo0OoO0oO00O0o0o0O.O000OOOoo0O00oOoOOOO00O0oo00OoOoo00O00ooooOO0O0o00Oo0OOOooo00oO0o00oo00OO00O0OOooo000o0O0O0O0OoooOoOoOooOooO00ooo0o0oOoooo000oO00o0o0O00oOooOoOOo0ooOO() <= 0) {
            return "\u06e8\u06e6\u06e2";
        }
        return null;
    }

    public static String OOooOo0O0OOOOOOoO00O0o0oo0O0oo00o0O0o0O000oo0ooO000O00ooOO0OoOoooOOOOO0o000OoO0ooO000oOooooo0oOOoO0oOo0o0OOoOoOoo000OoOooOOO000OOoOO0O00OOOOoOOo0O0Ooo() {
        // The opposite boundary: only a strictly positive helper result yields the string, and
        // zero gives null.
        if (OOO00OOOOo0O00oO000O0O0oOO0OO0OooOoOoO00OOOoOOo0ooo00oOOO0o0000O0O000oOOO0OO0OOo0oooO0o0oOoooo00oOo00ooOoO0OOOOOoOOooo0oO0oO0OOO00o0oOoooo0ooOo0oO0Oo0.OO0oOoo00oOo0OOoO0oooo0OoO0OOOOo00o0oO000ooOOO0ooooOOOOOO0OoooooOOO00ooO0ooO0OOoOOOOO000o0o0O0OOooooO0oo00oO000OOoO00oO0O0o0oooo0OoooOooOO0OO0o0o0O0O0() > 0) {
            return "\u06e0\u06e3\u06e7";
        }
        return null;
    }

    public static String oOO000oO00Ooo000o00o0o0oOO000000O0o00O0OOo00o0o0OOoo0O0OoO0o0OOO0oO000oOO0oo0oOO00OO00000O0O00O00O0OOO0OOOO0OooOOOoOoOo00O0OOo0o0oOOo0oo0oO000Oo0OOoo0(short[] data, int offset, int length, int mask) {
        // Sized to length; the loop touches data[offset] through data[offset + length - 1], so
        // offset plus length must not exceed data.length.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The cast to char drops all but the low 16 bits, e.g. 0x41 ^ 0x20 = 0x61 turns A into
            // a.
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    public static int oO0OO00O0oOo000o00O0OO0o00OoO0ooOoOO0ooooO0o0o0OO0OO0O000ooo0000OoOoo0oooOOO0OooooooO000oOoOo00Oo0Oo0Oo00O0oo0o00O00Oo0O0oOo000OoOoOo00oOoOO00oO00O000() {
        // The returned value is the helper's int for the given string, flipped in the bits set in
        // the constant.
        return 0x1aaf7b ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e1\u06e5\u06e8");
    }

    // Parses a hex string into bytes and XORs them with a randomly generated digit key.
    public static String oOooo0Ooo0000O00oo0O0OOo0OO000OO0o0O0OoooOOo00o0OOO0O0O0OoO0O0Oo00o0OOoO0O0Ooo000o0o0o0oooO0OOooo000oOOoO0000OO0o0o0O0o0Oo0O0oO0000oOOOOoOOOOOo0Oooo0o(String str) {
        int j;
        int j2;
        String hexKey = "";
        String xorKey = "";
        // After j2 runs 0 to 14, hexKey is the fifteen characters 0-9 and a-e, and indexOf on it
        // maps a digit to its value.
        for (j2 = 0; j2 < 15; j2 = j + 1) {
            hexKey = new StringBuffer().append(hexKey).append(Integer.toHexString(j2)).toString();
            // A random digit 0..9 XOR j2 lies in 0..15, so each pass appends one or two
            // characters, e.g. 7 ^ 12 = 11 adds "11".
            xorKey = xorKey + (((int) (Math.random() * 10.0d)) ^ j2);
            j = j2;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Needs an even-length input; a trailing lone character makes charAt(j2 + 1) throw
        // StringIndexOutOfBoundsException.
        for (j2 = 0; j2 < str.length(); j2 += 2) {
            // Two characters combine into one value, e.g. "a5" gives 10 << 4 | 5 = 165;
            // ByteArrayOutputStream.write keeps the low eight bits.
            byteArrayOutputStream.write((hexKey.indexOf(str.charAt(j2)) << 4) | hexKey.indexOf(str.charAt(j2 + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int n = bytes.length;
        int x = xorKey.length();
        for (int i = 0; i < n; i++) {
            // Byte i pairs with key character i % x, so a key of 20 characters is reused from byte
            // 20 onward.
            bytes[i] = (byte) (bytes[i] ^ xorKey.charAt(i % x));
        }
        j2 = "".length();
        while (true) {
            j = j2;
            if (j >= bytes.length) {
                // Bytes become text through the platform default charset.
                return new String(bytes);
            }
            j2 = "".length() + 1;
        }
    }
}
