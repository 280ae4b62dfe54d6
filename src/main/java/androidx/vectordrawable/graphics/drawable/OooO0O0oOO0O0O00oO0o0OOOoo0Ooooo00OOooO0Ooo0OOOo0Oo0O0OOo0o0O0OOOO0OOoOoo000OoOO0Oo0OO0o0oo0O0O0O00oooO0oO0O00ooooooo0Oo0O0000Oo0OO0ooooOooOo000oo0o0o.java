/*
 * Static helpers that each compute a value on their own. One turns part of a short array into a
 * string by XOR with a key. Three return an empty string or null depending on the sign of a number
 * from another class. One returns an int built by XOR of a constant with another class's result.
 * One builds digit and key strings before decoding hex text. No method here reads or writes the
 * public boolean field, and the methods call none of each other.
 */
package androidx.vectordrawable.graphics.drawable;

import androidx.core.math.OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.ump.OoOoo0ooO0O0oOOoOO0OoO000Oo00oOOOOOOooO0oO0OOOooOo0ooOOoo0o00OOoO0Oo0Oo0OoooOOOOOo0O0OOOoooOOOo0ooOoOoOoooOoooO0o0O0oOoO0O000ooOo0O0oO0oo0oooOooOo0o0O;

import java.io.ByteArrayOutputStream;

import org.jetbrains.annotations.oOO00O0ooo0O0oOo00oOoooOoo0oO000o0oOooooO00O0o0OoOoOOo0O0O0oOooOoO0OOOO0oOoOO0000oO00o0000000OooOOoOooOOoOO0Oo0oo0OOO0000oO0OOO0o00Ooo0o000O00OOoO000O;

public class OooO0O0oOO0O0O00oO0o0OOOoo0Ooooo00OOooO0Ooo0OOOo0Oo0O0OOo0o0O0OOOO0OOoOoo000OoOO0Oo0OO0o0oo0O0O0O00oooO0oO0O00ooooooo0Oo0O0000Oo0OO0ooooOooOo000oo0o0o {
    /**
     * Starts false; nothing in this class reads or changes it, so its meaning depends on code
     * elsewhere.
     */
    public static boolean OOo0OoO00Oo0oOooOo0O000OOO0Oo0o0O00o00o0oOO0Oo0oOO0Oo0OOoOoOoOoO000oooo0oOoO0o0OoOOooOooOOO0oO0oOOoooO0oOO00o00O0OoO0Oo0OOOo0O0o000OooO00O0oOoo0oo00oo = false;

