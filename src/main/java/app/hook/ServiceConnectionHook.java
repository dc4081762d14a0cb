/*
 * Sends a call that takes a ComponentName, a token binder and an int to the container service's
 * stopServiceToken. The service's boolean becomes the call's result instead of running the real
 * method.
 */
package app.hook;

import android.content.ComponentName;
import android.os.IBinder;

import java.lang.reflect.Method;

public final class ServiceConnectionHook extends HookBase {
    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] arguments) {
        boolean result;
        ComponentName componentName = (ComponentName) arguments[0];
        IBinder binder = (IBinder) arguments[1];
        // Unboxing throws NullPointerException if the third argument is null.
        int flags = (Integer) arguments[2];

        // A null component falls through to the same check HookBase uses by default.
        if (componentName != null) {
            ActivityHelper activityHelper = ActivityHelper.getInstance();
            int remoteCallMode = AppEnvironment.getInstance().getRemoteMode();
            activityHelper.getClass();
            try {
                result = activityHelper.service.stopServiceToken(componentName, binder, flags, remoteCallMode);
            } catch (Exception remoteException) {
                ActivityHelper.handleRemoteException(remoteException);
                // Failures go to handleRemoteException and are answered as false.
                result = false;
            }
            Boolean finalResult = result;
            setResult(finalResult);
            return true;
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
