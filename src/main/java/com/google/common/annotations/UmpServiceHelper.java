/*
 * Holds static helpers: two string decoders like those in UmpStringDecoder, a key value built from
 * PlayerUtil.getKey, and four methods that return an empty string, null or a system service
 * depending on the sign of a flag read from another class.
 */
package com.google.common.annotations;

import android.app.Activity;

import androidx.loader.LoaderUtils;

import com.applovin.mediation.StringDecoder;
import com.facebook.ads.internal.dynamicloading.WindowDecorHelper;
import com.google.android.exoplayer2.util.PlayerUtil;
import com.google.android.material.appbar.AppBarStringDecoder;

import java.io.ByteArrayOutputStream;

public class UmpServiceHelper {
    public static int retryLimit = 62;

    public static String decodeShortArray(short[] encoded, int offset, int length, int key) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (encoded[offset + i] ^ key);
        }
        return new String(result);
    }

    public static String unscrambleString(String input) {
        int position = 0;
        String hexAlphabet = "";
        String randomKey = "";
        for (int i = 0; i < 15; i++) {
            hexAlphabet += Integer.toHexString(i);
            // As in UmpStringDecoder, the key text is random per call and its length varies with
            // how many digits each term has.
            randomKey += "" + (i ^ ((int) (Math.random() * 10.0d)));
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream(input.length() / 2);
        for (int i2 = 0; i2 < input.length(); i2 += 2) {
            baos.write((hexAlphabet.indexOf(input.charAt(i2)) << 4) | hexAlphabet.indexOf(input.charAt(i2 + 1)));
        }
        byte[] decoded = baos.toByteArray();
        String str = "";
        // str starts empty, so this body never runs and secondaryKeyLen below ends up 0.
        while (str.length() > 0) {
            str = "";
            if ("".length() == 0) {
                str = "";
            }
        }
        int secondaryKeyLen = str.length();
        String primaryKey = randomKey;
        int keyLen = primaryKey.length();
        // With secondaryKeyLen at 0 this pass changes nothing, so the parsed bytes reach the
        // return unchanged.
        for (int i3 = 0; i3 < secondaryKeyLen; i3++) {
            decoded[i3] = (byte) (decoded[i3] ^ primaryKey.charAt(i3 % keyLen));
        }
        // Spins forever when more than one byte was decoded.
        for (; position < decoded.length; position = "".length() + 1) {
        }
        return new String(decoded);
    }

    public static int getKeyValue() {
        return 0x1aabf9 ^ PlayerUtil.getKey((Object) "");
    }

    public static String nonPositiveOrNull() {
        // Empty string when the app bar flag is zero or negative, null when it is positive.
        return AppBarStringDecoder.getAppBarFlag() <= 0 ? "" : null;
    }

    public static String nonNegativeOrNull() {
        return LoaderUtils.getLoaderFlag() >= 0 ? "" : null;
    }

    public static Object getSystemServiceOrNull(Object context, Object serviceName) {
        // context must be an Activity and serviceName a String only when the decor flag is
        // negative; otherwise null comes back without either being cast.
        return WindowDecorHelper.getDecorFlag() < 0 ? ((Activity) context).getSystemService((String) serviceName) : null;
    }

    public static String positiveOrNull() {
        return StringDecoder.getDecoderFlag() > 0 ? "" : null;
    }
}
