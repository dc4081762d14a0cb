package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * createSession(params, installerPackageName, attributionTag, userId): the session is made by the container's installer for the remote-mode user; its id is the result.
 */
public final class PackageInstallerHook extends HookBase {
    public final PackageInstallerProxy2 owner;

    public PackageInstallerHook(PackageInstallerProxy2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException {
        android.content.pm.PackageInstaller.SessionParams params = (android.content.pm.PackageInstaller.SessionParams) args[0];
        String installerPackageName = (String) args[1];
        int userId = AppEnvironment.getInstance().getRemoteMode();
        setResult(PackageInstallerProxy2.getPackageInstaller().createSession(params, installerPackageName, userId));
        return true;
    }
}
