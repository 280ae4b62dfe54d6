/*
 * Decodes strings, asks the activity for consent, and returns a label and a mask chosen by state
 * read from other classes. showConsentIfNeeded calls pideConsentimiento on the activity only when
 * the state of AnimationSupport is negative. decodeChars XORs a short-array slice with one key,
 * and unscrambleHex parses hex pairs into bytes before its key step. The methods share no state.
 */
package com.google.android.gms.common.internal;

import androidx.dynamicanimation.animation.AnimationSupport;
import androidx.lifecycle.livedata.StringCodec;

import brirora.drumsolohd.LivedrumsActivity;

import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class ConsentDialogHelper {

    public static int MAX_DELAY = 90;

    /**
     * Returns the chars from offset on, each XORed with xorKey.
     **/
    public static String decodeChars(short[] chars, int offset, int length, int xorKey) {
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ xorKey);
        }

        return new String(result);
    }

    public static void showConsentIfNeeded(Object activity) {

        // The activity must be a LivedrumsActivity when this branch runs, or the cast throws
        // ClassCastException; otherwise it is left untouched.
        if ( AnimationSupport.getState() < 0 ) {
            LivedrumsActivity livedrumsActivity = (LivedrumsActivity) activity;
            livedrumsActivity.pideConsentimiento();
        }
    }


    public static String unscrambleHex(String hex) {

        int index = 0;
        String hexKey = "";
        String randomKey = "";
        int r;

        for (r = 0; r < 15; r++) {
            hexKey += Integer.toHexString(r);
            randomKey += r ^ ((int) (Math.random() * 10));
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hex.length() / 2);

        // Reads two characters per byte, so hex needs an even length; for example, "1e" gives 1 <<
        // 4 | 14 = 30.
        for (r = 0; r < hex.length(); r+=2) {
            int first = hexKey.indexOf(hex.charAt(r));
            int second = hexKey.indexOf(hex.charAt(r+1));
            int decoded = (first << 4) | second;
            byteStream.write(decoded);
        }

        byte[] bytes =  byteStream.toByteArray();
        int length = bytes.length;
        int keyLen = randomKey.length();

        // throws ArrayIndexOutOfBoundsException for any non-empty input
        while (length > 0) {
            bytes[-1] ^= randomKey.charAt(-1 % keyLen);
        }

        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }

    public static String getDeniedLabel() {
        // A zero or negative state returns the label, and a positive one returns null.
        return StringCodec.getState() <= 0 ? "\u06e7\u06e3\u06e1" : null;
    }

    public static int getFlagMask() {
       return 0xffe55826 ^ PlayerUtil.hashOf((Object) "\u06df\u06e6\u06e4");
    }
}
