/*
 * Calls getActivityClient(IBinder) on a given ClientTransactionHandler object through a method
 * bound by reflection, and returns null whenever that method could not be bound.
 */
package app.hook;

import android.os.IBinder;

public abstract class ActivityClientReflection {

    @ClassRef(name = "getActivityClient", value = IBinder.class)
    private static ReflectMethodWrapper method;

    static {
        // Fills the annotated static field from android.app.ClientTransactionHandler, which is
        // looked up by class name.
        ReflectionHelper.bindStaticFieldsByName(ActivityClientReflection.class, "android.app.ClientTransactionHandler");
    }

    public static Object invokeOnClient(Object thiz, IBinder iBinder) {
        ReflectMethodWrapper wrapper = ActivityClientReflection.method;
        if (wrapper != null) {
            return wrapper.invokeMethod(thiz, new Object[]{iBinder});
        }
        return null;
    }
}
