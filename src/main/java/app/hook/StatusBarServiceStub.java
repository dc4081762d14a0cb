package app.hook;

import android.os.IBinder;

/**
 * Loading this class binds asInterface to the hidden stub's static asInterface(IBinder).
 */
public abstract class StatusBarServiceStub {
    @MethodTarget(name = "asInterface", value = IBinder.class)
    public static MethodRef asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(StatusBarServiceStub.class, "com.android.internal.statusbar.IStatusBarService$Stub");
    }
}
