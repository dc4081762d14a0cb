package app.hook;

/**
 * Answers an operation check through the package manager service, with args[0] as the op name and
 * args[1] as the package.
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
			result = service.checkOperation(op, userId, pkg);
		} catch (Exception e) {
			PackageManagerHelper.rethrowIfRuntime(e);
			result = -4;
		}
		request.reply(Integer.valueOf(result));
	}
}
