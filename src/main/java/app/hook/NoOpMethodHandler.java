package app.hook;

/**
 * No-op handler that intercepts the call but does nothing
 */
public final class NoOpMethodHandler extends HookBase {
    @Override
    public final void afterInvoke(Object[] args, Object result) {
    }
}
