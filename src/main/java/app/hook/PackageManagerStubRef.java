package app.hook;

import android.os.IBinder;

public abstract class PackageManagerStubRef {
    /**
     * Binds IPackageManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceRef;

    static {
        ReflectionHelper.bindStaticFieldsByName(PackageManagerStubRef.class, "android.content.pm.IPackageManager$Stub");
    }
}
