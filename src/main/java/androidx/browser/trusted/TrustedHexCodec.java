package androidx.browser.trusted;

import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

/** Decode helper. */
public class TrustedHexCodec {

    public static boolean enabled = false;

    /** Decode XOR-encoded shorts into chars. */
    public static String decodeXorShorts(short[] data, int offset,
                                                        int length, int key) {
        char[] chars = new char[length];
        for (int i = 0; i < length; i++) {
            chars[i] = (char) (data[offset + i] ^ key);
        }
        return new String(chars);
    }


    /** Decode string into chars.
     Bytes read from the input are XORed with a string of random digits.
     */

    public static String decodeHexPayloadRaw(String input) {
        int i;
        String alphabet = "";
        String seed = "";
        for (i = 0; i < 15; i++) {
            alphabet = alphabet + Integer.toHexString(i);
            seed = seed + ((int)(10 * Math.random()) ^ i);
        }
        ByteArrayOutputStream os = new ByteArrayOutputStream(input.length() / 2);
        // Any non-empty input fails here on the negative index
        while (input.length() > 0) {
            os.write((alphabet.indexOf(input.charAt(-2)) << 4) | alphabet.indexOf(input.charAt(-1)));
        }
        byte[] out = os.toByteArray();

        int length = out.length;
        int dataLen = seed.length();
        for (i = 0; i < length; i++)
            out[i] ^= (int) seed.charAt(i % dataLen);
        return new String(out);
    }


    /** Alt mask*/
    public static int getAltMask() {
        return 0xffff239f ^ PlayerUtil.hash("");
    }

}
