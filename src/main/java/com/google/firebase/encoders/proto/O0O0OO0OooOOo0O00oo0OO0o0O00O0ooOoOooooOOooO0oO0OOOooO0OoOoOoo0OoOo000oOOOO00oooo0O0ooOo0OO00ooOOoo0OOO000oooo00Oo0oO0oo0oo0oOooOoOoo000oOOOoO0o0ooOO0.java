/*
 * Static helpers that turn encoded data into strings: one XORs a run of shorts with a key, and
 * another parses a hex string into bytes and may XOR a prefix of them with a key built from random
 * digits. The other methods return an empty string or null, or an int, based only on the results
 * of static calls into other classes. They share no state with the decoders, and no call order is
 * needed.
 */
package com.google.firebase.encoders.proto;

import com.google.android.datatransport.runtime.dagger.internal.oO0O000o000OOO0oo00OOoOO00OoOO0OO0OOO0oOOooooOOOOooo0o0oO0Oo0OO00O00ooO0o0oOooOOoO00000OO00OOoo0OooO0OOo0OoOOoOOOoOOo0OO0OoO0oOoOOOO0ooOooOoOo00OOo0O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.appset.ooo0OoO0ooO00oOOO0O0oo0oo0O0OOoOoO0O0o0oo0o0ooooo00o0oOoO0OOOO0o0OOOOO0OOooO00OOoOooO00oO0O0oOO0ooOOo0OOOo0OooO00O00o0OO0OOOO0o0Ooo00O0Ooo0Ooo0oO0o000;

import java.io.ByteArrayOutputStream;

public class O0O0OO0OooOOo0O00oo0OO0o0O00O0ooOoOooooOOooO0oO0OOOooO0OoOoOoo0OoOo000oOOOO00oooo0O0ooOo0OO00ooOOoo0OOO000oooo00Oo0oO0oo0oo0oOooOoOoo000oOOOoO0o0ooOO0 {
    // XORs len shorts starting at off with k and returns them as text
    public static String o0oooo0O00OO000OO00oo0000oO00OO0O0o0oOOoOo0oO0Oo00000oOoO0o000ooOOO0ooo00OO0oOOO0OoOoO0O0oOooOoOO0OOOo0Oo00o00O0OOO000OOo0O0Oo00oOooO00oo0Oo0O0OoOOooo(short[] s, int off, int len, int k) {
        // The result has exactly len chars; a negative len throws NegativeArraySizeException, and
        // off + len past the array end throws ArrayIndexOutOfBoundsException.
        char[] act = new char[len];
        for (int i = 0; i < len; i++) {
            // The char cast keeps only the low 16 bits of the int XOR; for example the short 0x61
            // with k 3 gives 0x62, the char b.
            act[i] = (char) (s[off + i] ^ k);
        }
        return new String(act);
    }
    /**
     * Public and not final, so any class can reassign it.
     */
    public static int O000OOOO000O0OO000OoO0oOooO0oO0OO0O00OoOOOoo0ooO0oO0OOO0OOO0OOoOO0OooO0oOo0OoOOooo000Oo0ooOOO0OO0OOo0OooOoOOOO000O0OooOo00oOOo00OOo00o0OOOO0oo000O000o = 37;

    public static String oooOoO00oO0Oo0ooO0Oooo0oOo0oOOOoOOO0OO0O000O0o0oooo0OooO0OO000Ooo0ooo0oOOoOO00O0O0oo000oo0o0OOoOOO00o0O0O0OoO0Oo0o0ooO00o00o0O0ooO00OoOoo0OOOoOoOoo0Oo() {
        // Callers must expect null: the empty string comes only when the called method reports a
        // negative value.
        return ooo0OoO0ooO00oOOO0O0oo0oo0O0OOoOoO0O0o0oo0o0ooooo00o0oOoO0OOOO0o0OOOOO0OOooO00OOoOooO00oO0O0oOO0ooOOo0OOOo0OooO00O00o0OO0OOOO0o0Ooo00O0Ooo0Ooo0oO0o000.OOoooOoO0oO0Oo00oOOO0oOO00OOo0oooo00OO0o0oo0o000oOoO00o0ooo0o0OOOOoOoO00o0OO0oOO000Ooo00o0o00o0Ooo0OOOOOOO00Oo0ooo0Oo0ooOoo0OoooOOOO0000o0OO0ooO00Oooo() < 0 ? "" : null;
    }

