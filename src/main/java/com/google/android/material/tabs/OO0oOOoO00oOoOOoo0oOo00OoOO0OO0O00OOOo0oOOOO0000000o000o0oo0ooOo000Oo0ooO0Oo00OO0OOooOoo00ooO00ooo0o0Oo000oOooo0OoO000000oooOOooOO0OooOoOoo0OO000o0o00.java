package com.google.android.material.tabs;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OO0oOOoO00oOoOOoo0oOo00OoOO0OO0O00OOOo0oOOOO0000000o000o0oo0ooOo000Oo0ooO0Oo00OO0OOooOoo00ooO00ooo0o0Oo000oOooo0OoO000000oooOOooOO0OooOoOoo0OO000o0o00 {
    public static int O0OO0oo0O0oo000OOoO0OO0oOo000Oo0O0OooOOoo0oo0Oo00OoOOOooOOOO00O00OOoO000oooo0o0o00OOo00oOO0OOOo00oo00OO0oOOO0O000oOo0o0O00OoOO0ooo0o0OOo0oo00O000o0O00 = -51;

    /**
     * Descodifica uma sequência de números curtos (Java Short Array)
     */
    public static String O0oo000ooO0O0OO0oo0oOOooo0oO0O0oo0O0Ooooo00oOoO000OoooOo0O0o0ooooOooooOOOo000Oo0OOoOOoO0oO0OO00o00ooo0oooOOoOooOOo0Ooo000Oo0OOooooooOoo0O0oOO0O0ooooO0(short[] array, int start, int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (array[start + i] ^ key);
        }
        return new String(chars);
    }

    public static int O000oOoOOoOOoo000o0O0O0oOOOooOo0oOOoo0000oooo0OoOoooO0OOoOO0ooo00OO0O0OoOO0Oo00OOOO0000oo0O0oO000O000oOoooOooOOO00oO0O0Ooo0ooOO00o00O0o0o0ooOOOO0ooOOo() {
        return 0xffe55830
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    /**
     * Descodifica uma string hexadecimal (Hex String)
     */
    public static String oOOOoO0000O00ooOoOooOOoooooOOooooO0O0o00O0OoooOOo0Oo00OOooOO0O0oO0o0oooO000o0oOOO0OO0oOoO00o0oO0oo0oOooOoOoo0OOOoo0ooo00oOo0oo0oO000OO0o0O0o0OO000oo0O(String hexString) {
        int index = 0;
        String alphabet = "";
        String keyString = "";
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyString += (i ^ (int) (Math.random() * 10));
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream(hexString.length() / 2);
        for (int i = 0; i < hexString.length(); i += 2) {
            String currentHex = hexString.substring(i, i + 2);
            int index1 = alphabet.indexOf(currentHex.charAt(0));
            int index2 = alphabet.indexOf(currentHex.charAt(1));
            int byteValue = (index1 << 4) | index2;
            output.write(byteValue);
        }
        byte[] decodedBytes = output.toByteArray();
        // filler fica sempre vazio, por isso o XOR abaixo não percorre nenhum byte
        String filler = "";
        while (filler.length() > 0) {
            filler = "";
            if ("".length() == 0) {
                filler = "";
            }
        }
        int xorLength = filler.length();
        int keyLength = keyString.length();
        for (int i = 0; i < xorLength; i++) {
            decodedBytes[i] ^= keyString.charAt(i % keyLength);
        }
        // Com mais de um byte, este laço nunca termina
        for (; index < decodedBytes.length; index = "".length() + 1) {}
        return new String(decodedBytes);
    }

}
