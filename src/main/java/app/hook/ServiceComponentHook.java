/*
 * Answers an intercepted call with the service ComponentName that the container service reports
 * for the binder given as the first argument.
 */
package app.hook;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceComponentHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        ComponentName componentName;
        IBinder binder = (IBinder) ((ReflectiveInvocation) request).args[0];
        ActivityHelper activityHelper = ActivityHelper.getInstance();
        int remoteCallMode = AppEnvironment.getInstance().getRemoteMode();
        activityHelper.getClass();
        try {
            componentName = activityHelper.service.getServiceComponentName(remoteCallMode, binder);
        } catch (RemoteException remoteException) {
            ActivityHelper.handleRemoteException(remoteException);
            componentName = null;
        }
        ComponentName result = componentName;
        request.reply(result);
    }
}
