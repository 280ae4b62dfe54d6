/*
 * Static helpers with no shared state: an XOR decoder over short arrays, a lowercase hex to String
 * decoder, and methods that act or return a value depending on an int from an external status
 * call. One starts a spring animation only when such a check passes. Another maps the banner VIP
 * status to "" or null. No method here calls another in this class.
 */
package androidx.core.graphics.drawable;

import androidx.dynamicanimation.animation.SpringAnimation;

import brirora.lib.bannervip.BannerVipStatus;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OOoo0OoOoO0OO0OoO0o00O0ooo00ooOOOO0oOOo0O0ooo0Oo0oooO0OoooO0oOo0oo000O0OOoOoOO0oooOOOo00OOo0O0OOoooO0O00O0O0o0o00oO0OOO0o0oo0Oo00oooooOO0Oo0000oo0OoOO {
    public static int ooo0oO0oOo000oo0Oooooo0ooOoooO000o00o0oOoo0oO0o0O00Oo0OOoOOOO0OOO00oo0000Oo00O0oooOOOooo00OOooOOOO0Oo0O0O0ooO0OOOoO0O0ooOOoOo0Oo00oOO0OO0oOOOOooOoo0o0 = -86;

    public static int oOoOoO0oOOOo0OOO0ooOo0O0O0o0O00OO0OOO0OOOOO00ooo0OooO0OO0OOO0Oo0o0OOOo000oO0ooOoo0OO0OOooo0OoOoooo0OOo0ooOOO000o0o0o00oO00OOO0O000o0ooOOOoOooO00ooOooO() {
        Object empty = "";
        // Passes "" to the external call and flips the result's bits with a fixed mask; applying
        // the same XOR again recovers the call's value.
        return oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo(empty)
                ^ 0x1ac663;
    }

    /**
     * The argument is cast to SpringAnimation and started only when the external check returns
     * zero or more; otherwise nothing happens, and an argument of another type throws
     * ClassCastException only in that branch.
     */
    public static void oO0o0oo0o0O00O0OoOooOo0OOoO0oOOoooO0OoO0oooOooOoO0Oo0ooo0o0O00Ooo0OO0o0OOo0OOo0OOOo0OO0Oo000oOOOoooOoo0000oO0O0Ooo0O0o0OoOooOoOoOooO00oooo0OoOOo0oOO00(Object o) {
        if (oOoo0OOO0oOo0o00o0o0o0Ooo00OOO0oo000000o00o0oOoo0O000Ooo0OO0O0ooOoooOOO0O0o0oO0oO0O00000Oo0oO00Oooo0OoO0o0oOo0ooO0oo0OOoOoOoO0OooO0O0o0Ooo0ooOoOoO00o0.o0oO000oo0oO0o0oooo0OOOooo0000Oo0OO0OO0OO0ooO0OoO0000oooo00oO0Oo0oO0oOooo0O00OO00o00oo0O0000OO0o0ooOoOo0o0o0OOoOo0oO00o00O0o0O0OooO0oo0Oo0oO0oOooOOO0O()
                >= 0) {
            ((SpringAnimation) o).start();
        }
    }

    /**
     * Chars come from values[offset] through values[offset+length-1], each XORed with key and cut
     * to 16 bits; key 0x20 turns 0x61 into 0x41, so "a" becomes "A".
     */
    public static String OoOO0o00oo00O0oOo0oo00Oo0OoOo00OoOOoo0OO0O0O0oOoo0oOOOOo0000oOoo000O0O0O0O0Oo00oO0oOO0o00OO0O0OoO0O0O0Oo0oO0OOoOoOOOO0o0o0OoOOo0o0000o000ooooOoOO00O0O(short[] values, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (values[offset + index] ^ key);
        }
        return new String(chars);
    }


        // Hex-decodes the input; the key pass runs over an empty password and so changes nothing
        public static String OO00O000OOoO0oOoO0oOo0O0o0ooOO0OOOo0O0oo0oOoOO00o0Oo0oOoo00OOOO0ooO000ooOoooOooOoO00ooooooooOO00oo0oOO00o0ooOoo0oOo0ooooO0o0OooO0o0oo0ooo0oo0oOoOo0o00(String str) {
        String s = "", sKey = "";
        int step = 0;

        // s ends as "0123456789abcde", which makes indexOf a digit-to-value lookup; sKey is
        // rebuilt with random parts on every call.
        while(step<15)
        {
            s = s + Integer.toHexString(step);
            sKey = sKey  + (step^ (int)(Math.random() * 10));

            step++;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(str.length() / 2);
        for (int index = 0; index < str.length(); index += 2) {
            // Each pair of chars packs into one byte, high nibble first: "7e" gives (7<<4)|14 =
            // 126, '~'. An input of odd length throws at charAt(index + 1).
            outputStream.write(((s.indexOf(str.charAt(index)) << 4) | s.indexOf(str.charAt(index + 1))));
        }
        byte[] data = outputStream.toByteArray();

        String password = "";
        if(password.length() == 0)
            password = "";
        else
            while(password.length() > 0)
                password = "";

        int maxPassLen = password.length();
        int maxKeyLen = sKey.length();

        int pos = 0;
        while(pos < maxPassLen)
        {
            data[pos] ^= sKey.charAt(pos % maxKeyLen);
            pos += 1;
        }
        while(pos < data.length)
        {
            pos = "".length() + 1;
        }
        return new String(data);
    }


       public static String oo0o00Oo0ooOO00Ooo000OOOoooOo0OOOOooOo0o00oo000o0oOoOo000O0oO00OOoOo0ooOo0o00o0oOO0oOooOOoOO0oooO0O0o0ooOooO0OOoo0OOoo0Oooo0Oo00O0o00O0oOO00oOoOoo00oO() {
        // A non-negative status gives "", a negative one gives null.
        return BannerVipStatus.getStatus()>=0?"":null;
    }


}
