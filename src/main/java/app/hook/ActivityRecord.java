/*
 * Holds the bookkeeping for one launched activity: the launching intent, its ActivityInfo, the
 * binder that receives its result, and mutable links to its process and task. Because it extends
 * Binder, an instance can itself be handed out as a binder. toString dumps every field for
 * logging.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Binder;
import android.os.IBinder;

public final class ActivityRecord extends Binder
{
    public final ComponentName component;
    public final Intent intent;
    /**
     * Not set by the constructor, unlike the final fields, so toString prints null until something
     * assigns it.
     */
    public IBinder token;
    public final ActivityInfo info;
    public final IBinder resultTo;
    public ProcessRecord process;
    public TaskRecord taskRecord;
    public boolean marked;

    public ActivityRecord(Intent intent, ActivityInfo info, IBinder resultTo)
    {
        this.intent = intent;
        this.info = info;
        // An activity alias names its real activity through targetActivity, so the component
        // points at the target. For example, alias .Launcher with targetActivity .Main gives
        // (package, .Main).
        this.component = (info.targetActivity != null) ? new ComponentName(info.packageName, info.targetActivity)
                                                     : new ComponentName(info.packageName, info.name);
        this.resultTo = resultTo;
    }

    @Override
    public final String toString()
    {
        StringBuilder value = new StringBuilder();

        value.append("ActivityRecord{");
        value.append("userId=0");
        // taskid is printed as null until taskRecord is set. userId is always
        // printed as 0.
        value.append(", taskid=" + (taskRecord != null ? taskRecord.taskId : null));
        value.append(", info=" + info);
        value.append(", component=" + component);
        value.append(", intent=" + intent);
        value.append(", token=" + token);
        value.append(", resultTo=" + resultTo);
        value.append(", process=" + process);
        value.append(", marked=" + marked);
        value.append("}");

        return value.toString();
    }
}
