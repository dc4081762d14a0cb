package app.hook;

import android.database.IContentObserver;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The container's content service, run in the hub: the clones' content observers, kept in a tree
 * of URI segments (ContentObserverNode), and their change notifications.
 */
public final class ContentServiceImpl extends ContentServiceStub {
    public static final LazyValue instance = new LazyValue() {
        @Override
        public Object create() {
            return new ContentServiceImpl();
        }
    };

    public final ContentObserverNode rootNode = new ContentObserverNode("");

    @Override
    public final void registerObserver(Uri uri, boolean notifyForDescendants, IBinder observer, int userId, int targetSdkVersion) {
        synchronized (rootNode) {
            rootNode.addObserver(uri, 0, IContentObserver.Stub.asInterface(observer), notifyForDescendants, rootNode,
                    Binder.getCallingUid(), Binder.getCallingPid(), userId);
        }
    }

    @Override
    public final void attachCallback(IBinder observer) {
        synchronized (rootNode) {
            rootNode.removeObserver(IContentObserver.Stub.asInterface(observer));
        }
    }

    /**
     * The observers are called outside the lock; one whose process is gone is dropped.
     */
    @Override
    public final void notifyChange(Uri uri, IBinder observer, boolean observerWantsSelfNotifications, int flags, int userId, int targetSdkVersion) {
        ArrayList calls = new ArrayList();
        synchronized (rootNode) {
            rootNode.collectMatchingObservers(uri, 0, IContentObserver.Stub.asInterface(observer), observerWantsSelfNotifications,
                    flags, userId, calls);
        }
        for (Object call : calls) {
            ContentObserverRegistration registration = (ContentObserverRegistration) call;
            try {
                registration.observer.onChange(registration.selfChange, uri, userId);
            } catch (RemoteException e) {
                synchronized (rootNode) {
                    rootNode.removeObserver(registration.observer);
                }
            }
        }
    }
}
