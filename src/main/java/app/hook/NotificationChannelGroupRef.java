package app.hook;

import android.app.NotificationChannelGroup;

/**
 * Reflective setter for NotificationChannelGroup's id.
 */
public abstract class NotificationChannelGroupRef {
    @FieldAlias(name = "mId")
    private static FieldAccessor id;

    static {
        ReflectionHelper.bindStaticFieldsByName(NotificationChannelGroupRef.class, NotificationChannelGroup.class.getName());
    }

    /**
     * Writes the private mId field directly. Does nothing if the field could not be bound.
     */
    public static void setChannelGroupId(NotificationChannelGroup group, String str) {
        if (id != null) {
            id.set(group, str);
        }
    }
}
