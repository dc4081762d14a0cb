/*
 * Hooks the statusbar service. Before each transaction it replaces a non-null ComponentName
 * argument with one naming this app's own package and an empty class name.
 */
package app.hook;

import android.content.ComponentName;

public final class StatusBarHook extends BaseServiceStub {
    @Override
    public final void onTransact(ReflectiveInvocation reflectiveCall2) {
        // The result of countOf is used as an argument index, and -1 skips the rewrite.
        int indexOf = reflectiveCall2.countOf(ComponentName.class);
        if (indexOf != -1 && reflectiveCall2.args[indexOf] != null) {
            ComponentName componentName = new ComponentName(AppEnvironment.getInstance().getOwnPackageName(), "");
            reflectiveCall2.args[indexOf] = componentName;
        }
    }

    public StatusBarHook() {
        super(StatusBarServiceStub.asInterface);
    }

    @Override
    public final boolean isNativeStub() {
        return true;
    }

    @Override
    public final void execute() {
        super.execute();
    }

    @Override
    public final String getServiceName() {
        return "statusbar";
    }
}
