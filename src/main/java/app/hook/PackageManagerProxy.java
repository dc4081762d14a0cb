package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.SharedLibraryInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Client side of the package service (PackageManagerStub) in a clone's process. Each method
 * writes its arguments in the order that the stub's case for its code reads them, then reads the
 * reply the way the stub writes it.
 */
public final class PackageManagerProxy implements IPackageService {
    private static final String DESCRIPTOR = "com.container.lvms.client.ipc.ILPackageManager";
    private static final ClassLoader LOADER = PackageManagerProxy.class.getClassLoader();

    public final IBinder remote;

    public PackageManagerProxy(IBinder remote) {
        this.remote = remote;
    }

    private interface Writer {
        void write(Parcel data);
    }

    private interface Reader {
        Object read(Parcel reply);
    }

    private Object call(int code, Writer writer, Reader reader) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            writer.write(data);
            this.remote.transact(code, data, reply, 0);
            reply.readException();
            return reader != null ? reader.read(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    // The stub's optional parcelable: 0 for null, else 1 and the object.
    private static Reader parcelable(Parcelable.Creator creator) {
        return reply -> reply.readInt() != 0 ? creator.createFromParcel(reply) : null;
    }

    private static final Reader INT = Parcel::readInt;
    private static final Reader BOOLEAN = reply -> reply.readInt() != 0;
    private static final Reader LIST = reply -> reply.readArrayList(LOADER);

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    @Override
    public final void shutdown() throws RemoteException {
        call(1, data -> data.writeLong(5000L), null);
    }

    @Override
    public final int openFd(int userId, String name, int mode, ParcelFileDescriptor[] descriptors) throws RemoteException {
        return (Integer) call(2, data -> {
            data.writeInt(userId);
            data.writeString(name);
            data.writeInt(mode);
            data.writeTypedArray(descriptors, 0);
        }, INT);
    }

    @Override
    public final ApplicationInfo getApplicationInfo(int flags, int userId, String packageName) throws RemoteException {
        return (ApplicationInfo) call(4, data -> {
            data.writeString(packageName);
            data.writeInt(flags);
            data.writeInt(userId);
        }, parcelable(ApplicationInfo.CREATOR));
    }

    @Override
    public final PackageInfo getPackageInfo(int userId, int flags, String packageName) throws RemoteException {
        return (PackageInfo) call(5, data -> {
            data.writeInt(userId);
            data.writeString(packageName);
            data.writeInt(flags);
        }, parcelable(PackageInfo.CREATOR));
    }

    private static Writer intentCall(Intent intent, String resolvedType, int flags, int userId) {
        return data -> {
            ParcelHelper.writeParcelable(data, intent, 0);
            data.writeString(resolvedType);
            data.writeInt(flags);
            data.writeInt(userId);
        };
    }

    private static Writer componentCall(ComponentName component, int... values) {
        return data -> {
            ParcelHelper.writeParcelable(data, component, 0);
            for (int value : values) {
                data.writeInt(value);
            }
        };
    }

    private static Writer packageCall(String packageName, int... values) {
        return data -> {
            data.writeString(packageName);
            for (int value : values) {
                data.writeInt(value);
            }
        };
    }

    private static Writer intsCall(int... values) {
        return data -> {
            for (int value : values) {
                data.writeInt(value);
            }
        };
    }

    @Override
    public final ResolveInfo resolveIntent(int flags, int userId, Intent intent, String resolvedType) throws RemoteException {
        return (ResolveInfo) call(6, intentCall(intent, resolvedType, flags, userId), parcelable(ResolveInfo.CREATOR));
    }

    @Override
    public final List queryIntentServices(int flags, int userId, Intent intent, String resolvedType) throws RemoteException {
        return (List) call(7, intentCall(intent, resolvedType, flags, userId), LIST);
    }

    @Override
    public final ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException {
        return (ActivityInfo) call(8, componentCall(component, flags, userId), parcelable(ActivityInfo.CREATOR));
    }

    @Override
    public final ArrayList getProcessList(int flags, int userId) throws RemoteException {
        return (ArrayList) call(9, intsCall(flags, userId), LIST);
    }

    @Override
    public final ProviderInfo resolveContentProvider(int flags, int userId, String authority, String packageName) throws RemoteException {
        return (ProviderInfo) call(13, data -> {
            data.writeString(authority);
            data.writeString(packageName);
            data.writeInt(flags);
            data.writeInt(userId);
        }, parcelable(ProviderInfo.CREATOR));
    }

    @Override
    public final boolean isAppEnabled(int flags, int userId, String packageName) throws RemoteException {
        return (Boolean) call(14, packageCall(packageName, flags, userId), BOOLEAN);
    }

    @Override
    public final ResolveInfo resolveService(int flags, int userId, Intent intent, String resolvedType) throws RemoteException {
        return (ResolveInfo) call(15, intentCall(intent, resolvedType, flags, userId), parcelable(ResolveInfo.CREATOR));
    }

    @Override
    public final ArrayList queryIntentReceivers(int flags, int userId, Intent intent, String resolvedType) throws RemoteException {
        return (ArrayList) call(16, intentCall(intent, resolvedType, flags, userId), LIST);
    }

    @Override
    public final ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException {
        return (ServiceInfo) call(17, componentCall(component, flags, userId), parcelable(ServiceInfo.CREATOR));
    }

    @Override
    public final boolean hasPermission(int userId, String name) throws RemoteException {
        return (Boolean) call(18, packageCall(name, userId), BOOLEAN);
    }

    @Override
    public final int getPackageUid(int userId, String packageName) throws RemoteException {
        return (Integer) call(19, packageCall(packageName, userId), INT);
    }

    @Override
    public final PermissionInfo getPermissionInfo(int flags, int userId, String name) throws RemoteException {
        return (PermissionInfo) call(20, packageCall(name, flags, userId), parcelable(PermissionInfo.CREATOR));
    }

    @Override
    public final void unregisterCallback(ProxyServiceInterface callback) throws RemoteException {
        call(21, data -> data.writeStrongBinder(callback != null ? callback.asBinder() : null), null);
    }

    @Override
    public final void registerCallback(ProxyServiceInterface callback) throws RemoteException {
        call(22, data -> data.writeStrongBinder(callback != null ? callback.asBinder() : null), null);
    }

    @Override
    public final boolean isUserEnabled(int userId, String packageName) throws RemoteException {
        return (Boolean) call(23, packageCall(packageName, userId), BOOLEAN);
    }

    @Override
    public final ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) throws RemoteException {
        return (ActivityInfo) call(27, componentCall(component, flags, userId), parcelable(ActivityInfo.CREATOR));
    }

