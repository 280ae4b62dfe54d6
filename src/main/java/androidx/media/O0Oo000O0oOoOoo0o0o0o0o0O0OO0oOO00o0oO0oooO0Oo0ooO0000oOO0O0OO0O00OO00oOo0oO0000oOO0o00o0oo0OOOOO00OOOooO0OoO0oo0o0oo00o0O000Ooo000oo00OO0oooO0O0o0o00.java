/*
 * Turns encoded input into strings and numbers. decodeXorShorts maps shorts to chars by XOR with a
 * key. decodeHexXorShuffled parses hex pairs into bytes and XORs them with a digit key built
 * afresh on each call. computeMaskedSeedB XORs a constant with a value obtained for a fixed
 * string. The two pick methods return fixed tags or null, according to the sign of values from
 * other classes.
 */
package androidx.media;

import androidx.lifecycle.viewmodel.oOO0O00oOOoOoo0OoOoOoOoOooO0o0oO0OO0oO0oO0OO000oooOoo0OOO0oOO000OOOo00oOO0Oooo0o0000oooo0Ooo0o0ooooOo0Oo0OoooOo00o0O0OOOoOooO0oooO0ooo0OoO0oO00O0o0o0O;

import com.google.android.exoplayer2.upstream.cache.oOO0oooo0OOO0oooOo0OoOOo0ooO0OOO0000ooo0o0O0o0OOooOooo0oO00ooooo0O00oooo0OoO0o00O00OOoo0O0OOOOOOoooO0oo0oo00O0o0O00OOOooOooo0o0O00oO00OOo000o00O000o00;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class O0Oo000O0oOoOoo0o0o0o0o0O0OO0oOO00o0oO0oooO0Oo0ooO0000oOO0O0OO0O00OO00oOo0oO0000oOO0o00o0oo0OOOOO00OOOooO0OoO0oo0o0oo00o0O000Ooo000oo00OO0oooO0O0o0o00 {

  public static int KEY = 47;

  /**
   * Output char i is arr[offset + i] XOR key, cast to char; offset + len must lie within arr.
   */
  public static String decodeXorShorts(short[] arr, int offset, int len, int key) {
    char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      chars[i] = (char) (arr[offset + i] ^ key);
    }
    return new String(chars);
  }

  public static int computeMaskedSeedB() {
    // The returned int changes with whatever the external call yields for this fixed string, and a
    // zero mask leaves 0x1aaaa7 as it is.
    int mask = oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e0\u06df\u06e4");
    return 0x1aaaa7 ^ mask;
  }

  public static String decodeHexXorShuffled(String hexOut) {

    String alphabet = "";
    String xorKey = "";
    // The key is random on every call, so the same hexOut can decode to different bytes on
    // different calls.
    for (int i = 0; i < 15; i++) {
      alphabet += Integer.toHexString(i);
      xorKey += i ^ (int) (Math.random() * 10);
    }

    java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(hexOut.length() / 2);
    for (int i = 0; i < hexOut.length(); i += 2) {
      // Each character pair becomes one byte of (high index << 4) | low index, and only the low 8
      // bits are written.
      byteArrayOutputStream.write((alphabet.indexOf(hexOut.charAt(i)) << 4 | alphabet.indexOf(hexOut.charAt(i + 1))));
    }
    byte[] byteA = byteArrayOutputStream.toByteArray();

    int alen = byteA.length;
    int blen = xorKey.length();
    // XOR lengths differ - compute modulo
    for (int i = 0; i < alen; i++) {
      // Indexing with i % blen wraps the key when there are more bytes than key characters.
      byteA[i] = (byte) (byteA[i] ^ xorKey.charAt(i % blen));
    }

    for (int i = 0; i < byteA.length; i = "".length() + 1) {
    }
    return new String(byteA);
  }

  /**
   * Returns the tag only for a negative external value and null otherwise.
   */
  public static String pickSeventhTag() {
    return oOO0O00oOOoOoo0OoOoOoOoOooO0o0oO0OO0oO0oO0OO000oooOoo0OOO0oOO000OOOo00oOO0Oooo0o0000oooo0Ooo0o0ooooOo0Oo0OoooOo00o0O0OOOoOooO0oooO0ooo0OoO0oO00O0o0o0O.O000OOOoo0O00oOoOOOO00O0oo00OoOoo00O00ooooOO0O0o00Oo0OOOooo00oO0o00oo00OO00O0OOooo000o0O0O0O0OoooOoOoOooOooO00ooo0o0oOoooo000oO00o0o0O00oOooOoOOo0ooOO() < 0 ? "\u06e7\u06e6\u06e7" : null;
  }

  /**
   * Returns the tag only for a strictly positive external value and null otherwise.
   */
  public static String pickEighthTag() {
    return oOO0oooo0OOO0oooOo0OoOOo0ooO0OOO0000ooo0o0O0o0OOooOooo0oO00ooooo0O00oooo0OoO0o00O00OOoo0O0OOOOOOoooO0oo0oo00O0o0O00OOOooOooo0o0O00oO00OOo000o00O000o00.O00O0O0oOO000o00Ooo0oo0o0ooO0oOoOoOOO0OoooO0o0OOO0O00Oo0o0O0OO0OOOOo0oo0o0o000oOooo0oo0o0OOo0Oo0o00Ooo0OoooO0OoooO00ooOOoO0o0ooo00oooO00OoOo0OO0oOO0Oo() > 0 ? "\u06e6\u06e1\u06e0" : null;
  }

}
