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
        addMethodHook("startActivity", new StartActivityHook2());
        addMethodHook("getTaskInfo", new TaskInfoHook());
        addMethodHook("finishAndRemoveTask", new FinishTaskHook());
    }

    @Override
    public void onTransact(HookArgs args)
    {
        HookResultHandler.replaceCallerArgsChecked(args.args, true);
    }
}
