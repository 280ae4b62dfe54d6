/*
 * Static helpers that each return a fixed string, a builder call's result or null depending on the
 * sign of an integer from another class's static method, plus two XOR-based string routines. One
 * routine reads hex-digit pairs into bytes and XORs them with a key of random digits. The other
 * XORs a short array slice with an int key. Apart from one public static boolean that the shown
 * methods never read, the class keeps no state, so the methods can be called in any order.
 */
package androidx.loader;

import androidx.core.app.unusedapprestrictions.o0OO0oOo0OOOoOOo0O00oo0OOoo00OOOo000Oo0oo0OooOoOO00000O0OOOO00o0oOO000O00O0o0Oo00OOoO00oO00oO0OO0Oo0OOoOOo00oO0OOOooOooo0Oo00OOOooo0OOo0o0oo0O00O000OO;
import androidx.lifecycle.viewmodel.savedstate.oo00oOo0OooOOo0oo0O00Oo0o0o000oOo00oOOOoOoO0Oo0OoO0oOo00Oo000oooooo0OOOoo00O0oo0oooooO0O0OO0O00oO0oO00Oo0OOO0oOoOO000Oo00o00OoO0oo0oO0OO0O0oOO0oOOoo00;
import androidx.viewpager.widget.o0Oo0ooOO000Oo00ooOOOOoO0oOOoo0oOOoooOo0OOoO00OoOO000O0o0OO000O00O0oooOoo0O00ooOoooOoOoO0Ooo0oOO0o0O0oooooO0Oo0oO0o0ooO00ooO0OOooO0O000o0000O0o00o0OOo;

import brirora.lib.showcase.MaterialShowcaseView;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.android.OOooO0oO00OOOOOoo0O0Oo0O000oo0000O0oOOoOOOOOOoOO0O00Oo0OoooOOOo00Oo00OOOoOOO00Oooo0oOOooo0OoO00oOO00O00ooooo00o0o00O00Oooo0oOO00o0o00oO000OOo0OOOO00oO;

import org.jetbrains.annotations.oO0OoO0OO00000oOoooo0OO0OO0OOOO0oO000Oo0oOo0oOo0OO0oO00o0O0OoOoOoO000oOOO00ooo0oO0O000oo0O0OO0OOo0o0OOoO00OO0000O00oO0O00Oo00Oo0o0OoOOo00OOoo0OO00ooo0;

public class O000oOoOOoOOoo000o0O0O0oOOOooOo0oOOoo0000oooo0OoOoooO0OOoOO0ooo00OO0O0OoOO0Oo00OOOO0000oo0O0oO000O000oOoooOooOOO00oO0O0Ooo0ooOO00o00O0o0o0ooOOOO0ooOOo {

    /**
     * This boolean is never assigned here, so it holds the Java default false until other code
     * sets it.
     */
    public static boolean o0oOo0OoO00OOOo0o00OOo0oo0o0OO0o0Oo0OOo0Oo0OoO0oOOO00O0O0oOO00000O00OOoO0o00000Oo00OooO0OOooO0o0Oo00Ooo0oOOO00O0o0O00ooo00oO000OOooO000o00oo00OOoo0Oo0;

    /**
     * The result is the constant XORed with the external method's return value for the given
     * string argument.
     */
    public static int oOOO0OoOoOoooooO0oOOOO0Ooo0Oooo0oooO0o0oOoO0OoOo0ooOO00O0O0oO0Oo0oOOOOOO00o00o0o00ooO0o00oo0O0OOOo0oo0O0O0OOOoO0000O00o0o0o00O0oOoOo0oOOooOoOoO0OO0OOo(){
        return 0x1ab63a ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e3\u06e2\u06e7");
    }

