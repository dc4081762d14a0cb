package app.hook;

import android.content.pm.PermissionInfo;

/**
 * getPermissionInfo(name, packageName, flags): a permission declared by a package of the space
 * comes from the space; others from the system.
 */
public final class PermissionInfoHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String name = (String) args[0];
        int flags = (int) ObjectUtils2.toLong(args[args.length - 1]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        PermissionInfo info;
        try {
            info = helper.getService().getPermissionInfo(flags, UserIdHelper.getUserId(helper), name);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            info = null;
        }
        if (info != null) {
            request.reply(info);
        }
    }
}
