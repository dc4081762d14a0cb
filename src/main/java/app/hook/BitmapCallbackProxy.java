package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

/**
 * updateSessionAppIcon(sessionId, bitmap) goes to the container's installer; the result is null.
 */
public final class BitmapCallbackProxy extends HookBase {
    public final PackageInstallerProxy2 owner;

    public BitmapCallbackProxy(PackageInstallerProxy2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException {
        PackageInstallerProxy2.getPackageInstaller().setSessionIcon((Integer) args[0], (android.graphics.Bitmap) args[1]);
        setResult(null);
        return true;
    }
}
