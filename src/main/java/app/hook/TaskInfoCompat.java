/*
 * Writes realActivity and topActivityInfo into task-info objects through static field accessors.
 * The static block calls the bind step for these accessors only on SDK Q or later.
 */
package app.hook;

import android.app.ActivityManager;
import android.app.TaskInfo;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.os.Build;

public abstract class TaskInfoCompat {
    @FieldAlias(name = "realActivity")
    private static FieldAccessor realActivity;
    @FieldAlias(name = "topActivityInfo")
    private static FieldAccessor topActivityInfo;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            ReflectionHelper.bindStaticFields(TaskInfoCompat.class, TaskInfo.class);
        }
    }

    public static void setRealActivity(Object instance, ComponentName realActivityName) {
        // If binding never assigned the accessor, as below Q, or the value is null, the call does
        // nothing.
        if (realActivity != null && realActivityName != null)
            realActivity.set(instance, realActivityName);
    }

    public static void setTopActivityInfo(ActivityManager.RecentTaskInfo instance, ActivityInfo base) {
        if (topActivityInfo != null && base != null)
            topActivityInfo.set(instance, base);
    }
}
