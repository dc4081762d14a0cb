package app.hook;

/**
 * cancelAll: cancels the clone's jobs in every namespace at the hub.
 */
public final class CancelAllJobsHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        AppEnvironment env = AppEnvironment.getInstance();
        try {
            ServiceClient.getInstance().service.cancelAll(env.getRemoteMode(), null, false, env.getEffectivePackageName());
        } catch (Exception e) {
        }
        request.reply(null);
    }
}
