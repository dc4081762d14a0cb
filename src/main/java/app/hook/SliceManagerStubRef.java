/*
 * Binds asInterfaceMethod, a reflective invoker for the static asInterface(IBinder) of
 * android.app.slice.ISliceManager$Stub. Binding happens by name when the class initializes.
 */
package app.hook;

import android.os.IBinder;

public abstract class SliceManagerStubRef
{
    @ClassRef(
        name = "asInterface",
        value = IBinder.class)
    public static MethodInvoker 
        asInterfaceMethod;
    
    static
    {
        ReflectionHelper
            .bindStaticFieldsByName(
                SliceManagerStubRef
                    .class,
                "android.app.slice.ISliceManager$Stub");
    }

}
