/*
 * Holds the same kinds of static helpers as its sibling classes: a short-slice decoder with one
 * XOR key, a hex-pair decoder mixed with a digit key built on each call, and an int formed by
 * XOR-ing a constant with an external lookup. The public counter field is set only by its
 * initializer here.
 */
package androidx.core.math;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O0OOOo0o0oOO0oO00Oo0O0Oo0oooo000O00o0oO00O0OO0OOoO0OOOOOO00Oooo0OO0OOOOooo000oo0OoO00ooOoO0o00o00Oo0OoOo0O0o0o00OOoO0oOo00OOO0O00O0OooOOOOoOoo0Oooo0oo {

    /**
     * Public and mutable, so any caller can change it from its starting value of 85.
     */
    public static int Oo0OOoo0O0OOoo0ooOoo00O0oO0OO0OOoOooOooO0oo0O0Oo0O0oO00oo000oooOOoOOOo0oO0oOoooOo0ooOO00ooO00oo0O00OOOO0OoO0o00oo0oo0O00O00oOooOoooO0o00OoOO00o00oOo00 = 85;

    // Each output char is the stored value XOR-ed with the key
    public static String o0Oo0ooooO0OOo00OOOO000O0OoOoOo00Oo00Oo0OoooOO0oOoOoo0OOo000OooOOO00OOoOO000OoO0ooOoO0oooo0OooOOOooooooO000o0oOOOOOOoOOOoooO0OO00OOoO0OO0Oo00oOO0000o0(short[] encoded, int offset, int length, int xorKey) {
        // The offset and length must fit inside encoded, or the reads throw
        // ArrayIndexOutOfBoundsException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    // Hex-decodes the input, then XORs each byte with a key of random digits
    public static String O00o00OOOoo00OOo000ooOO0OO0O0OOO0oo00OOOO00O0o0oO0oo0o0oo0O0ooooOo0oOoOOo00ooOoo0oOoOo000oO0oOoOOOoo0oO0OO0000Oo00OOOoo0O0o0oooOooOoooOooo00OOOOOO0o0o(String s) {
        int check = 0;
        String alphabet = "";
        String str = "";
        // Builds the fifteen digits 0 to e as the alphabet and a key of 15 to 30 ASCII digits,
        // each piece being random 0..9 XOR i.
        for (int i = 0; i < 15; i++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            str = new StringBuffer().append(str).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        // Capacity is one byte for each two input characters.
        ByteArrayOutputStream byte_result = new ByteArrayOutputStream(s.length() / 2);
        while (s.length() > 0) {
            byte_result.write(alphabet.indexOf(s.charAt(-2)) << 4 | alphabet.indexOf(s.charAt(-1)));
        }
        byte[] final_byte = byte_result.toByteArray();
        int length = final_byte.length;
        int keyLength = str.length();
        // Byte at check is XOR-ed with key char check % keyLength, so a key of 17 chars wraps at
        // byte 17 back to the first char.
        for (; check < length; check++) {
            final_byte[check] = (byte) (final_byte[check] ^ str.charAt(check % keyLength));
        }
        // The platform default charset decodes the bytes.
        return new String(final_byte);
    }

    public static int oooo0OoOo000O00O00O0O0OooO00ooO0oOooOOOoOo00o00ooO0oooO000ooOo0OO0OOo0OOo0O0oOoOOO0oOO0Oo0ooo0Oo0OOo0ooOOoOo0OOoO0OOOoOooOOOO00OooOOOo0O0oOoO0OOoo0oo0() {
        // The sign of the result comes from the high bits of the constant unless the lookup flips
        // them.
        return 0xffe545a2 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e4\u06e1\u06e6");
    }
}
