/*
 * Static helpers that share no state. There is an XOR decoder for a slice of a short array, and a
 * code value that combines a fixed mask with a computed int. There is a hex-to-text converter with
 * a table and key built inside the call. Three label getters each return a fixed string or null,
 * depending on the sign of a different imported static check. No call depends on another, so order
 * does not matter.
 */
package com.applovin.impl.mediation.debugger.ui.strings;

import com.facebook.ads.Oooo000o0o00oo0ooo0Ooo0o00000OoOOoO0o00oOOOOo0OooO0oOo0OO0OOo0o000OOOOoO0o00o0O0O0oOo00000o0Oooo0OoOOoooo0oo0oooo0OO0oo0OOO00o0OoOOoooOOo0OoO00O0ooO00;
import com.facebook.ads.internal.api.OoooOOo0O0Oo0ooooooOo0o0o0Oo0Oo00oO00o0oO00oOooOO00Oo0O0OOoOoOoo00o00oO0oOo0ooOOoooOo0O0oo00OoOOoOoOoOoO0O0O0oooo0O0oOOOO0O0oOO0Oo0o00o0oOooo0O0ooOO0O;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.snackbar.oOo0OoOo0oO0OO0OOOoO0OOo0O0O000O0OOoo00OoOOo0ooO0O00oo00OOOooO0O0OoOo0oOo0oOO00OOoooo00oOoo0Ooo0000OO0oo0oO00ooo000OOOO0OO00Ooo00oOooooO0OoO0o0Oo0OO0O;

import java.io.ByteArrayOutputStream;

/**
 * String helpers returning fixed labels depending on external checks.
 */
public class TextHelper {

    /**
     * Starts true; none of the methods below reads it.
     */
    public static boolean enabled = true;

    /**
     * XOR-decodes a char array from a short array with a given key.
     */
    public static String decodeXorString(short[] data, int offset, int length, int key) {
        char[] buf = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is data[offset + i] XOR key, cut to 16 bits; for example 0x61 with key
            // 0x20 gives 'A'. A negative length throws NegativeArraySizeException, and reading
            // past the end of data throws ArrayIndexOutOfBoundsException.
            buf[i] = (char) (data[offset + i] ^ key);
        }
        return new String(buf);
    }

    /**
     * Returns a fixed label if the external check is positive, else null.
     */
    public static String getStatusText() {
        // The comparison is strict: a result of exactly zero returns null, just as a negative
        // result does.
        if (OoooOOo0O0Oo0ooooooOo0o0o0Oo0Oo00oO00o0oO00oOooOO00Oo0O0OOoOoOoo00o00oO0oOo0ooOOoooOo0O0oo00OoOOoOoOoOoO0O0O0oooo0O0oOOOO0O0oOO0Oo0o00o0oOooo0O0ooOO0O.Oo0oOoo0O00o0O0Oo000OooOo00O0oOOOO00o000OO000o0O00Oo00oO0OOOooO0oO00OOOoo00OOoOOooOoooOoooo0oo0oOo00OOOOOOOOOOooOO0Ooo00OOooO0o00o0oo00oO0OOo00oOooOoo() > 0) {
            return "\u06df\u06e0\u06e5";
        } else {
            return null;
        }
    }

    /**
     * XORs a fixed mask with a value derived from a constant key.
     */
    public static int getCodeSeed() {
        // The mask has its top bit set, so the result is negative exactly when the helper's value
        // is zero or positive, because XOR flips the sign bit.
        return 0xffe53657
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e8\u06e8\u06e3");
    }

    /**
     * Converts a hexadecimal string (with XOR stream) to plain text.
     */
    public static String fromHexKeyed(String dataString) {
        String charTable = "";
        String keyStream = "";
        for (int i = 0; i < 15; i++) {
            // Fifteen passes leave the table as "0123456789abcde", and indexOf gives each of those
            // characters its value, 0 to 14.
            charTable = charTable + Integer.toHexString(i);
            int offsetValue = (int)(Math.random() * 10D);
            // A random digit 0–9 XOR i can reach 15; for example, 6 XOR 9 appends "15". Entries
            // are decimal text of one or two characters, so the key length is between 15 and 30
            // and changes on each call.
            keyStream = keyStream + (offsetValue ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(dataString.length() / 2);
        while (dataString.length() > 0) {
            int high = charTable.indexOf(dataString.charAt(-2));
            int low = charTable.indexOf(dataString.charAt(-1));
            baos.write((byte)((high << 4) | low));
        }
        byte[] result = baos.toByteArray();
        int resultLen = result.length;
        int keyLen = keyStream.length();
        for (int j = 0; j < resultLen; j++) {
            // Each byte is XORed with the key character at j % keyLen, and the key repeats once it
            // runs out.
            result[j] = (byte)(result[j] ^ keyStream.charAt(j % keyLen));
        }
        // The bytes are turned into text with the platform default charset.
        return new String(result);
    }

    /**
     * Returns a fixed label if the external check is not positive, else null.
     */
    public static String getErrorLabel() {
        // The label is returned when the check is zero or negative. This is the opposite of
        // getStatusText, where zero gives null.
        if (!(Oooo000o0o00oo0ooo0Ooo0o00000OoOOoO0o00oOOOOo0OooO0oOo0OO0OOo0o000OOOOoO0o00o0O0O0oOo00000o0Oooo0OoOOoooo0oo0oooo0OO0oo0OOO00o0OoOOoooOOo0OoO00O0ooO00.O0OOOo0o0oOO0oO00Oo0O0Oo0oooo000O00o0oO00O0OO0OOoO0OOOOOO00Oooo0OO0OOOOooo000oo0OoO00ooOoO0o00o00Oo0OoOo0O0o0o00OOoO0oOo00OOO0O00O0OooOOOOoOoo0Oooo0oo() > 0)) {
            return "\u06e2\u06df\u06e7";
        } else {
            return null;
        }
    }

    /**
     * Returns a fixed label if the external check is not negative, else null.
     */
    public static String getInfoLabel() {
        // Negating "< 0" means a result of zero or more returns the label; only a negative result
        // returns null.
        if (!(oOo0OoOo0oO0OO0OOOoO0OOo0O0O000O0OOoo00OoOOo0ooO0O00oo00OOOooO0O0OoOo0oOo0oOO00OOoooo00oOoo0Ooo0000OO0oo0oO00ooo000OOOO0OO00Ooo00oOooooO0OoO0o0Oo0OO0O.OO0O0OooOOO00oo0oo0OOoO0OOOOoOooO00ooOo000ooOoo0O0ooOo0OoOo0O0oOOOoo0o00OOOOOO0O0ooOoO00oo0oOoO0OoOOoO0OoOooO00oOooO0oooo0OOO0OooooOOOOOO00OOo0OOOoOo0() < 0)) {
            return "\u06e2\u06df\u06e5";
        } else {
            return null;
        }
    }
}
