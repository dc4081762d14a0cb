package app.hook;

/**
 * isPackageAvailable(packageName, userId): true for a package of the space, false for a device
 * package hidden from clones; the system answers for the others.
 */
public final class BooleanQueryHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String packageName = (String) args[0];
        if (PackageManagerHelper.getInstance().isPackageAvailable(packageName)) {
            request.reply(Boolean.TRUE);
        } else if (!PackageFilter.isAllowed(packageName)) {
            request.reply(Boolean.FALSE);
        } else {
            ReflectiveInvocation.replaceUidArg(1, args);
        }
    }
}
