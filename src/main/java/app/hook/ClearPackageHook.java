package app.hook;

/**
 * cancelAllInNamespace(namespace): cancels the clone's jobs in that namespace at the hub.
 */
public final class ClearPackageHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        String namespace = (String) ((ReflectiveInvocation) request).args[0];
        AppEnvironment env = AppEnvironment.getInstance();
        try {
            ServiceClient.getInstance().service.cancelAll(env.getRemoteMode(), namespace, true, env.getEffectivePackageName());
        } catch (Exception e) {
        }
        request.reply(null);
    }
}
