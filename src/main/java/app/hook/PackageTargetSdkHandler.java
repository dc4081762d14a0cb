/*
 * Replies to an intercepted call with the targetSdkVersion of the package named by its first
 * String argument. The package is looked up through the virtual package service for the effective
 * user.
 */
package app.hook;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

public final class PackageTargetSdkHandler extends RequestInterceptor {

	@Override
	public final void handleCall(CallbackRequest request) {
		Object[] args = ((ReflectiveInvocation) request).args;
		int intParamIndex = ObjectUtils2.indexOfInstance(args, String.class, 0);
		if (intParamIndex >= 0) {
			String packageName = (String) args[intParamIndex];
			PackageManagerHelper pmHelper = PackageManagerHelper.getInstance();
			int effectiveUserId = UserIdHelper.getUserId(pmHelper);
			PackageInfo info;
			try {
				info = pmHelper.getService().getPackageInfo(effectiveUserId, 0, packageName);
				PackageManagerHelper.fixPackageInfo(info);
			} catch (Exception e) {
				PackageManagerHelper.rethrowIfRuntime(e);
				info = null;
			}
			// If there is no String argument, or the lookup fails or yields no applicationInfo, no
			// reply is given here.
			if (info != null) {
				ApplicationInfo appInfo = info.applicationInfo;
				if (appInfo != null) {
					request.reply(Integer.valueOf(appInfo.targetSdkVersion));
				}
			}
		}
	}
}
