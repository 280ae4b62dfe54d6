/*
 * Holds static helpers that share no state. One turns a run of shorts into text by XORing each
 * with a seed, and one XORs a constant with an int from another class. One decodes pairs of hex
 * digits into bytes and then text, and one maps the sign of another class's int to an empty string
 * or null. None of the methods call each other, so they can be used in any order.
 */
package androidx.cardview;

import androidx.arch.core.util.O0O0o0oO0OooOoO00Oo0o00OooO0OOooOOO0ooO0OO0000o000oO0OOO00000Oo00oO00oooooOOoOOoOooO0OOo0O0oo0oOO000OoOOOO0OO0o0OoOOO0oOooo0OoOOOOOoooOO0oOo0O000OO00o;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import java.io.ByteArrayOutputStream;

public class OOOoOoOoOOOO0ooooo0ooOo0o00OoOOO0o0O00O00OooOOO0O00O0Oo0O0OO0OOO00O0oOoo0OoOoO0OOOooOoo0Ooo00o0O00O0oO000O0OoOO00O0OOo00oOo0OO0Oo0oOo000oooo0oO0000o0O {

    public static int OoOOO0ooo0ooO0O0OO0OOooOO0oO0000o0oOo0o0OOo0O0OO0ooo0O0O0oo0OO00oo0oo0oOoOooO000O0O0OoOooo0o000oOO0oO0000OOOoo0O0ooooo00000o0OOoO000O00oOOOoO0000Oo0oo = -9;

    /**
     * Each output char is the low 16 bits of chunk[offset + i] XOR seed, so a chunk value of 0x48
     * with seed 1 gives 0x49. A length of 0 yields an empty string, a negative length throws
     * NegativeArraySizeException, and offset + length past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String ooOo00oo00O0OOO0OoO0000ooO0O000oOOo0o0OOooo00o0oOOo000Oooo0000OOoOoOo0ooOoooOOoOO0O0o0O0O00O0oOO00o00oo0o0oo0oO0oOooOoOO000oOO00o0o0oooo0oOoOooOo0O0oo(short[] chunk, int offset, int length, int seed) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (chunk[offset + i] ^ seed);
        }
        return new String(buffer);
    }

    public static int o0oo00o0oOOoO0OOooO00O0O0o0OO0O00o0o0OO00ooooO0ooO000oo00oooooooOO0O0000o0oOO00o000ooo0oo0ooOOoOoOO0oOOo0OOo0oooo0ooOo0oOoOOoo0O00oO00oO0oOoOoOOooO0O0() {
        // The result depends entirely on the int the other class returns, XORed bit by bit with
        // the constant.
        return 0x1ab6de ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String o0oooo0oO00OOOoOoo00OOO0oo0O0oooOoO0ooooooo0O0o0o0OoooO0OoOOooOOOoO0Oooo0o0OOO0OoOO0oooOO0oO0OooOO0ooo0oO00oooO0OooOOoo0oO0OOoO00OOoo0o0O00o0oooOooOO0(String encoded) {
        String hexChars = "";
        String seed = "";
        // hexChars ends as "0123456789abcde", so indexOf turns a digit into its value. Seed
        // collects each i XORed with a random digit from 0 to 9, written in decimal, so its length
        // can vary between calls.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            seed += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, so "4a" gives 4 << 4 | 10 =
        // 0x4a. An odd length throws when charAt(i + 1) runs past the end.
        for (int i = 0; i < encoded.length(); i += 2) {
            bos.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
        }
        byte[] raw = bos.toByteArray();
        int remaining = raw.length;
        int seedLength = seed.length();
        // index -1 is out of bounds, so any non-empty result throws here
        while (remaining > 0) {
            raw[-1] ^= seed.charAt(-1 % seedLength);
        }
        // never terminates once the result has two or more bytes
        for (int i = 0; i < raw.length; i = "".length() + 1) {
        }
        // An empty input skips every loop and returns an empty string. Bytes are turned into text
        // with the platform default charset.
        return new String(raw);
    }

    public static String oooOO0o000Oo0OoooooO00OoOo0o0Oo0oo0oO00oO00oOo0OOo00OoooO0oO00oOooO0O00O0oo000O0O00o00o0O0ooOo0oOOoooO0o0oo0oOo00OOOOoo00OO0OooO0ooOO0o00OO000Oo0oo0o0() {
        // Gives an empty string when the other class's value is negative and null when it is zero
        // or above.
        return O0O0o0oO0OooOoO00Oo0o00OooO0OOooOOO0ooO0OO0000o000oO0OOO00000Oo00oO00oooooOOoOOoOooO0OOo0O0oo0oOO000OoOOOO0OO0o0OoOOO0oOooo0OoOOOOOoooOO0oOo0O000OO00o.oO0oOOoOO0ooo00oooOo0o0OO0Oo0oOOo0ooo0O0ooo0o0oooOOoooo00OOO0O00ooO0O0000o0OooOoOOOOOo0oo0000O00oo00oO0OooO0o00o00O00O0OOOO0O0000OOO0ooO0O0o0OoOoOOOoO() < 0 ? "" : null;
    }
}
