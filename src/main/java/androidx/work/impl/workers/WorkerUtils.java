/*
 * Casts untyped arguments to billing, activity and app parameter types and returns one value read
 * from each. Each read is guarded by a comparison on another class's static method, which chooses
 * between the value and null. The class also carries the same XOR and hex decoders as the related
 * utility classes, plus an int formed by XOR with a constant. No method here keeps state between
 * calls.
 */
package androidx.work.impl.workers;

import androidx.core.graphics.drawable.OOoo0OoOoO0OO0OoO0o00O0ooo00ooOOOO0oOOo0O0ooo0Oo0oooO0OoooO0oOo0oo000O0OOoOoOO0oooOOOo00OOo0O0OOoooO0O00O0O0o0o00oO0OOO0o0oo0Oo00oooooOO0Oo0000oo0OoOO;
import androidx.drawerlayout.widget.ooOOOo00Oo00oooOOO0o0O0OooOOO0Oo00oOo0o0oOoo00OO0oOooooOo0000oo0OOo0OoOOo00OOo0O000OO00o0O0oO00o0o0Ooo0000oOOooOoOOOo0o000Oo00oO0o000000oO00oOOOoOO0oo;
import androidx.modyolo.activity.ComponentActivity;
import androidx.print.oOO0O000oO00OoOOO00O0oo0oOo00oOoOo0OoooooO0Oo0o0O0O0ooO0Oooo0oOOooo00OoOOo00oo0OoooOOoO000oo0oo0o0O0o0ooOOoo00O0oo0o0oOOo0OoO0Oo0OOO0Oooooo0oooOOO00oO;
import androidx.savedstate.SavedStateRegistry;

import brirora.drumsolohd.JSONParametros;

import com.android.billingclient.api.Purchase;
import com.facebook.ads.internal.bridge.fbsdk.OoOOOOOooO0oO0oO0O00OO0oOO00OOOo0ooO0oOOOO000oo0O00oOOoOoo000oO000OOO00O000O0OO0ooo0oO0o0oOo0OOoOO0oOO00Ooo0ooooo0oOOO0oOOO0oOooOO0O00oooO0o0OO0OoOo00;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.coroutines.Oo0oOOoOo0O00Oo0o0O000o000ooOooOoO0o0OOO0oOoo000o00Ooo0OO0O0o00O00000o0OOOooOOoOOoo00ooo00o0Oo00OO00oo00O00OOoOOOoOooOOoOOo0O0O0O00oO00Oooo0oOO0oOOOO0;

public class WorkerUtils {
    public static boolean enabled = false;

    /**
     * Takes limit shorts from offset chars_length and XORs each with key; chars {0x46}, offset 0,
     * limit 1 and key 7 give "A". An out-of-range slice throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeXorChars(short[] chars, int chars_length, int limit, int key) {
        char[] decodedchars = new char[limit];

        for (int i = 0; i < limit; i++) {
            decodedchars[i] = (char) (chars[chars_length + i] ^ key);
        }
        return new String(decodedchars);
    }

    /**
     * Returns the fixed escaped string when the external call gives zero or less, and null
     * otherwise.
     */
    public static String getStatusLabel() {
        return oOO0O000oO00OoOOO00O0oo0oOo00oOoOo0OoooooO0Oo0o0O0O0ooO0Oooo0oOOooo00OoOOo00oo0OoooOOoO000oo0oo0o0O0o0ooOOoo00O0oo0o0oOOo0OoO0Oo0OOO0Oooooo0oooOOO00oO.Ooooo0O00ooOOooO0oooooOo0000Oo00oOOoOoO0O0OO0oOo0O00o0Oo0ooO00OOOo0O000oO0oOoooOO00OOo0o0oo0oOOO0oOoo0Oo0oo000oOooO000ooo00OOoo0oooO0O0OOO00OOOO00oOoO()
                <= 0 ? "\u06e0\u06e0\u06df" : null;
    }

    /**
     * On the branch where the external call gives zero or less, a purchase of any other type
     * throws ClassCastException, and a null purchase throws NullPointerException. Otherwise it
     * returns null without touching the argument.
     */
    public static String getPurchaseToken(Object purchase) {
        return Oo0oOOoOo0O00Oo0o0O000o000ooOooOoO0o0OOO0oOoo000o00Ooo0OO0O0o00O00000o0OOOooOOoOOoo00ooo00o0Oo00OO00oo00O00OOoOOOoOooOOoOOo0O0O0O00oO00Oooo0oOO0oOOOO0.oOOO00OO000OoooOO0000oOo0o00Oo0OO0OoOOoO0ooOo0o0o0Oo0o0o0O0Ooo0OOOoo0000ooO0OOOoO0O0Ooo0oOo0OOOoOOooO00oo00o00oOooo0O0Ooooo0OoOooOOo0oo0O000OOo0oo0oOO()
                <= 0 ? ((Purchase) purchase).getPurchaseToken() : null;
    }

