package app.hook;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * This process's place in the virtual space: the host's context, and in a clone's process the
 * clone's package and virtual user, which its bootstrap sets.
 */
public final class AppEnvironment {
    private static final AppEnvironment INSTANCE = new AppEnvironment();

    // 0 in the host's own processes (the hub, where the servers run and hooks stay off); a clone's
    // bootstrap sets its process type.
    public static int processType;

    public Context context;
    public PackageManager packageManager;
    // The host's package name.
    public String processPrefix;
    public String hostPackageName;
    public int uid;
    public int currentUid;
    // The clone that runs in this process, and its virtual user.
    public String effectivePackageName;
    public int userId;
    public int remoteTargetSdk;
    // The service handles a clone's bootstrap received from the hub.
    public VirtualAppConfig services;

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public static boolean isHubProcess() {
        return processType == 0;
    }

    // True in a clone's process, where calls name the clone's package.
    public static boolean isRemoteModeEnabled() {
        return processType != 0;
    }

    public final void init(Context context) {
        this.context = context;
        this.packageManager = context.getPackageManager();
        this.processPrefix = context.getPackageName();
        this.hostPackageName = this.processPrefix;
        this.uid = context.getApplicationInfo().uid;
        this.currentUid = this.uid;
    }

    public final Context getContext() {
        return context;
    }

    public final int getRemoteMode() {
        return userId;
    }

    public final String getEffectivePackageName() {
        return effectivePackageName;
    }

    public final String getOwnPackageName() {
        return hostPackageName;
    }

    public final int getTargetSdkVersion() {
        return context.getApplicationInfo().targetSdkVersion;
    }

    public final int getRemoteTargetSdk() {
        return remoteTargetSdk;
    }

    public final boolean isSdkAtLeast(int sdk) {
        return Build.VERSION.SDK_INT >= sdk && remoteTargetSdk >= sdk;
    }

    // The host's view of an installed package, or null.
    public final PackageInfo getPackageInfo(int flags, String packageName) {
        try {
            return packageManager.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public final PackageInfo getPackageInfoCompat(int flags, String packageName) {
        return getPackageInfo(flags, packageName);
    }
}
