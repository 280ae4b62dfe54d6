/*
 * Holds string helpers and small guard methods: a decoder that XORs a run of shorts with a key, a
 * hex decoder that XORs every byte with a key of random digits, and methods whose results depend
 * on static calls into other classes. One method applies a delay to a showcase configuration only
 * when an outside check returns a positive value. The methods share no state and need no call
 * order, and the public boolean field starts as true at class load.
 */
package kotlin.collections;

import brirora.lib.showcase.ShowcaseConfig;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.button.oO00oOO0OoO0o0O0oOoOoOOOOoOOOOo0O0o0oooOoo0o0ooOO0oo0O0O0oO0oO0OOOoOoOOOO0o00O0ooOoooooOO00oOOO00000ooOoo000ooOOOOo0oO0oo000OO0ooo0oo00o0O00oOo0o0Oo0o;

import java.io.ByteArrayOutputStream;

import kotlin.sequences.OOOoOOOOo0OOooOOOo0OO00OOOO000ooOoOO0OO0OOo00OoO0OoOO0Ooo0oOOOOoO00Oooo0oo0O0O0OoOO0ooOooOoOOoOOo0OO0OOoO0oo0ooOO0OOo0O0OOo0o0ooO0o0OOoo00OOO0ooo0oooo;

import kotlinx.coroutines.sync.oo0O0o0o0O0OOO000ooo0O0OOOo0o0O00Ooo00ooOOOOo0Oooo0OOO00OOo0oOo0Oo000o0oO0o00o0oo0Oo0Oo0oO00oooOOOo0O0OoooO00oo0oO000o00OOooo0o0ooOoOOOoooO00O0oO0oO0O;

public class OoOO0oO00OoooO0o0oO0OoooOOo0000oO0o0o0o0oOOoOoOo0oO0OO0o0O0OOO0OOo0oOoOOO0OOoOO00Oo0o0OOOoOOooo0o0oOo0000oO0OooO00o0OOoOOoooO0000OoO0O0O0ooooo0Oo00o00 {
    /**
     * Public, static and not final, so any class can flip it.
     */
    public static boolean OoooOO0OOOooo0ooOoOOOO00OooOoo0Ooo0000OOoo0O0O0oo0oooO0oOooo000o00000oOooOOO0OOooOoOoOOO0o00O0O0O00Oo0ooO000O0oOoOo00OOO00o0ooo0o0o0OOOoo0oo0o0ooOooOo = true;

    // Sets the showcase delay when the gate value is positive
    public static void OO0oo0ooOOo0O0oO00o0o0O0oO0oOOoOo0OooO0o0o0O0oO0Oo000O00OoO0oo0OoOO0Oo0ooo0OO0oO0O0o0OOO0OOOoOO00O0oo0oOO0O00O0OoOO0oOoO0oOOoO0O0oo0o0OOOOoOoOooOo0o00(Object showcaseData, long delay) {
        // When the check passes, showcaseData must be a ShowcaseConfig or the cast throws
        // ClassCastException; for zero or less it is never cast or touched, so any object is
        // accepted then.
        if (OOOoOOOOo0OOooOOOo0OO00OOOO000ooOoOO0OO0OOo00OoO0OoOO0Ooo0oOOOOoO00Oooo0oo0O0O0OoOO0ooOooOoOOoOOo0OO0OOoO0oo0ooOO0OOo0O0OOo0o0ooO0o0OOoo00OOO0ooo0oooo.o0o0O0oOo000O00Oo0oooOOooOoO0OO00000OOOO000oOooOOOoOoo00ooooo000ooOooO0o00o0ooOo0O00o0ooO0o0oO0OO0Oo0ooOoooooo0ooO0o0OoooO0oooo0ooo0o0OOo00OO00OOo0OoO() > 0) {
            ((ShowcaseConfig) showcaseData).setDelay(delay);
        }
    }


    // XORs len shorts starting at off with k and returns them as text
    public static String OoOO0o0OoO0O00ooOOoOOo0O0oOO0o0o000oo0OOooo0O00o000o000OooOo0OO00OOOooO0oo00o0oO0OO0oo0o0oo0OoO00ooo0OO0ooOoOooo0o00o0o00oo0O0ooo0O0O0oO0o0o0O000OOO0o(short[] s, int off, int len, int k) {
        // The length is len exactly; off + len beyond the array throws
        // ArrayIndexOutOfBoundsException, and a negative len throws NegativeArraySizeException.
        char[] act = new char[len];
        for (int i = 0; i < len; i++) {
            // Only the low 16 bits survive the cast, so a k above 0xFFFF acts like k & 0xFFFF.
            act[i] = (char) (s[off + i] ^ k);
        }
        return new String(act);
    }

