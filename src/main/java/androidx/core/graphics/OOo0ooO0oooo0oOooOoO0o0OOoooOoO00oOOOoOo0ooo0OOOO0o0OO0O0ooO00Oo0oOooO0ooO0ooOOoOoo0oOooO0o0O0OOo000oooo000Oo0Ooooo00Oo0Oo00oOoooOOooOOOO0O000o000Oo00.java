/*
 * Static helpers with no shared state between them. One turns a slice of a short array into a
 * String by XOR with a key, and another turns a lowercase hex string into a String of its bytes.
 * The others gate their result on an int from an external call. The gated methods return either a
 * built billing request or null, or either an empty String or null, so callers must handle null.
 * No method here calls another in this class.
 */
package androidx.core.graphics;

import androidx.media.ooOoOOOOo0ooOo0o0oOOo0O0oOooOoO00o0oO0oO0OOooo0O0oO00oO000OoOO0o00oo00ooOoo0oOooOoO0ooOO0oOoOOOOO00O00o0ooo0ooo00oOOoo0o0OoOOO0o0ooO000OooOOo0000o00O0;

import com.android.billingclient.api.BillingFlowParams;
import com.google.ads.ooOooO0oO0OOoooOOoOo000o0O0o0000oo00o0oO0OOO0O0o0OoO0oooO0Oo0oo0Oo0o000OOo0OOOOOoo0o0o0O0o0OO0OO0OOOooOOo0oOoo000O0oo0O00ooO0o00o000O0OO0oOoO000OoOoOo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OOo0ooO0oooo0oOooOoO0o0OOoooOoO00oOOOoOo0ooo0OOOO0o0OO0O0ooO00Oo0oOooO0ooO0ooOOoOoo0oOooO0o0O0OOo000oooo000Oo0Ooooo00Oo0Oo00oOoooOOooOOOO0O000o000Oo00 {
    public static int O0O0OOo0Ooo0O0ooOo0Oooo0O00oO00OO0o000OoOoo00O0Ooo00oo0oooO00o0oooO00oooOOoOooOOO0Oo0oo0oo0ooooOO0OO0o00oo0o00O0o0OOoOO0O0oOoo0O0o000oO0O0ooo0oo0ooo00 = 40;

    /**
     * Each of the length shorts starting at offset is XORed with key and narrowed to a char,
     * keeping the low 16 bits; value 0x4B with key 0x0A gives 0x41, 'A'. offset plus length must
     * not pass the array end, and length 0 yields "".
     */
    public static String o00oOoO000OO0OoO0OO0Oo0oOo0O0O0000o00ooOooOoOOooo0O0ooo0OoOOo0oo00OOoOOooO0O0o0OOo0oo0OoOOoooOo000000o0OO0oOO000oOO0oooO0oOo0oo0Ooo00OO00ooo00o0o00oOo(short[] values, int offset, int length, int key) {
        char[] chars = new char[length];
        for (int index = 0; index < length; index++) {
            chars[index] = (char) (values[offset + index] ^ key);
        }
        return new String(chars);
    }

    /**
     * The object is cast to BillingFlowParams.Builder and built only when the external check
     * returns zero or less; otherwise null comes back without touching the argument, so a wrong
     * type fails only in the built branch.
     */
    public static BillingFlowParams oO0Oo00OOoOo000oO00Oooo0oOOO0o0OOoOoOooo000OOO0OO00Ooooo00oO00Ooo000O0o000O0oooo0OOO0OO00000Ooo00OO0OOO0OO00O0O0o00OOOo0ooO00OOo0O00OO000ooo0o0oOOOoO0(Object builder) {
        if (ooOoOOOOo0ooOo0o0oOOo0O0oOooOoO00o0oO0oO0OOooo0O0oO00oO000OoOO0o00oo00ooOoo0oOooOoO0ooOO0oOoOOOOO00O00o0ooo0ooo00oOOoo0o0OoOOO0o0ooO000OooOOo0000o00O0.O0OoO0o000o0OO0oOoOoo0ooOOOoO0Oo000oOoOooo0O0O00o000o0OOOOoO00O0ooO0OoO0OO0oo00O0oo0o0Oo0o000OoO0oO0ooo00O000Oo0OoOO00OOOO0o00ooOoo0O0OOO0o0000o0oo0O0()<=0)
            return ((BillingFlowParams.Builder) builder).build();
        return null;
    }

    public static int oo00OOoOoO0O00OoOOOoOooOoo0o0o0O0OoOo00o0Oo00Oo00o00O0o0Oooo0OoOoo000OOoOO0Oo00o0o00OO0OOoo0ooOOoo0OO00oOOO0O0Oo0oOooOO00000OOO0O0OOoOOOoOO00O0oo0oOOO() {
        Object empty = "";
        // The external call gets an empty String, and its int result is XORed with the fixed mask,
        // so XORing the return with the same mask gives the call's value back.
        return oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo(empty)
                ^ 0x1ac620;
    }

    // Hex-decodes the input; the key pass runs over an empty password and so changes nothing
    public static String o0OO0oooOooOo0OO00OoooOOO0oO000OoOooo0oOooo0oOooo0OooO00O000o0oOO00oo0OoOo0oOO0OooO00o0OO000o0O0oo0oO00O0o0OOOO0o00oOOO0O0oo000000o0ooOoooO0ooOooOo0Oo(String str) {

        String s = "", sKey = "";
        int step = 0;

        // s collects Integer.toHexString of 0 through 14, so a lowercase digit's index in s equals
        // its value; sKey gets one randomly masked number per step and so differs from call to
        // call.
        while(step<15)
        {
            s = s + Integer.toHexString(step);
            sKey = sKey  + (step^ (int)(Math.random() * 10));

            step++;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(str.length() / 2);
        // Two chars form one byte, high nibble first: "4a" gives (4<<4)|10 = 74, 'J'. The input
        // length must be even, or charAt past the end throws.
        for (int index = 0; index < str.length(); index += 2) {
            outputStream.write(((s.indexOf(str.charAt(index)) << 4) | s.indexOf(str.charAt(index + 1))));
        }
        byte[] data = outputStream.toByteArray();

        String password = "";
        if(password.length() == 0)
            password = "";
        else
            while(password.length() > 0)
                password = "";

        int maxPassLen = password.length();
        int maxKeyLen = sKey.length();

        int pos = 0;
        while(pos < maxPassLen)
        {
            data[pos] ^= sKey.charAt(pos % maxKeyLen);
            pos += 1;
        }
        while(pos < data.length)
        {
            pos = "".length() + 1;
        }
        // Bytes become chars through the platform default charset.
        return new String(data);
    }

    public static String O00O00oOooOooOO0oo0O0oOO00oooOOOO0oOOO0OOoOOOoOO0O0o0oOOo00o0O0O0OOoo0oo00oO0oOOo0o00o0oOO0o0OOOOoO0ooOoooooOooo0o0O0OO00oO0OoO0oOO00Oo000Oo000O0OoOo0() {
        // Yields "" when the external value is negative, null otherwise.
        return ooOooO0oO0OOoooOOoOo000o0O0o0000oo00o0oO0OOO0O0o0OoO0oooO0Oo0oo0Oo0o000OOo0OOOOOoo0o0o0O0o0OO0OO0OOOooOOo0oOoo000O0oo0O00ooO0o00o000O0OO0oOoO000OoOoOo.OOooo00Oo00O0ooOoooOoOO0OOO0oOOOO0o0OOOO0O00o0o0O000OOO0o00O0Oo0O0ooOOoooO0o0OOOoOOoO0OoOooo0O0OoooOooOOOooOooo000o0o0O0OOOoOOO000OOO0000oOoOo00OOOOOo()<0?"":null;
    }


}
