/*
 * Static helpers that turn encoded data back into text, plus methods that return a fixed value
 * depending on a check in another class. The hex method parses digit pairs into bytes and XORs
 * them with a digit key that is rebuilt at random on each call, so equal inputs can give different
 * outputs. The short-array method XORs every element with a single key supplied by the caller. No
 * method in this class reads the public boolean flag.
 */
package com.facebook.ads.internal.util.process;

import androidx.work.impl.o0OO000O0O0000O000OooooO0oOoO000O0OO0ooo0oOooO0Oo0oooooOOOooo0OOoO00OOoOOoooOooOO0o0O00oooOOOOo0oooOO0o00OoOOoOoooo00oOOOOoOOo0oooOOOoOO0o0OO0O0o0oo00;

import brirora.lib.bannervip.BannerVip;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.sync.oo0O0o0o0O0OOO000ooo0O0OOOo0o0O00Ooo00ooOOOOo0Oooo0OOO00OOo0oOo0Oo000o0oO0o00o0oo0Oo0Oo0oO00oooOOOo0O0OoooO00oo0oO000o00OOooo0o0ooOoOOOoooO00O0oO0oO0O;

public class O00oOooOooO0o00ooo0OO0Oo0ooO0OOoOO000oo0o0O00o00OoOO000oO0oO0oo0OoOOooo0o0o0O00oOOO0OoO00o0Oo0OOO0Oo0oOOOoOOO0oo0oOOO0oO0oOo000OooO0oooo0oOoo0oOOo0O0o {

    public static boolean ooO0o00Oo0OoOoOOoOOoOo0OoO0000oO00OO0ooOoo0OOO0o0OOoooO0o000Ooo00o00o0Oo00oooO0OoOO0Oo0OOoOO0ooOoOO0O0oOOoooo0OOoOOOoo0ooOO0000oO00O00OO0oo0OoOOo00ooo = false;

    /**
     * Returns a fixed string when BannerVip.getCount() is zero or more, and null when the count is
     * negative.
     */
    public static String OoOOOO0o00O0oO00o0o000oo0Oo0O0oOo0O0o0oo0o0OOo0o0o0oOOO0OO0o0oOOO0O0oooo00OOOo00oO0o0O0000oOooo0o0OOo0oooOoo000O0000o00OOOoooo0Oo0OO0oo00oO0o000oOOOoO() {
        if (BannerVip.getCount() >= 0) return "\u06e8\u06e5";
        return null;
    }

