package app.hook;

/**
 * Creates a clone's channels under the host: every channel or group passed gets the clone's
 * prefix.
 */
public final class ArgumentReleaseHook extends RequestInterceptor {
    public final NotificationHook hook;

    public ArgumentReleaseHook(NotificationHook hook) {
        this.hook = hook;
    }

    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        ReflectiveInvocation.replaceCallerArgsChecked(args, true);
        if (args != null) {
            for (Object arg : args) {
                NotificationHook.processObject(arg, false);
            }
        }
    }
}
