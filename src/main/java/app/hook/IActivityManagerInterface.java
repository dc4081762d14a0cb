/*
 * Binder interface, extending IInterface, for reaching a separate activity-management service. Its
 * calls cover provider binder lookup, activity start, service bind, unbind, publish, scheduling
 * and completion, process and package registration, and connection-listener binding. Every method
 * declares RemoteException, so each caller must handle a failing remote side.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

public interface IActivityManagerInterface extends IInterface {
    void reset() throws RemoteException;

    void releaseBinder(IBinder iBinder) throws RemoteException;

    IBinder getProviderBinder(String str, ProviderInfo providerInfo) throws RemoteException;

    void startActivity(Intent intent, ActivityInfo activityInfo) throws RemoteException;

    void bindService(Intent intent, IBinder iBinder, String str) throws RemoteException;

    void unbindService(IBinder iBinder) throws RemoteException;

    void publishService(IBinder iBinder, Intent intent) throws RemoteException;

    void serviceDone(IBinder iBinder, Intent intent, boolean flag, int i) throws RemoteException;

    void scheduleService(IBinder iBinder, ServiceInfo serviceInfo, int i) throws RemoteException;

    void setProcessList(IBinder iBinder, ArrayList arrayList) throws RemoteException;

    void addPackage(String str, ApplicationInfo applicationInfo, ArrayList arrayList) throws RemoteException;

    /**
     * bindIntent and unbindConnection take a ServiceConnectionListener, the callback type
     * ServiceConnectionProxy2 implements over a raw binder, and report a boolean.
     */
    boolean bindIntent(Intent intent, ServiceConnectionListener serviceConnectionListener, int i) throws RemoteException;

    boolean unbindConnection(ServiceConnectionListener serviceConnectionListener, int i) throws RemoteException;
}
