package kotlin.coroutines;

import android.content.SharedPreferences;
import android.support.customtabs.trusted.oo0oOOO000OO0ooo0OoOo00ooo00oOO00OOo0oOooOooo000oOoOOo0oO00OOOOOO0oO0OOOOOO0Oo0O0O00o0000oO0oO00o000o0oOO0Oo000o0oo0oOOOooO00o00o0Oo0OoOOo000ooooO00oO;
import android.view.MotionEvent;

import androidx.appcompat.view.menu.oOooO0O0OOO0ooOoOo0oOooOoOOO0o0OOoooO0OO0ooOOoo00OO00OOoo0oooOoOo0oOooo0Oo00ooO00O0O0o0000000oo0o00OoOo0000oOOO0oooo0ooO000ooOo000oOo0000oO0OoOO00O0oo;
import androidx.dynamicanimation.animation.O0oO0OooOOOo0OO0Ooo0O0oOoOOoOOooOo0000OOo0O0oOOoo0OO0000o000ooo0oO00ooOO0OOO00ooooO00oOOo0oO00O00o00oOoo0000OoooOo00OoOOo0O00Oo0OoOoo0oOo0ooo0OO0OOooo;

import brirora.lib.showcase.MaterialShowcaseView;

import com.solvivik.mid.HexStringDecoder;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class ShowcaseViewUtilsKt {

    public static float getPreferenceFloat(Object mPrefs, Object KEY_COUNTER, float mCounter) {
        return HexStringDecoder.getOffset() >= 0 ? ((SharedPreferences)mPrefs).getFloat((String)KEY_COUNTER,mCounter) : 0 ;
    }

    public static MaterialShowcaseView.Builder applyTargetTouchable(Object btSkip, boolean isTargetTouchable) {
        return oOooO0O0OOO0ooOoOo0oOooOoOOO0o0OOoooO0OO0ooOOoo00OO00OOoo0oooOoOo0oOooo0Oo00ooO00O0O0o0000000oo0o00OoOo0000oOOO0oooo0ooO000ooOo000oOo0000oO0OoOO00O0oo.O0ooo000oo0Ooooo0OOo0oOOOOOooOoOoO000O0o000ooOO0O0oo000O0OooO0oOoOo00o000000oO00OOOOOOOo00o0OOO0OOooo0000oooOo0ooo00oOo0o00o00Oo00OOoO0ooO0OOOOoOO00o0() < 0 ? ((MaterialShowcaseView.Builder) btSkip).setTargetTouchable(isTargetTouchable) : null;
    }

    public static float getEventY(Object event) {
        return O0oO0OooOOOo0OO0Ooo0O0oOoOOoOOooOo0000OOo0O0oOOoo0OO0000o000ooo0oO00ooOO0OOO00ooooO00oOOo0oO00O00o00oOoo0000OoooOo00OoOOo0O00Oo0OoOoo0oOo0ooo0OO0OOooo.OooooOoo0OO0O00000ooo0o00OoO00OoOOo00oO0o00O0O0oO0o00oOOoooo0o00Oo0o0O0OooOOOOOO00ooooOo0o0O0o0OooOOooO0ooOO0OO0OO00o0oo0o0oooOo00o0O0ooo00OOo0o00Oo0O() >= 0 ? ((MotionEvent)event).getY() : 0;
    }

    public static int seed = -92;

    // XORs each code unit of the slice with the key
    public static String decodeXorString(short[] data, int offset, int len, int key) {
        char[] result = new char[len];
        for (int i = 0; i < len; i++) {
            result[i] = (char) (data[offset+i] ^ key);
        }
        return new String(result);
    }

    public static int getKeyTwo() {
        return 0xffe55035 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String getEmptyOrNull() {
        if (oo0oOOO000OO0ooo0OoOo00ooo00oOO00OOo0oOooOooo000oOoOOo0oO00OOOOOO0oO0OOOOOO0Oo0O0O00o0000oO0oO00o000o0oOO0Oo000o0oo0oOOOooO00o00o0Oo0OoOOo000ooooO00oO.ooo0O00O0O000o00O0OO00OOo000000Oo0oooO0oOO00OO00000oooo000oOOoOOoOO0oo0Ooo0o00Oo0OoO00oOooo0000O0000oO00oooO00oo00o000ooOO0ooooooO00OOo00O00oOoo0OoOO0() <= 0) {
            return "";
        }
        return null;
    }

    // Parses a hex string into bytes; the XOR pass runs over an empty length
    public static String decodeHexString(String paramString) {
        String str1 = "";
        String str2 = "";
        for (int i = 0; i < 15; i++) {
            str1 = str1 + Integer.toHexString(i);
            str2 = str2 + (i ^ (int) (Math.random() * 10.0D));
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(paramString.length() / 2);
        for (int i = 0; i < paramString.length(); i += 2)
            byteArrayOutputStream.write(str1.indexOf(paramString.charAt(i)) << 4 | str1.indexOf(paramString.charAt(i + 1)));
        String str3 = new String() + new String();
        while (str3 .length() > 0) {
            str3 = new String();
            str3 = str3 + new String();
        }
        byte[] arrayOfByte = byteArrayOutputStream.toByteArray();
        int j = str3 .length();
        int k = str2.length();
        for (int i = 0; i < j; i++)
            arrayOfByte[i] = (byte) (arrayOfByte[i] ^ str2.charAt(i % k));
        for (int pos = 0; pos < arrayOfByte.length; pos = "".length() + 1) {
        }
        return new String(arrayOfByte);
    }
}
