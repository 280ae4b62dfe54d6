/*
 * Turns hex text or arrays of XOR-masked shorts back into strings, and also offers small static
 * checks that map results of other classes' calls to null, an empty string or an int. The methods
 * share no state and can be called in any order.
 */
package androidx.resourceinspection.annotation;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.gms.ads.internal.util.OOOOooo0O0ooo0oOO0000o00oOoOooooo00o00O0oOoOo0o00o00O0O0O0Ooo0oOO00O00oOoooO00oo000oO0ooOo0o00OOOoO0oOoOOooo0oOOo00O0oOoo0Oo000oo0OOoO0oOoO0OOoo0OoOo0;
import com.google.android.gms.internal.stats.oo00o0OOO0oo00000000O00oOOOo0o0OOOoOooO0o0OoooOOo00oo0O0oOoooO0O0oOOo0OO0OooOO00o00OOo0O00O0OoOOOoo0oOOoo0OOo0OOo00ooO0OooOOOooooO0oOoOOo00O0oO0o0oOO0;

import java.io.ByteArrayOutputStream;

public class OOO0OOoOoO0oOoo00oo0Oo000OOO0oO00o0ooo00OooOoo00oOOOoO00OoOo000ooOO0oO0O0ooo0000O0OooooOoOooOOOO0O0o00O0o0OoO0OOo000o0OOOOo0OOoO00OO0o0Oo0oo00O0OOOoo0 {

  public static String OOoO0oo000Oo0000o0OO000OOOOOO0O0o0000oOoo0ooO0oO0OO00000oooO0oO0OOO00ooOOo0o0o0OOo0o0OoOooooOOoOoo0oOoo0oO0Ooo0oO0oOOoOoOoO00OOO0o0OOOo00O00oO00OoOoO0() {
    // Yields null when the called method returns a negative value, and an empty string for zero or
    // above.
    return !(OOOOooo0O0ooo0oOO0000o00oOoOooooo00o00O0oOoOo0o00o00O0O0O0Ooo0oOO00O00oOoooO00oo000oO0ooOo0o00OOOoO0oOoOOooo0oOOo00O0oOoo0Oo000oo0OOoO0oOoO0OOoo0OoOo0.ooOOO0oOoo0ooooooo0oO000o0Ooo0ooo0OOooOOoOOOOo0OoOoo0oOoOOO0O00o0oooO0O0O0oO00OO00oO0OoO0O0o0000oo0oO0o0Oo00oo0OOooOOO00O0oo0oOo00ooo00OoO00o00oOoO00o() >= 0)? null : "";
  }

  public static int o0O00oo0O000oooO0O0OOOO0OO0o0OOoOO00000OO00o000OOOOo00OOoooo0oo0o00oooooOoo0oo0000OOOoOo0000OOoO000O0ooo0O0oOoO0oo00O00o00oOO00O0o00o0o00OOoo0oo0Oo0o0()  {
    // Mixes the fixed constant with whatever the call returns for an empty string, so the result
    // depends on that call.
    return 0x1abe5c ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
  }

  public static String oo000o0O00O000o0oo0OOo0OO00OOOOO0oooo0OoOO000oO0oOO0OO0o0O0o00oOOOo00000OOo00O00O0OOOOooO0Oo000oOOoOOoO0o00OOO0O0O0oO0oOoOo00Oo0oooOOooO0O0oOo00oooo0o(short[] xorChars, int offset, int length, int key)  {
    // A negative length throws NegativeArraySizeException, and an offset plus length beyond the
    // array end throws ArrayIndexOutOfBoundsException.
    char[] decodedChars = new char[length];
    for (int i = 0; i < length; i++) {
      // Each short is XORed with the same key and narrowed to a char, so 0x61 with key 0x03 gives
      // 0x62, which is 'b'.
      decodedChars[i] = (char) (xorChars[offset + i] ^ key);
    }
    return String.valueOf(decodedChars);
  }

  public static boolean OOOooOO0o0o00oOo0oOooOO0oOo00O0o00oOOOO0oooo000000O0oo0OOoOO0OO0Oo0OOooo0Oo0Oo00Oo0ooo00oOOoO0OoO0oO00000O000ooo0O0OO0o0o0oOooo0ooOOo0oO00ooO00OoOOooo = true;

  public static String o0ooo00O0o0ooOo0o0000o0OOOO00OOo0O0ooOooO0000oOoOoOoOOoOoo0oOOooo0000OO0oOoo0OoO0Oo0OOOO0o00Oo0OOOo0oOOOoooOOo0ooOoO00oOOoo00O0OOOOoOO00OOo0O0oo00O0OO() {
    // Yields null when the called method returns zero or less, and an empty string otherwise.
    return !(oo00o0OOO0oo00000000O00oOOOo0o0OOOoOooO0o0OoooOOo00oo0O0oOoooO0O0oOOo0OO0OooOO00o00OOo0O00O0OoOOOoo0oOOoo0OOo0OOo00ooO0OooOOOooooO0oOoOOo00O0oO0o0oOO0.OoO0OO000o0Oo0o00OOo00oOOOo00O00oOooooOooooOooo0Ooo0oOO0o0oOO0OooOO0Ooo0OoOo00OO0oO0O00OOOooOOo0O0OoO00OoOOoOooo0oOooOoO0Ooo00oOOoO0oO0O00ooOO0O0oooO0() <= 0)? null : "";
  }

  /** Parses hex digit pairs into bytes and XORs them with a randomly generated digit key. */
  public static String OO0ooo0O00O0Oo0ooOo000OO0o0oo00Oo0Oo0oo000ooO00OOOOOoOo0O0OO0oOO000o000o0O0o0oOOooO0OO0O0OOOO0O0000o0ooOoooOOO0oO00oO0OO0OoOO0O00Ooo0o0o00O0oOOOO00oo0(String hex) {
    int index = 0;
    String out = "";
    String xor = "";
    // The lookup gets hex digits 0 to 14 in lowercase, so 'f' and uppercase letters are not found
    // and give -1, while the key gets decimal digits that change on every call.
    for (int i = 0; i < 15; i++) {
      String toHex = Integer.toHexString(i);
      out += toHex;
      xor += i ^ (int) (Math.random() * 10);
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
    // An odd-length input makes charAt(i + 1) throw StringIndexOutOfBoundsException on the last
    // pair.
    for (int i = 0; i < hex.length(); i += 2) {
      // For "4a", '4' sits at index 4 and 'a' at index 10, giving (4 << 4) | 10 = 74.
      int decimal = (out.indexOf(hex.charAt(i)) << 4) | out.indexOf(hex.charAt(i + 1));
      baos.write(decimal);
    }
    byte[] bytes = baos.toByteArray();
    int len = bytes.length;
    for (int i = 0; i < len; i++) {
      // Each byte is XORed with the character code of a key digit, such as 51 for '3', so the
      // output differs from run to run.
      bytes[i] = (byte) (bytes[i] ^ xor.charAt(i % xor.length()));
    }
    // Never ends once there are two or more bytes, since index stays at 1.
    for (; index < bytes.length; index = "".length() + 1) {}
    // Builds the string from the bytes using the platform default charset.
    return new String(bytes);
  }
}
