package app.hook;

import android.database.IContentObserver;
import android.os.IBinder;
import android.os.RemoteException;

/**
 * An observer registered at a node of ContentServiceImpl's tree. When the observer's process
 * dies, it is removed from that node under the tree's lock.
 */
public final class ObserverRecord implements IBinder.DeathRecipient {
    public final ContentObserverNode node;
    public final IContentObserver observer;
    public final boolean notifyForDescendants;
    public final Object lock;
    public final int userId;

    public ObserverRecord(ContentObserverNode node, IContentObserver observer, boolean notifyForDescendants, Object lock, int userId) {
        this.node = node;
        this.observer = observer;
        this.notifyForDescendants = notifyForDescendants;
        this.lock = lock;
        this.userId = userId;
        try {
            observer.asBinder().linkToDeath(this, 0);
        } catch (RemoteException e) {
            binderDied();
        }
    }

    @Override
    public final void binderDied() {
        synchronized (lock) {
            node.removeObserver(observer);
        }
    }
}
