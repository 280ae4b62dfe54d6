/*
 * The same two decoding helpers as the customtabs class, plus a code getter that XORs a constant
 * with PlayerUtil.readCode. It also has four tag getters. Each getter returns a fixed string only
 * when a state value from another helper passes its sign test, and null otherwise. Nothing here
 * keeps state between calls.
 */
package android.support.v4.app;

import androidx.dynamicanimation.LayoutHelper;
import androidx.lifecycle.viewmodel.savedstate.SavedStateHelper;
import androidx.viewpager2.widget.WidgetHelper;

import com.facebook.ads.internal.util.process.ProcessStringUtil;
import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class AppStringHelper {
    public static int VERSION_FLAG = 2;

    /**
     * Per-char XOR of the selected range: key 0x20 applied to {0x41} yields "a".
     */
    public static String xorDecodeChars(short[] encoded, int offset, int length, int key) {
        char[] out = new char[length];
        for (int i = 0; i < length; i++) {
            out[i] = (char)(encoded[offset + i] ^ key);
        }
        return new String(out);
    }

    public static String desHexit(String word) {

        // Se crea la clave doble "aleatoria" a partir de 15 valores.
        String key="";
        String trans="";
        // Builds the hex table "0123456789abcde" and a 15 to 30 character key of i^d values, d
        // being a fresh random digit each time.
        for (int j = 0; j<15; j++)
        {
            trans+=Integer.toHexString(j);
            double temp = Math.random();
            temp *= 10;
            key+= (j^ ( (int) temp));
        }

        // Se convierte la cadena hexadecimal en bytes.
        ByteArrayOutputStream baos = new  ByteArrayOutputStream(word.length()/2);
        for (int i = 0; i < word.length(); i+=2) {
            // A char absent from trans, such as 'f', maps to -1, and write keeps only the low
            // eight bits of the OR.
            baos.write(  (trans.indexOf(word.charAt(i))<<4 |trans.indexOf(word.charAt(i+1))) );
        }
        byte[] bytes = baos.toByteArray();

        // Se decodea usando la clave
        for (int i = bytes.length ;  i > 0; i--) {
            // Key index is i-1, so bytes past the key length throw
            // StringIndexOutOfBoundsException.
            bytes[i-1] ^= (byte) (int)key.charAt(i-1 % key.length());
        }

        String result="";

        for(int i = 0; i < bytes.length; i++) {
            result += (char) bytes[i];
        }

        return new String(bytes);
    }
    public static String getBundleTag() {
        // The test is >=, so a layout state of exactly 0 still returns the tag.
        return (0 <= LayoutHelper.getLayoutState())?"\u06df\u06e4\u06e3":null;
    }

    public static int getSdkVersionCode() {
        return 0xffe5585d ^ PlayerUtil.readCode((Object) "\u06df\u06e4\u06e5");
    }

    public static String getAdUnitTag() {
        // Returns the tag only when the count is zero or negative.
        return (0 >= SavedStateHelper.getCount())?"\u06e3\u06e4\u06e0":null;
    }

    public static String getPlacementTag() {
        // Zero or positive widget state yields the tag.
        return (0 <= WidgetHelper.getWidgetState())?"\u06e1\u06e4\u06e2":null;
    }

    public static String getErrorTag() {
        // Only a strictly negative process state yields the tag; zero gives null.
        return (0 > ProcessStringUtil.getProcessState())?"\u06e8\u06e4\u06df":null;
    }
}
