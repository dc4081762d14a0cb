package app.hook;

import android.content.pm.PackageInstaller;
import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.ArrayList;

/**
 * The container's package installer ("com.container.lvms.server.pm.IPackageInstaller"): served by
 * PackageInstallerStub, called through PackageInstallerProxy. Codes 1 to 10 and 12 of the stub.
 */
public interface IPackageInstallerService extends IInterface {
    int createSession(PackageInstaller.SessionParams params, String installerPackageName, int userId) throws RemoteException;

    void setSessionIcon(int sessionId, Bitmap bitmap) throws RemoteException;

    void updateSessionAppLabel(int sessionId, String appLabel) throws RemoteException;

    void abandonSession(int sessionId) throws RemoteException;

    IBinder openSession(int sessionId) throws RemoteException;

    PackageInstaller.SessionInfo getSessionInfo(int sessionId) throws RemoteException;

    ArrayList getAllSessions(int userId) throws RemoteException;

    ArrayList getMySessions(int userId, String installerPackageName) throws RemoteException;

    void registerCallback(int userId, IBinder callback) throws RemoteException;

    void unregisterCallback(IBinder callback) throws RemoteException;

    void setSessionStaged(int sessionId, boolean accepted) throws RemoteException;
}
