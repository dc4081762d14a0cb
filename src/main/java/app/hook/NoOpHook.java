/*
 * Hook that sets an empty-string result and returns true on every call.
 */
package app.hook;

import java.lang.reflect.Method;

public final class NoOpHook extends HookBase {
    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        setResult("");
        return true;
    }
}
