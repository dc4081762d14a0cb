package androidx.core.content.res;

import android.app.Notification;

import app.hook.ServiceRecord;

/**
 * The engine's task that ServiceRecord.postNotification posts: cancels the service's notification
 * with the id and notification it was posted with.
 */
public final class a_2 implements Runnable {
    public final int notificationId;
    public final Notification notification;

    public a_2(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
    }

    @Override
    public void run() {
        ServiceRecord.cancelNotification(notificationId, notification);
    }
}
