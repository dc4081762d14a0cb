package com.bradaria.android.utils;

import android.text.TextUtils;

public class FileUtils {

    /** A usable path is a non-empty absolute one. */
    public static boolean isValidPath(String path) {
        return !TextUtils.isEmpty(path) && path.startsWith("/");
    }
}
