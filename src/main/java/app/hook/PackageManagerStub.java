/*
 * Serves package-manager Binder calls for the container: each transaction code is routed to a
 * ContainerPackageService method, and a few codes are answered directly. onTransact checks the
 * interface token and reads the arguments from the data Parcel in the exact order the client wrote
 * them. It then calls the service, which is this same object cast to ContainerPackageService, and
 * writes a no-exception header followed by the result to reply. Handlers that produce a single
 * Parcelable store it in one shared local and break to a common tail that writes it; handlers
 * returning lists, arrays, strings or ints write and return inline. State such as
 * disabledPackages, handler, requestedPermissions and installSessionIds lives on the service; code
 * 56 also changes a package's stateFlags.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Abstract Binder base whose onTransact is final, so subclasses cannot change the wire protocol.
 * Every handler that casts this to ContainerPackageService requires the concrete instance to be
 * one, otherwise the cast throws ClassCastException.
 */
public abstract class PackageManagerStub extends Binder implements IPackageService {

    public static final int FLAGS_NONE = 0;

    /**
     * Attaching this object under the interface descriptor means queryLocalInterface with the same
     * descriptor, called in this process, returns this object itself rather than a proxy.
     */
    public PackageManagerStub() {
        attachInterface(this, "com.container.lvms.client.ipc.ILPackageManager");
    }

