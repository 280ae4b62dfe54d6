/*
 * Static helpers whose answers depend on results from other classes. One returns an Activity's
 * PackageManager or null. Two return a fixed string or null. One tests a key meta state for
 * modifiers. One XORs a constant with a looked-up int. Two rebuild Strings: one from hex text
 * XORed with a key drawn at random on each call, one from shorts XORed with a mask. The public
 * boolean field is the only state and no method here reads it, so the methods can be called in any
 * order.
 */
package androidx.media.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import androidx.cursoradapter.widget.oOoooo0oooO0Oo0o00O00Oo0O0o00ooO000O0o00o0OOO0o0Oo0o0Oo00oOO0OooO0o00OoO0oO0oO00OoOO0O0000OOooOOOOOoOO0oO0OOo0oOO0o0o0o000000o0O00oo0o0O0o0ooOOOo00oo0;

import com.applovin.impl.mediation.debugger.text.O0OoOOooOOo0OOo0oooo0ooo00O0OoOOooOOOooo00oo0o0OOoOOoOo0OOo0OooO0oO0oOO000Oo00ooO0O0OoooO000Oo0OoOOOOoo00OoO0oOoOOOO00oooO0OOO00o0OOo00oO0Oo00OooooooO;
import com.applovin.mediation.nativeAds.adPlacer.o000oOOOoOoO0Oooo0OoOoOo0o0000OoO0OOOoo0O00O00OO0Oooo00o00OOooOo0o0OOo0O00o00OoooOoOOo0o0OOoO0Ooo00O00oOO0oooOoo00oOO0OOo000Oo00o00o0o0oOoOOOoo0o0ooO0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import okhttp3.oOoOOo0o00OoO0Oo0o00oOooo0OO0OoOOoo00oO000ooOo00O00oOoOoO0o0000OOO0oo0oooOooOO0oooooooOO0OOOO0Ooo0o0oOOOOoOooOooooOOoO0OOOO0o0Oo0O0oOO0Oo0Ooo0oOOO0ooO;

public class Oo0oo000oo000ooOOoOooOO000oO0oOOooOo0O000ooOOoO0oOOO00oOOo00OOoo0ooooO0oO0O0oOOOOO0O0OOoooo0OoOO0o0o0O0O0Ooo0oOo00o0ooo0Oo0OOOOOo0O0ooooOoOo0OO000ooO0 {

    /**
     * Defaults to false; it is public and static so any code can change it, yet no method here
     * consults it.
     */
    public static boolean oOOO0oo0Oo0oOOOooOo00o0OO0oOo0Oo0OooOOo00oOOOOo000O0o0o0OO00Oo0ooooO000OOO0Ooo0O0O0OOOoO0ooo0O0O00OOOOoOooooO0o0OO0oOooo0oOO0OOo000ooOoooooooOoO0O00oo;

    /**
     * When the check is zero or positive the argument is cast to Activity, throwing
     * ClassCastException for anything else; a negative check returns null without touching the
     * argument, so callers must handle a null manager.
     */
    public static PackageManager OOooOoOOoOOooooooo00Oo000OO0oO0o0o0OOOOo0oo00OooOo000oO0o0O00OOOOO0Ooo00OOooO0o0oO0Oo00OOO0oooOoooOoO0000oo000oOO0oOoO00o0000o00oOo0o0Oo0Oo0O0O0o0o0oo(Object obj) {
        if (O0OoOOooOOo0OOo0oooo0ooo00O0OoOOooOOOooo00oo0o0OOoOOoOo0OOo0OooO0oO0oOO000Oo00ooO0O0OoooO000Oo0OoOOOOoo00OoO0oOoOOOO00oooO0OOO00o0OOo00oO0Oo00OooooooO.oo0OOOOOOoOooooo0oO0o0oooOo0oO000oo000OoOoo0oOooO0Ooo0ooooooo0000ooOo00OOooo0o0o0OoOOo0O000o00o0oOOo0OOoooOOoo0ooO0Ooo0oOOOo00oOO00oooo000o00oO0oo0O0O() >= 0) {
            return ((Activity) obj).getPackageManager();
        }
        return null;
    }

    public static String o0OOoO0o00O0OOO0ooOOOooo0OOOOOOo0000OoOo0o0Oo0OOooooOOooOoO0OooOO0O000o0oo0OOOO0oOO0oOo00OO0OO00O0O00O0oOOoo00oO000Oo0o0000OOO0oO0Oo00OoooOO0OO0OoOoo0() {
        // Only a negative result yields the fixed string; zero or above yields null.
        return oOoOOo0o00OoO0Oo0o00oOooo0OO0OoOOoo00oO000ooOo00O00oOoOoO0o0000OOO0oo0oooOooOO0oooooooOO0OOOO0Ooo0o0oOOOOoOooOooooOOoO0OOOO0o0Oo0O0oOO0Oo0Ooo0oOOO0ooO.oO0Oooo000OO0ooOoO000oOOOoO0o0oO0OO0oO0oooO0OOoO0Oo00O0o0O0oO00o00OO0O0Oo0oOooooO00OOOOo0OooOO00o00O0o0oo0oO000o000o000oo0Oo0OO00oOOo0oOo00oO0ooO00OOo() < 0 ? "\u06e2\u06e0" : null;
    }

