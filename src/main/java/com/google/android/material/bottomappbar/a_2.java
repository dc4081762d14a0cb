package com.google.android.material.bottomappbar;

import android.content.pm.PackageInfo;
import android.content.pm.SigningInfo;
import android.content.pm.VersionedPackage;

/**
 * The app's own helpers for the package side (P and above).
 */
public final class a_2 {
    public static VersionedPackage d(String packageName, long versionCode) {
        return new VersionedPackage(packageName, versionCode);
    }

    public static void j(PackageInfo packageInfo, SigningInfo signingInfo) {
        packageInfo.signingInfo = signingInfo;
    }
}
