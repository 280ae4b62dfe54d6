/*
 * Decodes strings from XORed shorts or hex text, and sets a token on a purchase acknowledgement
 * builder from untyped arguments. applyPurchaseToken casts both arguments and calls
 * setPurchaseToken only when an external static check is positive; otherwise it returns null and
 * sets nothing. getEnabledHex XORs a fixed constant with an int from another class. The decoders
 * keep no state between calls.
 */
package androidx.work.impl.workers;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.internal.O0oo00O000ooO0oo00o000OoO0oOoOoo0O0o0000O00o0000oO00o00000o0oO0o00oO00O000000oO0000O00000O000o0OooooOooOO0ooO000O0o0OoOO000OO0ooooOO00O0oOoOo0OO0ooOoo;

public class PurchaseAckUtils {
    public static int KEY = 99;

    /**
     * XORs limit shorts taken from offset chars_length with key; for example {0x46} at offset 0
     * with key 7 yields "A". An offset plus limit past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String decodeXorChars(short[] chars, int chars_length, int limit, int key) {
        char[] decodedchars = new char[limit];

        for (int i = 0; i < limit; i++) {
            decodedchars[i] = (char) (chars[chars_length + i] ^ key);
        }
        return new String(decodedchars);
    }

    /**
     * XORs the fixed constant with the int the external method returns for the escaped string
     * argument, so the value depends on that method.
     */
    public static int getEnabledHex(){
        return 0xffe541fc
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e5\u06e6\u06e3");
    }

    /**
     * Throws ClassCastException when builder is not an AcknowledgePurchaseParams.Builder or
     * purchaseToken is not a String. On the positive branch it returns the builder that
     * setPurchaseToken returns.
     */
    public static AcknowledgePurchaseParams.Builder applyPurchaseToken(Object builder, Object purchaseToken){
        if (O0oo00O000ooO0oo00o000OoO0oOoOoo0O0o0000O00o0000oO00o00000o0oO0o00oO00O000000oO0000O00000O000o0OooooOooOO0ooO000O0o0OoOO000OO0ooooOO00O0oOoOo0OO0ooOoo.O0Oo0oOoOooO00oOoooOo0oOOoooOOO00000oOO0oOO0ooOO00o0oo0OOoo00000OOOOoOOO0O0Oo0O0O0OOoo0OOoooo0oO0Oo0O0OOoO0OOoOo0O0oOo00Oo000OO0Oo0oo0oO00Ooo0oooO0OoO() > 0)
            return ((AcknowledgePurchaseParams.Builder) builder).setPurchaseToken((String) purchaseToken);
        return null;
    }

    // Parses hex pairs from the end of the string into bytes, then XORs them with a randomly generated key string
    public static String decodeHexString(String hexString) {
        String charString = "";
        String keyString = "";
        // Builds the hex alphabet 0 to e for index lookup, and a key string of fifteen decimal
        // numbers, each one or two digits long.
        for (int i = 0; i < 15; i++) {
            charString = charString + Integer.toHexString(i);
            int key = (int) (Math.random() * 10);
            keyString = keyString + (key ^ i);
        }
        int len = hexString.length();
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream(len / 2);
        // Reads pairs from the end backwards, so the byte order is reversed: "0102" yields bytes 2
        // then 1. With an odd length the last step reaches charAt(-1) and throws
        // StringIndexOutOfBoundsException.
        for (int i = len; i > 0; i -= 2) {
            int i1 = (charString.indexOf(hexString.charAt(i - 2)) << 4
                    | charString.indexOf(hexString.charAt(i - 1)));
            byteArrayOutputStream.write(i1);
        }

        byte[] decodedString = byteArrayOutputStream.toByteArray();
        // Indexing modulo keyString.length() cycles through the key, so input of any length stays
        // in range. Each byte is XORed with a char code, so key char '5' flips the byte by 53.
        for (int i = 0; i < decodedString.length; i++) {
            decodedString[i] = (byte) (decodedString[i] ^ keyString.charAt(i % keyString.length()));
        }
        // The bytes are decoded with the platform default charset.
        return new String(decodedString);
    }
}