    /**
     * The fixed string is returned when the check is zero or positive, and null when it is
     * negative.
     */
    public static String oOoOOo000O00ooooo0o0OOoOOOO0OOOOo00oo0oO0oo000oooo0O0o0O000oOOO00oOOo000OOO0OooOo0oO0oO0ooOoooo0OOoO0O0oOooOoOOoOO00OOooOo0OooO0o0O00OOo000OO0ooooO00o() {
        return o0OO0oOo0OOOoOOo0O00oo0OOoo00OOOo000Oo0oo0OooOoOO00000O0OOOO00o0oOO000O00O0o0Oo00OOoO00oO00oO0OO0Oo0OOoOOo00oO0OOOooOooo0Oo00OOOooo0OOo0o0oo0O00O000OO.O0O0oOo0o0O0Oo00oOOoooo0oO00o0oOOOo0Oo0OO00000OO0ooO0ooOoOOO0Oo0oOO0oo000O0oO0OO0O000oooOOOOoOo00o000ooO0o0OOO0oo0O0OO0OO00Oo0oOOo0oo0OOOOo0oOo0OooOoO() >= 0 ? "\u06e3\u06e7\u06df" : null;
    }

    /**
     * Unlike the method above, this returns its fixed string only when the check is strictly
     * negative. Zero or positive gives null.
     */
    public static String oo00O000000OO0ooOo0O0o00o0ooO0o000o0oO0o0o0OOo00OOo00O0O0Oo0O0o000OO000OooO00oo0oOooO0O00O00Oo0oOO00O0O0o00oooOoOoOoO0ooo0oOOoo0000OOoO0o000OO00Oo0OoO() {
        return o0Oo0ooOO000Oo00ooOOOOoO0oOOoo0oOOoooOo0OOoO00OoOO000O0o0OO000O00O0oooOoo0O00ooOoooOoOoO0Ooo0oOO0o0O0oooooO0Oo0oO0o0ooO00ooO0OOooO0O000o0000O0o00o0OOo.OOooOoOo0oOOooOoO0o0O00oO00oOoO000o00O0OO000o0OoOOoOoooO0OooO0O0OOo0o00o00o0000O0OO0o0O00oOo000O0o00ooO0OOOooOoo000O00OoooOoo0Oo00Oo0OOoOO0OooooO0OOoO() < 0 ? "\u06e8\u06e8\u06e7" : null;
    }

    /**
     * Only a strictly positive check yields the string, so a result of zero gives null here.
     */
    public static String oO00o00oooOO000ooo000oOOOO0OOooO0OO0oOOOo0oo000OooO0OO0o00O000OOooOOOo0o00o0o00OOO0o00O0o0O0OO0O0Oooo0000O00O0O0OOOOo00OOOOO0OO0Oo0OooooOOo0OOO0O00Ooo() {
        return oO0OoO0OO00000oOoooo0OO0OO0OOOO0oO000Oo0oOo0oOo0OO0oO00o0O0OoOoOoO000oOOO00ooo0oO0O000oo0O0OO0OOo0o0OOoO00OO0000O00oO0O00Oo00Oo0o0OoOOo00OOoo0OO00ooo0.OO000O0ooOooooooo0OooOooO0ooOOOOOo0OOOoO0OoOOoO0000OoO0o00oO0O0OOOoo0OoO0OO0o0Oo0ooOoOooOOooOO0o0oO0O000o0O0Ooo000oOOo0OOoOo0OO0o0OOooOo0OO0oO0000o00O() > 0 ? "\u06e4\u06e0\u06e1" : null;
    }

    /**
     * Zero or positive yields the one-character string, negative yields null.
     */
    public static String O000O0OO0O0OO0oo0oO0Oooo0oo0OOoO00OoO00o00o0ooOoO0oo0O0o0OO0oOooOO0oO0oo0Oo0o0OOo0oo0OooOO0oOO0Ooo000oO0O0o0oOOo0o00oOoO0O0O0O00OooOO00oOO000OO0ooO00O(){
        return OOooO0oO00OOOOOoo0O0Oo0O000oo0000O0oOOoOOOOOOoOO0O00Oo0OoooOOOo00Oo00OOOoOOO00Oooo0oOOooo0OoO00oOO00O00ooooo00o0o00O00Oooo0oOO00o0o00oO000OOo0OOOO00oO.oOOOoO0ooO00o0ooOOO0o0oO00OOooO00o0oO0OOo0oO0Ooo00OoO00oOOO0OOo0OooooOOO0oOoo000o0oOOOOOo0o0OO0o0OooooO00oooOooO0OOoOooo0000OOooOOooOoOO00000O0o0OoOoo() >= 0 ? "\u06e1":null;
    }

