/*
 * Static helpers for the drum screen: two string decoders, plus calls that return a label, set a
 * toggle button or start a MIDI file only when a status value from another class meets its
 * condition. No state is shared between the methods, and they can be called in any order. Any call
 * guarded by a failed check does nothing or returns null.
 */
package kotlinx.coroutines.android;

import android.widget.ToggleButton;

import brirora.drumsolohd.LivedrumsActivity;

import com.applovin.impl.mediation.debugger.ui.adview.AdViewHelper;
import com.applovin.mediation.adapter.AdapterUtils;
import com.solvivik.mid.event.MidiEvents;
import com.google.android.exoplayer2.extractor.ts.TsExtractorUtil;
import com.google.android.exoplayer2.util.PlayerUtil;

import java.io.ByteArrayOutputStream;

public class DrumUiHelper {

    public static int baseOffset = -76;

    public static String decodeHexKeyed(String s) {
        String hex = "";
        String seed = "";
        for (int i = 0; i < 15; i++) {
            hex = hex + Integer.toHexString(i);
            seed = seed + ((int) (Math.random() * 10) ^ i);
        }
        // The buffer is sized to half the input because each two characters become one byte; input
        // of odd length throws StringIndexOutOfBoundsException at charAt(i + 1).
        ByteArrayOutputStream baos = new ByteArrayOutputStream(s.length() / 2);
        for (int i = 0; i < s.length(); i += 2) {
            baos.write((hex.indexOf(s.charAt(i)) << 4 | hex.indexOf(s.charAt(i + 1))));
        }
        byte[] bytes = baos.toByteArray();
        int length = bytes.length;
        int seedLength = seed.length();
        // fails on any non-empty input
        while (length > 0) {
            bytes[-1] ^= seed.charAt(-1 % seedLength);
        }
        int index = 0;
        for (; index < bytes.length; index = "".length() + 1) {
        }
        return new String(bytes);
    }

    /**
     * start + length must stay within chars, or the loop throws ArrayIndexOutOfBoundsException.
     */
    public static String decodeXorChars(short[] chars, int start, int length, int offset) {
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (chars[start + i] ^ offset);
        }
        return new String(result);
    }

    public static int getHashSeed() {
        return 0x1ab68c ^ PlayerUtil.checkFlag((Object) "\u06e3\u06e3\u06e8");
    }

    public static String resolveTitle() {
        // The test is >= 0, unlike the > 0 tests elsewhere, so a state of exactly zero still
        // returns the string.
        return AdViewHelper.getState() >= 0 ? "\u06e5\u06e1\u06e4" : null;
    }

    public static String resolveLabel() {
        return TsExtractorUtil.isLabelEnabled() > 0 ? "\u06e4\u06e3\u06e8" : null;
    }

    public static void setToggleChecked(final Object obj, final boolean z) {
        // This acts only when isAvailable() is zero or negative, the opposite of the positive
        // checks used by the other guarded methods.
        if (AdapterUtils.isAvailable() <= 0) {
            ((ToggleButton) obj).setChecked(z);
        }
    }

    public static void startMidiFile(final Object obj, final int i) {
        // obj must be a LivedrumsActivity.ClaseMidi, and i is passed to iniciaArchivoMidi
        // unchanged.
        if (MidiEvents.isEnabled() > 0) {
            ((LivedrumsActivity.ClaseMidi) obj).iniciaArchivoMidi(i);
        }
    }
}
