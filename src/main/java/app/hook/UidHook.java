package app.hook;

/**
 * getPackageUid(packageName, flags, userId) and getPackageUidEtc: the space's uid for its
 * packages, -1 for device packages hidden from clones; the system answers for the others.
 */
public final class UidHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String packageName = (String) args[0];
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        int uid;
        try {
            uid = helper.getService().getPackageUid(UserIdHelper.getUserId(helper), packageName);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            uid = -1;
        }
        if (uid != -1) {
            request.reply(Integer.valueOf(uid));
        } else if (!PackageFilter.isAllowed(packageName)) {
            request.reply(Integer.valueOf(-1));
        } else {
            ReflectiveInvocation.replaceUidArg(args.length - 1, args);
        }
    }
}
