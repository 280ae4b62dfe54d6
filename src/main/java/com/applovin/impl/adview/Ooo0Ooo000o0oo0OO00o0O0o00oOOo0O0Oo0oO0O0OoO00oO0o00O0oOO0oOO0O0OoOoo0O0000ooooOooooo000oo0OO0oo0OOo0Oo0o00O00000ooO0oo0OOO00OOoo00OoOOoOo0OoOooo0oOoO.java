/*
 * Standalone static helpers with no shared state. One decoder XORs each short of an array slice
 * with one key to make chars. Another turns pairs of hex digits into bytes and then into a String.
 * A third method XORs a fixed constant into another class's call result.
 */
package com.applovin.impl.adview;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class Ooo0Ooo000o0oo0OO00o0O0o00oOOo0O0Oo0oO0O0OoO00oO0o00O0oOO0oOO0O0OoOoo0O0000ooooOooooo000oo0OO0oo0OOo0Oo0o00O00000ooO0oo0OOO00OOoo00OoOOoOo0OoOooo0oOoO {
    public static boolean o0Ooo0oO0oO00O0Oooooo00O0O00000O0o0o00oOo0oOOO0O0oO000oO00OooooO0o0oOoOoOo0OoOO0Ooo00oOo0ooooOO0000OOO0Oo0OO0oOoOo0Oo0o0o0O0OOo0oOoOO00Oo0ooOo00oOoO00 = true;
    public static String O0Oo0Oo0000O0O0o00ooO0OOOoo00OO0Oo0oO0O0OoOO0000Ooo0O00ooo0ooo0O0OOOOoO00OoOoOo0O0O00OooOo0Oo0O0oooO0ooOOoo0oOo0o000ooo00oOOO000000OoOoO0Oo0OOo000O0o0(short[] array, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            // Each char is the low 16 bits of element XOR key; a count of 0 returns an empty
            // string, and a slice past the array end throws ArrayIndexOutOfBoundsException.
            result[i] = (char)(array[start + i] ^ key);
        }
        return new String(result);
    }

    public static String o0OO0OooOoo00O0OoOOooO0oooO0O0OOooOO00O0O00OOOO0OO0O0Oo00OOo00oO00000O000o00ooOO0O0oOOoO0ooO0OoO0oO00o00oO00oooOO0000oo000O0oOoooO0OooOO0o000o00oO0oo0(String hex) {
        int index = 0;
        String key = "";
        String table = "";
        // Table holds the hex digits 0 to e, key random digits
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            key += (int)(Math.random() * 10) ^ i;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Digits map through the table to values, with the high one shifted left 4, so "0a"
            // gives 10; an odd-length input throws on the missing second char.
            baos.write((table.indexOf(hex.charAt(i)) << 4) | table.indexOf(hex.charAt(i + 1)));
        }
        
        byte[] bytes = baos.toByteArray();
        String padding = "";
        // The padding starts empty, so this loop never runs.
        while (padding.length() > 0) {
            padding = "";
            if ("".length() == 0) {
                padding = "";
            }
        }
        // The key is applied over the padding's length, which stays zero
        for (int i = 0, len = padding.length(), klen = key.length(); i < len; i++) {
            bytes[i] ^= key.charAt(i % klen);
        }
        
        // Never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {}
        
        // The result holds the hex-decoded bytes unchanged, read with the platform default
        // charset.
        return new String(bytes);
    }

    public static int ooOo0O00ooOOO0ooOo0OooOO0OOoO0OO0OOo00Oo0000OO0o00O0OO0o0o0ooOooOO0OOooOOO000o0ooOoo000o0OOo00o0o0o00o0ooooOOOO00oOOo0OOoOOOOOoOOo00OO000OO0oO000OOO00() {
        return 0x1aab66 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }
}
