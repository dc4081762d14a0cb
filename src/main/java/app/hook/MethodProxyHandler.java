package app.hook;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Routes calls on an object hook's proxy to the hook registered for the method, else to the target.
 */
public final class MethodProxyHandler implements InvocationHandler {
    public final AccountBinding binding;

    public MethodProxyHandler(AccountBinding binding) {
        this.binding = binding;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        try {
            HookBase handler = binding.listener.getHandler(method);
            if (handler != null) {
                return handler.invokeHook(binding.target, method, args);
            }
            return method.invoke(binding.target, args);
        } catch (InvocationTargetException e) {
            throw e.getTargetException();
        }
    }
}
