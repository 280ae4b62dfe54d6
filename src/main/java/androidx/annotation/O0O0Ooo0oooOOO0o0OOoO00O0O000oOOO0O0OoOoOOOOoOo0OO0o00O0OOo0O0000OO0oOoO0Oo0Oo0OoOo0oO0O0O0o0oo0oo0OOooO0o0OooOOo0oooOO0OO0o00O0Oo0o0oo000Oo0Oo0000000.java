/*
 * Static helpers that guard view, billing, image and showcase calls behind a sign test and turn
 * encoded data into text. Each wrapper reads a condition value from another class and either casts
 * its Object arguments and delegates, or returns a default such as 0 or null, or does nothing. The
 * two text routines are self-contained: xorShortsToString XORs a short array with a key, and
 * decodeHexXor reads hex pairs into bytes through a generated digit table. No state is shared
 * between the methods.
 */
package androidx.annotation;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.text.OO0O0OO00O0o0OOoO0OooOOoOOOOo000O00ooOOO0o0o0O000oOOO0OOoOO0o0oooOo00ooOOooO0o0OoOOOo00o000OO000o0OoOo0o0000oOoOO0o00oOO00OooO0oOoO0OOOOOooO00oOO000Oo;
import androidx.coordinatorlayout.o00oo00Oo0O0oOO00OoOo0ooooOOooO0000oO000O000OO0OO0ooo0oO00o0ooOoOOOo00000ooOo0Oo0oOOoOoOOooOOOoOoOo0oO0O0oo00Oo00O0OO0O00oOO00000o00OO0ooO0oooOOooo0oo;
import androidx.core.math.OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0;
import androidx.work.impl.workers.OoOOOOooO00oo0oo00OO0ooOooOooO0O0O0oOO0ooOOoOo0oOO00o0OooOOoOOOOo0o0oOo0o0OOOO00o0ooOOO0ooooO00O0O0Oo0OO0O00oOoooO00O00OOoOoOo0o0oOOoO0O0OOoO0o00O00Oo;

import brirora.lib.showcase.MaterialShowcaseView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.exoplayer2.upstream.cache.oOO0oooo0OOO0oooOo0OoOOo0ooO0OOO0000ooo0o0O0o0OOooOooo0oO00ooooo0O00oooo0OoO0o00O00OOoo0O0OOOOOOoooO0oo0oo00O0o0O00OOOooOooo0o0O00oO00OOo000o00O000o00;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O0O0Ooo0oooOOO0o0OOoO00O0O000oOOO0O0OoOoOOOOoOo0OO0o00O0OOo0O0000OO0oOoO0Oo0Oo0OoOo0oO0O0O0o0oo0oo0OOooO0o0OooOOo0oooOO0OO0o00O0Oo0o0oo000Oo0Oo0000000 {

    public static int MAX_ATTEMPTS = 72;

    public static String xorShortsToString(short[] s, int offset, int len, int key) {
        char[] xor = new char[len];
        for (int n = 0; n < len; n++) {
            // Same per-element XOR as the other xorShortsToString: the low 16 bits are kept, and a
            // negative len throws NegativeArraySizeException.
            xor[n] = (char) (s[offset + n] ^ key);
        }
        return new String(xor);
    }

    public static int getViewWidth(Object o) {
        return OoOOOOooO00oo0oo00OO0ooOooOooO0O0O0oOO0ooOOoOo0oOO00o0OooOOoOOOOo0o0oOo0o0OOOO00o0ooOOO0ooooO00O0O0Oo0OO0O00oOoooO00O00OOoOoOo0o0oOOoO0O0OOoO0o00O00Oo.conditionValue()
                < 0 ? ((View) o).getWidth() : 0;
    }

    public static int getXorMask() {
        return 0x1aa7ba
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.maskFor((Object) "");
    }

    public static BillingClient.Builder applyPurchaseListener(Object o, Object i) {
        return OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0.conditionValue()
                > 0 ? ((BillingClient.Builder) o).setListener((PurchasesUpdatedListener) i) : null;
    }

    public static void setScaleTypeIfNeeded(Object o, Object i) {
        // Only a negative value applies the scale type; otherwise the call does nothing.
        if (o00oo00Oo0O0oOO00OoOo0ooooOOooO0000oO000O000OO0OO0ooo0oO00o0ooOoOOOo00000ooOo0Oo0oOOoOoOOooOOOoOoOo0oO0O0oo00Oo00O0OO0O00oOO00000o00OO0ooO0oooOOooo0oo.conditionValue()
                < 0) {
            ((ImageView) o).setScaleType((ImageView.ScaleType) i);
        }
    }

    public static String decodeHexXor(String hex) {
        String t = "";
        String u = "";
        // t holds the hex digits 0-e, u a random key of the same length
        for (int n = 0; n < 15; n++) {
            t += Integer.toHexString(n);
            u += n ^ (int)(Math.random() * 10);
        }
        ByteArrayOutputStream baos0 = new ByteArrayOutputStream(hex.length()/2);
        int n;
        for (n = 0; n < hex.length(); n += 2) {
            // Hex pairs map through t as in the other decodeHexXor: "1a" gives 26, while a
            // character outside 0-e gives -1 and an odd length throws.
            baos0.write((t.indexOf(hex.charAt(n)) << 4 | t.indexOf(hex.charAt(n+1))));
        }
        byte[] bytes = baos0.toByteArray();
        String v = "";
        while (v.length() > 0) {
            v = "";
            if ("".length() == 0) {
                v = "";
            }
        }
        // v is always empty, so no byte is changed here
        int vl = v.length();
        int ul = u.length();
        for (int i = 0; i < vl; i++) {
            bytes[i] ^= u.charAt(i % ul);
        }
        // never ends when more than one byte was decoded
        for (int i = 0; i < bytes.length; i = "".length() + 1) {}
        // The returned text is the hex-decoded bytes as they are, with no key applied, decoded
        // with the platform default charset.
        return new String(bytes);
    }

    public static String getEmptyOrNull() {
        // Zero counts as not positive and yields null.
        return oOO0oooo0OOO0oooOo0OoOOo0ooO0OOO0000ooo0o0O0o0OOooOooo0oO00ooooo0O00oooo0OoO0o00O00OOoo0O0OOOOOOoooO0oo0oo00O0o0O00OOOooOooo0o0O00oO00OOo000o00O000o00.conditionValue()
                > 0 ? "" : null;
    }

    public static MaterialShowcaseView.Builder withCircleShape2(Object view) {
        // Only a positive value calls withCircleShape on the builder; otherwise null is returned
        // and the argument is not cast.
        return OO0O0OO00O0o0OOoO0OooOOoOOOOo000O00ooOOO0o0o0O000oOOO0OOoOO0o0oooOo00ooOOooO0o0OoOOOo00o000OO000o0OoOo0o0000oOoOO0o00oOO00OooO0oOoO0OOOOOooO00oOO000Oo.conditionValue()
                > 0 ? ((MaterialShowcaseView.Builder) view).withCircleShape() : null;
    }
}