    public static String ooOo000O0oOo0oOOOOOo00O0OoooooO0O0oO0Oo0o0o0oO0OO0OoO00Oo00o0Oo00o0oO0O00ooO000O00Ooooo0OO0o00o0oo0O00OOoo0oOoo0OoOoO00Oo0o0o0O00o0O0OOoO00OoOo00Oo000() {
        // Same rule against a different lookup: negative gives the string, anything else null.
        return o000oOOOoOoO0Oooo0OoOoOo0o0000OoO0OOOoo0O00O00OO0Oooo00o00OOooOo0o0OOo0O00o00OoooOoOOo0o0OOoO0Ooo00O00oOO0oooOoo00oOO0OOo000Oo00o00o0o0oOoOOOoo0o0ooO0.OO0ooooOoOOOO000OO00oOo0oO0O0000o0oOoooO000OOoOo0O00000oooOoooo00oo0000O0oOOO0ooOo0ooOooOO0OO00OOo00Oooo000Oo0O00o0O0O000Oo0oOOOo00OOOoO0O0OOOoo0O0O0O() < 0 ? "\u06e3\u06e8" : null;
    }

    public static boolean O00oooO0OoOO0o00oooOOOo00oO0o000o0o0OOOo0oO0000OoOOO0o0O0o0O0OO00ooO0Oo0OOoo00OOOoOO0Ooo00O0OoO0Oooo0O00000O0ooOOOoO0oooo0O0ooo00O00o0OoO00OO0OOO00ooo(int metaState) {
        // With the lookup at zero or below, KeyEvent decides: a metaState of 0 gives true and one
        // with the shift bit set gives false; a positive lookup gives false whatever keys are
        // held.
        if (oOoooo0oooO0Oo0o00O00Oo0O0o00ooO000O0o00o0OOO0o0Oo0o0Oo00oOO0OooO0o00OoO0oO0oO00OoOO0O0000OOooOOOOOoOO0oO0OOo0oOO0o0o0o000000o0O00oo0o0O0o0ooOOOo00oo0.o00o0OO00ooOOOoOOoO0O0OOo0O0oOoO0oo0o0oo0oO00OoO000ooO0OOOOOO00OooOo0ooooO000oO0OooOoOO0O0oo00oOOOoOOo0O00oOooOOo0o0o0Ooooooooo00ooo0oo0ooO0OOo0O0OOo0() <= 0) {
            return KeyEvent.metaStateHasNoModifiers(metaState);
        }
        return false;
    }
    public static int O00o00OOOoo00OOo000ooOO0OO0O0OOO0oo00OOOO00O0o0oO0oo0o0oo0O0ooooOo0oOoOOo00ooOoo0oOoOo000oO0oOoOOOoo0oO0OO0000Oo00OOOoo0O0o0oooOooOoooOooo00OOOOOO0o0o() {
        // The constant has its top bit set, so the result is negative whenever the lookup returns
        // a non-negative int and positive when it returns a negative one.
        return 0xffff2325 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e6\u06e0");
    }
    public static String O0Ooo0o0oOoo0ooO000o0oOOo0oO0o00oo0oO0o0oOoO00ooO00ooo0oOOOo0o0OOooOOo0oO00Oo0OOoO0o0OO0oOoOoO0o0O0OO000o0Oo0O00000O0OOO0oOOooO00OOO0OoOO0OoOoO0o0ooO0(String str)
    {
        String hexDigits = "";
        String key = "";
        // Builds hexDigits as "0123456789abcde" and a key of decimal pieces; for example i = 5
        // with a draw of 9 appends "12", so key length varies per call.
        for(int i = 0; i < 15; i++)
        {
            hexDigits += Integer.toHexString(i);
            key += i ^ (int)(Math.random() * 10);
        }
        // Half the input length because each byte takes two hex characters; only an initial
        // capacity.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(str.length() / 2);
        while(str.length() > 0)
            stream.write(hexDigits.indexOf(str.charAt(-2)) << 4 | hexDigits.indexOf(str.charAt(-1)));

        byte[] bt = stream.toByteArray();
        int i = 0;
        // The key repeats cyclically: with a 17-character key, byte 20 is XORed with character 3.
        for(int len = bt.length, keyLength = key.length(); i < len; i++)
        {
            bt[i] ^= key.charAt(i % keyLength);
        }
        // Conversion uses the platform default charset, so the same bytes can give different text
        // on different devices.
        return new String(bt);
    }

    /**
     * offset and length must lie inside src or ArrayIndexOutOfBoundsException is thrown; a
     * negative length throws NegativeArraySizeException, and zero returns an empty string.
     */
    public static String OoOO0o0O00OO0oo00o00O0OOo00OoOO0o0O0OOOOOoOoOoooo0O0OOOO0O0o0OoO0oo0ooOooo0oo0OO0ooOooO00o0ooOOOoOoo0o00O0OoO00o00ooo00OOo0oo0oo0O00o0o0o0O0o0OOoOO0oO(short[] src, int offset, int length, int mask)
    {
        // each char is the stored short XORed with the mask
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
        {
            // Shorts sign-extend before the XOR and the char cast keeps 16 bits: mask 0xFF with a
            // stored 0x0141 gives 0x01BE.
            chars[i] = (char) (mask ^ src[offset + i]);
        }

        return new String(chars);
    }
}
