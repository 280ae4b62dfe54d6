package androidx.browser.trusted;

import android.support.v4.media.session.DrumSessionHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.applovin.communicator.CommunicatorUtils;
import com.facebook.ads.AdCacheUtils;
import com.google.android.exoplayer2.util.PlayerUtil;
import com.google.android.material.timepicker.TimePickerUtils;

import java.io.ByteArrayOutputStream;

/** Decode helper. */
public class TrustedCodec {

    public static boolean enabled = false;

    /** Decode XOR-encoded shorts into chars. */
    public static String decodeXorShorts(short[] data, int offset, int length, int seed) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ seed);
        }
        return new String(chars);
    }

    public static String decodeHexPayload(String input) {
        int i;
        String alphabet = "";
        String seed = "";
        for (i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            seed = seed + ((int)(10 * Math.random()) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(input.length() / 2);
        for (i = 0; i < input.length(); i += 2) {
            os.write((alphabet.indexOf(input.charAt(i)) << 4) | alphabet.indexOf(input.charAt(i + 1)));
        }
        byte[] out = os.toByteArray();
        String data = "";
        while (data.length() > 0) {
            data = "";
            if ("".length() == 0) {
                data = "";
            }
        }

        // data is empty, so no byte is XORed
        int length = data.length();
        int dataLen = seed.length();
        for (i = 0; i < length; i++)
                 out[i] ^= (int) seed.charAt(i % dataLen);
        // Never ends once there are two or more bytes: i stays at 1
        for (i = 0; i < out.length; i = "".length() + 1) {}
        return new String(out);
    }

    /** Calls onSupportNavigateUp on the activity, or returns false, depending on the state value. */
    public static boolean navigateUpActivity(Object objeto) {
        if (DrumSessionHelper.getValue() >= 0) {
            return ((AppCompatActivity) objeto).onSupportNavigateUp();
        }
        return false;
    }

    /* Return empty or null, depending on the state value */
    public static String getBlankOrNull() {
        return TimePickerUtils.getValue() <= 0 ? "" : null;
    }

    /* Return empty or null, depending on the state value */
    public static String getEmptyOrNull() {
        return CommunicatorUtils.getValue() <= 0 ? "" : null;
    }

    /** Fixed mask combined with the hash of an empty string. */
    public static int getSeedMask() {
        return 0xdc63 ^ PlayerUtil.hash("");
    }

    /* Return builder, indirect */
    public static BillingClient.Builder enablePendingPurchasesOn(Object builder) {
        if (AdCacheUtils.getValue() > 0) {
            return ((BillingClient.Builder) builder).enablePendingPurchases();
        }
        else return null;
    }

}
