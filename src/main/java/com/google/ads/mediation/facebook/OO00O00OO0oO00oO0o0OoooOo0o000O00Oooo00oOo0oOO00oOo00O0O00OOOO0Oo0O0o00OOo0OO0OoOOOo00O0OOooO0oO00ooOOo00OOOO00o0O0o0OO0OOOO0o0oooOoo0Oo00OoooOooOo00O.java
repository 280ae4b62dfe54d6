/*
 * Static helpers that return a fixed string, an int or the support action bar depending on checks
 * made in other classes. They also include a hex decoder that XORs with a random key and a decoder
 * that XORs a short array with a fixed key. None of the methods touch the public boolean flag, so
 * the class keeps no state that they use.
 */
package com.google.ads.mediation.facebook;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.o0Ooooo0OOOoOoOo0o0ooo00OO0oO00OOOoO0o0Oo0o0ooOo00oooOO0Oo00oOOoO0o00O0ooOoo00OoOoOoo00Oo0ooO00O000OOOoo00OOooO0OO0oo0o0O000O0oOOOoOoO0oo0O000OooOOOo0;

import com.applovin.impl.mediation.debugger.ui.b.a.oo000O0OoOoo0Ooo0OoO00oo0Oo000Oo0o0oooo00oOoOoo00OOoOOo0oOo0O0000Ooo0oOOO0oOoOOOooOoO00oo0O0OO000oO0O0O00o00OOooo0o0OO00oOo0OOoo0ooOo0O0o00o0000O00oOO;
import com.google.android.exoplayer2.device.Oo0OO00o0O0OoooO0o00OoOoooo0O0OOOOO0OOOo0o0oo00Oo0o0O0oo00O000ooOO0OoOo0OO00oOOOo00O0ooOoOoo0O00O0O0OoOOoo000O0ooOOoOOo00O0ooO00oo00OO0OOooOOOoOOo000o;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OO00O00OO0oO00oO0o0OoooOo0o000O00Oooo00oOo0oOO00oOo00O0O00OOOO0Oo0O0o00OOo0OO0OoOOOo00O0OOooO0oO00ooOOo00OOOO00o0O0o0OO0OOOO0o0oooOoo0Oo00OoooOooOo00O {

    public static boolean OoOo0OOoooo0OOOOOO0OOOOoOoO0o0O00O0Ooo0o0oOo00O0oo0OOoOO00OO0oo0O00oO0o0o0o0o0O00oOoo00O0ooOOOo00OO0oOoO0O0Oo0OOo0OO00oo00o0OO00ooO0oooOOOoo0o0ooo0Ooo = true;

    /**
     * Returns a fixed string when the check gives zero or less, and null otherwise.
     */
    public static String oo0OO00o0oO0o0o0oo0oOoOO0o000o0oO0OoOO0OoO000o0OoO0o0o0O0o0Oo00oO00OooooOOoOoo0ooO0OOOooO00o0OOoO0oO00ooOooOo0O00OoOoooooO00000o0oOoooOOOoOOo0OOOo0ooo() {
        if (o0Ooooo0OOOoOoOo0o0ooo00OO0oO00OOOoO0o0Oo0o0ooOo00oooOO0Oo00oOOoO0o00O0ooOoo00OoOoOoo00Oo0ooO00O000OOOoo00OOooO0OO0oo0o0O000O0oOOOoOoO0oo0O000OooOOOo0.Oo0OO000oO0OOoo0OOo00oo000O00o000O0oOoOOO0ooooo0O0o0O00OOO0O00OOOooOOOooooOoOOoOOo0o0Oo0o0Oooo00o0o000oOO00O000OooooOO0oOo00OO00Oo0O0o0ooo0OOoo00oOO0O() <= 0) return "\u06e0\u06e0\u06e3";
        return null;
    }

    /**
     * Returns a constant XORed with the int that the helper returns for a fixed string.
     */
    public static int Ooo0Ooo0ooo0ooOO0Oo0oO0O00Ooo0OooOO0OO0ooO0OOoO00O00ooOooO0oOOoooOoOo0oOOoO0O0o000o00OoOOOOo0000OOOO0OO0OoOoO0OoOOo00000O0OO0oo0O0oo000000o000Oo000o0o() { return 0x001AC272 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e6\u06e7\u06e6"); }

    /**
     * Returns the support action bar only when the check is positive, and null otherwise. In that
     * branch the argument is cast to AppCompatDelegate, so any other type throws
     * ClassCastException.
     */
    public static ActionBar O0oOO0O0OO0OoO0OOOOoOOO0oo0Oo00oOo0OOOOO0OoOO0OOooOoOoOo0Oo0OoOOo0O00O0OOO00o00oOO0OoOO0O0O0o0Oo00OOoOoooOO0OOOOO0O0oOO0Oo00OoOo0oo0OooO00OoOOOO00OO0o(Object activity) { if (oo000O0OoOoo0Ooo0OoO00oo0Oo000Oo0o0oooo00oOoOoo00OOoOOo0oOo0O0000Ooo0oOOO0oOoOOOooOoO00oo0O0OO000oO0O0O00o00OOooo0o0OO00oOo0OOoo0ooOo0O0o00o0000O00oOO.OO000OoOOoOoo0O00OOooo000OOoo00Oooo0O0O0000o0o0000O0O0o0oOO000OoO00Oo0OoOOOoooO0ooOOOooOo0OOOo0O0o0OoO000Oo0OOo0ooo0oOOOOooO000Oo0o0O0oOoO0oo0O00Oo0o0() > 0) return ((AppCompatDelegate) activity).getSupportActionBar(); return null; }

    public static String Oo00oOOO00000OOoOO0oOo00OO00ooOoOOoOOo0o0oOO0O0O00OO0oOooO0oOOoo0000O0oo0oooOOoOoo000OOoO00OoOOO0O0o0OOoOOooOOO0oo0OoO0O0o0O0000O0000Ooo0OOoOoOOO0ooOo(String hexData) {
        String hexLt = "";
        String hexKey = "";

        // The rounds build the digit table "0123456789abcde" and a key of 15 to 30 characters.
        // Each round appends a random digit from 0 to 9 XORed with i, in decimal. For example, 3 ^
        // 12 gives "15".
        for (int i = 0; i < 15; i++) {
            hexLt = hexLt + Integer.toHexString(i);
            hexKey += (int) (Math.random() * 10) ^ i;
        }

        // The initial buffer size is half the input length, rounded down. This is only a starting
        // size and does not limit how much can be written.
        ByteArrayOutputStream decodedStream = new ByteArrayOutputStream(hexData.length() / 2);
        int idx;

        // Any non-empty input fails at the first charAt
        while (hexData.length() > 0) {
            idx = hexLt.indexOf(hexData.charAt(-2));
            int chLo = hexLt.indexOf(hexData.charAt(-1));
            decodedStream.write((idx << 4) | chLo);
        }

        // Only an empty input reaches this point. The array is then empty, the XOR pass does
        // nothing, and an empty string is returned.
        byte[] bDecodedData = decodedStream.toByteArray();
        int keyLen = hexKey.length();

        // Because the key has at least 15 characters, idx % keyLen never divides by zero. Key
        // characters have codes 48 to 57.
        for (idx = 0; idx < bDecodedData.length; idx++) {
            bDecodedData[idx] ^= hexKey.charAt(idx % keyLen);
        }

        return new String(bDecodedData);
    }

    /**
     * Returns a fixed string when the check gives zero or more, and null only for a negative
     * result.
     */
    public static String OOOO0O0000o0oO0O0Oo0OO000Oo0OO000OOoooOOOo0OOoo00OOOOoOOO00OO0OOOO00oOO0OoO00OoOOoO00oo00Ooo0OOO0ooooOoooo0oOooOO00000oO0O000OO0oo0oO0oo0O0o0oOo0O0Ooo() { if (Oo0OO00o0O0OoooO0o00OoOoooo0O0OOOOO0OOOo0o0oo00Oo0o0O0oo00O000ooOO0OoOo0OO00oOOOo00O0ooOoOoo0O00O0O0OoOOoo000O0ooOOoOOo00O0ooO00oo00OO0OOooOOOoOOo000o.o00o00O0oOoOOoo0oooooOoO0o0O0OO0O00OoooooO00Oo0oooO00oooOOOOO0o0Oo000oo00oO0000oo0o0OO0O00oOOOoOooO0ooo0o00o0OOooooOooo00oooOO0O0o00O0o00oOOO00oO00o0O() >= 0) return "\u06e3\u06e3\u06e1"; return null; }
    /**
     * XORs length elements, starting at offset, with key and cuts each to 16 bits. For example, 70
     * ^ 7 = 65 gives 'A'. A negative length throws NegativeArraySizeException, and a range past
     * the end of the array throws ArrayIndexOutOfBoundsException.
     */
    public static String Ooo0oO0o000Oo000O0ooO00OO0OOOoO0o0oooo0Oo0OO0o0Oooo0oOooooooOO0oo0o0o0oo0OOO000OoOOooOo0oOoo00OOOO0oooo0oOoO0OOooooO00O0O0OoO0OO0O00oooO0O0oooooOo0oOO(final short[] encoded, final int offset, final int length, final int key) { final char[] decoded = new char[length]; for (int i = 0; i < length; ++i) { decoded[i] = (char) (encoded[offset + i] ^ key); } return new String(decoded); }
}
