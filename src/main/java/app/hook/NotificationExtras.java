package app.hook;

import android.app.Notification;
import android.os.Bundle;

/**
 * Hidden members of Notification, bound by name when the class loads.
 */
public abstract class NotificationExtras {
    @FieldAlias(name = "mChannelId")
    private static FieldAccessor channelId;
    @FieldAlias(name = "extras")
    private static FieldAccessor extras;
    @ClassRef(name = "getNotificationStyle", value = {})
    private static ReflectMethodWrapper notificationStyle;

    static {
        ReflectionHelper.bindStaticFields(NotificationExtras.class, Notification.class);
    }

    /**
     * Does nothing if the field could not be bound.
     */
    public static void setChannelId(Notification notification, String id) {
        if (channelId != null) {
            channelId.set(notification, id);
        }
    }

    /**
     * The Style class named in the extras, or null.
     */
    public static Object getStyleClass(Notification notification) {
        return notificationStyle != null ? notificationStyle.invokeMethod(notification, new Object[0]) : null;
    }

    public static Bundle getNotificationExtras(Notification notification) {
        return extras != null ? (Bundle) extras.get(notification) : null;
    }
}
