/*
 * Intercepts a process-kill call by taking the first String argument as a package name. It
 * forwards that name to the container service with a fixed reason tag, then answers the call with
 * null.
 */
package app.hook;

public final class KillProcessHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] args = ((ReflectiveInvocation) callbackRequest).args;
        int index = ObjectUtils2.indexOfInstance(args, String.class, 0);
        // When no String argument is present, nothing is forwarded and no reply is set.
        if (index >= 0) {
            String packageName = (String) args[index];
            ActivityHelper activityHelper = ActivityHelper.getInstance();
            int remoteCallMode = AppEnvironment.getInstance().getRemoteMode();
            activityHelper.getClass();
            try {
                activityHelper.service.setPackageEnabled(-1, remoteCallMode, packageName, "killApplicationProcess");
            } catch (Exception remoteException) {
                ActivityHelper.handleRemoteException(remoteException);
            }
            callbackRequest.reply(null);
        }
    }
}
