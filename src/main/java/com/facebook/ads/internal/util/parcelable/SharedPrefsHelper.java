package com.facebook.ads.internal.util.parcelable;

import android.content.SharedPreferences;

import com.google.ads.ooOooO0oO0OOoooOOoOo000o0O0o0000oo00o0oO0OOO0O0o0OoO0oooO0Oo0oo0Oo0o000OOo0OOOOOoo0o0o0O0o0OO0OO0OOOooOOo0oOoo000O0oo0O00ooO0o00o000O0OO0oOoO000OoOoOo;
import com.google.android.exoplayer2.source.rtsp.OOooOO00OOoOOoOo00ooooOoO0O0o0OoOO00o00o00o00O000000oOO0OOOOO00o0o0O0o0oo0o0o0ooOoO00ooooo00oO00oo00oO0o0o000o0O0o0oOO0oO00oOO0o0o0oo00O000oOOOo0Oo0O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class SharedPrefsHelper {
    public static int getHashMask() {
        return 0x1ac1bf
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    // XORs each char of the given range with the bitmask.
    public static String decodeChars(short[] chars, int startIndex, int length, final int bitmask) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; ++i) {
            decoded[i] = (char)(chars[startIndex + i] ^ bitmask);
        }
        return new String(decoded);
    }

    public static String decryptHexString(String hexString){
        int index = 0;
        String replaceString = "";
        String seed = "";
        for (int i = 0; i < 15; ++i) {
            replaceString += Integer.toHexString(i);
            seed += (i ^ (int)(Math.random()*10));
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream(hexString.length()/2);
        for(int i = 0; i < hexString.length(); i += 2) {
            bos.write(replaceString.indexOf(hexString.charAt(i)) << 4 | replaceString.indexOf(hexString.charAt(i + 1)));
        }
        byte[] bytes = bos.toByteArray();

        String key = "";
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = "";
            }
        }
        // The key is empty, so no byte is changed here.
        final int keyLen = key.length();
        final int seedLen = seed.length();
        for (int i = 0; i < keyLen; ++i) {
            bytes[i] = (byte)(bytes[i] ^ seed.charAt(i % seedLen));
        }
        for (; index < bytes.length; index = "".length() + 1) {}
        return new String(bytes);
    }

    public static boolean enabled;

    public static SharedPreferences.Editor putBoolean(Object editor, Object key, boolean val){
        return ooOooO0oO0OOoooOOoOo000o0O0o0000oo00o0oO0OOO0O0o0OoO0oooO0Oo0oo0Oo0o000OOo0OOOOOoo0o0o0O0o0OO0OO0OOOooOOo0oOoo000O0oo0O00ooO0o00o000O0OO0oOoO000OoOoOo.OOooo00Oo00O0ooOoooOoOO0OOO0oOOOO0o0OOOO0O00o0o0O000OOO0o00O0Oo0O0ooOOoooO0o0OOOoOOoO0OoOooo0O0OoooOooOOOooOooo000o0o0O0OOOoOOO000OOO0000oOoOo00OOOOOo()
                < 0 ? ((SharedPreferences.Editor) editor).putBoolean((String) key, val) : null;
    }

    public static String getOptionalEmpty() {
        return OOooOO00OOoOOoOo00ooooOoO0O0o0OoOO00o00o00o00O000000oOO0OOOOO00o0o0O0o0oo0o0o0ooOoO00ooooo00oO00oo00oO0o0o000o0O0o0oOO0oO00oOO0o0o0oo00O000oOOOo0Oo0O0.O00OoO00ooO0oOoOOoOo000OOOoo0OOooO00oOOOO0ooO0OoOo0OO0O0O0O0O00ooOoOoo0o0o000oO00o00OOoOo000OOo0oOoOoOOOO0o0O0oO00oo0o0OOoOo00O0Oo000ooooO0o00O00o00Oo()
                > 0 ? "" : null;
    }
}
