package com.applovin.impl.mediation.debugger.ui.adview;

import app.AppSettings;

import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;
import com.google.android.material.tabs.ooO000OOo000o0O00OoooOoo0oOOooOO0oO0ooOoOo00o000oOo0OO0Oo0O0OO0OO0ooOOOoOOO00o0OOOo0OOooOOOoo0oOOo0oo0oo00ooOoo0oo0O0o00O0OO00OOoo0OoOOOOOoOO0OO0OO0OO;

import java.io.ByteArrayOutputStream;

import kotlin.ranges.OOOoOoO0000O0O00o000000O00OoOo0O00oO0O000oOoOOo00O0OO0O0OO00oOoOOOo0o0OOOO000oo0OO00OoOOoOOo0OooO00o000o00OoOooo0000OOOO0OOoOoOOo0000oO00OOoOO0o00000O;

public class HexXorCodec
{
    public static boolean enabled = true;

    // Decodes hex digit pairs; the XOR step runs over an always empty key string.
    public static String decodeHexString(String hex)
    {
        String charString = "", xorString = "";
        for (int i = 0; i < 15; i++)
        {
            charString += Integer.toHexString(i);
            xorString += (int) (Math.random() * 10) ^ i;
        }
        byte[] decodedBytes;
        {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(hex.length() / 2);
            int i = 0;
            while (i < hex.length())
            {
                baos.write((charString.indexOf(hex.charAt(i)) << 4 | charString.indexOf(hex.charAt(i + 1))));
                i += 2;
            }
            decodedBytes = baos.toByteArray();
        }
        {
            String keyStr = "";
            while (keyStr.length() > 0)
            {
                keyStr = "";
                if ("".length() == 0)
                {
                    keyStr = "";
                }
            }
            for (int i = 0, key_len = keyStr.length(); i < key_len; i += 1)
            {
                decodedBytes[i] = (byte) (decodedBytes[i] ^ xorString.charAt(i % xorString.length()));
            }
        }
        for (int i = 0; i < decodedBytes.length; i += "".length() + 1)
        {

        }
        return new String(decodedBytes);
    }

    public static int computeKey()
    {
        return 0x1ac632 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "\u06e7\u06e7\u06e7");
    }

    public static String decodeChars(short[] chars, int start, int len, int xorKey)
    {
        char[] decodedChars = new char[len];
        for (int i = 0; i < decodedChars.length; i += "".length() + 1)
        {
            decodedChars[i] = (char) (chars[start + i] ^ xorKey);
        }
        return new String(decodedChars);
    }

    public static String emptyIfNonNegative()
    {
        if (OOOoOoO0000O0O00o000000O00OoOo0O00oO0O000oOoOOo00O0OO0O0OO00oOoOOOo0o0OOOO000oo0OO00OoOOoOOo0OooO00o000o00OoOooo0000OOOO0OOoOoOOo0000oO00OOoOO0o00000O.oO000o0ooo00oo0OoOoOOoooooo0o0o0o0Oo0O0o0oo0Oo0O00o000oo00O0O00OO0ooooO00O0OOoO0OoO0o0oOo00oOOo0oO0oO00OooO0O0Oooo0oo00o0o0O0oOO0OOOOO0oO000ooOo00OOoo() >= 0)
        {
            return "";
        }
        else
        {
            return null;
        }
    }

    public static String emptyIfPositive()
    {
        if (AppSettings.getCheckValue() > 0)
        {
            return "";
        }
        else
        {
            return null;
        }
    }

    public static String emptyIfNegative()
    {
        if (ooO000OOo000o0O00OoooOoo0oOOooOO0oO0ooOoOo00o000oOo0OO0Oo0O0OO0OO0ooOOOoOOO00o0OOOo0OOooOOOoo0oOOo0oo0oo00ooOoo0oo0O0o00O0OO00OOoo0OoOOOOOoOO0OO0OO0OO.o00oOo0O0OoOoooOo0OoOoooo0oo00OOo0Oo0OoOOoOOOooooOo0Oo0oooooOOoO0O0oO0Oo00O00OOo0OoooOOOo0oOo0oOOoOOOo0000O0O0O0OO000oO00oooO00o0o000000o0Oo0o00OooOoo() < 0)
        {
            return "";
        }
        else
        {
            return null;
        }
    }

}
