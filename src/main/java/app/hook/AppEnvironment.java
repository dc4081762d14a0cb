package app.hook;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;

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
    // True once this process is linked to the death of the hub's activity manager (linkToDeath2).
    public boolean deathLinked;
    // In a clone's process the clone's ApplicationInfo as its bootstrap bound it; null in the host.
    public ApplicationInfo applicationInfo;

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

    /**
     * Takes the hub's server binders again, as the hub hands them to a process it starts
     * (ProcessManager.startProcess), and gives them to the helpers that the hooks call.
     */
    public final void fetchServices() {
        VirtualAppConfig config = new VirtualAppConfig();
        config.packageManager = ContainerPackageService.getInstance();
        config.activityManager = ActivityServiceImpl.getInstance();
        config.jobScheduler = JobSchedulerHelper.getInstance();
        config.contentService = (ContentServiceImpl) ContentServiceImpl.instance.get();
        config.deviceInfoManager = (DeviceIdentityManager) DeviceIdentityManager.generator.get();
        config.accountManager = (AccountManagerService) AccountManagerService.instance.get();
        VirtualAppConfig.applyToContext(context, config);
        services = config;
    }

    // Links a DeathRecipientHook to the death of the hub's activity manager, once.
    public final void linkToDeath2() {
        if (deathLinked || services == null || services.activityManager == null) {
            return;
        }
        try {
            services.activityManager.asBinder().linkToDeath(new DeathRecipientHook(this), 0);
            deathLinked = true;
        } catch (RemoteException e) {
        }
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
