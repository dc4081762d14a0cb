/*
 * Intercepts a callback registration. It passes the caller's callback binder and the environment's
 * remote-mode user id to the owner's package installer, then suppresses the original call with a
 * null result.
 */
package app.hook;

import android.content.pm.IPackageInstallerCallback;
import android.os.RemoteException;

import java.lang.reflect.Method;

public final class PackageInstallerCallbackHandler2 extends HookBase {

	public final PackageInstallerProxy2 owner;

	public PackageInstallerCallbackHandler2(PackageInstallerProxy2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final boolean beforeInvoke(Object receiver, Method method, Object[] args) throws RemoteException {
		// args[0] must be non-null, since asBinder is called on it.
		IPackageInstallerCallback originalCallback2 = (IPackageInstallerCallback) args[0];
		int userId = AppEnvironment.getInstance().getRemoteMode();
		owner.getPackageInstaller().registerCallback(userId, originalCallback2.asBinder());
		setResult(null);
		return true;
	}
}
