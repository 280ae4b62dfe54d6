/*
 * Holds static helpers that rebuild strings from encoded data. One maps an array of shorts through
 * a fixed XOR mask, and one parses hex text and XORs the bytes with a key drawn afresh from
 * Math.random on each call. The rest return either a fixed string or null, or an int, depending on
 * values from outside helpers. The methods share no state apart from a public flag that the static
 * initializer sets to true, and none needs another to run first.
 */
package com.google.android.exoplayer2.scheduler;

import android.telephony.TelephonyManager;

import androidx.room.migration.OO0ooO00o0oOo0Oo0Oo0Oo0OooOoo0OOOoo0ooO0OooOO0oO0O0Oo0OOoOOo0O0o0oOooo0OOOOoo0o00Oo0ooo00o0Ooo00ooo0oo0O0OO000oOooOO00OOOoooooo0o0o0Oo000oO0Oo0O00O0O0;

import com.applovin.impl.mediation.debugger.ui.strings.OO0OoOo0O0OoOOOoOo00o0oOOoO00o0O0oOoooo0O0oo00o0OoO00oO0000oO0o0oo00OOoo0OOOOOoOoOooOO000OOoOo00OO00o0O000o00ooooO0oOoooo0OOOo0o0O00OOoo0OO0oOO000O00O;
import com.applovin.mediation.nativeAds.oo0OO0oo00oOooooOO0OoOOO00OOOoo0OO0o0oOooo0o000O0oO00oOoo0oooo00o00oOoOoOo00o0OoOOo0o0Oo0O00OOo0oooOooOO00OOO0oOoO0OOooOo0oOO0Oo0oO00OooOO000OoO00oOOO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O00oooOOo0Oo0oo0o0OOO0ooo00000o0OOO000oOoooOoooOO0Oo0o00OOOOoO0oo00Oo0oOO0OO0O0OOOOo00o0oOOooOOOO0Oo000oOOooooo0o0o00ooo0OOO0OO0oOO0O0oO00oOOo0oo0OO00 {
    /**
     * Public and non-final, so any code can change the flag after the static initializer has set
     * it to true.
     */
    public static boolean oOOo0OOoOO00oOoO00o00oooOoO0OOoo0OOooOOoo00oo0OOOOo0000Ooo00Ooooo0oOo0o000OOoo0oOOO0O00O0000oooo0O00OO0oOOoOOO00oOO0000oooOo00oOOo0OOo00oooo00000O000o;

    static {
        oOOo0OOoOO00oOoO00o00oooOoO0OOoo0OOooOOoo00oo0OOOOo0000Ooo00Ooooo0oOo0o000OOoo0oOOO0O00O0000oooo0O00OO0oOOoOOO00oOO0000oooOo00oOOo0OOo00oooo00000O000o = true;
    }

    public static int OOO000oOoo0o0ooOOoOo00OOoOOOOO00OOooOOoO0o0O0ooO0Oo000000o000OOO00o00oOOoOoO00ooo0oO0OO0oO0O000o00oOO000O00O00O0O0oO0OO00oOo000O00oooo0o00OOoOOOoo0ooO() {
        // XOR with the constant is its own inverse, so XORing the result with the same constant
        // again gives back the helper's value.
        return 0x1aa777 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06df\u06e1\u06e8");
    }

    public static String OOOoo0000Ooo0ooOo000o0OO0Oo0OoOO0o0oo0oo0oooOOOOOoOooO00OOoOo0oo0ooO00oO00ooOo0Oo0O00oOO0Ooo0O00OO00OoOoo0OO00oo0000Ooo000oo000OoO000OOOOo0o00OOO0OOoo() {
        // The fixed string comes back only when the helper result is zero or more; a negative
        // result gives null, so callers must handle null.
        if (OO0ooO00o0oOo0Oo0Oo0Oo0OooOoo0OOOoo0ooO0OooOO0oO0O0Oo0OOoOOo0O0o0oOooo0OOOOoo0o00Oo0ooo00o0Ooo00ooo0oo0O0OO000oOooOO00OOOoooooo0o0o0Oo000oO0Oo0O00O0O0.OOOOOO00Oo0Oo0ooO0OoOo0oooO0O0o0o0o0o00O000O0oO00OoOO0OooO000o0ooooo000OOoOO0000oooOo0oOoooO0OoO0OO00OOo0ooOOOoo0000ooOOoooOO00o0ooo0oOoO00oOoo0000oO0() >= 0) {
            return "\u06e8\u06e5\u06e3";
        }
        return null;
    }

    public static String OoOOoOo0o00O00o0000OOoo0O00OOoOoOOO00O0OooOO0000oOoOoOoO0o00OOO0O0O0oOoOO0oo000Oo0OooOoOoo0o000oO0OOo0o000oO000O0o0o0000oOo0OooO000ooO0OooOoOOO0o0ooo0() {
        // Reverses the test above: a result of zero or less gives the string, and a positive
        // result gives null.
        if (OO0OoOo0O0OoOOOoOo00o0oOOoO00o0O0oOoooo0O0oo00o0OoO00oO0000oO0o0oo00OOoo0OOOOOoOoOooOO000OOoOo00OO00o0O000o00ooooO0oOoooo0OOOo0o0O00OOoo0OO0oOO000O00O.OO000O0OoOoo0OO00oo00OOoOOO00O00o0OoOOOoO0O00O00oOOooo0ooooOOoOoOoOo00oO0o0000Ooo0oooo0OO00Oooo0ooooOO0O0ooO0o0000OooO0OoOo000Oo0ooO00o0OOooOOO0o0O00O() <= 0) {
            return "\u06e2\u06df\u06e0";
        }
        return null;
    }

    public static String o0OOoOOOo0o0OoOo0oo0Oo0oOoOo0Ooo0OOO00O000O0OO00OOo00o000ooo00oo0OOooOo0o00OoOo0O0o0oO0oOOoo0oOo00oo0ooooO0O0oOo0o0o000o0ooO0oOoO0OooO000oOO00ooOoo0o0(Object systemService) {
        // The argument is cast without a check, so any other type throws ClassCastException when
        // the helper result is zero or less; above zero the argument is never touched and null is
        // returned.
        if (oo0OO0oo00oOooooOO0OoOOO00OOOoo0OO0o0oOooo0o000O0oO00oOoo0oooo00o00oOoOoOo00o0OoOOo0o0Oo0O00OOo0oooOooOO00OOO0oOoO0OOooOo0oOO0Oo0oO00OooOO000OoO00oOOO.OoOO0oooO0oO0O00OoOOOO00oO00OO0Oo0OOOOOo00OO0o0o0o00OOO00o0OOO0o00o0oOo000ooo0OOOoo00000o0o00OOO0OO00oOOO00o0OoOOoo0OoOooO0o0Oo0Oo0oo00oOo0OO0o000OOOO() <= 0) {
            return ((TelephonyManager) systemService).getSimCountryIso();
        }
        return null;
    }

    public static String oOO0O00o0O00OO000O0oOoOoo0o00oo0O0o00o0o0oOoO0O0oo0OO0O000OoOooo000oO0oooO0ooO0ooOOoOooo0oOOOo0o0OoOooOoOO0O0Ooo00oO0oo0o0Oooo0Oo0oo0000Oo0oOOOO0oooo0(short[] data, int offset, int length, int mask) {
        // Reads data[offset] through data[offset + length - 1]; a range past the end throws
        // ArrayIndexOutOfBoundsException, length zero gives an empty string, and a negative length
        // fails on allocation.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The int XOR result is narrowed to char, keeping its low 16 bits; for example 0x68
            // with mask 0x01 gives 0x69, the letter i.
            chars[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(chars);
    }

    // Parses a hex string into bytes and XORs them with a randomly generated digit key.
    public static String ooo0Oo0Ooo0OO00OOo0oOoOo00O00o0ooo0oOO0O0O0oOo0o00oO0oOOOOooooOO0o00Ooo00OOooOOOooO0OOooO00oOooOOoO0OooooOOo00o0o0O0o00OoOoOoO0OOoO0O0OOOoOO000oO0OOO0(String str) {
        int j;
        int j2;
        String hexKey = "";
        String xorKey = "";
        // Fifteen passes, j2 from 0 to 14, leave hexKey holding 0 through 9 and a through e, so
        // each digit's position in it equals its value.
        for (j2 = 0; j2 < 15; j2 = j + 1) {
            hexKey = new StringBuffer().append(hexKey).append(Integer.toHexString(j2)).toString();
            // Each pass XORs a random digit 0..9 with j2 and appends the decimal text, e.g. 5 ^ 3
            // gives "6" and 9 ^ 6 gives "15", so xorKey is 15 to 30 characters and differs per
            // call.
            xorKey = xorKey + (((int) (Math.random() * 10.0d)) ^ j2);
            j = j2;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(str.length() / 2);
        // Steps two characters at a time; an odd-length input reaches charAt past the end and
        // throws StringIndexOutOfBoundsException, while an empty input skips the loop.
        for (j2 = 0; j2 < str.length(); j2 += 2) {
            // The first character gives the high nibble and the second the low one: "3c" gives 3
            // << 4 | 12 = 60. A character absent from hexKey, such as an upper-case letter, makes
            // indexOf return -1, and write keeps only the low eight bits.
            byteArrayOutputStream.write((hexKey.indexOf(str.charAt(j2)) << 4) | hexKey.indexOf(str.charAt(j2 + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int n = bytes.length;
        int x = xorKey.length();
        for (int i = 0; i < n; i++) {
            // Each byte is XORed with the character code of a key digit, cycling through xorKey by
            // index, so the output depends on the random key drawn above.
            bytes[i] = (byte) (bytes[i] ^ xorKey.charAt(i % x));
        }
        j2 = "".length();
        while (true) {
            j = j2;
            if (j >= bytes.length) {
                // new String(byte[]) decodes with the platform default charset.
                return new String(bytes);
            }
            j2 = "".length() + 1;
        }
    }
}
