package app.hook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * The virtual activity stack (ActivityServiceImpl.activityRecords): the tasks by task id, each
 * with its activity records, and the records started but not yet created in their process.
 */
public final class RecordRegistry {
    public final ActivityServiceImpl owner;
    public final Context context;
    public final SparseArray<TaskRecord> taskRecords = new SparseArray<>();
    public final HashSet<ActivityRecord> registered = new HashSet<>();

    public RecordRegistry(ActivityServiceImpl owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * Starts the activity in a stub activity of the process record chosen for it, as
     * ActivityStartProxy does; returns 0 once the start is requested, -1 if no process started.
     */
    public final int startActivity(int userId, Intent intent, ActivityInfo info, IBinder resultTo, Bundle options,
                                   String resultWho, int requestCode, int callingPid, Intent callerIntent) {
        ProcessRecord process = owner.addProcess(info.processName, info.applicationInfo, userId, -1);
        if (process == null) {
            return -1;
        }
        ActivityRecord record = new ActivityRecord(intent, info, resultTo);
        record.process = process;
        registerRecord(record);
        int orientation = info.screenOrientation;
        boolean landscape = orientation == 0 || orientation == 6 || orientation == 8 || orientation == 11;
        Intent stub = intent.cloneFilter();
        stub.setComponent(new ComponentName(process.processClass, ServiceNameConstants.getDummyActivityName(process.pid, landscape)));
        // The host context is not an activity.
        stub.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        stub.putExtra("dummy_app_userid", userId);
        stub.putExtra("dummy_app_intent", intent);
        stub.putExtra("dummy_app_activity_info", info);
        // The record's binder, which the clone's process reports created (code 25).
        Bundle recordBinder = new Bundle();
        recordBinder.putBinder("dummy_app_record", record);
        stub.putExtra("dummy_app_record", recordBinder);
        context.startActivity(stub, options);
        return 0;
    }

    public final void registerRecord(ActivityRecord record) {
        synchronized (registered) {
            registered.add(record);
        }
    }

    /**
     * Whether a registered activity of the package runs under the uid (first) in the process with
     * the reported id (second).
     */
    public final boolean isRegistered(int uid, int processId, String packageName) {
        synchronized (registered) {
            for (ActivityRecord record : registered) {
                ProcessRecord process = record.process;
                if (process != null && process.uid == uid && process.userId == processId
                        && record.info.packageName.equals(packageName)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** The record that is, or whose token is, the binder. */
    public final ActivityRecord findRecord(int userId, IBinder token) {
        if (token == null) {
            return null;
        }
        synchronized (taskRecords) {
            for (int index = 0; index < taskRecords.size(); index++) {
                for (ActivityRecord record : taskRecords.valueAt(index).activities) {
                    if (record == token || record.token == token) {
                        return record;
                    }
                }
            }
            return null;
        }
    }

    /** Drops the records of killed processes, and the tasks left empty. */
    public final void compact() {
        synchronized (taskRecords) {
            for (int index = taskRecords.size() - 1; index >= 0; index--) {
                ArrayList<ActivityRecord> activities = taskRecords.valueAt(index).activities;
                synchronized (activities) {
                    for (int i = activities.size() - 1; i >= 0; i--) {
                        ProcessRecord process = activities.get(i).process;
                        if (process != null && process.killed) {
                            registered.remove(activities.remove(i));
                        }
                    }
                    if (activities.isEmpty()) {
                        taskRecords.removeAt(index);
                    }
                }
            }
        }
    }

    /** Removes the records marked as finishing from their tasks. */
    public final void processFinishing() {
        synchronized (taskRecords) {
            for (int index = 0; index < taskRecords.size(); index++) {
                ArrayList<ActivityRecord> activities = taskRecords.valueAt(index).activities;
                synchronized (activities) {
                    for (int i = activities.size() - 1; i >= 0; i--) {
                        if (activities.get(i).marked) {
                            registered.remove(activities.remove(i));
                        }
                    }
                }
            }
            compact();
        }
    }
}
