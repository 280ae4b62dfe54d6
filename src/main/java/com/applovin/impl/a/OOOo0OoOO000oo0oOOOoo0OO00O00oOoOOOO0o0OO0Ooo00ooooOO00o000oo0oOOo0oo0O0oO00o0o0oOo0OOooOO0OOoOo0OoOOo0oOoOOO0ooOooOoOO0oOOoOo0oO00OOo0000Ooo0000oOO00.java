/*
 * Independent static helpers with no shared state. Two return an empty string or null by the sign
 * of a value from another class. One XORs a fixed constant into another static call's result, and
 * one sets a Drawable's alpha behind a guard. Two build a String from encoded input, either a
 * short array under one XOR key or pairs of hex digits. No method calls another, so no call order
 * matters.
 */
package com.applovin.impl.a;

import android.graphics.drawable.Drawable;

import androidx.core.hardware.fingerprint.oOoo00O000O00OoOOoOOOOOooO0oOO00O0oOooo0O0Oo00o0ooo0OO0O00O0o0O0ooOO000OoOo0oO0o0o000oO0O0oo0OO0OOoOOoooOO00OOOoO0OOO0ooOo0Oo0oOo0Oooo0ooO0ooOO0oO0oOO;

import com.google.android.exoplayer2.text.ttml.ooOOOOoooo0O0OO0OooOoO00o00o0o0oO0000O00Oo0o0oooooo0oO0OOo0ooO0000o0O0oOooo0oO0O0o0OOo0O00OOooO00oO0oo00o0ooo0O0o0ooooooOoOOO0000oOOo0o0OOoOO0O0OOOooO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.ranges.ooooOOOo0OoO0oo000OO00000OoO0Oo0oo0OoooOOOO0Oo00oOOo000OOo00OooOOooOOOooo0ooOO0oOoO00O00OO0o0ooOO0Oo0o000oooOoO0o0oOOo00OO0o0oOo0oOO0OoOoOOOoOOO0oooOo;

public class OOOo0OoOO000oo0oOOOoo0OO00O00oOoOOOO0o0OO0Ooo00ooooOO00o000oo0oOOo0oo0O0oO00o0o0oOo0OOooOO0OOoOo0OoOOo0oOoOOO0ooOooOoOO0oOOoOo0oO00OOo0000Ooo0000oOO00 {
    public static boolean OoO0o000oO0000oOO0oO00OO00Oo0OOoooOoOO0OO0o00oo0oO0oOOo00O00oOoOOoO0oOo0O0OooOOoOOOoO0o0o000oO0o0OOo0oOOoOoO00oOoOoO0OooOOoOOo000o0OOoOoOOO0oOO0oo0O0O = true;

    public static String Ooo0Oo000o000000oO0oooOoOOOooOo0OOO000ooOoOOOoo000OOo0Ooo00oO0OO0O0oOOOO00000O0oOOoO00oO0o0oO0O0O000Oo0oooOOo0O00OOooOOOooooOo0O0o0OOoO0O0OO000Oo0oOoo() {
        // Returns the empty string when the value is zero or below and null when it is positive,
        // so callers must handle null.
        return ooOOOOoooo0O0OO0OooOoO00o00o0o0oO0000O00Oo0o0oooooo0oO0OOo0ooO0000o0O0oOooo0oO0O0o0OOo0O00OOooO00oO0oo00o0ooo0O0o0ooooooOoOOO0000oOOo0o0OOoOO0O0OOOooO.ooOOO00OoOOoOoOoo0oOO0o0OOoo00OoOOooOOOooO0oOoO0oOoo0o00O0oOO0OoOo0OOOo0000oOOo0O0oOooOOo0oOoO0O0oo0OooO0oOOoOo0o00oOOOoO0O0oo00oOO00OOoOOoO0oooOooo0o() <= 0 ? "" : null;
    }

    public static int oo0oo0O00oooOooo0o00OoOOoOoO0oo0o0oo0oo00OO0o0000OoO00oooo0oOoOooOo0oOo0o0000o0OO0ooo0O0OOOooOo0Ooo0OOOo00O0oo00oO0oOOO0OOo0oOOOooOooOOoO0oo00o0o0ooOo() {
        // XOR with the constant flips exactly the bits set in it, so the result is the same
        // whenever the called method returns the same value for this argument.
        return 0xffff2397 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e2\u06e2");
    }

