/*
 * Static helpers that match the companion class: an XOR pass that maps a slice of a short array to
 * characters, an int made by XORing a constant with an external call's result, and a hex-to-bytes
 * routine that XORs each byte with a random digit string. Four accessors each return an empty
 * string or null, based on a config flag or on the sign of one external static call. No method
 * depends on another.
 */
package com.applovin.impl.mediation.debugger.a;

import config.ConfigFlags;

import androidx.cardview.widget.oOO0000o0OoOOo0OOooO0o0oOOOOoo00O0OOoO0oo000OOo0oOo0oo0oo0OOooo00O00oOOoOoOoooOoo0ooooo000Oo00OOoOooOOo0O0Oo0o0O0OOo0000oo0000OO0OOOoo0O0ooOOoo00oo000;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.sequences.OO00ooO0oOoOOoo00OoOOOo00o0Oo0o0o00oO000OOOOO0oO0OoOOOoo00o000oo00o00oOoo0ooOo0ooOoO0OOoOO0OOoo0OO0000O00O000Oo0Ooo0O0O00ooOoo000oo0000OO0oOO0oo0O0Oo0;

import kotlinx.coroutines.channels.o0O0OO00OoO00OO0OOoO0Oo00OO0o0oo0OOoO0o00oOooooooOooooo0OOo0OOOOoOooOOO0oO0o000oo0oo0oO0oO0Ooo00O000OO0ooOOooOO0Oo0OO0O0OoOo0oo000O0oOOo0ooOOOOO0oo000;

public class O0OoOOooOOo0OOo0oooo0ooo00O0OoOOooOOOooo00oo0o0OOoOOoOo0OOo0OooO0oO0oOO000Oo00ooO0O0OoooO000Oo0OoOOOOoo00OoO0oOoOOOO00oooO0OOO00o0OOo00oO0Oo00OooooooO {
  /**
   * The char literal '0' widens to the int 48.
   */
  public static int oO0OOoOO0OOO00oOoO00oOoO000OOOOoOOo0oOOoooo000O0O0oO0OoooOoOOo0o0O0oOO0OOoOOOo000OOO00oo00o0oooOo000oOo00Oooo0OoOOoOO0o0oO0oo00000o0000oOOo0o0O0oOooo0 = '0';

