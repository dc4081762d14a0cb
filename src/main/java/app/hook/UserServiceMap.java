package app.hook;

import android.util.SparseArray;

/**
 * The started app processes (ActivityServiceImpl.processList), by the pid each one reported
 * when it started (ProcessRecord.userId).
 */
public final class UserServiceMap {
    public final SparseArray<ProcessRecord> records = new SparseArray<>();

    public final ProcessRecord getService(int pid) {
        synchronized (this) {
            return records.get(pid);
        }
    }

    public final void addRecord(ProcessRecord record) {
        synchronized (this) {
            records.put(record.userId, record);
        }
    }

    /** Drops the record, unless its pid is mapped to a newer one. */
    public final void onProcessDied(ProcessRecord record) {
        synchronized (this) {
            if (records.get(record.userId) == record) {
                records.remove(record.userId);
            }
        }
    }
}
