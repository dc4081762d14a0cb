/*
 * Serves the activity-manager binder interface inside the container host by turning each incoming
 * transaction into a call on ActivityServiceImpl, the concrete subclass this stub casts itself to.
 * For every numbered code, onTransact reads the arguments from the request parcel in a fixed
 * order, calls one service method or does a small lookup in the shared activityRecords,
 * processRecords, packageService, appLauncher or settingsStore state, and writes the result back.
 * The codes cover process lookups, launching and finishing activities, starting, binding and
 * stopping services, content providers, connection records and settings. Each case's read order
 * has to match the order the calling proxy wrote the same fields, because parcel values carry no
 * names. Most replies begin with writeNoException before any result value.
 */
package app.hook;

import android.app.ActivityManager;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * Binder stub for the client activity-manager IPC. Each transaction code is read from the
 * parcel and dispatched to {@link ActivityServiceImpl}.
 */
public abstract class ActivityManagerStub extends Binder implements IActivityManager {

    /** Binder interface descriptor token. */
    private static final String DESCRIPTOR = "com.container.lvms.client.ipc.ILActivityManager";

    public static final int DEFAULT_VALUE = 0;

    /**
     * Registers this object as the local implementation for DESCRIPTOR, so a queryLocalInterface
     * with that descriptor in the same process returns it directly instead of a proxy.
     */
    public ActivityManagerStub() {
        this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        // The stub is its own binder, so handing it out shares this exact object with callers.
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // The descriptor check only runs for codes in the user call range. Any platform-reserved
        // code skips it and is handled by the special case below or by the superclass.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            parcel.enforceInterface(DESCRIPTOR);
        }
        // This code is answered with the descriptor string alone, before the switch and with no
        // exception header, which is how a caller can learn the interface name of this binder.
        if (code == 1598968902) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        switch (code) {
            case 1: {
                // The pid comes from the process running this stub, not from the caller, so
                // clients learn which process hosts the service.
                int pid = android.os.Process.myPid();
                reply.writeNoException();
                reply.writeInt(pid);
                return true;
            }
            // The parcel carries name, pid, uid, in that order, but preloadProcess takes pid, uid,
            // name, so the reads are reordered here.
            case 2: {
                String name = parcel.readString();
                int pid = parcel.readInt();
                int uid = parcel.readInt();
                ((ActivityServiceImpl) this).preloadProcess(pid, uid, name);
                reply.writeNoException();
                return true;
            }
            // The first string and the int after the package name are read only to move past them.
            // Only packageName and userId are used.
            case 3: {
                parcel.readString();
                String packageName = parcel.readString();
                parcel.readInt();
                int userId = parcel.readInt();
                // The result starts as the failure value and becomes 102 when the package has no
                // launch activity. Otherwise it takes startProxyActivity's return. Every call that
                // can throw runs before either assignment, so an exception always leaves -96 in
                // the reply.
                int result = -96;
                try {
                    ActivityInfo activityInfo = ((ActivityServiceImpl) this).packageService.getLaunchActivityInfo(userId, packageName);
                    if (activityInfo == null) {
                        result = 102;
                    } else {
                        Intent intent = ContainerPackageService.paramsAssistantLaunch(packageName);
                        intent.addFlags(268435456);
                        intent.setComponent(new ComponentName(activityInfo.packageName, activityInfo.name));
                        // The launch goes through appLauncher with only userId and packageName, so
                        // the intent built just above is not passed along.
                        result = ((ActivityServiceImpl) this).appLauncher.startProxyActivity(userId, packageName);
                    }
                }
                catch (Exception exception) {
                    // the failure code already stored in result is replied
                }
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 4: {
                // The strong binder is wrapped as the client's application-thread interface before
                // it is handed to attachApplication together with the long value.
                IActivityManagerInterface client = ApplicationThreadStub.asInterface(parcel.readStrongBinder());
                long value = parcel.readLong();
                ((ActivityServiceImpl) this).attachApplication(client, value);
                reply.writeNoException();
                return true;
            }
            case 5: {
                String authority = parcel.readString();
                String packageName = parcel.readString();
                // Unlike most cases, the provider info here is optional, so a zero flag passes
                // null to getContentProvider and the lookup relies on the authority and package
                // name.
                ProviderInfo providerInfo = parcel.readInt() != 0 ? (ProviderInfo)ProviderInfo.CREATOR.createFromParcel(parcel) : null;
                int userId = parcel.readInt();
                ContentProviderHolder providerHolder = ((ActivityServiceImpl) this).getContentProvider(authority, packageName, providerInfo, userId);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, providerHolder, 1);
                return true;
            }
            case 6: {
                String packageName = parcel.readString();
                int userId = parcel.readInt();
                // The int the service returns is written back unchanged. Its meaning comes from
                // isProviderRunning.
                int uid = ((ActivityServiceImpl) this).isProviderRunning(userId, packageName);
                reply.writeNoException();
                reply.writeInt(uid);
                return true;
            }
            case 7: {
                // This case writes nothing to the reply, not even the exception header, so the
                // caller receives an empty reply parcel.
                IBinder binder = parcel.readStrongBinder();
                int first = parcel.readInt();
                int second = parcel.readInt();
                int third = parcel.readInt();
                ((ActivityServiceImpl) this).serviceDoneExecuting(binder, first, second, third);
                return true;
            }
            case 8: {
                IBinder binder = parcel.readStrongBinder();
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                IBinder resultBinder = parcel.readStrongBinder();
                // The boolean is sent as an int, 1 for true and 0 for false. The boolean cases
                // that follow use the same encoding.
                boolean handled = ((ActivityServiceImpl) this).publishService(binder, intent, resultBinder);
                reply.writeNoException();
                reply.writeInt(handled ? 1 : 0);
                return true;
            }
            case 9: {
                IBinder binder = parcel.readStrongBinder();
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                // The flag is decoded from an int, so any nonzero value counts as enabled.
                boolean enabled = parcel.readInt() != 0;
                ((ActivityServiceImpl) this).setServiceIntentFlag(binder, intent, enabled);
                reply.writeNoException();
                return true;
            }
            case 10: {
                IActivityManagerInterface client = ApplicationThreadStub.asInterface(parcel.readStrongBinder());
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                String resolvedType = parcel.readString();
                boolean foreground = parcel.readInt() != 0;
                String callingPackage = parcel.readString();
                int userId = parcel.readInt();
                // The returned ComponentName, which may be null, is written with ParcelHelper so
                // the caller can tell an absent value apart from a present one.
                ComponentName componentName = ((ActivityServiceImpl) this).startServiceWithUser(client, intent, resolvedType, foreground, callingPackage, userId);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, componentName, 1);
                return true;
            }
            case 11: {
                IActivityManagerInterface client = ApplicationThreadStub.asInterface(parcel.readStrongBinder());
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                String resolvedType = parcel.readString();
                int userId = parcel.readInt();
                int result = ((ActivityServiceImpl) this).startServiceInBackground(client, intent, resolvedType, userId);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 12: {
                // The fields are read and dropped, and the reply is always 0 whatever the request
                // held.
                ApplicationThreadStub.asInterface(parcel.readStrongBinder());
                parcel.readStrongBinder();
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                parcel.readString();
                parcel.readStrongBinder();
                parcel.readInt();
                parcel.readString();
                parcel.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 13: {
                IActivityManagerInterface client = ApplicationThreadStub.asInterface(parcel.readStrongBinder());
                IBinder token = parcel.readStrongBinder();
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                String resolvedType = parcel.readString();
                IBinder connection = parcel.readStrongBinder();
                int bindFlags = parcel.readInt();
                String callingPackage = parcel.readString();
                String processName = parcel.readString();
                int userId = parcel.readInt();
                // Nine fields are read in a fixed order: client, token, intent, type, connection,
                // flags, calling package, process name, user. They are passed to startService in
                // that same order.
                int result = ((ActivityServiceImpl) this)
                        .startService(client, token, intent, resolvedType, connection, bindFlags, callingPackage, processName, userId);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 14: {
                // Consumes the request fields and replies with only the exception header, with no
                // result value.
                parcel.readStrongBinder();
                parcel.readInt();
                parcel.readInt();
                parcel.readInt();
                reply.writeNoException();
                return true;
            }
            case 15: {
                IBinder binder = parcel.readStrongBinder();
                int userId = parcel.readInt();
                // The parcel order is binder then user, but hasProcessForBinder takes the user
                // first.
                boolean unbound = ((ActivityServiceImpl) this).hasProcessForBinder(userId, binder);
                reply.writeNoException();
                reply.writeInt(unbound ? 1 : 0);
                return true;
            }
            case 16: {
                ComponentName componentName = parcel.readInt() != 0 ? (ComponentName)ComponentName.CREATOR.createFromParcel(parcel) : null;
                IBinder binder = parcel.readStrongBinder();
                int startId = parcel.readInt();
                int userId = parcel.readInt();
                // The reply reports whether stopServiceToken returned true, as 1 or 0.
                boolean stopped = ((ActivityServiceImpl) this).stopServiceToken(componentName, binder, startId, userId);
                reply.writeNoException();
                reply.writeInt(stopped ? 1 : 0);
                return true;
            }
            case 17: {
                ComponentName componentName = parcel.readInt() != 0 ? (ComponentName)ComponentName.CREATOR.createFromParcel(parcel) : null;
                IBinder binder = parcel.readStrongBinder();
                int notificationId = parcel.readInt();
                // The notification arrives behind its own presence flag, so a zero flag passes
                // null while the three trailing ints are still read after it.
                Notification notification = parcel.readInt() != 0 ? (Notification)Notification.CREATOR.createFromParcel(parcel) : null;
                int first = parcel.readInt();
                int second = parcel.readInt();
                int third = parcel.readInt();
                ((ActivityServiceImpl) this).setServiceForeground(componentName, binder, notificationId, notification, first, second, third);
                reply.writeNoException();
                return true;
            }
            case 18: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                String packageName = parcel.readString();
                int userId = parcel.readInt();
                // The parcel sends the package before the user, but getRunningServices takes the
                // user before the package. The raw list goes out through writeList, so each
                // element has to be a type Parcel can write.
                ArrayList arrayList = ((ActivityServiceImpl) this).getRunningServices(first, second, userId, packageName);
                reply.writeNoException();
                reply.writeList(arrayList);
                return true;
            }
            case 19: {
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                String resolvedType = parcel.readString();
                String callingPackage = parcel.readString();
                int userId = parcel.readInt();
                IBinder service = ((ActivityServiceImpl) this).peekService(userId, intent, resolvedType, callingPackage);
                reply.writeNoException();
                // A null service binder is written as is, so the caller reads back null when
                // peekService finds nothing.
                reply.writeStrongBinder(service);
                return true;
            }
            case 20: {
                IBinder binder = parcel.readStrongBinder();
                boolean connected = ((ActivityServiceImpl) this).isServiceBinder(binder);
                reply.writeNoException();
                reply.writeInt(connected ? 1 : 0);
                return true;
            }
            case 21: {
                IActivityManagerInterface client = ApplicationThreadStub.asInterface(parcel.readStrongBinder());
                String packageName = parcel.readString();
                String processName = parcel.readString();
                int userId = parcel.readInt();
                ((ActivityServiceImpl) this).attachApplication(client, processName, packageName, userId);
                reply.writeNoException();
                return true;
            }
            case 22: {
                String callingPackage = parcel.readString();
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                // resultTo is the token of the activity that should receive the result. resultWho
                // and requestCode travel with it to startActivity.
                IBinder resultTo = parcel.readStrongBinder();
                Bundle options = parcel.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                String resultWho = parcel.readString();
                int requestCode = parcel.readInt();
                int userId = parcel.readInt();
                Intent outIntent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                Bundle extras = parcel.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                int result = ((ActivityServiceImpl) this).startActivity(callingPackage, intent, resultTo, options, resultWho, requestCode, userId, outIntent, extras);
                reply.writeNoException();
                reply.writeInt(result);
                // The same outIntent object handed to startActivity is written back after the int
                // result, so the caller reads the result first and then the intent as it stands
                // after the call.
                ParcelHelper.writeParcelable(reply, outIntent, 1);
                return true;
            }
            case 23: {
                String callingPackage = parcel.readString();
                // createTypedArray and createStringArray each read a length prefix and then the
                // elements, so the two arrays arrive as separate blocks in the parcel.
                Intent[] intents = parcel.createTypedArray(Intent.CREATOR);
                String[] resolvedTypes = parcel.createStringArray();
                IBinder resultTo = parcel.readStrongBinder();
                Bundle options = parcel.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                int userId = parcel.readInt();
                ((ActivityServiceImpl) this).startActivities(callingPackage, intents, resolvedTypes, resultTo, options, userId);
                reply.writeNoException();
                // The reply is always 0, and startActivities' own outcome is not reported.
                reply.writeInt(0);
                return true;
            }
            case 24: {
                String callingPackage = parcel.readString();
                int requestCode = parcel.readInt();
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                Bundle options = parcel.readInt() != 0 ? (Bundle)Bundle.CREATOR.createFromParcel(parcel) : null;
                int userId = parcel.readInt();
                // Unlike case 22, no result receiver or out-intent is involved. Only the calling
                // package, request code, intent, options and user are passed.
                int result = ((ActivityServiceImpl) this).startActivityDefault(callingPackage, requestCode, intent, options, userId);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 25: {
                IBinder token = parcel.readStrongBinder();
                IBinder resultTo = parcel.readStrongBinder();
                int taskId = parcel.readInt();
                int userId = parcel.readInt();
                ((ActivityServiceImpl) this).onActivityCreated(token, resultTo, taskId, userId);
                reply.writeNoException();
                // The reply is always 1 after onActivityCreated returns.
                reply.writeInt(1);
                return true;
            }
            case 26: {
                IBinder token = parcel.readStrongBinder();
                int first = parcel.readInt();
                int second = parcel.readInt();
                ((ActivityServiceImpl) this).reorderService(token, first, second);
                reply.writeNoException();
                // reorderService's outcome is not reported, and the caller always reads 1.
                reply.writeInt(1);
                return true;
            }
            case 27: {
                // No effective call; replies 1.
                parcel.readStrongBinder();
                parcel.readInt();
                parcel.readInt();
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
            case 28: {
                // Reads the token and two ints without using them and always replies 1.
                parcel.readStrongBinder();
                parcel.readInt();
                parcel.readInt();
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            }
            case 29: {
                IBinder token = parcel.readStrongBinder();
                int first = parcel.readInt();
                int second = parcel.readInt();
                int third = parcel.readInt();
                ((ActivityServiceImpl) this).setConnectionFlag(token, first, second, third);
                reply.writeNoException();
                // setConnectionFlag's outcome is not reported, and the caller always reads 1.
                reply.writeInt(1);
                return true;
            }
            case 30: {
                IBinder token = parcel.readStrongBinder();
                int first = parcel.readInt();
                int second = parcel.readInt();
                ((ActivityServiceImpl) this).finishActivity(token, first, second);
                reply.writeNoException();
                // The reply is always 0 after finishActivity returns.
                reply.writeInt(0);
                return true;
            }
            case 31: {
                parcel.readStrongBinder();
                parcel.readInt();
                // The intent is decoded to move past it but is not used, and the reply is always
                // 0.
                Intent intent = parcel.readInt() != 0 ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                parcel.readInt();
                parcel.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 32: {
                // Three ints are consumed and the reply is always 0.
                parcel.readInt();
                parcel.readInt();
                parcel.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 33: {
                IBinder token = parcel.readStrongBinder();
                int userId = parcel.readInt();
                ((ActivityServiceImpl) this).finishActivityAffinity(userId, token);
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            }
            case 34: {
                IBinder token = parcel.readStrongBinder();
                int userId = parcel.readInt();
                // getBoundComponent's result, which may be null, is sent back with ParcelHelper.
                ComponentName callingActivity = ((ActivityServiceImpl) this).getBoundComponent(userId, token);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, callingActivity, 1);
                return true;
            }
            case 35: {
                IBinder token = parcel.readStrongBinder();
                int userId = parcel.readInt();
                // Same token-and-user lookup pattern as case 34, but the ComponentName comes from
                // getServiceComponentName.
                ComponentName component = ((ActivityServiceImpl) this).getServiceComponentName(userId, token);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, component, 1);
                return true;
            }
            // Resolves the package that should receive this activity's result. Example: record R
            // has resultTo P, and P has resultTo G. If R's intent carries the forward flag and G
            // is found, G's package is replied. Without the flag, P's package is replied. If R or
            // P is not found, null is replied.
            case 36: {
                IBinder token = parcel.readStrongBinder();
                int userId = parcel.readInt();
                String packageName = null;
                // Both the token and every resultTo link are looked up within the same userId, so
                // a result chain never crosses users here.
                ActivityRecord record = ((ActivityServiceImpl) this).activityRecords.findRecord(userId, token);
                ActivityRecord resolved = null;
                if (record != null) {
                    ActivityRecord parent = ((ActivityServiceImpl) this).activityRecords.findRecord(userId, record.resultTo);
                    ActivityRecord target = parent;
                    // The forward check is skipped when P has no resultTo of its own, because
                    // there would be no further record to forward to.
                    if (parent != null && parent.resultTo != null) {
                        Intent recordIntent = record.intent;
                        // Intent.FLAG_ACTIVITY_FORWARD_RESULT: the result goes one step further up
                        boolean finishChain = recordIntent != null
                                && (recordIntent.getFlags() & 33554432) != 0;
                        // The flag is read from R's intent, not from P's. If G's lookup fails,
                        // target stays at P rather than becoming null.
                        if (finishChain) {
                            ActivityRecord grandParent = ((ActivityServiceImpl) this)
                                    .activityRecords.findRecord(userId, target.resultTo);
                            if (grandParent != null) target = grandParent;
                        }
                    }
                    resolved = target;
                }
                // resolved stays null when R is missing or P cannot be found, and in that case the
                // reply string is null.
                if (resolved != null) {
                    packageName = resolved.info.packageName;
                }
                reply.writeNoException();
                reply.writeString(packageName);
                return true;
            }
            case 37: {
                int taskId = parcel.readInt();
                // The int read as taskId is passed straight to getServiceState, and the
                // AppTaskInfo it returns may be null.
                AppTaskInfo taskInfo = ((ActivityServiceImpl) this).getServiceState(taskId);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, taskInfo, 1);
                return true;
            }
            case 38: {
                int first = parcel.readInt();
                int second = parcel.readInt();
                String packageName = parcel.readString();
                // The query goes to activityRecords directly rather than through a service method,
                // using the two ints and the package name in parcel order.
                boolean registered = ((ActivityServiceImpl) this).activityRecords
                        .isRegistered(first, second, packageName);
                reply.writeNoException();
                reply.writeInt(registered ? 1 : 0);
                return true;
            }
            case 39: {
                int userId = parcel.readInt();
                // This case reads the user before the token, the opposite of the token-then-user
                // order used by cases 33 to 36.
                IBinder token = parcel.readStrongBinder();
                String packageName = ((ActivityServiceImpl) this).getActivityPackage(userId, token);
                reply.writeNoException();
                reply.writeString(packageName);
                return true;
            }
            case 40: {
                String packageName = parcel.readString();
                int userId = parcel.readInt();
                Bundle bundle = ((ActivityServiceImpl) this).getCachedBundle(userId, packageName);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, bundle, 1);
                return true;
            }
            case 41: {
                String packageName = parcel.readString();
                IntentSenderData senderData = parcel.readInt() != 0 ? (IntentSenderData)IntentSenderData.CREATOR.createFromParcel(parcel) : null;
                int userId = parcel.readInt();
                // The sender data is optional, so registerConnection can receive null for it.
                boolean added = ((ActivityServiceImpl) this).registerConnection(packageName, senderData, userId);
                reply.writeNoException();
                reply.writeInt(added ? 1 : 0);
                return true;
            }
            case 42: {
                // Only the caller binder decides the removal, and the leading string and trailing
                // int are read and ignored.
                parcel.readString();
                IBinder callerBinder = parcel.readStrongBinder();
                parcel.readInt();
                boolean removed = ((ActivityServiceImpl) this).removeConnectionRecord(callerBinder);
                reply.writeNoException();
                reply.writeInt(removed ? 1 : 0);
                return true;
            }
            case 43: {
                String packageName = parcel.readString();
                IBinder binder = parcel.readStrongBinder();
                int userId = parcel.readInt();
                // The record returned by getConnectionRecord may be null and is sent back with
                // ParcelHelper.
                IntentSenderData senderData = ((ActivityServiceImpl) this).getConnectionRecord(packageName, binder, userId);
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, senderData, 1);
                return true;
            }
            case 44: {
                IBinder binder = parcel.readStrongBinder();
                String packageName = parcel.readString();
                // A null tag is written as a null string.
                String result = ((ActivityServiceImpl) this).getConnectionTag(binder, packageName);
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
            case 45: {
                int pid = parcel.readInt();
                // The second int is read and ignored, and only the pid is used.
                parcel.readInt();
                String str = null;
                // The pid lookup and the read of hostProcess both happen while processRecords.lock
                // is held, so they see one consistent record. The reply is written after the lock
                // is released.
                synchronized (((ActivityServiceImpl) this).processRecords.lock) {
                    ProcessRecord processRecord = ((ActivityServiceImpl) this).processRecords.findRecordByPid(pid);
                    if (processRecord != null) {
                        str = processRecord.hostProcess;
                    }
                }
                reply.writeNoException();
                reply.writeString(str);
                return true;
            }
            case 46: {
                int pid = parcel.readInt();
                // The second int is ignored, and getProcessPackages' list is written with
                // writeList.
                parcel.readInt();
                ArrayList packages = ((ActivityServiceImpl) this).getProcessPackages(pid);
                reply.writeNoException();
                reply.writeList(packages);
                return true;
            }
            case 47: {
                int pid = parcel.readInt();
                // The uid for the pid comes from getUidForPid and is written back unchanged.
                int uid = ((ActivityServiceImpl) this).getUidForPid(pid);
                reply.writeNoException();
                reply.writeInt(uid);
                return true;
            }
            case 48: {
                int pid = parcel.readInt();
                // When no record matches the pid, the reply is 0.
                ProcessRecord processRecord = ((ActivityServiceImpl) this).processRecords.findRecordByPid(pid);
                int isolatedUid = 0;
                if (processRecord != null) {
                    isolatedUid = processRecord.isolatedUid;
                }
                reply.writeNoException();
                reply.writeInt(isolatedUid);
                return true;
            }
            case 49: {
                String packageName = parcel.readString();
                int first = parcel.readInt();
                int second = parcel.readInt();
                String processName = parcel.readString();
                ((ActivityServiceImpl) this).setPackageEnabled(first, second, packageName, processName);
                reply.writeNoException();
                return true;
            }
            case 50: {
                String packageName = parcel.readString();
                int userId = parcel.readInt();
                boolean running = ((ActivityServiceImpl) this).isPackageRunning(userId, packageName);
                reply.writeNoException();
                reply.writeInt(running ? 1 : 0);
                return true;
            }
            case 51: {
                int pid = parcel.readInt();
                String processName = ((ActivityServiceImpl) this).getPackageForProcess(pid);
                reply.writeNoException();
                reply.writeString(processName);
                return true;
            }
            case 52: {
                String callerPkg = parcel.readString();
                int requestIndex = parcel.readInt();
                // The caller sends its own list of running processes. getRunningAppProcesses
                // returns a filtered list, which goes back through writeTypedList so the caller
                // reads it with the same creator.
                ArrayList runningList = parcel.createTypedArrayList(ActivityManager.RunningAppProcessInfo.CREATOR);
                ArrayList filtered = ((ActivityServiceImpl) this)
                        .getRunningAppProcesses(requestIndex, callerPkg, runningList);
                reply.writeNoException();
                reply.writeTypedList(filtered);
                return true;
            }
            case 53: {
                // Every field is read and discarded, including the intent filter, and the reply is
                // always a null parcelable.
                parcel.readString();
                parcel.readStrongBinder();
                IntentFilter requestFilter = parcel.readInt() != 0
                        ? (IntentFilter)IntentFilter.CREATOR.createFromParcel(parcel) : null;
                parcel.readInt();
                parcel.readInt();
                reply.writeNoException();
                ParcelHelper.writeParcelable(reply, null, 1);
                return true;
            }
            case 54: {
                Intent requestIntent = parcel.readInt() != 0
                        ? (Intent)Intent.CREATOR.createFromParcel(parcel) : null;
                String requestMessage = parcel.readString();
                int requestCode = parcel.readInt();
                // The parcel order is intent, message, code, but bindServiceToProcess takes the
                // code first.
                boolean handled = ((ActivityServiceImpl) this)
                        .bindServiceToProcess(requestCode, requestIntent, requestMessage);
                reply.writeNoException();
                reply.writeInt(handled ? 1 : 0);
                return true;
            }
            case 55: {
                // Java evaluates method arguments left to right, so the reads happen in this
                // order: string, int, int, string, string, int. Reordering these parameters would
                // change what the caller must write.
                int result = ((ActivityServiceImpl) this)
                        .checkPermission(parcel.readString(), parcel.readInt(), parcel.readInt(),
                                parcel.readString(), parcel.readString(), parcel.readInt());
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            case 56: {
                ((ActivityServiceImpl) this).putSetting(parcel.readInt(), parcel.readInt(),
                        parcel.readString(), parcel.readString());
                reply.writeNoException();
                return true;
            }
            case 57: {
                // The two ints and the string are read left to right as the key for getSetting,
                // and a missing value replies as a null string.
                String syncInfo = ((ActivityServiceImpl) this).settingsStore.getSetting(
                        parcel.readInt(), parcel.readInt(), parcel.readString());
                reply.writeNoException();
                reply.writeString(syncInfo);
                return true;
            }
            case 58: {
                ((ActivityServiceImpl) this).sendAppMessage(parcel.readString(),
                        parcel.readInt() != 0 ? (ServiceInfoParcel)ServiceInfoParcel.CREATOR.createFromParcel(parcel) : null,
                        parcel.readInt());
                reply.writeNoException();
                return true;
            }
        }
        // Codes outside the switch, such as platform-reserved transactions, go to Binder's default
        // handling, which returns false for codes it does not know.
        return super.onTransact(code, parcel, reply, flags);
    }
}
