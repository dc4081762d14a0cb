package app.android.webscan.inject;

import android.app.NotificationManager;
import android.content.Context;

import app.android.webscan.web.BaseScanWebActivity;

public class NotificationHelper
{
    @SuppressWarnings("unused")
    public final Context context;
    public final NotificationManager notificationManager;

    public NotificationHelper(
        BaseScanWebActivity activity)
    {
        this.context = activity;
        this.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
