/*
 * Independent static helpers with no shared state. Two are guarded wrappers that return an
 * ActivityManager's running process list or set a showcase builder's target view, or return null
 * when their guard fails. One returns an empty string or null by the sign of a text length, and
 * one XORs a constant into another class's call result. Two are decoders: one XORs a short array
 * with a single key, and one turns pairs of hex digits into bytes. No method calls another.
 */
package com.applovin.impl.adview;

import android.app.ActivityManager;
import android.view.View;

import androidx.interpolator.oOo0Oo00ooO00o000oOOoOO00OO0OO0o0oO0OoO0oo0o0OO00oOoOO000OO0o0oO000OOoooo0oooOoOoo0O0Oo0o0O00Oo0o00OOOoo00ooOOo0OoOOOO0O00OooOO0oooooOoOOo0OO0oOOOoo0O;
import androidx.recyclerview.oOOO0ooOoOo00O0OOO0O0ooO0O0O0OOOoo0ooOOoOoo0O0oo00oO00OoOOO0oo0OoO0o000ooOO00oooO0o000ooO0Oo0o0OOOOoOOO0000ooo00O0oO0o00oO0Oo0Oo0o000o0000OoO0ooOO0o0O;

import helper.TextHelper;

import brirora.lib.showcase.MaterialShowcaseView;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class Oo0O0o0OOO0oO0oO0O0OOo0o0oOo0Ooo0O00OOo000o00ooOoo0oOooooOoo0OooOoo000oO000oOooO0O0OoOOO0o0O0O0ooo0oO0ooO00oO0Oo000O0OoOo0oOO0OO00o0Oo0oO00oOOO0o0OoOo {
    public static boolean Oo0OoOOOO00O0OoO00o00ooO0Oo00OOOOOoOO0O0o00oOoo0ooo00oO00Oo0o0O0o000Oo0OO0000000OoO0Oo0OO0OOOOOOoOoo000Oo0O000o0oooooOOOo0oO0oo0ooOo0OO00o0o0o00Oooo0o = true;
    public static List O00oO00O0OOOOoo0o0oO0O0OoO00OOoOOooOo0o0OOo0o0O0oO0000OO0OoOo0o00000o0oo000oOOoOoOOoooo0O0OOOOOOO0OOo0o000ooOOOoo0oOooOOO0O0oooOOO0Oo0oO00ooOo0000oo0O(Object activityManager) {
        // The process list comes back only when the guard value is positive, and the argument must
        // then be an ActivityManager; otherwise the method returns null without touching the
        // argument.
        return oOo0Oo00ooO00o000oOOoOO00OO0OO0o0oO0OoO0oo0o0OO00oOoOO000OO0o0oO000OOoooo0oooOoOoo0O0Oo0o0O00Oo0o00OOOoo00ooOOo0OoOOOO0O00OooOO0oooooOoOOo0OO0oOOOoo0O.Oo0ooOoooOoO0OooOO0Oo0OoO0Ooo00Ooo0o0ooOoOoO0OoOOooOo0o00000OO0000oo0OooooooOOooOO0OoOooo0Oo0OOOoOO0Oo0O00OooO0OoOoOOOooOo00000oO00OOOoO0oOOOoO0OOo0o0() > 0 ? ((ActivityManager)activityManager).getRunningAppProcesses() : null;
    }

    public static String OOo0oOoO0o0O0oooO0o0o0Ooo00o00Oo00O0OO0O00Oo0O00Ooo000O000OOOO0OoO0oOoo0oOO0oo0OOOo0OoooO0OOOO0O0O0oo000OooOo0Oo00o00o00OooooOo00O0OO0o0oO00OoO00O0ooO() {
        // Returns the empty string when the reported length is positive and null when it is zero
        // or below.
        return TextHelper.getLength() > 0 ? "" : null;
    }

    public static int oO0oOOOooOOOOOoOoOoo00O0oOoO000oO0OO0O00OO0OooOooOoo0oo0oOOoOo0oOo0oOo0Oo0oOo000ooOo000000OO0oOOOo000OO0000oo0OoO0OOooOOOooO0O0O0OOo0O0o0OO0OoO0oOooo0() {
        // The constant's set bits are flipped in the called method's result, so equal results give
        // equal outputs.
        return 0x1ab64c ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static MaterialShowcaseView.Builder oOOoOooo0000OOoo0o00OOoo0OOoOO00Oo0Oo00OOoOOOOo00OooOoOOOO0OO000oOO0oOO0ooOO0OOo0OoooO0oOOooooO00OOoOo000o0o0ooooooOOoO0o0OOoooO0Oo00Oo0o00oOOOO00oo0o(Object builder, Object view) {
        // Unlike the wrapper above, this one acts when the guard value is zero or below and
        // returns null when it is positive; on the acting path a non-Builder first argument throws
        // ClassCastException.
        return oOOO0ooOoOo00O0OOO0O0ooO0O0O0OOOoo0ooOOoOoo0O0oo00oO00OoOOO0oo0OoO0o000ooOO00oooO0o000ooO0Oo0o0OOOOoOOO0000ooo00O0oO0o00oO0Oo0Oo0o000o0000OoO0ooOO0o0O.o00oOo0oo0oOo0Oo00o0OO0OO00o0Oo0Oo00ooo0Oooo0oO0Oo0oOoOoOo000OOooO0OOoOoooOo00o00O0o0o0o00Ooo00O0OooO0OooooOoo0oOoOoo0000O00O0o000o0oOooo0Ooo0o00000O0() <= 0 ? ((MaterialShowcaseView.Builder)builder).setTarget((View)view) : null;
    }

    public static String O0Oo00ooOO0OOO0o0oo0O0ooo0o0oo0oOOO0O0OOooo0oO0o0O000ooOOoO00oo00o0O00OoO00000OooooooO0oo00OOO0ooOOoOooOO0oo0OO0000OOoOo0Oo0o000ooOO0o0oOoO000oOOOo0o0(short[] array, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            // Element 0x44 with key 5 gives char 0x41, the letter A; only the low 16 bits survive
            // the cast, and reading past the array end throws.
            result[i] = (char)(array[start + i] ^ key);
        }
        return new String(result);
    }

    public static String oOoo0OoooO0oO000O0oO0oO0O0ooooOoOo0oOoO00OoooOOO0Ooo00o0Oo0o00OOooo00oooo000o0O0OOOo0o0o0oOO0O0O0OoO0o0O0OoOo00Oo0OooOOooo0000OoOOO000oO0o000OOoo0oo0o(String hex) {
        int index = 0;
        String key = "";
        String table = "";
        // Table holds the hex digits 0 to e, key random digits
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            key += (int)(Math.random() * 10) ^ i;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Two chars make one byte, high digit first, so "3a" gives 58; an odd-length input
            // throws on the missing second char.
            baos.write((table.indexOf(hex.charAt(i)) << 4) | table.indexOf(hex.charAt(i + 1)));
        }
        
        byte[] bytes = baos.toByteArray();
        String padding = "";
        // The padding starts empty, so this body is skipped.
        while (padding.length() > 0) {
            padding = "";
            if ("".length() == 0) {
                padding = "";
            }
        }
        // The key is applied over the padding's length, which stays zero
        for (int i = 0, len = padding.length(), klen = key.length(); i < len; i++) {
            bytes[i] ^= key.charAt(i % klen);
        }
        
        // Never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {}
        
        // The returned text is the hex-decoded bytes as written, read with the platform default
        // charset.
        return new String(bytes);
    }
}
