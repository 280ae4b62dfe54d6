/*
 * Collects static helpers that share no state. One turns a short array slice into text with a
 * per-element XOR against a key, and one parses a hex string into bytes and XORs them with a mask
 * of random decimal digits. Three methods each return a short fixed string or null depending on
 * the sign of one external static call. Another returns a constant XORed with an external int, and
 * the last reads a menu item's id behind a similar sign check. None of the methods calls another,
 * so there is no required order of use.
 */
package com.facebook.ads.internal.api;

import android.view.MenuItem;

import androidx.transition.o0Ooo0Oo0000OO0Oo00Oo00oO0ooOOooOO0ooO00o0000O0o00OoOOO0oOoOo0o000oOoOoOoooOoo00o00O0o0ooO00oO0o0OOO0Oo0OoooooO0o00O0ooo0oO0oOOoo0OOOOo0OO0O0oOO0oo0oo;

import com.applovin.impl.mediation.debugger.ui.text.O0Oo00ooo0OOo0O0o0O0OOOO00o0O0oOoOOo0OOo00Oo0o00ooo0OOO0O00Oo0O000O0ooOo0O00O0000000OOO0oOoOoOooooOOo0oOoOoOoOoOoo00OooOo0oOoooooO0o00O0Oo0oo0oOOoOOo0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.nonagon.signalgeneration.ooo0OOOOooOOO0o0O000o0oOO0OOooOO0OOOO0o00OoOOOOO00O0OoOoO00ooo0O0ooOO0oo0OOoOo00000oOOoO00O00OoOo0OO0ooOOOo0ooo0O0o0Oo0OOoOoOO0ooOo0oO00o00o0O00O00ooO;

import java.io.ByteArrayOutputStream;

import org.jetbrains.annotations.oO0OoO0OO00000oOoooo0OO0OO0OOOO0oO000Oo0oOo0oOo0OO0oO00o0O0OoOoOoO000oOOO00ooo0oO0O000oo0O0OO0OOo0o0OOoO00OO0000O00oO0O00Oo00Oo0o0OoOOo00OOoo0OO00ooo0;

public class OoooOOo0O0Oo0ooooooOo0o0o0Oo0Oo00oO00o0oO00oOooOO00Oo0O0OOoOoOoo00o00oO0oOo0ooOOoooOo0O0oo00OoOOoOoOoOoO0O0O0oooo0O0oOOOO0O0oOO0Oo0o00o0oOooo0O0ooOO0O {
    public static int O000o0o0oOOO0o0OOOOOooooO0oO00o00OOo0ooO00o0000Oooo00ooo000ooo0O0ooOO00oOO0OOoooOO00o00oOoO00OooO0O00oOoOO0Oo000O0oOO00oO0000OOoooO0oOOOO0OOO0Ooo00Oo0 = 58;