    public static void o0o0OO0oooooOo0O0OoO0oOoOooOOoO0OO0o00OOOOOOOoO000O0oOOoo00o0oOOo000oOooO0o000OoooOoOooOO00oOOO0ooOoOOoooOoOoooo00oO00o00oooo00oooOO000o0OOO00oO0oOO00(Object drawable, int alpha) {
        // Only when the guard value is at most zero is the argument cast and changed; otherwise
        // the call does nothing, so a non-Drawable or null argument throws only on that path.
        if (oOoo00O000O00OoOOoOOOOOooO0oOO00O0oOooo0O0Oo00o0ooo0OO0O00O0o0O0ooOO000OoOo0oO0o0o000oO0O0oo0OO0OOoOOoooOO00OOOoO0OOO0ooOo0Oo0oOo0Oooo0ooO0ooOO0oO0oOO.O0O0Oooo0oOoo0oOOooOO0oO0o0OO0O0o0O00oo0O0o0oOooo0o0Oo0OOoO0oO000oOO0O0OOo0o0oo0O0Oo0o0o00o0O0o0O0Oo0O0o0O0OoO0oOOOO00oOoOOoOo00ooO00oOoOOooo00Oooo0Oo() <= 0) {
            ((Drawable)drawable).setAlpha(alpha);
        }
    }



    public static String O00o0OooO0O0OOOo0O0oOO0OO000oOOOOoOO0oOOoOOooooO0OoO0ooOo0OooOOo0oO0oOo00o00OooOooo0OO0000Oo0ooOoOoOOOo0oo0000OoOoo0o0OoOOO0OOoooOOO00Oo0oOO0Oo000OOO0() {
        // This guard works the other way round from the one above: a positive value gives the
        // empty string, and zero or below gives null.
        return ooooOOOo0OoO0oo000OO00000OoO0Oo0oo0OoooOOOO0Oo00oOOo000OOo00OooOOooOOOooo0ooOO0oOoO00O00OO0o0ooOO0Oo0o000oooOoO0o0oOOo00OO0o0oOo0oOO0OoOoOOOoOOO0oooOo.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00() > 0 ? "" : null;
    }

    public static String oO0o0oOOoO0oo0O0oo0oO0O00oo0O00OoOo0O00Oo0OO0oo0OoOooO0OO0Oooo0OOo0oOOooOOo0OoO0oOoOoOOOooooo00oOoo00OO0oo0oOo0o0OOO0OOO000O00Oo0OoOoooo0o0OOOoO0OO000(short[] array, int start, int count, int key) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            // Each char is the low 16 bits of element XOR key, so element 0x44 with key 5 gives
            // 0x41, the letter A. A count of 0 gives an empty string, and start plus count past
            // the array end throws ArrayIndexOutOfBoundsException.
            result[i] = (char)(array[start + i] ^ key);
        }
        return new String(result);
    }

    public static String O00oOO0oOooOo0o0OoOOoO0Oooo0OOOO0oo0000oOO0O0Oo0OO0OoooOO00oOooO0oOO00oo0ooo0o00OO0o000oOo0OO000O0oO00OOOo0oOooo000oOooo0o000Oo0oO0OOO0o00Oo0oo0o00oO0(String hex) {
        int index = 0;
        String key = "";
        String table = "";
        // Table holds the hex digits 0 to e, key random digits
        for (int i = 0; i < 15; i++) {
            table += Integer.toHexString(i);
            // Each step appends a random digit from 0 to 9, XORed with i and written as decimal
            // text, so the key's length and content change on every call.
            key += (int)(Math.random() * 10) ^ i;
        }
        
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        for (int i = 0; i < hex.length(); i += 2) {
            // Reads two chars per byte, high digit first, so "3a" gives 3 shifted left 4 OR 10,
            // which is 58. An odd-length input throws StringIndexOutOfBoundsException on the
            // missing second char, and write keeps only the low 8 bits.
            baos.write((table.indexOf(hex.charAt(i)) << 4) | table.indexOf(hex.charAt(i + 1)));
        }
        
        byte[] bytes = baos.toByteArray();
        for (int i = 0, len = bytes.length, klen = key.length(); i < len; i++) {
            // Cycles through the key, so byte i is XORed with the code of key char i modulo the
            // key length.
            bytes[i] ^= key.charAt(i % klen);
        }
        
        // Never ends once more than one byte was decoded
        for (; index < bytes.length; index = "".length() + 1) {}
        
        return new String(bytes);
    }
}
