package androidx.dynamicanimation.animation;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.legacy.coreutils.o0o0Oo0oOOO0o00OoOoOo0o0oo00Ooo00OOoOo00OOOOOoO000OOOooO00000Oo0o00oO00o0oOO0OO000oOO0oOOo0Oo0oOOO0Oo0oOo0O00ooooO0Oo000o0o0OoOoOOO00O0OOoOoO00Ooo0ooO;

import com.google.android.exoplayer2.text.cea.Ooo0O000O00O0oOo00OO0OOOOo00O0OOOoO0OOOOOo0oo0o000oooO000o000oo0OoO000oOOoo00oooOO0OoOO0o0ooooOO0OOO0oO0Oo00OOOOo0oOO00oo00O000oOo00O00O0Oo0oO0OoOOOOo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

/**
 * Static helpers that rebuild strings from XORed char slices, and that act only when a value from
 * another class has the right sign.
 */
public class O0oO0OooOOOo0OO0Ooo0O0oOoOOoOOooOo0000OOo0O0oOOoo0OO0000o000ooo0oO00ooOO0OOO00ooooO00oOOo0oO00O00o00oOoo0000OoooOo00OoOOo0O00Oo0OoOoo0oOo0ooo0OO0OOooo {
  public static int cipherOffset = -14;

  // XORs each char of the given slice with the key.
  public static String decodeXorChars(short[] chars, int index, int length, int key) {
    // The result holds exactly length chars. The slice from index to index+length-1 must lie
    // inside the array, and a negative length throws.
    final char[] decoded = new char[length];
    for (int i = 0; i < length; i++) {
      int ci = chars[index + i];
      // XOR with the same key undoes itself, so the key used to encode a char restores it. For
      // example, 0x41 ^ 0x20 gives 0x61, and 0x61 ^ 0x20 gives 0x41 again.
      ci ^= key;
      // The short is sign-extended before the XOR, and the cast keeps only the low 16 bits. A
      // value of -1 ends up as 0xFFFF.
      decoded[i] = (char) ci;
    }
    return new String(decoded);
  }

  public static String getFallbackName() {
    // Only a negative result yields the fixed string. Zero or more returns null, so callers must
    // handle null.
    if (o0o0Oo0oOOO0o00OoOoOo0o0oo00Ooo00OOoOo00OOOOOoO000OOOooO00000Oo0o00oO00o0oOO0OO000oOO0oOOo0Oo0oOOO0Oo0oOo0O00ooooO0Oo000o0o0OoOoOOO00O0OOoOoO00Ooo0ooO
        .oO0ooOO0O0oOoOOoo00oOoOOoO0O0O000oOo0OOooo0OOOoOOOO0OO0o0O0Oo0OOO00oO00OOo0OoooO0OO00O0OO00Oo00O0oO0O0oooOOO0OOOoO0oOo0O0OooOOOO0ooo0oo0O0OoOO0oO000Oo()
            < 0) {
      return "\u06e3\u06e3\u06e4";
    }
    return null;
  }

  public static int computeCheckValue() {
    // Applying the same constant again recovers the value returned by the call.
    return 0x1ab273
        ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo(
            (Object) "\u06e2\u06df\u06e5");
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

  public static void setThemeIfSupported(Object appCompatDelegate, int themeRes) {
    // The theme is set only when the value is zero or more. An argument that is not an
    // AppCompatDelegate throws ClassCastException.
    if (Ooo0O000O00O0oOo00OO0OOOOo00O0OOOoO0OOOOOo0oo0o000oooO000o000oo0OoO000oOOoo00oooOO0OoOO0o0ooooOO0OOO0oO0Oo00OOOOo0oOO00oo00O000oOo00O00O0Oo0oO0OoOOOOo.Oo0OoOo0ooO0OO0O0oOO0o000O0ooooo0oOoOo0Oo00Oo0OoooooooOOooOoOoo0o0OoO0o0ooo0oo00oo0OooO000o00O0O000OOooOooOOoO0Oo0O0oO00o0O000o0oOO0oOO0OooOOo0ooooOoo()
        >= 0) {
      ((AppCompatDelegate) appCompatDelegate).setTheme(themeRes);
    }
  }
}
