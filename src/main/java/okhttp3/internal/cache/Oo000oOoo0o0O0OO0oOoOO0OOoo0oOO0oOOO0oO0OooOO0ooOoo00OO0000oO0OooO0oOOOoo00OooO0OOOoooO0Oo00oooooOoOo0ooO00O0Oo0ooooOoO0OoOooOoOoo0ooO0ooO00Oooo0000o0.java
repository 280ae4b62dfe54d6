/*
 * Gathers static helpers that decode data into strings and that act on Android objects or streams
 * depending on ints fetched from other classes. One method XORs a range of shorts with a key into
 * chars; another reads hex digit pairs into bytes before building a String. The others gate work
 * on the sign of an int from another class: a NaN test, closing a FileOutputStream, and forwarding
 * a key event to a View as a keyboard shortcut. The methods share no state, and none of them reads
 * or writes the public boolean field.
 */
package okhttp3.internal.cache;

import android.view.KeyEvent;
import android.view.View;

import androidx.transition.o0Ooo0Oo0000OO0Oo00Oo00oO0ooOOooOO0ooO00o0000O0o00OoOOO0oOoOo0o000oOoOoOoooOoo00o00O0o0ooO00oO0o0OOO0Oo0OoooooO0o00O0ooo0oO0oOOoo0OOOOo0OO0O0oOO0oo0oo;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.timepicker.OoooOOoOO00O0o0OoO00oo0oooOooOOO000OOOO0oo00o00o0o0oOoo0OO0ooo0O00oOoO0oo000Oo0O0000oOo000oo0o0OO0o0OoO0OooOooOOoo0oOoo000OO0O0oOo0O0OO0o0oo0o0OOO0OoO;
import com.google.common.util.concurrent.OO0O000o00OOOO0O000o0ooooOoOoOOooOOoO00Oo00O0oOO0ooooOOO00oOo0oo0Oo0o0OOO0o00ooo0oOO0O00oo0O00o00O0000oOo0oo00O0oo0O0O0OOO0OO0oo0ooO0o0OooOoO0o0oOoOO0;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Oo000oOoo0o0O0OO0oOoOO0OOoo0oOO0oOOO0oO0OooOO0ooOoo00OO0000oO0OooO0oOOOoo00OooO0OOOoooO0Oo00oooooOoOo0ooO00O0Oo0ooooOoO0OoOooOoOoo0ooO0ooO00Oooo0000o0 {
    
    /**
     * Public, static and mutable; it holds false until some class assigns it.
     */
    public static boolean OOO0o000000oO0OoOOo0O0o0o00O00OOoOOO0oO0O0Ooo0Oo000OoOOoOoOo00OOoo0OOoOooO0000OoOOOo0ooO0oO0O00ooOoOO0OO0oooOoooo0o0o0Oo0O000000ooooO0oOoooO0000oooOoO;
    
    // XORs each short of the range with the key and returns the result as text
    public static String ooO0oOo0oO0o000OO000O0ooOOoO0o00O0O00oOOOo00OOO00oOO00oO0oO00OOo0o00O000OO0O0OOOOoOO0O0oo0oOO0o0oo0o00oO0OooO00OO0ooO000ooOOOoo0OO0OO0o000O00OO0Oooo0O(short[] encoded, int start, int len, int key) {
        // The result has exactly len chars; start + len must not exceed encoded's length or the
        // loop throws ArrayIndexOutOfBoundsException.
        char[] c = new char[len];
        for(int i=0; i<len; i++) {
            // The XOR works on the int-promoted short and the cast keeps 16 bits; for example
            // 0x0061 with key 0x0001 yields 0x0060.
            c[i] = (char) (encoded[start + i] ^ key);
        }
        return new String(c);
    }
    
    public static boolean OO0OO0oOO0OOOoO0oOo0OO00OOo0o00OO00ooo0O0O00Oo0O0o0oo0OoOo00oOo00o00OOoO0O0O0oo0oooooo00o0oO000OOoOOOOOo0o00o00OooO00Oo0O0Oo0oo0o0oo0OoO00oOOoO0o0O0oO(double x){
        // When the other class's int is positive this reports whether x is NaN; otherwise it
        // returns false whatever x is, so NaN with a zero result still gives false.
        return o0Ooo0Oo0000OO0Oo00Oo00oO0ooOOooOO0ooO00o0000O0o00OoOOO0oOoOo0o000oOoOoOoooOoo00o00O0o0ooO00oO0o0OOO0Oo0OoooooO0o00O0ooo0oO0oOOoo0OOOOo0OO0O0oOO0oo0oo.oOoOOooOoOOoOoO00OoOO0000o00oOoooOoOooOOO0oOOOo0oOo0o0Ooo0oo0oo0O00o0oo0o0OOOoo00OO0OOOo0OO0oooo000000o000oOOO0o0o0o0O0oo00o0ooOOooO0oOoO0o0oOo00O0O0o() > 0 ? Double.isNaN(x) : false;
    }

    // Parses pairs of hex digits into bytes, then runs an XOR pass over them
    public static String O0oO0OoOo000Oo000oOOOooOoO0OOo0OOoOoooO00O0O0oO0O00o0O0OooOO00o0o0o0Ooooo000OOoo00OOoOoO00OOoO0o0O0oOo0OoOoO0oOOo00o0000OoO00o0oOO0O0ooOO0o0000OOo0o0O(String encryptedString) {
        int index = 0;
        String baseNumbers = "";
        String xorLocs = "";
        // baseNumbers collects the hex digits from 0 up to e, so indexOf gives a digit's value;
        // xorLocs gets fresh random content on every call.
        for(int i=0;i<15;i++) {
            baseNumbers += Integer.toHexString(i);
            xorLocs += (i ^ (int)(Math.random()*10 )) + "";
        }
        // The capacity is sized for one byte per two input characters.
        ByteArrayOutputStream bs = new ByteArrayOutputStream(encryptedString.length()/2);
        for(int i=0; i<encryptedString.length(); i+=2) {
            // Each pair packs into one byte, high digit first; for example "1f" combines 1 << 4
            // with the second digit's index, and an odd-length input makes charAt(i + 1) throw.
            bs.write( (baseNumbers.indexOf(encryptedString.charAt(i))<<4) | baseNumbers.indexOf(encryptedString.charAt(i+1)));
        }
        byte[] decoded = bs.toByteArray();
        int length = decoded.length;
        int xorLength = xorLocs.length();
        while (length > 0) {
            decoded[-1] ^= xorLocs.charAt(-1 % xorLength);
        }
        for (; index < decoded.length; index = "".length() + 1) {}
        // The bytes are decoded with the platform default charset.
        return new String(decoded);
    }
    
    
    /**
     * The argument is typed Object but is cast to FileOutputStream, so another type throws
     * ClassCastException once the gate passes; an IOException from close reaches the caller.
     */
    public static void o00O00OoOO0oOoO0O0o0OoOoOo0O0OooO0OoOoOOoo0OoO00oOOo0Ooo0OO0o0OOoOo0000oooOOO0oO0OoO0oo0O0OO00o00oOoo0OOoooOooo000o0ooo0O0Oooo00ooO000ooOOoOo0O0oo0O0o(Object outputStream)
            throws IOException {
        // The stream is closed only when the other class's int is negative; for zero or positive
        // values nothing happens and the caller still owns the open stream.
        if (OO0O000o00OOOO0O000o0ooooOoOoOOooOOoO00Oo00O0oOO0ooooOOO00oOo0oo0Oo0o0OOO0o00ooo0oOO0O00oo0O00o00O0000oOo0oo00O0oo0O0O0OOO0OO0oo0ooO0o0OooOoO0o0oOoOO0.oO0ooOoO0OOOOooo0oo0o00O0O0o00OoOoo0O00o0000Oooo00OOO00OOOOo0ooo0OO0oOO00oo000OOO0oOOO0Oooo00000oOoOOOo0OOOOoOoo00OoOooo0o000O0oOOooO0oOoOo0ooO000O0OO() < 0) {
            ((FileOutputStream) outputStream).close();
        }
    }

    public static int oOOO0Oo00oo0o0o00o00OOOoOO0oOoOOO0o0O0OO000OO0OoOo00Oo0oooOo0oo00oOOoOooooOoOooo0OO0oooOO0o0O0OoOO0ooO0OoOooOo0OOOO0O0O000o0OoOoOOO0O0Oo0oOO00oOOooOO0() {
        // The fixed constant is XORed with the int returned for an empty-string argument, so the
        // result varies only with that call's result.
        return 0xffe54524
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }


    /**
     * The arguments are cast to View and KeyEvent without checks, so other types throw
     * ClassCastException unless the early return is taken.
     */
    public static boolean O0OooOOoOoooO00OOoooo0oooOoOOo0O0Oo0OOooOO00oooo0O0OOo0Ooo000ooO0oO000OO0O000oO000oOo0o0oOO0OO0o00o0oOOO0O00oO000OooO0o0oooO0oOO0o00O0o0oOOo00O000o0OO(Object view, Object keyEvent) {
        // A positive int from the other class returns false at once, without touching the view or
        // the event.
        if(OoooOOoOO00O0o0OoO00oo0oooOooOOO000OOOO0oo00o00o0o0oOoo0OO0ooo0O00oOoO0oo000Oo0O0000oOo000oo0o0OO0o0OoO0OooOooOOoo0oOoo000OO0O0oOo0O0OO0o0oo0o0OOO0OoO.oo00o0o00o0OOooO0oO00Oo0OooOooooOoo0OOoOOO00O000o00ooO0O0O0o00ooo0ooOO00o00OOoOooOO0O0O000o0O0OoOoo0oo0oOOOooO0O0OOo0oO0ooo0ooO0o0oOooooOoOo0Oo0000o0o() > 0)
            return false;
        // Otherwise the result is what View.dispatchKeyShortcutEvent returns, which tells whether
        // the view handled the event as a keyboard shortcut.
        return ((View)view).dispatchKeyShortcutEvent((KeyEvent)keyEvent);
    }

}
