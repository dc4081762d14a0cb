package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

/** The channel and builder of the space service's "keep running" notification (API 26+). */
public class NotificationHelper {
    static final String CHANNEL_ID = "space_service";

    public static NotificationChannel createChannel() {
        return new NotificationChannel(CHANNEL_ID, "Space", NotificationManager.IMPORTANCE_LOW);
    }

    /** A silent channel: no sound, vibration or badge. */
    public static void setupChannel(NotificationChannel channel) {
        channel.setSound(null, null);
        channel.enableVibration(false);
        channel.setShowBadge(false);
    }

    public static Notification.Builder createBuilder(Context context) {
        return new Notification.Builder(context, CHANNEL_ID);
    }
}
