/*
 * Makes sure a notification channel is registered. initChannel keeps the context and, when
 * BuildUtils.isOreoOrAbove() holds, registers the channel from a_2.c only if a_2.d returns null
 * for the manager.
 */
package app.hook;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import com.mbridge.msdk.playercommon.exoplayer2.util.a_2;

/**
 * 通知渠道助手
 */
public final class NotificationChannelHelper {
    public static final ObjectFactory4 defaultChannelHelper = new ObjectFactory4();

    public NotificationManager notificationManager;
    public Context context;

    public final void initChannel(Context context) {
        this.context = context;
        if (BuildUtils.isOreoOrAbove()) {
            notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A null manager ends setup with the field left null, but the context is still kept.
            if (notificationManager == null) {
                return;
            }
            if (a_2.d(notificationManager) == null) {
                NotificationChannel channel = a_2.c();
                notificationManager.createNotificationChannel(channel);
            }
        }
    }
}
