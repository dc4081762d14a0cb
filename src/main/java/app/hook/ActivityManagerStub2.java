/*
 * Resolves the activity manager Stub's static asInterface(IBinder) method once, at class load,
 * into a reflective invoker.
 */
package app.hook;

import android.os.IBinder;

public abstract class ActivityManagerStub2 {
    @ClassRef(name = "asInterface", value = {IBinder.class})
    public static MethodInvoker asInterfaceMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityManagerStub2.class, "android.app.IActivityManager$Stub");
    }
}
