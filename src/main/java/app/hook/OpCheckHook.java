package app.hook;

/**
 * Answers checkSignatures through the package manager service, with args[0] and args[1] as the two
 * packages; -4 (unknown package) when the service fails.
 */
public final class OpCheckHook extends RequestInterceptor {
	@Override
	public final void handleCall(CallbackRequest request) {
		int result;

		ReflectiveInvocation b = (ReflectiveInvocation) request;
		Object[] args = b.args;
		String op = (String) args[0];
		String pkg = (String) args[1];
		PackageManagerHelper pm = PackageManagerHelper.getInstance();
		int userId = UserIdHelper.getUserId(pm);
		try {
			IPackageService service = pm.getService();
			result = service.getPackageFlags(op, userId, pkg);
		} catch (Exception e) {
			PackageManagerHelper.rethrowIfRuntime(e);
			result = -4;
		}
		request.reply(Integer.valueOf(result));
	}
}