    @Override
    public final ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException {
        return (ProviderInfo) call(28, componentCall(component, flags, userId), parcelable(ProviderInfo.CREATOR));
    }

    @Override
    public final int checkPackageAccess(String packageName, String name, int userId, String value) throws RemoteException {
        return (Integer) call(29, data -> {
            data.writeString(packageName);
            data.writeString(name);
            data.writeInt(userId);
            data.writeString(value);
        }, INT);
    }

    @Override
    public final int getPackageFlags(String packageName, int userId, String name) throws RemoteException {
        return (Integer) call(30, data -> {
            data.writeString(packageName);
            data.writeString(name);
            data.writeInt(userId);
        }, INT);
    }

    @Override
    public final String[] getPackagesForCaller(int flags, int userId, int value) throws RemoteException {
        return (String[]) call(31, intsCall(flags, userId, value), Parcel::createStringArray);
    }

    @Override
    public final String[] getPackagesForUid(int flags, int userId, String packageName) throws RemoteException {
        return (String[]) call(32, packageCall(packageName, flags, userId), Parcel::createStringArray);
    }

    @Override
    public final List queryIntentProviders(int flags, int userId, Intent intent, String resolvedType) throws RemoteException {
        return (List) call(33, intentCall(intent, resolvedType, flags, userId), LIST);
    }

    @Override
    public final List queryIntentActivities(int flags, int userId, Intent intent, String resolvedType) throws RemoteException {
        return (List) call(34, intentCall(intent, resolvedType, flags, userId), LIST);
    }

