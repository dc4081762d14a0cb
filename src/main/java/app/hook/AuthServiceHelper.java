package app.hook;

import android.os.IBinder;

public abstract class AuthServiceHelper {
    /**
     * Binds IAuthService.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(AuthServiceHelper.class, "android.hardware.biometrics.IAuthService$Stub");
    }
}
