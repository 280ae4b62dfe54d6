/*
 * These helpers match the ones above but have readable names: decodeXorChars and decodeHexKeyed
 * repeat the decoding steps, and getSeedMask XORs a constant with an unshown method's result. The
 * two label methods return a fixed string or null, depending on the sign of an unshown method's
 * result. None of these methods reads or writes the public seedCache field.
 */
package com.solvivik.mid.event.meta;

import com.android.billingclient.api.oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import kotlin.jvm.O00OoO00ooOO0o00ooo0O00ooo00O000O00O0oooO0Oo00oooOoo0oo0OOo0o00oOoOOOo0o0o0oOo0ooOoOoO0ooOo000O0oOOOoOoO000ooooOo0oOO0oOoO0oO00OoOOO0Oo0ooOoo0OOO0O00O;

import java.io.ByteArrayOutputStream;

public class StringCodec {
    // —— XOR 字符串解密 ——

    public static int seedCache;

    public static String decodeXorChars(short[] data,
                                         int offset, int count, int xorKey) {
        char[] result = new char[count];
        for (int i = 0; i < count; i++) {
            // Element offset + i is XORed with the key and cast to char; key 0x10 with element
            // 0x51 gives 0x41.
            result[i] = (char) (data[offset + i] ^ xorKey);
        }
        return new String(result);
    }

    // —— 动态位运算 ——

    public static int getSeedMask() {
        // The fixed string goes to the unshown method, and its int result is XORed with 0x1ab25a.
        return 0x1ab25a ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e2\u06e0\u06e6");
    }

    // —— 条件判断 ——

    public static String getStateLabel() {
        // The label appears only for a negative result; zero or a positive result gives null.
        return O00OoO00ooOO0o00ooo0O00ooo00O000O00O0oooO0Oo00oooOoo0oo0OOo0o00oOoOOOo0o0o0oOo0ooOoOoO0ooOo000O0oOOOoOoO000ooooOo0oOO0oOoO0oO00OoOOO0Oo0ooOoo0OOO0O00O.o000oOOo0o0oOo00o0OOOO0oo00O0000ooooOOo0Ooo0OOooO0oO0OoOO0Ooooo0Oo0o00OOo0o0ooO0o0000OoooOo0o000ooo0oO000oO0000oo00000OO00oOOOOOoooo0OO0oo0o0O000oOoO0() < 0
                ? "\u06e2\u06df\u06df"
                : null;
    }

    public static String getBillingStateLabel() {
        // The sign test is reversed here: a positive result gives the label, and zero or a
        // negative result gives null.
        return oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO.o0oooo0OO0o0O0OoOooo00o0ooooO0OOooOo00o0000OOo0OO000o00oOOOOOO0oOOo0O0o00OO0o0oo00OoooOOoOoO0O0O0O0ooOOoO0OoO0OOoo00o00oO0O00OOOooooOOooo00000OOOOO0O0() > 0
                ? "\u06e0\u06e2\u06e0"
                : null;
    }

    // —— HEX 字符串解密 + 异或混淆 ——

    public static String decodeHexKeyed(String hex) {
        String hexAlphabet = "";
        String keyAlphabet = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            // Appends a random digit XORed with i in decimal, 0 to 15, so the key is 15 to 30
            // chars and changes on every call.
            keyAlphabet += ((int) (Math.random() * 10)) ^ i;
        }

        // Sized at one byte per hex pair.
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
            // The key char at i % keyLen is applied by XOR to byte i, repeating the key over
            // longer input.
            bytes[i] ^= keyAlphabet.charAt(i % keyLen);
        }

        // Uses the platform default charset.
        return new String(bytes);
    }
}
