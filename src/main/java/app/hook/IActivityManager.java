package app.hook;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * The virtual activity manager ("com.container.lvms.client.ipc.ILActivityManager"): ActivityServiceImpl
 * implements it in the hub, ActivityManagerProxy calls it from the clones. One method a transaction code
 * (in the comments); codes 3, 12, 14, 21, 27, 28, 31, 32, 36's lookup, 38, 42, 45, 46, 48 and 53 are
 * answered by ActivityManagerStub alone.
 */
public interface IActivityManager extends IInterface {
    /* 1 */ int getProcessId() throws RemoteException;
    /* 2 */ void preloadProcess(int userId, int flags, String packageName) throws RemoteException;
    /* 4 */ void attachApplication(IActivityManagerInterface thread, long startSeq);
    /* 5 */ ContentProviderHolder getContentProvider(String authority, String callingPackage, ProviderInfo providerInfo, int userId) throws RemoteException;
    /* 6 */ int isProviderRunning(int userId, String authority) throws RemoteException;
    /* 7 */ void serviceDoneExecuting(IBinder token, int type, int startId, int result) throws RemoteException;
    /* 8 */ boolean publishService(IBinder token, Intent intent, IBinder service) throws RemoteException;
    /* 9 */ void setServiceIntentFlag(IBinder token, Intent intent, boolean doRebind) throws RemoteException;
    /* 10 */ ComponentName startServiceWithUser(IActivityManagerInterface thread, Intent service, String resolvedType, boolean requireForeground, String callingPackage, int userId) throws RemoteException;
    /* 11 */ int startServiceInBackground(IActivityManagerInterface thread, Intent service, String resolvedType, int userId) throws RemoteException;
    /* 13 */ int startService(IActivityManagerInterface thread, IBinder token, Intent intent, String resolvedType, IBinder connection, int flags, String instanceName, String callingPackage, int userId) throws RemoteException;
    /* 15 */ boolean hasProcessForBinder(int userId, IBinder binder) throws RemoteException;
    /* 16 */ boolean stopServiceToken(ComponentName name, IBinder token, int startId, int userId) throws RemoteException;
    /* 17 */ void setServiceForeground(ComponentName name, IBinder token, int id, Notification notification, int flags, int foregroundType, int userId) throws RemoteException;
    /* 18 */ ArrayList getRunningServices(int maxNum, int flags, int userId, String callingPackage) throws RemoteException;
    /* 19 */ IBinder peekService(int userId, Intent intent, String resolvedType, String callingPackage) throws RemoteException;
    /* 20 */ boolean isServiceBinder(IBinder binder) throws RemoteException;
    /* 22 */ int startActivity(String callingPackage, Intent intent, IBinder resultTo, Bundle options, String resultWho, int requestCode, int userId, Intent callerIntent, Bundle extras) throws RemoteException;
    /* 23 */ int startActivities(String callingPackage, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId) throws RemoteException;
    /* 24 */ int startActivityDefault(String callingPackage, int callingUid, Intent intent, Bundle options, int userId) throws RemoteException;
    /* 25 */ boolean onActivityCreated(IBinder record, IBinder token, int taskId, int userId) throws RemoteException;
    /* 26 */ boolean reorderService(IBinder token, int flags, int userId) throws RemoteException;
    /* 29 */ boolean setConnectionFlag(IBinder token, int resultCode, int flags, int userId) throws RemoteException;
    /* 30 */ boolean finishActivity(IBinder token, int resultCode, int userId) throws RemoteException;
    /* 33 */ boolean finishActivityAffinity(int userId, IBinder token) throws RemoteException;
    /* 34 */ ComponentName getBoundComponent(int userId, IBinder token) throws RemoteException;
    /* 35 */ ComponentName getServiceComponentName(int userId, IBinder token) throws RemoteException;
    /* 36 */ String getCallerPackage(int userId, IBinder token) throws RemoteException;
    /* 37 */ AppTaskInfo getServiceState(int taskId) throws RemoteException;
    /* 39 */ String getActivityPackage(int userId, IBinder token) throws RemoteException;
    /* 40 */ Bundle getCachedBundle(int userId, String packageName) throws RemoteException;
    /* 41 */ boolean registerConnection(String callingPackage, IntentSenderData data, int userId) throws RemoteException;
    /* 43 */ IntentSenderData getConnectionRecord(String callingPackage, IBinder token, int userId) throws RemoteException;
    /* 44 */ String getConnectionTag(IBinder token, String prefix) throws RemoteException;
    /* 47 */ int getUidForPid(int pid) throws RemoteException;
    /* 49 */ void setPackageEnabled(int arg1, int arg2, String packageName, String reason) throws RemoteException;
    /* 50 */ boolean isPackageRunning(int userId, String packageName) throws RemoteException;
    /* 51 */ String getPackageForProcess(int pid) throws RemoteException;
    /* 52 */ ArrayList getRunningAppProcesses(int userId, String callingPackage, List processes) throws RemoteException;
    /* 54 */ boolean bindServiceToProcess(int userId, Intent intent, String resolvedType) throws RemoteException;
    /* 55 */ int checkPermission(String permission, int pid, int uid, String packageName, String callingPackage, int userId) throws RemoteException;
    /* 56 */ void putSetting(int userId, int type, String key, String value) throws RemoteException;
    /* 57 */ String getPackageForUid(int userId, int type, String key) throws RemoteException;
    /* 58 */ void sendAppMessage(String packageName, ServiceInfoParcel info, int userId) throws RemoteException;
}
