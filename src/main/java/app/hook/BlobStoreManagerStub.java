/*
 * Reflectively binds asInterface to the blob store manager stub's asInterface(IBinder) at class
 * load.
 */
package app.hook;

import android.os.IBinder;

public abstract class BlobStoreManagerStub {
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(BlobStoreManagerStub.class, "android.app.blob.IBlobStoreManager$Stub");
    }
}
