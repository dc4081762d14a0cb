/*
 * Wraps an IPackageInstaller object as an ObjectHook. onAttach registers a replacement handler for
 * each listed installer method, and each handler holds this wrapper. getPackageInstaller finds the
 * container's own installer service: it gets a binder from the package manager service and turns
 * it into an IPackageInstallerService for handlers such as OpenSessionHook.
 */
package app.hook;

import android.os.IBinder;
import android.os.IInterface;

public final class PackageInstallerProxy2 extends ObjectHook
{
    public static IPackageInstallerService getPackageInstaller()
    {
        PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
        IBinder iBinder = null;
        try
        {
            // A checked exception, RemoteException included, is swallowed and leaves iBinder null,
            // so the method returns null. Runtime exceptions are rethrown.
            iBinder = packageManagerHelper.getService().getBinder();
        }
        catch (Exception exception)
        {
            PackageManagerHelper.rethrowIfRuntime(exception);
        }
        IPackageInstallerService iPackageInstaller;
        int stubState = PackageInstallerStub.INTERFACE_VERSION;
        if (null == iBinder)
            iPackageInstaller = null;
        else
        {
            IInterface package_installer_iface = iBinder.queryLocalInterface("com.container.lvms.server.pm.IPackageInstaller");
            // A binder that lives in this process yields its local interface directly. Otherwise
            // the binder is wrapped in a PackageInstallerProxy.
            if (null != package_installer_iface && package_installer_iface instanceof IPackageInstallerService)
                iPackageInstaller = (IPackageInstallerService) package_installer_iface;
            else
                iPackageInstaller = new PackageInstallerProxy(iBinder);
        }
        return iPackageInstaller;
    }

    @Override
    public final void onAttach()
    {
        // Each key is a method name of the wrapped interface. Only the names listed here get a
        // replacement handler.
        putHook("createSession", new PackageInstallerHook(this));
        putHook("updateSessionAppIcon", new BitmapCallbackProxy(this));
        putHook("updateSessionAppLabel", new SessionLabelHook(this));
        putHook("abandonSession", new RemoteCallHandler(this));
        putHook("openSession", new OpenSessionHook(this));
        putHook("getSessionInfo", new InfoCallbackHandler(this));
        putHook("getAllSessions", new ServiceInvocationHandler(this));
        putHook("getMySessions", new ServiceMethodHandler(this));
        putHook("registerCallback", new PackageInstallerCallbackHandler2(this));
        putHook("unregisterCallback", new PackageInstallerCallbackHandler(this));
        putHook("setPermissionsResult", new ToggleInvocationHandler(this));
    }

    @Override
    public final String getHookName()
    {
        return "android.content.pm.IPackageInstaller";
    }

    @Override
    public final void execute() { }

    public PackageInstallerProxy2(Object packageInstaller)
    {
        super(packageInstaller);
    }
}
