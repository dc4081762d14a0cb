package com.bradaria.android.utils;

/** Which system the device runs. */
public class RomUtils {
    /** "harmony" or "android" once known. */
    public static String romType;

    public static boolean isHarmonyOs() {
        try {
            Class<?> c = Class.forName("com.huawei.system.BuildEx");
            return "harmony".equalsIgnoreCase(String.valueOf(c.getMethod("getOsBrand").invoke(c)));
        } catch (Throwable t) {
            return false;
        }
    }
}
