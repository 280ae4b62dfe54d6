/*
 * Provides static helpers that turn integer results from other classes into either an empty string
 * or null, gate an options-menu refresh on such a result, and rebuild text from masked numeric
 * data. `xorShortsToString` XORs each short with one mask. `decodeHexXor` parses a hex string into
 * bytes and applies a per-call random key before building a string. The helpers share no state and
 * can be called in any order.
 */
package com.google.common.math;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.text.O0OOooOOOoO00oO0O0ooOOo0oOoooO0oOOOOO0oOo0o00oOO0OOoOOoo0O00OoOOoOoO00OoOoOOOo0OOOoOoo0o0OooooO0OoOo0o0000O0oOo0OOoo00OOO000oOoooOo0OoOOO000O0oO0o0Ooo;
import androidx.core.widget.O0o0Oo00o0OO0O00Oooo000O000oOO00oOo0oo0OoOo00oooOoOooOooOO0o000o0000o00Ooo00O00O0o0o000OoOOOoo000O00OO0OoooO00Oo0oOo0oo0oOooO00oooo0o0ooO000oooo0o00O0;

import com.applovin.mediation.O0ooO0O0O00O0ooOOOO00o0oooO00OO00OooO0oO0oo00oOo00O0Oo0OO0OoO00OOOOO0O000oo000Oo0oooO0ooO00Oooooo0o0OoO00oOO0O0oOooO00o0OOOooo0OoOoo00OoOO0OOooOOo00Oo;
import com.facebook.ads.internal.dynamicloading.Oo00Oo0OOooo0oooO00oO0oo0oOO0Ooo0o0oOoOOoo00OOoo0Oo00o0O00ooo0oo00000000O0O0OOoOoO00oOo0oO0ooOOooO0oO00OOO0OooOO0oO0OOOO0Oo0oO0o0oOOoOOo0oO0OOoooOO0oO;
import com.google.android.exoplayer2.text.ttml.ooOOOOoooo0O0OO0OooOoO00o00o0o0oO0000O00Oo0o0oooooo0oO0OOo0ooO0000o0O0oOooo0oO0O0o0OOo0O00OOooO00oO0oo00o0ooo0O0o0ooooooOoOOO0000oOOo0o0OOoOO0O0OOOooO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.scheduling.OO0Oooo00O0oooO00o000oo0OO0oO0oOo0OO0000oooo0O0o00ooOooO00Oo0oOo0oooO0o0oo0OOO0O0OOOo0OO0o0o00oOoo0OOO00OooOo0oO0ooOoOooOoOO0OOooO000OOoooO0oOOoOoOO00;

public class TextCodec {

    public static int LEVEL = 2;

    /**
     * Returns an empty string when the called method yields a positive int, and null for zero or
     * negative values.
     */
    public static String blankIfPositive() {
        return O0OOooOOOoO00oO0O0ooOOo0oOoooO0oOOOOO0oOo0o00oOO0OOoOOoo0O00OoOOoOoO00OoOoOOOo0OOOoOoo0o0OooooO0OoOo0o0000O0oOo0OOoo00OOO000oOoooOo0OoOOO000O0oO0o0Ooo.oOO0O0OoO00ooO00Oo0o0oOOooOo0oOOo0OoO0oOoOoo00Oo0OOOo0o0O0OooOOOO000oo0oOooOoooooo0O0oOo00o0o00OooOoo0Oo00OoO00O0o0O0OOOOOOooooO0o0OOoo0o0OOoo0o0oo000() > 0
                ? ((""))
                : null;
    }

    /**
     * Same empty-or-null shape, but the empty string is chosen only for a strictly negative
     * result.
     */
    public static String blankIfNegative() {
        return OO0Oooo00O0oooO00o000oo0OO0oO0oOo0OO0000oooo0O0o00ooOooO00Oo0oOo0oooO0o0oo0OOO0O0OOOo0OO0o0o00oOoo0OOO00OooOo0oO0ooOoOooOoOO0OOooO000OOoooO0oOOoOoOO00.OOOOOOoooOO00o00OOoO0oooo0oo000OO00Ooo0o0Oo00oo0o00o00ooo0OO00o0O00OoOOO0o0OOo0Oo00oOoOo00O00Ooo0O00O0oOo0oO0o00OO0oOOO0O00ooo0OOOoooOOOO0o0O00OoO0ooo() < 0
                ? ((""))
                : null;
    }

    public static String blankIfNegativeTtml() {
        return ooOOOOoooo0O0OO0OooOoO00o00o0o0oO0000O00Oo0o0oooooo0oO0OOo0ooO0000o0O0oOooo0oO0O0o0OOo0O00OOooO00oO0oo00o0ooo0O0o0ooooooOoOOO0000oOOo0o0OOoOO0O0OOOooO.ooOOO00OoOOoOoOoo0oOO0o0OOoo00OoOOooOOOooO0oOoO0oOoo0o00O0oOO0OoOo0OOOo0000oOOo0O0oOooOOo0oOoO0O0oo0OooO0oOOoOo0o00oOOOoO0O0oo00oOO00OOoOOoO0oooOooo0o() < 0
                ? ((String) "")
                : null;
    }

