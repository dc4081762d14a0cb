package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import java.util.ArrayList;

/**
 * A task of the virtual activity stack: its activities, oldest first, and what started it.
 */
public final class TaskRecord {
    public final int taskId;
    public final int uid;
    public final String affinity;
    public final Intent baseIntent;
    public final ActivityInfo baseInfo;
    public final ArrayList<ActivityRecord> activities = new ArrayList<>();

    public TaskRecord(int taskId, int uid, String affinity, Intent baseIntent, ActivityInfo baseInfo) {
        this.taskId = taskId;
        this.uid = uid;
        this.affinity = affinity;
        this.baseIntent = baseIntent;
        this.baseInfo = baseInfo;
    }

    public final AppTaskInfo toTaskInfo() {
        synchronized (activities) {
            ComponentName base = new ComponentName(baseInfo.packageName, baseInfo.name);
            ComponentName top = activities.isEmpty() ? base : activities.get(activities.size() - 1).component;
            return new AppTaskInfo(taskId, baseIntent, base, top, base);
        }
    }
}
