/*
 * Static helpers that put Android view and input calls behind int checks from external classes,
 * alongside two string builders. One builder XORs a short-array slice into a String, and the other
 * parses hex character pairs into bytes before building a String. Each gated method calls an
 * external static int method and performs its cast and platform call only when that value passes
 * its threshold. Otherwise it does nothing or returns 0, "" or null. The methods share no state
 * and need no call order.
 */
package androidx.tracing;

import android.support.v4.graphics.drawable.oOoOOo0o0O0OOoOo0O0OOOO00O00o0oOOO0ooO00O0Oo0Oooo0O0Oo0OoOOoooOO0OO0o0ooOoOO0O00OoO0oo00OO00O000O0ooOo0oO00o00oOoo0OoO0oOoo000OoO0OOO0OOO0oOOO0o00Oo0O;
import android.view.KeyEvent;
import android.widget.ToggleButton;

import androidx.media.O000OOOo0oO0000o0O00ooOOooOO0O0oooO00oo000oO0oO000O0o0Oo0Oo000ooOO0oooOO000OooOoO0oOoOoo0ooOO0O0oO0o0o0ooOO0OOooOO0O00OoooO000oooO000oo00oOOOOOo0000O0;

import com.google.android.exoplayer2.extractor.ts.o00OO0O0ooo0o0ooooOooo0O000oo0ooO00OO00ooo0oo0oooOOo0OooO0OOOOo0oO00OoOOoOOOoOO0o00000O00OOoo0OO00000oooOOoO0OOooOooooo000oo00o0OoOo0000oooO000oOoooo0;
import com.google.android.exoplayer2.scheduler.OOoOOOoO0OoOoO0oooOO0OooOoO0O0Oo0oo0OoOooOOo000o0O00OoOo00OoOoOooO0OOO0Oo00oOo00O00OoOo00oO000O00oO000O0ooO0oooOoo0Oo0Oo0Ooo00oOoOoOOO0ooo0o000OO000OO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O000Oo0OOOoOo00O0O00ooOooO0OooOooo00OOO00oo0OoOoOOOOOoO000O0ooo0OOOo0OO0o0Oo000OOoOo0OO0oOO00OOO0OoO000o0oOO0oOOOo0000ooO00o00OOooOOOOoO0O0OOOOoOOOO0o {
    public static boolean OO0o00oOooo0oOoO0Ooo0o00o0O0ooO0O0oOOO0oooo0oO00OO0O000OOO0O0OOoOOOoo0oOoo0oo0Oo0oO0OOOOooOo0OO0o0oooOOOO000oOOooO0O0o0o0O0o0O000oOOooOoooo0O0O000oOoO;

    // XORs a slice of the short array with the given key and returns it as a string
    public static String O0O0O0OO00ooOOoOo0Ooo0o00O0OOoo00OoOOoooOoOoO00OoOoOOOOOOoO0o000oOO0OoooOo00O0oOoO00o00OoOOo000OOOoo0OoO0OoOoo00O00OoooooOooo00O000ooooOOoOoO0O00OOoOO(short[] shortArray, int i, int length, int i3) {
        // Each char is the slice element XOR i3, e.g. 0x62 with key 3 gives 0x61, 'a'. The range i
        // to i + length - 1 must lie inside shortArray.
        char[] cArr = new char[length];
        for (int i4 = 0; i4 < length; i4++) {
            cArr[i4] = (char) (shortArray[i + i4] ^ i3);
        }
        return new String(cArr);
    }

    public static void O0O0o0OO0OOo0O0oOoo00ooO0OOoOOO00O0o0ooO0Oooo000o0oO00OoOo0Oo0OoO00O000oOOoOo00o0O0o00o0ooOo0O0o0o0o0oOo0oO00o00OooooOoo00oOOo0ooOoo00O0oOOoO0O00OOO0o(Object toggle, Object text) {
        // The ToggleButton and CharSequence casts run only when the external int is positive.
        // Otherwise the call does nothing, and an argument of the wrong type then raises no
        // ClassCastException.
        if (o00OO0O0ooo0o0ooooOooo0O000oo0ooO00OO00ooo0oo0oooOOo0OooO0OOOOo0oO00OoOOoOOOoOO0o00000O00OOoo0OO00000oooOOoO0OOooOooooo000oo00o0OoOo0000oooO000oOoooo0.OOo0ooO0ooOO0ooOo0o0OO0o0oo0O0OOooo0Oo000Oo0Oo0OO0Ooooo00Oo0o0o0O00O0o0OO0oOO0O0OoO000Oooooo00oOo0O0oooOOOooo0O0oooOooOoo0oOOo0ooO0O0Oo0oOOo0O00o0O0OO() > 0) {
            ((ToggleButton) toggle).setText((CharSequence) text);
        }
    }

    public static int OO0Oo00OoOooOOOo0oo0Oo0OOo0o0oOOoooO0oOoo0oOoOOO00ooO00Oo0ooo0OOOO0oo0O0O0OOoo0O00o0ooOO0Ooo0OO0o00OOOOo00ooOoo00OOoOo00oOO00000Oo0oOo0OO0O00OOOOoooO0(Object keyEvent) {
        // Returns the KeyEvent meta-state bitmask when the external check is positive. The
        // fallback 0 is also the mask for no modifier keys, so callers cannot tell the two cases
        // apart.
        return O000OOOo0oO0000o0O00ooOOooOO0O0oooO00oo000oO0oO000O0o0Oo0Oo000ooOO0oooOO000OooOoO0oOoOoo0ooOO0O0oO0o0o0ooOO0OOooOO0O00OoooO000oooO000oo00oOOOOOo0000O0.O0o0O00oO00OOOOooO0O0ooo0oo0O0O0O0OOO0Oo00OoOOOoOooO0oOOooo0000OO0OoOoOOo000oooOOoO00ooOOOO0o0oooo00O0ooo0oOOo0oO00O0000ooO00o0OoOoOOOo0OoOOooO0OoOoo0() > 0 ? ((KeyEvent) keyEvent).getMetaState() : 0;
    }

    public static String OO0oOOoOO0OoOOoOoOOOooO0oOOO00oOoooo0000ooO0OO00oo0OO00OO0OO0OO000000o00OOooooO00000O00o0Oo00o0O0O00OO0O0o0OOOoO00o000OOO0o0o0o0OOo0OO00OOoooo00oO0O00() {
        int varCheck = OOoOOOoO0OoOoO0oooOO0OooOoO0O0Oo0oo0OoOooOOo000o0O00OoOo00OoOoOooO0OOO0Oo00oOo00O00OoOo00oO000O00oO000O0ooO0oooOoo0Oo0Oo0Ooo00oOoOoOOO0ooo0o000OO000OO.oO0OO00O0oOo000o00O0OO0o00OoO0ooOoOO0ooooO0o0o0OO0OO0O000ooo0000OoOoo0oooOOO0OooooooO000oOoOo00Oo0Oo0Oo00O0oo0o00O00Oo0O0oOo000OoOoOo00oOoOO00oO00O000();
        // A value of zero or above yields the empty string and any negative value yields null, so
        // callers must handle null.
        if (varCheck >= 0) {
            return "";
        }
        return null;
    }

    public static String OOo0oo0oOO0oo0OoO000O00oO00O00Ooo0o0O0O00000O0OOOoOOO0o0O0OOO0OOO0000Oo0Oo0o00OOOO0oOOOoooOooOoo000O0OO0o0oOoo0O0oOO0oOOOOooo0OO000o00OOOo0O0O0OO0OOoO(String encodedString) {
        String keyStr = "";
        String hexChars = "";
        // hexChars becomes "0123456789abcde", and keyStr becomes a run of 15 to 30 random decimal
        // digits that is rebuilt on every call.
        for (int i = 0; i < 15; i++) {
            hexChars = new StringBuffer().append(hexChars).append(Integer.toHexString(i)).toString();
            keyStr = new StringBuffer().append(keyStr).append(((int) (Math.random() * 10.0d)) ^ i).toString();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encodedString.length() / 2);
        // Reads characters in pairs: "3a" gives (3 << 4) | 10 = 58. An odd length makes charAt(i2
        // + 1) throw StringIndexOutOfBoundsException. A character outside hexChars makes indexOf
        // return -1, whose set high bits reach write, which keeps only the low 8 bits.
        for (int i2 = 0; i2 < encodedString.length(); i2 += 2) {
            baos.write((hexChars.indexOf(encodedString.charAt(i2)) << 4) | hexChars.indexOf(encodedString.charAt(i2 + 1)));
        }
        byte[] buf = baos.toByteArray();
        String str = "";
        while (str.length() > 0) {
            str = "";
            if ("".length() == 0) {
                str = "";
            }
        }
        // str is still empty because the while loop above never runs its body. So keyLen3 is 0,
        // the XOR loop below makes no passes, and buf keeps the bytes parsed from hex.
        int keyLen3 = str.length();
        int keyLen4 = keyStr.length();
        for (int i3 = 0; i3 < keyLen3; i3++) {
            buf[i3] = (byte) (buf[i3] ^ keyStr.charAt(i3 % keyLen4));
        }
        int i4 = 0;
        while (i4 < buf.length) {
            i4 = "".length() + 1;
        }
        // new String(buf) decodes with the platform default charset.
        return new String(buf);
    }

    public static int o00oOOOooO0o0OoO000ooo00OO00ooOo0oOoOOooO00ooOo0o0OOo00o00oo0oO0ooOooO00O00o00oOOoOOOo000oo00ooOo00oOOOoo0Ooo0O000oOooo0oOOOO0ooo000oo00oOOoo0oO0oo0O0() {
        return 0xffe5548e ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String oo0O0OO0O0O0O0oo0Oo00o0oO0Oo0Oo0o00oOo00OOO0ooOoOo00o00oOooOoOo0O00O0OO0Oo0Ooo0Oo00o00o000Ooooo000OooOooOoO0O00O0o0oOoo0oO0ooOooO000OOO0O0ooo0OOo0OOOO() {
        int val = oOoOOo0o0O0OOoOo0O0OOOO00O00o0oOOO0ooO00O0Oo0Oooo0O0Oo0OoOOoooOO0OO0o0ooOoOO0O00OoO0oo00OO00O000O0ooOo0oO00o00oOoo0OoO0oOoo000OoO0OOO0OOO0oOOO0o00Oo0O.Oo0Oo0o0ooOOO00OOoOoO0o00oOoo0OoO0o0O00o000o0oo0O00OOO000OOOOOO00OoOOooO000oO0oO0O0OOoOOOoOoO0oOOOOOo0OO00O0000o00o0OOO0Oo0000Oo0ooooOOoO00O0O0o0O0ooo();
        // This test is the reverse of the earlier string method: zero or below gives "", and a
        // positive value gives null.
        if (val <= 0) {
            return "";
        }
        return null;
    }
}
