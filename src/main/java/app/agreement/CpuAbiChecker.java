/*
 * Reports whether an app's primary CPU ABI is one of the 32-bit ARM names armeabi-v7a or armeabi.
 * The ABI is read by reflection from the primaryCpuAbi field of the app's ApplicationInfo.
 */
package app.agreement;

import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import java.lang.reflect.Field;

public class CpuAbiChecker {

    public static boolean isArmAbi(final ApplicationInfo appInfo) {
        if (appInfo == null) {
            return false;
        }
        try {
            Class<?> c = appInfo.getClass();
            Field f = null;
            try {
                f = c.getDeclaredField("primaryCpuAbi");
            } catch (NoSuchFieldException e) {
            }

            if (f != null) {
                f.setAccessible(true);
            }
            // A missing field or a failed read lands in the catch below, so every failure returns
            // false, and so does a null ABI string.
            final String cpuAbi = (String) f.get(appInfo);
            return TextUtils.equals(cpuAbi, "armeabi-v7a") || TextUtils.equals(cpuAbi,
                    "armeabi");
        } catch (Exception e) {
            // Ignore
        }
        return false;
    }
}
