package app.hook;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Routes proxied calls to a registered hook, to the hook chain, or straight to the wrapped interface.
 */
public final class HookHandler implements InvocationHandler {
    public final ProxyBinder host;

    public HookHandler(ProxyBinder host) {
        this.host = host;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            return invokeHooked(method, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof Exception) {
                throw e.getTargetException();
            } else {
                return null;
            }
        } catch (Throwable err) {
            throw err;
        }
    }

    private Object invokeHooked(Method method, Object[] args) throws Throwable {
        HookBase handler = host.delegate.getHandler(method);
        if (handler != null) {
            return handler.invokeHook(host.localInterface, method, args);
        }
        if (host.delegate.shouldIntercept()) {
            ReflectiveInvocation request = new ReflectiveInvocation(host.localInterface, method, args);
            host.delegate.handleCall(request);
            return request.getData();
        }
        return method.invoke(host.localInterface, args);
    }
}
