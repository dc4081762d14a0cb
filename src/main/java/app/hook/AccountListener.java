package app.hook;

import java.lang.reflect.Method;

/**
 * The hooks behind one proxied interface: a service stub or an object hook. The proxy's handler
 * asks it for the hook of each called method, or lets it handle calls that have none.
 */
public interface AccountListener {
    // Called once the proxy exists, so the hooks can be registered.
    void onBound();

    HookBase getHandler(Method method);

    boolean shouldIntercept();

    void handleCall(ReflectiveInvocation call);
}
