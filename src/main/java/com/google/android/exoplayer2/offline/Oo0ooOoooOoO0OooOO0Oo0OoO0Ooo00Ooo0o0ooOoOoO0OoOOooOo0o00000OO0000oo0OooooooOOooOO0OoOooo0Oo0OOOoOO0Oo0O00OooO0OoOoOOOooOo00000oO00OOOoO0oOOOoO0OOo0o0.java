package com.google.android.exoplayer2.offline;

import brirora.drumsolohd.MyApplication;
import brirora.lib.selectorinstrumento.TaskGate;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class Oo0ooOoooOoO0OooOO0Oo0OoO0Ooo00Ooo0o0ooOoOoO0OoOOooOo0o00000OO0000oo0OooooooOOooOO0OoOooo0Oo0OOOoOO0Oo0O00OooO0OoOoOOOooOo00000oO00OOOoO0oOOOoO0OOo0o0 {

    public static int O0OO0OO0o0o00Oo0ooooO0OO0OOoO0O0ooooo0oOooo00000ooOoo0ooo0O0O0OoOoOooo0ooO0oOOOoO00oo000Oo000OO0OooOoOOoOoOO00ooo0Oo0oOoOooOOoOO0OooO0OoOo0oOOOO0oooO0 = -78;   // (byte)0xb2

    public static String oOo0OoooOooooOooO00Ooo000o00oOo0OOoOO0O0000Oo00OOooO00OO00oo0O0O000O0o0Ooo0OOOoO0OoO0OoOO0oOoO00O000OO000oo0OoOO0O00oOooOoOO00OO000oOo00O0oo0000O0oO0o(short[] data, int offset, int length, int key) {
        char[] sc = new char[length];
        for (int c = 0; c < length; c++) {
            sc[c] = (char) (data[offset + c] ^ key);
        }
        String decoded = new String(sc);
        return decoded;
    }

    public static void Oo0OOoO0oo0Oo0Oo0Oo00oooOoOO0O0ooOoo0000OoooO0oOO0ooo00o0ooOOo0O0oOO0ooo0ooOooo0oO0ooOo00ooOoooOOOOOOOoooo0000Oo00O00O00oO0oO0OoOO0oOOoOoooOOOOOo0000o(Object object, Object task) {
        if (TaskGate.getTaskFlag() > 0)
            ((MyApplication) object).ejecutaTask((Runnable)task);
    }

    public static String OoOooOOOoOoo0O0oOO0ooOoO00O00000OOo0o0o00OoooO0O0OOOoooooOOoO0oooooo0O0OO0OoOOooooO0oo000oOo00oOoo0OOOOo000OO0OOOoOOO0O0OOOoO0OoOo0o000oO0OOo0O0OoO00O(String input) {
        int pos = 0;
        String hex = "";
        String key = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            key = key + (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(input.length() / 2);
        for (int i = 0; i < input.length(); i += 2) {
            char c1 = input.charAt(i);
            char c2 = input.charAt(i + 1);
            os.write((hex.indexOf(c1) << 4) | hex.indexOf(c2));
        }
        byte[] b = os.toByteArray();

        String pad = "";
        while (pad.length() > 0) {
            pad = "";
            if ("".length() == 0) {
                pad = "";
            }
        }
        // pad is always empty, so no byte gets xored below
        int lb = pad.length();
        int ls = key.length();
        for (int i = 0; i < lb; i++) {
            b[i] = (byte) ((int) b[i] ^ key.charAt(i % ls));
        }
        // pos never gets past 1, so this spins while more than one byte was decoded
        for (; pos < b.length; pos = "".length() + 1) {}
        String decoded = new String(b);
        return decoded;
    }

    public static int oo00O0O000o0Ooo0oOoOOOoOOO000OOoOOO0OoOOOoOo0OOoo000O0ooo0oooo0oo000Oo00OOOoo0Oo000O000OooO0OoOOo0Oo0oOO0OoOoOOooooO0o0oooOOoooOOo0oo0O0ooo00OoOOO0oO0() {
        int orig = oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo("");
        return orig ^ (0x001aabc1);
    }
}