    @Override
    public final IBinder asBinder() {
        // The stub is its own Binder, so the interface and binder views are one object.
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // 16777215 is IBinder.LAST_CALL_TRANSACTION, so the token is checked only for application
        // codes. enforceInterface throws SecurityException when the caller's interface token does
        // not match the descriptor. System codes such as the interface query below fall outside
        // the range and skip the check.
        if (code >= 1 && code <= 16777215) {
            data.enforceInterface("com.container.lvms.client.ipc.ILPackageManager");
        }

        // 1598968902 is IBinder.INTERFACE_TRANSACTION
        if (code != 1598968902) {
            // Set by handlers that return one Parcelable and then break; the shared tail after the
            // switch writes it. Handlers that return inline never read it.
            Parcelable parcelable;
            switch (code) {
                case 1: {
                    // Waits on the service's readyCondition using the caller-supplied long before
                    // replying. The client's transaction therefore does not complete until block
                    // returns.
                    ContainerPackageService service = (ContainerPackageService) this;
                    long nsecs = data.readLong();
                    service.readyCondition.block(nsecs);
                    reply.writeNoException();
                    return true;
                }
                case 2: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int userId = data.readInt();
                    String fileName = data.readString();
                    int mode = data.readInt();
                    // createTypedArray returns null when the client wrote a negative length, so
                    // openFd must accept a null array as well as filled ones.
                    ParcelFileDescriptor[] descs = data.createTypedArray(ParcelFileDescriptor.CREATOR);
                    // openFd's int result is sent back unchanged after the no-exception header.
                    int result = service.openFd(userId, fileName, mode, descs);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 3: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    // Delegates to the static PackageManagerReflect helper, passing the service's
                    // packageManager. The arguments are reordered from the read order (name, flag)
                    // to (flag, manager, name).
                    parcelable = PackageManagerReflect.getPackageInfo(flag, service.packageManager, pkgName);
                    break;
                }
                case 4: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int pid = data.readInt();
                    int uid = data.readInt();
                    // Arguments are read as name, pid, uid but passed as pid, uid, name; only the
                    // read order is tied to the wire format.
                    parcelable = service.getApplicationInfo(pid, uid, pkgName);
                    break;
                }
                case 5: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int uid = data.readInt();
                    String appId = data.readString();
                    int flag2 = data.readInt();
                    parcelable = service.getPackageInfo(uid, flag2, appId);
                    break;
                }
                case 6: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    // Nullable Intent encoding: an int marker of 0 means null, and any other value
                    // means an Intent follows, built by Intent.CREATOR. The same pattern is used
                    // for every Intent and ComponentName argument below.
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String appId = data.readString();
                    int uid = data.readInt();
                    int pid = data.readInt();
                    parcelable = service.resolveIntent(uid, pid, intent, appId);
                    break;
                }
                case 7: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String componentString = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // The list is written with writeList, so each element carries its class
                    // information and the client reads it back with readList.
                    List intentServices1 = service.queryIntentServices(flag, uid, intent, componentString);
                    reply.writeNoException();
                    reply.writeList(intentServices1);
                    return true;
                }
                case 8: {
                    // Nullable ComponentName uses the same int-marker-then-object layout as the
                    // Intents.
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int serviceId = data.readInt();
                    int intentId = data.readInt();
                    parcelable = ((ContainerPackageService) this).getReceiverInfo(componentName, serviceId, intentId);
                    break;
                }
                case 9: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int uid = data.readInt();
                    int pid = data.readInt();
                    List appProcessInfos = service.getProcessList(uid, pid);
                    reply.writeNoException();
                    reply.writeList(appProcessInfos);
                    return true;
                }
                case 10: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int uid = data.readInt();
                    // The second int is read only to move past it; its value is not used.
                    data.readInt();
                    Map packageMap = new HashMap<>();
                    // Holds the disabledPackages monitor while iterating its values, so writers
                    // that lock the same monitor cannot change the map mid-loop.
                    synchronized (service.disabledPackages) {
                        for (PackageSetting pkg : (Collection<PackageSetting>) service.disabledPackages.values()) {
                            ArrayList userIds = pkg.getUserIds(uid);
                            // Packages whose per-user list ObjectUtils2.isEmptyCollection reports
                            // as empty are left out. The reply therefore maps a package name to a
                            // non-empty user-id list, and an empty map means no matches.
                            if (!ObjectUtils2.isEmptyCollection(userIds)) {
                                packageMap.put(pkg.packageName, userIds);
                            }
                        }
                    }
                    reply.writeNoException();
                    reply.writeMap(packageMap);
                    return true;
                }
                case 11: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int uid = data.readInt();
                    // getUidForPackage's int is returned as is.
                    int uidForPackage = service.getUidForPackage(uid, pkgName);
                    reply.writeNoException();
                    reply.writeInt(uidForPackage);
                    return true;
                }
                case 12: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    // Trailing int is consumed and ignored; the lookup uses only the package name.
                    data.readInt();
                    parcelable = service.getPackageSetting(pkgName);
                    break;
                }
                case 13: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    // The first string is read and dropped so that the next readString returns the
                    // second string sent by the client.
                    data.readString();
                    String status = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // The fourth argument is always the literal false for this code.
                    parcelable = service.resolveProviderInternal(status, flag, uid, false);
                    break;
                }
                case 14: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // Booleans are sent as ints, 1 for true and 0 for false, matching how the
                    // client decodes them.
                    boolean result1 = service.isAppEnabled(flag, uid, pkgName);
                    reply.writeNoException();
                    reply.writeInt(result1 ? 1 : 0);
                    return true;
                }
                case 15: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String screenName = data.readString();
                    int uid = data.readInt();
                    int flags1 = data.readInt();
                    // The result goes through the shared Parcelable tail after the switch.
                    parcelable = service.resolveService(uid, flags1, intent, screenName);
                    break;
                }
                case 16: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String screenName = data.readString();
                    int receiverCount = data.readInt();
                    int pid = data.readInt();
                    // Arguments are read as intent, string, int, int and passed to
                    // queryIntentReceivers with the two ints first.
                    List intentServices = service.queryIntentReceivers(receiverCount, pid, intent, screenName);
                    reply.writeNoException();
                    reply.writeList(intentServices);
                    return true;
                }
                case 17: {
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int serviceId = data.readInt();
                    int flags2 = data.readInt();
                    // The service is cast inline here because it is used only once.
                    parcelable = ((ContainerPackageService) this).getServiceInfo(componentName, serviceId, flags2);
                    break;
                }
                case 18: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    // Replies 1 or 0 for hasPermission with the read int and the package name.
                    boolean added = service.hasPermission(flag, pkgName);
                    reply.writeNoException();
                    reply.writeInt(added ? 1 : 0);
                    return true;
                }
                case 19: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int uid = data.readInt();
                    // The int from getPackageUid is written unchanged.
                    int packageUid = service.getPackageUid(uid, pkgName);
                    reply.writeNoException();
                    reply.writeInt(packageUid);
                    return true;
                }
                case 20: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // Arguments are passed in the order flag, uid, name, not the wire order name,
                    // flag, uid.
                    parcelable = service.getPermissionInfo(flag, uid, pkgName);
                    break;
                }
                case 21: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    ProxyServiceInterface callback = null;
                    // A null binder from the client leaves callback null, and null is passed to
                    // unregisterCallback as is.
                    IBinder binder2 = data.readStrongBinder();
                    if (binder2 != null) {
                        IInterface anInterface21 = binder2.queryLocalInterface("com.container.lvms.core.IPackageObserver");
                        // A same-process observer registered under its descriptor is used
                        // directly. Any other binder, including a remote one, is wrapped in
                        // BinderWrapper2 so it can be handed over as a ProxyServiceInterface.
                        if (anInterface21 == null || !(anInterface21 instanceof ProxyServiceInterface)) {
                            callback = new BinderWrapper2(binder2);
                        } else {
                            callback = (ProxyServiceInterface) anInterface21;
                        }
                    }
                    // Unregistration must yield a callback equal to the one built for the matching
                    // register call (code 22), since both wrap the binder the same way.
                    service.unregisterCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case 22: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    ProxyServiceInterface callback = null;
                    IBinder binder3 = data.readStrongBinder();
                    if (binder3 != null) {
                        IInterface anInterface22 = binder3.queryLocalInterface("com.container.lvms.core.IPackageObserver");
                        if (anInterface22 == null || !(anInterface22 instanceof ProxyServiceInterface)) {
                            callback = new BinderWrapper2(binder3);
                        } else {
                            callback = (ProxyServiceInterface) anInterface22;
                        }
                    }
                    // Built with the same wrapping as code 21, so register and unregister see
                    // matching callback objects for a given binder.
                    service.registerCallback(callback);
                    reply.writeNoException();
                    return true;
                }
                case 23: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    // Replies 1 or 0 from isUserEnabled for the package name and flag.
                    boolean isUserEnabled = service.isUserEnabled(flag, pkgName);
                    reply.writeNoException();
                    reply.writeInt(isUserEnabled ? 1 : 0);
                    return true;
                }
                case 24: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int uid = data.readInt();
                    // The second int is consumed and not forwarded. Codes 25 and 26 do the same.
                    data.readInt();
                    parcelable = service.getPermissionGroupInfo(uid, pkgName);
                    break;
                }
                case 25: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int uid = data.readInt();
                    data.readInt();
                    // Returns the service's list for the read uid and name via writeList.
                    List intentServices = service.getPermissionsForGroup(uid, pkgName);
                    reply.writeNoException();
                    reply.writeList(intentServices);
                    return true;
                }
                case 26: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int uid = data.readInt();
                    data.readInt();
                    // Only the first int is forwarded to getAllPermissionGroups.
                    List packageNames = service.getAllPermissionGroups(uid);
                    reply.writeNoException();
                    reply.writeList(packageNames);
                    return true;
                }
                case 27: {
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int uid = data.readInt();
                    int flags3 = data.readInt();
                    // The result is written by the shared Parcelable tail.
                    parcelable = ((ContainerPackageService) this).getActivityInfo(componentName, uid, flags3);
                    break;
                }
                case 28: {
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int pid = data.readInt();
                    int uid = data.readInt();
                    // pid and uid are forwarded in the order read.
                    parcelable = ((ContainerPackageService) this).getProviderInfo(componentName, pid, uid);
                    break;
                }
                case 29: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    String screenName = data.readString();
                    int uid = data.readInt();
                    String componentId = data.readString();
                    // Two strings, an int and another string are read; the call takes them as
                    // (pkgName, uid, screenName, componentId).
                    int result = service.checkPermissionInternal(pkgName, uid, screenName, componentId);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                }
                case 30: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    String screenName = data.readString();
                    int userId = data.readInt();
                    // The local is named pid but holds getPackageFlags' int result, which is what
                    // gets sent.
                    int pid = service.getPackageFlags(pkgName, userId, screenName);
                    reply.writeNoException();
                    reply.writeInt(pid);
                    return true;
                }
                case 31: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int callingUid = data.readInt();
                    int targetUid = data.readInt();
                    int flags5 = data.readInt();
                    // writeStringArray writes a length of -1 for a null array, so a null result
                    // reaches the client as a null array.
                    String[] componentNames = service.getPackagesForCaller(callingUid, targetUid, flags5);
                    reply.writeNoException();
                    reply.writeStringArray(componentNames);
                    return true;
                }
                case 32: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    int flag2 = data.readInt();
                    // The two ints are passed before the package name.
                    String[] componentNames = service.getPackagesForUid(flag, flag2, pkgName);
                    reply.writeNoException();
                    reply.writeStringArray(componentNames);
                    return true;
                }
                case 33: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String componentId = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // Same layout as code 34 but answered by queryIntentProviders.
                    List providers1 = service.queryIntentProviders(flag, uid, intent, componentId);
                    reply.writeNoException();
                    reply.writeList(providers1);
                    return true;
                }
                case 34: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    String componentId = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // Same layout as code 33 but answered by queryIntentActivities.
                    List providers2 = service.queryIntentActivities(flag, uid, intent, componentId);
                    reply.writeNoException();
                    reply.writeList(providers2);
                    return true;
                }
                case 35: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    // Takes no arguments; the int array is written with its length prefix.
                    int[] processIds = service.getProcessIds();
                    reply.writeNoException();
                    reply.writeIntArray(processIds);
                    return true;
                }
                case 36: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    // Looks up the user ids for a package name and sends them as an int array.
                    int[] userIds = service.getUserIds(pkgName);
                    reply.writeNoException();
                    reply.writeIntArray(userIds);
                    return true;
                }
                case 37: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int uid = data.readInt();
                    int pid = data.readInt();
                    // Two ints are forwarded in the order read.
                    List provider = service.getRecentTasks(uid, pid);
                    reply.writeNoException();
                    reply.writeList(provider);
                    return true;
                }
                case 38: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // The list is returned through writeList.
                    List runningTasks = service.getRunningTasks(flag, uid);
                    reply.writeNoException();
                    reply.writeList(runningTasks);
                    return true;
                }
                case 39: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int pid = data.readInt();
                    // The ComponentName may be null when the client wrote a 0 marker.
                    List intentServices = service.getComponentList(componentName, pid);
                    reply.writeNoException();
                    reply.writeList(intentServices);
                    return true;
                }
                case 40: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String appId = data.readString();
                    int uid = data.readInt();
                    int pid = data.readInt();
                    int callingUid = data.readInt();
                    // Four values are read (string, three ints) and the string is passed last.
                    List intentServices = service.getPackagesList(uid, pid, callingUid, appId);
                    reply.writeNoException();
                    reply.writeList(intentServices);
                    return true;
                }
                case 41: {
                    // Both ints are consumed and ignored; the reply is always a null string.
                    data.readInt();
                    data.readInt();
                    reply.writeNoException();
                    reply.writeString(null);
                    return true;
                }
                case 42: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int value2 = data.readInt();
                    int value3 = data.readInt();
                    int value4 = data.readInt();
                    // The service call returns nothing, so only the no-exception header is
                    // written.
                    service.setComponentState(componentName, value2, value3, value4);
                    reply.writeNoException();
                    return true;
                }
                case 43: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    ComponentName componentName = data.readInt() != 0 ? ComponentName.CREATOR.createFromParcel(data) : null;
                    int value3 = data.readInt();
                    // The component and int go to getPackageUidFlags, and its int result is sent
                    // back.
                    int componentState = service.getPackageUidFlags(componentName, value3);
                    reply.writeNoException();
                    reply.writeInt(componentState);
                    return true;
                }
                case 44: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    // Hands the service's stored installSessionIds binder straight to the client
                    // without reading any arguments; a null field is written as a null binder.
                    IBinder binder = service.installSessionIds;
                    reply.writeNoException();
                    reply.writeStrongBinder(binder);
                    return true;
                }
                case 45: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int value3 = data.readInt();
                    String screenName = data.readString();
                    int userId = data.readInt();
                    // Argument order changes from (int, string, int) on the wire to (int, int,
                    // string) in the call.
                    int value = service.setProcessStateFromUser(value3, userId, screenName);
                    reply.writeNoException();
                    reply.writeInt(value);
                    return true;
                }
                case 46: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int value4 = data.readInt();
                    String screenName = data.readString();
                    int userId = data.readInt();
                    // Same read layout as code 45, answered by checkPermission.
                    int value = service.checkPermission(value4, userId, screenName);
                    reply.writeNoException();
                    reply.writeInt(value);
                    return true;
                }
                case 47: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int uid = data.readInt();
                    String screenName = data.readString();
                    int userId = data.readInt();
                    // The return value of getUidFlags is not used; the reply is the constant 1.
                    service.getUidFlags(uid, userId, screenName);
                    reply.writeNoException();
                    reply.writeInt(1);
                    return true;
                }
                case 48: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    // Replies 1 if isPackageInstalled is true, else 0.
                    boolean isInstalled = service.isPackageInstalled(pkgName);
                    reply.writeNoException();
                    reply.writeInt(isInstalled ? 1 : 0);
                    return true;
                }
                case 49: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String screenName = data.readString();
                    int pid = data.readInt();
                    int callingUid = data.readInt();
                    // The result is written by the shared Parcelable tail.
                    parcelable = service.getInstallerBundle(pid, callingUid, screenName);
                    break;
                }
                case 50: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    int flag = data.readInt();
                    int uid = data.readInt();
                    // A null installer name is written as a null string.
                    String screenName = service.getInstallerPackageName(flag, uid, pkgName);
                    reply.writeNoException();
                    reply.writeString(screenName);
                    return true;
                }
                case 51: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    PackageSetting packageSetting = service.getPackageSetting(pkgName);
                    // Reads the installer straight from the stored PackageSetting; an unknown
                    // package yields null rather than an error.
                    String initiatingPackageName = packageSetting != null ? packageSetting.installer : null;
                    reply.writeNoException();
                    reply.writeString(initiatingPackageName);
                    return true;
                }
                case 52: {
                    String pkgName = data.readString();
                    // The service is cast inline and used only for this check.
                    boolean isHost = ((ContainerPackageService) this).isPackageInstalledByHost(pkgName);
                    reply.writeNoException();
                    reply.writeInt(isHost ? 1 : 0);
                    return true;
                }
                case 53: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    int flag = data.readInt();
                    // Goes straight to the service's packageManager rather than the container's
                    // own resolution, and the result uses the shared tail.
                    parcelable = service.packageManager.resolveService(intent, flag);
                    break;
                }
                case 54: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    Intent intent = data.readInt() != 0 ? Intent.CREATOR.createFromParcel(data) : null;
                    int flag = data.readInt();
                    // Like code 53 but calls resolveActivity on the same packageManager.
                    parcelable = service.packageManager.resolveActivity(intent, flag);
                    break;
                }
                case 55: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkg = data.readString();
                    int flag5 = data.readInt();
                    int callingUid = data.readInt();
                    ArrayList services = service.getServices(flag5, callingUid, pkg);
                    reply.writeNoException();
                    // writeTypedList omits per-element class names, so the client must read the
                    // list with a matching typed reader and CREATOR.
                    reply.writeTypedList(services);
                    return true;
                }
                case 56: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    // Wire layout is the package name, a bit mask, an ignored int, then an int
                    // used as a boolean where non-zero selects clearing.
                    String string3 = data.readString();
                    int i4 = data.readInt();
                    data.readInt();
                    boolean z = data.readInt() != 0;
                    // Stays 0 when the package is unknown or when no bit actually changes.
                    int result2 = 0;
                    PackageSetting setting = service.getPackageSetting(string3);
                    if (setting != null) {
                        long changedBits;
                        if (z) {
                            // clear the requested bits that are currently set
                            int stateFlags = setting.stateFlags;
                            // changedBits holds the requested bits that are currently set. For
                            // example, mask 0110 and flags 0011 give 0010, and the flags become
                            // 0001.
                            changedBits = i4 & stateFlags;
                            if (changedBits != 0L) {
                                setting.stateFlags = stateFlags & ~i4;
                            }
                        } else {
                            // set the requested bits that are currently clear
                            int stateFlags = setting.stateFlags;
                            // changedBits holds the requested bits that are currently clear. For
                            // example, mask 0110 and flags 0011 give (0101 & 0110) = 0100, and the
                            // flags become 0111.
                            changedBits = (i4 ^ stateFlags) & i4;
                            if (changedBits != 0L) {
                                setting.stateFlags = stateFlags | i4;
                            }
                        }
                        if (changedBits != 0L) {
                            // Message 14 is queued with a 1000 ms delay only if none is already
                            // pending, so several changes within that window lead to a single
                            // message.
                            if (!service.handler.hasMessages(14)) {
                                service.handler.sendEmptyMessageDelayed(14, 1000L);
                            }
                            PackageStateNotifier notifier = PackageStateNotifier.getInstance();
                            PackageSetting updated = service.getPackageSetting(string3);
                            HashSet set = new HashSet<>();
                            String appName = null;
                            if (updated != null) {
                                appName = updated.appName;
                            }
                            new PackageStateEvent(updated.stateFlags, appName, set);
                            notifier.getClass();
                        }
                        // Replies 1 only when at least one flag bit was changed.
                        if (changedBits != 0L) {
                            result2 = 1;
                        }
                    }
                    reply.writeNoException();
                    reply.writeInt(result2);
                    return true;
                }
                case 57: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String pkgName = data.readString();
                    // Replies 1 when the name is in the service's requestedPermissions collection,
                    // else 0.
                    int flag = service.requestedPermissions.contains(pkgName) ? 1 : 0;
                    reply.writeNoException();
                    reply.writeInt(flag);
                    return true;
                }
                case 58: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    int i12 = data.readInt();
                    String processName = data.readString();
                    int flag = data.readInt();
                    int i13 = data.readInt();
                    // Arguments are read as int, string, int, int and passed with the string last;
                    // nothing is returned.
                    service.setProcessState(i12, flag, i13, processName);
                    reply.writeNoException();
                    return true;
                }
                case 59: {
                    String processName = data.readString();
                    int i = data.readInt();
                    // Answered by the static ServiceNameConstants.buildComponentNames without
                    // touching the service; the map is sent with writeMap.
                    Map LaunchableComponentNames = ServiceNameConstants.buildComponentNames(i, processName);
                    reply.writeNoException();
                    reply.writeMap(LaunchableComponentNames);
                    return true;
                }
                case 60: {
                    ContainerPackageService service = (ContainerPackageService) this;
                    String appId = data.readString();
                    int i6 = data.readInt();
                    String string2 = data.readString();
                    // The two strings and the int are passed in their wire order; only the header
                    // is written.
                    service.setPackageEnabled(appId, i6, string2);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which handles the standard system
                    // transactions and returns false for the rest.
                    return super.onTransact(code, data, reply, flags);
            }
            // Shared tail for every case that broke out of the switch with a Parcelable result.
            reply.writeNoException();
            // ParcelHelper writes the result with flag value 1, so the client must read it with
            // the matching helper.
            ParcelHelper.writeParcelable(reply, parcelable, 1);
            return true;
        } else {
            // Answers the interface query with the descriptor that enforceInterface checks, so
            // clients can confirm which interface this binder implements.
            reply.writeString("com.container.lvms.client.ipc.ILPackageManager");
            return true;
        }
    }

}
