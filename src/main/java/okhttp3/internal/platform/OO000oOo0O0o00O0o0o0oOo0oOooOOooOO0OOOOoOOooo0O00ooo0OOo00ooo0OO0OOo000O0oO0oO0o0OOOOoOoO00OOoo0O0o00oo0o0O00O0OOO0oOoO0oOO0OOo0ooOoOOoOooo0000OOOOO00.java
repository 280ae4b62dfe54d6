/*
 * Static helpers that yield strings and ints, some gated on ints from external classes. The
 * short-array method XORs elements with one key. The hex method turns hex pairs into bytes and
 * XORs them with a digit key built at each call. Four no-argument methods each return a fixed
 * string or null depending on the sign of an external int. The int method XORs a constant into
 * another external int. The JSON method reads a string value only when its external int is
 * negative. The methods keep no shared state, so they need no call order.
 */
package okhttp3.internal.platform;

import androidx.constraintlayout.solver.widgets.analyzer.oo00oO0oOoOO0oO0oo0oOO00OOOo00O0O0ooo0oOO000o0o0o0oooO000ooo0ooOoOO0OOo000oooOo0o0oooOo0oO0O00oo0oOo0o000oOoO0oO00oO0Ooo0Oooo0Oo000ooOO00OooOoOOo0O0o0;
import androidx.lifecycle.service.OO0O000Oo00ooO0Oo00Ooo0O0O0OO0oO00O0o0oO0OOOooOOO000o0000ooOoOOoOOoOOO0OOOoooOO0ooO00o0o0O000OOoooooO0oooO00oO0OO0ooO0000OOOoO000ooO00o0O0o0OOOo0oOOoo;

