package app.hook;

import android.os.IInterface;

/**
 * openSession: the returned window session is replaced by the proxy of its WindowSessionProxy.
 */
public final class WindowSessionOpenHook extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result instanceof IInterface) {
            setResult(new WindowSessionProxy(result).serviceHolder.proxy);
        }
    }
}
