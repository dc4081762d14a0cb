/*
 * Holds reflective handles to IActivityManager methods, matched by name and parameter types when
 * the class loads. setOrientation uses one of them on the default activity manager instance.
 */
package app.hook;

import android.content.Intent;
import android.os.IBinder;

public abstract class ActivityManagerHook {

    @ClassRef(name = "finishActivity", value = {IBinder.class, int.class, Intent.class, int.class})
    public static ReflectMethodWrapper finishActivityIntMethod;

    /**
     * This overload differs from the one above only in its last parameter, boolean instead of int.
     */
    @ClassRef(name = "finishActivity", value = {IBinder.class, int.class, Intent.class, boolean.class})
    public static ReflectMethodWrapper finishActivityBoolMethod;

    @ClassRef(name = "setRequestedOrientation", value = {IBinder.class, int.class})
    private static ReflectMethodWrapper setOrientationMethod;

    @ClassRef(name = "getTaskForActivity", value = {IBinder.class, boolean.class})
    public static ReflectMethodWrapper getTaskForActivityMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(ActivityManagerHook.class, "android.app.IActivityManager");
    }

    public static void setOrientation(int i, IBinder iBinder) {
        Object defaultInstance = ActivityManagerNativeHolder.getDefaultInstance();
        ReflectMethodWrapper reflectMethodWrapper = setOrientationMethod;
        // If the handle was left unbound, the call is skipped silently.
        if (reflectMethodWrapper != null) {
            // Arguments go in the order of the bound signature, binder then int, which is the
            // reverse of setOrientation's own parameters.
            reflectMethodWrapper.invokeMethod(defaultInstance, new Object[]{iBinder, i});
        }
    }
}
