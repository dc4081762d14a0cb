/*
 * Sets the realActivity of a RunningTaskInfo. The field is written reflectively when it could be
 * bound; otherwise the work is handed to TaskInfoCompat, so a missing field still gets a setter
 * path.
 */
package app.hook;

import android.app.ActivityManager;
import android.content.ComponentName;

public abstract class RealActivityAccessor {
    @FieldAlias(name = "realActivity")
    private static FieldAccessor realActivityField;

    static {
        ReflectionHelper.bindStaticFields(RealActivityAccessor.class, ActivityManager.RunningTaskInfo.class);
    }

    public static void setRealActivity(ActivityManager.RunningTaskInfo taskInfo, ComponentName componentName) {
        FieldAccessor fieldAccessor = realActivityField;
        if (fieldAccessor != null) {
            fieldAccessor.set(taskInfo, componentName);
        } else {
            TaskInfoCompat.setRealActivity(taskInfo, componentName);
        }
    }
}
