package app.hook;

import android.app.ActivityManager;

/**
 * Calls the hidden android.app.IAppTask.getTaskInfo; null if the task is gone.
 */
public abstract class AppTaskRef {
    public static ActivityManager.RecentTaskInfo getRecentTaskInfo(Object appTask) {
        try {
            return ((android.app.IAppTask) appTask).getTaskInfo();
        } catch (Exception e) {
            return null;
        }
    }
}
