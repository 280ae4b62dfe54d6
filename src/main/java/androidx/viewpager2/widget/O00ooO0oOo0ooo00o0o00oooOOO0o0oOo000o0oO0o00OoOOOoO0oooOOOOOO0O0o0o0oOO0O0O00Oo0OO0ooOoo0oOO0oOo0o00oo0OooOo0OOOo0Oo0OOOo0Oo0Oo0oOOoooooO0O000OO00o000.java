/*
 * Static helpers that stand alone, with no shared state. One turns a slice of a short array into a
 * string by XOR with a key. One returns "" or null by the sign of another class's value. One asks
 * NavUtils whether up-navigation should recreate the task, but only when a guard value is
 * negative. One returns an int from a constant XORed with another class's result. A hex routine
 * first builds its digit and key strings. The public int field is set to 3 and is not used by any
 * method here.
 */
package androidx.viewpager2.widget;

import android.app.Activity;
import android.content.Intent;

import androidx.core.app.NavUtils;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.common.api.oOoo0oo0o00oOO0oOoO0OoooOooOOoO0oO00Ooo0oo00oOO00000oo0oOoOOo0oOOo0oOoOoo0o0o0oO0O0000oo00OO0OO0OO0ooO0ooO0OoO0oO0oo0oO000Oo00OOooo0o0Oo0OO0oo00OoOo00;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.test.O000OO0O0OOoo0Oo0oo0o0oOooOOOOo0OooO000OO00OO0000o00Oo0O0oOoo0oOOoo00O0OoOO0o00oOOOo0O0oOOo0ooooo0oOOoOoO00o0000000o0OOO0o00000oO0OO000ooO0OOo0oo0OooO;

public class O00ooO0oOo0ooo00o0o00oooOOO0o0oOo000o0oO0o00OoOOOoO0oooOOOOOO0O0o0o0oOO0O0O00Oo0OO0ooOoo0oOO0oOo0o00oo0OooOo0OOOo0Oo0OOOo0Oo0Oo0oOOoooooO0O000OO00o000 {
    /**
     * Initialised to 3; the methods in this class neither read nor change it.
     */
    public static int oO000o0ooOOOo0o0oO0o0O0oo00OoOoo00oOo000oo00ooooO0O0O0ooOo0OOo0oo0OoO00O0o0o0oo0OO0oO0oO0oO00OoO000o0000OOoooO00oOoOOoo0OoO00000oOOOooooo0O0O0OO0O00OO = 3;

    /**
     * Returns a string of length chars, each encAppSource[offset + i] XOR key cut to 16 bits by
     * the char cast. An empty result comes from a length of 0. An out-of-range slice throws
     * ArrayIndexOutOfBoundsException, and a negative length throws NegativeArraySizeException.
     */
    public static String ooOo0oo00O0Oo0oooOoo0OoOoo0OOOo00o0oo0oO0O00o0ooOO00oooo00o0OOo0oOOoooOo0O000OOoOo0o000oOOo0ooOO0OoOo0o0ooOOOoo0oOO0OoO00oOOoO00O0oO000OOO00O000Oo0OO0(short[] encAppSource, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char)(encAppSource[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String O0O00O0Ooooo0OO0o0oOOO0OO00o00o00o0o0OoOO0oO000oO0OO0OOO0OO0Oo0o0000oOO0OO00OoooOooO0oo0o0oO0O0oOO000ooOoOooooO0Ooo00oo0O000OOo0OOo0Oo00ooOOoOoOOo0o0O() {
        // Returns "" only when the called value is negative; zero or positive gives null.
        return O000OO0O0OOoo0Oo0oo0o0oOooOOOOo0OooO000OO00OO0000o00Oo0O0oOoo0oOOoo00O0OoOO0o00oOOOo0O0oOOo0ooooo0oOOoOoO00o0000000o0OOO0o00000oO0OO000ooO0OOo0oo0OooO.oOoO0o0000o000o00O0oo0o0Oo0OoOooOO0oOOoOoOoOo0O0O0Oo00o0ooO0OOOOo00Oo0o0ooo0OOOoOOOOOo0oOOO0OooOo000OOo00Oo0oOoO0000O0o00ooOoOooooO00OOoo0O0ooOoOoOOoo() < 0 ? "" : null;
    }

    public static String OOOO00o0o00ooOoOo00oOoO0oOoOOo0oooO00OOo0ooo00O0OO0O0Oo0o0o0Oo0ooo0ooo00Oo00O0o00o0OooOo00oOooo000OO0o0o00OOo0OooOOOo0OOoOoOo0ooooO0oO0Oo00OO0ooOOoo0o(String encoded) {
        String hexDigits = "";
        String xorKey = "";
        // Fifteen passes, for i from 0 to 14, make the digit string "0123456789abcde". The key
        // gets one random-based decimal piece per pass, one or two characters long, for example
        // random 1 XOR i = 11 gives "10".
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            xorKey = xorKey + Integer.toString((int)(Math.random() * 10.0) ^ i);
        }
        // The digit string is never empty, so this loop does not end.
        while (hexDigits.length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            byteArrayOutputStream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        int byteCount = bytes.length;
        int keyLength = xorKey.length();
        for (int i = 0; i < byteCount; ++i) {
            bytes[i] = (byte)(bytes[i] ^ xorKey.charAt(i % keyLength));
        }
        return new String(bytes);
    }

    /**
     * When the guard value is negative, casts the two arguments to Activity and Intent and returns
     * NavUtils.shouldUpRecreateTask. Otherwise it returns false without touching either argument.
     * The casts run only on the negative branch, so a wrong argument type throws
     * ClassCastException there and not on the false branch.
     */
    public static boolean Oooo000OO0o0O0000000o0O00ooOOo0O00O00OooOoo0oOO00OOO0oo0OOO00OOO000O00Oo0o00OOOoOOO0oOOOOOOo0oOO00oO00ooOoO0Oo000OOO00ooOOO00oOoO00oO0oo0O0o000o0oOoO0(Object object, Object object2) {
        return oOoo0oo0o00oOO0oOoO0OoooOooOOoO0oO00Ooo0oo00oOO00000oo0oOoOOo0oOOo0oOoOoo0o0o0oO0O0000oo00OO0OO0OO0ooO0ooO0OoO0oO0oo0oO000Oo00OOooo0o0Oo0OO0oo00OoOo00.oO0ooooOOoo0o0oooo0O0OOOo0OoO0o0O0o0Oooo0O0oO0oOo0ooOOoooO000OoOoo0OooO000oOoOOoOOooOoOOo00O0O0o000oO0o00oO0oo0O0ooO0O0oO0o00OoOoOoOo00OOOOooOO0oOOO0O() < 0 ? NavUtils.shouldUpRecreateTask((Activity)object, (Intent)object2) : false;
    }

    public static int OoooO00oOoO0oOO0oO0OOooOoo0O00O0OoooOO0oooOo0o0oooO0o00oOoO0oOOOoO00o0oo0O0oOo0ooO0o0ooOo0o0Oo0o00oOoo0oOoOo00oo0oo0O0Ooo0ooOOO000oO0oOOO0O0o0OO0OOOOo() {
        // The result follows the called method's value for an empty string, with the constant's
        // bits flipped.
        return 0x1aba16 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object)"");
    }
}
