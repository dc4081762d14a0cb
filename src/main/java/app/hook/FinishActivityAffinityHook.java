package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Tells the virtual activity manager that the activity of the token (args[0]) and those below it
 * with its affinity finish; the real call then finishes them.
 */
public final class FinishActivityAffinityHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        IBinder token = (IBinder) ((ReflectiveInvocation) request).args[0];
        ActivityHelper helper = ActivityHelper.getInstance();
        try {
            helper.service.finishActivityAffinity(AppEnvironment.getInstance().getRemoteMode(), token);
        } catch (RemoteException e) {
            ActivityHelper.handleRemoteException(e);
        }
    }
}
