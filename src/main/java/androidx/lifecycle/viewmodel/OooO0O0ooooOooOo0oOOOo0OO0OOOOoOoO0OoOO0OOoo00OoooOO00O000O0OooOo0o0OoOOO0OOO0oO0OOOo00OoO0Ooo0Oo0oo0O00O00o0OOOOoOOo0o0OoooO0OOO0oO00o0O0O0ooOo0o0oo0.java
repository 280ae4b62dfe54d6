/*
 * Static helpers that either run a library call or return a fixed value depending on the sign of
 * an integer from another class's static method, plus two routines that build strings by XOR. One
 * routine reads hex-digit pairs into bytes and XORs them with a key of random digits. The other
 * XORs a slice of a short array with one int key. The methods share no state and can be called in
 * any order.
 */
package androidx.lifecycle.viewmodel;

import android.widget.RelativeLayout;

import androidx.appcompat.graphics.drawable.oo00oOo0oO00OOoOOo0o0000OoOO00ooOooOO0o000oooooOooooOOoo0o0o0OoooO0oOo0oooooOO0oo00OoOo0oO0Oo000O0OO0oO0000oOoo0oOo0OOO000oo0o000OOoO00o0OoOoOo00o0O0O;
import androidx.dynamicanimation.animation.o0o0o00o0oo00oOoo00o0oO0oo0OoooOoo0o0Oo00ooO0OO0oOOOo0OooO0o0o0oO0OoOooOooo00o0oOoOoOooO0oo00O0O0OOOO0O0ooOO000o0ooO0o0000Oooo00o00o0OooOOOOoOoo0OOoOO;

