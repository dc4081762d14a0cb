/*
 * Intercepts a peek-service call. It resolves the Intent and type string from the first two
 * arguments through the package manager helper in the current remote mode. When a service matches,
 * it asks ActivityHelper's service for that service's binder under the effective package name and
 * returns it as the result. Otherwise it returns whether this object is a NoOpMethodHandler.
 */
package app.hook;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.IBinder;

import java.lang.reflect.Method;

public final class ServiceBinderHandler extends HookBase {
    @Override
    public final boolean beforeInvoke(Object obj, Method method, Object[] objArr) {
        Intent intent = (Intent) objArr[0];
        String str = (String) objArr[1];
        int remoteMode = AppEnvironment.getInstance().getRemoteMode();
        PackageManagerHelper packageManagerHelper = PackageManagerHelper.getInstance();
        ResolveInfo resolveInfo = null;
        try {
            resolveInfo = packageManagerHelper.getService().resolveIntent(0, remoteMode, intent, str);
            PackageManagerHelper.fixResolveInfo(resolveInfo);
        } catch (Exception e) {
            PackageManagerHelper.rethrowIfRuntime(e);
            // Resetting here means a try that only partly completed, for example resolveIntent
            // succeeding and fixResolveInfo throwing, counts as no match.
            resolveInfo = null;
        }
        ServiceInfo serviceInfo;
        if (resolveInfo != null) {
            // A ResolveInfo without a service leaves serviceInfo null, so the call is not handled
            // below.
            PackageManagerHelper.fixComponentInfo(resolveInfo.serviceInfo);
            serviceInfo = resolveInfo.serviceInfo;
        } else {
            serviceInfo = null;
        }
        if (serviceInfo != null) {
            ActivityHelper activityHelper = ActivityHelper.getInstance();
            String packageName = AppEnvironment.getInstance().getEffectivePackageName();
            IBinder binder = null;
            try {
                binder = activityHelper.service.peekService(AppEnvironment.getInstance().getRemoteMode(), intent, str, packageName);
            } catch (Exception e2) {
                ActivityHelper.handleRemoteException(e2);
            }
            // Once a service resolved, the call is reported handled even if the peek failed and
            // returned a null binder.
            setResult(binder);
            return true;
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
