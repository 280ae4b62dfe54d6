package androidx.room;

import android.view.KeyEvent;

import com.applovin.mediation.O0ooO0O0O00O0ooOOOO00o0oooO00OO00OooO0oO0oo00oOo00O0Oo0OO0OoO00OOOOO0O000oo000Oo0oooO0ooO00Oooooo0o0OoO00oOO0O0oOooO00o0OOOooo0OoOoo00OoOO0OOooOOo00Oo;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.appbar.OoO0ooOoOo00Oo00Oooo0OO0oOOOoOoo0o000o0o0ooOOOOOoOoOo000O0o0000o0oOOO0oo0oOOo0o0oOooOooo0OOO0ooo00OOo0OOooOo00O0oO00OoOoO0o0oOooOoO0OoooooOO0Oo0O0OOOo;

import java.io.ByteArrayOutputStream;

public class O00O0oOoOOooOoOoOoOO00OOo0o000O0OoOOo0o0OO00o0O00OOOo0Oo0ooooO0OOo0Oo0oOo0Ooo0O000OoO0OooO00ooOO000oOo0o0Ooo0o0OO0oOOoO00o0oO00oo0OOOO0ooooooOoOOooO0o {

  /**
   * Decodes a string in XOR format.
   *
   * @param xorChars the string in XOR format.
   * @param charOffset the offset of the string in the XOR format.
   * @param charLength the length of the string in the XOR format.
   * @param key the key to decode the string.
   * @return the decoded string.
   */
  public static String OOo0o0OOOooO0o0O00ooO0oO0O00OoOOO0o0ooOoOOo0O0O0oooOooOO0OoO0ooooOo0Oo000ooO0o0o00oO0oO0oooOO0oo000oOooOooooOO0oOoOOOo0O00OO00o000oo0ooO000Ooo0o00O0Oo(short[] xorChars, int charOffset, int charLength, int key) {
    char[] decodedChars = new char[charLength];
    for (int i = 0; i < charLength; i++) {
      decodedChars[i] = (char) (xorChars[charOffset + i] ^ key);
    }
    return new String(decodedChars);
  }

  public static int O0OOO0O0oo0o00o0oO00oooO0000oOO00ooO0O0OOoOO0O00oOoooO00o00OOoo0OO0OOOOooO00oOoooo0O00oo0oOO0O0O0OoOo000O00o000oOo0oOOOo0o000O00ooooooOOoo00Ooo0ooOo0o() {
    return 0x1aa7ac ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
  }

  public static boolean OO0OoO0O0000oOoooO0oooo0000O0O0O000O000OOoo00Oo0oOooOoo0OO0oo0O00OoO0000o0ooooO0OOo0oooOoo0o0Oo0oo000oOOOOoO0ooOoo0o00oOOOooOOO0oOOO00OoOoOOO0OO00o00O = true;

  public static Boolean Ooooo00oO0ooooOOO0O00oO000ooO0Ooo0oOOO0Ooo0OoOoOOOOo0oo0o0o00000OOOo0O00OoO00O0oo0oo0o0oo00OOoooOooOOOOo00oO0Oo0O0ooo0o00O0OO0O00OO0OO0OooO0ooOO0o00OO() {
      return !(OoO0ooOoOo00Oo00Oooo0OO0oOOOoOoo0o000o0o0ooOOOOOoOoOo000O0o0000o0oOOO0oo0oOOo0o0oOooOooo0OOO0ooo00OOo0OOooOo00O0oO00OoOoO0o0oOooOoO0OoooooOO0Oo0O0OOOo.o0000oo00O00OOoOooo00Oo0oOo0Oo0O00o0oo0oOOoOo0OOo0OO0oOOoo00ooooOO0oO00OOOoooo0OoO0Oo000OOoO0000oooOOO0OOO000O000o0O0ooo0ooO0ooo0o0oO0OoOO0ooO0ooOoOOO() < 0)? null : Boolean.TRUE;
  }

  public static boolean oOOoOoOoOOoo0o0oOOo0O0000OOOo00O00OO00OooO00OO0O0O0OOOoO0oO0oo0oOoOoO0ooo00O000OOOoO0o0oooO0oO00o0OOoOOOooOo00oO0OO0O0oOo00OooOOoo0OOOO0oO0ooOOOOOOOOO(int keyCode) {
      return O0ooO0O0O00O0ooOOOO00o0oooO00OO00OooO0oO0oo00oOo00O0Oo0OO0OoO00OOOOO0O000oo000Oo0oooO0ooO00Oooooo0o0OoO00oOO0O0oOooO00o0OOOooo0OoOoo00OoOO0OOooOOo00Oo.oOO0o00O0O0oOooOOooOoO00OOo00OoOoOOo0oOo0OoO0oOOo0OOo0o00OOO0o0OOo0oOo0oO0oOooo00O0ooOOO0O000oOOOoOOooOoo00oO0oOoOOo0ooo0OoooooO0oO0OOoooOOo0Oo0OoO0OO() >= 0
          ? KeyEvent.isModifierKey(keyCode)
              : false;
  }

  /**
   * Parses hex digit pairs into bytes. The XOR step runs over the length of an empty string, so
   * the parsed bytes are returned unchanged.
   *
   * @param string the hex string.
   * @return the parsed bytes as a string.
   */
  public static String O00oOooOo0OO0ooO0o0ooooo0000OOo0Ooo0o0o0o00O00oo0OOoOooOooooO0OoO0OOO0oo0O0Ooo0oOoo0oO0o00OOO0OO0ooOOOO000O0ooOO00ooOoooOOo00O0OOOoooO0o0OO0oO0O0000OO(String string) {
    int index = 0;
    String lookup = "";
    String key = "";
    for (int i = 0; i < 15; i++) {
      String val = Integer.toHexString(i);
      lookup += val;
      key += i ^ (int) (Math.random() * 10);
    }
    ByteArrayOutputStream baos = new ByteArrayOutputStream(string.length() / 2);
    for (int i = 0; i < string.length(); i += 2) {
      int decimal = lookup.indexOf(string.charAt(i)) << 4 | lookup.indexOf(string.charAt(i + 1));
      baos.write(decimal);
    }
    String filler = "";
    byte[] bytes = baos.toByteArray();
    while (filler.length() > 0) {
      filler = "";
      if ("".length() == 0) {
        filler = "";
      }
    }
    int len = filler.length();
    for (int i = 0; i < len; i++) {
      bytes[i] = (byte) (bytes[i] ^ key.charAt(i % key.length()));
    }
    // Never ends once there are two or more bytes, since index stays at 1.
    for (; index < bytes.length; index = "".length() + 1) {}
    return new String(bytes);
  }
}
