package app.hook;

/**
 * getInstallerPackageName(packageName): the installer that the space recorded for its packages;
 * the system answers for the others.
 */
public final class InstallerPackageHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        String packageName = (String) ((ReflectiveInvocation) request).args[0];
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        if (!helper.isPackageAvailable(packageName)) {
            return;
        }
        String installer;
        try {
            installer = helper.getService().getInstallerPackageName(0, UserIdHelper.getUserId(helper), packageName);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            installer = null;
        }
        request.reply(installer);
    }
}
