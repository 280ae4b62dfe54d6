/*
 * Static helpers with no shared state: one decodes XOR-keyed shorts into a string, one turns hex
 * text into bytes and masks them with random digits, two act only while a flag from another class
 * is negative (changing a FrameLayout's visibility, or computing a power), and one derives an int
 * from a constant and another class's result.
 */
package com.google.android.material.floatingactionbutton;

import android.widget.FrameLayout;

import com.applovin.impl.mediation.debugger.ui.adview.O000O0Oo000ooooOoo0O00oOoo00OO0oooooOo00O0o0O00OoOOOOOOoOo0OO0O00oooOoooOoO00oo0o00ooOoO000OooooOOO000OoooO0o0OooOO0OOOo0000O00O0o0o0O0O0O0o0o0OOOO0oO;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import okio.OOOOO00OOoO0Oo0O0o0O0O0oOoooooo0OO0o0o000OOo00oo0OOoOOoO0O00OOOOo000OoO0O0oOo0000000oO0OOO0ooOO0OOOoOO000OOOOOOooOoOOOoo00o000ooooOOO0000o00ooOoOOoooO;

public class O0OoO0oooooOO00o0o0o000oooO0o00O0o00OOOOOooooooO0ooO00ooOOoOOooOooo0Oo00O0ooOOoooooOoOOOO0OOOOOo0O0ooOOOO0O0oo0ooOO0o0Oo0oo0O000oOo0OOo0O0oo0o000OO0OO {
   public static int o0000O0OoOoOOo0oOOOooO00OOOooOOo0O0o0OO00oOooooOoooO0OOooo0oOO0o00oooOo0OoO00OO0ooooooooooO0oOOO0oo0OOo0oO0Oo00OOO000o000OOo00oOoooOOoOoO0oO000OO0oo0o = -41;

   // Decodes a run of shorts into characters by XOR-ing each with the given key.
   public static String o0OOo00000o000ooOO00OO00OOoooOoo0O0oOO0O00ooOo000O00oOo0oo0O0o00OooO00O0oOo000OooOoOooO0oOoo0o0oo0O0oOOooOoO0ooo000o0O0oOo0000oo0OO0O0OOOooOoo0OooOOO0(short[] data, int offset, int length, int key) {
      StringBuilder builder = new StringBuilder();

      // Each char is data[offset + index] ^ key; a zero length yields an empty string, and offset
      // + length must not pass the array end.
      for(int index = 0; index < length; ++index) {
         builder.append((char)(int)(data[offset + index] ^ key));
      }

      return builder.toString();
   }

   // Changes the visibility only when the debugger flag is negative.
   public static void OO0O00ooo0ooo0Oo00Ooo0000OO000o000OooOoooOO0O00o00O0oO0oooO0O00O0o0O0oo0OoOoOo0O0oO0o0000oOOOo0O00o0ooOO0oO0O00OoOo0oO00OoO0OOo0OOoOOoOO00Oo0OOO0ooo0o(Object view, int visibility) {
      if (O000O0Oo000ooooOoo0O00oOoo00OO0oooooOo00O0o0O00OoOOOOOOoOo0OO0O00oooOoooOoO00oo0o00ooOoO000OooooOOO000OoooO0o0OooOO0OOOo0000O00O0o0o0O0O0O0o0o0OOOO0oO.o0Oo0oO0Oo00Ooo0OooooOO0o0o0OO0oOoooOOOoooOOooooOo000O00OOOOoOoOOOo000Oo0OOoOo0000o0Ooo0o0O000o0OO00OOo00OO0O000o000O0OO0oO0000Oo0o0o00OoO00OOOo0o00oo() < 0) {
         // The casts run only when the flag is negative, so a non-FrameLayout argument throws
         // ClassCastException only then.
         FrameLayout frame = (FrameLayout)view;
         frame.setVisibility(visibility);
      }

   }

   public static double OO0ooooOO000OOO0oooOooo0Oo0000oO0OOOo0OOooO00Oo00o00OoOOOO00Oo00OOOOOO00oooOoO00ooO0oOOOo0oO0O00ooOOoo0OO0Oo000OOooOOoO0ooo0Oo0Oooo0oooOo0OOo0OO0O0OO0(double base, double exponent) {
      // Starting at 0.0 means callers get 0.0 unless the flag is negative; only then does base 2
      // and exponent 3 return 8.0.
      double result = 0.0;
      if (OOOOO00OOoO0Oo0O0o0O0O0oOoooooo0OO0o0o000OOo00oo0OOoOOoO0O00OOOOo000OoO0O0oOo0000000oO0OOO0ooOO0OOOoOO000OOOOOOooOoOOOoo00o000ooooOOO0000o00ooOoOOoooO.Oo0OO0OOO0Oo0OO0OOOOoOO00O00ooO0O0OOOOo00oo0o00Oo000OOO0o0OOooo0oOOoOoOOOooOoOOOooOoO0O00o000oo000O0o0O0o00oOOoO0oOOO0o000oO0O0ooOoOO0ooOOOooO00oooo00() < 0) {
         result = Math.pow(base, exponent);
      }

      return result;
   }

   public static String OOOOOoooOO0o0OO0OO0oooO0oOoO0O0ooO0oOoOo000oOoO0O0OoooOO0OO0oO000Oo00000O0O0oO000000OOo0OoOO0OoOoOO0ooOo0OoOoOO0O0OoO00OO0Oo00oO00oOoo0O0oo00o00O0OO0o(String hex) {
      String alphabet = "";
      String mask = alphabet;

      // The alphabet becomes "0123456789abcde", so indexOf returns -1 for any other char. Each
      // mask entry is a random 0–9 XORed with the digit, written in decimal, so entries may have
      // one or two chars.
      for(int digit = 0; digit < 15; ++digit) {
         StringBuilder builder = new StringBuilder();
         builder.append(alphabet);
         builder.append(Integer.toHexString(digit));
         alphabet = builder.toString();
         builder = new StringBuilder();
         builder.append(mask);
         builder.append((int)(Math.random() * 10.0) ^ digit);
         mask = builder.toString();
      }

      // One byte comes from every two hex chars, hence the initial capacity.
      ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

      while (hex.length() > 0) {
         int high = alphabet.indexOf(hex.charAt(-2));
         int low = alphabet.indexOf(hex.charAt(-1));
         // ByteArrayOutputStream.write keeps only the low eight bits of the combined int.
         out.write(high << 4 | low);
      }

      byte[] bytes = out.toByteArray();
      int byteCount = bytes.length;
      int maskLength = mask.length();

      // The mask repeats through index % maskLength. Because an entry like 9 ^ 6 = 15 adds two
      // chars, the mask is 15 to 30 chars long; with 20 chars, byte 20 reuses mask char 0.
      for(int index = 0; index < byteCount; ++index) {
         bytes[index] ^= mask.charAt(index % maskLength);
      }

      // The masked bytes are turned into text with the platform default charset.
      return new String(bytes);
   }

   public static int Oo0oooo000O00oOOoO0OOOOoO0000000O0O0OoOOOo0oOoOO0Oo00OOoOOO000oooO00oOO0OOOoo00o0OOOOoo0O0o00O0oo0OoooO00O0o00OO0o0000O00oooOO000oo00O0oOOoOO0OOoOO00o() {
      // The result is this constant XORed with the int the other class returns for the given
      // string.
      return 0x1aaec1 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e1\u06e0\u06e0");
   }
}
