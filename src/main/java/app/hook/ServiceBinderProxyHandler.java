package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * getPackageForToken: the package of the token's activity as the virtual activity manager records
 * it.
 */
public final class ServiceBinderProxyHandler extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        IBinder token = (IBinder) ((ReflectiveInvocation) request).args[0];
        ActivityHelper helper = ActivityHelper.getInstance();
        String packageName;
        try {
            packageName = helper.service.getActivityPackage(AppEnvironment.getInstance().getRemoteMode(), token);
        } catch (RemoteException e) {
            ActivityHelper.handleRemoteException(e);
            packageName = null;
        }
        request.reply(packageName);
    }
}
