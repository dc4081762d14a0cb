package app.hook;

/**
 * Hooks the IWindowSession that IWindowManager.openSession returns: the calls that carry a
 * window's LayoutParams go through WindowParamsHook.
 */
public final class WindowSessionProxy extends ObjectHook {
    public WindowSessionProxy(Object session) {
        super(session);
    }

    @Override
    public final void onAttach() {
        putHook("addToDisplay", new WindowParamsHook());
        putHook("addToDisplayAsUser", new WindowParamsHook());
        putHook("addToDisplayWithoutInputChannel", new WindowParamsHook());
        putHook("relayout", new WindowParamsHook());
        putHook("relayoutAsync", new WindowParamsHook());
        putHook("relayoutLegacy", new WindowParamsHook());
    }

    @Override
    public final String getHookName() {
        return "android.view.IWindowSession";
    }

    @Override
    public final void execute() { }
}
