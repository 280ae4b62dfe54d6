/*
 * Static helpers with no shared state and no required call order: one decodes XOR-keyed shorts
 * into a string, one parses hex pairs into bytes alongside a random digit mask, one updates an
 * EditText only while a global event flag is negative, and one derives an int from a constant and
 * another class's result.
 */
package com.google.android.material.circularreveal;

import android.widget.EditText;

import com.solvivik.mid.event.EventState;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

public class OO0OO0oo00oo0o0oO00o0O00ooOo0O0o0OOOOOoOO00OoOoO0OOoo00oOOoO0oo00Ooo0O00O0oO0o00OOoOo000OOO0oOoO0OoOoO0OoOOoO0O00o0oo0O0ooo0oo0ooo0O0Oo0oo0oOOo0oo0oo0 {
   public static int oOO00OOo00Oo0oOOOOoOOo00OOOoo0O0ooo0oO00ooO0Ooo0ooOoOo0O0OOo0000o0o0OoooOOOOO0o0Oo0Oo0000oO00O00o0o0oOo00O00O0OO0000O0oOo0oooOOoo0OooOO0o0O0O0O0oOoo0o = -21;

   // Decodes a run of shorts into characters by XOR-ing each with the given key.
   public static String OoOoO0O0OOooOOO00OO00OOOoOo00OOOoO0oo0o0oo0oo0OoO00oO0ooo0oO0O00o00OOoo0oooo0oOo0Oo0oO00ooOo000O00oOo0ooooOOO0OooO0Oo0o0oo0o00OOOooooOooO0OO0O0o000ooo(short[] data, int offset, int length, int key) {
      StringBuilder builder = new StringBuilder();

      // Each output char is data[offset + index] ^ key (for example 0x48 ^ 0x20 gives 0x68). A
      // zero length returns an empty string, and offset + length must stay within the array.
      for(int index = 0; index < length; ++index) {
         builder.append((char)(int)(data[offset + index] ^ key));
      }

      return builder.toString();
   }

   public static String OoO0OOOOOoooOoOoo0oOOO0ooOOo0OooOO000oOoO0OoOOo0O0OO0O0OoOO0o00OooooO000o0oooOOOOOOo00oOoOOo00O000o0oOOOoO0o0ooooOoOOOO000o0OOo00O0oO0oOO0OOO00O000000(String hex) {
      String alphabet = "";
      String mask = alphabet;

      // Appending Integer.toHexString of 0 to 14 gives the alphabet "0123456789abcde", so indexOf
      // finds only those lowercase chars. The mask gets a random 0–9 XORed with each digit,
      // written in decimal.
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

      // Two hex chars make one byte, so half the input length is the expected size.
      ByteArrayOutputStream out = new ByteArrayOutputStream(hex.length() / 2);

      int value;
      for(int position = 0; position < hex.length(); position += 2) {
         // The first char of a pair gives the high nibble and the second the low one; "1a" gives 1
         // << 4 | 10 = 26.
         value = alphabet.indexOf(hex.charAt(position)) << 4 | alphabet.indexOf(hex.charAt(position + 1));
         out.write((byte)value);
      }

      byte[] bytes = out.toByteArray();
      int byteCount = bytes.length;
      int maskLength = mask.length();

      while (byteCount > 0) {
         bytes[-1] ^= mask.charAt(-1 % maskLength);
      }

      for(int index = 0; index < bytes.length; index = "".length() + 1) {
      }

      return new String(bytes);
   }

   // Sets the text only when the event state flag is negative.
   public static void ooOoOooo0oOo00O0Oo0oOo0o0Oo00oOOoO0o0O0Oo000oo00OOO00oOOOOo0Oo00OO0OooO0oOO00O0OO0oOOO0o0OoOoOO0OO00oOO0OoO0ooOo00o0OO0Ooo00oOOOO0o0ooOoo0o00oOOoOoO0O(Object view, Object text) {
      if (EventState.getStateFlag() < 0) {
         // The casts run only after the flag check, so wrong argument types throw
         // ClassCastException only while the flag is negative.
         EditText editText = (EditText)view;
         CharSequence value = (CharSequence)text;
         editText.setText(value);
      }

   }

   public static int oooo0OO0oOo0ooo0oo0oOO0O00o00O000OoOOo0O00ooOOooo00O0O0O0oOOOOoOOO0o0o0OO0oo0oOOo0o0o00Oo00oooOoo0o0oOO00oo0oO0oOO0OOOoOOoO00oOOOooOoO0OO0O0ooOO0ooOOO() {
      // The result is the constant XORed with whatever int the other class returns for this
      // string.
      return 0x1aab2d ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e0\u06e5\u06e4");
   }
}
