package kotlin.collections.unsigned;

import com.android.billingclient.api.oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class ByteStringCodecKt {
    public static boolean enabled;

    // XORs each code unit of the slice with the key
    public static String decodeXorString(short[] data, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (data[offset + i] ^ key);
        }
        return new String(result);
    }

    public static int getKeyOne() {
        return 0xffe539ca ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");	}

    public static String getNullableEmpty() {
        if (oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO.o0oooo0OO0o0O0OoOooo00o0ooooO0OOooOo00o0000OOo0OO000o00oOOOOOO0oOOo0O0o00OO0o0oo00OoooOOoOoO0O0O0O0ooOOoO0OoO0OOoo00o00oO0O00OOOooooOOooo00000OOOOO0O0() > 0) {
            return "";
        }
        return null;
    }

    // Parses a hex string into bytes and XORs them with a generated key
    public static String decodeHexString(String paramString) {
        String str1 = "";
        String str2 = "";
        for (int i = 0; i < 15; i++) {
            str1 = str1 + Integer.toHexString(i);
            str2 = str2 + (i ^ (int) (Math.random() * 10.0D));
        }
        while (str1 .length() > 0) {
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
        for (int i = 0; i < paramString.length(); i += 2)
            byteArrayOutputStream.write(str1.indexOf(paramString.charAt(i)) << 4 | str1.indexOf(paramString.charAt(i + 1)));
        byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
        int j = arrayOfByte.length;
        int k = str2.length();
        for (int i = 0; i < j; i++)
            arrayOfByte[i] = (byte) (arrayOfByte[i] ^ str2.charAt(i % k));
        return new String(arrayOfByte);
    }
}
