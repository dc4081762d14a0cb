/*
 * Cleans up a ProcessRecord when its binder dies. binderDied first checks, under the processList
 * lock, that the record is still the one stored for its key, and it then marks the record
 * persistent. Under the owning store's lock, it then has the process list, processHandler, service
 * records, component cache and job service engine drop the record.
 */
package app.hook;

import android.os.IBinder;

public final class ReceiverDeathRecipient implements IBinder.DeathRecipient {
    public final ProcessRecord record;

    public ReceiverDeathRecipient(ProcessRecord record) {
        this.record = record;
    }

    @Override
    public void binderDied() {
        ProcessRecord record = this.record;
        ActivityServiceImpl recordStore = record.owner;
        // The processList lookup is keyed by the record's userId field.
        int pid = record.userId;
        synchronized (recordStore.processList) {
            ProcessRecord current = recordStore.processList.getService(pid);
            // The pid is now mapped to another record; nothing to clean up
            if (current != record) {
                return;
            }
        }
        // The flag is set before cleanup, and DynamicReceiverManager.register registers no
        // receivers for a persistent record.
        if (!record.persistent) {
            record.persistent = true;
        }
        synchronized (recordStore) {
            recordStore.processList.onProcessDied(record);
            recordStore.processHandler.unregister(record);
            recordStore.serviceRecords.onProcessDied(record);
            recordStore.componentCache.onProcessDied(record);
            JobSchedulerHelper.getInstance();
            ((JobServiceEngine) JobServiceEngine.instance.get()).removeJobsForService(record);
        }
    }
}
