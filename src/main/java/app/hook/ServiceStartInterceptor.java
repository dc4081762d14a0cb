/*
 * Decides how a service start is handled. Intents that resolve inside the virtual package service
 * to a non-system package are started through the remote activity service. Intents resolving only
 * on the host are allowed only for exported services of system apps. Allowed starts go on with
 * their arguments rewritten to the host's own package and user.
 */
package app.hook;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class ServiceStartInterceptor extends HookBase {

	@Override
	public final boolean beforeInvoke(Object thisObject, Method method, Object[] args) {
		Intent intentArg = (Intent) args[1];
		String resolvedType = (String) args[2];
		// The boolean at index 3 exists only on Oreo and above; on earlier versions index 3 holds
		// the calling package.
		boolean serviceFlag = BuildUtils.isOreoOrAbove() ? (boolean) args[3] : false;
		ServiceInfo serviceInfo = null;
		int userId = AppEnvironment.getInstance().getRemoteMode();
		PackageManagerHelper pmHelper = PackageManagerHelper.getInstance();
		ComponentName startedService = null;
		ResolveInfo resolveResult;
		try {
			resolveResult = pmHelper.getService().resolveIntent(0, userId, intentArg, resolvedType);
			PackageManagerHelper.fixResolveInfo(resolveResult);
		} catch (Exception e) {
			PackageManagerHelper.rethrowIfRuntime(e);
			resolveResult = null;
		}
		if (resolveResult != null) {
			serviceInfo = resolveResult.serviceInfo;
		}
		if (serviceInfo != null) {
			if (!PackageFilter.isSystemPackage(serviceInfo.packageName)) {
				ActivityHelper activityHelper = ActivityHelper.getInstance();
				String effectivePackage = AppEnvironment.getInstance().getEffectivePackageName();
				try {
					startedService = activityHelper.service.startServiceWithUser(
							AppBootstrap.instance != null ? AppBootstrap.instance.appThread : null,
							intentArg, resolvedType, serviceFlag, effectivePackage, userId);
				} catch (Exception e) {
					ActivityHelper.handleRemoteException(e);
				}
				// startedService stays null if the remote start threw.
				setResult(startedService);
				return true;
			}
		} else {
			ResolveInfo hostResolveResult = AppEnvironment.getInstance().packageManager.resolveService(intentArg, 0);
			serviceInfo = hostResolveResult != null ? hostResolveResult.serviceInfo : null;
			// Unresolvable, unexported or non-system host services get a null result instead of
			// being started.
			if (serviceInfo == null || !serviceInfo.exported || !PackageFilter.isSystemApp(serviceInfo.applicationInfo)) {
				setResult(null);
				return true;
			}
		}
		// Reached for host system services and for virtual matches that are system packages. The
		// instanceof check covers older versions, where index 3 is a String.
		if (args[3] instanceof Boolean) {
			args[3] = false;
		}
		int callingPkgIndex = BuildUtils.isOreoOrAbove() ? 4 : 3;
		Object pkgArg = args[callingPkgIndex];
		if (pkgArg instanceof String
				&& TextUtils.equals((String) pkgArg, AppEnvironment.getInstance().getEffectivePackageName())) {
			pkgArg = AppEnvironment.getInstance().getOwnPackageName();
			args[callingPkgIndex] = pkgArg;
		}
		// The last Integer argument is taken as the user id and set to the host's own.
		int userIdIndex = ObjectUtils2.lastIndexOfInstance(args, Integer.class);
		if (userIdIndex >= 0) {
			args[userIdIndex] = UserHandleCompat.myUserId();
		}
		return (Object) this instanceof HookMarker;
	}
}
