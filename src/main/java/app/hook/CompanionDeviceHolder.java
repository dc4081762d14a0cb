/*
 * Holds a reflective handle to asInterface on the companion-device manager stub class, bound by
 * name in a static initializer.
 */
package app.hook;

import android.os.IBinder;

public abstract class CompanionDeviceHolder
{
    @ClassRef(name="asInterface", value= IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(CompanionDeviceHolder.class, "android.companion.ICompanionDeviceManager$Stub");
    }
}