    /**
     * XORs a constant with the int the helper returns for a fixed string, so the result follows
     * whatever that helper gives.
     */
    public static int Oo0oo00o00o0Oooo0o0O0OO0o0OO00oO0oO0O0O0o0oOoooOOOoOoOO0o0O00OooOoO0oo0OO00o0o00oO0ooOoOoooooo0oo0OOooOoo00ooo0OOo000ooo000ooooo0O00oOOOoO0O000OOoo0O0() { return 0xffe54942 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e3\u06e4\u06e5"); }

    public static String oOOOOOooo0o0o0O0ooo0000OOo0oo0OOOOOOOOooOoO0oooO0O0oO000oO00o0o0Oo00O0O0oO00OOO00oOOoooOOO0Ooo0o00oOO0000OOOo00o0OoOO00o0o0oo0oOO000O00OO0000O000o0O00(String hexData) {
        String hexLt = "";
        String hexKey = "";

        // The fifteen rounds make the table "0123456789abcde", so indexOf gives each digit's
        // value. Each round also appends, in decimal, a random digit from 0 to 9 XORed with the
        // round number. For example, 3 in round 12 gives 15, which adds two characters. The key is
        // therefore 15 to 30 characters long, and the modulo below never divides by zero.
        for (int i = 0; i < 15; i++) {
            hexLt = hexLt + Integer.toHexString(i);
            hexKey += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream decodedStream = new ByteArrayOutputStream(hexData.length() / 2);
        int idx;

        // Takes two characters per byte, high digit first. An odd-length input makes charAt(idx +
        // 1) throw StringIndexOutOfBoundsException.
        for (idx = 0; idx < hexData.length(); idx += 2) {
            int chHi = hexLt.indexOf(hexData.charAt(idx));
            int chLo = hexLt.indexOf(hexData.charAt(idx + 1));
            decodedStream.write((chHi << 4) | chLo);
        }

        byte[] bDecodedData = decodedStream.toByteArray();
        int keyLen = hexKey.length();

        // Each byte is XORed with a key character code from 48 to 57 ('0' to '9'), and the key
        // cycles by index modulo its length.
        for (idx = 0; idx < bDecodedData.length; idx++) {
            bDecodedData[idx] ^= hexKey.charAt(idx % keyLen);
        }

        // Never ends when two or more bytes were decoded
        for (idx = 0; idx < bDecodedData.length; idx = "".length() + 1) {}

        // Uses the platform default charset. An empty input gives an empty string.
        return new String(bDecodedData);
    }
    /**
     * Returns a fixed string when the check gives zero or less, and null otherwise.
     */
    public static String OO00OoO0oOOoo00000oOoOo0OOOoOoOOoOoOO00OOoO0000oOOoo0o0OOoo0OOoOO000OoO0ooO0o0oOOO0o00o0O0ooOOooOOoO0o000OOOoOO0ooOOOOOO0oOoo000o0ooooooo0000O00oOO0o0() { if (oo0O0o0o0O0OOO000ooo0O0OOOo0o0O00Ooo00ooOOOOo0Oooo0OOO00OOo0oOo0Oo000o0oO0o00o0oo0Oo0Oo0oO00oooOOOo0O0OoooO00oo0oO000o00OOooo0o0ooOoOOOoooO00O0oO0oO0O.oo0OoO0OOoo0oOoO0ooOo000O0OOOo000oo0Ooooo00o0ooOoOoO0O0OO0ooOOO0OO00O00O0o0oooO00oOO0OoooOOOo0O0oOOO000Ooo0o0OOo0O00Ooo0O0o0000Ooo0O00ooo00Oo00OO0oOoo() <= 0) return "\u06e0\u06e7\u06e6"; return null; }
    /**
     * Returns a fixed string only when the check is negative, and null otherwise.
     */
    public static String oOOooOO00oOO0ooOoOO00oo0oo000OoO0oO00oooOOOOo0000o0OOO0ooooo0OO0oo000o0OOoOoOo0o0O0O00oO0000ooO0oo0O0o0O0OO0oOo0O00OO0oo0OOoooOo000oOooOooo000ooO0o0oo() { if (o0OO000O0O0000O000OooooO0oOoO000O0OO0ooo0oOooO0Oo0oooooOOOooo0OOoO00OOoOOoooOooOO0o0O00oooOOOOo0oooOO0o00OoOOoOoooo00oOOOOoOOo0oooOOOoOO0o0OO0O0o0oo00.o0000oo000oo000o000OoOoO0OoOo00oooO000O0oO00o0O0o0o0o00o0OOo00o0o0ooO0000oooOOO00Oo0oOoO000OOoO0o00O0oo0OOOo0Oo0000ooo0OOOo0OoooOoOo0OOOO0oo0OOOoo0ooO() < 0) return "\u06e1\u06e2"; return null; }
    /**
     * Each of the length elements from offset onward is XORed with key and cut to 16 bits. For
     * example, 70 ^ 7 = 65 gives 'A'. If offset + length is past the end of the array, the call
     * throws ArrayIndexOutOfBoundsException, and a negative length throws
     * NegativeArraySizeException.
     */
    public static String OOoo0OoOOo0OO0000O000OooOoo0o0O0OoOO0oo0Ooo00o0oOO0OOO0Oo0o0O0OoOOoOoO0o0oo0O00oOo0ooOOOOOO0oO0ooo0oOOoO0OO0oooO00000OO00Oo0Oo000Oo00OooOo0OooooOooooO(final short[] encoded, final int offset, final int length, final int key) { final char[] decoded = new char[length]; for (int i = 0; i < length; ++i) { decoded[i] = (char) (encoded[offset + i] ^ key); } return new String(decoded); }
}
