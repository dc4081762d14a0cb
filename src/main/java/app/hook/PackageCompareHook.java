/*
 * Answers a checkPermission call by asking the container's package service through
 * checkPackageAccess instead of the system. It passes the two string arguments, the remote mode id
 * and the host's own package name, and replies with the integer result.
 */
package app.hook;

import android.text.TextUtils;

public final class PackageCompareHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        ReflectiveInvocation reflectiveCall = (ReflectiveInvocation) callbackRequest;
        Object[] objArr = reflectiveCall.args;
        String str = (String) objArr[0];
        String str2 = (String) objArr[1];
        // On Android 14 and above, the two arguments are read in swapped order when the first one
        // is the clone's package name. For example, (pkg, perm) is handled as (perm, pkg).
        if (BuildUtils.isUpsideDownCakeOrAbove() && TextUtils.equals(str, AppEnvironment.getInstance().getEffectivePackageName())) {
            str = (String) reflectiveCall.args[1];
            str2 = (String) reflectiveCall.args[0];
        }
        int remoteMode = AppEnvironment.getInstance().getRemoteMode();
        PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
        packageManagerHelper.getClass();
        int i;
        try {
            i = packageManagerHelper.getService().checkPackageAccess(str, str2, remoteMode, AppEnvironment.getInstance().getOwnPackageName());
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            // If rethrowIfRuntime returns, the reply is -1, the value of
            // PackageManager.PERMISSION_DENIED.
            i = -1;
        }
        callbackRequest.reply(Integer.valueOf(i));
    }
}
