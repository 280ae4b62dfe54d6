/*
 * Static helpers that turn short arrays or hex text into strings, plus a wrapper that starts an
 * asynchronous purchase consumption through the Play Billing client unless an external check
 * returns zero or more. The rest are small methods returning an empty string, null or an int,
 * based on calls into other classes. Apart from one public static int, no state is held. None of
 * the methods call each other, so no call order is required.
 */
package androidx.lifecycle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO;
import com.facebook.ads.internal.util.process.O00oOooOooO0o00ooo0OO0Oo0ooO0OOoOO000oo0o0O00o00OoOO000oO0oO0oo0OoOOooo0o0o0O00oOOO0OoO00o0Oo0OOO0Oo0oOOOoOOO0oo0oOOO0oO0oOo000OooO0oooo0oOoo0oOOo0O0o;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.textfield.oO0O0o0OOOo00oo0oOOO0o0OoOO00ooOO0ooO00o00o0O00OOo00O0O0O0OoOOO0O00OoO0OOoOOoO0Ooo0O000OoOo0ooo0O0oO00OoOO0ooOo0OoOOo0O0OOoo0oooOOoo0oo0000ooO0O000OoO;

import java.io.ByteArrayOutputStream;

import kotlin.ranges.OOOoOoO0000O0O00o000000O00OoOo0O00oO0O000oOoOOo00O0OO0O0OO00oOoOOOo0o0OOOO000oo0OO00OoOOoOOo0OooO00o000o00OoOooo0000OOOO0OOoOoOOo0000oO00OOoOO0o00000O;

public class OOO00OOOOo0O00oO000O0O0oOO0OO0OooOoOoO00OOOoOOo0ooo00oOOO0o0000O0O000oOOO0OO0OOo0oooO0o0oOoooo00oOo00ooOoO0OOOOOoOOooo0oO0oO0OOO00o0oOoooo0ooOo0oO0Oo0 {
    public static int o0O0oO0oO0000o000Oo000o00O0oOOO0ooO00O0oooO0OOOOOO00o0o0oOoO0oOo0OOo0oO000oO00OoOOOooo0oooOoOo0o00O00Oo0oOoO0OO0ooOoO0o0O00oooOo0oo00Ooo0O0O00Oo0000Oo = 62;

    // XORs each element of the given slice with the key.
    public static String oooooO0oOoooOOO0oo00Ooo00oOo0o0000OoooOOoo000oOOo00o00OOO00oO0O0oooOo0o0000oO0000oOOO000o0ooo0o0O00oOoo0oOOOOo0OO0ooo000o00oo0OOo0o0o0oOOoooOo000o0oO0(short[] data,
            int offset, int length, int key) {
        // Each short is sign-extended, XORed with key and cast to char, keeping the low 16 bits;
        // for example 0x61 with key 3 gives 0x62, the letter b. The slice from offset for length
        // elements must lie inside data, or an ArrayIndexOutOfBoundsException is thrown. A length
        // of 0 returns an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    public static void O00OOo0Oo0o0OOO00o00ooOO000OOoO0O0oOoOo0o0O0ooo00Oo0Oo0OoOO0o0OoOoOoo00oOO0ooOO00o000o0OooOoOoOOOOoOoooOoOOOoooOO0Ooo00O000o0OO00oo0OoOooooOOOO0o000o0(Object billingClient, Object consumeParams, Object consumeResponseListener) {

        // When the external check is zero or more, the method returns without consuming anything.
        // Otherwise the three arguments are cast to BillingClient, ConsumeParams and
        // ConsumeResponseListener, and a wrong type throws ClassCastException. The consume result
        // reaches the listener later, not through this method, which returns nothing.
        if (oO0O0o0OOOo00oo0oOOO0o0OoOO00ooOO0ooO00o00o0O00OOo00O0O0O0OoOOO0O00OoO0OOoOOoO0Ooo0O000OoOo0ooo0O0oO00OoOO0ooOo0OoOOo0O0OOoo0oooOOoo0oo0000ooO0O000OoO.oOOoOooOOOo0O00o0oooo0oo0oOo00Ooo0o0oO0O0OO0oo0O0O0oooooO000OoOO0oOo0OooOOOOoo00OO0000oO00Oo0OoO0oOOo00oO0OOooO00O0O000ooOo0o0O0o0o0OoOooOO0o00O0oo00O() >= 0) {
            return;
        }
        ((BillingClient) billingClient).consumeAsync((ConsumeParams) consumeParams, (ConsumeResponseListener) consumeResponseListener);
    }

