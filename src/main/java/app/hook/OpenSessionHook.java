/*
 * Handles openSession. It asks the container's package installer service for the session binder of
 * the id in args[0], wraps that binder as an IPackageInstallerSession, and sets it as the call's
 * result.
 */
package app.hook;

import android.content.pm.IPackageInstallerSession;
import android.os.RemoteException;

import java.lang.reflect.Method;

public final class OpenSessionHook extends HookBase
{
    public final PackageInstallerProxy2 owner;

    public OpenSessionHook(PackageInstallerProxy2 value)
    {
        this.owner = value;
    }

    @Override
    final public boolean beforeInvoke(Object thisObject, Method method, Object[] args) throws RemoteException
    {
        // args[0] must be a non-null Integer, otherwise the cast or the unboxing throws.
        int sessionId = (Integer) args[0];
        IPackageInstallerSession session = IPackageInstallerSession.Stub.asInterface(owner.getPackageInstaller().openSession(sessionId));
        setResult(session);
        return true;
    }
}
