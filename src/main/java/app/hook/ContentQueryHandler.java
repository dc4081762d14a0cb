/*
 * Answers an intercepted call with the running-services list from the remote activity service. The
 * two integer arguments are passed along with the remote mode and the effective package name.
 */
package app.hook;

import java.util.Collections;
import java.util.List;

public final class ContentQueryHandler extends RequestInterceptor {

	@Override
	public final void handleCall(CallbackRequest request) {
		Object[] args = ((ReflectiveInvocation) request).args;
		ActivityHelper activityHelper = ActivityHelper.getInstance();
		int contentId = (int) args[0];
		int mode = (int) args[1];
		List resultList;
		try {
			IActivityManager service = activityHelper.service;
			String effectivePackage = AppEnvironment.getInstance().getEffectivePackageName();
			resultList = service.getRunningServices(contentId, mode, AppEnvironment.getInstance().getRemoteMode(), effectivePackage);
		} catch (Exception e) {
			ActivityHelper.handleRemoteException(e);
			// A failed remote call is reported, and the caller still gets an empty list instead of
			// null.
			resultList = Collections.emptyList();
		}
		request.reply(resultList);
	}
}
