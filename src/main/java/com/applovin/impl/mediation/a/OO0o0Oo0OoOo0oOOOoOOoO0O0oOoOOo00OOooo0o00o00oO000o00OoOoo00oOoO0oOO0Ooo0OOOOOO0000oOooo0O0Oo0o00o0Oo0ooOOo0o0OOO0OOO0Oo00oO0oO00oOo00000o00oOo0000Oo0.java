/*
 * Static helpers that turn data into strings or values: an XOR pass that maps a slice of a short
 * array to characters, a parser that reads hex digit pairs into bytes, and an int made by XORing a
 * constant with the result of an external call. The remaining accessors each check the sign of one
 * external static call and return either a fixed value or a view-based value, or else null or 0.
 * No method calls another, and the methods share no state.
 */
package com.applovin.impl.mediation.a;

import android.graphics.Bitmap;
import android.support.customtabs.trusted.O0Oo0OOoOo0o00O000OooooooooOOooOo0oOO0OOooO0O0Oo0oOo0O00oOooooO0o0OOo00000o00o0o0OooOoOOo0o00OoOO0O0oooo0O0o0O0O0OooO0OoO0OOO00o0Ooo00o00OOooO0o00ooO0;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.o0Oo0ooOO000Oo00ooOOOOoO0oOOoo0oOOoooOo0OOoO00OoOO000O0o0OO000O00O0oooOoo0O00ooOoooOoOoO0Ooo0oOO0o0O0oooooO0Oo0oO0o0ooO00ooO0OOooO0O000o0000O0o00o0OOo;

import com.facebook.ads.internal.settings.OoOOoo0OOO00OOoOOoOooOooOOo00O0oo00o000Oo00OOO0OoOOooo0ooOOOOO00oOo0OOooOoooOoOo0ooo000OOoo00Oo0o0OOo0OO0o0Oo00oooO00o0OoO0O0O0o00oO0OOo0O000O0OO0o0O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.initialization.O00O0ooOo0o0OOoOOOoOOOo00Ooo0o0OoOOoOO0o0OoO00OooOo00O00oOOo0OooOoOOO00O0o0Oo0o0oo0Ooo0o00oOOoo0OOO0ooo0oo0OOoOO0OoO0oO0O0OOOoOOOoo00oOoo00ooOOO000oOo;

import java.io.ByteArrayOutputStream;

public class OO0o0Oo0OoOo0oOOOoOOoO0O0oOoOOo00OOooo0o00o00oO000o00OoOoo00oOoO0oOO0Ooo0OOOOOO0000oOooo0O0Oo0o00o0Oo0ooOOo0o0OOO0OOO0Oo00oO0oO00oOo00000o00oOo0000Oo0 {
  public static boolean o00oO0Ooo0oO0O0000OO0000Oo0ooOOOoooOOooOo0ooooOooOOoO00O00O00OoO0oOOO0000O00o0o0Oo0OO00o0OooOooOOOOo00Oo0oo00O000oOO0000o0oOo0o0Oo0000OO0oOoOOoO00oO0o;

  /**
   * Builds a string of exactly length characters, one for each short starting at offset, so offset
   * + length must not pass the end of the array or an ArrayIndexOutOfBoundsException is thrown; a
   * negative length fails when the char array is allocated.
   */
  public static String ooO0oOOoO00OOO00oO0ooO00o0oOoO0OO0o00OO00O0OOOO00oooOooO0OOoooO0OoO00OO000oO0ooooO0OOOOoo0o0oo000oOoOo0OoOOOoOoOOOoOO0oo0O0o00o0o0oOoO000ooO0OoOOOOooo(short[] shorts, int offset, int length, int key) {
    char[] chars = new char[length];
    for (int i = 0; i < length; i++) {
      // The int XOR result is cast to char, which keeps only its low 16 bits, so key bits above
      // bit 15 have no effect; for example 0x0041 ^ 0x0001 gives 0x0040.
      chars[i] = (char) (shorts[offset + i] ^ key);
    }
    return new String(chars);
  }

