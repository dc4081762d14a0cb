package app.hook;

/**
 * isPackageSuspendedForUser, setSplashScreenTheme and getSplashScreenTheme: the system is asked
 * about the host package (which the clone runs as) for this process's user.
 */
public final class PackageStateHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        ReflectiveInvocation.replacePackageArgs(args);
        ReflectiveInvocation.replaceUidArg(args.length - 1, args);
    }
}
