/*
 * Static helpers that turn encoded data into strings or return fixed values. Two methods do real
 * decoding: one XORs a slice of a short array into characters, the other parses a hex string into
 * bytes and XORs them with a digit string it builds on each call. Each other method calls a static
 * method on another class and tests the sign of the result. If the test passes it returns a fixed
 * value (a property, a three-character string, the system class loader, a string length or a
 * JSONParametros field); otherwise it returns null, or 0 for the length.
 */
package androidx.core.telephony.mbms;

import androidx.constraintlayout.solver.widgets.OOO0oOoo0O0o00ooO0000oOoO0Oo0000OO000o00oOoOO00OoO000o0oOoooOoO0O0O00o0ooO0oo0OO0o00oO0Oo00ooooOO0oO0ooo0o0o0OO00o0O0O0ooOOoOo0oOOOoOO000oOoOo00oOoOoO;
import androidx.coordinatorlayout.widget.oooO0oO0O00000OO0oOoO00OOOOoooOOOo00o0o00OOO00o0OOooOoOOOoOoOo0oOOOoo00ooOOO0oOOOOo0oO0OO0O00oooooOo00oO000O0ooooOOO0000o0oo0O00O0oOO0OoOoOoooO0o000oo;
import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.media.app.ooo0o0oo00OOO0OOooOO0O0O0o0OoOO00o0o0OoOO0OooOOOoooO0OoO0oOOoO00oO0o00oO0oO0O000oOOO0O0o0oooo0O0o0000OoOoOOooooOO0oO0O0OOo0Ooo0o00OO00o0OOOoooO0O00ooo;

import brirora.drumsolohd.JSONParametros;

import com.android.billingclient.api.oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO;
import com.applovin.impl.sdk.display.o0OO00oO000Oo0o0oo00O0o00ooOoooO000o0O00oooOoOOOoooo00oOoOO0O0OooooOOOOoOOo0O0Oo0oO00oOooO0ooOOOo0000000O0OOOo0ooOoo0Oo000O00OoooOo0o0ooO0OoOoo00oOOOO;
import com.applovin.mediation.adapters.O0oOoO0Ooo0oOoOooOO0OO0o0O0000o00Oo0O0ooOOooO00OO0o0o0Oo0oOOOOo0OOo00O00OOO0O0ooOO0ooo0O0O0ooOooO0OoOOO00OO0OOO00oO0oOOO0oo00O0ooOOo00O0o00ooooo00000O;
import com.google.android.exoplayer2.extractor.mp3.oO0Oo0O0ooo0o0000OOOOoOOO000OoOOOO00O0OO000O0000ooO0oOOO0oOO0OOooO00000O00oo0oOo0oo0OoOO0Ooooooo0oo0ooooOOoo0OOOoOoooOOO0O0O0o0OOoooOOOooo0OooOO0000O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.tabs.ooO000OOo000o0O00OoooOoo0oOOooOO0oO0ooOoOo00o000oOo0OO0Oo0O0OO0OO0ooOOOoOOO00o0OOOo0OOooOOOoo0oOOo0oo0oo00ooOoo0oo0O0o00O0OO00OOoo0OoOOOOOoOO0OO0OO0OO;

import java.io.ByteArrayOutputStream;

public class StringDecoder{
    /**
     * Public and mutable, so any class can change it; it starts false.
     */
    public static boolean enabled = false;

    /**
     * Each short is widened to int, XORed with xor_val and cast to char, which keeps the low 16
     * bits. For example, 0x48 ^ 0x01 gives 0x49, 'I'. The method needs offset + length <=
     * data.length; a negative length throws NegativeArraySizeException and a length of 0 returns
     * an empty string.
     */
    public static String decodeShorts(short[] data, int offset, int length, int xor_val){
        char[] s = new char[length];
        for(int i=0; i<length; i++){
            s[i] = (char)(data[offset + i] ^ xor_val);
        }
        return new String(s);
    }

