/*
 * Static helpers that rebuild text from encoded data and fetch the default display. One decoder
 * XORs a slice of a short array with a key. Another turns a hex string into bytes and XORs each
 * byte with a key string built from random digits. The display getter calls a static method of
 * another class first and returns null when its result is positive. Otherwise it returns the
 * WindowManager's default Display.
 */
package com.google.android.material.bottomsheet;

import android.view.Display;
import android.view.WindowManager;

import androidx.emoji2.text.ooo0ooooo000OO00oOOOOoOOo0OOO0oO0OOooo0Oo000OOo0ooOO0OoOoo0O00oO00000oooOo0oOoOoOoOo00OOOo0oOO0O0O000OoOo00OooO0ooo0O0Oo00O0oOooo00o0Ooo0OoOO0oO0OoO0o;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OooO00ooOooO0oOo0O000O0O0OOO00o0OOO00oOoooo0oOo00oo0oO0o00oO0o0ooO00o00o0O0o0O0O0O0O0oO0O00O000O0OOO0o000OO00ooOoOOO0o0oO0Ooooooo0o0OoOoo000000oO0o000 {

    public static int OO0O0Oo0oOoO0oO0oOOOo0000OOO0Oo0OoOO0OOooOO0oOOOO000o0OO00ooOo0oO0oOO0O0OO0o0Oo0o00Oo00O000oO00o0OOOOO000O0oOoOOO00OOOOoO0o0oO0o0OOOOO0oo0Oo0Oo0o00OO0 = 72;

    // XORs a slice of the array with the key and returns it as text.
    public static String O000OoOOO00oOO0OO0OooOo0oOo0OOo0OOo0O0Oo0ooO0oo0o00oO0o00OOo0o0oO0OO0o0O0OOoO00OoOO0Oo00OoOOOO0Oo000O00OoOoo0oooOOoooooooo0Oo00o0oO0000oO0oooOo0ooo0oO(short[] chars, int offset, int length, int key) {
        // The slice runs from chars[offset] for length elements, and each short XORed with key
        // becomes one char. For example, 0x62 ^ 0x03 gives 0x61.
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int oO0OOoOOOO0O0o0Ooo0O0O0oOO00oOoOO0OoOooo0O0oOoOoO00oOoOO0oO0000O0OooOOoOO0OOOoOo000o0Oo0Ooo0ooOO0oOo00OO0OOoooO000ooO0000o0oOO00oO00ooOOo0Oo0oO000Oo00() {
        // The constant is XORed with the helper's result for an empty-string argument, so the
        // value changes whenever that result does.
        return 0xffe55414 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    // Parses a hex string into bytes and XORs them with a random key string.
    public static String Ooo0O00o0OOooooOo0o00O0ooo0Oo0OOOO00oOoooO0OOoOOOOOOOOooOOoO0oO00OOOooOOOooo0o00Oo0O000o0oOOoOOO0o0ooo0oooOO0O0oOo00o0oOOO0oo0o0ooO00000oOoooO0o0oOoo0(String hex) {
        String hexChars = "";
        String keyChars = "";
        // After the loop, hexChars is the hex digits of 0 to 14. keyChars is decimal text of i ^
        // random(0..9), which makes it at least 15 characters long and different on most calls.
        for (int i = 0; i < 15; i++) {
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();
            keyChars = new StringBuffer().append(keyChars).append(i ^ ((int) (Math.random() * 10.0d))).toString();
        }
        while (hexChars.length() > 0) {
        }
        // Each pair of characters becomes one byte, high nibble first: "0f" style pairs map
        // through indexOf. An odd-length input throws on charAt(i2 + 1).
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        int i2 = 0;
        while (i2 < hex.length()) {
            out.write((hexChars.indexOf(hex.charAt(i2)) << 4) | hexChars.indexOf(hex.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] bytes = out.toByteArray();
        int n = bytes.length;
        int m = keyChars.length();
        // Byte i is XORed with the char code of keyChars at i mod m. Because keyChars depends on
        // Math.random, the same input can give different output across calls.
        for (int i3 = 0; i3 < n; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ keyChars.charAt(i3 % m));
        }
        return new String(bytes);
    }

    public static Display ooo0oooOoOOOoOoOOOoO000OoOOOOOOoO00Oo0Oo0o0OoOoO000O0OooO000Oo000oo0O0OoOOO0O000OOoo0o0O0O0000o0OoOoooO00OOo0o00o00oo0Ooo0O0O0o00ooOOOooooOo0Ooo00Ooo0(Object windowManagerObj) {
        // A positive helper result returns null, so callers must handle a null Display. Otherwise
        // the argument must be a WindowManager or the cast throws.
        if (ooo0ooooo000OO00oOOOOoOOo0OOO0oO0OOooo0Oo000OOo0ooOO0OoOoo0O00oO00000oooOo0oOoOoOoOo00OOOo0oOO0O0O000OoOo00OooO0ooo0O0Oo00O0oOooo00o0Ooo0OoOO0oO0OoO0o.O00ooOO000oOOo00OOOOO0000oO0OOO0OOo000OOOo0Oo0Ooooo00O0OO00o0o0o0OOoooo00ooooOO0000o000o00oo00oO00oO00O0Oo0OOOOooOoooOOOoOoO00OO000000oo00o0o0OO0oOo0o() > 0) {
            return null;
        }
        return ((WindowManager) windowManagerObj).getDefaultDisplay();
    }
}
