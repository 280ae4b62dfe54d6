/*
 * Static helpers: one XORs a slice of a short array into a String, one parses a hex string into
 * bytes and XORs them with a key string built at random per call, and one XORs a constant with an
 * int from another class.
 */
package com.google.android.gms.ads.nativead;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class Ooo00OOOoOo00o00OOOO0oOoOO00O000oo0ooOo00O0000o0O0oO00OO0ooo0OOO0O00Ooo0OoOOo0000Ooo00OOO0000oo00OoO0oO0OOoo0o0oOooo00o0o0o0OooOoo0o0oooo0ooO0OoOo00oo {
    public static int oo0oo0o0OO00o0O000ooo0o00o0O00000Oo0Oo0ooooOOO000o00o0o0O0o00oooOoo00O0o0OoO00O000o00ooo0Oo0OOO00oOo00ooOoOoOoOo00Oo0OOoo0O0O000O0oOOO00oOOOoo000OooOO = 72;

    /**
     * Output char i is encoded[start + i] XORed with key; start + length must stay within the
     * array.
     */
    public static String oO0oOo0oO000ooo0o0Ooo0oOoOOOoO0OoOO00000ooooO0OoOooo000O0OOOOoo0oOoOO0Oo00ooooOoo0o0OOOO0ooOOo0o00oOo0OOo0OO00OoOoOOOOO0oO0oOOO00oo0ooOoooo0OO0OOoOOo0(short[] encoded, int start, int length, int key) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char)(encoded[start + i] ^ key);
        }
        return new String(decoded);
    }

    public static String oO0oO0o00OoOOOo0OoOO00o0o0o0o00o000O00OOo0OO0oOoOoO0Ooo00oooO00oooOoOo0o0ooo0o0oo0o00OOOO00ooOOooo00OoOoOo0O0o0Oo000O0oOOO0OO00oOooo000OOOOoOooo0OOo0O(String encoded) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyChars = keyChars + (i ^ (int)(Math.random() * 10));
        }
        // Each pair of hex digits becomes one byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        // Each pair of characters becomes one byte, high digit first; an odd length throws
        // StringIndexOutOfBoundsException on the last charAt.
        for (int i = 0; i < encoded.length(); i += 2) {
            int firstPart = hexChars.indexOf(encoded.charAt(i));
            int secondPart = hexChars.indexOf(encoded.charAt(i + 1));
            baos.write(firstPart << 4 | secondPart);
        }
        byte[] data = baos.toByteArray();
        int dataLength = data.length;
        int keyLength = keyChars.length();
        // Byte i is XORed with the char code at i modulo the key length, e.g. 0x4A (74) with key
        // char '1' (49) gives 123; because keyChars is random, the same input can give different
        // Strings on different calls.
        for (int i = 0; i < dataLength; i++) {
            data[i] = (byte) (data[i] ^ keyChars.charAt(i % keyLength));
        }

        for (; index < data.length; index = "".length() + 1) {}
        return new String(data);
    }

    public static int oOoo00000O00O0Ooo0oO0000OoOO0oOoooOooO00oo00O0OO0OO000OOooO0oo0oOOoO0OO00oOoOo0Ooo0OOOoOoOO0OoOoOoOOOooOOo0o0OOO000OOOo0OooOoo0O0oo000OOoO0000Oo0OOoOo() {
        // The result follows whatever int the other class returns for an empty string.
        return 0xffe541c4
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }
}
