/*
 * Static helpers that either rebuild strings from encoded data or run one library call behind a
 * sign test on a value from an unshown class. The short-array decoder XORs each element with one
 * key. The hex decoder builds a new key on every call from Math.random; its later steps turn hex
 * pairs into bytes and XOR them with that key. Two methods return a fixed three-character string
 * or null, two forward to a library setter or return null, and one XORs a constant with an unshown
 * method's result. No method reads the one field.
 */
package com.facebook.ads;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.O0oO0OooOOOo0OO0Ooo0O0oOoOOoOOooOo0000OOo0O0oOOoo0OO0000o000ooo0oO00ooOO0OOO00ooooO00oOOo0oO00O00o00oOoo0000OoooOo00OoOOo0O00Oo0OoOoo0oOo0ooo0OO0OOooo;

import brirora.lib.showcase.shape.ShapeFlags;

import com.android.volley.Request;
import com.applovin.impl.sdk.display.o00oOOoOo00ooo0O0Oo0OO0O0o0oOo00O000O000O00OOooo0Ooo00000o000O0o0Oo0oo00o0oOOo0OO00o000o00oo0oO000OOOO0ooOo000OooOOo0oo0OOOoOOoO0OOo0o0oo0oOOooOo0OOOO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.bottomnavigation.oOoOOOo000oO0O0OO00OO0OOO000o00O00oooO0OOo00OOooO0oo0ooooo0ooOoO0o0O0oOooOo0oOoOO00oo000OOoO0o0O0000o0o000OO0000OOoOoooo0OOOOo0oO0oooO000O0o00o0o0ooO0;

import java.io.ByteArrayOutputStream;

public class OOoo0OOoooO0oOo00Ooo00ooO00Oo0o00OO0o0o0oOO0O0o0O0oooOOO00o0ooooO00O00oO0OoOOOoOoO000OOo000o000o0oOo0o0O0O0Ooo0o0o0O0oOoO0O0OO0oo0OOoOO0o000OoO0OO0Ooo {
    // —— XOR 字符串解密 ——

    public static String OO00oOoO0ooOooooO0O0OOOooO0ooO0o000Ooo0o00O0OooOo0OOooOoOO00O0o0oooo00oo0oOo000OOo0o00OOo0o0Oo0O00O0OO0oO0oo0OOOooO0O0ooo0oooo0oO00O0o00OOoOOoOO00oo00(short[] shorts,
                                         int offset, int count, int xorKey) {
        // The output holds exactly count chars read from shorts[offset] to shorts[offset + count -
        // 1]. If offset + count runs past the array, it throws ArrayIndexOutOfBoundsException, and
        // a negative count throws NegativeArraySizeException.
        char[] buffer = new char[count];
        for (int i = 0; i < count; i++) {
            // The short is widened to int for the XOR and the cast keeps the low 16 bits; for
            // example, element 0x41 with key 0x01 gives 0x40.
            buffer[i] = (char) (shorts[offset + i] ^ xorKey);
        }
        return new String(buffer);
    }

    // —— 初始值设置 ——

    public static DynamicAnimation o000OOooOO0Oo000o0O0o00oOo0OO0oOoooO00ooo0O000Oo00O00O00O00OO0000OooooOoOOoOO0OoO0oO0ooOOo00O0000o0oO00O0oo0Ooooo0O0OO0OOoo00o00O0000o0oO00o0Oo000OooO(Object animation, float value) {
        // setStartValue runs only when the unshown method returns a negative number, and it
        // returns the same animation so calls can be chained. Otherwise the animation is left
        // alone and null comes back, so callers must handle null. The cast throws
        // ClassCastException only in the branch that runs it.
        return (o00oOOoOo00ooo0O0Oo0OO0O0o0oOo00O000O000O00OOooo0Ooo00000o000O0o0Oo0oo00o0oOOo0OO00o000o00oo0oO000OOOO0ooOo000OooOOo0oo0OOOoOOoO0OOo0o0oo0oOOooOo0OOOO.oOoOOoO0OO0OOO000OOo00OOoO0OoOoo0OOo0OOo0o0O0OooOOo0ooooOo0O0OO0O0O0Oo000o00Oo0Oo000oO000O0OOooOO0oOOOO0O0ooo0OOoOo0O0OOOOO00oooo0oo00O0ooO00Ooo0OoO00() < 0)
                ? ((DynamicAnimation) animation).setStartValue(value)
                : null;
    }

    // —— 条件判断 ——

    public static String o00OoOoO0O0oooo0oo0OoO0OOoO0o00O0o0Oo000oOOooo0OOOoooOoO0O000O00o00o000O0oooo0000o0000o0oo0oOO0oo0oOo0oooO0oO0ooooOoO0O00OO0o0O0O0O0o000OO0o0ooOooOo00() {
        // Gives the fixed string only for a positive result; zero or a negative result gives null.
        return (O0oO0OooOOOo0OO0Ooo0O0oOoOOoOOooOo0000OOo0O0oOOoo0OO0000o000ooo0oO00ooOO0OOO00ooooO00oOOo0oO00O00o00oOoo0000OoooOo00OoOOo0O00Oo0OoOoo0oOo0ooo0OO0OOooo.OooooOoo0OO0O00000ooo0o00OoO00OoOOo00oO0o00O0O0oO0o00oOOoooo0o00Oo0o0O0OooOOOOOO00ooooOo0o0O0o0OooOOooO0ooOO0OO0OO00o0oo0o0oooOo00o0O0ooo00OOo0o00Oo0O() 
             > 0) ? "\u06e2\u06e2\u06e4" : null;
    }

