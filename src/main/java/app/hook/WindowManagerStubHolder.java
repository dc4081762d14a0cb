package app.hook;

import android.os.IBinder;

public abstract class WindowManagerStubHolder {
    /**
     * Binds IWindowManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(WindowManagerStubHolder.class, "android.view.IWindowManager$Stub");
    }
}
