/*
 * Binds a reflective invoker for the static asInterface(IBinder) of the hidden
 * IDomainVerificationManager.Stub class, so a raw binder can be turned into that interface.
 */
package app.hook;

import android.os.IBinder;

public abstract class DomainVerificationStubFields
{
    @ClassRef(name = "asInterface", value = IBinder.class)
    public static MethodInvoker asInterface;

    static
    {
        ReflectionHelper.bindStaticFieldsByName(DomainVerificationStubFields.class, "android.content.pm.verify.domain.IDomainVerificationManager$Stub");
    }
}
