/*
 * Static helpers that turn encoded data back into strings, gate a banner call on an external check
 * value, and return a fixed marker string or null depending on values read from other classes. The
 * short-array helper maps a slice of numbers to characters with one key. The hex helper turns
 * digit pairs into bytes and then mixes them with a digit key built on each call. The banner
 * method casts its untyped arguments and forwards them only when the check value is negative.
 */
package androidx.core.location;

import android.content.Context;

import androidx.emoji2.viewsintegration.ooOOoo0o0o0OoOooO0OO00oOOo0Oo0OO0oOOOooOO000o0ooOOo0ooO000OOoOooO0O0oOoO0oo000O0000ooo0oOo0O0OooOoOoo0o00O0OoOo0oOo0O0Oo0OoOOo0OOo0oOO0OoOo000O0oO0OOO;
import androidx.media.ooOoOOOOo0ooOo0o0oOOo0O0oOooOoO00o0oO0oO0OOooo0O0oO00oO000OoOO0o00oo00ooOoo0oOooOoO0ooOO0oOoOOOOO00O00o0ooo0ooo00oOOoo0o0OoOOO0o0ooO000OooOOo0000o00O0;

import brirora.lib.bannervip.MuestraCartelVip;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.nativead.oOOoooOooOoo0000000oo0oO0Oo0o000o0OoOooo0OoO000o0o00OOooOO00ooO0o0o00Oo0OoOo0ooo0O0o000Oo0OoOoOo0OO0oOOo0OooOOO0ooOOo0OO00ooo0oooooO0O00oO0oOOOO00O0o0;

import java.io.ByteArrayOutputStream;

public class OOoO0o0Ooo0Ooooo00OO0o000000OooO0Oo0oooO00o00OoooooOooo0Oo0OO0Ooo0oOOoOooO00OooOOO000oo0OoOo0Oo0oo0oOO0o0o0O00OooOOoooOOooooo0O0O00OOo0O0oooO0o0OoOOoO {

    /**
     * Defaults to false until some caller assigns it.
     */
    public static boolean OO00o0OO0ooo00O0Oo00Oo00OO0o00OO000O00OoOO0O00oo000O00oO0O0ooOooo00oOoo0OOOo0OoOo0ooOo00OOOOO000o0Oo0OoO000oo0o0Oooo0oOo0Ooo0o0Oo00O0OOo0Oo0O0oOo0O000;

