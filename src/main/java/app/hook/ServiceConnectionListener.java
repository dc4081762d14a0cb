package app.hook;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A clone's service connection across processes ("com.container.lvms.core.ServiceWrapper").
 */
public interface ServiceConnectionListener extends IInterface {
    void onServiceConnected(ComponentName componentName, IBinder iBinder) throws RemoteException;

    void onServiceDisconnected(ComponentName componentName) throws RemoteException;

    void onBindingDied(ComponentName componentName) throws RemoteException;

    void onNullBinding(ComponentName componentName) throws RemoteException;
}
