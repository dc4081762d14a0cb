package app.hook;

import android.os.IBinder;

public abstract class DeviceIdentifiersPolicyStub {
    /**
     * Binds IDeviceIdentifiersPolicyService.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceRef;

    static {
        ReflectionHelper.bindStaticFieldsByName(DeviceIdentifiersPolicyStub.class, "android.os.IDeviceIdentifiersPolicyService$Stub");
    }
}
