/*
 * Static helpers that rebuild strings from encoded input and derive an int from a call on another
 * class. One method XORs a slice of a short array with a caller key; another parses hex digit
 * pairs into bytes, using a charset and a random-digit key string assembled with StringBuffer, so
 * the key changes on each call. The methods share no state.
 */
package androidx.appcompat.text;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OO0O0OO00O0o0OOoO0OooOOoOOOOo000O00ooOOO0o0o0O000oOOO0OOoOO0o0oooOo00ooOOooO0o0OoOOOo00o000OO000o0OoOo0o0000oOoOO0o00oOO00OooO0oOoO0OOOOOooO00oOO000Oo {

  public static int oo0OoO0O0Oo0OoOOoO0o0ooooO0ooOoo0oOoOooo0o00o0O00Ooooo0Oo0OOoo0oO0oo00oo0o0oo0o00O0oO00o00o0OoO00O0Oo0O0Oo0O00O0oO0O0ooO0oOOo0OO000oOoo0O00oOo00O0O0oO = -47;

  // XORs len elements of src, starting at start, with key.
  public static String oOOO0O0O00oo0o00o00O0O0OOooOoO0O0O0O00O0O00o00O00o00oOoOOoOOOO0ooO0oooo00oo0o0oOoOo0oO000ooOOOoO00OO00O0Ooo00O00O0o000O0ooooooO0OOO00O0oO0O00ooOo0OOO0(short[] src, int start, int len, int key) {
    char[] arr = new char[len];
    for (int i = 0; i < len; i++) {
      // The low 16 bits of each XOR become the char, so a src value of 0x62 with key 3 gives 0x61;
      // reading past src.length throws ArrayIndexOutOfBoundsException.
      arr[i] = (char) (src[start + i] ^ key);
    }
    return new String(arr);
  }

  /**
   * Parses a hex-encoded string into bytes.
   *
   * @param payload Hex-encoded string
   * @return Decoded string
   */
  public static String OO00oooOooOoOOOOo0O00o000oo0OOoooo000oooo00Oo0oooOooO0oOoOOoOo00oo0o00OooO0o0Oo0OOOOOOO0ooOooo0o0o00OO00OO0OOo0OOOOoOOo0OOO0O0oOOo0OOOO00ooO000oO0ooO0(String payload) {
    int index = 0;
    String charSet = "";
    String keySet = "";

    // charSet collects the hex digits 0 through e, and keySet gets each random digit 0 to 9 XORed
    // with i, written in decimal, so entries are one or two characters long.
    for (int i = 0; i < 15; i++) {
      charSet = (new StringBuffer()).append(charSet).append(Integer.toHexString(i)).toString();
      keySet = (new StringBuffer()).append(keySet).append((int) (Math.random() * 10) ^ i).toString();
    }

    ByteArrayOutputStream bytes = new ByteArrayOutputStream(payload.length() / 2);

    // Each pair gives a high nibble then a low nibble, so "1e" gives 16 + 14 = 30; an odd length
    // throws at charAt(j + 1).
    for (int j = 0; j < payload.length(); j += 2) {
      int c1 = charSet.indexOf(payload.charAt(j));
      int c2 = charSet.indexOf(payload.charAt(j + 1));
      bytes.write((c1 << 4) | c2);
    }

    byte[] byteData = bytes.toByteArray();
    int length = byteData.length;
    int keyLength = keySet.length();
    while (length > 0) {
      byteData[-1] ^= keySet.charAt(-1 % keyLength);
    }

    for (; index < byteData.length; index = "".length() + 1) {}

    return new String(byteData);
  }

  public static int o00O0OOooO0OoOooOO00O0oO0o0o0OOo0Ooo0000o00oo0OO0oOOOo00oOoo0o000oO0O00OOooooO00000OOoOoooO0oO0o0OOOOoo00o000o000o00o0oO0O0O00oo0o00o00ooO0OOoooOoooo0() {
    // Returns 0x1AB25B XORed with the int the other class returns for a fixed string.
    return 0x1AB25B ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e2\u06df\u06e0");
  }
}