    public static int oO000oOOOOoO0OoOO0O0O0OOoo0OO0O0oo0Ooooooo0oOOo0OOO0O0oo0O0OOoo0OO0oOOo00o0oOO00o0ooooO00oOoO0oOo0oOoOOOOoo000000O00OOOOOoO0OoOoo0o0ooO0oOOO0OOoOooOoo() {
        // The fixed mask flips bits of the returned int, and applying the same XOR again restores
        // the original value.
        return 0x1abafc ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String o00O000OOo000OooOo0oOooo0oOO0OOooOo0oooO0O0OoOo000OOoOOOOOoOoOOOo00000O0OO0ooOOooOo00o0oOOOOOO0o0ooOO00OOoOoOOOoooOo0OO0oO0OOoO0oOooOoO000000Oo0O0O000() {
        // Only a strictly positive result gives the empty string here; zero and negatives give
        // null.
        return oO0O000o000OOO0oo00OOoOO00OoOO0OO0OOO0oOOooooOOOOooo0o0oO0Oo0OO00O00ooO0o0oOooOOoO00000OO00OOoo0OooO0OOo0OoOOoOOOoOOo0OO0OoO0oOoOOOO0ooOooOoOo00OOo0O0.ooooO0ooo00oOO0000o0o0ooooOooO0OOo00ooOOO0O00oo0O00OOO0ooooO00oO0OoO0oO000000OoO000O00OOo0O0O0ooO00Ooo0o0OO000OoooOO000ooOoOo000000O0ooO00oOoooOooOOO0() > 0 ? "" : null;
    }


    // Decodes a hex string; the random XOR key is applied to the first a.length() bytes only
    public static String ooo0oO0O0O0oO0oo0o00O0o0ooOoOooo0ooO0OO00oO00o0O0Ooo0oOO0oOoo0Ooo0ooOo0ooooO000OOOOooOO0oOoOO0Ooo0OOOOo00oo0OOOo000oOoO00O0OoO0o0o00O00o0o0OoOOOo000Oo(String e) {
        String s = "";
        String k = "";
        // The digit table becomes 0 to 9 then a to e, lowercase, so indexOf maps a digit to its
        // value; each step appends the decimal number (random 0..9) XOR i to the key, two
        // characters whenever that reaches 10, so the key holds 15 to 30 digit characters.
        for (int i = 0; i < 15; i++) {
            s += Integer.toHexString(i);
            k += (int) (Math.random() * 10) ^ i;
        }

        ByteArrayOutputStream dec = new ByteArrayOutputStream(e.length() / 2);
        // Two characters make one byte, high digit first: 1a gives (1 << 4) | 10 = 26; an
        // odd-length input throws StringIndexOutOfBoundsException on the last pair, and write
        // keeps only the low 8 bits.
        for (int i = 0; i < e.length(); i += 2) {
            dec.write((s.indexOf(e.charAt(i))<<4) | s.indexOf(e.charAt(i+1)));
        }
        byte[] b = dec.toByteArray();
        String a = "";

        while(a.length()>0) {
            a = "";
            if(a.length()==0) break;
        }
        // Key characters are ASCII digits, so each affected byte is XORed with a code from 48 to
        // 57.
        for (int i = 0, al=a.length(), kl=k.length(); i < al; i++) {
            b[i] ^= k.charAt(i % kl);
        }
        for (int i = 0; i < b.length; i = "".length() + 1) {

        }

        // The bytes are read with the platform default charset, so non-ASCII output can differ
        // between systems.
        return new String(b);
    }

}
