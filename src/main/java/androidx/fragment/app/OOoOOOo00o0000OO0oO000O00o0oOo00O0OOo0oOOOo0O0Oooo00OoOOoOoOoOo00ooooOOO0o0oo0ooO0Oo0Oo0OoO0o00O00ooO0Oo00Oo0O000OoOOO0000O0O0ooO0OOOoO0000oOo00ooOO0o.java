/*
 * Builds strings from encoded input and picks fixed labels from values read in other classes, with
 * no state shared between methods. decodeXorChars XORs a slice of shorts with one key, while
 * decodeHexString turns hex pairs into bytes and XORs them with a key it builds on each call. Each
 * label getter tests the sign of a value from another class and returns either a constant
 * three-character string or null. getMaskedCode XORs a constant with a value computed from a
 * string.
 */
package androidx.fragment.app;

import brirora.lib.selectorinstrumento.SelectorCounter;

import com.google.android.exoplayer2.extractor.Oo0OOO0O0OOooOOOoo0oo00o0OOoO0ooOO0OOO0O0oo00ooo00o0OOO00OO000OOO00o00ooOO000ooO0Oo0OOoOo000OO000OO0Ooo0OoO0oooo00O000000o0o00oOo00o0OO00O00OOooOOo0oo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.jvm.O00OoO00ooOO0o00ooo0O00ooo00O000O00O0oooO0Oo00oooOoo0oo0OOo0o00oOoOOOo0o0o0oOo0ooOoOoO0ooOo000O0oOOOoOoO000ooooOo0oOO0oOoO0oO00OoOOO0Oo0ooOoo0OOO0O00O;

public class OOoOOOo00o0000OO0oO000O00o0oOo00O0OOo0oOOOo0O0Oooo00OoOOoOoOoOo00ooooOOO0o0oo0ooO0Oo0Oo0OoO0o00O00ooO0Oo00Oo0O000OoOOO0000O0O0ooO0OOOoO0000oOo00ooOO0o {
    /**
     * Public and mutable; none of the methods here read or write it.
     */
    public static boolean enabled;

    // XORs each element of the given slice with the key and returns the resulting characters.
    public static String decodeXorChars(short[] encoded,
            int offset, int length, int key) {
        // The output has exactly length chars; a length of 0 gives an empty string, and offset +
        // length past the end of encoded throws ArrayIndexOutOfBoundsException.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The short is sign-extended, XORed, and the cast keeps the low 16 bits, so an element
            // of 0x41 with key 0x01 yields 0x40.
            chars[index] = (char) (encoded[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String getFirstLabel() {
        // Zero or below selects the constant; any positive value gives null, so callers must
        // handle null.
        return O00OoO00ooOO0o00ooo0O00ooo00O000O00O0oooO0Oo00oooOoo0oo0OOo0o00oOoOOOo0o0o0oOo0ooOoOoO0ooOo000O0oOOOoOoO000ooooOo0oOO0oOoO0oO00OoOOO0Oo0ooOoo0OOO0O00O.o000oOOo0o0oOo00o0OOOO0oo00O0000ooooOOo0Ooo0OOooO0oO0OoOO0Ooooo0Oo0o00OOo0o0ooO0o0000OoooOo0o000ooo0oO000oO0000oo00000OO00oOOOOOoooo0OO0oo0o0O000oOoO0()
                <= 0 ? "\u06e0\u06e8\u06e1" : null;
    }

    public static int getMaskedCode() {
        // XOR undoes itself, so XORing the result with the same constant gives back the called
        // method's return value.
        return 0xffe55109
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e1\u06e1\u06e0");
    }

    public static String getSecondLabel() {
        return Oo0OOO0O0OOooOOOoo0oo00o0OOoO0ooOO0OOO0O0oo00ooo00o0OOO00OO000OOO00o00ooOO000ooO0Oo0OOoOo000OO000OO0Ooo0OoO0oooo00O000000o0o00oOo00o0OO00O00OOooOOo0oo.ooOO0o0OO0o0O00oO0Oo0o0OOo000O0O000O0OO00Oo0Oo000Oo00oO0Oooo00oO0oO00OO0OoOOooOOOo0ooo0oOOOoOoOOo0OOooO0ooOO00o0oO00Oooo0OOOOOo00oOooO0o000o000O0O0OOo()
                <= 0 ? "\u06e5\u06e3\u06e6" : null;
    }

    public static String getThirdLabel() {
        // The test runs the other way from the getters above: only a count above zero returns the
        // constant, and zero returns null.
        return SelectorCounter.getCount()
                > 0 ? "\u06e5\u06e5\u06e6" : null;
    }

    // Parses hex pairs into bytes and XORs them with a generated key string.
    public static String decodeHexString(String s) {
        int offset = 0;
        String alphabet = "";
        String keyChars = "";
        for (int index = 0; index < 15; index++) {
            // Integer.toHexString gives lowercase digits, so after 15 passes the alphabet runs
            // from "0" to "e" and indexOf maps each digit to its value.
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(index)).toString();
            // The cast binds before the XOR, so each pass appends a random digit from 0 to 9 XORed
            // with index, as decimal text; index 10 with digit 7 appends "13". The key is at least
            // 15 chars and is rebuilt from Math.random on each call.
            keyChars = new StringBuffer().append(keyChars).append((int) (Math.random() * 10) ^ index).toString();
        }
        // Two hex characters make one byte, hence the half-length capacity.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(s.length() / 2);
        // An odd-length input makes charAt(index + 1) throw on the last step, and an empty input
        // skips the loop.
        for (int index = 0; index < s.length(); index += 2) {
            // The shift binds before the OR, so "3a" gives 3 << 4 | 10 = 58, and write keeps only
            // the low 8 bits.
            stream.write(alphabet.indexOf(s.charAt(index)) << 4 | alphabet.indexOf(s.charAt(index + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = keyChars.length();
        for (int index = 0; index < length; index++) {
            // The compound XOR narrows the result back to byte; index % keyLength cycles through
            // the key, and keyLength is never zero.
            bytes[index] ^= keyChars.charAt(index % keyLength);
        }
        for (; offset < bytes.length; offset = "".length() + 1) {}
        // new String(byte[]) decodes with the platform default charset.
        return new String(bytes);
    }
}
