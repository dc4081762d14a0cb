package dispatch;

import android.content.Context;
import android.content.Intent;

import app.hook.ActivityServiceImpl;
import app.hook.ContainerPackageService;
import clone.ClonePackageUtil;

/**
 * The screens' calls into the virtual space by code, answered in the host process by the engine's
 * package and activity services (the first use starts them through ClonePackageUtil):
 * 15 (flags, userId) the packages installed for a user; 19 (package, userId, reason) kills the
 * package's processes for a user; 21 () the user ids; 23 (intent, userId) starts an activity for a
 * user; 29 (package, userId) whether the package runs for the user, so that it can be force-stopped.
 */
public final class CallDispatcher {
    /** The host's context. */
    public static final Context context = ClonePackageUtil.getInstance().service.context;

    private CallDispatcher() {
    }

    public static Object call(int code, Object... args) {
        ContainerPackageService packages = ClonePackageUtil.getInstance().service;
        switch (code) {
            case 15:
                return packages.getRecentTasks((Integer) args[0], (Integer) args[1]);
            case 19:
                ActivityServiceImpl.getInstance().setPackageEnabled(-1, (Integer) args[1], (String) args[0], (String) args[2]);
                return null;
            case 21:
                return packages.getProcessIds();
            case 23:
                return ActivityServiceImpl.getInstance().startActivityDefault(null, 0, (Intent) args[0], null, (Integer) args[1]);
            case 29:
                return ActivityServiceImpl.getInstance().isPackageRunning((Integer) args[1], (String) args[0]);
            default:
                return null;
        }
    }

    public static Object dispatch(int code, Object... args) {
        return call(code, args);
    }
}