    // Each output char is the stored value XOR-ed with the key
    public static String O0oOOo0oo00O000o0o00Oo0ooOOOOoOOoo00OOOoo00o0O0oOoO0ooOO0oOOOo0OOooO00OoOO0oo0ooOO00OOoo00Oo0OOOo00O0OoOoO0O0Oo0O00OOOo0OO000OO0OOoo0oO0o0ooOooOOO0o00(short[] encoded, int offset, int length, int xorKey) {
        // The slice read is encoded[offset] through encoded[offset + length - 1]; if it runs past
        // the array an ArrayIndexOutOfBoundsException is thrown, a length of 0 gives an empty
        // string, and a negative length throws NegativeArraySizeException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            // The short is sign-extended to int before the XOR, but the char cast keeps only the
            // low 16 bits, so the result equals (value ^ key) & 0xFFFF; for example 0x41 with key
            // 0x20 gives 0x61.
            result[i] = (char) (encoded[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    /**
     * Nothing happens when the external value is zero or more; otherwise a wrong runtime type in
     * any argument throws ClassCastException at its cast, and a null displayer throws
     * NullPointerException at the call.
     */
    public static void O0oOo0oO0O000OO0OOOo000Ooo0OoOOOOO0oO00oooOo0o0o0o0o0O0O0oOo0OoO0oo0oOOO00000oOOoO00oo00oOooOO00o0OOO0o0Oooo0oOOooOoO0Oooooo0Oo0O0o00o00oooOOoOO0oOOoO(Object displayer, Object context, int requestCode, Object values, Object label, boolean flag) {
        if (ooOOoo0o0o0OoOooO0OO00oOOo0Oo0OO0oOOOooOO000o0ooOOo0ooO000OOoOooO0O0oOoO0oo000O0000ooo0oOo0O0OooOoOoo0o00O0OoOo0oOo0O0Oo0OoOOo0OOo0oOO0OoOo000O0oO0OOO.o000oo0oOO0oo00OooO0O000OO00ooOO0oOoOo0ooo00oO0OO0O0O0Oo00OOOO0oO0Oooo0O0O000Oo000oOoO0O000OO00oO0OOoO0o000OoOOoo0O0O0OOooOOooOoo0OoOoOOO00OOooo0OoO00() >= 0) {
            return;
        }
        ((MuestraCartelVip) displayer).openVipforResult((Context) context, requestCode, (int[]) values, (String) label, flag);
    }

    /**
     * The fixed three-character string comes back only when the external value is zero or less;
     * otherwise callers get null and must handle it.
     */
    public static String oOoooO0ooO0OOo0oo0OoOoOo0OO00OO0ooO00OO00Oo00000ooO000OOOoOOOOoO00oo0OO0ooO0O0Oo0O0OoOoooo000OOOo0oOo0oooO0ooO000OoOO0ooOoo0oo0ooo0O00OoO0o0OOo0ooo0oO() {
        return ooOoOOOOo0ooOo0o0oOOo0O0oOooOoO00o0oO0oO0OOooo0O0oO00oO000OoOO0o00oo00ooOoo0oOooOoO0ooOO0oOoOOOOO00O00o0ooo0ooo00oOOoo0o0OoOOO0o0ooO000OooOOo0000o00O0.O0OoO0o000o0OO0oOoOoo0ooOOOoO0Oo000oOoOooo0O0O00o000o0OOOOoO00O0ooO0OoO0OO0oo00O0oo0o0Oo0o000OoO0oO0ooo00O000Oo0OoOO00OOOO0o00ooOoo0O0OOO0o0000o0oo0O0() <= 0 ? "\u06e1\u06df\u06e8" : null;
    }

    /**
     * Same pattern as the method above, but gated on a value from a different class.
     */
    public static String o0o0OOO000OooO0oo000OOOOoOO0000o0o0o0OOOOo0o0O00oOoooO0o0ooo0ooo0o00Oo0oO0OooO0ooO0OOO0OOO0o0OO000OOOOOO0Oo00o00OOOOoooOO0oO0OOooOOOOOOOOo0OoOoOoOoooO() {
        return oOOoooOooOoo0000000oo0oO0Oo0o000o0OoOooo0OoO000o0o00OOooOO00ooO0o0o00Oo0OoOo0ooo0O0o000Oo0OoOoOo0OO0oOOo0OooOOO0ooOOo0OO00ooo0oooooO0O00oO0oOOOO00O0o0.ooooO0ooO00O0o0oooo0oo0OooO0o00o000oO0Oo0OOoo0Oo00O0OOO0ooOO0oOo000O0OOO00O0o0Oo0OoOO00oO00O0O00Oooo0ooOOO000oO0O000oooOoOo0oOOoo0oO000O0o00o00oo0OO0O() <= 0 ? "\u06e6\u06e4\u06e7" : null;
    }

    // Hex-decodes the input, then XORs each byte with a key of random digits
    public static String O0oooOoooO00Oo000o0o0ooO0o00ooOOoOO0oOO0O0ooO0OOOo00O000000oOo0OoOO0O0OooOoO00o0OOoO000OOoooOOo0Oo0O00OoOoOO0oOOoOO000OoOooO0Oo0O00o0Oo0oOooo0Oo0000O0(String s) {
        int check = 0;
        String alphabet = "";
        String str = "";
        // After this loop the alphabet holds the fifteen lowercase digits 0 to e. Each key piece
        // is a random 0..9 XOR-ed with i, so it lies in 0..15 and can take two characters: random
        // 3 with i = 12 appends "15". The key is therefore 15 to 30 ASCII digits long.
        for (int i = 0; i < 15; i++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            str = new StringBuffer().append(str).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        // Never exits: the alphabet is never empty
        while (alphabet.length() > 0) {
        }
        // Capacity is one byte for each pair of input characters.
        ByteArrayOutputStream byte_result = new ByteArrayOutputStream(s.length() / 2);
        // Steps two characters at a time; an odd-length input makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < s.length(); i += 2) {
            // The first digit's index is the high nibble and the second's the low one: "4a" gives
            // 4 << 4 | 10 = 0x4a. write keeps only the low 8 bits.
            byte_result.write((alphabet.indexOf(s.charAt(i)) << 4) | alphabet.indexOf(s.charAt(i + 1)));
        }
        byte[] final_byte = byte_result.toByteArray();
        int length = final_byte.length;
        int keyLength = str.length();
        // The key cycles through check % keyLength, and each key char is an ASCII digit
        // 0x30..0x39; for example byte 0x4a with key char '7' (0x37) becomes 0x7d.
        for (; check < length; check++) {
            final_byte[check] = (byte) (final_byte[check] ^ str.charAt(check % keyLength));
        }
        // The String(byte[]) constructor decodes with the platform default charset.
        return new String(final_byte);
    }

    /**
     * The result is the fixed constant XOR-ed with whatever the external lookup returns for this
     * fixed string, so it depends wholly on that call.
     */
    public static int oO00oo000O0Ooo0oooOo0OooOO00O0oO00OO0Oo00O0o0Oo000O0ooo0O0Oo00oOOOOOO0O0O00oOo00Ooo0o0oOOOO0oOO000oOO00o0O0OooOoO0o0o0o00o000O00o0O0o0o0OOOoOoOoO00oo0() {
        return 0x1ab2de ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e2\u06e4\u06e8");
    }
}
