/*
 * Runs the real call, discards its result and answers with the host's own package name; if the
 * real call failed, getData rethrows and no reply is set.
 */
package app.hook;

public final class SessionInitHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        callbackRequest.getData();
        callbackRequest.reply(AppEnvironment.getInstance().getOwnPackageName());
    }
}
