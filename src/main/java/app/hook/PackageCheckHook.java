package app.hook;

/**
 * checkPackageStartable(packageName, userId): a package of the space is startable; others are
 * checked by the system for this process's user.
 */
public final class PackageCheckHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        if (PackageManagerHelper.getInstance().isPackageAvailable((String) args[0])) {
            request.reply(null);
            return;
        }
        ReflectiveInvocation.replaceUidArg(1, args);
    }
}
