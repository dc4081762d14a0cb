/*
 * Answers a call whose first argument is an IBinder by asking the activity service whether a
 * process exists for that binder under the current remote mode. If one does, the result is set to
 * true and the call is short-circuited.
 */
package app.hook;

import android.os.IBinder;

import java.lang.reflect.Method;

public final class BinderCheckHandler extends HookBase {
    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] args) {
        boolean contains;
        ActivityHelper instance = ActivityHelper.getInstance();
        IBinder binder = (IBinder) args[0];
        instance.getClass();
        try {
            int remoteMode = AppEnvironment.getInstance().getRemoteMode();
            contains = instance.service.hasProcessForBinder(remoteMode, binder);
        } catch (Exception e) {
            ActivityHelper.handleRemoteException(e);
            contains = false;
        }
        if (contains) {
            setResult(Boolean.TRUE);
            return true;
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
