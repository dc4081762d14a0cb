package app.hook;

import android.os.IBinder;

public abstract class LocaleManagerStubRef {
    /**
     * Binds ILocaleManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(LocaleManagerStubRef.class, "android.app.ILocaleManager$Stub");
    }
}
