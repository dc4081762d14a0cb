/*
 * Writes NotificationChannel's private mId and mGroup fields through accessors that are bound by
 * name when the class loads.
 */
package app.hook;

import android.app.NotificationChannel;

/**
 * Reflective setters for NotificationChannel's id and group
 */
public abstract class NotificationChannelAccessor {
    @FieldAlias(name = "mId")
    private static FieldAccessor idSetter;

    @FieldAlias(name = "mGroup")
    private static FieldAccessor groupSetter;

    static {
        // Each annotated static is matched by its alias against NotificationChannel's fields.
        ReflectionHelper.bindStaticFieldsByName(NotificationChannelAccessor.class, NotificationChannel.class.getName());
    }

    public static void setId(NotificationChannel c, String str) {
        // If an accessor is null, setId or setGroup does nothing, and the channel is left
        // unchanged without any error.
        if (idSetter != null) {
            idSetter.set(c, str);
        }
    }

    public static void setGroup(NotificationChannel c, String str) {
        if (groupSetter != null) {
            groupSetter.set(c, str);
        }
    }
}
