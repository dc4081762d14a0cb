/*
 * Hooks an object under the android.media.session.ISession name, putting InterfaceUnwrapHook on
 * getController in onAttach. Its execute does nothing.
 */
package app.hook;

public final class SessionStub extends ObjectHook {
    public SessionStub(Object target) {
        super(target);
    }

    @Override
    public final void onAttach() {
        putHook("getController", new InterfaceUnwrapHook());
    }

    @Override
    public final String getHookName() {
        return "android.media.session.ISession";
    }

    @Override
    public final void execute() {
    }
}
