/*
 * Hand-written binder proxy for a remote device-info manager. Each method writes the interface
 * token and its arguments into a pooled Parcel, transacts with a fixed code (1 for getRecord, 4
 * for putRecords), rethrows any remote exception through readException, and then reads the result
 * from the reply. Both parcels are recycled in finally blocks, so they go back to the pool even
 * when transact or readException throws.
 */
package app.hook;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public final class DeviceInfoManagerProxy implements PackageChecker {
    public final IBinder remote;

    public DeviceInfoManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    @Override
    public final DeviceInfo getRecord(int userId, String key) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILDeviceInfoManager");
            data.writeInt(userId);
            data.writeString(key);
            remote.transact(1, data, reply, 0);
            reply.readException();
            // A leading int marks presence: 0 means the service returned null, and any other value
            // means a DeviceInfo follows and is built by its CREATOR.
            return (DeviceInfo) (reply.readInt() != 0
                    ? DeviceInfo.CREATOR.createFromParcel(reply)
                    : null);
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final boolean putRecords(int userId, Map records) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.client.ipc.ILDeviceInfoManager");
            data.writeInt(userId);
            if (records == null) {
                // A size of -1 marks a null map, so the receiver can tell it apart from an empty
                // map (size 0, no entries).
                data.writeInt(-1);
            } else {
                // After the size, the pairs follow as strings; a two-entry map writes 2 and then
                // key, value, key, value.
                data.writeInt(records.size());
                records.forEach((k, v) -> {
                    data.writeString((String) k);
                    data.writeString((String) v);
                });
            }
            remote.transact(4, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
