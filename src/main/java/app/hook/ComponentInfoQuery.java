package app.hook;

import android.content.ComponentName;
import android.content.pm.ComponentInfo;

/**
 * Answers component-info lookups. queryType picks the kind: 1 receiver, 2 activity, 3 service, 4
 * provider. Any other value leaves result null, so only the result already on the request is
 * checked.
 */
public final class ComponentInfoQuery extends RequestInterceptor {

    public final int queryType;

    public ComponentInfoQuery(int type) {
        queryType = type;
    }

    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        ComponentName component = (ComponentName) args[0];
        // Flags may arrive boxed as any integer type. They are widened to long and then cut to
        // int.
        int flags = (int) ObjectUtils2.toLong(args[1]);  // flags

        PackageManagerHelper manager = PackageManagerHelper.getInstance();
        ComponentInfo result = null;

        switch (queryType) {
            case 1: {
                int userId = UserIdHelper.getUserId(manager);
                try {
                    result = manager.getService().getReceiverInfo(component, flags, userId);
                    // The outcome helper sees both successful results and exceptions. A failed
                    // lookup counts as no result.
                    PackageManagerHelper.fixComponentInfo(result);
                } catch (Exception e) {
                    PackageManagerHelper.rethrowIfRuntime(e);
                    result = null;
                }
                break;
            }
            case 2: {
                int userId = UserIdHelper.getUserId(manager);
                try {
                    result = manager.getService().getActivityInfo(component, flags, userId);
                    PackageManagerHelper.fixComponentInfo(result);
                } catch (Exception e) {
                    PackageManagerHelper.rethrowIfRuntime(e);
                    result = null;
                }
                break;
            }
            case 3: {
                int userId = UserIdHelper.getUserId(manager);
                try {
                    result = manager.getService().getServiceInfo(component, flags, userId);
                    PackageManagerHelper.fixComponentInfo(result);
                } catch (Exception e) {
                    PackageManagerHelper.rethrowIfRuntime(e);
                    result = null;
                }
                break;
            }
            case 4: {
                int userId = UserIdHelper.getUserId(manager);
                try {
                    result = manager.getService().getProviderInfo(component, flags, userId);
                    PackageManagerHelper.fixComponentInfo(result);
                } catch (Exception e) {
                    PackageManagerHelper.rethrowIfRuntime(e);
                    result = null;
                }
                break;
            }
        }

        if (result != null && !PackageFilter.isAllowed(result.packageName)) {
            request.reply(result);
            return;
        }

        // This checks the result already carried by the request. Null or any non-ComponentInfo
        // value passes through unchanged.
        Object data = request.getData();
        if (!(data instanceof ComponentInfo)) {
            return;
        }

        // The component is hidden by replying null when its owning application is not allowed.
        if (!PackageFilter.isAllowed(((ComponentInfo) data).applicationInfo)) {
            request.reply((Object) null);
        }
    }
}
