package com.google.android.gms.internal.ads;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;

/**
 * The app's own setters of a recent task's fields (used by the engine's RecentTasksHandler).
 */
public final class d_2 {
    private d_2() {
    }

    public static void q(ActivityManager.RecentTaskInfo info, ComponentName topActivity) {
        info.topActivity = topActivity;
    }

    public static void B(ActivityManager.RecentTaskInfo info, ComponentName baseActivity) {
        info.baseActivity = baseActivity;
    }

    public static void D(ActivityManager.RecentTaskInfo info, ComponentName origActivity) {
        info.origActivity = origActivity;
    }

    public static void r(ActivityManager.RecentTaskInfo info, Intent baseIntent) {
        info.baseIntent = baseIntent;
    }
}
