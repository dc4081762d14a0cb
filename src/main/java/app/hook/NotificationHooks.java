package app.hook;

import android.app.Notification;
import android.content.Context;

/**
 * Notification.Builder(Context, Notification), bound when the class loads: rebuilds a builder
 * from a posted notification.
 */
public abstract class NotificationHooks {
    @ClassRef(name = "<init>", value = {Context.class, Notification.class})
    public static ReflectedConstructor builderHook;

    static {
        ReflectionHelper.bindStaticFields(NotificationHooks.class, Notification.Builder.class);
    }
}
