/*
 * Outside the hub process, makes a hooked call return one fixed value. beforeInvoke stores the
 * value through setResult and returns true, so HookBase skips the real method.
 */
package app.hook;

import java.lang.reflect.Method;

public class ConstantResultHook extends HookBase {
    public final Object constantValue;

    public ConstantResultHook(Object result) {
        this.constantValue = result;
    }

    @Override
    public final boolean beforeInvoke(Object who, Method method, Object[] arguments) {
        setResult(constantValue);
        return true;
    }
}
