/*
 * Replaces the hooked call's result with the session info for the session id in args[0], fetched
 * from the package installer service. beforeInvoke sets that result and then returns true.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.Method;

public final class InfoCallbackHandler extends HookBase {
	public final PackageInstallerProxy2 target;

	public InfoCallbackHandler(
				PackageInstallerProxy2 packageInstallerProxy2
			) {
		super();
		target = packageInstallerProxy2;
	}

	@Override
	public final boolean beforeInvoke(Object target, Method method, Object[] args) throws RemoteException {
		IPackageInstallerService service = PackageInstallerProxy2.getPackageInstaller();
		setResult(service.getSessionInfo(((Integer) args[0]).intValue()));
		return true;
	}
}
