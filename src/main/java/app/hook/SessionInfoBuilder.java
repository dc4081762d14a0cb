package app.hook;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;

/**
 * Fills a PackageInstaller.SessionInfo, whose fields have no public setters.
 */
public final class SessionInfoBuilder {
    private SessionInfoBuilder() {
    }

    public static PackageInstaller.SessionInfo create() {
        return new PackageInstaller.SessionInfo();
    }

    public static void setSessionId(int sessionId, PackageInstaller.SessionInfo info) {
        info.sessionId = sessionId;
    }

    public static void setInstallerPackageName(String installerPackageName, PackageInstaller.SessionInfo info) {
        info.installerPackageName = installerPackageName;
    }

    public static void setResolvedBaseCodePath(String path, PackageInstaller.SessionInfo info) {
        info.resolvedBaseCodePath = path;
    }

    public static void setProgress(PackageInstaller.SessionInfo info, float progress) {
        info.progress = progress;
    }

    public static void setSealed(PackageInstaller.SessionInfo info, boolean sealed) {
        info.sealed = sealed;
    }

    public static void setActive(PackageInstaller.SessionInfo info, boolean active) {
        info.active = active;
    }

    public static void setMode(int mode, PackageInstaller.SessionInfo info) {
        info.mode = mode;
    }

    public static void setSizeBytes(PackageInstaller.SessionInfo info, long sizeBytes) {
        info.sizeBytes = sizeBytes;
    }

    public static void setAppPackageName(String packageName, PackageInstaller.SessionInfo info) {
        info.appPackageName = packageName;
    }

    public static void setAppIcon(PackageInstaller.SessionInfo info, Bitmap icon) {
        info.appIcon = icon;
    }

    public static void setAppLabel(PackageInstaller.SessionInfo info, CharSequence label) {
        info.appLabel = label;
    }

    public static void setParentSessionId(int parentSessionId, PackageInstaller.SessionInfo info) {
        info.parentSessionId = parentSessionId;
    }
}
