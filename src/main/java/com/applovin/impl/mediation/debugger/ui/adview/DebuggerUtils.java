package com.applovin.impl.mediation.debugger.ui.adview;

import android.app.Activity;
import android.support.v4.graphics.drawable.oOoOOo0o0O0OOoOo0O0OOOO00O00o0oOOO0ooO00O0Oo0Oooo0O0Oo0OoOOoooOO0OO0o0ooOoOO0O00OoO0oo00OO00O000O0ooOo0oO00o00oOoo0OoO0oOoo000OoO0OOO0OOO0oOOO0o00Oo0O;
import android.view.WindowManager;

import androidx.constraintlayout.widget.oOO0O0o0oOoOOo0000oo0O0000o0oOO000ooO0ooOo0Oo0O0o0OOOoO00ooo0ooo0O0OoO00OoOO0O0O000OOOoooO00ooo0oOOOOo0OOo0OO000o0O0OOo00O0OO00O0OoOOO0o0OOOo0oOooo0oo;

import com.google.android.datatransport.runtime.dagger.internal.oO0O000o000OOO0oo00OOoOO00OoOO0OO0OOO0oOOooooOOOOooo0o0oO0Oo0OO00O00ooO0o0oOooOOoO00000OO00OOoo0OooO0OOo0OoOOoOOOoOOo0OO0OoO0oOoOOOO0ooOooOoOo00OOo0O0;
import com.google.android.exoplayer2.util.oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00;

import java.io.ByteArrayOutputStream;

import kotlinx.coroutines.scheduling.OO0Oooo00O0oooO00o000oo0OO0oO0oOo0OO0000oooo0O0o00ooOooO00Oo0oOo0oooO0o0oo0OOO0O0OOOo0OO0o0o00oOoo0OOO00OooOo0oO0ooOoOooOoOO0OOooO000OOoooO0oOOoOoOO00;

public class DebuggerUtils
{
    public static boolean enabled;

    // Decodes hex digit pairs and XORs each byte with a randomly generated key string.
    public static String decodeHexString(String hex)
    {
        String charString = "";
        String xorString = "";
        for (int i = 0; i < 15; i++)
        {
            charString += Integer.toHexString(i);
            xorString += (int) (Math.random() * 10) ^ i;
        }
        int outLen = hex.length() / 2;
        ByteArrayOutputStream baos = new ByteArrayOutputStream(outLen);
        for (int i = 0; i < hex.length() - 1; i += 2)
        {
            baos.write((charString.indexOf(hex.charAt(i)) << 4 | charString.indexOf(
                hex.charAt(i + 1))));
        }
        byte[] decodedBytes = baos.toByteArray();
        for (int i = 0, numKeyElems = decodedBytes.length; i < numKeyElems; i++)
        {
            decodedBytes[i] = (byte) (decodedBytes[i] ^ xorString.charAt(i % xorString.length()));
        }
        return new String(decodedBytes);
    }

    public static int xorKey()
    {
        return 0xffe54cc5 ^ oo0OO0o0ooo0o0oO0Oo0O0000ooo00o0o00OOO0o0OOo00OoOOo00oo0OO0oO00ooo0Ooo00oo0Oo0OOOO0oOOOO0OoO000O0OOOOoOo0OOoOO0000o0O0oooOOO0OOOo0OOoO0ooO00ooO0OOOo00.Oo0OOOo0o0OOOoOOooooo0O0oo0oO0ooO00Oo0OOO0o0ooOoOo000Oo0Oo0O000ooO0Oo00oOOoo0Oo0oOOoOOOoo00O0oO00O0O0o000o0O0oOo0000o00Oo0OOOooO00o0oOOoooOoOO0OoOOOOo((Object) "");
    }

    public static String decodeChars(short[] chars, int start, int len, int xorKey)
    {
        char[] decodedChars = new char[len];
        for (int i = 0; i < decodedChars.length; ++i)
        {
            decodedChars[i] = (char) (chars[start + i] ^ xorKey);
        }
        return new String(decodedChars);
    }

    public static WindowManager getWindowManager(Object obj)
    {
        if (OO0Oooo00O0oooO00o000oo0OO0oO0oOo0OO0000oooo0O0o00ooOooO00Oo0oOo0oooO0o0oo0OOO0O0OOOo0OO0o0o00oOoo0OOO00OooOo0oO0ooOoOooOoOO0OOooO000OOoooO0oOOoOoOO00.OOOOOOoooOO00o00OOoO0oooo0oo000OO00Ooo0o0Oo00oo0o00o00ooo0OO00o0O00OoOOO0o0OOo0Oo00oOoOo00O00Ooo0O00O0oOo0oO0o00OO0oOOO0O00ooo0OOOoooOOOO0o0O00OoO0ooo() < 0)
        {
            return ((Activity) obj).getWindowManager();
        }
        else
        {
            return null;
        }
    }

    public static String emptyIfNonPositive()
    {
        if (oOoOOo0o0O0OOoOo0O0OOOO00O00o0oOOO0ooO00O0Oo0Oooo0O0Oo0OoOOoooOO0OO0o0ooOoOO0O00OoO0oo00OO00O000O0ooOo0oO00o00oOoo0OoO0oOoo000OoO0OOO0OOO0oOOO0o00Oo0O.Oo0Oo0o0ooOOO00OOoOoO0o00oOoo0OoO0o0O00o000o0oo0O00OOO000OOOOOO00OoOOooO000oO0oO0O0OOoOOOoOoO0oOOOOOo0OO00O0000o00o0OOO0Oo0000Oo0ooooOOoO00O0O0o0O0ooo() <= 0)
        {
            return "";
        }
        else
        {
            return null;
        }
    }

    public static String emptyIfNonPositiveChecked()
    {
        if (oOO0O0o0oOoOOo0000oo0O0000o0oOO000ooO0ooOo0Oo0O0o0OOOoO00ooo0ooo0O0OoO00OoOO0O0O000OOOoooO00ooo0oOOOOo0OOo0OO000o0O0OOo00O0OO00O0OoOOO0o0OOOo0oOooo0oo.OOo00OoOoooo0OOO0oo0o0OOOooOo0O00OOoOO0oo00o0OO0oOoO0Oo0Oo0o00oOOoOoOoOooo0OooO0O0OO0OOOooooOoOOooO00oO0OOo00Oo0o0o00O0o0ooOOO00o0o00oOooOOOOOoOOooO0O() <= 0)
        {
            return "";
        }
        else
        {
            return null;
        }
    }

    public static String emptyIfNonNegative()
    {
        if (oO0O000o000OOO0oo00OOoOO00OoOO0OO0OOO0oOOooooOOOOooo0o0oO0Oo0OO00O00ooO0o0oOooOOoO00000OO00OOoo0OooO0OOo0OoOOoOOOoOOo0OO0OoO0oOoOOOO0ooOooOoOo00OOo0O0.ooooO0ooo00oOO0000o0o0ooooOooO0OOo00ooOOO0O00oo0O00OOO0ooooO00oO0OoO0oO000000OoO000O00OOo0O0O0ooO00Ooo0o0OO000OoooOO000ooOoOo000000O0ooO00oOoooOooOOO0() >= 0)
        {
            return "";
        }
        else
        {
            return null;
        }
    }
}
