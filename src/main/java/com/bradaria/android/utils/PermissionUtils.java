/*
 * Reports whether the app holds storage permission. From Android 11 (API 30) on this is judged by
 * all-files access; below that, by the runtime read and write permissions.
 */
package com.bradaria.android.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.ContextCompat;

public class PermissionUtils {

    /**
     * 检查存储权限
     */
    public static boolean hasStoragePermission() {
        final Context context = AppContext.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }

        final int readCode = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int writeCode = ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Both must be granted; a granted read permission alone returns false.
        return readCode == PackageManager.PERMISSION_GRANTED &&
                writeCode == PackageManager.PERMISSION_GRANTED;
    }

}
