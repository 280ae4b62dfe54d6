/*
 * Static helpers that each either compute a value or fall back to null or 0 depending on a check
 * from another class. They cover a short-slice XOR decoder, a hex-pair decoder with a per-call
 * digit key, a factory that builds a TaskStackBuilder from an untyped Context, a flag-gated marker
 * string, and a reader of a process's importance. No method here reads or writes the public
 * counter field.
 */
package androidx.core.math;

import config.ConfigFlags;

import android.app.ActivityManager;
import android.content.Context;

import androidx.core.app.TaskStackBuilder;

import com.applovin.mediation.nativeAds.adPlacer.OOO0OOO00O0O00ooo000O0OoOo00ooOoOOO00OO0OoOO0O0O0ooOOooOo000oOo0oOOoooooOo00OOooOO0oO0OoOOO00O0OooOO00o00ooO0o0ooo00o00oOOO0o0O00O00oo0OO00000oOoO00O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.common.internal.O0o00ooOooOooOoOOO0O0oO0O00oOOoOO0OoOOOoO0o0OoOOoOOo00oO00ooo00o0o00oO0oooOoooo000o00OOoo00O000OoOoooOO0OOo00oOOO00OoO0OoOOO00ooo0oO0o0OO00o00oooooOoo;

import java.io.ByteArrayOutputStream;

public class OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0 {

    /**
     * Starts at 39 and, being public and non-final, can be changed by any caller.
     */
    public static int OoO0oO0o00oooOoOoO0oOoOooO0Oo0oOoOo0Oooo00OOoOO0Oo0ooo0000oOO0oO0o0ooO0OoOO00OOoOooo0oO00OoOooo0o00oOoO0Ooo0OOO00o00o0OO0o00o0O000oo000Oo0OOo00OO0O00O = 39;

    // Each output char is the stored value XOR-ed with the key
    public static String o0oOoo0OooOOo0OooOOO00OoOoOo000OoO00o000o0oo00000Ooo0o0OooOO0ooOooo00OO00O0O000OOOOoOO0ooOoOOO0ooo0oOO000Oo0Oo0o00oOoo0OO0oOO00O0OoOoooO0ooO0OOO0O0oo0(short[] encoded, int offset, int length, int xorKey) {
        // A negative length throws NegativeArraySizeException, and a slice past the array end
        // throws ArrayIndexOutOfBoundsException.
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    public static TaskStackBuilder o0o0Oo00OOo0oOOOOOO0OoO000OooOoooo00OooOO0000oo0ooooO0OO0OOoooo00o0O00OO00oO000ooOOOOooOOoOoooO0o00O0O00oo0O00oOO0oO0OOOo0Oo0O0oO00o000OoOooOOOo0ooooO(Object object) {
        // A builder is created only when the external value is negative, and then object must be a
        // Context or a ClassCastException is thrown; in every other case null is returned.
        return O0o00ooOooOooOoOOO0O0oO0O00oOOoOO0OoOOOoO0o0OoOOoOOo00oO00ooo00o0o00oO0oooOoooo000o00OOoo00O000OoOoooOO0OOo00oOOO00OoO0OoOOO00ooo0oO0o0OO00o00oooooOoo.oooO0oo0O0O0OoO00oooO0o0o0o0OO000000ooO0ooOO000oooo0o0oOoo00O0o0O0o000OOO00o0oo00o00O00Oo0OoOoOoo0O0O0O0oO000oOO00oOoo0OoOoOoOO0OOooooO0OoooOO00o0oOO0() < 0 ? TaskStackBuilder.create((Context)object) : null;
    }

    public static String O0Ooo00O0oOO0oo0o0ooOO0OO00Oo0OOoooO0Oo000OooOo00OoooOOoOoOooOoO0OOO0Oo0O0Oo0O0oo0O00oOoOo00ooo0O00oo00O0OOoo0ooooOOO0O0oOOO0OoOoO0oO0oOOoO00OOoO0oo00() {
        // The marker string is returned only for a positive flag; a flag of zero or below gives
        // null.
        return ConfigFlags.getFlag() > 0 ? "\u06e8\u06e7\u06df" : null;
    }

    // Hex-decodes the input, then XORs each byte with a key of random digits
    public static String Oo0ooOo0oOO00OO0oooOoo0o00O0O0O0OoOoo00o0o0O00oOooo00O00ooOoO00OooO0OOOoooOOOo00oOO0o000ooO0OOoOo0Oo0o0o00oo0o000Oo0OoooO0o00o00o0000oooO0oo00OOo00oOO(String s) {
        int check = 0;
        String alphabet = "";
        String str = "";
        // Leaves the alphabet as the fifteen digits 0 to e and the key as 15 to 30 ASCII digits,
        // because each piece, random 0..9 XOR i, can reach two characters.
        for (int i = 0; i < 15; i++) {
            alphabet = new StringBuffer().append(alphabet).append(Integer.toHexString(i)).toString();
            str = new StringBuffer().append(str).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream byte_result = new ByteArrayOutputStream(s.length() / 2);
        // Each pair of characters becomes one byte, high nibble first, so "1f" would need 'f',
        // whose indexOf result is -1.
        for (int i = 0; i < s.length(); i += 2) {
            byte_result.write((alphabet.indexOf(s.charAt(i)) << 4 ) | alphabet.indexOf(s.charAt(i +1)));
        }
        byte[] final_byte = byte_result.toByteArray();
        int length = final_byte.length;
        int keyLength = str.length();
        // Uses its own index i, so the key cycles as i % keyLength; byte 0x30 with key char '5'
        // (0x35) gives 0x05.
        for (int i = 0; i < length; i++) {
            final_byte[i] = (byte) (final_byte[i] ^ str.charAt(i % keyLength));
        }
        for (; check < final_byte.length; check = "".length() + 1) {
        }
        // Decoded with the platform default charset.
        return new String(final_byte);
    }

    public static int o00OoOOooOo000o0O00oOoo0oooO0O0O00oooOo0O0oOO0oOOO000OOo0Oo00OOOoooOOO0oooo00ooooOO0OOo00OOOO0O0oOO0OOo000O0OO0OOOoOOo0OoO00o0oo0ooO00ooo000O0o0OoO0o0() {
        // XOR with the fixed constant means the lookup's value alone decides the result.
        return 0x1aae9b ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e1\u06e1\u06e5");
    }

    public static int o0oO0oOoo0OOooO0O00ooOo0OOoo00o0OO0OoOooo0OooOo0O0oo0oo00oO0OO0o0ooOoooo00O0oo00ooo0OOooooOoOo00oO00O000o0o0o00OooO0o00o0OO0oO0OOO0o0oooO0O0O0O0o0o0oo(Object object) {
        // The importance field is read only when the external value is positive, and then object
        // must be a RunningAppProcessInfo; otherwise 0 is returned.
        return OOO0OOO00O0O00ooo000O0OoOo00ooOoOOO00OO0OoOO0O0O0ooOOooOo000oOo0oOOoooooOo00OOooOO0oO0OoOOO00O0OooOO00o00ooO0o0ooo00o00oOOO0o0O00O00oo0OO00000oOoO00O0.oo0oO0oOoooO00oOOo0OOoOoo0O0O0OooooO0o000o00oo0oooOo0OoO0O0oooooO00OOoOOOOO0000o0ooO00OOO0oo0oOo00Ooo0o0OOOO0oo0oOOo00oOo0oo00ooOOOOOO0ooOooOOO0OOOOoO() > 0 ? ((ActivityManager.RunningAppProcessInfo)object).importance : 0;
    }
}
