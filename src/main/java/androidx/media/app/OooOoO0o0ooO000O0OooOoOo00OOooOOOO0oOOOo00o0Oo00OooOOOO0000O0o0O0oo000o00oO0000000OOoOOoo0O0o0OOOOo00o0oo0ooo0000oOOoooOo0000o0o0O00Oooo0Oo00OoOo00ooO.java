/*
 * Static helpers that share no state and need no call order. Some return a fixed string or null,
 * or a constant XORed with a looked-up int, based on results from other classes. One closes a
 * ZipFile only when a check is negative. Two rebuild a String: one from hex text XORed with a key
 * drawn at random on each call, one from a slice of shorts XORed with a mask.
 */
package androidx.media.app;

import android.support.v4.app.O00o0Oo0oOOo00Ooo0O000OooOo00OOoO0oOo0OoOooOo00O0oOo0oOOOO0O00O0oooo0o0OOOoOOOO0o0OoOo0OoO00Oo0OO00o0oooOooO0OoOooo00000OoOo0oo000OOOoOOOoo0oO0OooO00O;

import androidx.lifecycle.viewmodel.o0OO0ooo00O0o0ooOoO0OooOoOOO0ooo0oooOoO0OoO0O0OOO00oOo0OOo00OO0O0oOo00oo0OO0oOO000O0OOoo0OO0oo0OOoO0O0OooOO00oO0Oo0o0oOo00O0oO00OooOOoOoO00OOoO00ooO0o;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.ZipFile;

public class OooOoO0o0ooO000O0OooOoOo00OOooOOOO0oOOOo00o0Oo00OooOOOO0000O0o0O0oo000o00oO0000000OOoOOoo0O0o0OOOOo00o0oo0ooo0000oOOoooOo0000o0o0O00Oooo0Oo00OoOo00ooO
{
    /**
     * Public mutable static starting at -90; nothing in this class reads or writes it after
     * initialization.
     */
    public static int OoOo0Ooooo00oo0Oo0Oo000OO0OoooooOOoooOOOO0OOoO00oO0OOO0O0oOoo0O0Ooo0o00ooO0O00oOOo0OOOOO0oO0O0oOO0o0oooOoOooO00OOO000o0Oo00OOoooo0oOoOOoooOO0000o00o0o = -90;

    public static String OoO0Oo0Oo0oOoOOOOO0oOOO0O0oOOoooOOo0OOoo0OOOooO0oOOoo0o0o0OOOOO0o0000o0ooO0oooO0oOOOooo00oo00oo0ooOO0O0OoO0o0o0o0OooO00OO0OooOoOoO0Ooooo00OoO0000oOO0o()
    {
        // Only a strictly positive result yields the fixed string; zero or a negative result
        // yields null, so callers must be ready for null.
        return o0OO0ooo00O0o0ooOoO0OooOoOOO0ooo0oooOoO0OoO0O0OOO00oOo0OOo00OO0O0oOo00oo0OO0oOO000O0OOoo0OO0oo0OOoO0O0OooOO00oO0Oo0o0oOo00O0oO00OooOOoOoO00OOoO00ooO0o.oOO00oOOooO0O00Oo000Oo0oOooOOOoO00oO000ooo0OO000O0O0o0ooO0oO0oo00o0O0ooooO00O00000oo0o0OoooooooOO0o0OO0ooOO0OoOo0oo0Ooo00Oo0o0O0O0o0o000Oo0OOOO0O0O0OO() > 0 ? "\u06df\u06e2\u06e4" : null;
    }

