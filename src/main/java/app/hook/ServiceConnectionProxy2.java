/*
 * Client-side proxy that forwards ServiceConnectionListener callbacks over a raw IBinder with
 * hand-built Parcels, AIDL style. Each method writes the interface token, then 1 and the
 * ComponentName or 0 for null, then any extra binder. It then transacts with a fixed code: 1
 * connected, 2 disconnected, 3 binding died, 4 null binding. Flags 0 make each call block for the
 * reply, and readException rethrows an exception the remote side wrote into it.
 */
package app.hook;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class ServiceConnectionProxy2 implements ServiceConnectionListener {
    public final IBinder remote;

    public ServiceConnectionProxy2(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        // Returns the wrapped remote itself, so callers comparing binders see the same object
        // passed in.
        return remote;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            // An AIDL-style receiver checks this token with enforceInterface, so it must equal the
            // receiver's descriptor.
            data.writeInterfaceToken("com.container.lvms.core.ServiceWrapper");
            if (componentName != null) {
                // The presence marker lets the receiver tell a null ComponentName from one whose
                // fields follow.
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 3 must match the receiver's numbering for binding-died, or another callback
            // runs.
            remote.transact(3, data, reply, 0);
            reply.readException();
        } finally {
            // Both Parcels go back to the pool even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onNullBinding(ComponentName componentName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.core.ServiceWrapper");
            if (componentName != null) {
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            remote.transact(4, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.core.ServiceWrapper");
            if (componentName != null) {
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Written after the ComponentName, so the receiver must read it in that position. A
            // null binder is written and read back as null.
            data.writeStrongBinder(iBinder);
            // Code 1 selects the connected callback on the receiver.
            remote.transact(1, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.container.lvms.core.ServiceWrapper");
            if (componentName != null) {
                data.writeInt(1);
                componentName.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }
            // Code 2 selects the disconnected callback on the receiver.
            remote.transact(2, data, reply, 0);
            reply.readException();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
