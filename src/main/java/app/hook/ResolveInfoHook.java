package app.hook;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * resolveIntent(intent, resolvedType, flags, userId): the best activity of the space when one
 * matches; otherwise the system's answer for this process's user, unless it names a device
 * package hidden from clones.
 */
public final class ResolveInfoHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        Intent intent = (Intent) args[0];
        String resolvedType = (String) args[1];
        int flags = (int) ObjectUtils2.toLong(args[2]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        List list = helper.queryIntentActivities(flags, UserIdHelper.getUserId(helper), intent, resolvedType);
        if (!ObjectUtils2.isEmptyCollection(list)) {
            request.reply(list.get(0));
            return;
        }
        ReflectiveInvocation.replaceUidArg(3, args);
        Object data = request.getData();
        if (data instanceof ResolveInfo && !PackageFilter.isAllowed(ResolveInfoUtils.getPackageName((ResolveInfo) data))) {
            request.reply(null);
        }
    }
}