    /**
     * The fixed constant is XORed with whatever the external method returns for the escaped string
     * argument.
     */
    public static int getEnabledHex(){
        return 0x1ac229
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e6\u06e6\u06e1");
    }

    /**
     * Casts activity to ComponentActivity and returns its SavedStateRegistry when the external
     * call gives zero or more. Otherwise it returns null, and the argument is never cast.
     */
    public static SavedStateRegistry getSavedStateRegistry(Object activity) {
        return OOoo0OoOoO0OO0OoO0o00O0ooo00ooOOOO0oOOo0O0ooo0Oo0oooO0OoooO0oOo0oo000O0OOoOoOO0oooOOOo00OOo0O0OOoooO0O00O0O0o0o00oO0OOO0o0oo0Oo00oooooOO0Oo0000oo0OoOO.oOoOoO0oOOOo0OOO0ooOo0O0O0o0O00OO0OOO0OOOOO00ooo0OooO0OO0OOO0Oo0o0OOOo000oO0ooOoo0OO0OOooo0OoOoooo0OOo0ooOOO000o0o0o00oO00OOO0O000o0ooOOOoOooO00ooOooO()
                >= 0 ? ((ComponentActivity) activity).getSavedStateRegistry() : null;
    }

    // Parses hex pairs into bytes, then XORs them with a randomly generated key string
    public static String decodeHexString(String hexString) {
        String charString = "";
        String keyString = "";
        // The alphabet holds hex digits 0 to e. Each of the fifteen key entries is a random 0 to 9
        // XORed with the loop index, written in decimal.
        for (int i = 0; i < 15; i++) {
            charString = charString + Integer.toHexString(i);
            int key = (int) (Math.random() * 10);
            keyString = keyString + (key ^ i);
        }
        int len = hexString.length();
        ByteArrayOutputStream byteArrayOutputStream =
                new ByteArrayOutputStream(len / 2);
        // Pairs are read left to right, high nibble first: "ff" is looked up by index and combined
        // as high << 4 | low. An odd length throws StringIndexOutOfBoundsException at charAt(i +
        // 1).
        for (int i = 0; i < len; i += 2) {
            int i1 = (charString.indexOf(hexString.charAt(i)) << 4
                    | charString.indexOf(hexString.charAt(i + 1)));
            byteArrayOutputStream.write(i1);
        }

        byte[] decodedString = byteArrayOutputStream.toByteArray();
        // Goes from the last byte to the first and XORs each with the char code of keyString at
        // position i - 1, not its digit value.
        for (int i = decodedString.length; i > 0; i--) {
            decodedString[i - 1] = (byte) (decodedString[i - 1] ^ keyString.charAt(i - 1 % keyString.length()));
        }
        String decodedFinalString = "";
        for (int i = 0; i < decodedString.length; i++) {
            decodedFinalString += decodedString[i];
        }
        // Builds the String from the XORed bytes with the platform default charset.
        return new String(decodedString);
    }
    /**
     * Returns Boolean.FALSE when the external call is positive and null otherwise, never TRUE. A
     * caller that unboxes the result to boolean gets a NullPointerException on the null branch.
     */
    public static Boolean getBooleanFlag(){
        if(ooOOOo00Oo00oooOOO0o0O0OooOOO0Oo00oOo0o0oOoo00OO0oOooooOo0000oo0OOo0OoOOo00OOo0O000OO00o0O0oO00o0o0Ooo0000oOOooOoOOOo0o000Oo00oO0o000000oO00oOOOoOO0oo.OOooO0OoOOo00Oo00OoOOoO0ooO0OoO0OO00oOo0Oo0ooOO0OoooO0Oo00O0oO0000o00oOOo00oOOO0OOOooO00Oo000o0oo0o00oOo0o0o0oo00oO0OoOO000oOOooO0O0Oo0O0o000ooo0O000o()>0) return false;
        return null;
    }

    /**
     * When the external call gives zero or less, casts params to JSONParametros and returns its
     * dameTiempoSinAnunciosInicial result; a wrong type throws ClassCastException. Otherwise it
     * returns null.
     */
    public static String getInitialAdFreeTime(Object params) {
        return OoOOOOOooO0oO0oO0O00OO0oOO00OOOo0ooO0oOOOO000oo0O00oOOoOoo000oO000OOO00O000O0OO0ooo0oO0o0oOo0OOoOO0oOO00Ooo0ooooo0oOOO0oOOO0oOooOO0O00oooO0o0OO0OoOo00.O0ooOoooo00OOOOoo0o0OoOO0oOooOoooo0O00Ooo00OO0O00oooOOOOoOoo0OOooOo0O0oOO0o0Ooo0O000OooOO0oOO000o00OO0o0OOOOOoOoO0OOO0ooo0oOooo00ooOoOoOo000oOooO0OOoo()
                <= 0 ? ((JSONParametros) params).dameTiempoSinAnunciosInicial() : null;
    }
}