    // XORs a slice of the given array with the key and returns it as text.
    public static String OO00Oo00oO00OOooOo000OOO0o0Oo0O000oOoOOO00o00O0OoO0OO0OoO000o0oO0Oo0o0oO000ooOOOOo0oOOOoOOOoo0Oo0000oOo0o00O0O0000o0o0oOo00O0OO00oOOOoo00O0OOO0oOoOoOO(short[] data,
            int offset, int length, int key) {
        // One output char per source element; length 0 returns an empty string and a negative
        // length throws here.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            // The short is sign-extended before the XOR and the char cast keeps the low 16 bits;
            // for example element 0x46 with key 7 yields 0x41, the char A. Reading past the array
            // end throws inside this loop.
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static String OO0O0oOoO00oOOoOOooO0oo0OO000OOOooOOoOo0Oo0o0Oo0OoO0o0OO0OoOOoo0O0O0000OOO00O0OO0O0oOO000oo0ooOOoooOoOooOO0oO0o00o0OO0o00O0o0O0o00OooOooOoooOOoo0OO0o0() {
        // Zero or a negative result yields the string; any positive result gives null.
        return ooo0OOOOooOOO0o0O000o0oOO0OOooOO0OOOO0o00OoOOOOO00O0OoOoO00ooo0O0ooOO0oo0OOoOo00000oOOoO00O00OoOo0OO0ooOOOo0ooo0O0o0Oo0OOoOoOO0ooOo0oO00o00o0O00O00ooO.OOOoO0oOOOOo0o0OoOOO00oOO0ooO00o00Oo00ooo0o00OOooo0O0OoooOOOo0oOoO0000O0oO0OoO00OOoOoOoooO0o0oo0OoooOOOOo0oOooo000oO00O000o0OOOOoOO0Ooo0oO0oOOO00OOo0o()
                <= 0 ? "\u06e0\u06e8\u06df" : null;
    }

    // Parses hex pairs into bytes and XORs them with a randomly built digit mask.
    public static String OO0oo00OoOO0Oo00oOoO00OoOo000oOoooOooOO00Ooo0o0OOoO0ooO0oOoOooo0o00O00000OOo00ooOOo0oo00O000oOOOo0000ooO00OooO0o0O00OoO0O00oOo0Oo0ooo0O0000ooOo0o0oo0O(String hex) {
        int index = 0;
        String hexDigits = "";
        String mask = "";
        // Builds hexDigits as 0 through e, and appends to mask the decimal text of a random 0 to 9
        // XORed with the pass number, so each pass adds one or two characters; random 3 on pass 5
        // adds 6, and random 9 on pass 6 adds 15.
        for (int digit = 0; digit < 15; digit++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(digit)).toString();
            mask = new StringBuffer().append(mask).append((int) (Math.random() * 10) ^ digit).toString();
        }
        // The initial capacity assumes two hex characters per byte.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        while (hex.length() > 0) {
            stream.write(hexDigits.indexOf(hex.charAt(-2)) << 4 | hexDigits.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int maskLength = mask.length();
        for (; index < length; index++) {
            // Each byte is XORed with the char code of a mask digit, 48 to 57, cycling through the
            // mask by index modulo its length, so two calls with the same input can return
            // different text.
            bytes[index] ^= mask.charAt(index % maskLength);
        }
        // Decoded with the platform default charset.
        return new String(bytes);
    }

    public static String OOOoOoOoooOo00Oo0OoO0o0o0oOooO0o0oO00OO0OOOo0OoO0oooO0oOOo0O00Ooo0OOooooOOo0o00oOo0oooO0Ooo000oOo000000Oo0OOOOOOo0Oo00O0oOoOO0OoO0OOOoOoo00OOoOOOOoOo0() {
        // Unlike its siblings, this one requires a strictly positive result; zero gives null.
        return oO0OoO0OO00000oOoooo0OO0OO0OOOO0oO000Oo0oOo0oOo0OO0oO00o0O0OoOoOoO000oOOO00ooo0oO0O000oo0O0OO0OOo0o0OOoO00OO0000O00oO0O00Oo00Oo0o0OoOOo00OOoo0OO00ooo0.OO000O0ooOooooooo0OooOooO0ooOOOOOo0OOOoO0OoOOoO0000OoO0o00oO0O0OOOoo0OoO0OO0o0Oo0ooOoOooOOooOO0o0oO0O000o0O0Ooo000oOOo0OOoOo0OO0o0OOooOo0OO0oO0000o00O()
                > 0 ? "\u06e7\u06e2" : null;
    }

    public static String OOooOO00OOoOOoOo00ooooOoO0O0o0OoOO00o00o00o00O000000oOO0OOOOO00o0o0O0o0oo0o0o0ooOoO00ooooo00oO00oo00oO0o0o000o0O0o0oOO0oO00oOO0o0o0oo00O000oOOOo0Oo0O0() {
        // Zero or a positive result yields the string, and a negative result gives null.
        return O0Oo00ooo0OOo0O0o0O0OOOO00o0O0oOoOOo0OOo00Oo0o00ooo0OOO0O00Oo0O000O0ooOo0O00O0000000OOO0oOoOoOooooOOo0oOoOoOoOoOoo00OooOo0oOoooooO0o00O0Oo0oo0oOOoOOo0.oO0oOooOOO0oOoOo00ooooO0o0oO0o0oO0OoOooOoOo0oo00ooOOoOo00oo0ooO0ooooO00oooO0oOOOO0O0oOoo0OOO0OOo0o0ooO0oo0oOo0oooOo00O0o0oo0oOOo0O0o0Oo0ooOoOoo0OoOooO()
                >= 0 ? "\u06e2\u06e4\u06e0" : null;
    }

    public static int Oo0oOoo0O00o0O0Oo000OooOo00O0oOOOO00o000OO000o0O00Oo00oO0OOOooO0oO00OOOoo00OOoOOooOoooOoooo0oo0oOo00OOOOOOOOOOooOO0Ooo00OOooO0o00o0oo00oO0OOo00oOooOoo() {
        // The constant is XORed with whatever int the external call returns for the given string,
        // so only bits set in that int change.
        return 0x1aa743
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06df\u06e1\u06e4");
    }

    // Returns the menu item's id when the check passes, otherwise 0.
    public static int oOoO0o0oO0oO00o0OOo00ooO0o000OooOo0oo0OOO0oO0o00OOOoOO00OOooOOoO0O0O0oOoOOOoo0oO0oooooOooooo0oo0O0Oo000OoO00oOooooO0oo00OooO0OoO00O0Oo00OO0oOOOo0oOOoo(Object item) {
        // When the external check is positive, the argument must be a MenuItem or the cast throws
        // ClassCastException. When the check is zero or negative, the item is never touched, so
        // any object or null is accepted and 0 is returned.
        return o0Ooo0Oo0000OO0Oo00Oo00oO0ooOOooOO0ooO00o0000O0o00OoOOO0oOoOo0o000oOoOoOoooOoo00o00O0o0ooO00oO0o0OOO0Oo0OoooooO0o00O0ooo0oO0oOOoo0OOOOo0OO0O0oOO0oo0oo.oOoOOooOoOOoOoO00OoOO0000o00oOoooOoOooOOO0oOOOo0oOo0o0Ooo0oo0oo0O00o0oo0o0OOOoo00OO0OOOo0OO0oooo000000o000oOOO0o0o0o0O0oo00o0ooOOooO0oOoO0o0oOo00O0O0o()
                > 0 ? ((MenuItem) item).getItemId() : 0;
    }
}
