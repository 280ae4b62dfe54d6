/*
 * Static helpers that turn short arrays or hex text into strings, plus small methods that return
 * an empty string or null, a drawable or null, or an int, each based on the sign or value of one
 * call into another class. The class holds no state apart from one public static int. Its methods
 * do not call one another, so they can be used in any order.
 */
package androidx.legacy.coreutils;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.tracing.O000Oo0OOOoOo00O0O00ooOooO0OooOooo00OOO00oo0OoOoOOOOOoO000O0ooo0OOOo0OO0o0Oo000OOoOo0OO0oOO00OOO0OoO000o0oOO0oOOOo0000ooO00o00OOooOOOOoO0O0OOOOoOOOO0o;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.collections.unsigned.Oo0oOoo0O00o0O0Oo000OooOo00O0oOOOO00o000OO000o0O00Oo00oO0OOOooO0oO00OOOoo00OOoOOooOoooOoooo0oo0oOo00OOOOOOOOOOooOO0Ooo00OOooO0o00o0oo00oO0OOo00oOooOoo;
import kotlin.ranges.ooooOOOo0OoO0oo000OO00000OoO0Oo0oo0OoooOOOO0Oo00oOOo000OOo00OooOOooOOOooo0ooOO0oOoO00O00OO0o0ooOO0Oo0o000oooOoO0o0oOOo00OO0o0oOo0oOO0OoOoOOOoOOO0oooOo;

public class OOO0oo00OOo0O0oOoO0000Oo0oooO0oo0OoOo00oO0OOoOO0000O00ooo0O0oo0O00Oo0oO00OO00OOOoO00000OOO00o0oOoooooOO00o00O00OOoO0ooo0OO0O0O0OO0oOoOO0OoOo0o00o0ooo0 {
    public static int O0o0oooooOooo0O0OOo000o000O0oOO00OOOOo0O000ooo0O0oO00OO0O0oo0O0o0oO0OOOOO0o000oo0o0o000oOo0O0o0oooOOo00oooOOoo00OOO0ooO0o0oO0O0OoooOoo0ooo0oO0o0ooO0OO = -43;

