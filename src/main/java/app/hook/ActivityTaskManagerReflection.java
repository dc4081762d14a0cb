package app.hook;

import android.os.IBinder;

public abstract class ActivityTaskManagerReflection {
    /**
     * Binds IActivityTaskManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityTaskManagerReflection.class, "android.app.IActivityTaskManager$Stub");
    }
}
