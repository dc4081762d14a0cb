/*
 * Replies null to an intercepted call unless the request is already cancelled.
 */
package app.hook;

public final class NullResultHandler extends RequestInterceptor {

	@Override
	public final void handleCall(CallbackRequest request) {
		if (!request.isCancelled()) {
			request.reply(null);
		}
	}
}
