package app.hook;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Client side of "com.container.lvms.client.core.IApplicationThread": writes each call in the order
 * ApplicationThreadStub reads it. Codes the stub answers without a reply are sent one-way.
 */
public final class ApplicationThreadProxy implements IActivityManagerInterface {
    private static final String DESCRIPTOR = "com.container.lvms.client.core.IApplicationThread";
    public final IBinder remote;

    public ApplicationThreadProxy(IBinder iBinder) {
        remote = iBinder;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }

    private static void writeOptional(Parcel data, android.os.Parcelable value) {
        if (value != null) {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        } else {
            data.writeInt(0);
        }
    }

    private Parcel call(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    private void send(int code, Parcel data) throws RemoteException {
        try {
            remote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }

    private static Parcel obtain() {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        return data;
    }

    @Override
    public final void reset() throws RemoteException {
        send(3, obtain());
    }

    @Override
    public final void releaseBinder(IBinder iBinder) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(iBinder);
        send(5, data);
    }

    @Override
    public final IBinder getProviderBinder(String str, ProviderInfo providerInfo) throws RemoteException {
        Parcel data = obtain();
        data.writeString(str);
        writeOptional(data, providerInfo);
        Parcel reply = call(14, data);
        try {
            return reply.readStrongBinder();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final void startActivity(Intent intent, ActivityInfo activityInfo) throws RemoteException {
        Parcel data = obtain();
        writeOptional(data, intent);
        writeOptional(data, activityInfo);
        send(12, data);
    }

    @Override
    public final void bindService(Intent intent, IBinder iBinder, String str) throws RemoteException {
        Parcel data = obtain();
        data.writeString(str);
        data.writeStrongBinder(iBinder);
        writeOptional(data, intent);
        call(15, data).recycle();
    }

    @Override
    public final void unbindService(IBinder iBinder) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(iBinder);
        call(16, data).recycle();
    }

    @Override
    public final void publishService(IBinder iBinder, Intent intent) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(iBinder);
        writeOptional(data, intent);
        send(8, data);
    }

    @Override
    public final void serviceDone(IBinder iBinder, Intent intent, boolean flag, int i) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(iBinder);
        writeOptional(data, intent);
        data.writeInt(flag ? 1 : 0);
        data.writeInt(i);
        send(7, data);
    }

    @Override
    public final void scheduleService(IBinder iBinder, ServiceInfo serviceInfo, int i) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(iBinder);
        writeOptional(data, serviceInfo);
        data.writeInt(i);
        send(4, data);
    }

    @Override
    public final void setProcessList(IBinder iBinder, ArrayList arrayList) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(iBinder);
        data.writeList(arrayList);
        send(6, data);
    }

    @Override
    public final void addPackage(String str, ApplicationInfo applicationInfo, ArrayList arrayList) throws RemoteException {
        Parcel data = obtain();
        data.writeString(str);
        writeOptional(data, applicationInfo);
        data.writeTypedList(arrayList);
        call(2, data).recycle();
    }

    @Override
    public final boolean bindIntent(Intent intent, ServiceConnectionListener serviceConnectionListener, int i) throws RemoteException {
        Parcel data = obtain();
        writeOptional(data, intent);
        data.writeStrongBinder(serviceConnectionListener != null ? serviceConnectionListener.asBinder() : null);
        data.writeInt(i);
        Parcel reply = call(10, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public final boolean unbindConnection(ServiceConnectionListener serviceConnectionListener, int i) throws RemoteException {
        Parcel data = obtain();
        data.writeStrongBinder(serviceConnectionListener != null ? serviceConnectionListener.asBinder() : null);
        data.writeInt(i);
        Parcel reply = call(11, data);
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }
}
