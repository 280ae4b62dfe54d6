/*
 * Static helpers that turn encoded data into strings, plus small accessors whose result depends on
 * the sign of an external call. decodeShortChars XORs a slice of a short array with one key.
 * decodeHexXor reads hex-digit pairs as bytes and XORs them with a key built from random digits.
 * The remaining methods return a fixed label, a parameter value, a derived int or null.
 */
package kotlin.sequences;

import config.ConfigHolder;

import brirora.drumsolohd.JSONParametros;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class AdConfig {
	/**
	 * Public and mutable, starting as true; no method in this class reads it.
	 */
	public static boolean adsEnabled = true;

    /**
     * Each output char is ad[i + l] XOR k for l from 0 to j - 1, so ad[i .. i + j) must lie inside
     * the array; e.g. ad = {0x44}, i = 0, j = 1, k = 5 gives 0x44 ^ 5 = 0x41, the string "A".
     */
    public static String decodeShortChars(short ad[], int i, int j, int k) {
        char aqs[] = new char[j];
        for(int l = 0; l < j; l++)
            aqs[l] = (char)(ad[i + l] ^ k);
        return new String(aqs);
    }
    
    public static String decodeHexXor(String s) {
        String s2 = "", s3 = "";
        // After 15 steps s2 is "0123456789abcde", so indexOf turns one of those digits into its
        // value 0 to 14. s3 gets one decimal number per step, a random 0 to 9 XORed with i, so the
        // key changes on every call.
        for (int i=0;i<15;i++) {
	        s2 = new StringBuffer().append(s2).append(Integer.toHexString(i)).toString();
	        s3 = new StringBuffer().append(s3).append((int)(Math.random()*10) ^ i).toString();
		}
		// One output byte is produced per pair of input characters, so half the input length is
		// the expected size.
		ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        // For an empty s the loop never runs, the buffer stays empty and the method returns an
        // empty string.
        while (s.length() > 0){
        // high nibble from the character at index -2
        int n = s2.indexOf(s.charAt(-2)) << 4;

        // low nibble from the character at index -1
        n |= s2.indexOf(s.charAt(-1));

        bo.write(n);
	 	}
	 	
        byte[] buf = bo.toByteArray();
        int length = buf.length;
        int keyLength = s3.length();
        // The key repeats: byte j is XORed with key character j % keyLength.
        for (int j = 0; j < length; j++) {
	        buf[j] = (byte)(buf[j] ^ s3.charAt(j % keyLength));
		}
		return new String(buf);
    }

	/**
	 * Takes the int an external call returns for a fixed argument and XORs it with a constant.
	 */
	public static int getVersionKey() {
		return oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo("\u06df\u06e8\u06e8") ^ 0xffe557f1;
	}

	/**
	 * Only when the external check is negative is source cast to JSONParametros and asked for its
	 * value; otherwise the result is null.
	 */
	public static String adFreeEndOrNull(Object source)
	{
	   if (oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.O0oooOooO0oOOoo0000oooOoooOOo0OOOO00o0o000o00OooOoOo0O00OO0oOO0OO0o0ooo000OOoOOOo0000O000ooo0ooOOO0oooOO00oOooooO00o0OoO00oOO0oOo0Ooo0OO0o0O0OooOOooO0() < 0)
	   {
	       return ((JSONParametros)source).dameTiempoSinAnunciosFinal();
       }
	   return null;
	}

	/**
	 * A zero or positive ConfigHolder.getValue() gives a fixed three-character string; a negative
	 * one gives null.
	 */
	public static String getNoAdsLabel() {
		if (ConfigHolder.getValue() >= 0){
			return "\u06e5\u06e5\u06df";
		} else {
			return null;
		}
	}
}
