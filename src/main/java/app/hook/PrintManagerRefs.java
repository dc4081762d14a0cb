package app.hook;

import android.os.IBinder;

public abstract class PrintManagerRefs {
    /**
     * Binds IPrintManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(PrintManagerRefs.class, "android.print.IPrintManager$Stub");
    }
}
