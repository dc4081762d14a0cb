package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * Unregisters the caller's callback binder from the container's installer, then sets a null result.
 */
public final class PackageInstallerCallbackHandler extends HookBase {
    public final PackageInstallerProxy2 owner;

    public PackageInstallerCallbackHandler(PackageInstallerProxy2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException {
        android.content.pm.IPackageInstallerCallback callback = (android.content.pm.IPackageInstallerCallback) args[0];
        PackageInstallerProxy2.getPackageInstaller().unregisterCallback(callback.asBinder());
        setResult(null);
        return true;
    }
}