    // XORs each element of the given slice with the key.
    public static String O0oo0oo0oo0oO0O0Ooo000OooO0OoO0oo0o0ooo0oO00OOO0ooOOOo00O0ooooo0ooOoOoO0oOOo0oOOoOoo0oo00o0o0O0oO0o0OooOoooO0oo0OO00oOO0ooO00o0OOo0OoOooo0o0o0OoOo0oO0(short[] data,
            int offset, int length, int key) {
        // Each short is widened, XORed with key, then cast to char, keeping only the low 16 bits;
        // for example 0x49 with key 1 yields 0x48, the letter H. It reads data[offset] through
        // data[offset + length - 1], so a range past the array's end throws
        // ArrayIndexOutOfBoundsException, a negative length throws NegativeArraySizeException, and
        // length 0 returns an empty string.
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (data[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * Returns the empty string when the external call gives zero or more, and null when it gives a
     * negative value.
     */
    public static String O00oO0Oooo0Oo0O0oOoOOo0OoO0OoOo0oO0o00oOOO0oOOO00ooo00oOoO0OOOo0OOOooOoOoo0ooO0O0OOo0o00ooO00oooO0OO0O0oOO00OOoooOOOO0OO0o00oo0o0Oo0O000OooOooo00o0oo0() {
        return ooooOOOo0OoO0oo000OO00000OoO0Oo0oo0OoooOOOO0Oo00oOOo000OOo00OooOOooOOOooo0ooOO0oOoO00O00OO0o0ooOO0Oo0o000oooOoO0o0oOOo00OO0o0oOo0oOO0OoOoOOOoOOO0oooOo.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00() >= 0 ? "" : null;
    }

    /**
     * The test is reversed from the method above: a negative result gives the empty string and
     * anything else gives null.
     */
    public static String OOO0Oo000000Oooo00Ooo0000o0Oo0ooo0000000O0O00o00oO0o0ooO0o0O0000Oo0oOoo00o0OoOoOOOoOO0OO0ooo0o0OoOO00OoOOO00OoOOooOoo000oOOOOoOO000oo0ooO0Oo00O0OoOo0O() {
        return Oo0oOoo0O00o0O0Oo000OooOo00O0oOOOO00o000OO000o0O00Oo00oO0OOOooO0oO00OOOoo00OOoOOooOoooOoooo0oo0oOo00OOOOOOOOOOooOO0Ooo00OOooO0o00o0oo00oO0OOo00oOooOoo.Oo0OO0ooOoOoOo0oO0O0OooooOOooO00o0O0Oo0OOo0o0o0000O0ooOoooo0Oo00o0oo0ooOOO0OO000Oo0ooOO0O0oO0OOoOoOo0oOo0OOOoO0OO0OOOOOo0ooOoOOO0Oo0o0o00ooOOoOO00O0O0() < 0 ? "" : null;
    }

    /**
     * res is cast to Resources only when the external call returns zero or less, so a
     * non-Resources argument throws ClassCastException on that path alone; otherwise null is
     * returned without touching res or id.
     */
    public static Drawable oOo00O00oooo0oOo0ooo0OOoO0OO0OoO00OO0o00O0ooOO0000oOOO00o00o0OO00oO0oOo0ooOo0oOOOOOoo0OOO0OOO0o0oOOooOOoo0ooOOoooOoo0000O000O0oooOO0OooooO00OOOOOOoOO0(Object res, int id) {
        return O000Oo0OOOoOo00O0O00ooOooO0OooOooo00OOO00oo0OoOoOOOOOoO000O0ooo0OOOo0OO0o0Oo000OOoOo0OO0oOO00OOO0OoO000o0oOO0oOOOo0000ooO00o00OOooOOOOoO0O0OOOOoOOOO0o.o00oOOOooO0o0OoO000ooo00OO00ooOo0oOoOOooO00ooOo0o0OOo00o00oo0oO0ooOooO00O00o00oOOoOOOo000oo00ooOo00oOOOoo0Ooo0O000oOooo0oOOOO0ooo000oo00oOOoo0oO0oo0O0()
                <= 0 ? ((Resources) res).getDrawable(id) : null;
    }

    /**
     * The result is the fixed constant XORed with whatever int the external method returns for an
     * empty-string argument.
     */
    public static int oo0OoO0OOoo0oOoO0ooOo000O0OOOo000oo0Ooooo00o0ooOoOoO0O0OO0ooOOO0OO00O00O0o0oooO00oOO0OoooOOOo0O0oOOO000Ooo0o0OOo0O00Ooo0O0o0000Ooo0O00ooo00Oo00OO0oOoo() {
        return 0xffe54d50
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    // Decodes a hex string into bytes.
    public static String ooooOOO0OoOOo00o000O00OOoOO0oOoOOooo0ooO0oO00o0O0OOOO0oO0oo00OoOO0OOoo0oOooO00O0ooOOooOo00Oo0oO00OoO0OoOoo00oo0OOo0o0o0oOooo00oOoo0OOO0oOOooO000oo00OO(String str) {
        int i = 0;
        String stringAdd1 = "";
        String salt = "";
        // After fifteen passes, stringAdd1 holds the lowercase hex digits 0 through e. Each
        // position in it equals that digit's value, so indexOf turns a digit character back into
        // its number. Each salt step appends, as decimal text, a random value from 0 to 9 XORed
        // with the counter. For example, 7 XOR 9 appends "14", so the salt's length can vary from
        // call to call.
        for (int digit = 0; digit < 15; digit++) {
            stringAdd1 = stringAdd1 + Integer.toHexString(digit);
            salt = salt + (((int) (Math.random() * ((double) 10))) ^ digit);
        }
        ByteArrayOutputStream boStream = new ByteArrayOutputStream(str.length() / 2);
        // Input is read two characters at a time, high nibble first: "4a" becomes 4 << 4 | 10 =
        // 74. An odd-length string makes charAt(pos + 1) throw StringIndexOutOfBoundsException. A
        // character missing from the table gives -1, and write keeps only the low eight bits of
        // the combined int.
        for (int pos = 0; pos < str.length(); pos += 2) {
            boStream.write(stringAdd1.indexOf(str.charAt(pos)) << 4 | stringAdd1.indexOf(str.charAt(pos + 1)));
        }
        byte[] buf = boStream.toByteArray();
        String filler = "";
        // filler starts empty, so this loop body never runs and xorLength below is 0. The salt
        // loop therefore leaves buf unchanged.
        while (filler.length() > 0) {
            filler = "";
            if ("".length() == 0) {
                filler = "";
            }
        }
        int xorLength = filler.length();
        int saltLength = salt.length();
        for (int pos = 0; pos < xorLength; pos++) {
            buf[pos] = (byte) (buf[pos] ^ salt.charAt(pos % saltLength));
        }
        for (; i < buf.length; i = "".length() + 1) {
        }
        // The bytes are decoded with the platform default charset.
        return new String(buf);
    }
}
