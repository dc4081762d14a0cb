/*
 * Reaches the window-manager global class by reflection. It can run its static initialize and
 * replace its static window manager service field. Each call does nothing when its member could
 * not be bound.
 */
package app.hook;

import android.os.IInterface;

public abstract class WindowManagerHolder
{
    @FieldAlias(name = "sWindowManagerService")
    private static StaticFieldAccessor sWindowManagerService;

    @ClassRef(name = "initialize", value = {})
    private static MethodInvoker initialize;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(WindowManagerHolder.class, "android.view.WindowManagerGlobal");
    }

    public static void initialize()
    {
        // Read into a local once, so the null check and the call use the same reference.
        MethodInvoker ref = initialize;

        if(ref != null)
            ref.invokeQuietly(new Object[0]);
    }

    public static void setWindowManager(IInterface iInterface)
    {
        // Replaces the static field, so later reads of the window-manager service through that
        // class get the given interface.
        if(sWindowManagerService != null)
            sWindowManagerService.set(iInterface);
    }

}
