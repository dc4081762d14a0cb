package app.hook;

import android.net.Uri;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client proxy for ILContentService. Codes and write orders match ContentServiceStub's reads.
 */
public final class ContentServiceProxy implements IUriGrantService {
    public final IBinder remote;

    public ContentServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    private static void writeUri(Parcel data, Uri uri) {
        if (uri == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            uri.writeToParcel(data, 0);
        }
    }

    @Override
    public final void registerObserver(Uri uri, boolean notifyForDescendants, IBinder observer, int userId, int targetSdkVersion) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILContentService");
            writeUri(data, uri);
            data.writeInt(notifyForDescendants ? 1 : 0);
            data.writeStrongBinder(observer);
            data.writeInt(userId);
            data.writeInt(targetSdkVersion);
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void attachCallback(IBinder observer) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILContentService");
            data.writeStrongBinder(observer);
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void notifyChange(Uri uri, IBinder observer, boolean observerWantsSelfNotifications, int flags, int userId, int targetSdkVersion) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILContentService");
            writeUri(data, uri);
            data.writeStrongBinder(observer);
            data.writeInt(observerWantsSelfNotifications ? 1 : 0);
            data.writeInt(flags);
            data.writeInt(userId);
            data.writeInt(targetSdkVersion);
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
