package app.hook;

import android.os.IBinder;

public abstract class DeviceIdleStub {
    /**
     * Binds IDeviceIdleController.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(DeviceIdleStub.class, "android.os.IDeviceIdleController$Stub");
    }
}
