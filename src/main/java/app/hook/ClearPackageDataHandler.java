/*
 * Answers a clear-data request itself. It tells the first IPackageDataObserver argument that
 * removal succeeded for the effective package name, then replies null.
 */
package app.hook;

import android.content.pm.IPackageDataObserver;

public final class ClearPackageDataHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest callbackRequest) {
        Object[] objArr = ((ReflectiveInvocation) callbackRequest).args;
        int index = ObjectUtils2.indexOfInstance(objArr, IPackageDataObserver.class, 0);
        // Without an observer argument, no reply is set here.
        if (index >= 0) {
            IPackageDataObserver iPackageDataObserver = (IPackageDataObserver) objArr[index];
            try {
                // A failing observer callback is ignored so the null reply is still sent.
                iPackageDataObserver.onRemoveCompleted(AppEnvironment.getInstance().getEffectivePackageName(), true);
            } catch (Exception ignored) {
            }
            callbackRequest.reply((Object) null);
        }
    }
}
