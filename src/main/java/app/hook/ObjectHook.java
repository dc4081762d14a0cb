package app.hook;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Hooks one interface object (not a registered service): serviceHolder.proxy stands in for it.
 */
public abstract class ObjectHook implements AccountListener {
    public final Map<String, HookBase> hooks = new HashMap<>();
    public final AccountBinding serviceHolder;

    public ObjectHook(Object target) {
        this.serviceHolder = new AccountBinding(target, this);
    }

    public abstract void onAttach();

    public abstract String getHookName();

    public abstract void execute();

    public final void putHook(String name, HookBase hook) {
        hooks.put(name, hook);
    }

    @Override
    public final void onBound() {
        onAttach();
    }

    @Override
    public final HookBase getHandler(Method method) {
        return hooks.get(method.getName());
    }

    @Override
    public final boolean shouldIntercept() {
        return false;
    }

    @Override
    public final void handleCall(ReflectiveInvocation call) {
    }
}
