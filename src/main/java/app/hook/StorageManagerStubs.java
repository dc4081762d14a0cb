/*
 * Binds asInterface by name to the static asInterface method of the hidden IStorageManager stub
 * class when this class is initialised.
 */
package app.hook;

import android.os.IBinder;

public abstract class StorageManagerStubs {
    @ClassRef(value = IBinder.class, name = "asInterface")
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(StorageManagerStubs.class, "android.os.storage.IStorageManager$Stub");
    }
}
