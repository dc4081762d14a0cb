/*
 * Declares a binder interface for package-level queries and updates keyed by user id. It covers
 * resolving and querying intents for activities, services, receivers and providers, and fetching
 * package, application, component and permission info. It also reads task and process lists and
 * changes component, package and process state. Every method may throw RemoteException, so each
 * caller must handle a failed cross-process call. Parameter order is not uniform across methods,
 * so match each signature instead of assuming a common pattern.
 */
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
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface IPackageService extends IInterface {
    /**
     * Component lookups take the ComponentName first, then flags, then user id, and the receiver,
     * provider and service variants use the same order.
     */
    ActivityInfo getActivityInfo(ComponentName component, int flags, int userId) throws RemoteException;

    int[] getProcessIds() throws RemoteException;

    int getUidFlags(int flags, int userId, String packageName) throws RemoteException;

    int checkPermission(int flags, int userId, String packageName) throws RemoteException;

    boolean hasPermission(int userId, String name) throws RemoteException;

    IBinder getBinder() throws RemoteException;

    void shutdown() throws RemoteException;

    /**
     * Takes one more int after flags and user id, before the package name. The List is raw, so
     * element types are not checked at compile time.
     */
    List getPackagesList(int flags, int userId, int value, String packageName) throws RemoteException;

    int getPackageUidFlags(ComponentName component, int userId) throws RemoteException;

    boolean isPackageInstalled(String packageName) throws RemoteException;

    Map getAllPermissions(int userId, String packageName) throws RemoteException;

    ArrayList getServices(int flags, int userId, String packageName) throws RemoteException;

    /**
     * The query and resolve methods share the order flags, user id, intent, resolved type.
     * resolveActivity is the exception.
     */
    List queryIntentProviders(int flags, int userId, Intent intent, String resolvedType) throws RemoteException;

    void setProcessState(int flags, int userId, int state, String packageName) throws RemoteException;

    ApplicationInfo getApplicationInfo(int flags, int userId, String packageName) throws RemoteException;

    Bundle getInstallerBundle(int flags, int userId, String packageName) throws RemoteException;

    ActivityInfo getReceiverInfo(ComponentName component, int flags, int userId) throws RemoteException;

    ArrayList queryIntentReceivers(int flags, int userId, Intent intent, String resolvedType) throws RemoteException;

    /**
     * Registration and removal both use ProxyServiceInterface, and registerCallback is declared
     * further down.
     */
    void unregisterCallback(ProxyServiceInterface callback) throws RemoteException;

    ProviderInfo getProviderInfo(ComponentName component, int flags, int userId) throws RemoteException;

    ServiceInfo getServiceInfo(ComponentName component, int flags, int userId) throws RemoteException;

    void setPackageEnabled(String packageName, int userId, String value) throws RemoteException;

    int[] getUserIds(String packageName) throws RemoteException;

    int checkPackageAccess(String packageName, String name, int userId, String value) throws RemoteException;

    int getPackageFlags(String packageName, int userId, String name) throws RemoteException;

    boolean isUserEnabled(int userId, String packageName) throws RemoteException;

    ArrayList getRunningTasks(int flags, int userId) throws RemoteException;

    void registerCallback(ProxyServiceInterface callback) throws RemoteException;

    ResolveInfo resolveService(int flags, int userId, Intent intent, String resolvedType) throws RemoteException;

    String[] getPackagesForCaller(int flags, int userId, int value) throws RemoteException;

    PermissionInfo getPermissionInfo(int flags, int userId, String name) throws RemoteException;

    String[] getPackagesForUid(int flags, int userId, String packageName) throws RemoteException;

    List queryIntentServices(int flags, int userId, Intent intent, String resolvedType) throws RemoteException;

    ArrayList getRecentTasks(int flags, int userId) throws RemoteException;

    /**
     * The order here is component, state, flags, user id, unlike the component getters, where
     * flags comes straight after the component.
     */
    void setComponentState(ComponentName component, int state, int flags, int userId) throws RemoteException;

    /**
     * User id comes before flags here, the reverse of most other methods, so the two ints are easy
     * to swap by mistake.
     */
    PackageInfo getPackageInfo(int userId, int flags, String packageName) throws RemoteException;

    int setProcessStateFromUser(int flags, int userId, String packageName) throws RemoteException;

    /**
     * The only method that takes a ParcelFileDescriptor array, passed along with the user id, a
     * name and a mode.
     */
    int openFd(int userId, String name, int mode, ParcelFileDescriptor[] descriptors) throws RemoteException;

    String getInstallerPackageName(int flags, int userId, String packageName) throws RemoteException;

    ProviderInfo resolveContentProvider(int flags, int userId, String authority, String packageName) throws RemoteException;

    /**
     * Takes user id first and the package name second, with no flags.
     */
    int getPackageUid(int userId, String packageName) throws RemoteException;

    boolean isAppEnabled(int flags, int userId, String packageName) throws RemoteException;

    ResolveInfo resolveIntent(int flags, int userId, Intent intent, String resolvedType) throws RemoteException;

    /**
     * Unlike resolveIntent, this takes neither flags nor a resolved type.
     */
    ResolveInfo resolveActivity(Intent intent, int userId) throws RemoteException;

    List queryIntentActivities(int flags, int userId, Intent intent, String resolvedType) throws RemoteException;

    ArrayList getProcessList(int flags, int userId) throws RemoteException;
}
