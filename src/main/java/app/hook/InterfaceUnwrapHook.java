package app.hook;

import android.os.IInterface;

public final class InterfaceUnwrapHook extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result instanceof IInterface) {
            Object localInterface = new BinderProxy(result).serviceHolder.proxyInterface;
            if (localInterface != null) {
                setResult(localInterface);
            }
        }
    }
}
