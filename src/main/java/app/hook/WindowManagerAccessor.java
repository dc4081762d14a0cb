/*
 * Overwrites the static sWindowManager field of PhoneWindow$WindowManagerHolder with the given
 * interface. Nothing happens if that field could not be bound.
 */
package app.hook;

import android.os.IInterface;

public abstract class WindowManagerAccessor {
    @FieldAlias(name = "sWindowManager")
    private static StaticFieldAccessor windowManagerField;

    static {
        ReflectionHelper.bindStaticFieldsByName(WindowManagerAccessor.class, "com.android.internal.policy.PhoneWindow$WindowManagerHolder");
    }

    public static void setWindowManager(IInterface iInterface) {
        StaticFieldAccessor staticFieldAccessor = windowManagerField;
        if (staticFieldAccessor != null) {
            staticFieldAccessor.set(iInterface);
        }
    }
}
