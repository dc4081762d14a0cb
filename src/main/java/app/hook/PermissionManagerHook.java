/*
 * Holds a reflective handle to IPermissionManager.Stub.asInterface(IBinder), bound by name when
 * the class loads.
 */
package app.hook;

import android.os.IBinder;

public abstract class PermissionManagerHook {

    @ClassRef(name = "asInterface", value = {IBinder.class})
    public static MethodInvoker asInterface;

    static {
        ReflectionHelper.bindStaticFieldsByName(PermissionManagerHook.class, "android.permission.IPermissionManager$Stub");
    }
}
