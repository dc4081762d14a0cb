package app.hook;

import android.os.IBinder;

public abstract class UriGrantsManagerStubs {
    /**
     * Binds IUriGrantsManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(UriGrantsManagerStubs.class, "android.app.IUriGrantsManager$Stub");
    }
}