    // Decodes a hex string and XORs every byte with a randomly built key
    public static String O00o0oO00000o000oOo00OOo0o0O0OoOOo0OoooOO00o0O0oOOOoOOOO0oOoOooOo0OO0o00OooO00Oo0o0oo0o0o0O0oOO00Oo00000OoOOoOO0oo0O0O0oOOoooOOOo00Oo0OoO0O0oO00oo0Oo0(String e) {
        String s = "";
        String k = "";
        // The table gets hex digits 0 to e in lowercase, and the key gets decimal digits of
        // (random 0..9) XOR i, adding two characters when that value is 10 or more, for 15 to 30
        // in all.
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            k += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream dec = new ByteArrayOutputStream(e.length() / 2);
        for (int i = 0; i < e.length(); i += 2) {
            // Each pair gives one byte as high digit times 16 plus low digit, e.g. 3c gives 48 +
            // 12 = 60; an odd length throws StringIndexOutOfBoundsException at the final pair.
            dec.write((s.indexOf(e.charAt(i))<<4) | s.indexOf(e.charAt(i+1)));
        }
        byte[] b = dec.toByteArray();

        // Unlike the hex decoder in the proto package, every byte is XORed, and i % kl cycles the
        // key: with a 17-character key, byte 17 uses key character 0 again.
        for (int i = 0, al=b.length, kl=k.length(); i < al; i++) {
            b[i] ^= k.charAt(i % kl);
        }

        for (int i = 0; i < b.length; i = "".length() + 1) {

        }

        // The platform default charset turns the bytes into text.
        return new String(b);
    }

    public static String OoOoOOoO0ooO00o0OOOOOoOoOOO0OOoOooO0Oo0o0o0OoO000O000O000o0o00OOOOOooOoOO0OoOOoO000oOOoo000oo0oo000Oo0oOoOooo0o0OOO000000oOo0O00oooo0o0oOOoooo0oOo0000() {
        // Callers get null unless the called method returns a negative value.
        return oo0O0o0o0O0OOO000ooo0O0OOOo0o0O00Ooo00ooOOOOo0Oooo0OOO00OOo0oOo0Oo000o0oO0o00o0oo0Oo0Oo0oO00oooOOOo0O0OoooO00oo0oO000o00OOooo0o0ooOoOOOoooO00O0oO0oO0O.oo0OoO0OOoo0oOoO0ooOo000O0OOOo000oo0Ooooo00o0ooOoOoO0O0OO0ooOOO0OO00O00O0o0oooO00oOO0OoooOOOo0O0oOOO000Ooo0o0OOo0O00Ooo0O0o0000Ooo0O00ooo00Oo00OO0oOoo() < 0 ? "" : null;
    }

    public static int oOOo0O0oo0o00o0oO0oOOOoOOOo0OoOOoOOo000ooOo00OOOo0OoOOOoo0oOoOoOo0ooo0O0O0oo0OoOOOO0OOOoOOoOOO00OOO0oo0o00O0OoooOo000O000ooO0OoOoOoO0000o00O00OOOo0o0o() {
        // The mask has its top bit set, so the XOR also flips the sign bit and the result's sign
        // is the opposite of the call's.
        return 0xffe53aaf ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String ooo0OOoOoooO0OOO00OOooooOo0oOoOOo0Oo0ooo0o0oo0ooOO0OO0OooO0oOoO0O0o0o0ooOO0ooO00OoOoO0O00Oo0O0OOO0oo0OOo00O00o0OO0OOoOoo0oOo0oOooo0oooO00OOOo0OOO0oooO() {
        // With >= 0, a zero result gives the empty string here, unlike the strict < 0 and > 0
        // checks elsewhere; only negatives give null.
        return oO00oOO0OoO0o0O0oOoOoOOOOoOOOOo0O0o0oooOoo0o0ooOO0oo0O0O0oO0oO0OOOoOoOOOO0o00O0ooOoooooOO00oOOO00000ooOoo000ooOOOOo0oO0oo000OO0ooo0oo00o0O00oOo0o0Oo0o.ooOo0o0oO0oOOOo0OoO0Oo0O000O000OooOOOO0OOOooo0oo0oo0OOooOo0O00O0OO0O0O0OoooooOoO0oOO0OO0OoOo0000oOo0OOOooOOO0OOOo0oOo0o0OooOO0oO0OoOOOOo0O000ooOOOOOOO() >= 0 ? "" : null;
    }
}
