package clone;

import android.app.ActivityThread;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import java.util.List;

import app.hook.ActivityServiceImpl;
import app.hook.AppEnvironment;
import app.hook.ContainerPackageService;
import app.hook.NotificationChannelHelper;
import app.hook.PackageFilter;
import app.hook.PackageSetting;
import app.hook.VirtualUserRegistry;

/**
 * The screens' way into the package service of the virtual space, which runs in the host process.
 * The first getInstance starts it there, and the activity service after it.
 */
public final class ClonePackageUtil {
    private static ClonePackageUtil instance;

    public final ContainerPackageService service;

    private ClonePackageUtil() {
        AppEnvironment environment = AppEnvironment.getInstance();
        if (environment.context == null) {
            environment.init(ActivityThread.currentApplication());
        }
        this.service = ContainerPackageService.getInstance();
        this.service.attachContext(environment.context);
        ActivityServiceImpl.getInstance().init(environment.context);
        // The host's channel, which the clones' notifications without one are given.
        ((NotificationChannelHelper) NotificationChannelHelper.defaultChannelHelper.get()).initChannel(environment.context);
        VirtualUserRegistry.getInstance().loadUsers();
    }

    public static synchronized ClonePackageUtil getInstance() {
        if (instance == null) {
            instance = new ClonePackageUtil();
        }
        return instance;
    }

    public static ClonePackageUtil get() {
        return getInstance();
    }

    /**
     * Clones the host's installed package for a virtual user: 1 on success, -1 when it is
     * already installed for that user, other negative codes on errors.
     */
    public final int installForUser(String packageName, int userId) {
        // Settings are read on the service's thread; an install waits for them.
        service.shutdown();
        return service.openFd(userId, packageName, 0, null);
    }

    public final boolean isInstalled(int userId, String packageName) {
        return service.isUserEnabled(userId, packageName);
    }

    public final boolean isInstalledForUser(int userId, String packageName) {
        return isInstalled(userId, packageName);
    }

    public final boolean isUserInstalled(int userId, String packageName) {
        return isInstalled(userId, packageName);
    }

    public final PackageInfo getPackageInfo(int userId, String packageName) {
        return service.getPackageInfo(userId, 0, packageName);
    }

    public final int[] getUserIds(String packageName) {
        return service.getUserIds(packageName);
    }

    public final int[] getAllUserIdsForApp(String packageName) {
        return getUserIds(packageName);
    }

    /**
     * Removes the clone of one user: 1 when removed, -2 when it was not installed for that user.
     */
    public final int uninstallPackage(int userId, String packageName) {
        try {
            return service.setProcessStateFromUser(userId, 0, packageName);
        } catch (Exception e) {
            return -2;
        }
    }

    /**
     * Stops the clone's processes for that user, as the screens' "user kill" (CallDispatcher 19)
     * does.
     */
    public final void forceStop(int userId, String packageName) {
        ActivityServiceImpl.getInstance().setPackageEnabled(-1, userId, packageName, "force stop");
    }

    /**
     * A clone is enabled unless its user state disables it.
     */
    public final boolean isPackageEnabled(int userId, String packageName) {
        PackageSetting setting = service.getPackageSetting(packageName);
        if (setting == null) {
            return false;
        }
        int enabled = setting.getUserState(userId).enabled;
        return enabled != PackageManager.COMPONENT_ENABLED_STATE_DISABLED && enabled != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER;
    }

    public final boolean isPackageAllowed(int userId, String packageName) {
        return isPackageEnabled(userId, packageName);
    }

    /**
     * Any package but the host itself and the blacklisted ones can be cloned.
     */
    public final boolean isCloneable(int userId, String packageName) {
        return !TextUtils.equals(packageName, service.context.getPackageName()) && !PackageFilter.installBlacklist.contains(packageName);
    }

    /**
     * True when the clone runs in the 32-bit assistant.
     */
    public final boolean is32bitPlugin(int userId, String packageName) {
        return service.isPackageInstalled(packageName);
    }

    public final List<ResolveInfo> queryActivities(Intent intent, int userId) {
        return service.queryIntentActivities(0, userId, intent, null);
    }
}
