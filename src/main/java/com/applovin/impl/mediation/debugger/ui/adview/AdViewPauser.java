/*
 * Static helpers that share no instance state. One turns a slice of a short array into characters
 * by XOR. One pauses a Google Mobile Ads BaseAdView when an imported static check returns zero or
 * less. One combines a fixed hex mask with an int computed from a constant string. One converts
 * hex text through a table and key built inside the call. One returns a fixed label or null. Each
 * method stands alone, so calls may come in any order.
 */
package com.applovin.impl.mediation.debugger.ui.adview;

import androidx.room.O00O0oOoOOooOoOoOoOO00OOo0o000O0OoOOo0o0OO00o0O00OOOo0Oo0ooooO0OOo0Oo0oOo0Ooo0O000OoO0OooO00ooOO000oOo0o0Ooo0o0OO0oOOoO00o0oO00oo0OOOO0ooooooOoOOooO0o;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.BaseAdView;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.flow.O0OooOo0o0OOOo000OOo0oooOo0OoO0Oo00Oo00000OoOOoOoO00ooooOOO0oO0O00O0OoOOO0OoO0Oooooo0oOo00OOo0OOOOoOOooOOoO0oOo0OOOo0o0OOoooooooo0OOOo0ooOO0oOOo00oooo;

public class AdViewPauser {

    /**
     * Starts true; no method in this class reads it, so changing it alters nothing here.
     */
    public static boolean enabled = true;

    /**
     * Decodes an obfuscated string from a short array using a given XOR mask.
     */
    public static String decodeXorString(short[] data, int offset, int length, int mask) {
        char[] buffer = new char[length];
        for (int i = 0; i < length; i++) {
            // Each char is data[offset + i] XOR mask, cut to 16 bits; for example 0x61 with mask
            // 0x20 gives 0x41, 'A'. If offset + length passes the end of data, an
            // ArrayIndexOutOfBoundsException is thrown; a length of 0 returns an empty string.
            buffer[i] = (char) (data[offset + i] ^ mask);
        }
        return new String(buffer);
    }

    /**
     * Calls {@code pause()} on the given ad view if a secondary check passes.
     */
    public static void pauseAdView(Object adView) {
        // The view is paused only when the check returns zero or a negative number. In that branch
        // the argument is cast without a type test, so an object that is not a BaseAdView throws
        // ClassCastException.
        if (O0OooOo0o0OOOo000OOo0oooOo0OoO0Oo00Oo00000OoOOoOoO00ooooOOO0oO0O00O0OoOOO0OoO0Oooooo0oOo00OOo0OOOOoOOooOOoO0oOo0OOOo0o0OOoooooooo0OOOo0ooOO0oOOo00oooo.OO0oO0Ooo000o0o0OoO0OoOOooOooo00oo00OOO0o00oO0Ooo0oO0000Oooo0OOooOOOoO0OoooOoO000Ooo00oO0oO0O00oo0OooOOo00o0o0oOOoO00o0ooo0OooOOooooOO0oOO00OOo0O0OOO0() <= 0) {
            ((BaseAdView) adView).pause();
        }
    }

    /**
     * XORs a fixed mask with a value derived from a constant key.
     */
    public static int getRequestCode() {
        // The result is 0xdbc3 XOR the helper's int, so XOR-ing the result with 0xdbc3 again gives
        // back the helper's value.
        return 0xdbc3
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06df\u06e5");
    }

    /**
     * Decodes a hex string, XOR-ing the bytes with a randomly generated key.
     */
    public static String fromHexKeyed(String encoded) {
        String enableKey = "";
        String disableKey = "";

        // Build mapping and key strings
        for (int i = 0; i < 15; i++) {
            // After the 15 passes the table is "0123456789abcde", so indexOf maps each of those
            // characters to its value, 0 to 14.
            enableKey = enableKey + Integer.toHexString(i);
            // Each pass appends the decimal text of a random digit 0–9 XOR i; for example, digit 3
            // with i = 12 appends "15". The key's content and length therefore differ from call to
            // call.
            disableKey = disableKey + ((int)(Math.random() * 10D) ^ i);
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        while (encoded.length() > 0) {
            int hi = enableKey.indexOf(encoded.charAt(-2));
            int lo = enableKey.indexOf(encoded.charAt(-1));
            int packed = (hi << 4) | lo;
            baos.write((byte) packed);
        }
        byte[] raw = baos.toByteArray();
        int len = raw.length;
        int keyLen = disableKey.length();
        for (int i = 0; i < len; i++) {
            // The key character is picked cyclically with i % keyLen; keyLen is at least 15
            // because every pass appends at least one digit.
            int xored = raw[i] ^ disableKey.charAt(i % keyLen);
            raw[i] = (byte) xored;
        }
        // The String is built from the bytes with the platform default charset.
        return new String(raw);
    }

    /**
     * Returns a specific string label if the predicate succeeds, else null.
     */
    public static String getTrackingLabel() {
        // The label comes back whenever the check is zero or more; a negative result gives null,
        // so callers must handle null.
        if (O00O0oOoOOooOoOoOoOO00OOo0o000O0OoOOo0o0OO00o0O00OOOo0Oo0ooooO0OOo0Oo0oOo0Ooo0O000OoO0OooO00ooOO000oOo0o0Ooo0o0OO0oOOoO00o0oO00oo0OOOO0ooooooOoOOooO0o.O0OOO0O0oo0o00o0oO00oooO0000oOO00ooO0O0OOoOO0O00oOoooO00o00OOoo0OO0OOOOooO00oOoooo0O00oo0oOO0O0O0OoOo000O00o000oOo0oOOOo0o000O00ooooooOOoo00Ooo0ooOo0o() >= 0) {
            return "\u06e2\u06e0\u06df";
        }
        return null;
    }
}
