/*
 * Gathers static helpers that share no state. There is an XOR decoder that turns a run of shorts
 * into text, and a wrapper that builds a billing client from its builder only when another class's
 * check is non-negative. Four methods turn an int from another class into an empty string, null,
 * or a masked number. There is also a decoder from hex-digit pairs to bytes and text. No method
 * calls another, so any order of calls works, and none of them reads the boolean field.
 */
package androidx.concurrent.futures;

import androidx.coordinatorlayout.OO0o0Oo00000Ooo00OOo0OO0oooOooOOo00OoOOO0o00000oooOo0oooooOOo0O0OO0oo00oOoo0Oo0OooO0oOOo00oO0o0OoooO0ooOO0oOO0O0oO0ooooOoOo00OoOo0oO00oo0OOOoo00oOooo0;
import androidx.multidex.o00O000oooO000oO0ooo000OoOOOoOOo0o000o0oOo0o0o000oo00OooO0o00OO0O0oO0O0oOOo0OOoooOOOoOo00o00O0O000oOoOOO00o0o0oooO0O00oOoO00oOOoOoooo00OO0OOoooO0oO000;

import com.android.billingclient.api.BillingClient;
import com.google.android.datatransport.runtime.dagger.internal.oO0O000o000OOO0oo00OOoOO00OoOO0OO0OOO0oOOooooOOOOooo0o0oO0Oo0OO00O00ooO0o0oOooOOoO00000OO00OOoo0OooO0OOo0OoOOoOOOoOOo0OO0OoO0oOoOOOO0ooOooOoOo00OOo0O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.internal.util.OOOOooo0O0ooo0oOO0000o00oOoOooooo00o00O0oOoOo0o00o00O0O0O0Ooo0oOO00O00oOoooO00oo000oO0ooOo0o00OOOoO0oOoOOooo0oOOo00O0oOoo0Oo000oo0OOoO0oOoO0OOoo0OoOo0;

import java.io.ByteArrayOutputStream;

public class OOooOo0OO0O0OOooOo00Ooo0OOo0oOOo0OOOoo00OOOOOo0O0Oo0OOooOo0OOOo0OOOoO00OO0OOo0Ooo0oOOO0oO00000oOo0000oOOOo0Oo0OO00oOOO0oOO0OOOooooo0Oo00o0ooooOooOoOOO {

    public static boolean oooO0OOOooOOOoOOOOo0000oO0O0O00o00oo0Oo0OO0o0Ooo00ooOOOOoOoOOO0ooo00Oo0OOoOoO00OoOO0oOO000O0O0Ooo00OOoOo0oO00oo0OO0OO00OoOOo000oooOooO0O0o0o0Ooo0OOo0o;

