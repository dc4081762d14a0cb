package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * updateSessionAppLabel(sessionId, label) goes to the container's installer; the result is null.
 */
public final class SessionLabelHook extends HookBase {
    public final PackageInstallerProxy2 owner;

    public SessionLabelHook(PackageInstallerProxy2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException {
        PackageInstallerProxy2.getPackageInstaller().updateSessionAppLabel((Integer) args[0], (String) args[1]);
        setResult(null);
        return true;
    }
}
