package app.android.webscan.inject;

import android.os.Build;

import java.util.Locale;

public class AndroidVersion
{
    public static boolean isAtLeastTiramisu()
    {
        return (Build.VERSION.SDK_INT >= 33)
            || ((Build.VERSION.SDK_INT >= 32) && (!"REL".equals(Build.VERSION.CODENAME)) && (Build.VERSION.CODENAME
            .toUpperCase(Locale.ROOT)
            .compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0));
    }
}
