/*
 * Static helpers that turn encoded input into strings or numbers, with no state shared between
 * them. xorDecodeChars flips each short with one key. desHexit parses hex pairs into bytes and
 * XORs them with a key drawn at random on each call. The other two methods return a value only
 * when a value from another helper passes a check.
 */
package android.support.customtabs.trusted;

import androidx.browser.trusted.TrustedBrowserHelper;

import brirora.drumsolohd.JSONParametros;

import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class TrustedWebStringHelper {

    public static int DECODE_SEED = 90;

    /**
     * Each output char is encoded[offset+i] ^ key, so {0x48, 0x49} with key 0x20 gives "hi";
     * offset+length must stay within the array.
     */
    public static String xorDecodeChars(short[] encoded, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char)(encoded[offset + i] ^ key);
        }
        return new String(out);
    }

    public static int getVersionCode() {
        return 0x1ac1b1 ^ PlayerUtil.readCode((Object) "\u06e6\u06e1\u06df");
    }

    public static String getFinalThirdNetwork(Object param) {
        // Casts param to JSONParametros only when availability is positive, so another type throws
        // ClassCastException there; otherwise returns null.
        return (0 < TrustedBrowserHelper.getAvailability())?((JSONParametros)param).dameTerceraRedFinal():null;
    }


    public static String desHexit(String cadena) {

        // Se crea la clave doble "aleatoria" a partir de 15 valores.
        String clave="";
        String trans="";
        // trans ends as "0123456789abcde"; clave gets fifteen numbers i^d with d a random digit 0
        // to 9, so it is 15 to 30 characters and differs per call.
        for (int i = 0; i<15; i++)
        {
            trans+=Integer.toHexString(i);
            double temp = Math.random();
            temp *= 10;
            clave+= (i^ ( (int) temp));
        }

        // Se convierte la cadena hexadecimal en bytes.
        // El método charAt devuelve el carácter cuya posición se especifica, dentro de la cadena.
        ByteArrayOutputStream baos = new  ByteArrayOutputStream(cadena.length()/2);
        for (int i = 0; i < cadena.length(); i+=2) {
            // Each pair of chars becomes one byte, high nibble first, so "3a" gives 0x3a; an
            // odd-length string throws on charAt(i+1).
            baos.write(  (trans.indexOf(cadena.charAt(i))<<4 |trans.indexOf(cadena.charAt(i+1))) );
        }
        byte[] bytes = baos.toByteArray();

        // Se descifra usando la clave
        for (int i = bytes.length ;  i > 0; i--) {
            // Walks backwards XORing byte i-1 with key char i-1, so the output follows the random
            // key and more bytes than key characters throws.
            bytes[i-1] ^= (byte) (int)clave.charAt(i-1 % clave.length());
        }

        String result="";

        for(int i = 0; i < bytes.length; i++) {
            result += (char) bytes[i];
        }

        // Builds the String from the bytes using the platform default charset.
        return new String(bytes);
    }
}
