/*
 * Intercepts a call, finds its Integer argument, and forwards it with an optional leading package
 * name to a remote service, adding values from the app environment.
 */
package app.hook;

public final class SetDefaultTaskHandler extends RequestInterceptor {
	
	
	
	
	@Override
	public final void handleCall(CallbackRequest callRequest) {
		Object[] args = ((ReflectiveInvocation) callRequest).args;
		// A negative index means no Integer was found, and the call is left without a reply.
		int packageIndex = ObjectUtils2.indexOfInstance(args, Integer.class, 0);
		if (packageIndex >= 0) {
			// The first argument is treated as the package name only when the Integer is not
			// itself first.
			String packageName = packageIndex > 0 ? (String) args[0] : null;
			int action = ((Integer) args[packageIndex]).intValue();
			ServiceClient client = ServiceClient.getInstance();
			try {
				RemoteJobService service = client.service;
				String effectivePackageName = AppEnvironment.getInstance().getEffectivePackageName();
				service.getCallState(action, AppEnvironment.getInstance().getRemoteMode(), packageName, effectivePackageName);
			} catch (Exception e) {
			}
			// The reply is null whether or not the remote call threw.
			callRequest.reply((Object) null);
		}
	}
}
