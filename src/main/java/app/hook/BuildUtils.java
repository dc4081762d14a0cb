package app.hook;

import android.os.Build;

public final class BuildUtils {
    private BuildUtils() {
    }

    public static boolean isNougatOrAbove() {
        return Build.VERSION.SDK_INT >= 24;
    }

    public static boolean isOreoOrAbove() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isPieOrAbove() {
        return Build.VERSION.SDK_INT >= 28;
    }

    public static boolean isAndroidQOrAbove() {
        return Build.VERSION.SDK_INT >= 29;
    }

    public static boolean isROrAbove() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isSOrAbove() {
        return Build.VERSION.SDK_INT >= 31;
    }

    public static boolean isTiramisuOrAbove() {
        return Build.VERSION.SDK_INT >= 33;
    }

    public static boolean isUpsideDownCakeOrAbove() {
        return Build.VERSION.SDK_INT >= 34;
    }

    // True on every SDK the app runs on: JobScheduler.getPendingJob came with API 24.
    public static boolean alwaysTrueA() {
        return Build.VERSION.SDK_INT >= 24;
    }

    // True on every SDK the app runs on: Icon came with API 23.
    public static boolean alwaysTrueB() {
        return Build.VERSION.SDK_INT >= 23;
    }

    // StorageManager.getAllocatableBytes came with API 26.
    public static boolean isAllocatableSupported() {
        return Build.VERSION.SDK_INT >= 26;
    }
}
