package app.hook;

import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IUriGrantService extends IInterface {
    void attachCallback(IBinder binder) throws RemoteException;

    void grantUriPermission(Uri uri, IBinder binder, boolean enabled, int flags, int userId, int extra) throws RemoteException;

    void revokeUriPermission(Uri uri, boolean enabled, IBinder binder, int flags, int userId) throws RemoteException;
}
