/*
 * Hook whose after-invoke step does nothing with the arguments or result.
 */
package app.hook;

public final class NoOpArgsHook extends HookBase {
    @Override
    public final void afterInvoke(Object[] objArr, Object obj) {
    }
}
