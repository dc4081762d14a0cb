package app.hook;

import android.app.ActivityManager;
import android.content.ComponentName;

/**
 * Writes the hidden TaskInfo.realActivity of a recent task.
 */
public abstract class RecentTaskHelper {
    public static void setRealActivity(ActivityManager.RecentTaskInfo info, ComponentName realActivity) {
        info.realActivity = realActivity;
    }
}
