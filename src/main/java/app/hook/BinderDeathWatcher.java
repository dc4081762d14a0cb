/*
 * When its binder dies, removes that binder's entry from the owning IntentReceiverHook's
 * receiverCache, after first unlinking this recipient.
 */
package app.hook;

import android.os.IBinder;

public final class BinderDeathWatcher implements IBinder.DeathRecipient {
    public final IntentReceiverHook owner;
    public final IBinder binder;

    public BinderDeathWatcher(IntentReceiverHook owner, IBinder binder) {
        this.owner = owner;
        this.binder = binder;
    }

    @Override
    public final void binderDied() {
        this.binder.unlinkToDeath(this, 0);
        owner.receiverCache.remove(this.binder);
    }
}
