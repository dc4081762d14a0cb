/*
 * Handles an intercepted call that carries an activity token by passing it to the container
 * activity service's finishActivityAffinity under the current remote mode. The call is answered
 * with the service's boolean result.
 */
package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderCheckMethod extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        IBinder token = (IBinder) ((ReflectiveInvocation) request).args[0];
        ActivityHelper activityHelper = ActivityHelper.getInstance();
        int remoteMode = AppEnvironment.getInstance().getRemoteMode();
        boolean valid;
        try {
            valid = activityHelper.service.finishActivityAffinity(remoteMode, token);
        } catch (RemoteException e) {
            // After a RemoteException is reported, the reply is true rather than false.
            ActivityHelper.handleRemoteException(e);
            valid = true;
        }
        request.reply(Boolean.valueOf(valid));
    }
}
