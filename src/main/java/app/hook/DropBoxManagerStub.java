package app.hook;

import android.os.IBinder;

public abstract class DropBoxManagerStub {
    /**
     * Binds IDropBoxManagerService.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceRef;

    static {
        ReflectionHelper.bindStaticFieldsByName(DropBoxManagerStub.class, "com.android.internal.os.IDropBoxManagerService$Stub");
    }
}
