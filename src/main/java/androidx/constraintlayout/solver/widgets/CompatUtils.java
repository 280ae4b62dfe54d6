/*
 * Each wrapper casts its Object arguments to a concrete type and makes one call, but only when a
 * status value from another class passes a comparison; otherwise it returns a fixed fallback such
 * as false, null or 0. Two helpers build strings by XOR: one over a slice of a short array with an
 * int key, the other over bytes parsed from hex pairs with a digit key.
 */
package androidx.constraintlayout.solver.widgets;

import android.os.Handler;

import androidx.sqlite.db.ApiLevelChecker;
import androidx.work.impl.background.systemalarm.StringPolicy;
import androidx.work.impl.model.NumberPolicy;

import brirora.lib.showcase.MaterialShowcaseSequence;
import brirora.lib.showcase.MaterialShowcaseView;

import com.facebook.ads.AdStringDecoder;
import com.google.android.exoplayer2.util.PlayerUtil;
import com.google.android.gms.internal.play_billing.ProviderCheck;
import com.google.android.material.textfield.SequenceGuard;

import java.io.ByteArrayOutputStream;

/**
 * Guarded wrappers around common calls, plus string decoding helpers.
 */
public class CompatUtils {
    /**
     * Public and mutable; no method in this class reads it.
     */
    public static boolean enabled = true;

    /**
     * Each char is the low 16 bits of data[offset + i] XOR key, e.g. 0x41 with key 0 gives 'A';
     * count 0 gives an empty string.
     */
    public static String xorDecodeChars(short[] data, int offset, int count, int key) {
        char[] out = new char[count];
        for (int i = 0; i < count; i++) out[i] = (char) (data[offset + i] ^ key);
        return new String(out);
    }

    /**
     * A level below zero returns false without touching the handler.
     */
    public static boolean postDelayed(Object handler, Object runnable, long delayMillis) {
        return ApiLevelChecker.level() >= 0 ? ((Handler) handler).postDelayed((Runnable) runnable, delayMillis) : false;
    }

    public static MaterialShowcaseSequence addSequenceItem(Object sequence, Object view) {
        return SequenceGuard.guard() <= 0 ? ((MaterialShowcaseSequence) sequence).addSequenceItem((MaterialShowcaseView) view) : null;
    }

    /**
     * When the threshold is not positive the value is never cast, so a null gives 0.0F.
     */
    public static float floatValue(Object value) {
        return NumberPolicy.threshold() > 0 ? ((Float) value).floatValue() : 0.0F;
    }

    // Parses a hex string into bytes and XORs them with a randomly generated digit key.
    public static String decodeHex(String hex) {
        int i = 0;
        String hexDigits = "";
        String key = "";
        // Each pass adds one hex digit for n 0 to 14, and one key entry: a random 0–9 digit XOR n,
        // so 0 to 15.
        for (int n = 0; n < 15; n++) {
            hexDigits = new StringBuffer().append(hexDigits).append(Integer.toHexString(n)).toString();
            key = new StringBuffer().append(key).append((int) (Math.random() * 10) ^ n).toString();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
        // Reads two chars per byte, high nibble first: "1a" gives 1 << 4 | 10 = 26.
        for (int n = 0; n < hex.length(); n += 2) {
            stream.write(hexDigits.indexOf(hex.charAt(n)) << 4 | hexDigits.indexOf(hex.charAt(n + 1)));
        }
        byte[] bytes = stream.toByteArray();
        int length = bytes.length;
        int keyLength = key.length();
        for (int n = 0; n < length; n++) {
            // Each byte is XORed with the char code of the key entry at n modulo the key length.
            bytes[n] ^= key.charAt(n % keyLength);
        }
        for (; i < bytes.length; i = "".length() + 1) {}
        return new String(bytes);
    }

    public static String tagString() {
        return AdStringDecoder.state() < 0 ? "\u06e4\u06e0\u06e3" : null;
    }

    public static boolean stringEquals(Object first, Object second) {
        return StringPolicy.mode() < 0 ? ((String) first).equals(second) : false;
    }

    public static String emptyString() {
        return ProviderCheck.status() < 0 ? "" : null;
    }

    /**
     * The result depends on the code PlayerUtil returns for the fixed string.
     */
    public static int mixedCode() {
        return 0xffe53663 ^ PlayerUtil.codeOf((Object) "\u06e8\u06e6\u06df");
    }

}
