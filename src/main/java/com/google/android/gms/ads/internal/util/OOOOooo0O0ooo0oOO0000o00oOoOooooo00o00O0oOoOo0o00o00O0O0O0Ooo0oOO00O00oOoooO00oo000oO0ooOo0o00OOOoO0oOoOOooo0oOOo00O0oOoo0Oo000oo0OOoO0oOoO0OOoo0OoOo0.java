/*
 * Static helpers that share no state: one XORs a slice of a short array into a String, one parses
 * a hex string into bytes using a key string rebuilt at random on each call, two run a Resources
 * color lookup or an Iterator step only when a static check on another class passes, and one XORs
 * a constant with an int from another class. No method calls another, so call order does not
 * matter.
 */
package com.google.android.gms.ads.internal.util;

import android.content.res.Resources;
import android.support.v4.media.session.OOoo0Ooo0o00o00OoOoO0Oo0OoooO00o0O000OOooOo0O0Oo0oOOoOo0oo0OO0O0oo000oOo0OOoOo0O0o0ooO00oOOo0OO0oo0O00OOooooo0Oo00O00OO0oo00oO0O0oOOooOOoOO00oo000OO0O;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import kotlin.collections.OoOO0oO00OoooO0o0oO0OoooOOo0000oO0o0o0o0oOOoOoOo0oO0OO0o0O0OOO0OOo0oOoOOO0OOoOO00Oo0o0OOOoOOooo0o0oOo0000oO0OooO00o0OOoOOoooO0000OoO0O0O0ooooo0Oo00o00;

public class OOOOooo0O0ooo0oOO0000o00oOoOooooo00o00O0oOoOo0o00o00O0O0O0Ooo0oOO00O00oOoooO00oo000oO0ooOo0o00OOOoO0oOoOOooo0oOOo00O0oOoo0Oo000oo0OOoO0oOoO0OOoo0OoOo0 {
    public static int o0o00OooO0OOooO000o00o0000OOOO00OoOoo0oOo0oOooooO0oOo0O0000OOO0oo00o0OoO00o0ooOOo00oO0ooooooo00o0OOOo00OoO00oO0o0oOoOOo0OooO0o00000oOo0o00OOOooooo0Oo0 = -40;

    /**
     * Each char is encoded[start + i] XORed with key and narrowed to 16 bits; for example 70 with
     * key 7 gives 65, the char 'A'. A zero length gives an empty String, a negative one throws
     * NegativeArraySizeException, and start + length past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String O0OOoo00Ooo0OOOoOooO0oo0oO00000OoOooOo0OOO0o0OooooOOO0oooO0oOoO0o0ooOoOoooO00oO0O0Oo0OoO00OooooOOooOoo0oO0o00oooOOOooOO0o000oo000ooO0oOO0o00ooOO000o00(short[] encoded, int start, int length, int key) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static String OoOOoO0OoOoOooOoOO0OoOooo0Oooo0oo00OOOO0OO00oo0OooO0Oo0o0ooo0OO0O0OoO0o00oo0000O0OO00o00OoO00ooOoOOoOoO00o0000OOooOoooooOOO0Oo0o0OOoo0000OOOOOOo0ooOoo(String encoded) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        // hexChars ends up as the 15 characters 0 through e, so indexOf maps '0'-'9' to 0-9,
        // 'a'-'e' to 10-14 and any other character to -1. keyChars gets each i XORed with a random
        // digit 0-9 as decimal text, e.g. i = 12 with 3 adds "15", so it differs between calls.
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyChars = keyChars + (i ^ (int)(Math.random() * 10));
        }

        // Each pair of hex digits becomes one byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        // Two characters are read per step, so an odd-length input throws
        // StringIndexOutOfBoundsException; "4a" gives parts 4 and 10, written as 0x4A = 74, and
        // write keeps only the low 8 bits.
        for (int i = 0; i < encoded.length(); i += 2) {
            int firstPart = hexChars.indexOf(encoded.charAt(i));
            int secondPart = hexChars.indexOf(encoded.charAt(i + 1));
            baos.write(firstPart << 4 | secondPart);
        }

        byte[] data = baos.toByteArray();
        String means = "";
        while (means.length() > 0) {
            means = "";
            if ("".length() == 0) {
                means = "";
            }
        }
        int dataLength = means.length();
        int keyLength = keyChars.length();
        for (int i = 0; i < dataLength; i++) {
            data[i] = (byte) (data[i] ^ keyChars.charAt(i % keyLength));
        }
        for (; index < data.length; index = "".length() + 1) {}
        // Bytes are turned into chars with the platform default charset.
        return new String(data);
    }

    /**
     * Returns getColor(id) only when the static call gives zero or more, else 0; a res that is not
     * Resources throws ClassCastException.
     */
    public static int oOoOOOoO0ooo0oOOOoO00O0OO00OOOoooo00OO000OOoo0OooOoOooOo000O00OOOOoOOoOOoo0000oO0oOoOO0oOO00O00o0o0ooOOooo0O00O0oOoO00OOoOooooOo00o00oooO00OO0OoOoOO0O(Object res, int id) {
        return OOoo0Ooo0o00o00OoOoO0Oo0OoooO00o0O000OOooOo0O0Oo0oOOoOo0oo0OO0O0oo000oOo0OOoOo0O0o0ooO00oOOo0OO0oo0O00OOooooo0Oo00O00OO0oo00oO0O0oOOooOOoOO00oo000OO0O.O0oOOo0oOO0OooO0OOoOooOoo0000ooO0OO0ooo0o0o0OOoOo0oo0oO0o000o00o0ooOOooOo00oOOo0O0OO0OOOoooOo0000O00ooo00000o000000oOO0O0Ooo000O00oO000o0ooo0o0oOooO00()
                >= 0 ? ((Resources) res).getColor(id) : 0;
    }

    /**
     * Consumes one element and returns it only when the static call is negative, else returns null
     * and leaves the iterator untouched.
     */
    public static Object oo00Oo00o0OoO0O0oo00O00OOOOOO0OO0oO0O0oO0000OooOo000oOO0oOOo0000OO0oOOooo00ooo0oOO0OO0OOO0O00Oo00OOoooOOOOoo0ooooOo0Ooo00oO00o00o0oo000O0o000OoO00OOOo(Object iterator) {
        return OoOO0oO00OoooO0o0oO0OoooOOo0000oO0o0o0o0oOOoOoOo0oO0OO0o0O0OOO0OOo0oOoOOO0OOoOO00Oo0o0OOOoOOooo0o0oOo0000oO0OooO00o0OOoOOoooO0000OoO0O0O0ooooo0Oo00o00.oOOo0O0oo0o00o0oO0oOOOoOOOo0OoOOoOOo000ooOo00OOOo0OoOOOoo0oOoOoOo0ooo0O0O0oo0OoOOOO0OOOoOOoOOO00OOO0oo0o00O0OoooOo000O000ooO0OoOoOoO0000o00O00OOOo0o0o()
                < 0 ? ((Iterator) iterator).next() : null;
    }

    /**
     * The result follows whatever int the other class returns for an empty string.
     */
    public static int ooOOO0oOoo0ooooooo0oO000o0Ooo0ooo0OOooOOoOOOOo0OoOoo0oOoOOO0O00o0oooO0O0O0oO00OO00oO0OoO0O0o0000oo0oO0o0Oo00oo0OOooOOO00O0oo0oOo00ooo00OoO00o00oOoO00o() {
        return 0x1abda8
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }
}
