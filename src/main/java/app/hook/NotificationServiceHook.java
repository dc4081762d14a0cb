/*
 * Binds serviceField to NotificationManager's static sService field when the class loads.
 * setService overwrites that cached interface, and does nothing if the field was left unbound.
 */
package app.hook;

import android.app.NotificationManager;
import android.os.IInterface;

public abstract class NotificationServiceHook {

    @FieldAlias(name = "sService")
    private static StaticFieldAccessor serviceField;

    static {
        ReflectionHelper.bindStaticFieldsByName(NotificationServiceHook.class, NotificationManager.class.getName());
    }

    public static void setService(IInterface iInterface) {
        StaticFieldAccessor staticFieldAccessor = serviceField;
        if (staticFieldAccessor != null) {
            staticFieldAccessor.set(iInterface);
        }
    }
}
