package app.hook;

import android.content.pm.ProviderInfo;

/**
 * resolveContentProvider(authority, flags, userId): a provider of the space when one has the
 * authority; otherwise the system's, unless it belongs to a device package hidden from clones.
 */
public final class ProviderQueryHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String authority = (String) args[0];
        int flags = (int) ObjectUtils2.toLong(args[1]);
        PackageManagerHelper helper = PackageManagerHelper.getInstance();
        ProviderInfo info;
        try {
            info = helper.getService().resolveContentProvider(flags, UserIdHelper.getUserId(helper),
                    AppEnvironment.getInstance().getEffectivePackageName(), authority);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            info = null;
        }
        if (info != null && !PackageManagerHelper.fixComponentInfo(info)) {
            request.reply(info);
            return;
        }
        ReflectiveInvocation.replaceUidArg(2, args);
        Object data = request.getData();
        if (data instanceof ProviderInfo && !PackageFilter.isAllowed(((ProviderInfo) data).applicationInfo)) {
            request.reply(null);
        }
    }
}
