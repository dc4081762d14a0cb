package app.hook;

import android.os.IBinder;

public abstract class RestrictionsManagerStubs {
    /**
     * Binds IRestrictionsManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(RestrictionsManagerStubs.class, "android.content.IRestrictionsManager$Stub");
    }
}
