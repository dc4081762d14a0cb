package app.hook;

import java.lang.reflect.Method;

/**
 * A hook that does nothing after the call.
 */
public final class FalseInvocationHandler extends HookBase {

    @Override
    public final void afterInvoke(Object[] objArr, Object obj) {
    }

    @Override
    public final boolean beforeInvoke(Object obj, Method method, Object[] objArr) {
        // Returns true only when this instance is also a NoOpMethodHandler.
        return (Object) this instanceof NoOpMethodHandler;
    }

}
