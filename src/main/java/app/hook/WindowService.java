package app.hook;

/**
 * Hooks the "window" service (IWindowManager): the sessions it opens are hooked, so the windows
 * they add and lay out go through WindowParamsHook.
 */
public final class WindowService extends BaseServiceStub {
    public WindowService() {
        super(WindowManagerStubHolder.asInterface);
    }

    @Override
    public final String getServiceName() {
        return "window";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("openSession", new WindowSessionOpenHook());
    }
}
