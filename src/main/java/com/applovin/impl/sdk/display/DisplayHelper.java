/*
 * Static helpers of the same shape: a char decoder that XORs a short-array slice with a seed, a
 * hex-pair byte decoder, and two methods built on outside calls. attachInsetsListener adds a
 * window-insets listener to a FrameLayout, but only while an outside state value is positive. The
 * public offset field is not read by any method here.
 */
package com.applovin.impl.sdk.display;

import android.view.View;
import android.widget.FrameLayout;

import brirora.lib.bannervip.BannerVipState;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.nativead.Ooo00OOOoOo00o00OOOO0oOoOO00O000oo0ooOo00O0000o0O0oO00OO0ooo0OOO0O00Ooo0OoOOo0000Ooo00OOO0000oo00OoO0oO0OOoo0o0oOooo00o0o0o0OooOoo0o0oooo0ooO0OoOo00oo;

import java.io.ByteArrayOutputStream;

public class DisplayHelper {

    /**
     * Public and mutable; decodeChars takes its seed as an argument rather than reading this
     * field.
     */
    public static int decodeOffset = -46;

    /**
     * Each entry from offset is XORed with seed and cast to char; offset plus length past the
     * array end throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeChars(short[] keyData, int offset, int length, int seed) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (keyData[offset + i] ^ seed);
        }
        return new String(result);
    }

    public static String resolveLabel() {
        // The test is the reverse of a non-negative check: an empty string comes back only for a
        // negative value, otherwise null.
        return Ooo00OOOoOo00o00OOOO0oOoOO00O000oo0ooOo00O0000o0O0oO00OO0ooo0OOO0O00Ooo0OoOOo0000Ooo00OOO0000oo00OoO0oO0OOoo0o0oOooo00o0o0o0OooOoo0o0oooo0ooO0OoOo00oo.oOoo00000O00O0Ooo0oO0000OoOO0oOoooOooO00oo00O0OO0OO000OOooO0oo0oOOoO0OO00oOoOo0Ooo0OOOoOoOO0OoOoOoOOOooOOo0o0OOO000OOOo0OooOoo0O0oo000OOoO0000Oo0OOoOo() < 0 ? "" : null;
    }

    public static int computeToken() {
        // The result is this fixed constant XORed with what the outside call returns for an empty
        // string.
        return 0xffe54958 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String decodeHex(String encoded) {
        String alphabet = "";
        String xorKey = "";
        // The alphabet covers '0'-'9' and 'a'-'e' only, and the key is random digits that change
        // on every call.
        for (int i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            xorKey = xorKey + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        // Each character pair forms one byte, so "1e" gives (1 << 4) | 14 = 30; an odd-length
        // input throws at charAt(i + 1).
        for (int i = 0; i < encoded.length(); i += 2) {
            int high = alphabet.indexOf(encoded.charAt(i));
            int low = alphabet.indexOf(encoded.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] data = baos.toByteArray();
        int dataLen = data.length;
        int keyLen = xorKey.length();
        // Indexes the array at -1, so any non-empty input fails here
        while (dataLen > 0) {
            data[-1] ^= xorKey.charAt(-1 % keyLen);
        }
        int position = 0;
        for (; position < data.length; position = "".length() + 1) {
        }
        // Conversion to text uses the platform default charset.
        return new String(data);
    }

    public static void attachInsetsListener(Object container, Object listener) {
        // Both arguments are cast unchecked, so a wrong type throws ClassCastException; at zero or
        // below nothing is set and any listener already set stays.
        if (BannerVipState.getState() > 0) {
            ((FrameLayout) container).setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener) listener);
        }
    }

}
