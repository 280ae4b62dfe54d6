/*
 * Static helpers that decode encoded data into strings and gate their return values on outside
 * checks. A short array slice is XORed with a key char by char. A hex string is read two digits
 * per byte and XORed with a key of random decimal digits that is built on each call. Other methods
 * compare a value from an imported class, or AppSettings.getState(), with zero and return a fixed
 * string, the ROTATION_X animation property, a configured showcase builder, or null. One method
 * XORs an int constant with a looked-up value.
 */
package com.google.android.gms.common.annotation;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.room.migration.OO0ooO00o0oOo0Oo0Oo0Oo0OooOoo0OOOoo0ooO0OooOO0oO0O0Oo0OOoOOo0O0o0oOooo0OOOOoo0o00Oo0ooo00o0Ooo00ooo0oo0O0OO000oOooOO00OOOoooooo0o0o0Oo000oO0Oo0O00O0O0;
import androidx.work.impl.constraints.O0oO0oo0OOOoOo0O0Oo0OOoO0Ooo00oOOo00oo0OOO0O0oOo0O000oOo0O00OO00Ooo0oOOO0ooo00oO0o0oOOOoooOo000Oo0oO00OO000Oooo0O0oOoOoOo000o0oO00Oo0OOO00O0o0oOo0Oo0O;

import app.AppSettings;

import brirora.lib.showcase.MaterialShowcaseView;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.bottomsheet.OooO00ooOooO0oOo0O000O0O0OOO00o0OOO00oOoooo0oOo00oo0oO0o00oO0o0ooO00o00o0O0o0O0O0O0O0oO0O00O000O0OOO0o000OO00ooOoOOO0o0oO0Ooooooo0o0OoOoo000000oO0o000;

import java.io.ByteArrayOutputStream;

public class OOoo00OOO0000O00O0O00o0OO000ooo0oO00o0OoO0o0O00oO00Ooo0oo0oOoOo0oOO00o0ooo0OOO0OO0OooOoOO0ooOo0O0OoOo0Oo0OoOoOOOOOo0O000Ooo0Oo0Oo00o0oOoO0oooOOOO0Ooo0 {
    public static int oooOO0oo0o00ooo0oOO0oOoooo0ooOo0O00OO0Ooo00oO0OO0oo00ooooO0OoOoOO000OOO0ooooOOoOoOOo00Ooo0O0O0oO0OoO0OoOO0000oo0O0OO0o0o0000oOOoO0o000oOo00OOoo0o0oo0O = 48;

