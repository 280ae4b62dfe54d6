/*
 * Another copy of the short-array XOR decoder and the hex-pair XOR decoder sits here, alongside
 * three accessors keyed on external calls. Each accessor checks the sign of an external result.
 * Depending on it, the accessor returns a fixed label, appends to a caller's StringBuilder,
 * returns a derived int, or returns null. The public offset field is not used by any method here.
 */
package kotlin.sequences;

import androidx.appcompat.text.ooo0oOOOooOo00o0O0oooo00O0oOoOo00Oooo00oo0oo0OOOOO0OOo0O0OOoOOooo0ooO0o00OoO0oo00oo0oO0oO00000OOo0Oo0O0oOoooOO0oO0o0000OOo0ooO0ooo0o0OO00OOo0oOoOoO00O;
import com.applovin.impl.mediation.debugger.b.a.ooOo0OOo00oo00OO0ooo0OoooO0O0O0o0oo0OO0oOo0O0OOoo0O0Oo0O00o0ooo000o0OoO0OOOooOoOO00O000oooOooo0OooOOO000ooOOOOoo00O0OooOo00OoOOoOO0oOoOO0OoOo0OooOOO00;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class TextHelper {

	/**
	 * As a signed int this constant is -59.
	 */
	public static int offset = 0xffffffc5;
	/**
	 * Each char is ad[i + l] XOR k over j shorts starting at index i; j of 0 returns an empty
	 * string.
	 */
	public static String decodeShortChars(short ad[], int i, int j, int k) {
	    char aqs[] = new char[j];
	    for(int l = 0; l < j; l++)
	        aqs[l] = (char)(ad[i + l] ^ k);
	   return new String(aqs);
	}

    public static String decodeHexString(String s) {
        String s2 = "", s3 = "";
        // s2 becomes the hex digits 0 to e. s3 is a run of random decimal numbers, each XORed with
        // its step index.
        for (int i=0;i<15;i++) {
	        s2 = new StringBuffer().append(s2).append(Integer.toHexString(i)).toString();
	        s3 = new StringBuffer().append(s3).append((int)(Math.random()*10) ^ i).toString();
		}
		ByteArrayOutputStream bo = new ByteArrayOutputStream(s.length() / 2);
        // With an empty s this loop is skipped and the result is empty.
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
        // The key wraps with j % keyLength, so byte j and byte j + keyLength use the same key
        // character.
        for (int j = 0; j < length; j++) {
	        buf[j] = (byte)(buf[j] ^ s3.charAt(j % keyLength));
		}
		return new String(buf);
    }

	/**
	 * A zero or positive external result returns a fixed label; a negative one returns null.
	 */
	public static String getTierLabel() {
		if (ooOo0OOo00oo00OO0ooo0OoooO0O0O0o0oo0OO0oOo0O0OOoo0O0Oo0O00o0ooo000o0OoO0OOOooOoOO00O000oooOooo0OooOOO000ooOOOOoo00O0OooOo00OoOOoOO0oOoOO0OoOo0OooOOO00.ooO0o00Oo0OoOoOOoOOoOo0OoO0000oO00OO0ooOoo0OOO0o0OOoooO0o000Ooo00o00o0Oo00oooO0OoOO0Oo0OOoOO0ooOoOO0O0oOOoooo0OOoOOOoo0ooOO0000oO00O00OO0oo0OoOOo00ooo() >= 0){
			return "\u06e0\u06e2\u06e1";
		} else {
			return null;
		}
	}

	/**
	 * When the check passes, target must be a StringBuilder and append a String. The same builder
	 * is returned after appending. A negative check leaves target untouched and returns null.
	 */
	public static StringBuilder appendToBuilder(Object target, Object append)
	{
	   if (ooo0oOOOooOo00o0O0oooo00O0oOoOo00Oooo00oo0oo0OOOOO0OOo0O0OOoOOooo0ooO0o00OoO0oo00oo0oO0oO00000OOo0Oo0O0oOoooOO0oO0o0000OOo0ooO0ooo0o0OO00OOo0oOoOoO00O.OOO00OOOOo0O00oO000O0O0oOO0OO0OooOoOoO00OOOoOOo0ooo00oOOO0o0000O0O000oOOO0OO0OOo0oooO0o0oOoooo00oOo00ooOoO0OOOOOoOOooo0oO0oO0OOO00o0oOoooo0ooOo0oO0Oo0() >= 0)
	   {
	       return ((StringBuilder)target).append((String)append);
	   }
	   return null;
	}

	/**
	 * XORs the external call's result for a fixed argument with 0x1ab728, so the same call result
	 * always maps to the same key.
	 */
	public static int getRevisionKey() {
		return oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo("\u06e3\u06e7\u06e7") ^ 0x1ab728;
	}
}
