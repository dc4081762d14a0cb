/*
 * Rewrites the intercepted call's caller arguments in place and fills in a default return when the
 * invocation recorded an exception. If any step throws, it replies null instead.
 */
package app.hook;

public final class ReflectInvokeHook extends RequestInterceptor {
	@Override
	public final void handleCall(CallbackRequest request) {
		try {
			ReflectiveInvocation b = (ReflectiveInvocation) request;
			ReflectiveInvocation.replaceCallerArgsChecked(b.args, true);
			request.isCancelled();
			if (b.exception != null) {
				ReflectiveInvocation.fillDefaultReturn(request);
			}
		} catch (Exception e) {
			request.reply((Object) null);
		}
	}
}