    /**
     * Returns ROTATION_Y only when the call result is strictly positive, so callers must handle
     * null.
     */
    public static androidx.dynamicanimation.animation.DynamicAnimation.ViewProperty getRotationYProperty(){
        if (O0oOoO0Ooo0oOoOooOO0OO0o0O0000o00Oo0O0ooOOooO00OO0o0o0Oo0oOOOOo0OOo00O00OOO0O0ooOO0ooo0O0O0ooOooO0OoOOO00OO0OOO00oO0oOOO0oo00O0ooOOo00O0o00ooooo00000O.ooOooOo0O00oO0o0oOo0oOo00O0Oo0oOo0o0oo0oO00ooooOO000oO00O0OOoo0ooOoOOOOooOo0O00oOoOoo0oo0O0o0ooO0oOo0OOO0OoO0o0OO00ooo0O0o00o0o0o0oOOo0ooooO0O0oOoOoOo(
        ) > 0) return DynamicAnimation.ROTATION_Y;
        return null;
    }

    /**
     * The test is >= 0, so a result of zero also returns the fixed string.
     */
    public static String getNetworkLabel(){
        if (oO00ooOOOo0o000oO0o00o00000000oOOoO000OO0OoOOOOooo0O0OOooOoOo000Ooo0o0oo0OoOO0OOOO0OO0OoOOOO0oO0OO00o0O0o00o0O00OOOo000oOO0o0000ooOOOOOo0ooo00o0o0OoOO.o0oooo0OO0o0O0OoOooo00o0ooooO0OOooOo00o0000OOo0OO000o00oOOOOOO0oOOo0O0o00OO0o0oo00OoooOOoOoO0O0O0O0ooOOoO0OoO0OOoo00o00oO0O00OOOooooOOooo00000OOOOO0O0(
        ) >= 0){
            return "\u06e7\u06df\u06e0";
        }
        return null;
    }

    /**
     * Unlike getNetworkLabel, a result of zero here returns null.
     */
    public static String getAltLabel(){
        if (oooO0oO0O00000OO0oOoO00OOOOoooOOOo00o0o00OOO00o0OOooOoOOOoOoOo0oOOOoo00ooOOO0oOOOOo0oO0OO0O00oooooOo00oO000O0ooooOOO0000o0oo0O00O0oOO0OoOoOoooO0o000oo.o00OO0ooO0Oo0O0o0000OOO00O0O0000oOO0oOoOoo0OOoOOOOoO000OO00Oo0ooO0oOOOo0OOoo00O0ooOoOo0ooOoo000o0ooO00O000o0oOooOo00OOO0oOoo0OO0OoOOO0O00OoOOo0OO0OOO0(
        ) > 0){
            return "\u06df\u06e4\u06e1";
        }
        return null;
    }

    /**
     * A non-null json that is not a JSONParametros throws ClassCastException, and a null json
     * throws NullPointerException when dameSegundaRed is called.
     */
    public static String getSecondaryNetwork(Object json){
        if (ooo0o0oo00OOO0OOooOO0O0O0o0OoOO00o0o0OoOO0OooOOOoooO0OoO0oOOoO00oO0o00oO0oO0O000oOOO0O0o0oooo0O0o0000OoOoOOooooOO0oO0O0OOo0Ooo0o00OO00o0OOOoooO0O00ooo.O0o00OO00Oo0OoOoOoOOOOooO00ooOo00Oo0o00o00Oo00o00oOOo0Ooooo0o0O0OoOOooOoo00OoOOO00ooo0ooO00O0000Ooo0oo0O0oo0oOooOo0OoOo0O0oOOoO00oooOoOOOOOo0O0OoooOOo(
        ) <= 0){
            return ((JSONParametros)json).dameSegundaRed();
        }
        return null;
    }

    /**
     * The fixed string is returned for zero or negative results.
     */
    public static String getThirdLabel(){
        if (OOO0oOoo0O0o00ooO0000oOoO0Oo0000OO000o00oOoOO00OoO000o0oOoooOoO0O0O00o0ooO0oo0OO0o00oO0Oo00ooooOO0oO0ooo0o0o0OO00o0O0O0ooOOoOo0oOOOoOO000oOoOo00oOoOoO.ooo0O0O0oOoOoO00OOOoo00O0OOooooO00000Oooo0o0o000O0O0ooOoo0ooOOo0o0OoOOOoOo0oOO0oOooo0o0ooooOoOO00oOOO0OO000o0o000o0O0oo0OOoo0oOOOoo0oo00oOoOooO0oOo0Oo(
        ) <= 0){
            return "\u06e3\u06e5\u06e3";
        }
        return null;
    }


