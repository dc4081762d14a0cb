package app.hook;

import android.app.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * Reflective access to MessagingStyle's hidden message bundling.
 */
public abstract class MessagingStyleHelper {

    @ClassRef(name = "getBundleArrayForMessages", value = {List.class, boolean.class, int.class})
    private static MethodInvoker bundleArrayMethod;

    static {
        ReflectionHelper.bindStaticFieldsByName(MessagingStyleHelper.class, Notification.MessagingStyle.class.getName());
    }

    /**
     * Returns an empty ArrayList when the hidden method could not be bound.
     */
    public static Object toBundleArray(List list) {
        return bundleArrayMethod != null
                ? bundleArrayMethod.invokeQuietly(new Object[]{list, Boolean.FALSE, 0})
                : new ArrayList<>();
    }
}
