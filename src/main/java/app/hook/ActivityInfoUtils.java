package app.hook;

import android.content.pm.ActivityInfo;

/**
 * Activity info helpers of the virtual activity manager.
 */
public final class ActivityInfoUtils {
    private ActivityInfoUtils() {
    }

    /** The activity's task affinity; an activity without one takes its package name. */
    public static String getTaskAffinity(ActivityInfo info) {
        return info.taskAffinity != null ? info.taskAffinity : info.packageName;
    }
}
