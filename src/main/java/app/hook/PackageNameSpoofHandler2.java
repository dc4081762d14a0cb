package app.hook;

public final class PackageNameSpoofHandler2 extends RequestInterceptor {
    public final AppEnvironment context;

    @Override
    public final void handleCall(CallbackRequest i) {
        Object[] args = ((ReflectiveInvocation) i).args;
        String packageName = (String) args[args.length - 1];
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        int userId = UserIdHelper.getUserId(helper);
        boolean isPkgAllowed;
        try {
            isPkgAllowed = helper.getService().hasPermission(userId, packageName);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            isPkgAllowed = false;
        }
        if (isPkgAllowed) {
            String realPkgName = this.context.context.getPackageName();
            args[args.length - 1] = realPkgName;
        }
    }

    public PackageNameSpoofHandler2(AppEnvironment c) {
        this.context = c;
    }
}
