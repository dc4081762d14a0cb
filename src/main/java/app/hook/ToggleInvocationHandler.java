package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * setPermissionsResult(sessionId, accepted) goes to the container's installer (code 12); the result is null.
 */
public final class ToggleInvocationHandler extends HookBase {
    public final PackageInstallerProxy2 owner;

    public ToggleInvocationHandler(PackageInstallerProxy2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException {
        PackageInstallerProxy2.getPackageInstaller().setSessionStaged((Integer) args[0], (Boolean) args[1]);
        setResult(null);
        return true;
    }
}
