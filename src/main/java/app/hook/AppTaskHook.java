/*
 * Stub for the app-task binder interface. It replaces three of the interface's calls with their
 * own handlers. Before each transaction it rewrites the caller arguments in place.
 */
package app.hook;

import android.os.IInterface;

public final class AppTaskHook extends BaseServiceStub
{
    public AppTaskHook(IInterface original) {
        super(original);
    }

    @Override
    public boolean isNativeStub()
    {
        // Marks this stub as native for the base stub class.
        return true;
    }

    @Override
    public void execute()
    {
    }

    @Override
    public String getServiceName() {
        return "android.app.IAppTask";
    }

    @Override
    public void registerMethods()
    {
        // Each name must match a method of the interface, so a renamed platform method would go
        // unhooked.
        replaceMethod("startActivity", new StartActivityHook2());
        replaceMethod("getTaskInfo", new TaskInfoHook());
        replaceMethod("finishAndRemoveTask", new FinishTaskHook());
    }

    @Override
    public void onTransact(ReflectiveInvocation args)
    {
        // Edits the argument array in place, so the handlers registered above see the rewritten
        // values.
        ReflectiveInvocation.replaceCallerArgsChecked(args.args, true);
    }
}
