package app.hook;

import android.os.Build;

public abstract class SettingsCacheWorkaround {
    public static void clearSettingsCaches() {
        // Does nothing on any API level other than 29.
        if (Build.VERSION.SDK_INT != 29) {
            return;
        }
        // Clears each cached service reference only when it is currently set.
        if ((VPerformanceHelper.perfService != null ? VPerformanceHelper.perfService.get() : null) != null && VPerformanceHelper.perfService != null) {
            VPerformanceHelper.perfService.set(null);
        }
        if ((PerfServiceHolder.perfService != null ? PerfServiceHolder.perfService.get() : null) != null && PerfServiceHolder.perfService != null) {
            PerfServiceHolder.perfService.set(null);
        }
    }
}
