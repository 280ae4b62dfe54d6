package com.google.android.exoplayer2.extractor.mp4;

import android.content.SharedPreferences;

import com.applovin.mediation.nativeAds.adPlacer.o000oOOOoOoO0Oooo0OoOoOo0o0000OoO0OOOoo0O00O00OO0Oooo00o00OOooOo0o0OOo0O00o00OoooOoOOo0o0OOoO0Ooo00O00oOO0oooOoo00oOO0OOo000Oo00o00o0o0oOoOOOoo0o0ooO0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.common.annotation.oo0OOoO000oOOO0O00O0OooooOOo0O00o000OooOOO0o000OoOooooooO00o00OOoO0oo0O0ooOOOO0O0oo0O0OooOOO0O0O000000OoOOo0o0O0O00o00oOoo0oOoOOOOOoOO0oOO0oo000O000oo;

import java.io.ByteArrayOutputStream;

public class OOOo00Oo0O0o0o0oO0OOOoo0o0Oo0o0oOo0o0Oo0oo0O0000oOo0O000oOOooOOooO0oOOo0Oo00oooo0O0OOoOoO0o0o00OO00oo000OOOO0000O00O0oO0OO0oooOoooO0oOooOoO0o00OOoo00O {
    public static boolean oOoooooooO0OO0OoO0o0ooOoOOOoOoo0000O0OOOoO00O00Oo0O0oOOOo0o0O0OooOo0o0O0o0oO0O0o00OooOOOOoO0ooOooo00OOo0o0oo00ooO000Oo000O0oo0o0OooOOOOoOoOO0oO00o0oo0;

    public static String oO0oO0OO0OoOo0ooo0OoOo0OOOoo0O0O0o0O0o0OoOOOoo0oOo0O00oo0OooOOO0000OoO0O0OOoO00o0oOooOOOoooOo0Oooooo0OOooooOOoO0Oo00O0OOo0o0oO0ooo000Ooo00000O0oooOoOo(String input) {
        int pos = 0;
        String hex = "";
        String key = "";
        for (int i=0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(input.length() / 2);

        for (int i = 0; i < input.length(); i += 2) {
            char c1 = input.charAt(i);
            char c2 = input.charAt(i+1);
            os.write((hex.indexOf(c1) << 4) | hex.indexOf(c2));
        }
        byte[] b = os.toByteArray();
        int ls = key.length();
        int lb = b.length;
        for (int i = 0; i < lb; i++) {
            b[i] = (byte) ((int) b[i] ^ key.charAt(i % ls));
        }
        // pos never gets past 1, so this spins while more than one byte was decoded
        for (; pos < b.length; pos = "".length() + 1) {}
        String decoded = new String(b);
        return decoded;
    }

    public static String OOo0ooO0ooo0000000oo00oO00OOO00ooooOoOoOO0ooo0Oo0ooOO00oOOooOoo00OoO0O0o0000OoOo00oOoOOO0o0oOo0ooO0oO0O00o0OoOo0oOo0Oo0oOOO00o0O0OO0O00o0o0Oooo0OOoooo(short[] data, int offset, int length, int key) {
        char[] sc = new char[length];
        for (int c = 0; c < length; c++) {
            sc[c] = (char) (data[offset + c] ^ key);
        }
        String decoded = new String(sc);
        return decoded;
    }

    public static int o0o0ooOoOOo0oOO0ooOoO0OoooOoOoO00O0oo00OOOOO000o0o00ooo00OOoOO0OOoO0O0OOoooOOOOOooOooOo0OO00oo0Oo0OooOOoOOo0ooo0oo0O000OOo0Oo0000O00o0oO0o00ooOooooOo0() {
        int res = oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo("");
        return res ^ (0x001aaf69);
    }

    public static SharedPreferences.Editor Oo00oo0o0o0O00O0OOO0OO0O0OOoOOOO0000oo00Ooo0oO0OoO0O0oO0ooOoO0o0oOO0o0oOo0O0O0OOoO00oo0o0O0O00OO00OooooOo0o0OoOoo0ooOOo00Oo000ooooo0oooOoo0ooOO0OOoooO(Object editor, Object key, float value) {
        if (oo0OOoO000oOOO0O00O0OooooOOo0O00o000OooOOO0o000OoOooooooO00o00OOoO0oo0O0ooOOOO0O0oo0O0OooOOO0O0O000000OoOOo0o0O0O00o00oOoo0oOoOOOOOoOO0oOO0oo000O000oo.o00o0oo0O00oOo0Ooo0OoO0oOOooO00O0ooo0000Oo00OO0o000oo0Oooo0o00O0oO0OO0ooo0OOooO0o0oO0OoOoOO00000oOO000OOoO0000O0oo0oooOOO00OO0Oo000o00oOo00O00oOOoooOo() <= 0)
            return ((SharedPreferences.Editor) editor).putFloat((String) key, value);
        return null;
    }

    public static String o0OOoOOOo0o0OoOo0oo0Oo0oOoOo0Ooo0OOO00O000O0OO00OOo00o000ooo00oo0OOooOo0o00OoOo0O0o0oO0oOOoo0oOo00oo0ooooO0O0oOo0o0o000o0ooO0oOoO0OooO000oOO00ooOoo0o0() {
        if (o000oOOOoOoO0Oooo0OoOoOo0o0000OoO0OOOoo0O00O00OO0Oooo00o00OOooOo0o0OOo0O00o00OoooOoOOo0o0OOoO0Ooo00O00oOO0oooOoo00oOO0OOo000Oo00o00o0o0oOoOOOoo0o0ooO0.OO0ooooOoOOOO000OO00oOo0oO0O0000o0oOoooO000OOoOo0O00000oooOoooo00oo0000O0oOOO0ooOo0ooOooOO0OO00OOo00Oooo000Oo0O00o0O0O000Oo0oOOOo00OOOoO0O0OOOoo0O0O0O() <= 0)
            return "";
        return null;
    }
}
