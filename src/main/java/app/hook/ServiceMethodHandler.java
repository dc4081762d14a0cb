/*
 * Answers a hooked call itself. It reads a package name and a user id from the first two arguments
 * and fetches those sessions from the container's package installer. The list goes with the hooked
 * method to adaptToMethod, the output is set as the result, and it returns true.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

public final class ServiceMethodHandler extends HookBase {
    public final PackageInstallerProxy2 target;

    public ServiceMethodHandler(PackageInstallerProxy2 target) {
        this.target = target;
    }

    @Override
    public final boolean beforeInvoke(Object proxy, Method method, Object[] args) throws RemoteException {
        IPackageInstallerService service = PackageInstallerProxy2.getPackageInstaller();

        String packageName = (String) args[0];
        int userId = (int) args[1];

        setResult(ParceledListSliceReflect.adaptToMethod(service.getMySessions(userId, packageName), method));
        return true;
    }
}