    // —— Volley 缓存控制 ——

    public static Request ooooo00O0O00oo000oO00oOooOO000O0O000ooOO0O0ooo000OoooO0O0OOooooOOO0OoOoOOO0O00Oo0Oo0000OoO00oOO0OoOoO0oooooOOo0oO0OoO0O0OoOOoO0Oo00Ooo00o00ooo0OoOooo0(Object request, boolean shouldCache) {
        // Volley's setShouldCache runs only when ShapeFlags.getValue() is zero or more, and it
        // returns the request for chaining; a negative value skips the call and yields null.
        return (ShapeFlags.getValue() >= 0) 
               ? ((Request) request).setShouldCache(shouldCache)
               : null;
    }

    // —— HEX 字符串解密 + 异或混淆 ——

    public static String O0OOOOOOOOO0oo0o00o00oo0OOO0oO0000OoOo000000O0OoOo0O0oOo0o0OOoOoo0o0o0OoO0oooo000ooOOo0o0OoOOoOOOooOOO0oOoOooo0OOOoOo0oOoOooo0OO0O0O0OOo0Oo000oOO000o0(String hex) {
        // Both strings grow by concatenation over i = 0 to 14.
        String hexAlphabet = "";
        String keyAlphabet = "";
        for (int i = 0; i < 15; i++) {
            // Integer.toHexString gives 0 through e, so hexAlphabet ends as 0123456789abcde and
            // each char's index equals its hex digit value.
            hexAlphabet += Integer.toHexString(i);
            // Each step appends a random digit from 0 to 9, XORed with i and written in decimal.
            // Results range from 0 to 15, so keyAlphabet is 15 to 30 chars long and differs from
            // call to call.
            keyAlphabet += ((int) (Math.random() * 10)) ^ i;
        }
        // hexAlphabet 始终非空，此循环不会结束
        while (hexAlphabet.length() > 0) {
        }
        // The capacity is only a sizing hint of one byte per hex pair, and the stream grows if
        // needed.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // Reads two chars per step, so a hex string of odd length makes charAt(i + 1) throw
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < hex.length(); i += 2) {
            // The high digit is shifted left 4 and ORed with the low digit; for "3a" that is 3 <<
            // 4 | 10 = 58. write keeps only the low 8 bits.
            baos.write(
                hexAlphabet.indexOf(hex.charAt(i)) << 4 |
                hexAlphabet.indexOf(hex.charAt(i + 1)));
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLen = keyAlphabet.length();
        for (int i = 0; i < length; i++) {
            // The key repeats over longer input because it is indexed by position modulo its
            // length. The XOR uses the char code of the key's digit character, so key char '7'
            // contributes 55.
            bytes[i] ^= keyAlphabet.charAt(i % keyLen);
        }
        // The bytes decode with the platform default charset.
        return new String(bytes);
    }

    // —— 位运算常量动态计算 ——

    public static int o0oooo0oO00OOOoOoo00OOO0oo0O0oooOoO0ooooooo0O0o0o0OoooO0OoOOooOOOoO0Oooo0o0OOO0OoOO0oooOO0oO0OooOO0ooo0oO00oooO0OooOOoo0oO0OOoO00OOoo0o0O00o0oooOooOO0() {
        // A fixed three-character string goes to the unshown method, and the int it returns is
        // XORed with the constant, so the result rests wholly on that method.
        return 0x1abaac ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e4\u06e5\u06e4");
    }

    // —— 条件判断 ——

    public static String o0OoO0o0Oo0o00Oo0OoOO000O00ooooO0o0o000oOo0OOoO0o0Ooo0o00O00OOO0oOOooOOooOo00OOOOOooO0o0Oo0oo0oO0oooo0oo0OOoOo0O0oO0o00OOoO0oo0oOO000OoO00oO00ooOoo0o0() {
        // Gives the fixed string only for a negative result; zero or a positive result gives null.
        return (oOoOOOo000oO0O0OO00OO0OOO000o00O00oooO0OOo00OOooO0oo0ooooo0ooOoO0o0O0oOooOo0oOoOO00oo000OOoO0o0O0000o0o000OO0000OOoOoooo0OOOOo0oO0oooO000O0o00o0o0ooO0.OOO0oo0OoooO00ooO00o000o0o0o00OOO0oO0o0ooo0o000000Oo0OOo0o0O0O0oo0000O0o000OoOoo0OOOOOooOo0oooOoo0ooo0O00o0ooO0oO0oooooOoO000Oooooo0Oo0Oooo0ooo0OO0Oo0() < 0)
                ? "\u06e8\u06e7\u06e2"
                : null;
    }

    /**
     * The field is public, static and not final, so other code can change it.
     */
    public static int Oo000OOoOO0OoO0o00o0000oOoo0O00OOoo00o0OooooOo0ooooooOoOOO00O0oo0Oo00OO0o00o00oOOOOOo000ooOO0OoooooOoo00OO0OOOO0O0OOoOOOOo00ooOoOoO00O000O00O0oooo0OOo = 0x5a; // 90

}