    public static String blankIfPositiveFlag() {
        return O0ooO0O0O00O0ooOOOO00o0oooO00OO00OooO0oO0oo00oOo00O0Oo0OO0OoO00OOOOO0O000oo000Oo0oooO0ooO00Oooooo0o0OoO00oOO0O0oOooO00o0OOOooo0OoOoo00OoOO0OOooOOo00Oo.oOO0o00O0O0oOooOOooOoO00OOo00OoOoOOo0oOo0OoO0oOOo0OOo0o00OOO0o0OOo0oOo0oO0oOooo00O0ooOOO0O000oOOOoOOooOoo00oO0oOoOOo0ooo0OoooooO0oO0OOoooOOo0Oo0OoO0OO() > 0
                ? ((String) "")
                : null;
    }

    /**
     * Zero counts as a match here, so both 0 and negatives give the empty string.
     */
    public static String blankIfNotPositive() {
        return Oo00Oo0OOooo0oooO00oO0oo0oOO0Ooo0o0oOoOOoo00OOoo0Oo00o0O00ooo0oo00000000O0O0OOoOoO00oOo0oO0ooOOooO0oO00OOO0OooOO0oO0OOOO0Oo0oO0o0oOOoOOo0oO0OOoooOO0oO.O000O00Oo0O0O00OO0OOoOoOooOoO00ooo0oO000OO0Oo0oO0ooOoOoOO0Oo00OO00Oo00O0O0ooOO0OOoo00OO00oooOO0o0oOo0Oo00OOo0o0oo0OO0o000Oo0OOooO0O0Oo00ooO000O00o0oOO() <= 0
                ? ((String) "")
                : null;
    }

    /**
     * The argument must be an AppCompatDelegate when the check passes, or the cast throws
     * ClassCastException. A null argument then throws NullPointerException.
     */
    public static void invalidateMenuIfReady(Object o) {
        if (O0o0Oo00o0OO0O00Oooo000O000oOO00oOo0oo0OoOo00oooOoOooOooOO0o000o0000o00Ooo00O00O0o0o000OoOOOoo000O00OO0OoooO00Oo0oOo0oo0oOooO00oooo0o0ooO000oooo0o00O0.OO0O00Oo0o0ooOOo0000OOOO0oo00oOOo0OO0OOO00ooooOo0OOOoOoO0000OOoooooOO0OOOOOoO0OOo0oo000OOO000OoOoo0oO0000Oo0OOO00oo0OOOoO0o00ooooO0O0OO0oOo0o0OOo00Oo0() >= 0)
            ((AppCompatDelegate) o).invalidateOptionsMenu();
    }

    /**
     * Requires offset + length <= bytes.length, and a negative length fails at array creation.
     * Only the low 16 bits of mask affect each char. For example, a short of 0x48 with mask 0x01
     * gives char 0x49.
     */
    public static String xorShortsToString(short[] bytes, int offset, int length, int mask) {
        char[] chars = new char[length];
        for (int i = (0 & 1) | 0; i < length; i++) {
            chars[i] = (char) (bytes[offset + i] ^ mask);
        }
        return new String(chars);
    }

    /**
     * XORs the call's int result with a fixed constant, which flips the same set of bits in every
     * result.
     */
    public static int stringHash() {
        return 0xffe550bd
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String decodeHexXor(String message) {
        // Holds the hex digit alphabet built below; a digit's position in it is its nibble value.
        String charset = "";
        String key = "";
        // Builds the digits 0 through e from Integer.toHexString. Each key entry is a random 0..9
        // XORed with i, appended as decimal text, so the key differs between calls.
        for (int i = 0; i < 15; i++) {
            charset += Integer.toHexString(i);
            int rand = (int) (Math.random() * 10);
            rand = rand ^ i;
            key += rand;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream(message.length() / 2);
        // Reads two characters per byte, high nibble first; "3a" gives (3 << 4) | 10 = 58. An
        // odd-length message makes charAt(i + 1) throw StringIndexOutOfBoundsException.
        for (int i = 0; i < message.length(); i += 2) {
            out.write((charset.indexOf(message.charAt(i)) << 4) | charset.indexOf(message.charAt(i + 1)));
        }
        byte[] bytes = out.toByteArray();
        String result = "";
        while (result.length() > 0) {
            result = "";
            if ("".length() == 0) {
                result = "";
            }
        }
        int resultLength = result.length();
        int keyLength = key.length();
        // XORs the first resultLength bytes with key characters, cycling through the key via i %
        // keyLength.
        for (int i = (0 & 1) | 0; i < resultLength; i++) {
            bytes[i] = (byte) (bytes[i] ^ key.charAt(i % keyLength));
        }
        for (int i = 0; i < bytes.length; i = "".length() + 1) {
        }
        // Builds the string with the platform default charset, so non-ASCII bytes decode
        // differently across platforms.
        return new String(bytes);
    }
}
