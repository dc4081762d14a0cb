/*
 * Forwards the IBinder from the call's first argument to the activity helper's service through
 * reorderService, passing 1 and the environment's current remote mode.
 */
package app.hook;

import android.os.IBinder;
import android.os.RemoteException;

public final class BinderNotifier extends RequestInterceptor {
    @Override
    public final void handleCall(CallbackRequest method) {
        IBinder binder = (IBinder) ((ReflectiveInvocation) method).args[0];
        ActivityHelper helper = ActivityHelper.getInstance();
        int remoteMode = AppEnvironment.getInstance().getRemoteMode();
        try {
            // A RemoteException from the service is swallowed, so the intercepted call finishes
            // without reporting it.
            helper.service.reorderService(binder, 1, remoteMode);
        } catch (RemoteException ignored) {
        }
    }
}
