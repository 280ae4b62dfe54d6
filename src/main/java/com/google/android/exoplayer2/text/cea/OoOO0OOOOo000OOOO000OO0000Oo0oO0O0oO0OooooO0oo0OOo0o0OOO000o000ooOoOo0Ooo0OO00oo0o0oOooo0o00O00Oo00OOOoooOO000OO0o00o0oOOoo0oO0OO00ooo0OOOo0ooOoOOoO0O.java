/*
 * Static helpers that each stand alone. One turns a slice of shorts into a string by XOR with a
 * key. Others act only when an outside static check has the right sign: setting an activity's
 * content view, appending an int to a builder, or returning a fixed string, with null returned
 * otherwise. A hex routine turns pairs of hex digits into bytes. An int method XORs a constant
 * with a utility result. The methods share no state, and none of them reads the public static
 * field.
 */
package com.google.android.exoplayer2.text.cea;

import androidx.appcompat.app.AppCompatDelegate;

import com.facebook.ads.Oo0o000oOooOooOO0OooooOOooo0o0o0oooOO00oOOOooOoo0Oo0o0ooO0oO00oo00OoooO0Oooo0oo0o0oOOo0OoOOo00oooOoooo0O0oO0OOOoO0Oooo0o0oo0oOOooooOOooo0oo000ooo0o0O0;
import com.google.android.datatransport.runtime.dagger.oOo0o0oooooOoO000oOo00Oo0O0OOoOO0oOO000oo0OooO0oOO00O0Oo000oooOOoOOOOooOoOOO0OO0oOo0O0o0oo0o00O0O00oOOoO0000o0O00OO0O000ooo00OoOooooOOOOoOo0ooOo00Oooo;
import com.google.android.exoplayer2.extractor.mp4.OOOo00Oo0O0o0o0oO0OOOoo0o0Oo0o0oOo0o0Oo0oo0O0000oOo0O000oOOooOOooO0oOOo0Oo00oooo0O0OOoOoO0o0o00OO00oo000OOOO0000O00O0oO0OO0oooOoooO0oOooOoO0o00OOoo00O;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OoOO0OOOOo000OOOO000OO0000Oo0oO0O0oO0OooooO0oo0OOo0o0OOO000o000ooOoOo0Ooo0OO00oo0o0oOooo0o00O00Oo00OOOoooOO000OO0o00o0oOOoo0oO0OO00ooo0OOOo0ooOoOOoO0O {

    // XORs each element of the slice with the key and returns the resulting characters.
    public static String OO00O00Oo0000Ooo00oOo0O000oO0OOooOo0O0OO00OOoOO0oooo0oO0o00oOOoooOooOo0o0O0o00oO0Ooo00O0OOOoOoO00oOooO0o0o000OOooOOoOo0o00OoooOOO0oo0ooooOo0O000OoO0oO(short[] src, int offset, int length, int key) {
        // The output has exactly length chars. offset + length must stay within src or the loop
        // throws ArrayIndexOutOfBoundsException, and a negative length throws
        // NegativeArraySizeException before the loop runs.
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is widened to int with its sign kept, XORed, and then cut back to 16 bits
            // by the char cast. For example, an element of 0x41 with key 0x01 gives 0x40.
            chars[i] = (char) (src[offset + i] ^ key);
        }
        return new String(chars);
    }

    /**
     * The cast throws ClassCastException unless the object really is an AppCompatDelegate. The
     * view is set only when the check returns zero or less, and otherwise nothing happens.
     */
    public static void Oo0o00OoOoOoo0oooO0oO0o0000o000ooOOoOO0ooOO0ooOo0OOO0oo0OO0O0O0O0oOOO0OoOo0Oo00Oo00OOo0oOO0Oo0O0oooO0oO0OooOOo00OoO0oO00Ooo0o0oO00OO0oO0oO0OO00OooOO00(Object activity, int layoutResId) {
        if (oOo0o0oooooOoO000oOo00Oo0O0OOoOO0oOO000oo0OooO0oOO00O0Oo000oooOOoOOOOooOoOOO0OO0oOo0O0o0oo0o00O0O00oOOoO0000o0O00OO0O000ooo00OoOooooOOOOoOo0ooOo00Oooo.OoO0oOOoOOOoooooO0oOo00OooO0o0ooOoooOOO00O0oOoo0o0OOoO0O000oO0O0Ooo00OooO0Oo0O0Oo0O0Oo0oOO0O0oo0OOo0O000oOO0ooO00O0OoOO0ooOOoOOO00O0ooo0o0oO0oOO00Oo0O() <= 0) {
            ((AppCompatDelegate) activity).setContentView(layoutResId);
        }
    }

    /**
     * Returns the same builder after the append, so calls can be chained, or null when the check
     * is negative. Callers must allow for null. A value of 7 appends the text "7".
     */
    public static StringBuilder o00OOOoOoO0O0o00ooOOOo0oO0ooooOOoOO0OOooooOo00o0oO0o0OO000oOOOOOooOo0Ooooo0ooO0OOOo0o0oo000oO0oO00o0000o0O0OooOoo00000Oooo0ooo00oO000o00o000ooOoo0oOoO(Object builder, int value) {
        if (OOOo00Oo0O0o0o0oO0OOOoo0o0Oo0o0oOo0o0Oo0oo0O0000oOo0O000oOOooOOooO0oOOo0Oo00oooo0O0OOoOoO0o0o00OO00oo000OOOO0000O00O0oO0OO0oooOoooO0oOooOoO0o00OOoo00O.o0o0ooOoOOo0oOO0ooOoO0OoooOoOoO00O0oo00OOOOO000o0o00ooo00OOoOO0OOoO0O0OOoooOOOOOooOooOo0OO00oo0Oo0OooOOoOOo0ooo0oo0O000OOo0Oo0000O00o0oO0o00ooOooooOo0() >= 0) {
            return ((StringBuilder) builder).append(value);
        }
        return null;
    }

    /**
     * The fixed string comes back only when the check is zero or more, and every other case yields
     * null.
     */
    public static String o0oOO0o0OooO00OooO0ooOoO00OOOOOOoOOOoooOO00OOoOO00OOOoo0o000ooo0ooo0o000O00o00O0oOOooO000ooooo0O0OO0oO0O0o0OOo00oo0ooOooooo0o0oO0Oo0oOoooo0oOOoOOO0o0O() {
        if (Oo0o000oOooOooOO0OooooOOooo0o0o0oooOO00oOOOooOoo0Oo0o0ooO0oO00oo00OoooO0Oooo0oo0o0oOOo0OoOOo00oooOoooo0O0oO0OOOoO0Oooo0o0oo0oOOooooOOooo0oo000ooo0o0O0.oOo0000oo0Ooo00o0oooOO0Oo0OOoOOOO00oo0ooOooO00OoOoO0O0O0o0O00OOOOO0OOo0ooooOO000oO00oOoo0oO000o000OO0ooooOo00Oo0o0O00ooOO0o0OOoO000OOOO00o0o0OOooo00oo() >= 0) {
            return "\u06df\u06e0";
        }
        return null;
    }


    // Hex-decodes the input and XORs it with a randomly built key.
    public static String o000OO00ooooOOoOO0o0oo0o0oooOo0Ooo0ooOO0O0OOOO0o0ooooo0OoooOoOooOoOoo000000ooO0o00O0OOO00o0O0o0oOO0o0oOO0o0O00OooOoOooO000OoOOOoo0O00O00O0OoOooOOOo00O(String hexString) {
        // Stays 0, since nothing changes it before the empty loop below.
        int i = 0;
        String hexTable = "";
        String byteNoise = "";
        // Fifteen rounds fill hexTable with the lowercase digits for 0 through 14 in order, so
        // indexOf of a digit gives its value. Each round also appends the decimal text of a random
        // 0 to 9 XOR the round number, which makes byteNoise differ on every call.
        for (int digit = 0; digit < 15; digit++) {
            hexTable = hexTable + Integer.toHexString(digit);
            byteNoise = byteNoise + (((int) (Math.random() * 10)) ^ digit);
        }
        // Two hex characters make one byte, so half the input length is the expected size.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexString.length() / 2);
        for (int pos = 0; pos < hexString.length(); pos += 2) {
            // The first character of each pair becomes the high four bits and the second the low
            // four. For example, "4a" gives (4 << 4) | 10 = 74. An odd-length input makes
            // charAt(pos + 1) throw StringIndexOutOfBoundsException.
            baos.write((hexTable.indexOf(hexString.charAt(pos)) << 4) | hexTable.indexOf(hexString.charAt(pos + 1)));
        }
        byte[] unhexed = baos.toByteArray();
        int length = unhexed.length;
        int noiseCount = byteNoise.length();
        while (length > 0) {
            unhexed[-1] = (byte) (unhexed[-1] ^ byteNoise.charAt(-1 % noiseCount));
        }
        for (; i < unhexed.length; i = "".length() + 1) {
        }
        // The bytes are read with the platform's default charset.
        return new String(unhexed);
    }

    /**
     * Public and mutable, so any code may change it.
     */
    public static int oOoOO0OOO0OO000O0oOoOOo0OOO0O0oOo0Oo00oo0o0oOOo0Oo000OO00oO00000O0o00oooO00o0o0oOoo0o0oOoOoo0Oo0000OOOoo0oOoooooOoO0oOOo0OoOO00o0OO0O0o000oOOOOO0OoOOo = -23;

    public static int OoO0OO00oOOo0oO0Oo00oO0Ooo0OoO0OO00oOOOo0o0ooOOOOooO00o0O0O0ooOOOOOo0ooo00oOO0Ooo0ooooo0O00OO00o0O0O0O00O00oOOo0ooO0ooOoooooOo00oOOo0OOOo0o00ooOOoO000() {
        // XOR with the constant can be undone by XORing the result with the same constant again.
        return 0x1ac20a ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e6\u06e8\u06e1");
    }

}
