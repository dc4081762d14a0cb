package app.hook;

import android.database.IContentObserver;

import java.lang.reflect.Method;

/**
 * unregisterContentObserver(observer): the observer is dropped at the container's content service,
 * where ContentObserverHandler registered it, and the system call is also made.
 */
public final class UnregisterObserverHook extends HookBase {
    @Override
    public final boolean beforeInvoke(Object obj, Method method, Object[] args) {
        IContentObserver observer = (IContentObserver) args[0];
        if (observer != null) {
            try {
                ((HookHolder) HookHolder.INSTANCE.get()).service.attachCallback(observer.asBinder());
            } catch (Exception ignored) {
            }
        }
        return false;
    }
}
