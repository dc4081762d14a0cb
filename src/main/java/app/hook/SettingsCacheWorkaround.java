/*
 * On API level 29 only, sets VPerformanceHelper.sPerfService and PerfServiceHolder.perfService to
 * null when either currently holds a value; on every other level it returns immediately.
 */
package app.hook;

import android.os.Build;

public abstract class SettingsCacheWorkaround {
    public static void clearSettingsCaches() {
        if (Build.VERSION.SDK_INT != 29) {
            return;
        }
        if ((VPerformanceHelper.sPerfService != null ? VPerformanceHelper.sPerfService.get() : null) != null && VPerformanceHelper.sPerfService != null) {
            VPerformanceHelper.sPerfService.set(null);
        }
        if ((PerfServiceHolder.perfService != null ? PerfServiceHolder.perfService.get() : null) != null && PerfServiceHolder.perfService != null) {
            PerfServiceHolder.perfService.set(null);
        }
    }
}
