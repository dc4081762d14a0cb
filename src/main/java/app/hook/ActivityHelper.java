package app.hook;

import android.content.Context;
import android.os.RemoteException;

/**
 * A clone process's link to the virtual activity manager in the hub; VirtualAppConfig sets it.
 */
public final class ActivityHelper {
    private static final ActivityHelper INSTANCE = new ActivityHelper();
    public IActivityManager service;
    public Context context;

    public static ActivityHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Unchecked exceptions are rethrown; a RemoteException (the hub is gone) or another checked
     * one is dropped, and the caller returns its fallback.
     */
    public static void handleRemoteException(Exception e) {
        if (!(e instanceof RemoteException) && e instanceof RuntimeException) {
            throw (RuntimeException) e;
        }
    }
}