  /**
   * Produces length characters from the shorts starting at offset, with each XOR truncated to 16
   * bits by the char cast; offset + length past the array end throws
   * ArrayIndexOutOfBoundsException.
   */
  public static String OOOO0Oo0Oo0OoOOO0OO0ooOoooOOoooOOoo0oo0O00OO0Oo0O0O00ooO0oOoOoOO0ooO0o0OoOOoOoOo00o0Ooo0oooOo0oOOooO00Oo00oOoo000OOoooO0OOOoOoOOooOo0o0o00000o00ooo0oo(short[] shorts, int offset, int length, int key) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      chars[i] = (char) (shorts[offset + i] ^ key);
    }
    return new String(chars);
  }

  public static int oo0OOOOOOoOooooo0oO0o0oooOo0oO000oo000OoOoo0oOooO0Ooo0ooooooo0000ooOo00OOooo0o0o0OoOOo0O000o00o0oOOo0OOoooOOoo0ooO0Ooo0oOOOo00oOO00oooo000o00oO0oo0O0O() {
    // XORs the constant with the external call's result for an empty string.
    return 0xdc62
        ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
  }

  // Any non-empty input fails on the negative index; an empty input yields an empty string.
  public static String oO0OOoOO0OOO00oOoO00oOoO000OOOOoOOo0oOOoooo000O0O0oO0OoooOoOOo0o0O0oOO0OOoOOOo000OOO00oo00o0oooOo000oOo00Oooo0OoOOoOO0o0oO0oo00000o0000oOOo0o0O0oOooo0(String hex) {
    String hexDigits = "";
    String randomDigits = "";
    // As in the companion helper, hexDigits becomes "0123456789abcde" and randomDigits gets one
    // random value XORed with i per pass.
    for (int i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      randomDigits += ((int) (Math.random() * 10) ^ i);
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    while (hex.length() > 0) {
      stream.write(
          (hexDigits.indexOf(hex.charAt(-2)) << 4) | hexDigits.indexOf(hex.charAt(-1)));
    }
    byte[] bytes;
    bytes = stream.toByteArray();
    // Each byte is XORed with the character code of randomDigits at j % m, and those codes are
    // 48–57, so byte 0x41 with '3' (0x33) becomes 0x72; m is at least 15, so the modulo never
    // divides by zero.
    for (int j = 0, k = bytes.length, m = randomDigits.length(); j < k; j++) {
      bytes[j] = (byte) (bytes[j] ^ randomDigits.charAt(j % m));
    }
    return new String(bytes);
  }

  public static String OO0oo0OOooO0oO00OOo0OOo0oooOo0o0OO0ooo0o0Oooo0OoO00O00oOo0o0ooOoO0oo0OOo0o00OOOoO00oOo00oOOOoOo000o0OoO0oo0OO000OO0oo00O0ooo0OOO0ooOoOOo0O0O000oO0o000() {
    // Returns an empty string only while the config flag is positive, and null otherwise.
    return (ConfigFlags.getFlagOne() > 0) ? "" : null;
  }

  public static String oOoooO0oo0OoooO0ooo0Oo0o00OOooOOOoo0OOOOooOo0OoO0OOOO0ooo00Oo0ooO00O00OOo0O0oOOO0o0O0OoOoOoOoO0oO0oOooo00oO0OO0ooo0o0oo0Oo000ooo000OooO0o0OO0o0OoO0o0o() {
    // The non-null result requires the external value to be zero or more.
    return (o0O0OO00OoO00OO0OOoO0Oo00OO0o0oo0OOoO0o00oOooooooOooooo0OOo0OOOOoOooOOO0oO0o000oo0oo0oO0oO0Ooo00O000OO0ooOOooOO0Oo0OO0O0OoOo0oo000O0oOOo0ooOOOOO0oo000.o0oOo0oOOo0OOo00Oo00O00oOOOoo0OoOOooo0oOO0oO0ooO0oO00o0oO0Oo0O0Ooo00OO0o0Ooo0oOo0O0oOoOoO0oO0o0OOoOO00ooooOOooOooOooOo00o0o0oO0oO00oooOoo0oOOoO0oO00Oo() >= 0) ? "" : null;
  }

  public static String oOO0OoO00O0oo0oO0OoO00OooOO00OO0o0ooOooOOoOOoOoo0OOoO0oo000oO0OO00o0oOO00ooOoOoOoO0oOo0o000ooo00o0O0OoOo0OoO00ooooOo0ooO000O000oOO0OO0O0OoOOo0oOOO00oO() {
    // The result is an empty string only for a strictly negative external value.
    return (oOO0000o0OoOOo0OOooO0o0oOOOOoo00O0OOoO0oo000OOo0oOo0oo0oo0OOooo00O00oOOoOoOoooOoo0ooooo000Oo00OOoOooOOo0O0Oo0o0O0OOo0000oo0000OO0OOOoo0O0ooOOoo00oo000.oOOO00oO0Oo0OO0oOo0OoO0ooOOo0O0Oo0O0o00OOo00OO0o0ooo0OoOO0OoOo0oOOOooOOO00o000O0oOO0O0o0o0Ooo0O00oO00OoOo0oooO0OoO00O00O0OOoOOOoo000o0OO000o00oo00o00o() < 0) ? "" : null;
  }

  public static String o00OOO0OOOooo00o0000o0OO0000oOoO00o0o0OOOO0oo0OOo0oooOO0O00oO0oo0O0O0oO0000OOO0000O0oo0OO0ooOOo000oo0OO0oOo0OoOOo0oOoOo0OOo0oO0o0oO000oo00oo0O0o0oOooo() {
    // Zero counts as a match here, unlike the check on a strictly negative value above.
    return (OO00ooO0oOoOOoo00OoOOOo00o0Oo0o0o00oO000OOOOO0oO0OoOOOoo00o000oo00o00oOoo0ooOo0ooOoO0OOoOO0OOoo0OO0000O00O000Oo0Ooo0O0O00ooOoo000oo0000OO0oOO0oo0O0Oo0.O0oOooOo00OO0ooo00O0OO0o000O0Oo0oOoo0O00o0ooOoooo0OOO0o0o0Ooo0O00o00OOOo0OooOO0O0000oooOO00o0oooOO0O0oOO0o0OOoO0OOOO00ooooOoo0O0OoOoo0OO0o00oO0000OO0O() <= 0) ? "" : null;
  }
}
