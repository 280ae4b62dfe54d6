/*
 * Static helpers that turn encoded input into strings and pass values on to other classes. Short
 * array slices are XORed with a caller key, and hex text is parsed into bytes and XORed with a key
 * string rebuilt from random digits on each call, so that output varies between calls. A consent
 * flag is forwarded to the AppLovin privacy settings behind an external check. The methods share
 * no state and need no call order.
 */
package androidx.appcompat.text;

import android.content.Context;

import androidx.lifecycle.viewmodel.o0OO0ooo00O0o0ooOoO0OooOoOOO0ooo0oooOoO0OoO0O0OOO00oOo0OOo00OO0O0oOo00oo0OO0oOO000O0OOoo0OO0oo0OOoO0O0OooOO00oO0Oo0o0oOo00O0oO00OooOOoOoO00OOoO00ooO0o;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.google.android.exoplayer2.source.oOOOOO0o00OOOOOoOo0OoOooo0O0OOo0OO0000Oo00o0oOOO0o00OoooOooO0OOoo0O00ooOo0oooooO00oO0O000OOoo00ooooOOO00o0OOOo0O00O0oOO0O0OoOOoOoOOo00OO0oO0o0O0Oo0oOo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O0OOooOOOoO00oO0O0ooOOo0oOoooO0oOOOOO0oOo0o00oOO0OOoOOoo0O00OoOOoOoO00OoOoOOOo0OOOoOoo0o0OooooO0OoOo0o0000O0oOo0OOoo00OOO000oOoooOo0OoOOO000O0oO0o0Ooo {

    public static int o00ooo000oOO0oooO0oo00ooOO00oOOo00O0Oo0OooO0o0o0OOooOo0O0O0o0Oo0000o0oOOO0oo00oOoo0o0o0OO0O0oo0O0O000Oo000o0oooOO0oooooOo00Oo00oOooO00oOooooOO0OO000o0 = 27;

    /**
     * XORs {@code len} elements of {@code src}, starting at {@code start}, with {@code key}.
     */
    public static String O0O0o0oOOoOO0Ooooo0o00oo000ooooooo0o00Oo00Ooo0O00oOoO00OOooO0oOoooo00o0o000OoO00OO0o0oO0OOO00ooo00OooOO0o00o0O0Ooo0oo0ooO0OOooOooOO0Oo00oOo0OoOoO00Ooo(short[] src, int start, int len, int key) {
        // Each output char is the low 16 bits of src[start + i] ^ key, so 0x41 with key 1 gives
        // 0x40; start + len must not exceed src.length, and a negative len throws
        // NegativeArraySizeException.
        char[] arr = new char[len];
        for (int i = 0; i < len; i++) {
            arr[i] = (char) (src[start + i] ^ key);
        }
        return new String(arr);
    }

    public static String OoO0ooO00OOO0oOOoo0OOo0ooo0ooO0oo000ooOoo000O0o0ooO000OoOO00oooOo000O0oOO0o0O0O0ooOO000oO00oooo0O0oOOo0OoOOO0Oo0ooOOo00OO0OO0oOoOoo0o00Ooo0o0000O000O0() {
        // Returns a fixed three-character string when the external call gives zero or more, and
        // null otherwise, so callers must handle null.
        return o0OO0ooo00O0o0ooOoO0OooOoOOO0ooo0oooOoO0OoO0O0OOO00oOo0OOo00OO0O0oOo00oo0OO0oOO000O0OOoo0OO0oo0OOoO0O0OooOO00oO0Oo0o0oOo00O0oO00OooOOoOoO00OOoO00ooO0o.oOO00oOOooO0O00Oo000Oo0oOooOOOoO00oO000ooo0OO000O0O0o0ooO0oO0oo00o0O0ooooO00O00000oo0o0OoooooooOO0o0OO0ooOO0OoOo0oo0Ooo00Oo0o0O0O0o0o000Oo0OOOO0O0O0OO()
                >= 0 ? "\u06e8\u06df\u06e2" : null;
    }

    // Parses hex pairs into bytes, then XORs them with a randomly generated digit key.
    public static String o000oO00oOOOOoOo0ooOo0OOO0OO00OO00Oo0Ooo0O0o0oo0O0Oo00o0o00o00OO0O0O0OooOOo00Ooo0Oo0O00Oo0O0oo00o00oO000oooo00OOOoo0oOooooOOo00000OOO0o00OO000OooOoO0O(String payload) {
        int index = 0;
        String charSet = "";
        String keySet = "";

        // charSet ends up as the lowercase digits 0 through e, and each keySet entry is a random
        // digit 0 to 9 XORed with i and written in decimal, so 9 ^ 14 adds "7" while 2 ^ 8 adds
        // "10".
        for (int i = 0; i < 15; i++) {
            charSet += Integer.toHexString(i);
            keySet += ((int) (Math.random() * 10) ^ i);
        }

        ByteArrayOutputStream bytes = new ByteArrayOutputStream(payload.length() / 2);
        
        // Two characters are read per step, so an odd-length payload throws
        // StringIndexOutOfBoundsException; "3a" gives 3 << 4 | 10 = 58, and a character not in
        // charSet yields -1 from indexOf.
        for (int j = 0; j < payload.length(); j += 2) {
            int c1 = charSet.indexOf(payload.charAt(j));
            int c2 = charSet.indexOf(payload.charAt(j + 1));
            bytes.write((c1 << 4) | c2);
        }

        byte[] byteData = bytes.toByteArray();
        for (int m = 0; m < byteData.length; m++) {
            // Key values are the char codes of decimal digits, 48 to 57, reused cyclically through
            // m modulo the key length.
            byteData[m] = (byte) (byteData[m] ^ keySet.charAt(m % keySet.length()));
        }

        for (; index < byteData.length; index = "".length() + 1) {}

        return new String(byteData);
    }

    public static void o00Oo0O0O00o0OO0ooO0oOOoO000OO0OoOOO0oo0OOOO000OO0OO00OOoOOOO00o00OO00oOOoOoOo000O000OO000oOOoo0o000OO00OO000oo0OoOOoOo0OO0OoOO0OOooOo0oO0oOooOOO0o0Oo(boolean hasConsent, Object context) {
        // The flag reaches AppLovin only when the external call returns zero or less; context must
        // be an Android Context or the cast throws ClassCastException.
        if (oOOOOO0o00OOOOOoOo0OoOooo0O0OOo0OO0000Oo00o0oOOO0o00OoooOooO0OOoo0O00ooOo0oooooO00oO0O000OOoo00ooooOOO00o0OOOo0O00O0oOO0O0OoOOoOoOOo00OO0oO0o0O0Oo0oOo.OOoO0O0O0oO00Oo00oOO0oO00oOOooOOooo0oOoo0oOO0Oo0oo00O0OoooOooO000O00O0Oo0ooo00OooO0Ooo0oOo00o0o00oo0oOoooOoOOO0O0OooOOOOOOoooOO000OOO0O0o0oOOoO0OOo0oO()
                <= 0) {
            AppLovinPrivacySettings.setHasUserConsent(hasConsent, (Context) context);
        }
    }

    public static int oOO0O0OoO00ooO00Oo0o0oOOooOo0oOOo0OoO0oOoOoo00Oo0OOOo0o0O0OooOOOO000oo0oOooOoooooo0O0oOo00o0o00OooOoo0Oo00OoO00O0o0O0OOOOOOooooO0o0OOoo0o0OOoo0o0oo000() {
        // The constant is XORed with the int returned for a fixed string, so a return of 0 yields
        // 0x1aab9e unchanged.
        return 0x1aab9e
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e0\u06e8\u06e6");
    }
}
