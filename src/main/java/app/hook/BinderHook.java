package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * activityDestroyed: the activity of the token in args[0] is marked gone in the virtual activity
 * manager. The real call always runs.
 */
public final class BinderHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        IBinder token = (IBinder) ((ReflectiveInvocation) request).args[0];
        ActivityHelper helper = ActivityHelper.getInstance();
        int remoteMode = AppEnvironment.getInstance().getRemoteMode();
        try {
            helper.service.setConnectionFlag(token, 0, 0, remoteMode);
        } catch (RemoteException ignored) {
        }
    }
}
