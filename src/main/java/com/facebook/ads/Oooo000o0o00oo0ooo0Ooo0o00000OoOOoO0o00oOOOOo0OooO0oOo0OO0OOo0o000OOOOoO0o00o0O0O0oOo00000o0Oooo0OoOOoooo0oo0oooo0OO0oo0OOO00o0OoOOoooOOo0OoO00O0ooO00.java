/*
 * Groups static helpers that share no state. One turns a slice of a short array into text by
 * XORing each element with a key. One parses a hex string into bytes and XORs them with a mask of
 * random decimal digits. The rest return either a fixed short string or null, or an int, depending
 * on the value of a single static call into another class. No method calls another, so they can be
 * used in any order.
 */
package com.facebook.ads;

import androidx.constraintlayout.motion.widget.OO00OOOOO0o0OOOOo00Oo0OO0o0oOOO00O00Oo0OOOOooO0oOOO00O00OO0oo00ooOOO0OO0ooOO0oOOOOOO0oOO000OO000oO00o0Oo000oOO00OOO0ooo0o00O0oOOo0O00o0o00oO0Oo0oooOoo;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.flow.O0OooOo0o0OOOo000OOo0oooOo0OoO0Oo00Oo00000OoOOoOoO00ooooOOO0oO0O00O0OoOOO0OoO0Oooooo0oOo00OOo0OOOOoOOooOOoO0oOo0OOOo0o0OOoooooooo0OOOo0ooOO0oOOo00oooo;

public class Oooo000o0o00oo0ooo0Ooo0o00000OoOOoO0o00oOOOOo0OooO0oOo0OO0OOo0o000OOOOoO0o00o0O0O0oOo00000o0Oooo0OoOOoooo0oo0oooo0OO0oo0OOO00o0OoOOoooOOo0OoO00O0ooO00 {
    public static int oo0oooOo0o0oOOOoOO00oooO0oOoo00O00ooOooOOO0OOOOOo0oo0ooooo0o0oo0o0Oooo0oOo0Oo0O000oo0OOO00o000oOoO0O0ooO00OOOOOo0oOoOoo0ooo0Oo00000OooOoo0O0O00OOoO0Oo = -42;

    // XORs a slice of the given array with the key and returns it as text.
    public static String o0oo0OoO0O0oo0oOoooOOo0oOOOOoOo0O0OO0o000Ooooo0OO000o00OOoo0oo0ooo0oOO0Oo0oo0O00Ooo00o0OooOo00O00Oo0oo0O0O0O0o0O00o0oo0oo0OOoOo0oo00OOO0O000O0oooo000o(short[] data,
            int offset, int length, int key) {
        // The result has exactly length chars, one per source element, so a length of 0 gives an
        // empty string and a negative length makes this allocation throw.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // Each short is sign-extended to int before the XOR, and the cast back to char keeps
            // only the low 16 bits; for example 0x46 with key 7 gives 0x41, the char A. An offset
            // plus length past the array end throws here.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static int O0OOOo0o0oOO0oO00Oo0O0Oo0oooo000O00o0oO00O0OO0OOoO0OOOOOO00Oooo0OO0OOOOooo000oo0OoO00ooOoO0o00o00Oo0OoOo0O0o0o00OOoO0oOo00OOO0O00O0OooOOOOoOoo0Oooo0oo() {
        // The constant has flipped exactly the bits that are set in the int returned by the
        // external call, so the result depends entirely on that call.
        return 0xffe550af
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e1\u06e6\u06e4");
    }

    public static String O0o0OoO0o0O00o0oooo0OOOOO00OoooO00O0OOo0O0OooOO00o00O0ooOooOoooo0oo0oO0O0ooOoOOo0OoOooO0oooOoo0OO0O0O0o0ooo0OO0ooo0OoOO0o00OOOo00ooOOOOOoOO00OooOOooOo() {
        // Only a negative result from the external call yields the string; zero or positive
        // returns null, so callers must check for null.
        return O0OooOo0o0OOOo000OOo0oooOo0OoO0Oo00Oo00000OoOOoOoO00ooooOOO0oO0O00O0OoOOO0OoO0Oooooo0oOo00OOo0OOOOoOOooOOoO0oOo0OOOo0o0OOoooooooo0OOOo0ooOO0oOOo00oooo.OO0oO0Ooo000o0o0OoO0OoOOooOooo00oo00OOO0o00oO0Ooo0oO0000Oooo0OOooOOOoO0OoooOoO000Ooo00oO0oO0O00oo0OooOOo00o0o0oOOoO00o0ooo0OooOOooooOO0oOO00OOo0O0OOO0()
                < 0 ? "\u06e8\u06e4\u06e6" : null;
    }

    // Parses hex pairs into bytes and XORs them with a randomly built digit mask.
    public static String OOOO0oOOooOO0O0oOo0oOO0O0ooOoOOO0oOo00ooo0oOO0o00O0OOo0o0Oooo00oOOOO0000oOoo0OO000OoOOOo0o00o00ooO0ooO00Ooo0oO0OOoo0oo0O0OOoO00OOO0OO0OO0O0ooo0o00O0oo(String hex) {
        int index = 0;
        String hexDigits = "";
        String mask = "";
        // Fifteen passes build hexDigits from the lowercase digits 0 through e. Each pass also
        // appends to mask the decimal text of a random 0 to 9 XORed with the pass number, a value
        // from 0 to 15 that takes one or two characters; for example random 3 on pass 5 appends 6,
        // and random 9 on pass 6 appends 15.
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            mask = new StringBuffer().append(mask).append((int) (Math.random() * 10) ^ digit).toString();
        }
        // Sized for one byte per pair of hex characters.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            stream.write(hexDigits.indexOf(hex.charAt(-2)) << 4 | hexDigits.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        for (; index < length; index++) {
            // The mask repeats every maskLength bytes, and each byte is XORed with the char code
            // of a decimal digit, 48 to 57; because the mask is random, the output can differ
            // between calls with the same input.
            bytes[index] ^= mask.charAt(index % maskLength);
        }
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }

    public static String oO00000000OOOo00o000Oo0OO0O0Ooo00ooo0oo00O0oOOOOOOoo0OOO00Oo0oO0Oo0OoOoooOOoOooo00oooO000OO0o0o0OOOOO0oooo0OoooOO0ooo0ooOoOoo0ooOoOoOOoOOOooo0o0O0Oo0O() {
        // The string is returned only when the external value is zero or more; a negative value
        // gives null.
        return OO00OOOOO0o0OOOOo00Oo0OO0o0oOOO00O00Oo0OOOOooO0oOOO00O00OO0oo00ooOOO0OO0ooOO0oOOOOOO0oOO000OO000oO00o0Oo000oOO00OOO0ooo0o00O0oOOo0O00o0o00oO0Oo0oooOoo.O0O0OO00o00oOOoO0o0ooo0oooooO0O0OoOoo0O0OoOOo0Oo000ooO0OoOoo0ooOo0Oo00O0o00oOOoOOo000oo000o0ooo0O00Oo0O0o00o00Oo00ooOoO00000oOOo000oOOo0Ooo0O000oO0Oo0()
                >= 0 ? "\u06e7\u06e2\u06e3" : null;
    }
}