    /**
     * Decodes by per-character XOR: chars[offset + i] ^ key is cut to 16 bits, so a short 0x0062
     * with key 1 gives 0x0063, 'c'. The slice must lie within chars, and a length of 0 yields an
     * empty string.
     */
    public static String OO00oo0Oo0O00oo0o0O0ooOo0O00o0OooooOO000ooOO0oO0o0oO0oo00OoO000oO00000Ooo000o0oOOOo0OO0OO0O0Oooooo0oo00oOo0OO00oOO000oOoOO0OO000OOO0o00Oo0o0O00oO0OOoO(short[] chars, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String O0o0ooOOO0ooo0oOoOOooO000000O0Oo0OooOO0O0oO0oOooOOoooooo0oO0o0Oo00O0oOOoo0Oo0OOOO00oOOoO00oooOOoOooOO00OOOoOOO00Ooo0oO0oO00OooO0000ooOoo0o0OOO0oO0oO0o() {
        // Returns the string when the helper reports zero or less, and null otherwise.
        boolean result = OooO00ooOooO0oOo0O000O0O0OOO00o0OOO00oOoooo0oOo00oo0oO0o00oO0o0ooO00o00o0O0o0O0O0O0O0oO0O00O000O0OOO0o000OO00ooOoOOO0o0oO0Ooooooo0o0OoOoo000000oO0o000.oO0OOoOOOO0O0o0Ooo0O0O0oOO00oOoOO0OoOooo0O0oOoOoO00oOoOO0oO0000O0OooOOoOO0OOOoOo000o0Oo0Ooo0ooOO0oOo00OO0OOoooO000ooO0000o0oOO00oO00ooOOo0Oo0oO000Oo00() <= 0;
        return result ? "\u06df\u06e0\u06e0" : null;
    }

    public static MaterialShowcaseView.Builder OOoo0OoOOo0OO0000O000OooOoo0o0O0OoOO0oo0Ooo00o0oOO0OOO0Oo0o0O0OoOOoOoO0o0oo0O00oOo0ooOOOOOO0oO0ooo0oOOoO0OO0oooO00000OO00Oo0Oo000Oo00OooOo0OooooOooooO(Object builder,
            boolean dismissOnTouch) {
        // The cast and setDismissOnTouch run only when AppSettings.getState() is positive, so a
        // builder of the wrong type throws ClassCastException only in that case. For a state of
        // zero or below the builder is left untouched and null is returned.
        return AppSettings.getState()
                > 0 ? ((MaterialShowcaseView.Builder) builder).setDismissOnTouch(dismissOnTouch) : null;
    }

    public static DynamicAnimation.ViewProperty Oo0000O00O00O0oOO00oO0Ooo0O00oo000OO00OO0ooO0ooo0oOO0OoOOOo00oOoO00OOOOOo0o00ooooOOoOooo0Oo0o0oO0OoO0OOooOoooOO00OoO0o0o00Oooo0oO00o00o00oO0OOOOO0oOOo() {
        // Yields the ROTATION_X view property when the helper's result is zero or below and null
        // otherwise, so callers must handle null before animating.
        boolean result = O0oO0oo0OOOoOo0O0Oo0OOoO0Ooo00oOOo00oo0OOO0O0oOo0O000oOo0O00OO00Ooo0oOOO0ooo00oO0o0oOOOoooOo000Oo0oO00OO000Oooo0O0oOoOoOo000o0oO00Oo0OOO00O0o0oOo0Oo0O.o000OoooOoOo0OO0oOo000oOOoO0o0000000ooOooo0Ooooo0oO00OOOOOO00Oo0O0000o0oo0oOO000OooOoOooOo0ooOo0OOoOoOoO0o00ooO00oo0Ooo0Ooo000Ooo0000OOo0OOo00oo0OoOo0() <= 0;
        return result ? DynamicAnimation.ROTATION_X : null;
    }

    public static int o0000oO0OO00oooO0o00Ooo000O0ooOO00OOOOo0O0o0O00O0ooO0oo0O0OOOO0oOoO0Oo0OOooOOOo0OoOO0oO0oooOO0o0O0OoOOOO000OoOo0OO0OOoO000OO0O0ooo0o00OOo00ooOo0O0ooo0() {
        // The constant is XORed with the helper's value for the given string, so the return value
        // follows that helper bit for bit.
        return 0xffe53e13
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e6\u06e4\u06e0");
    }

    public static String o0oooo0O00OO000OO00oo0000oO00OO0O0o0oOOoOo0oO0Oo00000oOoO0o000ooOOO0ooo00OO0oOOO0OoOoO0O0oOooOoOO0OOOo0Oo00o00O0OOO000OOo0O0Oo00oOooO00oo0Oo0O0OoOOooo() {
        // A strictly positive helper result selects the string; zero or below gives null.
        boolean result = OO0ooO00o0oOo0Oo0Oo0Oo0OooOoo0OOOoo0ooO0OooOO0oO0O0Oo0OOoOOo0O0o0oOooo0OOOOoo0o00Oo0ooo00o0Ooo00ooo0oo0O0OO000oOooOO00OOOoooooo0o0o0Oo000oO0Oo0O00O0O0.OOOOOO00Oo0Oo0ooO0OoOo0oooO0O0o0o0o0o00O000O0oO00OoOO0OooO000o0ooooo000OOoOO0000oooOo0oOoooO0OoO0OO00OOo0ooOOOoo0000ooOOoooOO00o0ooo0oOoO00oOoo0000oO0() > 0;
        return result ? "\u06e0\u06e6\u06e4" : null;
    }

    public static String oOOOO0Oo00O00OOOo0O00oOO0oOOOO0OoO00Ooo0ooOoO00OO0O0Ooo00o0OoO0ooOo000oo0OOoOooo0oo00O00OOOoOooOoooOo00O0OooO000OOo0O00o00O0o00ooOoO0o0O0ooOOOooooOoOO(String data) {
        int index = 0;
        // Build the encoding alphabet from hex digits
        String alphabet = "";
        String keyChars = "";
        // The alphabet ends as "0123456789abcde". Each pass appends i ^ r, with r from 0 to 9, as
        // decimal text: i = 12 with r = 5 appends "9", and i = 6 with r = 9 appends "15".
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyChars += (int) (i ^ (int) (Math.random() * 10));
        }

        // Decode the hex string
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length() / 2);
        // Reads two characters per byte. An odd-length input reaches charAt(i + 1) past the end
        // and throws StringIndexOutOfBoundsException, and an empty input skips the loop.
        for (int i = 0; i < data.length(); i += 2) {
            // A digit's index in the alphabet gives its value, so "4a" yields 64 | 10 = 74; write
            // keeps only the low 8 bits of the combined int.
            int high = alphabet.indexOf(data.charAt(i)) << 4;
            int low = alphabet.indexOf(data.charAt(i + 1));
            bos.write(high | low);
        }
        byte[] decoded = bos.toByteArray();

        // XOR each byte with the corresponding key character
        for (int i = 0; i < decoded.length; i++) {
            // The compound ^= casts back to byte. Key characters are '0' to '9', codes 48 to 57,
            // reused cyclically, and because they come from Math.random the output can differ
            // between calls on the same data.
            decoded[i] ^= keyChars.charAt(i % keyChars.length());
        }

        // Never ends once two or more bytes were decoded
        for (; index < decoded.length; index = "".length() + 1) {}

        // The text is built with the platform default charset.
        return new String(decoded);
    }

}
