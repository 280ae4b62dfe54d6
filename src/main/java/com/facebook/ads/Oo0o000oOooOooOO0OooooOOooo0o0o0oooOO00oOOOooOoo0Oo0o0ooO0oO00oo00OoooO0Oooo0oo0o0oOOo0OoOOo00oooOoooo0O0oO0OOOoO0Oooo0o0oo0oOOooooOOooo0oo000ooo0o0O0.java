/*
 * Static helpers: a short-array XOR decoder, an int built by XORing a constant with an unshown
 * method's result, a mkdirs call behind a sign test, and a hex decoder that starts by building
 * random key material on each call. Each method takes all its input as arguments and keeps no
 * state between calls. No method here reads the public boolean field.
 */
package com.facebook.ads;

import com.google.android.exoplayer2.upstream.cache.oOO0oooo0OOO0oooOo0OoOOo0ooO0OOO0000ooo0o0O0o0OOooOooo0oO00ooooo0O00oooo0OoO0o00O00OOoo0O0OOOOOOoooO0oo0oo00O0o0O00OOOooOooo0o0O00oO00OOo000o00O000o00;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class Oo0o000oOooOooOO0OooooOOooo0o0o0oooOO00oOOOooOoo0Oo0o0ooO0oO00oo00OoooO0Oooo0oo0o0oOOo0OoOOo00oooOoooo0O0oO0OOOoO0Oooo0o0oo0oOOooooOOooo0oo000ooo0o0O0 {
    // —— XOR 字符串解密 ——

    public static String ooOoOOOOoo0OO0OO0OO00O0ooOoO0O0OOO000o0oOO00Ooo00oOOoo00oO00Oo0OO00oOOoOOoo00o0OO00ooOOOoo0OO00OoO0OooOoOO0OOoOoO0000OoOooOO00O000O0oOoo0o0OoO0o000OO0(short[] cache,
                                         int startIndex, int length, int xorKey) {
        // Char i is cache[startIndex + i] XOR xorKey, so startIndex + length must stay within the
        // array or ArrayIndexOutOfBoundsException is thrown.
        char[] decodedChars = new char[length];
        for (int i = 0; i < length; i++) {
            // With key 0x20, element 0x61 gives 0x41.
            decodedChars[i] = (char) (cache[startIndex + i] ^ xorKey);
        }
        return new String(decodedChars);
    }

    // —— 动态位运算 ——

    public static int oOo0000oo0Ooo00o0oooOO0Oo0OOoOOOO00oo0ooOooO00OoOoO0O0O0o0O00OOOOO0OOo0ooooOO000oO00oOoo0oO000o000OO0ooooOo00Oo0o0O00ooOO0o0OOoO000OOOO00o0o0OOooo00oo() {
        // The constant only flips bits in whatever the unshown method returns for the fixed
        // string.
        return 0x1aa7fc
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.
                Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06df\u06e5\u06e4");
    }

    // —— 标志位 ——

    public static boolean o0O00oOo00oOOO00OOO0oO0oooo000oOOO0OOOO00o0O000oO0Oo0o0OOooOo0OoOO0ooOo0OOOoOooOoOOo0000oOOo0ooO0oooOO0OOooOooo0oOOooooo00oO0OOOoOoo000o0oOOooOOoO0oOo = true;

    // —— 目录创建 ——

    public static boolean oOo00OoOoO0o00OOoOoOoOoOooo0oo0OOOo0OOoo0O00oooooOOOoOOo0OO00OooOO00O00o00000O00oO0Ooo0oo0oOoO0O00oO0oOo0OO0OOooooOoooOooO0o0o00O0oOoo000OOOO0oooo0oO0(Object directory) {
        // mkdirs runs only when the unshown method returns a positive value, giving true if
        // directories were created and false if nothing was made. In the other branch it returns
        // false without touching the filesystem. A non-File argument throws ClassCastException
        // only when mkdirs is reached.
        return oOO0oooo0OOO0oooOo0OoOOo0ooO0OOO0000ooo0o0O0o0OOooOooo0oO00ooooo0O00oooo0OoO0o00O00OOoo0O0OOOOOOoooO0oo0oo00O0o0O00OOOooOooo0o0O00oO00OOo000o00O000o00.O00O0O0oOO000o00Ooo0oo0o0ooO0oOoOoOOO0OoooO0o0OOO0O00Oo0o0O0OO0OOOOo0oo0o0o000oOooo0oo0o0OOo0Oo0o00Ooo0OoooO0OoooO00ooOOoO0o0ooo00oooO00OoOo0OO0oOO0Oo() > 0
                ? ((File) directory).mkdirs() : false;
    }

    // —— HEX 字符串解密 + 异或混淆 ——

    public static String O00O0ooO0oO000O0O0ooOoo00o00Oo0OOO0oO0O00o0O000o00oOoOooOOOooO0OoOooOOooOoOoOO0OoOOoOooOO0oOO0ooo0o0o0Oo0o0Oooo0OOooooOOoo0O0O0ooOO00OOoo0OooooooO0OO0(String hex) {
        // The alphabets are built as in the first file's hex decoder: 0 through e, and 15
        // random-digit XOR values written in decimal.
        String hexAlphabet = "";
        String keyAlphabet = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            keyAlphabet += ((int) (Math.random() * 10)) ^ i;
        }
        // The stream is presized to one byte per two hex chars.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
        // 非空输入时 charAt(-2) 越界抛出异常
        while (hex.length() > 0) {
            baos.write(
                hexAlphabet.indexOf(hex.charAt(-2)) << 4 |
                hexAlphabet.indexOf(hex.charAt(-1)));
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int keyLen = keyAlphabet.length();
        for (int i = 0; i < length; i++) {
            // Each byte is XORed with keyAlphabet's char at i % keyLen. keyLen is at least 15, so
            // the modulo never divides by zero.
            bytes[i] ^= keyAlphabet.charAt(i % keyLen);
        }
        // Decodes with the platform default charset.
        return new String(bytes);
    }
}
