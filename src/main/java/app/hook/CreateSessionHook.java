package app.hook;

import android.os.IInterface;

/**
 * Hands the clone the created ISession through SessionStub, so its getController is hooked.
 */
public final class CreateSessionHook extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
        if (result instanceof IInterface) {
            Object session = new SessionStub(result).serviceHolder.proxy;
            if (session != null) {
                setResult(session);
            }
        }
    }
}
