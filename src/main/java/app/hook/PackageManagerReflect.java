package app.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Host package manager lookups that give null for a package the host does not have.
 */
public final class PackageManagerReflect {
    public static PackageInfo getPackageInfo(int flags, PackageManager packageManager, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (Exception e) {
            return null;
        }
    }

    public static ApplicationInfo getApplicationInfo(PackageManager packageManager, String packageName) {
        try {
            return packageManager.getApplicationInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
