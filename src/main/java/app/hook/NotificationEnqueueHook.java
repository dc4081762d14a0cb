package app.hook;

import android.app.Notification;

/**
 * Posts a clone's notification as the host: the channel id gets the clone's prefix, and icons,
 * views and message data are rewritten by NotificationHook.rewriter, built on first use.
 */
public final class NotificationEnqueueHook extends RequestInterceptor {
    public final NotificationHook hook;

    public NotificationEnqueueHook(NotificationHook hook) {
        this.hook = hook;
    }

    @Override
    public final void handleCall(CallbackRequest request) {
        Object[] args = ((ReflectiveInvocation) request).args;
        String pkg = AppEnvironment.getInstance().getEffectivePackageName();
        ReflectiveInvocation.replaceCallerArgsChecked(args, true);
        int index = ObjectUtils2.indexOfInstance(args, Notification.class, 0);
        if (index < 0) {
            return;
        }
        Notification notification = (Notification) args[index];
        NotificationHook.processNotification(notification);
        // The notification id is the argument before the notification.
        int id = index > 0 && args[index - 1] instanceof Integer ? (Integer) args[index - 1] : 0;
        if (NotificationHook.rewriter == null) {
            NotificationHook.rewriter = new NotificationRewriter();
        }
        NotificationHook.rewriter.rewriteNotification(id, notification, pkg);
    }
}
