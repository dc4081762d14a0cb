package app.hook;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;

/**
 * A receiver that a clone package declares, registered on the host for the rewritten actions of
 * its filters (DynamicReceiverManager.register). Each broadcast goes, under the action it was sent
 * with, to the receiver in the clone's process, which is started if needed.
 */
public final class DynamicReceiver extends BroadcastReceiver {
    public final DynamicReceiverManager manager;
    public final ProcessRecord record;
    public final ActivityInfo info;

    public DynamicReceiver(DynamicReceiverManager manager, ProcessRecord record, ActivityInfo info) {
        this.manager = manager;
        this.record = record;
        this.info = info;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intent target = new Intent(intent);
        String action = intent.getAction();
        // BroadcastActionFilter.toDynamicAction: "lvms_dynamic_receiver_@_<package>_@_<action>_@_<uid>"
        if (action != null && action.startsWith("lvms_dynamic_receiver_@_")) {
            int start = action.indexOf("_@_", "lvms_dynamic_receiver_@_".length());
            int end = action.lastIndexOf("_@_");
            if (start >= 0 && end > start) {
                target.setAction(action.substring(start + 3, end));
            }
        }
        target.setComponent(new ComponentName(info.packageName, info.name));
        ProcessRecord process = manager.updateRecord(record, info);
        if (process == null) {
            return;
        }
        process.startedCondition.block(4000L);
        try {
            if (process.userRecord != null) {
                process.userRecord.startActivity(target, info);
            }
        } catch (Exception e) {
        }
    }
}