    public static int o0o0OOo0o0O000oO0OOOoO0ooO0o0o0OOOoOO0000OOoOOOooO0O000ooOo00o0oO0OO0oOO000O00O0O0ooooOoooO0OoOoOo0OOOOO0OOooO0o0o0o0oOooOooo0oOo00o0O0OOOOO0OOoo00000()
    {
        // The result is the constant XORed with whatever int the lookup returns for the given
        // string, so it changes whenever that lookup's answer does.
        return 0x1ac8ea ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e8\u06e0\u06e6");
    }
    public static void oo0O00oO0oooO0Oo0OOoo0oooO0oOOOoo00oooo00O0Oo000oo0OooO0OO00oo0oo0Oo0Oo00O0oO00o0oOoo0o0OoOooO0O0O0OOOo0oOooO0000oOOoo0oo0OOo0o0OoO0oOOO0000Oooo0OOOoO(Object obj)
        throws IOException
    {
        // The argument must be a ZipFile or the cast throws ClassCastException; when the check is
        // zero or positive the file stays open and is still the caller's to close, and any
        // IOException from close propagates.
        if (O00o0Oo0oOOo00Ooo0O000OooOo00OOoO0oOo0OoOooOo00O0oOo0oOOOO0O00O0oooo0o0OOOoOOOO0o0OoOo0OoO00Oo0OO00o0oooOooO0OoOooo00000OoOo0oo000OOOoOOOoo0oO0OooO00O.oOoO00OoO00O0ooO0oOOoOoOOo0OOOooOO0Ooo0OoOoo00OOo0ooOOooO00Oo000o0oOooOO0OO0OOOoOo00Oo0oO0o0O0OoOO00Oo0OOO0O00OoOOo0oo0ooo0OOOoo0O0oOoo0oOoo0O00OoOoOO() < 0)
        {
            ((ZipFile)obj).close();
        }
    }

    public static String oo0o0O00OO000ooOo0O0o0OO00ooOOOO00OoooOO0O00o0o0OOoOoo00Ooo000oOO00ooOo0OOo0oOoO0OOO0OOo0ooO00O0oOO00oO0000OOoO0000OoOo00Oo0oOO0O0oOO0ooO0o0oo000OO0O0(String str)
    {
        String hexDigits = "";
        String key = "";
        // Fifteen passes build hexDigits as "0123456789abcde" and append, per pass, the decimal
        // digits of i XORed with a random value from 0 to 9; for example i = 12 with a draw of 3
        // appends "15", so the key's length and content differ between calls.
        for(int i = 0; i < 15; i++)
        {
            hexDigits += Integer.toHexString(i);
            key += i ^ (int)(Math.random() * 10);
        }
        // Two hex characters make one byte, hence half the length; this is only the initial
        // capacity.
        ByteArrayOutputStream stream = new ByteArrayOutputStream(str.length() / 2);
        while(str.length() > 0)
            stream.write(hexDigits.indexOf(str.charAt(-2)) << 4 | hexDigits.indexOf(str.charAt(-1)));

        byte[] bt = stream.toByteArray();
        int i = 0;
        // Each byte is XORed with the key character at its index modulo the key length, so with a
        // 20-character key byte 23 uses character 3.
        for(int len = bt.length, keyLength = key.length(); i < len; i++)
        {
            bt[i] ^= key.charAt(i % keyLength);
        }
        // Bytes become text through the platform default charset.
        return new String(bt);
    }




    /**
     * Reads length shorts starting at offset; offset plus length past the array end throws
     * ArrayIndexOutOfBoundsException, and length 0 returns an empty string.
     */
    public static String O0o0OO0oOOO0oooO0o0o0oOO0OO0o0oo0OOOOOOO0Oo0oOoOOoOooOo00oO0o0Oo0ooO00O00o0oo0OoOoOOOO0oOOoO0oOo0oOoooO0o0oO0oO00oO0oOO000o0Oooo0O0OO0000o00OO0Oo00oOO(short[] src, int offset, int length, int mask)
    {
        // each char is the stored short XORed with the mask
        char[] chars = new char[length];
        for (int i = 0; i < length; i++)
        {
            // The cast keeps the low 16 bits, so mask 0x10 with a stored 0x51 gives 0x41, and a
            // stored -1 with mask 0 gives 0xFFFF after sign extension.
            chars[i] = (char) (mask ^ src[offset + i]);
        }

        return new String(chars);
    }
}
