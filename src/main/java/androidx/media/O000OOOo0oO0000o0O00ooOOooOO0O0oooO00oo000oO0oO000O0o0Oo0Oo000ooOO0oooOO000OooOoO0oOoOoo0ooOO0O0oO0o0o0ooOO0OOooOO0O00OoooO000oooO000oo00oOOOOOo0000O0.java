/*
 * Builds strings and numbers from encoded input or from values that other classes' static methods
 * return. decodeXorShorts turns a run of shorts into chars by XOR with a caller-given key.
 * decodeHexXor reads pairs of hex digits as bytes, then XORs those bytes with a digit string built
 * during the call. Each pick method returns its own fixed three-character string when a static
 * value from another class passes a sign test, and null otherwise. computeMaskedSeedA XORs a
 * constant with a value obtained for a fixed string. The methods keep no shared state between
 * calls.
 */
package androidx.media;

import brirora.lib.showcase.shape.ShapeCounter;
import com.applovin.communicator.oOOOo0O00OooOoO0000oOOOOoooO0OooOOo0OOoO0oOOOOooOoo0oOOoOOOO0o0OooOO0OoO0oOOo0ooOoo0o0OooO0oOO0OoOOoOOoOooo0OOOO0OOO0OO000oOOoO00O00oOOOoo00Oo00o0OO0O;
import com.applovin.impl.mediation.support.OO0o0Oo0OoOo0oOOOoOOoO0O0oOoOOo00OOooo0o00o00oO000o00OoOoo00oOoO0oOO0Ooo0OOOOOO0000oOooo0O0Oo0o00o0Oo0ooOOo0o0OOO0OOO0Oo00oO0oO00oOo00000o00oOo0000Oo0;
import com.google.android.datatransport.runtime.dagger.oOo0o0oooooOoO000oOo00Oo0O0OOoOO0oOO000oo0OooO0oOO00O0Oo000oooOOoOOOOooOoOOO0OO0oOo0O0o0oo0o00O0O00oOOoO0000o0O00OO0O000ooo00OoOooooOOOOoOo0ooOo00Oooo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlin.sequences.O0ooooooo0OoooooOo0oo0oOooooO0oOooo0OO0oO0o0O0o0O0o000O0OoOO0OOoOo0oO0OoOo0OOOo00o00OOoooOOoooOoooOo0O0ooOoOo000Ooooooo0O0O0ooO00Oo00OoOoOoOO0oO0OOOoo;
import kotlin.sequences.OO00ooO0oOoOOoo00OoOOOo00o0Oo0o0o00oO000OOOOO0oO0OoOOOoo00o000oo00o00oOoo0ooOo0ooOoO0OOoOO0OOoo0OO0000O00O000Oo0Ooo0O0O00ooOoo000oo0000OO0oOO0oo0O0Oo0;

public class O000OOOo0oO0000o0O00ooOOooOO0O0oooO00oo000oO0oO000O0o0Oo0Oo000ooOO0oooOO000OooOoO0oOoOoo0ooOO0O0oO0o0o0ooOO0OOooOO0O00OoooO000oooO000oo00oOOOOOo0000O0 {

  /**
   * Each output char is arr[offset + i] XOR key, cast to char, so only the low 16 bits remain; for
   * example, short 0x41 with key 0x20 gives 0x61. The caller must keep offset + len within arr, or
   * indexing throws ArrayIndexOutOfBoundsException, and a negative len makes the char array
   * allocation throw NegativeArraySizeException.
   */
  public static String decodeXorShorts(short[] arr, int offset, int len, int key) {
    char[] chars = new char[len];
    for (int i = 0; i < len; i++) {
      chars[i] = (char) (arr[offset + i] ^ key);
    }
    return new String(chars);
  }

  /**
   * Gives the tag only when the other class's static value is negative; a zero or positive value
   * yields null, so callers must handle null.
   */
  public static String pickFirstTag() {
    return oOo0o0oooooOoO000oOo00Oo0O0OOoOO0oOO000oo0OooO0oOO00O0Oo000oooOOoOOOOooOoOOO0OO0oOo0O0o0oo0o00O0O00oOOoO0000o0O00OO0O000ooo00OoOooooOOOOoOo0ooOo00Oooo.OoO0oOOoOOOoooooO0oOo00OooO0o0ooOoooOOO00O0oOoo0o0OOoO0O000oO0O0Ooo00OooO0Oo0O0Oo0O0Oo0oOO0O0oo0OOo0O000oOO0ooO00O0OoOO0ooOOoOOO00O0ooo0o0oO0oOO00Oo0O() < 0 ? "\u06e0\u06e2\u06e8" : null;
  }

  /**
   * Here the test is the opposite sign: the tag comes back only for a strictly positive count, and
   * a count of zero gives null.
   */
  public static String pickSecondTag() {
    return ShapeCounter.count() > 0 ? "\u06df\u06e6\u06e3" : null;
  }

