/*
 * Static helpers, each working on its own. One decodes a slice of a short array by XOR with a key.
 * One returns "" or null by the sign of another class's value. One returns an int from a constant
 * XORed with another class's result. A hex-text routine decodes character pairs into bytes before
 * its trailing loops. The public int field holds 3 and no method here uses it.
 */
package androidx.viewpager2.widget;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.appset.ooo0OoO0ooO00oOOO0O0oo0oo0O0OOoOoO0O0o0oo0o0ooooo00o0oOoO0OOOO0o0OOOOO0OOooO00OOoOooO00oO0O0oOO0ooOOo0OOOo0OooO00O00o0OO0OOOO0o0Ooo00O0Ooo0Ooo0oO0o000;

import java.io.ByteArrayOutputStream;

public class OOOoo0oOOOoooooO0o0o000O00oOOooOO0o0oOoOOOoO0oOO00oO000O00OoOOoooOOo0OoOo0oOoooO00O0Oo0OoO0o0O000o0ooOo00OO0OoOoo000oOO00000o0OOoOOooO0ooO0oo0o00oo0o0 {
    /**
     * Set to 3; no method in this class reads or writes it.
     */
    public static int O0o0O0OoooooO0OoOOO000OOoOOooOOoo0o0o000oOoOooooooOOO0OO000OO0OoO0OO0o0oOoO0O0o00oo00OOOOo0o0oOooooOo0o0O0o0o0OO0o0OoOOooO0oo0OoOOoo0OOoO00Ooooo0oooOO = 3;

    /**
     * Each of the length output chars is encAppSource[offset + i] XOR key, keeping the low 16
     * bits. For example, the short 0x62 with key 3 gives 0x61, 'a'. A length of 0 returns an empty
     * string, and a slice past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String o0OOOoO0O00OoOoo0o0oo00oO00O0Oo0o0OOoooOoOOooo00o0OO0Oo000oOO0oOoo0Oooooo0ooO0O00O0OOoOo00OOO0oO0oo0oo0O0000OOoooooOO0oOo00ooOO0Oooo00O00OOoo00O000OO0(short[] encAppSource, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; ++i) {
            chars[i] = (char)(encAppSource[offset + i] ^ key);
        }
        return new String(chars);
    }

    public static String Oo0O0oo00OoooOo0o0ooOOOO0oOO0oo0oo00OOooo000ooOOOO00OOOo000OOO0Oo00oooOOo0OOO0Ooo0oO0Oo000OO0o00oOo0OO00oO00Ooo0oo000OOoo0OOo0o0O0oO0ooOoo00OOOo0ooOoO() {
        // Unlike its neighbours, this test counts zero with the negatives: "" for zero or below,
        // null for positive.
        return ooo0OoO0ooO00oOOO0O0oo0oo0O0OOoOoO0O0o0oo0o0ooooo00o0oOoO0OOOO0o0OOOOO0OOooO00OOoOooO00oO0O0oOO0ooOOo0OOOo0OooO00O00o0OO0OOOO0o0Ooo00O0Ooo0Ooo0oO0o000.OOoooOoO0oO0Oo00oOOO0oOO00OOo0oooo00OO0o0oo0o000oOoO00o0ooo0o0OOOOoOoO00o0OO0oOO000Ooo00o0o00o0Ooo0OOOOOOO00Oo0ooo0Oo0ooOoo0OoooOOOO0000o0OO0ooO00Oooo() <= 0 ? "" : null;
    }

    public static String o0OOOOOoo0O0oO0O00oOoOoO0OOOO0oO0oOOOoO00o0OO00oO0OO0OoOoOOoO0oOOo000o0o0Ooo0o0o0OooO0oO0ooooo0oo0oO0oO0oOoOooOO0Oo0ooOoOOO00Oo0O0oOOo0ooo0O0oOOOOOoOO(String encoded) {
        int position = 0;
        String hexDigits = "";
        String xorKey = "";
        // Builds the digits "0123456789abcde" (i runs 0 to 14) and a random decimal key whose
        // pieces are a digit from 0 to 9 XOR i.
        for (int i = 0; i < 15; ++i) {
            hexDigits = hexDigits + Integer.toHexString(i);
            xorKey = xorKey + Integer.toString((int)(Math.random() * 10.0) ^ i);
        }
        // The buffer is sized for one byte per two input characters.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(encoded.length() / 2);
        for (int i = 0; i < encoded.length(); i += 2) {
            // Each character pair becomes one byte: the first char's index in the digit string is
            // shifted up four bits and ORed with the second's. For example, "4a" gives 4 << 4 | 10
            // = 74. An odd-length input throws StringIndexOutOfBoundsException at charAt(i + 1).
            byteArrayOutputStream.write(hexDigits.indexOf(encoded.charAt(i)) << 4 | hexDigits.indexOf(encoded.charAt(i + 1)));
        }
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String filler = "";
        // filler starts empty, so the loop body is skipped and fillerLength becomes 0.
        while (filler.length() > 0) {
            filler = "";
            if ("".length() != 0) continue;
            filler = "";
        }
        int fillerLength = filler.length();
        int keyLength = xorKey.length();
        // With fillerLength 0, this loop makes no passes, so bytes keep the values decoded from
        // the hex pairs.
        for (int i = 0; i < fillerLength; ++i) {
            bytes[i] = (byte)(bytes[i] ^ xorKey.charAt(i % keyLength));
        }
        // The position is reset to 1 each pass, so this only ends for at most one byte.
        for (; position < bytes.length; position = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * The constant is XORed with the called method's result for an empty string, so the output
     * follows that result bit for bit.
     */
    public static int oOO0OO0OOO0o00oO0OooooOoO0o0o0O0OO000OoOoo000O0000oOo0O0o0oO0O0oOoo0oo0oO0oOoOo0000OOOoo0O0OoO000OOoO0Oo00oOoooOo0ooO0OOOOOOOOOoO00oOoooOOo0ooO0OOOO00() {
        return 0x1ac1d2 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object)"");
    }
}
