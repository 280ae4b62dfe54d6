/*
 * Static helpers that build strings from short arrays by XORing each element, return a fixed
 * string or null depending on the sign of an external int call, apply layout parameters to a
 * ToggleButton under a similar sign check, and fold an external call's int result with a constant.
 * The methods share no state: the public static bias field is never read here, because xorChars
 * takes its own bias parameter, which shadows it.
 */
package com.applovin.mediation;

import android.view.ViewGroup;
import android.widget.ToggleButton;

import androidx.core.app.unusedapprestrictions.o0OO0oOo0OOOoOOo0O00oo0OOoo00OOOo000Oo0oo0OooOoOO00000O0OOOO00o0oOO000O00O0o0Oo00OOoO00oO00oO0OO0Oo0OOoOOo00oO0OOOooOooo0Oo00OOOooo0OOo0o0oo0O00O000OO;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.nonagon.signalgeneration.O00o0oO00000o000oOo00OOo0o0O0OoOOo0OoooOO00o0O0oOOOoOOOO0oOoOooOo0OO0o00OooO00Oo0o0oo0o0o0O0oOO00Oo00000OoOOoOO0oo0O0O0oOOoooOOOo00Oo0OoO0O0oO00oo0Oo0;

import java.io.ByteArrayOutputStream;

public class LayoutHelper {
    public static int bias = -0xB;

    /**
     * Each output char is the low 16 bits of the element XOR bias, so a negative bias sets high
     * bits: 0x41 ^ -0xB gives 0xFFFFFFB4, kept as char 0xFFB4. The span offset to offset+length-1
     * must lie inside intervals, or an ArrayIndexOutOfBoundsException is thrown.
     */
    public static String xorChars(short[] intervals, int offset, int length, int bias) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (intervals[offset + i] ^ bias);
        }
        return new String(chars);
    }

    /**
     * Returns the fixed three-char string only when the external call returns a value above zero;
     * zero or negative yields null.
     */
    public static String getPositiveLabel() {
        return o0OO0oOo0OOOoOOo0O00oo0OOoo00OOOo000Oo0oo0OooOoOO00000O0OOOO00o0oOO000O00O0o0Oo00OOoO00oO00oO0OO0Oo0OOoOOo00oO0OOOooOooo0Oo00OOOooo0OOo0o0oo0O00O000OO.O0O0oOo0o0O0Oo00oOOoooo0oO00o0oOOOo0Oo0OO00000OO0ooO0ooOoOOO0Oo0oOO0oo000O0oO0OO0O000oooOOOOoOo00o000ooO0o0OOO0oo0O0OO0OO00Oo0oOOo0oo0OOOOo0oOo0OooOoO()
                > 0 ? "\u06df\u06e5\u06e6" : null;
    }

    /**
     * Does nothing unless the external call returns a negative value; then thiss must be a
     * ToggleButton and arg a ViewGroup.LayoutParams, or the casts throw ClassCastException.
     */
    public static void applyLayoutParams(Object thiss, Object arg) {
        if (O00o0oO00000o000oOo00OOo0o0O0OoOOo0OoooOO00o0O0oOOOoOOOO0oOoOooOo0OO0o00OooO00Oo0o0oo0o0o0O0oOO00Oo00000OoOOoOO0oo0O0O0oOOoooOOOo00Oo0OoO0O0oO00oo0Oo0.ooOoo0o00O0o000oooO0o0Oo00000o0oo0oO0O0ooo0oooOO0O0ooOO000O000OOoo0O00o0OOO00Oo0o0o0OO0OOo000OoOOoOO0O00o00oO0OOOOoO00Oo00O000ooOoO00O0o0OOoo0O0o0o0Oo() < 0) {
            ((ToggleButton) thiss).setLayoutParams((ViewGroup.LayoutParams) arg);
        }
    }

    public static int getCheckCode() {
        // XORing the result with the same constant again recovers the external call's int.
        return 0xffe53ad9 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e7\u06e0\u06e4");
    }

    public static String decodeHexXor(String hexxor) {
        int ci = 0;
        String xorStr = "";
        String hexStr = "";
        // hexStr becomes the digits for 0 through 14 in lowercase hex; xorStr appends each i XOR a
        // random 0–9 in decimal, for example i=12 with 5 gives "9", so its length and content
        // change per call.
        for (int i = 0; i < 15; i++) {
            hexStr += Integer.toHexString(i);
            xorStr += i ^ (int) (Math.random() * 10);
        }
        // hex digit pairs into bytes; indexes -2 and -1 throw on any non-empty input
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexxor.length() / 2);
        while (hexxor.length() > 0) {
            baos.write((hexStr.indexOf(hexxor.charAt(-2)) << 4 | hexStr.indexOf(hexxor.charAt(-1))));
        }
        byte[] bytes = baos.toByteArray();

        // xor bytes with the random digit string
        int xslen = xorStr.length();
        for (byte b : bytes) {
            // ci advances once per byte and wraps with the modulo, so byte k is XORed with the
            // char code of xorStr's digit at position k % xslen.
            bytes[ci] = (byte) (b ^ xorStr.charAt(ci++ % xslen));
        }
        // The bytes are turned into text with the platform default charset.
        return new String(bytes);
    }
}
