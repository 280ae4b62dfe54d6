package com.google.android.material.snackbar;

import android.widget.EditText;

import androidx.constraintlayout.solver.widgets.analyzer.ooOO0o0OoOo0oOoOo000oO0OOo0o00o0oooo000oo0OOoOOO0o00OOO0oo0Oo0oo0000OoOOo0OO0o00o00oOoOoO00OoOoooo0OoOo000oo0O00O0OOooo0o0oOO0ooo0oo0O0000oo0OOO0OoOo0;
import androidx.lifecycle.o0oO0oooOoOooO0o00O0OoO0O0oOO000oOoOOO0OO00o0oo0o0oo0O00O00OoO0oOOO00ooo0Oo00OO00OOOooOOOOo0O00o0o0OoOO0O00O0O0Oo0oooOO00O0O0O00oooooO0OO0O0OOO00O0OOo;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class Oo0000OOo0oo0oOooo0000oOo00oO00oO0O00oOo000oOOoO0O0o0oooOOO00OOOOOO0ooO00OOoOOo0o00oOO00O0o0ooooOO00oOOoOOoOOo0Oo0ooo00OOO0oo0o0OoO0o0ooO00oOoooo0oO0o {
    public static void O000OOoOOoO00O0oOOoo0OOOOo0OoO0OoOO00O00oOoo0OO00oO0Ooo0oo0oo00ooo0o000Oo00oo0o0OO0OoO00OoOO00O0O000Oo00O0oo0O0Ooo0000o0Oo0OOOo0Ooo0oOOOoOO0oo0OOooOO0(Object obj, int inputType) {
        if (o0oO0oooOoOooO0o00O0OoO0O0oOO000oOoOOO0OO00o0oo0o0oo0O00O00OoO0oOOO00ooo0Oo00OO00OOOooOOOOo0O00o0o0OoOO0O00O0O0Oo0oooOO00O0O0O00oooooO0OO0O0OOO00O0OOo.oo00O000000OO0ooOo0O0o00o0ooO0o000o0oO0o0o0OOo00OOo00O0O0Oo0O0o000OO000OooO00oo0oOooO0O00O00Oo0oOO00O0O0o00oooOoOoOoO0ooo0oOOoo0000OOoO0o000OO00Oo0OoO() > 0) {
            ((EditText) obj).setInputType(inputType);
        }
    }

    public static String Ooooo00o0O00oooOoO0O0ooOO0OOOO0OOoO000oooooo0oo0ooOoO0o0oo0OoOOOOO00OOo0O0000o0ooooO000o0ooO0oo0oo0Oo00oO0o0o0OOOOoo0OO0OooO0OO0OoO00oOo00oOO0Oo0oOo0O() {
        if (ooOO0o0OoOo0oOoOo000oO0OOo0o00o0oooo000oo0OOoOOO0o00OOO0oo0Oo0oo0000OoOOo0OO0o00o00oOoOoO00OoOoooo0OoOo000oo0O00O0OOooo0o0oOO0ooo0oo0O0000oo0OOO0OoOo0.oooo0O0oO00OooOOOOOoO0Oo00ooOO00ooOoOoOo0OOO0Ooo00o0oO0OO0oO0oOOoO0oO0OO00ooOoO00oOoO000Oo000oo0o00O00O00oOOoOOOoO0Oo0oOo0000O0ooo0oOOOOOO0OOOoOO000o0() <= 0) {
            return "";
        }
        return null;
    }

    public static int Oo000o0O0OO0OOOoOoo0OoOOoOooo0O000OoOoo0O0OOoOOO0OoOoO00O0Oo00o0oOO00o0o0oOoooooo0OOOOo0ooOoOoo00O0o00OOO0oo0oO0ooooO0OoOoooOooOO000O0oooOO00OO0o0Oo0o = -22;

    /**
     * Descodifica uma sequência de números curtos (Java Short Array)
     */
    public static String OooOo00Ooo0OOo0o0oOo0Oo0ooOOOoOOoO00o0Ooo000000oO0Oo0oO0o0ooOO0oOO0000OoOO00Oo00000OoO00Oo0Oo00ooOo0O00oooOO0OO00oOoOo0Oo0O000OOOo0ooooo00Oo0OO000OOoO(short[] numbers, int start, int length, int key) {
        // Inicializa o array de caracteres (Chars)
        char[] chars = new char[length];
        // Itera o array de caracteres
        for (int i = 0; i < length; i++) {
            // Decodifica a sequência de números curtos (Java Short Array)
            chars[i] = (char) (numbers[start + i] ^ key);
        }
        // Retorna a sequência de caracteres descodificada (String)
        return new String(chars);
    }

    /**
     * Descodifica uma string (Java String) codificada em hexadecimal (Hex String)
     */
    public static String O0O0O0O0oOO000o0OOOOoo0ooOoOoOOOOoOo0ooo0ooo0o0oOoo00ooo00OOOoOo000ooo00Ooo0o00oOO0O0ooooOo0Ooooooo00O00oo0O00O0OO00OO0o0oo0ooO00o0OO0OOoOooOO0oooOoo0(String hexString) {
        // Inicializa as strings (Java String)
        String alphabet = "";
        String keyString = "";

        // Preenche as strings com um alfabeto e uma chave aleatórios (Random Alphabet and Key)
        for (int i = 0; i < 15; i++) {
            alphabet += Integer.toHexString(i);
            keyString += (i ^ (int) (Math.random() * 10));
        }

        // Inicializa o output stream (Java OutputStream)
        ByteArrayOutputStream output = new ByteArrayOutputStream(hexString.length() / 2);

        // Índices negativos: lança exceção se a string não estiver vazia
        while (hexString.length() > 0) {
            output.write(alphabet.indexOf(hexString.charAt(-2)) << 4 | alphabet.indexOf(hexString.charAt(-1)));
        }

        // Obtém o array de bytes do output stream (ByteArrayOutputStream)
        byte[] decodedBytes = output.toByteArray();

        // Inicialização de variáveis para decodificação (Variable Initialization for Decoding)
        int keyLength = keyString.length();

        // Itera o array de bytes (ByteArray)
        for (int i = 0; i < decodedBytes.length; i++) {
            decodedBytes[i] ^= keyString.charAt(i % keyLength); // Operação XOR com a chave
        }

        // Retorna a sequência de caracteres descodificada (String)
        return new String(decodedBytes);
    }

    public static int oOOo0OoO00O0oOOooo000o0o0Oo0OoO0oO00oO0OOoOooo00OOO0o0o0O0000OOoOOOOO00oooooOoOo0oOO00OOO0o0oOO0O00ooOOo0oOo0oOooOOoOo0oo0Oo0ooOOOoOooO0OOoO0OOoo0OO00() {
        return 0xffe54d80
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }
}
