package app.hook;

import android.os.IBinder;

public abstract class SafetyCenterHolder {
    /**
     * Binds ISafetyCenterManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker stubAsInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(SafetyCenterHolder.class, "android.safetycenter.ISafetyCenterManager$Stub");
    }
}
