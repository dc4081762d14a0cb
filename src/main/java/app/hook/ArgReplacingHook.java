/*
 * Hook that, before a call, writes the host's own package name into one String argument.
 */
package app.hook;

import java.lang.reflect.Method;

public final class ArgReplacingHook extends HookBase {
    @Override
    public boolean beforeInvoke(Object receiver, Method method, Object[] args) {
        // A negative index means no String was found, and args is left unchanged.
        int index = ObjectUtils2.indexOfInstance(args, String.class, 0);
        if (index >= 0) {
            args[index] = AppEnvironment.getInstance().getOwnPackageName();
        }
        return (Object) this instanceof NoOpMethodHandler;
    }
}