import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class OooO0O0ooooOooOo0oOOOo0OO0OOOOoOoO0OoOO0OOoo00OoooOO00O000O0OooOo0o0OoOOO0OOO0oO0OOOo00OoO0Ooo0Oo0oo0O00O00o0OOOOoOOo0o0OoooO0OOO0oO00o0O0O0ooOo0o0oo0 {

    public static boolean oOoO0O0OooooOo0Oo0OOoo0Oo00oooO00OO0OOOoooo0Oo0ooO0Ooo0o0oo0O0OOoOOOoooo0O0o0ooo0o0O0oOooOoo0oo00000oo0oooOo0OOO00OooOoo0ooo0o0OOoO0o0O0OoOoOo000ooOoO = true;

    public OooO0O0ooooOooOo0oOOOo0OO0OOOOoOoO0OoOO0OOoo00OoooOO00O000O0OooOo0o0OoOOO0OOO0oO0OOOo00OoO0Ooo0Oo0oo0O00O00o0OOOOoOOo0o0OoooO0OOO0oO00o0O0O0ooOo0o0oo0() {
    }

    /**
     * The result is the constant XORed with whatever the external static method returns for the
     * given string, so it changes only when that method's return value changes.
     */
    public static int O000OOOo0o0oOoooOoOooO00OO0ooOO00O00ooOooOOOOo0O0ooOoOOo0OOOOOoO0oOO00oOOo00oooOo0O0oO000ooOoOo0oOO00O0Oo0oO0o00OO0O0oOoOoO0OOoO00OooooO0Oo0O0O00o0OO0() {
        return 0x1ab6df ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e3\u06e5\u06e5");
    }

    /**
     * The cast to RelativeLayout happens only inside the branch, so a target of another type
     * throws ClassCastException only when the check returns a negative value. Otherwise the call
     * does nothing.
     */
    public static void O00ooo000ooOOoO0o00O00O000Oo0ooOoOO0Oo0o0O0Ooo0OOoOooO0ooO0OooO00OOo0o0OOO00O0O0ooOo0oOoo0o000000OO0OooO00oOo0oOo0oOo0oo0ooO00oOoOooooo00OOoOoooO0OOoO(Object target) {
        if (oo00oOo0oO00OOoOOo0o0000OoOO00ooOooOO0o000oooooOooooOOoo0o0o0OoooO0oOo0oooooOO0oo00OoOo0oO0Oo000O0OO0oO0000oOoo0oOo0OOO000oo0o000OOoO00o0OoOoOo00o0O0O.O00OO00o0oo00000OOoO0o00oO0o0o0ooo0o0OoO0O00oooOOOO00000ooO0OooOooo0Oo00OOO0o00O00OooOoO0oO00OOO0O0o0oo0o00000oOo0oooOOO0Oo0oo0O00OoOo00o0o000OO000OOO() < 0) {
            ((RelativeLayout) target).removeAllViews();
        }
    }

    /**
     * The builder and list casts are checked only on the negative branch, and the List<String>
     * cast is unchecked. When the check is zero or positive the method returns null without
     * touching either argument, so callers must handle null.
     */
    public static SkuDetailsParams.Builder OOoooO0o0o00O00o0ooO0000OOoO00o0o0o00oOooo0ooooOo0O0OooOoOOOOOO0OOOoO0oO0OOOOo0O00oO0Ooooo000O0oOo0OoO0OOoO0OOo0o0O0Oo0OOOOo0O00O0ooOOooOoO0OoOooOooO0(Object builder, Object skuList) {
        return o0o0o00o0oo00oOoo00o0oO0oo0OoooOoo0o0Oo00ooO0OO0oOOOo0OooO0o0o0oO0OoOooOooo00o0oOoOoOooO0oo00O0O0OOOO0O0ooOO000o0ooO0o0000Oooo00o00o0OooOOOOoOoo0OOoOO.OOoOOO00oo00O0O0Oo0000o000000O0O0O00oOoo0000000o0000oo0o0ooOooOOOoOOooooOooo0o0OoOo00oooooOooooo00oO0O00OooOO0o0oooOooo0Ooo00oo0oO0o0oOO00OOooo0oOOOOo() < 0
                ? ((SkuDetailsParams.Builder) builder).setSkusList((List<String>) skuList)
                : null;
    }

    public static String oOOooo000oOO00o0O0O0OOooOO0O0O00000oOOoo0ooOoOO0O0Oo0oO00O0Oo0ooOOOoOoO0O000O0oo0000OooOOooO00O0o0OOO00oOo0OOO0oo0oo0oOo00OOo0O0o00OooOOO0oooOoo0oooo0(String encryptedId) {
        String hexKey = "";
        String xorKey = "";
        // Each pass appends one hex digit to hexKey, giving "0123456789abcde" after 15 passes. It
        // also appends the decimal form of a random digit 0–9 XORed with i, for example digit 5
        // with i = 3 gives "6". Since 8 ^ 7 = 15 adds two characters, xorKey is at least 15
        // characters long and can be longer.
        for (int i = 0; i < 15; i++) {
            hexKey += Integer.toHexString(i);
            xorKey += (int)(Math.random() * 10) ^ i;
        }
        // The initial capacity is half the input length, one byte for every two hex characters.
        // The stream grows if more is written.
        ByteArrayOutputStream bos = new ByteArrayOutputStream(encryptedId.length() / 2);
        while (encryptedId.length() > 0) {
            // The first character's index in hexKey supplies the high nibble and the second
            // supplies the low nibble, so "1a" would give (1 << 4) | 10 = 26.
            int val = hexKey.indexOf(encryptedId.charAt(-2)) << 4 | hexKey.indexOf(encryptedId.charAt(-1));
            bos.write(val);
        }
        byte[] bytes = bos.toByteArray();
        for (int i = 0; i < bytes.length; i++) {
            // Each byte is XORed with the character code of a digit in xorKey, not the digit's
            // value: '6' contributes 54. The key repeats through i % xorKey.length().
            bytes[i] ^= xorKey.charAt(i % xorKey.length());
        }
        // The bytes become a String through the platform default charset.
        return new String(bytes);
    }

    /**
     * Each char is the short at start + i XORed with key, keeping the low 16 bits. For example
     * 0x46 ^ 7 = 0x41, 'A'. len 0 gives an empty string. start + len past the array end throws
     * ArrayIndexOutOfBoundsException.
     */
    public static String o0O0Ooo00ooOo00Oo0o0oo00ooO0OOO0OoooO0O0Oo0OOoO0OoOOoOooOo0oO0OOOOO00O000O000OO0ooO0oO00OooO0oo0O0O0000o0OO0OoOo0O00OOo00oo00oOO0Oooo0oO0OO0ooOO00oo00(short[] arr, int start, int len, int key) {
        char[] chars = new char[len];
        for (int i = 0; i < len; i++) {
            chars[i] = (char)(arr[start + i] ^ key);
        }
        return new String(chars);
    }
}