  public static String pickThirdTag() {
    return OO00ooO0oOoOOoo00OoOOOo00o0Oo0o0o00oO000OOOOO0oO0OoOOOoo00o000oo00o00oOoo0ooOo0ooOoO0OOoOO0OOoo0OO0000O00O000Oo0Ooo0O0O00ooOoo000oo0000OO0oOO0oo0O0Oo0.O0oOooOo00OO0ooo00O0OO0o000O0Oo0oOoo0O00o0ooOoooo0OOO0o0o0Ooo0O00o00OOOo0OooOO0O0000oooOO00o0oooOO0O0oOO0o0OOoO0OOOO00ooooOoo0O0OoOoo0OO0o00oO0000OO0O() <= 0 ? "\u06e4\u06e4\u06e1" : null;
  }

  public static String pickFourthTag() {
    return OO0o0Oo0OoOo0oOOOoOOoO0O0oOoOOo00OOooo0o00o00oO000o00OoOoo00oOoO0oOO0Ooo0OOOOOO0000oOooo0O0Oo0o00o0Oo0ooOOo0o0OOO0OOO0Oo00oO0oO00oOo00000o00oOo0000Oo0.O0O0o00O00O0oOOoooOo00o00oO0OOo00oOOOOOOo0O00O0OoO0oooOoo0oOOOoOo000Oooo0OoOOoo0oooOooOoo00oOOOOo000ooOooo0O0o0O0o00OOo00OOo00oo0OOoOoo00ooooooo00Ooo0() < 0 ? "\u06e2\u06e5\u06e7" : null;
  }

  public static String pickFifthTag() {
    return oOOOo0O00OooOoO0000oOOOOoooO0OooOOo0OOoO0oOOOOooOoo0oOOoOOOO0o0OooOO0OoO0oOOo0ooOoo0o0OooO0oOO0OoOOoOOoOooo0OOOO0OOO0OO000oOOoO00O00oOOOoo00Oo00o0OO0O.OOoOO0000O0oOooO000000oOOOOo0oOoO0O0Oo0O0oO00oo0o0ooOOOOooo0oo00oO0o0oO0o0O0oO00o0o0O0oOO0o0O0ooo00o000O0Oo000ooOOOOO00oOo0Oo00oo0oo0oo0o0OO0O0oO0O0OO() <= 0 ? "\u06e2\u06e3\u06e0" : null;
  }

  public static String pickSixthTag() {
    return O0ooooooo0OoooooOo0oo0oOooooO0oOooo0OO0oO0o0O0o0O0o000O0OoOO0OOoOo0oO0OoOo0OOOo00o00OOoooOOoooOoooOo0O0ooOoOo000Ooooooo0O0O0ooO00Oo00OoOoOoOO0oO0OOOoo.OO0oO00OOO0Oo0OOo0oo000OoooO00OO0o0Ooo0o0O000000OoO00Oo0oOO0O0o0Ooo0OOOoOOOOOoO0oOoOooO0oOo0o0ooooO0oo0oO0OooO0O0Oo0o0OOoOOOoO00oOoOOo0oOoOOO0O0o0OO00() <= 0 ? "\u06e4\u06e7\u06e4" : null;
  }
  
  
  // Decodes a hex string and XORs its bytes with a randomly generated key.
  public static String decodeHexXor(String hexOut) {
    // alphabet collects Integer.toHexString(i) for i from 0 to 14, and a hex character's position
    // in it serves as that digit's value. xorKey gets one decimal number appended on each pass.
    String alphabet = "";
    String xorKey = "";
    for (int i = 0; i < 15; i++) {
      alphabet += Integer.toHexString(i);
      // Each pass appends i XOR a random digit from 0 to 9 in decimal. For example, i = 3 with a
      // random 5 appends "6", while i = 10 with a random 0 appends "10". The key's length and
      // content therefore differ from call to call.
      xorKey += i ^ (int) (Math.random() * 10);
    }
    while (alphabet.length() > 0);
    
    // Two hex characters make one byte, so half the input length is the expected output size.
    java.io.ByteArrayOutputStream byteArrayOutputStream = new java.io.ByteArrayOutputStream(hexOut.length() / 2);
    for (int i = 0; i < hexOut.length(); i+=2) {
      // The high digit's index is shifted left four bits and ORed with the low digit's index; for
      // example, "4a" gives 4 << 4 | 10 = 74. A character missing from alphabet gives -1, write
      // keeps only the low 8 bits, and an odd-length input throws StringIndexOutOfBoundsException
      // on charAt(i + 1).
      byteArrayOutputStream.write( (alphabet.indexOf( hexOut.charAt(i)) << 4 | alphabet.indexOf(hexOut.charAt(i+1))) );
    }
    byte[] byteA = byteArrayOutputStream.toByteArray();


    int alen = byteA.length;
    int blen = xorKey.length();
    // XOR lengths differ - compute modulo
    for (int i = 0; i < alen; i++) {
      // Every key character is an ASCII digit, so each byte is XORed with a value from 0x30 to
      // 0x39.
      byteA[i] = (byte) (byteA[i] ^ xorKey.charAt(i %  blen));
    }
    // The bytes become text through the platform default charset.
    return new String(byteA);
  }
  public static int KEY = 12;
  // 0x1ac5a5
  public static int computeMaskedSeedA() {
    String encoded = "\u06e7\u06e4\u06e6";
    // The result depends wholly on what this call returns for the fixed string; a mask of 0 would
    // return 0x1ac5a5 unchanged.
    int mask = oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) encoded);
    return 0x1ac5a5 ^ mask;
  }
}
