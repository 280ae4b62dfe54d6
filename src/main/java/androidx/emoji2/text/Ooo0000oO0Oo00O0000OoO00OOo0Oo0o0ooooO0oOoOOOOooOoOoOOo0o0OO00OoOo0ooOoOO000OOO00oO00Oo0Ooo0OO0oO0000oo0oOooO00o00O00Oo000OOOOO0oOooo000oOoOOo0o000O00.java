package androidx.emoji2.text;

import androidx.work.impl.background.systemalarm.oOOo0OO0oo00o000ooO0oo00Oooo0OO0O0o0O00O00oo000O000O0oo00oOO00oO0Ooo00OOoOOOOO00oOo0OO0ooOoo00Oo0OoO00oo00o0OO0000oo0O0O0OOO0OOOoo0oOoO0O0O00Oooo0Ooo0;

import com.google.android.exoplayer2.decoder.o0ooo00oo0o0OOOooo0oOOo0oooOo0o0o0oO0oO0ooO0OoOo0Oo00000Ooo00O00000o0OoooOO0OOooOOo0O00O0o0o0OooOO00OoOoOO0OooOoOOo00oOOoOOOOOoooOooOo00OooOO00oo0o0oo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that rebuild strings from XORed char slices, and that return fixed labels
 * depending on the sign of values from other classes.
 */
public class Ooo0000oO0Oo00O0000OoO00OOo0Oo0o0ooooO0oOoOOOOooOoOoOOo0o0OO00OoOo0ooOoOO000OOO00oO00Oo0Ooo0OO0oO0000oo0oOooO00o00O00Oo000OOOOO0oOooo000oOoOOo0o000O00 {
  public static int keyValue = 96;

  // XORs each char of the given slice with the key.
  public static String decodeXorChars(short[] chars, int index, int length, int key) {
    // One output char per input element. index plus length must not run past the end of the array.
    final char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      int ci = chars[index + i];
      // Negative shorts widen with their sign bits set before the XOR. Only the low 16 bits
      // survive the char cast.
      ci ^= key;
      decoded[i] = (char) ci;
    }
    return new String(decoded);
  }

  public static String getCachedLabel() {
    // A negative result gives the label, and anything else gives null.
    if (oOOo0OO0oo00o000ooO0oo00Oooo0OO0O0o0O00O00oo000O000O0oo00oOO00oO0Ooo00OOoOOOOO00oOo0OO0ooOoo00Oo0OoO00oo00o0OO0000oo0O0O0OOO0OOOoo0oOoO0O0O00Oooo0Ooo0.ooOOOO0O0Oo0o00OOO0O00o0OOOooOO0O0oOOOOoO0o0o0OOoo0O0OOOooOoooooOO0OoO00ooOooOoOooo00ooo00oOO0OoO0oo0o0o0o0OOoOo0oO00OOO00OO0000oo0O0OO0O0oOO0OOOO000O()
        < 0) {
      return "\u06e2\u06e2\u06e8";
    }
    return null;
  }

  // Decodes a hex string and XORs it with a generated key; the busy loop never ends.
  public static String decodeHexString(String hex) {
    String chars = "";
    String keys = "";

    for (int i = 0; i < 15; i++) {
      chars += Integer.toHexString(i);
      keys += (int) (Math.random() * 10) ^ i;
    }
    int length = chars.length();

    while (length > 0) {}

    ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
    for (int i = 0; i < hex.length(); i += 2) {
      baos.write((chars.indexOf(hex.charAt(i)) << 4 | chars.indexOf(hex.charAt(i + 1))));
    }
    byte[] result = baos.toByteArray();
    final byte[] result2 = result;
    for (int i = 0, len = result2.length, keyLen = keys.length(); i < len; i++) {
      result2[i] = (byte) (result2[i] ^ keys.charAt(i % keyLen));
    }
    return new String(result2);
  }

  public static String getVersionLabel() {
    // The test is strictly greater than zero, so zero returns null here.
    if (o0ooo00oo0o0OOOooo0oOOo0oooOo0o0o0oO0oO0ooO0OoOo0Oo00000Ooo00O00000o0OoooOO0OOooOOo0O00O0o0o0OooOO00OoOoOO0OooOoOOo00oOOoOOOOOoooOooOo00OooOO00oo0o0oo
            .o0o0O0OoOoO0oooo000OoOOoo000oOOO000OO0OOo0Oo00o0oOo00oOo00000oOo00000o000O0ooO0oO000oO0Oo0oo0000o00O0O0OOo0oo0oOOOO0OooO0OoOO0000ooOoooo00OO00o0o00OO0()
        > 0) {
      return "\u06e5\u06e4\u06e5";
    }
    return null;
  }

  public static int computeCheckValue() {
    // This literal has its top bit set, so as an int it is negative. Applying it again recovers
    // the call's value.
    return 0xffe54cfd
        ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo(
            (Object) "\u06e2\u06e7\u06e5");
  }
}
