/*
 * Holds the sync state for one account filter at a fixed index: an enabled flag that starts false,
 * plus syncable and backoff values. toString reports these along with a delay that is always
 * printed as 0.
 */
package app.hook;

import java.util.ArrayList;
import java.util.HashMap;

public final class SyncStatus {
    public long backoff;
    public final int index;
    public final ArrayList pending;
    public final AccountFilter target;
    public boolean enabled;
    public int syncable;

    public SyncStatus(AccountFilter account, int index) {
        this.target = account;
        this.index = index;
        this.enabled = false;
        this.pending = new ArrayList();
        this.reset();
    }

    /**
     * Sets syncable and backoff back to -1; the constructor calls this, so a new status starts
     * unset.
     */
    public final void reset() {
        this.syncable = -1;
        this.backoff = -1;
        HashMap map = SyncConfig.statusMap;
    }

    @Override
    public final String toString() {
        return this.target + ", enabled=" + this.enabled + ", syncable=" + this.syncable + ", backoff=" + this.backoff + ", delay=" + 0;
    }

}
