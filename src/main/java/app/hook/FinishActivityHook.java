package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Tells the virtual activity manager that the activity of the token (args[0]) finishes with the
 * result code in args[1]; the real call then finishes it.
 */
public final class FinishActivityHook extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        IBinder token = (IBinder) args[0];
        int resultCode = (Integer) args[1];
        ActivityHelper helper = ActivityHelper.getInstance();
        try {
            helper.service.finishActivity(token, resultCode, AppEnvironment.getInstance().getRemoteMode());
        } catch (RemoteException e) {
            ActivityHelper.handleRemoteException(e);
        }
    }
}
