package app.hook;

import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * resolveService(intent, resolvedType, flags, userId): a service of the space when one matches;
 * otherwise the system's answer for this process's user, unless it names a device package hidden
 * from clones.
 */
public final class ResolveServiceHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        Intent intent = (Intent) args[0];
        String resolvedType = (String) args[1];
        int flags = (int) ObjectUtils2.toLong(args[2]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        ResolveInfo info;
        try {
            info = helper.getService().resolveService(flags, UserIdHelper.getUserId(helper), intent, resolvedType);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            info = null;
        }
        if (info != null && !PackageManagerHelper.fixResolveInfo(info)) {
            request.reply(info);
            return;
        }
        ReflectiveInvocation.replaceUidArg(3, args);
        Object data = request.getData();
        if (data instanceof ResolveInfo && !PackageFilter.isAllowed(ResolveInfoUtils.getPackageName((ResolveInfo) data))) {
            request.reply(null);
        }
    }
}
