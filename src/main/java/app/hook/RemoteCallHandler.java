/*
 * Abandons the package-installer session whose id is the call's first argument, then sets a null
 * result and returns true from beforeInvoke.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

public final class RemoteCallHandler extends HookBase {
    public final PackageInstallerProxy2 service;

    public RemoteCallHandler(PackageInstallerProxy2 service) {
        this.service = service;
    }

    @Override
    public final boolean beforeInvoke(Object target, Method method, Object[] args) throws RemoteException {
        PackageInstallerProxy2.getPackageInstaller().abandonSession(((Integer) args[0]).intValue());
        setResult(null);
        return true;
    }
}