    @Override
    public final int[] getProcessIds() throws RemoteException {
        return (int[]) call(35, data -> { }, Parcel::createIntArray);
    }

    @Override
    public final int[] getUserIds(String packageName) throws RemoteException {
        return (int[]) call(36, packageCall(packageName), Parcel::createIntArray);
    }

    @Override
    public final ArrayList getRecentTasks(int flags, int userId) throws RemoteException {
        return (ArrayList) call(37, intsCall(flags, userId), LIST);
    }

    @Override
    public final ArrayList getRunningTasks(int flags, int userId) throws RemoteException {
        return (ArrayList) call(38, intsCall(flags, userId), LIST);
    }

    @Override
    public final List getPackagesList(int flags, int userId, int value, String packageName) throws RemoteException {
        return (List) call(40, packageCall(packageName, flags, userId, value), LIST);
    }

    @Override
    public final void setComponentState(ComponentName component, int state, int flags, int userId) throws RemoteException {
        call(42, componentCall(component, state, flags, userId), null);
    }

    @Override
    public final int getPackageUidFlags(ComponentName component, int userId) throws RemoteException {
        return (Integer) call(43, componentCall(component, userId), INT);
    }

    @Override
    public final IBinder getBinder() throws RemoteException {
        return (IBinder) call(44, data -> { }, Parcel::readStrongBinder);
    }

    private static Writer userPackageCall(int flags, String packageName, int userId) {
        return data -> {
            data.writeInt(flags);
            data.writeString(packageName);
            data.writeInt(userId);
        };
    }

    @Override
    public final int setProcessStateFromUser(int flags, int userId, String packageName) throws RemoteException {
        return (Integer) call(45, userPackageCall(flags, packageName, userId), INT);
    }

    @Override
    public final int checkPermission(int flags, int userId, String packageName) throws RemoteException {
        return (Integer) call(46, userPackageCall(flags, packageName, userId), INT);
    }

    @Override
    public final int getUidFlags(int flags, int userId, String packageName) throws RemoteException {
        return (Integer) call(47, userPackageCall(flags, packageName, userId), INT);
    }

    @Override
    public final boolean isPackageInstalled(String packageName) throws RemoteException {
        return (Boolean) call(48, packageCall(packageName), BOOLEAN);
    }

    @Override
    public final Bundle getInstallerBundle(int flags, int userId, String packageName) throws RemoteException {
        return (Bundle) call(49, packageCall(packageName, flags, userId), parcelable(Bundle.CREATOR));
    }

    @Override
    public final String getInstallerPackageName(int flags, int userId, String packageName) throws RemoteException {
        return (String) call(50, packageCall(packageName, flags, userId), Parcel::readString);
    }

    @Override
    public final ResolveInfo resolveActivity(Intent intent, int userId) throws RemoteException {
        return (ResolveInfo) call(54, data -> {
            ParcelHelper.writeParcelable(data, intent, 0);
            data.writeInt(userId);
        }, parcelable(ResolveInfo.CREATOR));
    }

    @Override
    public final ArrayList getServices(int flags, int userId, String packageName) throws RemoteException {
        return (ArrayList) call(55, packageCall(packageName, flags, userId), reply -> reply.createTypedArrayList(SharedLibraryInfo.CREATOR));
    }

    @Override
    public final void setProcessState(int flags, int userId, int state, String packageName) throws RemoteException {
        call(58, data -> {
            data.writeInt(flags);
            data.writeString(packageName);
            data.writeInt(userId);
            data.writeInt(state);
        }, null);
    }

    @Override
    public final Map getAllPermissions(int userId, String packageName) throws RemoteException {
        return (Map) call(59, packageCall(packageName, userId), reply -> reply.readHashMap(LOADER));
    }

    @Override
    public final void setPackageEnabled(String packageName, int userId, String value) throws RemoteException {
        call(60, data -> {
            data.writeString(packageName);
            data.writeInt(userId);
            data.writeString(value);
        }, null);
    }
}