    /**
     * A return of 0 means either the test failed or obj is an empty string. A non-String obj
     * throws ClassCastException.
     */
    public static int getStringLength(Object obj){
        if(oO0Oo0O0ooo0o0000OOOOoOOO000OoOOOO00O0OO000O0000ooO0oOOO0oOO0OOooO00000O00oo0oOo0oo0OoOO0Ooooooo0oo0ooooOOoo0OOOoOoooOOO0O0O0o0OOoooOOOooo0OooOO0000O0.oo0O0OOOOooooO0OoOO0OoO0OOO0OOO00o0OOO000OOo00O0oo0O0OOOoo0Ooo00oO0O0O0O0000oOOoOo0ooO00O000oOOoooOO0OOo0OooooOoo0Ooo00oooO00OO0oOoOoOO0oOoo0oOooOOOo0
        () >= 0){
            return ((String)obj).length();
        }
        return 0;
    }

    /**
     * The int returned for the fixed string has each bit flipped wherever the constant has a 1
     * bit.
     */
    public static int getXorKey(){
        return 0x1aba49 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e4\u06e3\u06e8");
    }

    /**
     * Returns the JVM system class loader only for zero or negative results.
     */
    public static ClassLoader getSystemClassLoader(){
        if(o0OO00oO000Oo0o0oo00O0o00ooOoooO000o0O00oooOoOOOoooo00oOoOO0O0OooooOOOOoOOo0O0Oo0oO00oOooO0ooOOOo0000000O0OOOo0ooOoo0Oo000O00OoooOo0o0ooO0OoOoo00oOOOO.o0oOOO0Oo0O0O0oOo0o0OoOo00O00OoO0O0OoOOOOoO0oO00OOOoOOOOoOOO0oOOoOO000ooo00Oo0Ooo0000oO00OoO0o00o00o0o0000oo000Oo0o00o0O0ooO000o0Ooo0O0Oo0O0OOO00000OO(
        ) <= 0){
            return ClassLoader.getSystemClassLoader();
        }
        return null;
    }

    /**
     * The test is strictly negative, so zero returns null.
     */
    public static String getStatusLabel(){
        if(ooO000OOo000o0O00OoooOoo0oOOooOO0oO0ooOoOo00o000oOo0OO0Oo0O0OO0OO0ooOOOoOOO00o0OOOo0OOooOOOoo0oOOo0oo0oo00ooOoo0oo0O0o00O0OO00OOoo0OoOOOOOoOO0OO0OO0OO.o00oOo0O0OoOoooOo0OoOoooo0oo00OOo0Oo0OoOOoOOOooooOo0Oo0oooooOOoO0O0oO0Oo00O00OOo0OoooOOOo0oOo0oOOoOOOo0000O0O0O0OO000oO00oooO00o0o000000o0Oo0o00OooOoo(
        ) < 0){
            return "\u06e2\u06e8\u06e3";
        }
        return null;
    }

    // Parses a hex string into bytes and XORs them with a randomly generated digit key.
    public static String decodeHex(String str){
        // For x from 0 to 14, toHexString yields "0123456789abcde": lowercase only, so each
        // accepted character's index equals its nibble value.
        String hexDigits = "";
        String keyDigits = "";
        for(int x=0; x<15; x++){
            hexDigits = hexDigits + Integer.toHexString(x);
            // The random digit 0–9 is XORed with x and appended as decimal text, so an entry can
            // be two characters. For example, 9 ^ 6 = 15 appends "15", which makes the key's
            // length vary between calls.
            keyDigits = keyDigits + String.valueOf((int)(Math.random()*10) ^ x);
        }
        ByteArrayOutputStream bout = new ByteArrayOutputStream(str.length()/2);
        // Reads characters in pairs, high nibble first. "1a" gives 1 << 4 | 10 = 26. An odd-length
        // input throws at charAt(x + 1).
        for(int x=0; x<str.length(); x+=2){
            bout.write( hexDigits.indexOf( str.charAt(x) ) << 4 | hexDigits.indexOf( str.charAt(x+1) ) );
        }
        byte[] bs = bout.toByteArray();
        int l = bs.length;
        int ll = keyDigits.length();
        // Each byte is XORed with the character code of a key digit ('0'–'9', codes 48–57), and
        // the key repeats every ll bytes. For example, 0x1a ^ '3' (0x33) = 0x29.
        for(int x=0; x<l; x++){
            bs[x] = (byte) (bs[x] ^ keyDigits.charAt(x % ll));
        }
        for(int x="".length(); x<bs.length;x="".length()+1);
        // The bytes are decoded with the platform default charset.
        return new String(bs);
    }

}