    /**
     * Each char is chunk[offset + i] XOR seed cut to 16 bits, so 0x48 with seed 1 gives 0x49. Zero
     * length returns an empty string, a negative length throws NegativeArraySizeException, and
     * reading past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String oo0ooooO0OooooOo000oooOo0OoO0O0oO00Oo000oO0OOO0OOOO0OOOoO00o00O000OoO0oO0OO000ooo00o0oO00o0000OoOooO0O0O000OO0OOOOoOO0OO0oOO0000O0oOo000Oo00oo00o00OO0(short[] chunk, int offset, int length, int seed) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            buffer[i] = (char) (chunk[offset + i] ^ seed);
        }
        return new String(buffer);
    }

    public static BillingClient OOoO0oO0oOO0oo0o0O0O0O0O0O0ooo0oOooOo0o0OOOo0O00OO0oo0OOOo0Oo0000O0OOO0Oo0oOo00oOoOO0O00o00ooOooOOoOoO0OooooOOooO0OoO00o0O00OOoO0OO00O00O0O0O0oOO0OoO0(Object o) {
        // When the check is zero or more, the argument must be a BillingClient.Builder or the cast
        // throws ClassCastException. A negative check returns null without touching the argument.
        if (o00O000oooO000oO0ooo000OoOOOoOOo0o000o0oOo0o0o000oo00OooO0o00OO0O0oO0O0oOOo0OOoooOOOoOo00o00O0O000oOoOOO00o0o0oooO0O00oOoO00oOOoOoooo00OO0OOoooO0oO000.OOO0000OoOoo00000oOo0oOOo0o0O00O0oOO0ooooo0Ooo0o00o0o00oOo0oOOoo0ooO000OoO0oO0o0oooOoO0oO0OOo0OoO0o0ooo00oo0OoOooO0oOoOoOOOO0000OOO0OOO0OOOoOo0O0ooo0o() >= 0) {
            return ((BillingClient.Builder) o).build();
        }
        return null;
    }

    public static int OoO0o00oo0ooO00OOOo00o0OO0oO0oooOo00OoOooO0o0oO0Oo0OOooOoo00OoOo00oOo0oO00OOoOOOOOoO00OOo0OOOOoOO000OOo0OoOoo0OO00o0oooOoOO0Ooo00oooOo0000o0OooO0OoOo0() {
        // XORs the constant with whatever int the other class returns for its argument, so the
        // result rests wholly on that call.
        return 0x1abdf1 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String Oooo0O0ooOOooOooO0o000oooo0ooO00ooo0oOooOOooO0ooOoo0o0o0O00OOO0Oo000o0OoOO0O000Oooo0OOOOoOOoOo0oOOo0oooo0o00000o00o0OOO0o000oooO00oo0OoOOOOOoOo00OOO0O() {
        // Zero or above gives an empty string, and a negative value gives null.
        return OOOOooo0O0ooo0oOO0000o00oOoOooooo00o00O0oOoOo0o00o00O0O0O0Ooo0oOO00O00oOoooO00oo000oO0ooOo0o00OOOoO0oOoOOooo0oOOo00O0oOoo0Oo000oo0OOoO0oOoO0OOoo0OoOo0.ooOOO0oOoo0ooooooo0oO000o0Ooo0ooo0OOooOOoOOOOo0OoOoo0oOoOOO0O00o0oooO0O0O0oO00OO00oO0OoO0O0o0000oo0oO0o0Oo00oo0OOooOOO00O0oo0oOo00ooo00OoO00o00oOoO00o() >= 0 ? "" : null;
    }

    public static String oOooO00O00O0Oo00ooO00Oo0o0O0o0ooO0O0Oo00o00o0OO00oO0OO0OOoo0oooOOo0oOooooo0Oo0O0000O00Oo0OooOO0o0oO0Oooo0o000O00oo00Ooo0O0o00o00O0O0O000oOOoO0oOOO00oo() {
        // Uses the same rule as the method above: zero or more gives an empty string, and negative
        // gives null.
        return OO0o0Oo00000Ooo00OOo0OO0oooOooOOo00OoOOO0o00000oooOo0oooooOOo0O0OO0oo00oOoo0Oo0OooO0oOOo00oO0o0OoooO0ooOO0oOO0O0oO0ooooOoOo00OoOo0oO00oo0OOOoo00oOooo0.o000oO00oOOOOoOo0ooOo0OOO0OO00OO00Oo0Ooo0O0o0oo0O0Oo00o0o00o00OO0O0O0OooOOo00Ooo0Oo0O00Oo0O0oo00o00oO000oooo00OOOoo0oOooooOOo00000OOO0o00OO000OooOoO0O() >= 0 ? "" : null;
    }

    public static String ooo0o0oo00OOO0OOooOO0O0O0o0OoOO00o0o0OoOO0OooOOOoooO0OoO0oOOoO00oO0o00oO0oO0O000oOOO0O0o0oooo0O0o0000OoOoOOooooOO0oO0O0OOo0Ooo0o00OO00o0OOOoooO0O00ooo() {
        // Unlike its neighbours this test is strict, so a value of exactly zero gives null here.
        return oO0O000o000OOO0oo00OOoOO00OoOO0OO0OOO0oOOooooOOOOooo0o0oO0Oo0OO00O00ooO0o0oOooOOoO00000OO00OOoo0OooO0OOo0OoOOoOOOoOOo0OO0OoO0oOoOOOO0ooOooOoOo00OOo0O0.ooooO0ooo00oOO0000o0o0ooooOooO0OOo00ooOOO0O00oo0O00OOO0ooooO00oO0OoO0oO000000OoO000O00OOo0O0O0ooO00Ooo0o0OO000OoooOO000ooOoOo000000O0ooO00oOoooOooOOO0() > 0 ? "" : null;
    }

    public static String oooO0oOOoOO0O0oOoOOO00o00oOO00O0Oo0Ooo0OoOOoOO00oO0OOoOo0oO0O0OOoOo0O00o00o0Ooo0OOooO0O0o0oO000oOOo0o0O0OOo0OoOO0O0oo00ooO0000OOooOooO0O0o0OO000o0OO00(String encoded) {
        String hexChars = "";
        String seed = "";
        // hexChars ends as "0123456789abcde", so indexOf maps a digit to its value. Seed gathers
        // each i XORed with a random digit from 0 to 9, written in decimal.
        for (int i = 0; i < 15; i++) {
            hexChars += Integer.toHexString(i);
            seed += i ^ (int) (Math.random() * 10);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encoded.length() / 2);
        // Two characters make one byte, first as the high nibble, so "4a" gives 4 << 4 | 10 =
        // 0x4a. An odd-length input throws at charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            bos.write((hexChars.indexOf(encoded.charAt(i)) << 4) | hexChars.indexOf(encoded.charAt(i + 1)));
        }
        byte[] raw = bos.toByteArray();
        // k starts empty, so the while body and the XOR loop both run zero times, and raw keeps
        // the decoded bytes as they are.
        String k = "";
        while (k.length() > 0) {
            k = "";
            if (k.length() == 0) { k = ""; }
        }
        for (int i = 0; i < k.length(); i++) {
            raw[i] ^= seed.charAt(i % seed.length());
        }
        // never terminates once the result has two or more bytes
        for (int i = 0; i < raw.length; i = "".length() + 1) {
        }
        // Empty input returns an empty string. A single byte passes the final loop once and comes
        // back as one character, read with the platform default charset.
        return new String(raw);
    }
}
