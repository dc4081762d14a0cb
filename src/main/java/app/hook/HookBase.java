/*
 * Runs a hooked method call in stages: beforeInvoke may answer the call and skip the real method,
 * the real method runs otherwise, and afterInvoke may replace the result. Subclasses override the
 * returned value through setResult, which sets both result fields.
 */
package app.hook;

import android.os.RemoteException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class HookBase {
    public Object resultValue;
    public boolean resultOverridden = false;

    public Object invokeHook(Object obj, Method method, Object[] args) throws RemoteException, IllegalAccessException, InvocationTargetException {
        // The per-call result fields live on the shared hook instance, so calls are serialized
        // here to keep one thread from overwriting another's result.
        synchronized (this) {
            this.resultOverridden = false;
            this.resultValue = null;
            // In the hub process hooks are bypassed and the real method runs unchanged.
            if (AppEnvironment.isHubProcess()) {
                return method.invoke(obj, args);
            }
            Object result = null;
            if (!beforeInvoke(obj, method, args)) {
                result = method.invoke(obj, args);
            }
            if (this.resultOverridden) {
                result = this.resultValue;
            }
            afterInvoke(args, result);
            // Checked again so that a value set in afterInvoke wins over one set before the call.
            if (this.resultOverridden) {
                result = this.resultValue;
            }
            return result;
        }
    }

    public boolean beforeInvoke(Object who, Method method, Object[] arguments) throws RemoteException, IllegalAccessException, InvocationTargetException {
        // By default the real call is skipped only for NoOpMethodHandler instances.
        return this instanceof NoOpMethodHandler;
    }

    public void afterInvoke(Object[] arguments, Object result) {
    }

    public final void setResult(Object result) {
        this.resultValue = result;
        this.resultOverridden = true;
    }
}
