package app.hook;

import java.lang.reflect.Method;

/**
 * asBinder on a hooked service proxy answers with its ProxyBinder.
 */
public final class ServiceProxyHandler extends HookBase {
    public final ProxyBinder binder;

    public ServiceProxyHandler(ProxyBinder binder) {
        this.binder = binder;
    }

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] arguments) {
        setResult(binder);
        return true;
    }
}
