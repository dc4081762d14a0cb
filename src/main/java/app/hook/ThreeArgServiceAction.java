package app.hook;

/**
 * setApplicationEnabledSetting(packageName, newState, flags, userId, callingPackage): a package of
 * the space stays as it is; for others the system gets the host as caller and this process's user.
 */
public final class ThreeArgServiceAction extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        if (PackageManagerHelper.getInstance().isPackageAvailable((String) args[0])) {
            request.reply(null);
            return;
        }
        ReflectiveInvocation.replaceUidArg(3, args);
        ReflectiveInvocation.replacePackageArgs(args);
    }
}
