/*
 * Holds static helpers that turn encoded data back into strings. One XORs a range of shorts with
 * an int key and maps each result to a char. The other reads a string as pairs of hex digits into
 * bytes and builds a String from them. Two more methods derive values from calls into other
 * classes: one yields an empty string or null depending on the sign of an int, the other XORs a
 * fixed int with a call's result. The methods share no state, and no method here reads the public
 * int field.
 */
package kotlinx.coroutines.test;

import com.applovin.mediation.nativeAds.adPlacer.oOO0O00o0O00OO000O0oOoOoo0o00oo0O0o00o0o0oOoO0O0oo0OO0O000OoOooo000oO0oooO0ooO0ooOOoOooo0oOOOo0o0OoOooOoOO0O0Ooo00oO0oo0o0Oooo0Oo0oo0000Oo0oOOOO0oooo0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O000OO0O0OOoo0Oo0oo0o0oOooOOOOo0OooO000OO00OO0000o00Oo0O0oOoo0oOOoo00O0OoOO0o00oOOOo0O0oOOo0ooooo0oOOoOoO00o0000000o0OOO0o00000oO0OO000ooO0OOo0oo0OooO {
    /**
     * The field is public, static and not final, so any class can reassign it after it starts at
     * 57.
     */
    public static int o0000oooo0Oo00OoO0oOO0OOOOo0oO000oOoOoOo00oOoo0OoOOoOOO0O0o0O0o00OOooOooOo00O0Oo0oO00o0oO0OO00O0OoOOOOo0oo0oOo0OO0o0OO0OoooOOOooOOoo0OOOO0O0O0O00oO0oO = 57;
    
    // XORs each short of the range with the key and returns the result as text
    public static String O0o0OO0OO00oooOO0o0OOo0o0O0oo00oOoOOO00O000OOO0OoO00o0OOo0oo00o0000OoooO00OOOoOo0o0O00OOo0O00oOoOoOoo0oo0oooooooO000O0o0O0o0O0Ooo0Oo0ooO0oOoo0oooo0oo0(short[] encoded, int start, int len, int key) {
        // The result has exactly len chars; start + len must stay within encoded or the read
        // throws ArrayIndexOutOfBoundsException, and a negative len throws
        // NegativeArraySizeException here.
        char[] c = new char[len];
        for(int i=0; i<len; i++) {
            // The short is promoted to int for the XOR and the cast keeps the low 16 bits; for
            // example 0x0041 with key 0x0003 gives 0x0042.
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }

    // Parses pairs of hex digits into bytes; the XOR pass runs over an empty key and changes nothing
    public static String OOo00O000OOooo0O000OOoO00O00ooOOOOOOooOOOOOoOoOOooO000O0OoOooooO00O000oo0oOo0oOOOO0o0OO0o0ooOoooOoo00o0OOoOO00oo00O0Oo0O00oOoo00OoooOOo0OOo0o0O0O0oO0o(String encryptedString) {
        int index = 0;
        String baseNumbers = "";
        String xorLocs = "";
        // baseNumbers becomes the lowercase hex digits from 0 up to e in order, so a digit's index
        // equals its value; xorLocs is rebuilt from Math.random on every call.
        for(int i=0;i<15;i++) {
            baseNumbers += Integer.toHexString(i);
            xorLocs += (i ^ (int)(Math.random()*10 )) + "";
        }
        // The capacity is sized for one output byte per pair of input characters.
        ByteArrayOutputStream bs = new ByteArrayOutputStream(encryptedString.length()/2);
        for(int i=0; i<encryptedString.length(); i+=2) {
            // The first digit of a pair becomes the high nibble and the second the low nibble, so
            // "4a" gives 4 << 4 | 10 = 0x4a; an odd-length input makes charAt(i + 1) throw.
            bs.write((baseNumbers.indexOf(encryptedString.charAt(i))<<4) | baseNumbers.indexOf(encryptedString.charAt(i+1)));
        }
        byte[] decoded = bs.toByteArray();
        String key = "";
        while (key.length() > 0) {
            key = "";
            if ("".length() == 0) {
                key = "";
            }
        }
        int keyLength = key.length();
        int xorLength = xorLocs.length();
        for(int i=0; i<keyLength; i++) {
            decoded[i] ^= xorLocs.charAt(i%xorLength);
        }
        for (; index < decoded.length; index = "".length() + 1) {}
        // The String constructor decodes the bytes with the platform default charset.
        return new String(decoded);
    }
    
    
    /**
     * Returns "" when the int from the other class's method is positive, and null when it is zero
     * or negative.
     */
    public static String oO00o0oO0000O0O0Ooo00O000oOOo000oOo00O0ooOooO0oo0o0oOoO0Oooo0oOoOOOoooo00o0oOO0Oo0OoO00O0OO00oOo000o0o0oooO00o0oOoOoOO0O0OoOOOOOoO00OoOo0OOoOoOoOo0OO0(){
        return ( oOO0O00o0O00OO000O0oOoOoo0o00oo0O0o00o0o0oOoO0O0oo0OO0O000OoOooo000oO0oooO0ooO0ooOOoOooo0oOOOo0o0OoOooOoOO0O0Ooo00oO0oo0o0Oooo0Oo0oo0000Oo0oOOOO0oooo0.OO00oooo00OoOoOOOOo0o000OoOoOOO0O00OO00oOO0oOo00o0OoO00oOOo0OOo0oO00ooO00ooOOOoO000OOo0oo0OOOooo0OoO0OO000oOO00oOoOo0O0o0o0ooOoOOO0oOo0OoooOO00o0o0o00() > 0) ? "" : null;
    }
    

    public static int oOoO0o0000o000o00O0oo0o0Oo0OoOooOO0oOOoOoOoOo0O0O0Oo00o0ooO0OOOOo00Oo0o0ooo0OOOoOOOOOo0oOOO0OooOo000OOo00Oo0oOoO0000O0o00ooOoOooooO00OOoo0O0ooOoOoOOoo() {
        // The fixed constant is XORed with whatever int the call returns for an empty-string
        // argument, so the result changes only when that call's result does.
        return 0xffe54587
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

}