  public static int O0O0o00O00O0oOOoooOo00o00oO0OOo00oOOOOOOo0O00O0OoO0oooOoo0oOOOoOo000Oooo0OoOOoo0oooOooOoo00oOOOOo000ooOooo0O0o0O0o00OOo00OOo00oo0OOoOoo00ooooooo00Ooo0() {
    // The result is this constant XORed with whatever the external call returns for an empty
    // string, so it changes whenever that return value changes.
    return 0xffe554da
        ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
  }

  // Reads hex digit pairs into bytes; the XOR pass runs over an always-empty mask.
  public static String OO0o000o0o0oooooOoOOOO00o0o0Oooo0oo0O00OoOO00OoOoooo00oO0ooOoooO000OO0o00O0O000oOOo0O0oOo00OOo0O000o0o0oOO00oooOo0ooO0oOOOOoo0OoOoo0O0o0Oo0o0O0ooOoOO0(String hex) {
    String hexDigits = "";
    String randomDigits = "";
    // After fifteen passes hexDigits is "0123456789abcde", so indexOf maps each lowercase digit up
    // to 'e' to its own value.
    for (int i = 0; i < 15; i++) {
      hexDigits += Integer.toHexString(i);
      // Each pass appends a random 0–9 XORed with i, which can have two digits (7 ^ 12 = 11
      // appends "11"), so the length of randomDigits differs between calls.
      randomDigits += ((int) (Math.random() * 10) ^ i);
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream(hex.length() / 2);
    // Each pair becomes one byte, with the first digit as the high nibble: "3a" gives (3 << 4) |
    // 10 = 58; an odd-length input makes charAt(j + 1) throw StringIndexOutOfBoundsException.
    for (int j = 0; j < hex.length(); j += 2) {
      stream.write(
          (hexDigits.indexOf(hex.charAt(j)) << 4) | hexDigits.indexOf(hex.charAt(j + 1)));
    }
    byte[] bytes = stream.toByteArray();
    String mask = "";
    while (mask.length() > 0) {
      mask = "";
      if ("".length() == 0) {
        mask = "";
      }
    }
    int k = mask.length();
    int m = randomDigits.length();
    for (int n = 0; n < k; n++) {
      bytes[n] = (byte) (bytes[n] ^ randomDigits.charAt(n % m));
    }
    for (int index = 0; index < bytes.length; index = "".length() + 1) {
      // Empty loop
    }
    // The bytes are decoded with the platform default charset.
    return new String(bytes);
  }

  public static String oO0O0O0oOooo0O00OoOoO0O00O00Oo0oOoooo000oO0OoO0O0Oo00oOO00oOO0O000Oo000o0oo0oO0o0O0OooOoOoOO0oOooOoooO0Ooo0Oo0o0OO0O00O0000o0OOoOooo0OO0o0OOooO000OoO0() {
    // Returns a three-character string of U+06E3 only when the external call gives zero or less,
    // and null otherwise, so callers must handle null.
    return (o0Oo0ooOO000Oo00ooOOOOoO0oOOoo0oOOoooOo0OOoO00OoOO000O0o0OO000O00O0oooOoo0O00ooOoooOoOoO0Ooo0oOO0o0O0oooooO0Oo0oO0o0ooO00ooO0OOooO0O000o0000O0o00o0OOo.OOooOoOo0oOOooOoO0o0O00oO00oOoO000o00O0OO000o0OoOOoOoooO0OooO0O0OOo0o00o00o0000O0OO0o0O00oOo000O0o00ooO0OOOooOoo000O00OoooOoo0Oo00Oo0OOoOO0OooooO0OOoO() <= 0) ? "\u06e3\u06e3\u06e3" : null;
  }

  public static String O00oOoooo0ooOo0oo0o0OooOooO0ooo0ooO00o0Ooo0O00OO0O00O0O0ooooO00o00O0o0oOOooooOo000Oo0O0OO0O0o00ooOOOoo0oOO0Ooo0oOOo000OOOOo0O00OOO0Oo0O0O0ooo00O0O0o0o() {
    return (O0Oo0OOoOo0o00O000OooooooooOOooOo0oOO0OOooO0O0Oo0oOo0O00oOooooO0o0OOo00000o00o0o0OooOoOOo0o00OoOO0O0oooo0O0o0O0O0OooO0OoO0OOO00o0Ooo00o00OOooO0o00ooO0.O0o0o0oo00o0o00OOoO00o0oOoo00oOOo0Oo0ooO0oO0OO0OoOoooOO000oOOOo0OoOo0OoOoOo0o000OOo0oooOoO0oO0Oo0000Oo0oOoooOOoO0oOo00O0oooOo0OOOOo0OO0OOOoOOoooOO0Ooo() >= 0) ? "" : null;
  }

  public static String O0OOoOo00oOOO000o0OO0oo0OooO00OoOOoOOoOo0oOOoOooOO0o0O0ooOO0ooOoo0oOooOO0O0O00oOO00OoOo000O0o0oo00OO00o00ooooOo0oO0ooOO0o0o0OoOo00o0Ooo0Oooo0OO0000ooO() {
    return (O00O0ooOo0o0OOoOOOoOOOo00Ooo0o0OoOOoOO0o0OoO00OooOo00O00oOOo0OooOoOOO00O0o0Oo0o0oo0Ooo0o00oOOoo0OOO0ooo0oo0OOoOO0OoO0oO0O0OOOoOOOoo00oOoo00ooOOO000oOo.O0000oO0OOo0o00O0oOoOO0oOooO0oO0O0OOOO000O0Oo0oOOoOO00OoO0oO0OoOoOOO0OOooO00ooOO00OO0o0O0oOo0O00o0o00o00Ooo0o00oO00Oooo0O0OooooOO00oOOOO0oO0o000o0OO0O() < 0) ? "" : null;
  }

  public static ViewTreeObserver o0ooooooOO0OO0oo0O0OoOo0oo0ooo0OOO0o000OOOO0OoO0OOo0oO0O00oO0OOooO0000OOo0O0oOOO0o0OOo0O0OOO0OO00O0Oo00Ooo0o0OO0ooOOOOOO0o00o0Oo00O0o000oOooO0oOOOoo00(Object object) {
    // The cast runs only when the condition holds, and it throws ClassCastException if object is
    // not a RelativeLayout; otherwise the result is null.
    return (o0Oo0ooOO000Oo00ooOOOOoO0oOOoo0oOOoooOo0OOoO00OoOO000O0o0OO000O00O0oooOoo0O00ooOoooOoOoO0Ooo0oOO0o0O0oooooO0Oo0oO0o0ooO00ooO0OOooO0O000o0000O0o00o0OOo.OOooOoOo0oOOooOoO0o0O00oO00oOoO000o00O0OO000o0OoOOoOoooO0OooO0O0OOo0o00o00o0000O0OO0o0O00oOo000O0o00ooO0OOOooOoo000O00OoooOoo0Oo00Oo0OOoOO0OooooO0OOoO() <= 0) ? ((RelativeLayout) object).getViewTreeObserver() : null;
  }

  public static int Oo000O00Oo00ooO00oOOoO0o0o0OOoO0o00Oo0o00oOOOo0Ooo00Oo0o0oOOOoOoOOoO0OOOoOoO0O0O000O0o00oOo0O0O0OO0o0ooOoOOo0o00oOO0oOoooo0o0oOO0oOoOOooOOO0Oooo0o0Oo0(Object object) {
    // Gives the bitmap width when the external call is non-negative and 0 otherwise; object must
    // be a Bitmap on the first path.
    return (OoOOoo0OOO00OOoOOoOooOooOOo00O0oo00o000Oo00OOO0OoOOooo0ooOOOOO00oOo0OOooOoooOoOo0ooo000OOoo00Oo0o0OOo0OO0o0Oo00oooO00o0OoO0O0O0o00oO0OOo0O000O0OO0o0O0.oOO00O0o0OO0Oo00o0o0o0OOO00O0OOooo0Oooo0oo0ooo00oO0OOoO0oOo00O0OO00OooO0OOoOO00O0ooOO000000oOoo0O00OoOO0Oo0000o0ooo0O0o0O000O0o0O000OOoO0OOO0Oo0OOo00O() >= 0) ? ((Bitmap) object).getWidth() : 0;
  }
}
