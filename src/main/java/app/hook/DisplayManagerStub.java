package app.hook;

import android.os.IBinder;

public abstract class DisplayManagerStub {
    /**
     * Binds IDisplayManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker instance;

    static {
        ReflectionHelper.bindStaticFieldsByName(DisplayManagerStub.class, "android.hardware.display.IDisplayManager$Stub");
    }
}