import com.google.android.exoplayer2.extractor.amr.OOo0o00OooOO000o0ooooOo00oOoO0000oO000o0oO0o000oO0OOOo0o0oO0OOo0oOoOOoo0O0O00o0OOo00000o000o0OOoOOoo00O0OOoo0o0OoOO0OO0oOoo0oOooOOOOO0oOOo00oOOOo0o00o;
import com.google.android.exoplayer2.extractor.amr.oO0oo00oO0OoOOo0Ooo00O0OoO00ooOo000o0O00OOOO0o00ooo0O00o0OOO0Oo0ooOOo0o0O00o0ooOOoo00o0oOOOo0o0oo0oOOo000ooO0O0o0O00Oo00OOooOOo0OoO00OOO0OOo0OoOoO00OO;
import com.google.android.exoplayer2.scheduler.O00oooOOo0Oo0oo0o0OOO0ooo00000o0OOO000oOoooOoooOO0Oo0o00OOOOoO0oo00Oo0oOO0OO0O0OOOOo00o0oOOooOOOO0Oo000oOOooooo0o0o00ooo0OOO0OO0oOO0O0oO00oOOo0oo0OO00;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class OO000oOo0O0o00O0o0o0oOo0oOooOOooOO0OOOOoOOooo0O00ooo0OOo00ooo0OO0OOo000O0oO0oO0o0OOOOoOoO00OOoo0O0o00oo0o0O00O0OOO0oOoO0oOO0OOo0ooOoOOoOooo0000OOOOO00 {
    /**
     * Evaluates to -11 when the class loads.
     */
    public static int OOOOOOo0OooOo0oOOO0OOOooo0Oo00Ooo0OO00OoOoOOO0oOOOOo000ooOooo000oo000O0OO00oo0OO0OoOoooooo00o0oo0Oo0OO0o0oOoOOo000oOOo0Oo00O0oOo0Oo0ooO000OoO0O0oOOo00 = 3 - 14;

    // ==== XOR decoder ====
    public static String OOOoOOOOo0OOooOOOo0OO00OOOO000ooOoOO0OO0OOo00OoO0OoOO0Ooo0oOOOOoO00Oooo0oo0O0O0OoOO0ooOooOoOOoOOo0OO0OOoO0oo0ooOO0OOo0O0OOo0o0ooO0o0OOoo00OOO0ooo0oooo(short[] encoded, int offset, int length, int key) {
        // The caller must keep offset + length inside encoded; a length of 0 returns an empty
        // string.
        char[] result = new char[length];
        for (int decoyMixVal = 0; decoyMixVal < length; decoyMixVal++) {
            // XOR is done on the widened int and the char cast keeps 16 bits; e.g. element 100
            // with key 1 gives 101, the char 'e'.
            result[decoyMixVal] = (char) (encoded[offset + decoyMixVal] ^ key);
        }
        return new String(result);
    }

    // ==== Hex XOR decoder ====
    public static String OO0Oo0ooooooOOo00OOOoO00O0OOo0O000000OooOO0o0o0o000o00oo0oO0OOO00oooo00oO000o0oOoo0o0o0oo0Oo0Oo0Oo0O0o0Oo0oOoOOoO0o0oOOoO0OOoOoO0oO000oOo000oO0oOooO0o(String encoded) {
        // HEX gets the digits 0-e, KEY gets random digits
        String HEX = "";
        String KEY = "";
        // Fifteen passes build HEX as 0-9 then a-e. KEY gets i ^ r in decimal, where r is 0-9, so
        // KEY has 15 to 30 digit characters and can differ between calls.
        for (int decoyMixVal = 0; decoyMixVal < 15; decoyMixVal++) {
            HEX += Integer.toHexString(decoyMixVal);
            KEY += decoyMixVal ^ (int)(Math.random() * 10);
        }
        while (HEX.length() > 0) {}
        // Capacity is half the input length because each pair of hex characters becomes one byte.
        java.io.ByteArrayOutputStream baos = new java.io.ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // e.g. "4e" gives high 4 and low 14, writing 4 * 16 + 14 = 78. A character outside 0-9
            // and lowercase a-e maps to -1, and an odd-length input throws
            // StringIndexOutOfBoundsException at charAt(i + 1).
            int high = HEX.indexOf(encoded.charAt(i));
            int low = HEX.indexOf(encoded.charAt(i + 1));
            baos.write((high << 4) | low);
        }
        byte[] input = baos.toByteArray();
        // getBytes uses the platform default charset. KEY holds only ASCII digits, so every key
        // byte is 48-57.
        byte[] key = KEY.getBytes();
        for (int i = 0; i < input.length; i++) {
            // The key repeats cyclically; with a 20-byte key, byte 23 is XORed with key[3], and
            // the cast keeps the low 8 bits.
            input[i] = (byte) (input[i] ^ key[i % key.length]);
        }
        // The bytes are turned back into text with the platform default charset.
        return new String(input);
    }

    /**
     * This method and the next three each return their own fixed string when an external int
     * passes a sign test, and null otherwise. Three of them need >= 0 and one needs <= 0, so an
     * int of zero passes every test.
     */
    public static String OO0oO00OO00o0000000ooo00OOOoOO0oO0Oooo0o000oooOOo0oOOoOo000O0OO0oO0O00ooOo0oO0oO0oooOOO0Oo0o0oo0O0oO0000o00OO0O0OOOOo00oO00oo000O0o0O0O000O0OoOooO0oO0() {
        return O00oooOOo0Oo0oo0o0OOO0ooo00000o0OOO000oOoooOoooOO0Oo0o00OOOOoO0oo00Oo0oOO0OO0O0OOOOo00o0oOOooOOOO0Oo000oOOooooo0o0o00ooo0OOO0OO0oOO0O0oO00oOOo0oo0OO00.OOO000oOoo0o0ooOOoOo00OOoOOOOO00OOooOOoO0o0O0ooO0Oo000000o000OOO00o00oOOoOoO00ooo0oO0OO0oO0O000o00oOO000O00O00O0O0oO0OO00oOo000O00oooo0o00OOoOOOoo0ooO() >= 0 ? "\u06e5\u06e3\u06e0" : null;
    }

    public static String OOOOOOo00O0o0OOOooo0O0o0o0oO0000oo0oO0oO000oO0oOO0Oo0OoO00oOO0OO0oOO0O0O0Oo00OOOOoOOooO00O0o0OOO0o0oo0oO00OO00OO00O0OoOOooooOo00OoooOooOoOooO0oOOoO0Oo() {
        return oO0oo00oO0OoOOo0Ooo00O0OoO00ooOo000o0O00OOOO0o00ooo0O00o0OOO0Oo0ooOOo0o0O00o0ooOOoo00o0oOOOo0o0oo0oOOo000ooO0O0o0O00Oo00OOooOOo0OoO00OOO0OOo0OoOoO00OO.O000ooo0ooOo00o0O00ooO0oOoOOOOO0000oOoOOOoOooOO0O0ooOo0OOOOo0O0ooooO0OOOoooOO0OOoo000o000Oo0OoOO0OOoO0OoOOOooo0oO000oOO0OooOoo0OO000O00Ooo0OOOooOO00oO() >= 0 ? "\u06e0\u06e8\u06e3" : null;
    }

    /**
     * Unlike its neighbours, this one accepts zero and negative values and returns null for
     * positives.
     */
    public static String Oo0ooo0oOOO0OOooOo0oo00O00OOOoOoo0oOo0O000Oo0O0o0oo00oO00oo0O00oOO0oOoOO00OO00oOoO0O000OO0OO0Oo0O000OO0Oo0OOo0O0oO0o00ooOooo0OOoo00O0ooo0000OoO0oOo0Oo() {
        return OOo0o00OooOO000o0ooooOo00oOoO0000oO000o0oO0o000oO0OOOo0o0oO0OOo0oOoOOoo0O0O00o0OOo00000o000o0OOoOOoo00O0OOoo0o0OoOO0OO0oOoo0oOooOOOOO0oOOo00oOOOo0o00o.o0OOOOO00ooo0o0OOoOO0o0OoOo0ooO0ooOo000OOoOooOO00O0Oo0000o0O00OOOoo0O0oOoo0oO00OoO0Oo0O0OO000oO0OOO00oo0ooooO00oooOOo0O0O0OoOO0oOoo0o0oO0o0O0OO00oO00O() <= 0 ? "\u06e6\u06e7\u06e0" : null;
    }

    public static String oO00oooO0OOO00O00oOooo0oo00OooOOOO00OOOoOO0oO0oOoooOOO0Oo0ooOooOooo0oo00oOoO000000ooooOO0o0OoOOO0oOo00oo00oo0O0000000OO0O0oo0o0o0Ooo00o0OO0O0oo0o0Oo00() {
        return oo00oO0oOoOO0oO0oo0oOO00OOOo00O0O0ooo0oOO000o0o0o0oooO000ooo0ooOoOO0OOo000oooOo0o0oooOo0oO0O00oo0oOo0o000oOoO0oO00oO0Ooo0Oooo0Oo000ooOO00OooOoOOo0O0o0.o0OoOoO0o00o0oO00oooooOoo0Oo00oOooOo00OooO000OoOOo0O00OO0o0OOOOO0oo0o000O000OoooooOooOo0o0ooOOoO0O0O0000000OO00ooOOOoOO0oo0oo0ooo00OO0oo0ooOOoO0o0o0OO() >= 0 ? "\u06e4\u06e3" : null;
    }

    public static int o0OoOOOoOooOooO0Oo0oooOO0OOO0o0o00oooooO0o000000oO0O00oO00OO0000o0ooOOo0O00Oo000O0O0ooooo000oOO0OOO0O000oo0OOOO0OO0oOO00o0oo0O0OOo0o0ooo0oOOO0000oOoo0() {
        // Same pattern as the int method in okhttp3.internal.http, but the external int has the
        // bits of 0x1AAB2A flipped.
        return 0x1AAB2A ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e0\u06e1\u06e6");
    }

    public static String ooOoooo0o00OoooOoO0O00o0OO00o0Oo0oOOOoO0ooo0ooOOOo0O000oo00OOOO0ooO0ooO00OoO00oo0oO0o0O0O000o0O0o00OOOOo0OOoOo0000000oOOOoOOooo00oooOo0oooOO0o0oO0OOoo(Object json, Object key) throws JSONException {
        // Returns null unless the external int is negative. Otherwise json must be a JSONObject
        // and key a String to avoid a ClassCastException, and getString throws JSONException when
        // the key is absent.
        return OO0O000Oo00ooO0Oo00Ooo0O0O0OO0oO00O0o0oO0OOOooOOO000o0000ooOoOOoOOoOOO0OOOoooOO0ooO00o0o0O000OOoooooO0oooO00oO0OO0ooO0000OOOoO000ooO00o0O0o0OOOo0oOOoo.O0o00o0O0oOO000ooooo0OO0000OO000Oo00oo0OooOOoOOO0o0O00o0o0O000OO0OO0oO0Oo00OooOOO0Ooooo0Oo0OOo0OOOooo0oOo000oOOo0oOoo0O0Oo0O0O0OoOoO0OoOO0o0OoOooOoOOo() < 0 ? ((JSONObject) json).getString((String) key) : null;
    }
}
