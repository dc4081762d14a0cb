/*
 * Receives Binder transactions for the client application-thread interface and turns each
 * transaction code into a call on AppThreadImpl. Arguments are unmarshalled in the exact order the
 * sender wrote them. asInterface gives callers either the local object or an
 * ApplicationThreadProxy over a remote binder. Most handled codes cast this to AppThreadImpl, so a
 * subclass of another type fails on them. Codes 1, 2, 10, 11 and 13–16 write a reply; 3–9 and 12
 * write nothing back.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.ArrayList;

// Server-side Binder stub of the client application thread interface.
public abstract class ApplicationThreadStub extends Binder implements IActivityManagerInterface {
    public ApplicationThreadStub() {
        // Registering the descriptor lets queryLocalInterface in asInterface return this object
        // when caller and stub share a process, so no Parcel marshalling is needed there.
        attachInterface(this, "com.container.lvms.client.core.IApplicationThread");
    }

    public static IActivityManagerInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.container.lvms.client.core.IApplicationThread");
        // A local object that is not an IActivityManagerInterface is treated like a remote binder
        // and wrapped in a proxy.
        return (queryLocalInterface == null || !(queryLocalInterface instanceof IActivityManagerInterface)) ? new ApplicationThreadProxy(iBinder) : (IActivityManagerInterface) queryLocalInterface;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Shared by codes 10 and 11 to hold the connection listener resolved from a binder.
        ServiceConnectionListener createFromParcel;
        // Only user-defined codes, FIRST_CALL_TRANSACTION (1) through LAST_CALL_TRANSACTION
        // (16777215), carry the interface token. System codes such as the descriptor query below
        // do not carry it, so enforcing it on them would fail.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.container.lvms.client.core.IApplicationThread");
        }
        // IBinder.INTERFACE_TRANSACTION answers a descriptor query with this interface's name.
        if (code == 1598968902) {
            reply.writeString("com.container.lvms.client.core.IApplicationThread");
            return true;
        }
        // Stays null for code 15 when the sender flagged that no Intent follows.
        Intent createFromParcel2 = null;
        switch (code) {
            // Unbinds the given binder and acknowledges with an empty reply.
            case 16:
                IBinder readStrongBinder = data.readStrongBinder();
                ((AppThreadImpl) this).unbindService(readStrongBinder);
                reply.writeNoException();
                return true;
            // The wire order is a string, a binder, then an int flag; a non-zero flag means an
            // Intent follows. The same flag-then-object pattern is used for every nullable
            // Parcelable below.
            case 15:
                String readString = data.readString();
                IBinder readStrongBinder2 = data.readStrongBinder();
                if (data.readInt() != 0) {
                    createFromParcel2 = (Intent) Intent.CREATOR.createFromParcel(data);
                }
                ((AppThreadImpl) this).bindService(createFromParcel2, readStrongBinder2, readString);
                reply.writeNoException();
                return true;
            // Returns the provider binder for the given string and ProviderInfo; a null result is
            // written as a null binder.
            case 14:
                String readString2 = data.readString();
                ProviderInfo createFromParcel3 = data.readInt() != 0 ? ProviderInfo.CREATOR.createFromParcel(data) : null;
                IBinder contentProvider = ((AppThreadImpl) this).getProviderBinder(readString2, createFromParcel3);
                reply.writeNoException();
                reply.writeStrongBinder(contentProvider);
                return true;
            // The leading int is read only to advance the parcel to the service name.
            case 13:
                data.readInt();
                String readString3 = data.readString();
                IBinder iBinder = null;
                try {
                    iBinder = ((AppThreadImpl) this).serviceManager.getService(readString3);
                } catch (Exception e) {
                    // a failed lookup replies with a null binder
                }
                reply.writeNoException();
                reply.writeStrongBinder(iBinder);
                return true;
            // Starts the activity from an optional Intent and ActivityInfo; no reply data is
            // written for this code.
            case 12:
                Intent createFromParcel4 = data.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(data) : null;
                ActivityInfo createFromParcel5 = data.readInt() != 0 ? ActivityInfo.CREATOR.createFromParcel(data) : null;
                ((AppThreadImpl) this).startActivity(createFromParcel4, createFromParcel5);
                return true;
            case 11:
                IBinder readStrongBinder3 = data.readStrongBinder();
                // A local ServiceWrapper is used directly; a remote one is wrapped in
                // ServiceConnectionProxy2; null stays null.
                if (readStrongBinder3 != null) {
                    IInterface queryLocalInterface3 = readStrongBinder3.queryLocalInterface("com.container.lvms.core.ServiceWrapper");
                    if (queryLocalInterface3 != null && (queryLocalInterface3 instanceof ServiceConnectionListener)) {
                        createFromParcel = (ServiceConnectionListener) queryLocalInterface3;
                    } else {
                        createFromParcel = new ServiceConnectionProxy2(readStrongBinder3);
                    }
                } else {
                    createFromParcel = null;
                }
                // The boolean result of unbindConnection goes back as 1 or 0.
                int isActivityBound = ((AppThreadImpl) this).unbindConnection(createFromParcel, data.readInt()) ? 1 : 0;
                reply.writeNoException();
                reply.writeInt(isActivityBound);
                return true;
            // Unlike code 11, this reply is always 1, whatever bindIntent does.
            case 10:
                Intent createFromParcel6 = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                IBinder readStrongBinder4 = data.readStrongBinder();
                if (readStrongBinder4 != null) {
                    IInterface queryLocalInterface4 = readStrongBinder4.queryLocalInterface("com.container.lvms.core.ServiceWrapper");
                    if (queryLocalInterface4 != null && (queryLocalInterface4 instanceof ServiceConnectionListener)) {
                        createFromParcel = (ServiceConnectionListener) queryLocalInterface4;
                    } else {
                        createFromParcel = new ServiceConnectionProxy2(readStrongBinder4);
                    }
                } else {
                    createFromParcel = null;
                }
                int readInt = data.readInt();
                ((AppThreadImpl) this).bindIntent(createFromParcel6, createFromParcel, readInt);
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            // Every argument is consumed to keep the parcel position right, but only the file
            // descriptor is used, and only to close it.
            case 9:
                ParcelFileDescriptor createFromParcel8 = data.readInt() != 0 ? ParcelFileDescriptor.CREATOR.createFromParcel(data) : null;
                data.readStrongBinder();
                data.createStringArray();
                FileUtils.closeQuietly(createFromParcel8);
                return true;
            // Publishes the service binder together with an optional Intent.
            case 8:
                IBinder readStrongBinder5 = data.readStrongBinder();
                Intent createFromParcel9 = data.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(data) : null;
                ((AppThreadImpl) this).publishService(readStrongBinder5, createFromParcel9);
                return true;
            // The boolean is read before the trailing int, matching the order the sender wrote
            // them.
            case 7:
                IBinder readStrongBinder6 = data.readStrongBinder();
                Intent createFromParcel10 = data.readInt() != 0 ? (Intent) Intent.CREATOR.createFromParcel(data) : null;
                boolean z = data.readInt() != 0;
                ((AppThreadImpl) this).serviceDone(readStrongBinder6, createFromParcel10, z, data.readInt());
                return true;
            // The list is read with this class's loader, so Parcelable elements from this code
            // base can be instantiated.
            case 6:
                IBinder readStrongBinder7 = data.readStrongBinder();
                ((AppThreadImpl) this).setProcessList(readStrongBinder7, data.readArrayList(getClass().getClassLoader()));
                return true;
            case 5:
                IBinder readStrongBinder8 = data.readStrongBinder();
                ((AppThreadImpl) this).releaseBinder(readStrongBinder8);
                return true;
            // Reads a service token, an optional ServiceInfo, then an int argument.
            case 4:
                IBinder readStrongBinder9 = data.readStrongBinder();
                ServiceInfo createFromParcel11 = data.readInt() != 0 ? ServiceInfo.CREATOR.createFromParcel(data) : null;
                int readInt2 = data.readInt();
                ((AppThreadImpl) this).scheduleService(readStrongBinder9, createFromParcel11, readInt2);
                return true;
            case 3:
                ((AppThreadImpl) this).reset();
                return true;
            // The ProviderInfo list is read with createTypedArrayList, so the sender must have
            // written it with writeTypedList.
            case 2:
                String readString4 = data.readString();
                ApplicationInfo createFromParcel12 = data.readInt() != 0 ? ApplicationInfo.CREATOR.createFromParcel(data) : null;
                ArrayList createTypedArrayList = data.createTypedArrayList(ProviderInfo.CREATOR);
                ((AppThreadImpl) this).addPackage(readString4, createFromParcel12, createTypedArrayList);
                reply.writeNoException();
                return true;
            // Reports this process's pid to the caller.
            case 1:
                int myPid = android.os.Process.myPid();
                reply.writeNoException();
                reply.writeInt(myPid);
                return true;
            // Unknown codes go to Binder's default handling.
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
