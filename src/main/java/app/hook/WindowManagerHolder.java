package app.hook;

import android.os.IInterface;

public abstract class WindowManagerHolder
{
    @TargetField(name = "sWindowManagerService")
    private static StaticFieldHandle sWindowManagerService;

    @TargetMethod(name = "initialize", value = {})
    private static MethodRef initialize;

    static
    {
        ReflectUtil.bindStaticFieldsByName(WindowManagerHolder.class, "android.view.WindowManagerGlobal");
    }

    public static void initialize()
    {
        MethodRef ref = initialize;

        if(ref != null)
            ref.invokeQuietly(new Object[0]);
    }

    public static void setWindowManager(IInterface iInterface)
    {
        if(sWindowManagerService != null)
            sWindowManagerService.set(iInterface);
    }

}
