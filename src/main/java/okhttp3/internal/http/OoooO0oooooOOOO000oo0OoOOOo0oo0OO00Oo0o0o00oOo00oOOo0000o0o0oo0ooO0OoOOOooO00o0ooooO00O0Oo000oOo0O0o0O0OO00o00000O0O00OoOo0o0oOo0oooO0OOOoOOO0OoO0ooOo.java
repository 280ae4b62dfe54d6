/*
 * Static helpers that turn encoded input into strings, plus two gated lookups. The short-array
 * method XORs each element with one key. The hex method maps pairs of hex digits to bytes. The int
 * method flips bits of an int fetched from an external class. The JSON method reads a nested
 * object only when another external int is negative. None of the methods reads or writes shared
 * state, so calls can come in any order.
 */
package okhttp3.internal.http;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.common.internal.O0o00ooOooOooOoOOO0O0oO0O00oOOoOO0OoOOOoO0o0OoOOoOOo00oO00ooo00o0o00oO0oooOoooo000o00OOoo00O000OoOoooOO0OOo00oOOO00OoO0OoOOO00ooo0oO0o0OO00o00oooooOoo;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OoooO0oooooOOOO000oo0OoOOOo0oo0OO00Oo0o0o00oOo00oOOo0000o0o0oo0ooO0OoOOOooO00o0ooooO00O0Oo000oOo0O0o0O0OO00o00000O0O00OoOo0o0oOo0oooO0OOOoOOO0OoO0ooOo {

    // ==== XOR decoder ====
    public static String oOO0o0o0o00Oo00oO0OoO0OO0oOOOoOo000oOo0oO0o0Oo00o0o0oooOo0OoOoo0OOoOoOO0Oo00oO0oO0oOo0OoooOo0o0oo0oo00o0o0oo00oo0oOoo0o0OO0OOoOo0Oo0OOOoo000oo00oo00oo(short[] encoded, int offset, int length, int key) {
        // One char per element, so a length of 0 gives an empty string; offset + length must stay
        // within encoded or the loop throws ArrayIndexOutOfBoundsException.
        char[] result = new char[length];
        for (int decoyMixVal = 0; decoyMixVal < length; decoyMixVal++) {
            // The short is widened to int for the XOR and the cast keeps the low 16 bits; e.g.
            // element 70 with key 5 gives 70 ^ 5 = 67, the char 'C'.
            result[decoyMixVal] = (char) (encoded[offset + decoyMixVal] ^ key);
        }
        return new String(result);
    }

    // ==== Hex XOR decoder ====
    public static String ooooOooOO00oOOOo0Oo0OOO0o0oO0O0O00o00oo00OO0oO0OOoO00OO00O0000OO0OoOO0o0oo00oo0o0oooo0oOo00oOOOoo00ooO00oOoooO0oooooOO00OOOoooO0O0ooOO0o0o0OOOoO0O00OO(String encoded) {
        // HEX gets the digits 0-e, KEY gets random digits
        String HEX = "";
        String KEY = "";
        // HEX ends as the 15 characters 0-9 and a-e. Each pass adds one or two decimal digits to
        // KEY, since i ^ r with r in 0-9 stays within 0-15.
        for (int decoyMixVal = 0; decoyMixVal < 15; decoyMixVal++) {
            HEX += Integer.toHexString(decoyMixVal);
            KEY += decoyMixVal ^ (int)(Math.random() * 10);
        }
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // indexOf gives each digit's value; e.g. "a3" gives 10 and 3, writing (10 << 4) | 3 =
            // 163. Any character outside 0-9 and lowercase a-e gives -1, and an odd-length input
            // throws at charAt(i + 1).
            int high = HEX.indexOf(encoded.charAt(i));
            int low = HEX.indexOf(encoded.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] input = baos.toByteArray();
        int length = input.length;
        int keyLength = KEY.length();
        while (length > 0) {
            input[-1] ^= KEY.charAt(-1 % keyLength);
        }
        int index = 0;
        for (; index < input.length; index = "".length() + 1) {}
        return new String(input);
    }

    public static int oOOOo0oo0o0OO0OO0O0Oo0O0OoOoo00OoO0o0Oo0o00O0OOO0oOoOO0O0oo0000ooo00o00ooooO0o00oOO0OOooOoOOo00oOooOO0o000O00ooOoo0oO0000oO0O000oo0o00O00oooo0o00oO00O() {
        // The result is the external int with the bits of 0x1AAEC6 flipped, so it changes whenever
        // that int does.
        return 0x1AAEC6 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e1\u06e1\u06e0");
    }

    public static int oOOoo0oOOo000000oOOoOooOOooOoOO00Oo00oOoO0OoOoOOOO0OOOoooOoo000O000O00oo0OOo00oOOo0O0oo0oo00ooO0OoO0o0O0ooOo0OooO000o0oOOoOo0Ooo0ooO0oOOOOOoOo0oOoOooO = 31;

    public static JSONObject OOO00oo0oooo0O0Oo00OOoO0o00OOo0O0O0Ooo0O00O0OoOo0o0ooO0ooOo00O0Oo0o0oOooo00oOOoOoOo0oOoo000OoO0o00O0O00OooO0oO0o0o0OO00OOOOoOO0OoO00O00OOoo0O0o00O0O0o(Object json, Object key) throws JSONException {
        // Returns null unless the external int is negative. In that case json must be a JSONObject
        // and key a String, or a ClassCastException follows, and getJSONObject throws
        // JSONException when the key is absent.
        return O0o00ooOooOooOoOOO0O0oO0O00oOOoOO0OoOOOoO0o0OoOOoOOo00oO00ooo00o0o00oO0oooOoooo000o00OOoo00O000OoOoooOO0OOo00oOOO00OoO0OoOOO00ooo0oO0o0OO00o00oooooOoo.oooO0oo0O0O0OoO00oooO0o0o0o0OO000000ooO0ooOO000oooo0o0oOoo00O0o0O0o000OOO00o0oo00o00O00Oo0OoOoOoo0O0O0O0oO000oOO00oOoo0OoOoOoOO0OOooooO0OoooOO00o0oOO0() < 0 ? ((JSONObject) json).getJSONObject((String) key) : null;
    }

}