    /**
     * Builds a string of exactly length chars from encAppSource[offset] to encAppSource[offset +
     * length - 1], each XORed with key. A length of 0 gives an empty string, and a negative length
     * throws NegativeArraySizeException. If offset + length passes the array end, it throws
     * ArrayIndexOutOfBoundsException. For example, the short 0x41 with key 1 gives 0x40, the char
     * '@'.
     */
    public static String o00oOOOOOOooo0Oo0000ooOOoooo00oo00o0Oo00oo0OooO0OOO0oooOooOo0o00oO0o0OOO0OoOoOo0oo0oooOoOoOoOO00oO0oo0OooOO00o0oO00O0Oo0O0Oo00Ooo0OO0oo0O000oo0ooOoOoO(short[] encAppSource, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            // The short is sign-extended to int before the XOR, and the char cast keeps only the
            // low 16 bits, so key bits above bit 15 have no effect.
            chars[i] = (char)(encAppSource[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * XOR with the constant is its own inverse, so the result changes one-for-one with whatever
     * the called method returns for an empty string.
     */
    public static int OooO000O00OOoOOoOoooooO0oooooooOoO00oOOOO0oo00oOoO0oOooO00O0oOoOoo0oooooOOOoOooOO0OOO0Ooo00Ooo0O00o0Oo0ooOOO0Oo0ooOO0OOooO00ooOOOOooo0oo00OOoo00o000O0() {
        return 0x1ab9be ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object)"");
    }

    /**
     * Returns "" when the called value is zero or positive and null when it is negative, so
     * callers must check for null.
     */
    public static String OooO000O0O0OO0OOOoooOOO0O0o0OO000O0Ooo0ooO0ooo0OoOOoo0OOO0ooOOOoO0ooOOOoOO000oo0oOoOoo0ooO00OooOO0Oo0ooOoO0O00O0O00o00ooOOOO0O0o000Ooo00Oooo0O0OooOo0o() {
        return OoOoo0ooO0O0oOOoOO0OoO000Oo00oOOOOOOooO0oO0OOOooOo0ooOOoo0o00OOoO0Oo0Oo0OoooOOOOOo0O0OOOoooOOOo0ooOoOoOoooOoooO0o0O0oOoO0O000ooOo0O0oO0oo0oooOooOo0o0O.oo0ooooo00O0o00oo00OOO00o00OO0ooO00000O0o00O0O000OOoo0OOoo00o0ooO0oo0O00oOO000OO0O00o0Ooooo0000o0oOOo0o0OoooooOOO0oooo0OoOO0000Ooo00O0O0ooOOoo0ooOOooo() >= 0 ? "" : null;
    }

    /**
     * This is the opposite test to the method above: it gives "" only for a negative value and
     * null for zero or positive.
     */
    public static String oO00oooO0oOooO0ooOOOo00Oooo0oOOOOooO0OoOo00oOOOO0OOO0oo0o0oOoo00oooOOO00O0OoOO0ooo0O0oO00oO0Oo0O0o0oo0Oo00ooOOOO0o0O0oooooo0ooo0OoOOoo0000o0oOooo0o000() {
        return oOO00O0ooo0O0oOo00oOoooOoo0oO000o0oOooooO00O0o0OoOoOOo0O0O0oOooOoO0OOOO0oOoOO0000oO00o0000000OooOOoOooOOoOO0Oo0oo0OOO0000oO0OOO0o00Ooo0o000O00OOoO000O.o0OO0oo0oOoo0o0OoOOo00OO00000Ooo0o0Oo0OO0oOooOOOOOooOOooo0oo0o0oo0OoO00OoooOOOooOO00Oooo00OOoOOO0000o00oo00OO0ooOoO0OoOOoo0oOOOooOooo0OoOoOo0O00oO00O0() < 0 ? "" : null;
    }

    /**
     * Gives "" for zero or positive and null for negative.
     */
    public static String o00oOO0OO00OOo00o0oOO0OooooOOOOOo0OoOo000ooOooOOOoOOo0oO0oO0o0o00O0o0ooO0OO0ooOO000oOo0OoO000oooo0o0O0o00oo000OoOo0OO0Oooo0oo0oo0oO0oOooO0o0O00Oo000oo() {
        return OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0.o00OoOOooOo000o0O00oOoo0oooO0O0O00oooOo0O0oOO0oOOO000OOo0Oo00OOOoooOOO0oooo00ooooOO0OOo00OOOO0O0oOO0OOo000O0OO0OOOoOOo0OoO00o0oo0ooO00ooo000O0o0OoO0o0() >= 0 ? "" : null;
    }

    public static String ooo00oOoo00o0OOoOOOOO00O0o0oOo00OoOo0O00OO0o0O000ooo0OoOOO00o000o00ooo00000Ooo0oooOoOOO0oOOoOo0OO0O0O0oOoOooOo0o00o0oOOO0Oo0O0o00OoOO00o00oOO0o00oOOoO(String encoded) {
        String hexDigits = "";
        String xorKey = "";
        // The loop runs 15 times, for i from 0 to 14, so hexDigits ends as "0123456789abcde" with
        // no 'f'.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            // Each key piece is a random digit 0 to 9 XORed with i, written in decimal, so some
            // pieces take two characters. For example, random 0 with i = 12 adds "12", and random
            // 3 with i = 10 adds "9". The key's length and content therefore differ from call to
            // call.
            xorKey = xorKey + Integer.toString((int)(Math.random() * 10.0) ^ i);
        }
        // The digit string is never empty, so this loop does not end.
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            byteArrayOutputStream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int byteCount = bytes.length;
        int keyLength = xorKey.length();
        for (int i = 0; i < byteCount; ++i) {
            bytes[i] = (byte)(bytes[i] ^ xorKey.charAt(i % keyLength));
        }
        return new String(bytes);
    }
}
