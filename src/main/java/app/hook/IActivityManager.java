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
 * The virtual activity manager ("com.container.lvms.client.ipc.ILActivityManager"), as its client
 * ActivityManagerProxy calls it.
 */
public interface IActivityManager extends IInterface {
    boolean bindService(ComponentName component, IBinder token, int value, int userId) throws RemoteException;
    boolean bindToken(IBinder token, Intent intent, IBinder binder) throws RemoteException;
    boolean checkIntentAccess(int userId, Intent intent, String type) throws RemoteException;
    boolean checkToken(int userId, IBinder token) throws RemoteException;
    int checkOperation(String packageName, int uid, int pid, String operation, String tag, int userId) throws RemoteException;
    int checkPermission(int userId, String permission) throws RemoteException;
    void killBackgroundProcesses(int pid, int uid, String packageName) throws RemoteException;
    void attachApplication(IActivityManagerInterface client, long startTime);
    boolean attachReceiver(String packageName, IntentSenderData data, int userId) throws RemoteException;
    ComponentName getActivityForToken(int userId, IBinder token) throws RemoteException;
    String getCallerPackage(int userId, IBinder token) throws RemoteException;
    String getCallingPackageName(int pid) throws RemoteException;
    ComponentName getComponentForToken(int userId, IBinder token) throws RemoteException;
    ContentProviderHolder getContentProvider(String authority, String packageName, ProviderInfo info, int userId) throws RemoteException;
    int getProcessState(int pid) throws RemoteException;
    String getProcessNameByPid(int pid, int uid, String packageName) throws RemoteException;
    AppTaskInfo getProcessInfo(int pid) throws RemoteException;
    IntentSenderData getIntentSender(String packageName, IBinder token, int userId) throws RemoteException;
    String getPackageForToken(int userId, IBinder token) throws RemoteException;
    Bundle getAppExtras(int userId, String packageName) throws RemoteException;
    String getTokenPackage(IBinder token, String packageName) throws RemoteException;
    int getVersion() throws RemoteException;
    boolean hasSystemFeature(int userId, String name) throws RemoteException;
    IBinder getServiceToken(int userId, Intent intent, String resolvedType, String packageName) throws RemoteException;
    ArrayList getRunningAppProcesses(int userId, String packageName, List processes) throws RemoteException;
    ArrayList getRunningTasks(int maxNum, int flags, int userId, String packageName) throws RemoteException;
    boolean isOperationAllowed(IBinder token, int code, int userId) throws RemoteException;
    boolean isProcessFrozen(IBinder token, int code, int userId) throws RemoteException;
    boolean isProcessFrozen(IBinder token, int code, int flags, int userId) throws RemoteException;
    boolean isRootTask(IBinder token) throws RemoteException;
    boolean isTaskRoot(int userId, IBinder token) throws RemoteException;
    boolean linkToken(IBinder token, IBinder binder, int code, int userId) throws RemoteException;
    void publishService(IBinder token, Intent intent, boolean enabled) throws RemoteException;
    void registerIntentReceiver(String packageName, ServiceInfoParcel info, int userId) throws RemoteException;
    void releaseTask(IBinder token, int code, int flags, int userId) throws RemoteException;
    void setPackageStatus(int uid, int userId, String packageName, String status) throws RemoteException;
    void setServiceForeground(ComponentName component, IBinder token, int id, Notification notification, int flags, int type, int userId) throws RemoteException;
    void setTaskFlags(int uid, int flags, String packageName, String name) throws RemoteException;
    int startActivities(String packageName, Intent[] intents, String[] resolvedTypes, IBinder resultTo, Bundle options, int userId) throws RemoteException;
    int startActivity(IActivityManagerInterface caller, IBinder token, Intent intent, String resolvedType, IBinder resultTo, int requestCode, String resultWho, String packageName, int userId) throws RemoteException;
    int startActivityAsUser(String packageName, int uid, Intent intent, Bundle options, int userId) throws RemoteException;
    int startActivityForResult(String packageName, Intent intent, IBinder resultTo, Bundle options, String resultWho, int requestCode, int flags, Intent resultIntent, Bundle extras) throws RemoteException;
    ComponentName startService(IActivityManagerInterface caller, Intent intent, String resolvedType, boolean foreground, String packageName, int userId) throws RemoteException;
    int stopService(IActivityManagerInterface caller, Intent intent, String resolvedType, int userId) throws RemoteException;
}
