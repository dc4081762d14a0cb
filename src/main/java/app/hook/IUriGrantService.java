package app.hook;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUriGrantService extends IInterface {
    /**
     * unregisterContentObserver: drops the observer wherever it is registered.
     */
    void attachCallback(IBinder binder) throws RemoteException;

    void notifyChange(Uri uri, IBinder observer, boolean observerWantsSelfNotifications, int flags, int userId, int targetSdkVersion) throws RemoteException;

    void registerObserver(Uri uri, boolean notifyForDescendants, IBinder observer, int userId, int targetSdkVersion) throws RemoteException;
}