    /**
     * The returned int is the fixed constant XORed with the value the external method gives for an
     * empty-string argument.
     */
    public static int OO0oOoo00oOo0OOoO0oooo0OoO0OOOOo00o0oO000ooOOO0ooooOOOOOO0OoooooOOO00ooO0ooO0OOoOOOOO000o0o0O0OOooooO0oo00oO000OOoO00oO0O0o0oooo0OoooOooOO0OO0o0o0O0O0() {
        return 0x1ac583
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    /**
     * Only a strictly positive result yields the empty string; zero or a negative result gives
     * null.
     */
    public static String o0ooo0OOO0O0Oo0O0o000oo0o00ooO00oooooO0o0oo0o0000oOOooo0o0ooOo0o0OooO00oO00O00OOo00oO0Oo0OOo0oO00o0o0OoOOo0oOoooo0oO00OO00Ooo00O0o00OOOo00O000000OOoOo() {
        return OOOoOoO0000O0O00o000000O00OoOo0O00oO0O000oOoOOo00O0OO0O0OO00oOoOOOo0o0OOOO000oo0OO00OoOOoOOo0OooO00o000o00OoOooo0000OOOO0OOoOoOOo0000oO00OOoOO0o00000O.oO000o0ooo00oo0OoOoOOoooooo0o0o0o0Oo0O0o0oo0Oo0O00o000oo00O0O00OO0ooooO00O0OOoO0OoO0o0oOo00oOOo0oO0oO00OooO0O0Oooo0oo00o0o0O0oOO0OOOOO0oO000ooOo00OOoo() > 0 ? "" : null;
    }

    // Decodes a hex string into bytes and XORs them with a random salt.
    public static String oOoOO000OOO0oOOO0Oooo00OO00OOo0oo0o0ooo0Oo0ooO0Oo00o000OoOOooO00000o000ooO00Oo0ooOo0o00000oOOoOoOoo0O00OOOO0oo0OO0oO00000o0O0o0Ooo00Oooo00o000oO0oOOO0(String str) {
        int i = 0;
        String stringAdd1 = "";
        String salt = "";
        // stringAdd1 ends as the lowercase hex digits 0 through e, so indexOf maps a digit
        // character to its value. salt collects, as decimal text, each random value from 0 to 9
        // XORed with the loop counter. A new salt is built on every call.
        for (int digit = 0; digit < 15; digit++) {
            stringAdd1 = stringAdd1 + Integer.toHexString(digit);
            salt = salt + (((int) (Math.random() * ((double) 10))) ^ digit);
        }
        while (stringAdd1.length() > 0) {
        }
        ByteArrayOutputStream boStream = new ByteArrayOutputStream(str.length() / 2);
        for (int pos = 0; pos < str.length(); pos += 2) {
            // Each pair of characters forms one byte, high nibble first; for example "1e" gives 1
            // << 4 | 14 = 30. An odd-length input throws StringIndexOutOfBoundsException at
            // charAt(pos + 1).
            boStream.write(stringAdd1.indexOf(str.charAt(pos)) << 4 | stringAdd1.indexOf(str.charAt(pos + 1)));
        }
        byte[] buf = boStream.toByteArray();
        int baoLength = buf.length;
        int saltLength = salt.length();
        // Each decoded byte is XORed with the salt character at i modulo the salt length. Because
        // the salt is random, output for the same input can differ between calls. For example,
        // byte 30 XORed with the character '3' (51) gives 45.
        for (; i < baoLength; i++) {
            buf[i] = (byte) (buf[i] ^ salt.charAt(i % saltLength));
        }
        // The bytes are turned into text with the platform default charset.
        return new String(buf);
    }

    public static String oo0O0OoO0oOoooO00000o000o0o0oooO00OOOo0oo0O0ooOO0ooOOO00o0OOOOO0o00OOoooo0ooOoO000o0O0o0OoOO0oooo0oOOOo000OOO0o0oOOoOOOOo000ooo00oOOoO0ooOo00OOoo0OO0o() {
        // Returns the empty string when the external call is negative, and null for zero or above.
        return O00oOooOooO0o00ooo0OO0Oo0ooO0OOoOO000oo0o0O00o00OoOO000oO0oO0oo0OoOOooo0o0o0O00oOOO0OoO00o0Oo0OOO0Oo0oOOOoOOO0oo0oOOO0oO0oOo000OooO0oooo0oOoo0oOOo0O0o.Oo0oo00o00o0Oooo0o0O0OO0o0OO00oO0oO0O0O0o0oOoooOOOoOoOO0o0O00OooOoO0oo0OO00o0o00oO0ooOoOoooooo0oo0OOooOoo00ooo0OOo000ooo000ooooo0O00oOOOoO0O000OOoo0O0() < 0 ? "" : null;
    }

    public static String oooo0o00O0O0OOOo0oOooO00OoO0Ooo000000OOOooo00OOOoOo000Oooo0oo0Oo00Oo00ooO0O0oOOooo00OoOo0Oo00oo0oOOoOO000o0o0o0Oo0OOOo0oO0ooOo00oooO00O000000000oO0Oo0() {
        // A strictly positive result gives the empty string; otherwise the method returns null.
        return oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO.o0oooo0OO0o0O0OoOooo00o0ooooO0OOooOo00o0000OOo0OO000o00oOOOOOO0oOOo0O0o00OO0o0oo00OoooOOoOoO0O0O0O0ooOOoO0OoO0OOoo00o00oO0O00OOOooooOOooo00000OOOOO0O0() > 0 ? "" : null;
    }
}
