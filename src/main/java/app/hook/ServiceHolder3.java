package app.hook;

import android.os.IInterface;
import android.widget.Toast;

/**
 * Toast's cached notification service (Toast.sService).
 */
public abstract class ServiceHolder3 {

    @FieldAlias(name = "sService")
    private static StaticFieldAccessor serviceField;

    static {
        ReflectionHelper.bindStaticFieldsByName(ServiceHolder3.class, Toast.class.getName());
    }

    /**
     * Replaces the cached service. This does nothing if the field could not be bound.
     */
    public static void setService(IInterface iInterface) {
        if (serviceField != null) {
            serviceField.set(iInterface);
        }
    }
}