    /**
     * Despite its name, the first argument is cast to MaterialShowcaseView.Builder. The cast and
     * setGravity run only when the check is negative, otherwise null comes back and the argument
     * is left unused.
     */
    public static MaterialShowcaseView.Builder OoO00o0o00o0OO0o0Ooo0OOOooo0OOOoO00Oo0ooOo0O0OOo0o0OOoOO0o00oOoo0oOo000o0O0Oo0Ooo000oo0O00o0o00Oo0O000o0O00Oooo0OOOOoOo0000OO0OoO00O00o0oOO000oo0OoOOO(Object activity, int gravity){
        return oo00oOo0OooOOo0oo0O00Oo0o0o000oOo00oOOOoOoO0Oo0OoO0oOo00Oo000oooooo0OOOoo00O0oo0oooooO0O0OO0O00oO0oO00Oo0OOO0oOoOO000Oo00o00OoO0oo0oO0OO0O0oOO0oOOoo00.o00O00000oooo00O00OoO0OO0O0oOoo0OOo0oOO0OooOOoOO0o000oO00o0OoOO0O0o0oo000o0oo00O0oO0OoOOoo00o0o0Oo0OooOooOOO00oOooOo0OOO0o0ooo00o0o00Oo0o000OOoO0Oo000() < 0 ? ((MaterialShowcaseView.Builder) activity).setGravity(gravity) : null;
    }

    public static String ooOoO0Oo0OOo0OoOO00oOoOO0o0oOOO0o0O0O0oooOo0oooO0OooOOoOO0ooOO0o0oOo0O0oOo0oO0OO0oo0oOO0oo0O0Oo0Ooo0Oo0Oo00oOOO00OOo00oo00OOOo0O0o0OoooOO00O000o00oOOo(String encryptedId) {
        String hexKey = "";
        String xorKey = "";
        // hexKey ends as the 15 characters "0123456789abcde". xorKey gets, on each pass, the
        // decimal text of a random digit 0–9 XORed with the loop index, for example 4 ^ 2 = 6
        // appends "6". Pairs such as 9 ^ 6 = 15 append two characters, so the key length is 15 or
        // more and varies from call to call.
        for(int i = 0; i < 15; i++){
            hexKey += Integer.toHexString(i);
            xorKey += (int)(Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(encryptedId.length() / 2);
        while(encryptedId.length() > 0){
            // The first character's position in hexKey is shifted into the high nibble and the
            // second character's position fills the low nibble: "3c" maps to (3 << 4) | 12 = 60.
            int value = hexKey.indexOf(encryptedId.charAt(-2)) << 4 | hexKey.indexOf(encryptedId.charAt(-1));
            bos.write(value);
        }

        byte[] decoded = bos.toByteArray();
        for(int i = 0; i < decoded.length; i++){
            // The XOR uses the key character's code, so the digit '1' contributes 49. i %
            // xorKey.length() cycles through the key when there are more bytes than key
            // characters.
            decoded[i] ^= xorKey.charAt(i % xorKey.length());
        }

        // The byte array is decoded with the platform default charset.
        return new String(decoded);
    }

    /**
     * Every output char is data[offset + j] ^ xorKey truncated to 16 bits. With xorKey 3, 0x62
     * becomes 0x61, 'a'. len 0 returns "". A negative len throws NegativeArraySizeException, and
     * offset + len beyond the array throws ArrayIndexOutOfBoundsException.
     */
    public static String oO0oO0O0OOO000oO0OO0oO0000ooOoOoOOoo0oOooO0O0OOoooooo0o0o0o0OO0oOoo0oo00O00oOo0000o00oOO0O00o0OoOoOo0Ooo0O0O000OO00ooOo0ooo0O00Oo0oOoO0o0OOo0O0O00o0o0(short[] data, int offset, int len, int xorKey) {
        char[] chars = new char[len];
        for (int j = 0; j < len; j++) {
            chars[j] = (char)(data[offset + j] ^ xorKey);
        }
        return new String(chars);
    }
}
