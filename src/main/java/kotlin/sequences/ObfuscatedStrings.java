/*
 * A second set of the same static decoding helpers sits beside a shared int field and three
 * accessors. decodeShortChars XORs a slice of a short array with one key. decodeHexXor reads
 * hex-digit pairs as bytes and XORs them with a key of random digits built on each call. Each
 * accessor calls one external static method and returns either a derived int, a fixed
 * three-character string or null, depending on the sign of the result.
 */
package kotlin.sequences;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.circularreveal.OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0;
import com.google.firebase.platforminfo.ooOo00000O000ooOoooOooO000o00ooO000o0OooOo0o00o0OO0oo00oOOOO000Ooo0o0Ooo0OO00000oOoO0O0o000oO0OOOo0O0oo0Oo0OOo0ooo00oO0O0o0o0Oooo00oOOOOO000oooooo0OOO;

import java.io.ByteArrayOutputStream;

public class ObfuscatedStrings {				
    /**
     * Public and mutable; none of the methods here read it.
     */
    public static int sequenceKey = 34;
    /**
     * Char l of the result is ad[i + l] ^ k, so i + j must not exceed ad.length; a k of 0 copies
     * the shorts unchanged.
     */
    public static String decodeShortChars(short ad[], int i, int j, int k) {
        char aqs[] = new char[j];
        for(int l = 0; l < j; l++)
            aqs[l] = (char)(ad[i + l] ^ k);
        return new String(aqs);
    }

    public static String decodeHexXor(String s) {
        String s2 = "", s3 = "";
        // s2 lists the digits 0 to e as a lookup for hex values. s3 gets one random decimal number
        // per step.
        for (int i=0;i<15;i++) {
	        s2 = new StringBuffer().append(s2).append(Integer.toHexString(i)).toString();
	        s3 = new StringBuffer().append(s3).append((int)(Math.random()*10) ^ i).toString();
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        // An empty input skips this loop and ends with an empty string.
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
        // The byte at j is XORed with key character j % keyLength, which repeats the key over
        // longer buffers.
        for (int j = 0; j < length; j++) {
	        buf[j] = (byte)(buf[j] ^ s3.charAt(j % keyLength));
		}
		// Bytes are turned back into text with the platform default charset.
		return new String(buf);
    }
	
	/**
	 * The result is the external call's int for a fixed argument, XORed with 0x1abea5.
	 */
	public static int getBuildCode() {
		return oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo("\u06e5\u06e8\u06e1") ^ 0x1abea5;
	}

	/**
	 * The test here runs the other way: a non-negative external result gives null, and only a
	 * negative one gives the fixed string.
	 */
	public static String getStatusLabel()
	{
	   if (ooOo00000O000ooOoooOooO000o00ooO000o0OooOo0o00o0OO0oo00oOOOO000Ooo0o0Ooo0OO00000oOoO0O0o000oO0OOOo0O0oo0Oo0OOo0ooo00oO0O0o0o0Oooo00oOOOOO000oooooo0OOO.O0000oOoooo00oooOOO0oOOOoOoOOooo0Oooo0oo00OOO0OoO000ooO0o0OO0oo0ooOOOO00OO0oOOO0o000OOoo0o0OooO0OoOo0Oo0OOooo0O00OoOOOOO0O0oOO0O00oO0ooO00ooOoO0O000o0() >= 0)
	   {
	       return null;
	   }
	   return "\u06e0\u06e1\u06e2";
	}
		
	/**
	 * The comparison is strict, so zero gives null as well as negative values.
	 */
	public static String getModeLabel() {
		if (OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0.oooo0OO0oOo0ooo0oo0oOO0O00o00O000OoOOo0O00ooOOooo00O0O0O0oOOOOoOOO0o0o0OO0oo0oOOo0o0o00Oo00oooOoo0o0oOO00oo0oO0oOO0OOOoOOoO00oOOOooOoO0OO0O0ooOO0ooOOO() > 0){
			return "\u06e3\u06e1\u06e3";
		} else {
			return null;
		}
	}
}
