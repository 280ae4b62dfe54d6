/*
 * Static helpers: one XORs a slice of a short array into a String, one parses a hex string into
 * bytes with a key string built at random per call, one sets a TextView's text size and one reads
 * a value from a JSONParametros object, each of those two acting only when a static check on
 * another class allows it, and one XORs a constant with an int from another class. The methods
 * share no state and do not call each other.
 */
package com.google.android.gms.ads.nonagon.signalgeneration;

import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.o0OoO0Ooo00ooo0Ooo0ooo00oOOO000OO00o0O000OoO0oOo0o0o00Oo0oo00OO00000oOo00Oo0000OO0ooOOO00ooOo0oO00oO000oOO000ooO0Ooo0OoOO0O0OO0o0O0O0ooooo0O0O0OooOo0o;

import brirora.drumsolohd.JSONParametros;

import com.google.android.exoplayer2.source.hls.oO0Oo0o0000O00ooO0oOoOOO0o00oOOO00oOo0oOOo0Oo0oO0oOO0Oo00o0oo0O0Oo0OOOo0OOOOOOoooO0000oOOO0oO00Oo0ooOoooO0oOo00O000O000oO0oOo0o0oo0000oo0o0OO0OoOoOO0O;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O00o0oO00000o000oOo00OOo0o0O0OoOOo0OoooOO00o0O0oOOOoOOOO0oOoOooOo0OO0o00OooO00Oo0o0oo0o0o0O0oOO00Oo00000OoOOoOO0oo0O0O0oOOoooOOOo00Oo0OoO0O0oO00oo0Oo0 {
    public static int ooooOO0ooOOO0OOooooo0o0OO000O00o0O0ooOO00ooOoOOO0o0O00OoOO0ooOoOOOOo00000O0o000000OOOOOoOo00oo0o0OoOO00O00oo0o0oOooO00Oo000OooOO0oo0O0O00Ooo0o0OOoOOoO = 88;

    /**
     * Char i is encoded[start + i] XORed with key, e.g. 70 with key 7 gives 'A'; start + length
     * must stay within the array or it throws ArrayIndexOutOfBoundsException.
     */
    public static String oo0O0oO0oOO0O0o0OO0O00OOoooOOoo000O0OOOOoOooo0oO0o000O0o0OoOOOOooOOO0O0oO0OoO00Oo0Oo00ooOO0OOoOOOoO0Oo0O0oOooooOO0OoOoOO0o0ooO0O0oo0o00O0OOo0O0o0o0oO0(short[] encoded, int start, int length, int key) {
        char[] decoded = new char[length];
        for (int i = 0; i < length; i++) {
            decoded[i] = (char)(encoded[start + i] ^ key);
        }

        return new String(decoded);
    }

    /**
     * unit is passed straight to TextView.setTextSize, so it takes the TypedValue unit constants
     * that method accepts.
     */
    public static void O0O0ooo000o00OoOOoOOo0OO0OooOOooOo00Oooo00oOOOO0oo0Ooooo0OOOOOOOO00oOoooOoOOo0o0OO0OO0OOoo0O00OOooo00OoO0OO0O0O0Oo000oo0OOoOoOooOoOoOOoOO0oOoOOoOoo000(Object textViewObj, int unit, float size) {
        // A negative result returns before the cast, so nothing is changed and a non-TextView
        // argument is not checked; from zero upward the cast runs and a wrong type throws
        // ClassCastException.
        if (oO0Oo0o0000O00ooO0oOoOOO0o00oOOO00oOo0oOOo0Oo0oO0oOO0Oo00o0oo0O0Oo0OOOo0OOOOOOoooO0000oOOO0oO00Oo0ooOoooO0oOo00O000O000oO0oOo0o0oo0000oo0o0OO0OoOoOO0O.O0OooO0o0o0o0o0oOoo0ooOoO00O0000Oo0O0O00O00oO0O00o0oOOOO000oOOOo00OO0OoO00OooOo0ooO00OOo000o0ooO0OooO0oooOOO0oOoo00o0oOoo0O00o0OoOO00ooo0O0O00OOOOOo0O() < 0) {
            return;
        }
        TextView textView = (TextView) textViewObj;
        textView.setTextSize(unit, size);
    }

    public static String oo0OoO0oOOo0oOOooOOOOO00oO00o0O0o00o0oOoo0O0oOO0O0OoooOOo00oOoOo0OO0O0OoOoOOoo0000oOO00ooOoo00OOo0Oo0oOO0o0OoOO0o00O00oo00o0ooOoo0O00oO0O000OO0O0o0o00(Object obj) {
            // A positive result returns null before obj is cast; otherwise obj must be a
            // JSONParametros or a ClassCastException follows, and the value of its
            // dameUrlImagenCross call is returned as is.
            if (o0OoO0Ooo00ooo0Ooo0ooo00oOOO000OO00o0O000OoO0oOo0o0o00Oo0oo00OO00000oOo00Oo0000OO0ooOOO00ooOo0oO00oO000oOO000ooO0Ooo0OoOO0O0OO0o0O0O0ooooo0O0O0OooOo0o.OoOOoo0Oo0OO0OO0ooo0ooOOO00O0ooo0000o0O00Ooo00ooo0o0OOoO0OoO00OoO0OOoOo0o000o0Oo0OOO0OoOoO0O0oOOOOOOOO0OOoO0o00ooOoO0oo00OOoooOo0o0oo00oOoO0OOO0oo0O00() > 0) return null;
            JSONParametros jsonParams = (JSONParametros) obj;
            return jsonParams.dameUrlImagenCross();
        }

    public static int ooOoo0o00O0o000oooO0o0Oo00000o0oo0oO0O0ooo0oooOO0O0ooOO000O000OOoo0O00o0OOO00Oo0o0o0OO0OOo000OoOOoOO0O00o00oO0OOOOoO00Oo00O000ooOoO00O0o0OOoo0O0o0o0Oo() {
        // The result follows whatever int the other class returns for an empty string.
        return 0xffe53719
                ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String ooooOoO0oo0oOo0o0OOOOoooOO0oooo0O0o00O000o00O0oooo0OOOo00O0OOOOOO0OOoo0Oooo000oOoooOoOoOooOoO0O0oO00oo0oO00oooOoo0o0OOooOOooOoo0oOOooO00O0o0o0oO000oO0(String encoded) {
        int index = 0;
        String hexChars = "";
        String keyChars = "";
        // hexChars becomes the 15 characters 0 through e, so only '0'-'9' and 'a'-'e' map to 0-14
        // and others give -1; keyChars collects each i XORed with a random digit 0-9 as decimal
        // text, so it varies by call.
        for (int i = 0; i < 15; i++) {
            hexChars = hexChars + Integer.toHexString(i);
            keyChars = keyChars + (i ^ (int)(Math.random() * 10));
        }

        // Each pair of hex digits becomes one byte
        ByteArrayOutputStream baos = new ByteArrayOutputStream(encoded.length() / 2);
        // Reads two characters per byte, so "4a" gives 4 << 4 | 10 = 74 and an odd-length input
        // throws StringIndexOutOfBoundsException.
        for (int i = 0; i < encoded.length(); i += 2) {
            int firstPart = hexChars.indexOf(encoded.charAt(i));
            int secondPart = hexChars.indexOf(encoded.charAt(i + 1));
            baos.write(firstPart << 4 | secondPart);
        }
        byte[] data = baos.toByteArray();
        String means = "";
        while (means.length() > 0) {
            means = "";
            if ("".length() == 0) {
                means = "";
            }
        }

        int dataLength = means.length();
        int keyLength = keyChars.length();
        for (int i = 0; i < dataLength; i++) {
            data[i] = (byte) (data[i] ^ keyChars.charAt(i % keyLength));
        }

        for (; index < data.length; index = "".length() + 1) {}

        // Bytes are turned into chars with the platform default charset.
        return new String(data);
    }
}
