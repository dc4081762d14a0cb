/*
 * Hook for a call whose first argument is a binder token and whose next three are ints. If the
 * activity service says the token is a service binder, it forwards those values to
 * serviceDoneExecuting and sets a null result.
 */
package app.hook;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class PermissionGrantHook extends HookBase {
    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        boolean granted = false;
        // args must hold at least four elements, with Integer values at indexes 1 to 3.
        IBinder token = (IBinder) args[0];
        ActivityHelper helper = ActivityHelper.getInstance();
        try {
            granted = helper.service.isServiceBinder(token);
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
        }
        if (granted) {
            int arg1 = (Integer) args[1];
            int arg2 = (Integer) args[2];
            int arg3 = (Integer) args[3];
            helper = ActivityHelper.getInstance();
            try {
                helper.service.serviceDoneExecuting(token, arg1, arg2, arg3);
            } catch (Exception e) {
                ActivityHelper.handleRemoteException(e);
            }
            setResult(null);
            return true;
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
