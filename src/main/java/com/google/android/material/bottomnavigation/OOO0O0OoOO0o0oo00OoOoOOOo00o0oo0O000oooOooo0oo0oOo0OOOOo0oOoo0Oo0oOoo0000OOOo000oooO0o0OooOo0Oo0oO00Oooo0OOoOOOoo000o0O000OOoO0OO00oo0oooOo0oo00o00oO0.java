/*
 * Static helpers that rebuild text from encoded data, and that put checks on values from other
 * classes in front of two app calls. One decoder XORs a slice of a short array with a key. The
 * other reads pairs of hex digits into bytes. The two boolean methods each call a static method of
 * another class first and return false when its result is out of range. Otherwise one checks that
 * a file exists and the other passes an image request to the drum activity.
 */
package com.google.android.material.bottomnavigation;

import android.widget.ImageView;

import androidx.lifecycle.viewmodel.o0OO0ooo00O0o0ooOoO0OooOoOOO0ooo0oooOoO0OoO0O0OOO00oOo0OOo00OO0O0oOo00oo0OO0oOO000O0OOoo0OO0oo0OOoO0O0OooOO00oO0Oo0o0oOo00O0oO00OooOOoOoO00OOoO00ooO0o;

import brirora.drumsolohd.LivedrumsActivity;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.floatingactionbutton.O0OoO0oooooOO00o0o0o000oooO0o00O0o00OOOOOooooooO0ooO00ooOOoOOooOooo0Oo00O0ooOOoooooOoOOOO0OOOOOo0O0ooOOOO0O0oo0ooOO0o0Oo0oo0O000oOo0OOo0O0oo0o000OO0OO;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class OOO0O0OoOO0o0oo00OoOoOOOo00o0oo0O000oooOooo0oo0oOo0OOOOo0oOoo0Oo0oOoo0000OOOo000oooO0o0OooOo0Oo0oO00Oooo0OOoOOOoo000o0O000OOoO0OO00oo0oooOo0oo00o00oO0 {

    public static int OO0oOOooooO0o00oOOO00o0OOooo0OOOoooO0OOoO0ooOOOooO0ooOooOoooo0oOoO000Ooo0oOoO00oo00O0Ooo00OO0oo0O00OOooOOO0OO0OOo0O00oOoOoO000ooOOOOo0oOOo00oOO0o00OoO = 51;

    // XORs a slice of the array with the key and returns it as text.
    public static String o0OO0Oo000oO00oOO0oooo000OoO0O00ooo0oOO0oOoOO0oOOooOOoOoo00o00OoooOoO0oooO00o0o0000oO00ooOOoo000OoOO0o00OOo00Oo0O00OooooOO000oO0O00ooOooOO0000o0OoO0o0(short[] chars, int offset, int length, int key) {
        // The loop reads chars[offset] through chars[offset + length - 1], so a slice that runs
        // past the array throws ArrayIndexOutOfBoundsException, and length 0 gives an empty
        // string. Each short is XORed with key and narrowed to a 16-bit char, for example 0x41 ^
        // 0x01 gives 0x40.
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char) (chars[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int Oo000OOo0OOOooo0oo0O0oo0oO0O0O0Oo0oO0OooOO0Ooo0oo0o00o0o0Oo0OOo00Oo0000oO0o000oO0OOo0OO0OoooO0OoO00oo0O0OOoO0oO0O00O00o0O0oOOO0oOO00O00oO0O0oOooo0o00O() {
        // The result is this constant XORed with whatever the helper returns for an empty-string
        // argument, so it follows any change in that helper's result.
        return 0xffe54984 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    // Parses a hex string into bytes; the XOR pass covers an empty range.
    public static String O00O0OOoooO00o00o0OOOOo0O0o00o0OoOoOo00oOoooo00o0oO00000Ooo00o00o000O00OOOo0OoOOoOo00OoO0o000O0oOo0oOoOOooo00oOo0oOOOOoOOOOo0oo00o00Oooo00o0o0Oo000o00(String hex) {
        String hexChars = "";
        String keyChars = "";
        // Appends the hex digits of 0 through 14 in order, so a character's index in hexChars
        // equals its digit value. keyChars gets each i XORed with a random 0 to 9 and written as
        // decimal text.
        for (int i = 0; i < 15; i++) {
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();
            keyChars = new StringBuffer().append(keyChars).append(i ^ ((int) (Math.random() * 10.0d))).toString();
        }
        // Reads the input two characters at a time, high nibble first: "1a" gives (1 << 4) | 10 =
        // 26. An odd-length input makes charAt(i2 + 1) throw StringIndexOutOfBoundsException.
        // write keeps only the low 8 bits.
        ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);
        int i2 = 0;
        while (i2 < hex.length()) {
            out.write((hexChars.indexOf(hex.charAt(i2)) << 4) | hexChars.indexOf(hex.charAt(i2 + 1)));
            i2 += 2;
        }
        byte[] bytes = out.toByteArray();
        String result2 = "";
        while (result2.length() > 0) {
            result2 = "";
            if ("".length() == 0) {
                result2 = "";
            }
        }
        int n = result2.length();
        int m = keyChars.length();
        for (int i3 = 0; i3 < n; i3++) {
            bytes[i3] = (byte) (bytes[i3] ^ keyChars.charAt(i3 % m));
        }
        for (int i4 = 0; i4 < bytes.length; i4 = "".length() + 1) {
        }
        // The bytes become a String using the platform default charset.
        return new String(bytes);
    }

    public static boolean o0ooOO0Oo0ooOO0oOoO00OooOO00O00ooO00OoOOO00ooooOoo0ooO0oOO0o0oOO00oOOO0OooooO0OOoOO0oOoOoOOoOo0o0OO0o0O00o000Oo0OOoooo00OO000o00O00oOOoOo0ooO000o0OOO0(Object configuracionObj) {
        // When the helper reports a negative value, this returns false without touching the
        // argument. Otherwise the argument must be a File, or the cast throws ClassCastException.
        if (o0OO0ooo00O0o0ooOoO0OooOoOOO0ooo0oooOoO0OoO0O0OOO00oOo0OOo00OO0O0oOo00oo0OO0oOO000O0OOoo0OO0oo0OOoO0O0OooOO00oO0Oo0o0oOo00O0oO00OooOOoOoO00OOoO00ooO0o.oOO00oOOooO0O00Oo000Oo0oOooOOOoO00oO000ooo0OO000O0O0o0ooO0oO0oo00o0O0ooooO00O00000oo0o0OoooooooOO0o0OO0ooOO0OoOo0oo0Ooo00Oo0o0O0O0o0o000Oo0OOOO0O0O0OO() < 0) {
            return false;
        }
        return ((File) configuracionObj).exists();
    }

    public static boolean oooO00oO0Oo0oo0OoO00oO0Ooooo0OoOo0OoO000000OoO0oO0oO0oo000o0ooO0oOoooOOo0OoOoo00OooOoOoooo0OooOOoO0ooo0Oo0OOOOOO0OoOoO00ooOoo0OOoOo000Ooo0000O0oO00o0O(Object activityObj, Object imageView, Object url, Object servidor) {
        // A zero or negative helper result returns false before any cast. Otherwise the arguments
        // are cast to LivedrumsActivity, ImageView and two Strings, and the activity's own boolean
        // result is returned unchanged.
        if (O0OoO0oooooOO00o0o0o000oooO0o00O0o00OOOOOooooooO0ooO00ooOOoOOooOooo0Oo00O0ooOOoooooOoOOOO0OOOOOo0O0ooOOOO0O0oo0ooOO0o0Oo0oo0O000oOo0OOo0O0oo0o000OO0OO.Oo0oooo000O00oOOoO0OOOOoO0000000O0O0OoOOOo0oOoOO0Oo00OOoOOO000oooO00oOO0OOOoo00o0OOOOoo0O0o00O0oo0OoooO00O0o00OO0o0000O00oooOO000oo00O0oOOoOO0OOoOO00o() <= 0) {
            return false;
        }
        LivedrumsActivity activity = (LivedrumsActivity) activityObj;
        ImageView iv = (ImageView) imageView;
        String item = (String) url;
        return activity.estableceSourceImageExterna(iv, item, (String) servidor);
    }
}
