package app.hook;

/**
 * Hooks the "input_method" service (IInputMethodManager): the EditorInfo of a started input
 * carries the host package.
 */
public final class InputMethodServiceHook extends BaseServiceStub {
    public InputMethodServiceHook() {
        super(InputMethodManagerStub.asInterface);
    }

    @Override
    public final String getServiceName() {
        return "input_method";
    }

    @Override
    public final void registerMethods() {
        replaceMethod("startInputOrWindowGainedFocus", new EditorInfoPackageHook());
        replaceMethod("startInputOrWindowGainedFocusAsync", new EditorInfoPackageHook());
    }
}
