package app.hook;

import android.os.IBinder;

public abstract class StorageStatsStub {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker storageStatsAsInterface;

    // Binds the annotated static fields to methods of the hidden stub class.
    static {
        ReflectionHelper.bindStaticFieldsByName(StorageStatsStub.class, "android.app.usage.IStorageStatsManager$Stub");
    }
}
