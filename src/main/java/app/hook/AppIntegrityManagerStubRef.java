package app.hook;

import android.os.IBinder;

public abstract class AppIntegrityManagerStubRef {
    /**
     * Binds IAppIntegrityManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceRef;

    static {
        ReflectionHelper.bindStaticFieldsByName(AppIntegrityManagerStubRef.class, "android.content.integrity.IAppIntegrityManager$Stub");
    }
}
