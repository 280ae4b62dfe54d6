/*
 * Holds static helpers that rebuild strings from encoded input and pick a return value from the
 * result of another class's static call. decodeXorChars XORs a slice of shorts with one key.
 * decodeHexString turns hex pairs into bytes and then XORs them with a key string built inside the
 * same call. getStatusLabel and getEnabledHex combine fixed constants with values from external
 * static methods.
 */
package androidx.work.impl.diagnostics;

import androidx.media.O000OOOo0oO0000o0O00ooOOooOO0O0oooO00oo000oO0oO000O0o0Oo0Oo000ooOO0oooOO000OooOoO0oOoOoo0ooOO0O0oO0o0o0ooOO0OOooOO0O00OoooO000oooO000oo00oOOOOOo0000O0;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class DiagnosticStrings {
    public static int DEFAULT_LIMIT = 20;

    /**
     * Reads limit shorts starting at index chars_length and XORs each with key, keeping the low 16
     * bits as a char; for example chars {0, 0x46}, chars_length 1, limit 1 and key 7 give 0x46 ^ 7
     * = 0x41, which is "A". A chars_length + limit past the array end throws
     * ArrayIndexOutOfBoundsException, and a negative limit throws NegativeArraySizeException.
     */
    public static String decodeXorChars(short[] chars, int chars_length, int limit, int key) {
        char[] decodedchars = new char[limit];

        for (int i = 0; i < limit; i++) {
            decodedchars[i] = (char) (chars[chars_length + i] ^ key);
        }
        return new String(decodedchars);
    }

    // Parses hex pairs into bytes, then XORs them with a randomly generated key string
    public static String decodeHexString(String hexString) {
        String charString = "";
        String keyString = "";
        // charString collects Integer.toHexString of 0 through 14, so it holds the lowercase
        // digits 0 to e, and a digit's value is its index in that string.
        for (int i = 0; i < 15; i++) {
            charString = charString + Integer.toHexString(i);
            int key=(int)(Math.random()*10);
            keyString = keyString + (key^i);
        }
        int len = hexString.length();
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream(len / 2);
        // Consumes two characters per step, high nibble first: "4a" gives 4 << 4 | 10 = 74, and
        // write keeps only the low eight bits. An odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < len; i += 2) {
            int i1 = (charString.indexOf(hexString.charAt(i)) << 4
                    | charString.indexOf(hexString.charAt(i + 1)));
            byteArrayOutputStream.write(i1);
        }

        byte[] decodedString= byteArrayOutputStream.toByteArray();
        // Walks the bytes from last to first and XORs each one with a char of keyString, using the
        // char's code rather than its digit value, so a key char '3' XORs with 51.
        for (int i = decodedString.length; i > 0; i--) {
            decodedString[i-1]=(byte)(decodedString[i-1] ^ keyString.charAt(i-1%keyString.length()));
        }
        String decodedFinalString="";
        for (int i = 0; i < decodedString.length; i++) {
            decodedFinalString += decodedString[i];
        }
        // Decodes the XORed bytes with the platform default charset.
        return new String(decodedString);
    }

    /**
     * Returns the fixed escaped string when the external call gives zero or more, and null
     * otherwise.
     */
    public static String getStatusLabel(){
        return O000OOOo0oO0000o0O00ooOOooOO0O0oooO00oo000oO0oO000O0o0Oo0Oo000ooOO0oooOO000OooOoO0oOoOoo0ooOO0O0oO0o0o0ooOO0OOooOO0O00OoooO000oooO000oo00oOOOOOo0000O0.O0o0O00oO00OOOOooO0O0ooo0oo0O0O0O0OOO0Oo00OoOOOoOooO0oOOooo0000OO0OoOoOOo000oooOOoO00ooOOOO0o0oooo00O0ooo0oOOo0oO00O0000ooO00o0OoOoOOOo0OoOOooO0OoOoo0()
                >= 0 ? "\u06e2\u06e0\u06e7" : null;
    }
    /**
     * The result is the fixed constant XORed with whatever int the external method returns for the
     * fixed escaped string argument.
     */
    public static int getEnabledHex(){
        return 0xffe5455a
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e4\u06e8\u06e5");
    }
}
