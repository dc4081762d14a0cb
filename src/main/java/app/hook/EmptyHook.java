package app.hook;

import android.util.ArrayMap;
import android.util.SparseArray;

/**
 * ProcessManager's record cache: records by process name, then by uid (uidMap).
 */
public final class EmptyHook {
    public final ArrayMap<String, SparseArray<Object>> uidMap = new ArrayMap<>();

    public final Object getRecord(int uid, String name) {
        SparseArray<Object> byUid = uidMap.get(name);
        return byUid != null ? byUid.get(uid) : null;
    }

    /** Returns the record it replaces, if any. */
    public final Object putRecord(String name, int uid, Object record) {
        SparseArray<Object> byUid = uidMap.get(name);
        if (byUid == null) {
            byUid = new SparseArray<>(2);
            uidMap.put(name, byUid);
        }
        Object previous = byUid.get(uid);
        byUid.put(uid, record);
        return previous;
    }

    public final Object removeRecord(int uid, String name) {
        SparseArray<Object> byUid = uidMap.get(name);
        if (byUid == null) {
            return null;
        }
        Object previous = byUid.get(uid);
        byUid.remove(uid);
        if (byUid.size() == 0) {
            uidMap.remove(name);
        }
        return previous;
    }
}
