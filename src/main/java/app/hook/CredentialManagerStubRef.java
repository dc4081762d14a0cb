package app.hook;

import android.os.IBinder;

public abstract class CredentialManagerStubRef {
    /**
     * Binds ICredentialManager.Stub.asInterface(IBinder).
     */
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterfaceRef;

    static {
        ReflectionHelper.bindStaticFieldsByName(CredentialManagerStubRef.class, "android.credentials.ICredentialManager$Stub");
    }
}
