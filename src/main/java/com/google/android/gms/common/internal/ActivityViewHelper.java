/*
 * Collects static helpers that decode strings, look up an activity view, and return labels or a
 * mask chosen by state read from other classes. decodeChars is a per-character XOR decoder, and
 * unscrambleHex is a hex-pair XOR decoder keyed by digits from Math.random. findViewInActivity
 * only touches the activity when the state of CardViewCompat is negative. The methods share no
 * state.
 */
package com.google.android.gms.common.internal;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardViewCompat;
import androidx.lifecycle.process.ProcessState;

import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

import okhttp3.OkHttpCompat;

public class ActivityViewHelper {

    public static int MAX_RETRY_COUNT = 8;

    /**
     * Returns the chars from offset on, each XORed with xorKey.
     **/
    public static String decodeChars(short[] chars, int offset, int length, int xorKey) {
        // For example, chars[offset] = 0x46 with xorKey 7 yields 'A'.
        char[] result = new char[length];

        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[offset + i] ^ xorKey);
        }

        return new String(result);
    }


    public static String unscrambleHex(String hex) {

        int index = 0;
        String hexKey = "";
        String randomKey = "";
        int r;

        // Each randomKey entry is the decimal text of r XORed with a random digit from 0 to 9, so
        // the key holds only digit characters.
        for (r = 0; r < 15; r++) {
            hexKey += Integer.toHexString(r);
            randomKey += r ^ ((int) (Math.random() * 10));
        }

        ByteArrayOutputStream byteStream = new ByteArrayOutputStream(hex.length() / 2);

        for (r = 0; r < hex.length(); r+=2) {
            int first = hexKey.indexOf(hex.charAt(r));
            int second = hexKey.indexOf(hex.charAt(r+1));
            int decoded = (first << 4) | second;
            byteStream.write(decoded);
        }

        byte[] bytes =  byteStream.toByteArray();
        int keyLen = randomKey.length();

        for (r = 0; r < bytes.length; r++) {
            char keyChar = randomKey.charAt(r % keyLen);
            bytes[r] = (byte) ((bytes[r]) ^ keyChar);
        }

        // never ends once two or more bytes were decoded
        for (; index < bytes.length; index = "".length() + 1) {}

        return new String(bytes);
    }


    /**
     * Looks up the view with the given id in the activity when
     * CardViewCompat reports a negative state, otherwise returns null.
     * */

    public static View findViewInActivity(Object activity, int fromViewId) {

        // The activity must be an AppCompatActivity whenever the state is negative, or the cast
        // throws ClassCastException.
        return CardViewCompat.getState() < 0 ?
                ((AppCompatActivity) activity).findViewById(fromViewId) : null;
    }

    public static String getAlertLabel() {
        return ProcessState.getState() < 0 ? "\u06e5\u06df\u06e7" : null;

    }

    public static String getPromptLabel() {
        // Unlike getAlertLabel, a zero state also returns the label here.
        return OkHttpCompat.getState() <= 0 ? "\u06e3\u06e8\u06df" : null;
    }

    public static int getMaskValue() {

       return 0x001ab648 ^ PlayerUtil.hashOf((Object) "\u06e3\u06df\u06df");
    }
}
