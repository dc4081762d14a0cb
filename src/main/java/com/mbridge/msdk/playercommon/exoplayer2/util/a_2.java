package com.mbridge.msdk.playercommon.exoplayer2.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.SharedLibraryInfo;
import android.content.pm.VersionedPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own helpers for the package side (API-level calls kept out of the callers).
 */
public final class a_2 {
    public static void r() {
    }

    public static VersionedPackage j(String packageName, int versionCode) {
        return new VersionedPackage(packageName, versionCode);
    }

    public static void v(ApplicationInfo info, String[] splitNames) {
        info.splitNames = splitNames;
    }

    public static void s(int category, ApplicationInfo info) {
        info.category = category;
    }

    // The device's shared libraries, in a list the caller may extend.
    public static List<SharedLibraryInfo> q(PackageManager packageManager) {
        return new ArrayList<>(packageManager.getSharedLibraries(0));
    }

    public static void x(ResolveInfo resolveInfo, boolean instantApp) {
        resolveInfo.isInstantAppAvailable = instantApp;
    }

    // The host's default channel, which clone notifications without a channel are posted on.
    public static NotificationChannel d(NotificationManager manager) {
        return manager.getNotificationChannel("vm_default_channel_id");
    }

    public static NotificationChannel c() {
        return new NotificationChannel("vm_default_channel_id", "Default", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
