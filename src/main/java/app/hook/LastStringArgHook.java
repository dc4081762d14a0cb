/*
 * Rewrites a String argument with NotificationHook.prefixChannelId, installs the edited arguments
 * for the caller and passes the request data to NotificationHook.processObject.
 */
package app.hook;

public final class LastStringArgHook extends RequestInterceptor {
    public final NotificationHook target;

    public LastStringArgHook(NotificationHook target) {
        this.target = target;
    }

    @Override
    public void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        int lastIndex = ObjectUtils2.lastIndexOfInstance(args, String.class);
        // The rewrite runs only when the index ObjectUtils2 returns is the last slot of args. args
        // must not be null here, or reading length throws.
        if (lastIndex == args.length - 1) {
            String id = (String)args[lastIndex];
            String appId = AppEnvironment.getInstance().getEffectivePackageName();
            args[lastIndex] = NotificationHook.prefixChannelId(id, AppEnvironment.getInstance().getRemoteMode(), appId);
        }
        ReflectiveInvocation.replaceCallerArgsChecked(args, true);
        this.target.getClass();
        NotificationHook.processObject(request.getData(), true);
    }
}
