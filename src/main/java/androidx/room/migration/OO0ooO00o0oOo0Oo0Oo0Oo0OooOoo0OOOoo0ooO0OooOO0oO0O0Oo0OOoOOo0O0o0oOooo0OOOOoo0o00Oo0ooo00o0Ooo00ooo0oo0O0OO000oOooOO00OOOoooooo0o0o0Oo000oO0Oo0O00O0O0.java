/*
 * Static helpers with no shared state and no required call order. One builds a String by XORing
 * each short in an array slice with an int key. Another turns pairs of characters from a
 * 15-character hex alphabet into bytes and XORs them with a key rebuilt from random digits on
 * every call. Two more call static int methods on external classes: one builds a
 * MaterialShowcaseView only when that result is positive, and the other XORs its result with a
 * constant.
 */
package androidx.room.migration;

import brirora.lib.showcase.MaterialShowcaseView;

import com.google.android.exoplayer2.extractor.mp4.OOOo00Oo0O0o0o0oO0OOOoo0o0Oo0o0oOo0o0Oo0oo0O0000oOo0O000oOOooOOooO0oOOo0Oo00oooo0O0OOoOoO0o0o00OO00oo000OOOO0000O00O0oO0OO0oooOoooO0oOooOoO0o00OOoo00O;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OO0ooO00o0oOo0Oo0Oo0Oo0OooOoo0OOOoo0ooO0OooOO0oO0O0Oo0OOoOOo0O0o0oOooo0OOOOoo0o00Oo0ooo00o0Ooo00ooo0oo0O0OO000oOooOO00OOOoooooo0o0o0Oo000oO0Oo0O00O0O0 {
    public static int Ooo0000oo000oOoO0o0O00o00OOo00ooOO0o0OO00O0OoO0oOOooO0OO00Oo00OOOOo0oo00OOo0oOooO00ooOooo0oOoOO0O0OoO0o00O0oOoo0o00OooOooooOoOOOoOoOOOo00o0OOOo0Oo0O0O = -60;

    // XORs a slice of the short array with the given key and returns it as a string
    public static String O0OoooOOOOOO0Oo000O00o0OOOOoOOo0Ooo0ooOoOoOO00oO00Oo0oooOOO00OO00OOO000OOO0OoooooO0oOOO0o0OoO0o0O0oOOoooOoo0ooOOO0o0oOo0O0oOOO0o00oOO00o0oOOo0Ooo0oo0o(short[] shortArray, int i, int length, int i3) {
        // Each output char is shortArray[i + i4] ^ i3 narrowed to 16 bits, e.g. 0x46 with key 7
        // gives 0x41, 'A'. The slice must fit: i + length past the array end throws
        // ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
        char[] cArr = new char[length];
        for (int i4 = 0; i4 < length; i4++) {
            cArr[i4] = (char) (shortArray[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static String OO0OooOOoO00o0OO0OO00ooo0o0o0oOo0O0OooOoO000OOO00oOO00Oo000OooOoo0OOO000oOooooOOOOoo000oO000OooO00OoOo00o0OO0oo0O000o00O0o00oO0OoooOO0oOO0OOo0OO0OoooO(String encodedString) {
        String keyStr = "";
        String hexChars = "";
        // After 15 rounds hexChars is "0123456789abcde", with no 'f'. Each round keyStr gets the
        // decimal text of a random digit from 0 to 9 XOR i (e.g. 7 ^ 12 = 11 appends "11"), so it
        // holds 15 to 30 digits and differs between calls.
        for (int i = 0; i < 15; i++) {
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();
            keyStr = new StringBuffer().append(keyStr).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedString.length() / 2);
        while (encodedString.length() > 0) {
            baos.write((hexChars.indexOf(encodedString.charAt(-2)) << 4) | hexChars.indexOf(encodedString.charAt(-1)));
        }
        byte[] buf = baos.toByteArray();
        int length = buf.length;
        int keyLen = keyStr.length();
        // Key characters cycle by index: with a 20-character keyStr, byte 23 is XORed with
        // keyStr.charAt(3).
        for (int i2 = 0; i2 < length; i2++) {
            buf[i2] = (byte) (buf[i2] ^ keyStr.charAt(i2 % keyLen));
        }
        return new String(buf);
    }

    public static MaterialShowcaseView OO0oOoOOooOOo0ooo0oOOooo0ooO0OOOO0o0O0o000OOO0oOoOoOoooO00000o00000oOO0oo0o0oOOO0OoOoOOooO00O0oO0OOO00oOo000000O0O0OooooO0000OO0oooOO00oooOoo0o0oOooO0(Object builder) {
        // The cast to MaterialShowcaseView.Builder happens only when the external count is
        // positive, so a result of zero or below returns null without touching builder.
        return OOOo00Oo0O0o0o0oO0OOOoo0o0Oo0o0oOo0o0Oo0oo0O0000oOo0O000oOOooOOooO0oOOo0Oo00oooo0O0OOoOoO0o0o00OO00oo000OOOO0000O00O0oO0OO0oooOoooO0oOooOoO0o00OOoo00O.o0o0ooOoOOo0oOO0ooOoO0OoooOoOoO00O0oo00OOOOO000o0o00ooo00OOoOO0OOoO0O0OOoooOOOOOooOooOo0OO00oo0Oo0OooOOoOOo0ooo0oo0O000OOo0Oo0000O00o0oO0o00ooOooooOo0() > 0 ? ((MaterialShowcaseView.Builder) builder).build() : null;
    }

    public static int OOOOOO00Oo0Oo0ooO0OoOo0oooO0O0o0o0o0o00O000O0oO00OoOO0OooO000o0ooooo000OOoOO0000oooOo0oOoooO0OoO0OO00OOo0ooOOOoo0000ooOOoooOO00o0ooo0oOoO00oOoo0000oO0() {
        return 0x1ac164 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }
}
