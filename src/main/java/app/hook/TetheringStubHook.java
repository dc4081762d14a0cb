/*
 * Holds a reflective handle to ITetheringConnector.Stub.asInterface(IBinder), bound by name when
 * the class loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class TetheringStubHook {

    @ClassRef(name = "asInterface", value = {IBinder.class})
    public static MethodInvoker asInterfaceHook;

    static {
        ReflectionHelper.bindStaticFieldsByName(TetheringStubHook.class, "android.net.ITetheringConnector$Stub");
    }
}
