/*
 * Static helpers that gate platform and library calls on a sign test and turn encoded data into
 * text. Each wrapper reads a condition value from another class and, depending on its sign, either
 * casts its Object arguments and delegates or returns a default such as false, null or an empty
 * string. The delegated calls are the up-navigation check, the drum refresh and the consume-params
 * builder. The two text routines work on their own: one XORs a short array with a key, the other
 * reads hex pairs into bytes and XORs them with a generated key.
 */
package android.support.v4.media.session;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.OO000O0oO00OooOO0o0oo0OOoOO00OOOO0OOO00Oooo0O0OO0OOO0oooOoo00o0OoOoooo00o00oOOoO0OOOoOoOOoo0o0oOooO00oOO00oo0o0ooOOoO0O00oOoO0OO00Ooooo000OoO0O0ooo0Oo;

import brirora.drumsolohd.LivedrumsActivity;

import com.android.billingclient.api.ConsumeParams;
import com.solvivik.mid.event.meta.StringCodec;
import com.solvivik.mid.util.ConditionUtil;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.common.api.oOoo0oo0o00oOO0oOoO0OoooOooOOoO0oO00Ooo0oo00oOO00000oo0oOoOOo0oOOo0oOoOoo0o0o0oO0O0000oo00OO0OO0OO0ooO0ooO0OoO0oO0oo0oO000Oo00OOooo0o0Oo0OO0oo00OoOo00;

import java.io.ByteArrayOutputStream;

public class OOoo0Ooo0o00o00OoOoO0Oo0OoooO00o0O000OOooOo0O0Oo0oOOoOo0oo0OO0O0oo000oOo0OOoOo0O0o0ooO00oOOo0OO0oo0O00OOooooo0Oo00O00OO0oo00oO0O0oOOooOOoOO00oo000OO0O {

    public static int XOR_SHIFT = 25;

    public static String xorShortsToString(short[] s, int offset, int len, int key) {
        char[] xor = new char[len];
        for (int n = 0; n < len; n++) {
            // The cast keeps the low 16 bits of each XOR, e.g. 0x43 ^ 0x02 gives 0x41, 'A'; an
            // offset + len past the array end throws.
            xor[n] = (char) (s[offset + n] ^ key);
        }
        return new String(xor);
    }

    public static boolean shouldUpRecreateTask(Object o, Object i) {
        return oOoo0oo0o00oOO0oOoO0OoooOooOOoO0oO00Ooo0oo00oOO00000oo0oOoOOo0oOOo0oOoOoo0o0o0oO0O0000oo00OO0OO0OO0ooO0ooO0OoO0oO0oo0oO000Oo00OOooo0o0Oo0OO0oo00OoOo00.conditionValue()
                < 0 ? ((AppCompatActivity) o).supportShouldUpRecreateTask((Intent) i) : false;
    }

    public static int getXorMask() {
        return 0x1aba43
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.maskFor((Object) "");
    }

    public static void refreshDrums(Object o) {
        if (ConditionUtil.conditionValue() < 0) {
            ((LivedrumsActivity) o).actualizaTambores();
        }
    }

    public static String getEmptyOrNull() {
        // Zero counts as not positive, so it yields null.
        return StringCodec.conditionValue() > 0 ? "" : null;
    }

    public static ConsumeParams.Builder createConsumeBuilder() {
        return OO000O0oO00OooOO0o0oo0OOoOO00OOOO0OOO00Oooo0O0OO0OOO0oooOoo00o0OoOoooo00o00oOOoO0OOOoOoOOoo0o0oOooO00oOO00oo0o0ooOOoO0O00oOoO0OO00Ooooo000OoO0O0ooo0Oo.conditionValue()
                >= 0 ? ConsumeParams.newBuilder() : null;
    }

    public static String decodeHexXor(String hex) {
        String t = "";
        String u = "";
        // t holds the hex digits 0-e, u a random key of the same length
        for (int n = 0; n < 15; n++) {
            t += Integer.toHexString(n);
            u += n ^ (int)(Math.random() * 10);
        }
        // t is never empty here, so this loop does not end
        while (t.length() > 0) {}
        ByteArrayOutputStream baos0 = new ByteArrayOutputStream(hex.length()/2);
        int n;
        for (n = 0; n < hex.length(); n += 2) {
            // Each pair becomes one byte through its index in t, e.g. "1a" gives 1 << 4 | 10 = 26;
            // a character not in t, such as 'f' or an uppercase letter, gives -1, and an odd
            // length throws on charAt(n + 1).
            baos0.write((t.indexOf(hex.charAt(n)) << 4 | t.indexOf(hex.charAt(n+1))));
        }
        byte[] bytes = baos0.toByteArray();
        int bl = bytes.length;
        int ul = u.length();
        for (int i = 0; i < bl; i++) {
            // Each n ^ r appended to u is at most 15, so u has 15 to 30 digits and ul is never
            // zero for the modulo.
            bytes[i] ^= u.charAt(i % ul);
        }
        return new String(bytes);
    }
}
