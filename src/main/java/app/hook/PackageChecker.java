/*
 * Binder interface that reads one DeviceInfo record for a user and package, and stores records in
 * bulk from a map.
 */
package app.hook;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface PackageChecker extends IInterface {
    DeviceInfo getRecord(int userId, String packageName) throws RemoteException;

    boolean putRecords(int userId, Map packages) throws RemoteException;
}
