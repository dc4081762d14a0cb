package app.hook;

import android.os.IBinder;

public abstract class CompanionDeviceHolder
{
    @TargetMethod(name="asInterface", value= IBinder.class)
    public static MethodRef asInterfaceMethod;

    /**
     * Binds asInterfaceMethod to the ICompanionDeviceManager stub method when the class loads.
     */
    static
    {
        ReflectUtil.bindStaticFieldsByName(CompanionDeviceHolder.class, "android.companion.ICompanionDeviceManager$Stub");
    }
}
