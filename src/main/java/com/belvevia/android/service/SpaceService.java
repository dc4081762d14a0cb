/*
 * Provides a bindable service that returns one shared Binder. When started with the
 * "startForeground" extra on Android 8.0 or later, it creates a notification channel and builds a
 * persistent notification. The notification opens the app's own launcher activity, and the service
 * then moves into the foreground. Returning START_REDELIVER_INTENT asks the system to restart the
 * service with the last intent if it is killed.
 */
package com.belvevia.android.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.belvevia.android.R;

import java.util.List;

import notification.NotificationHelper;

public class SpaceService extends Service {

    /**
     * A single static Binder is shared by every bind and every service instance.
     */
    public final static Binder binder = new Binder();

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent.getBooleanExtra("startForeground", false)) {
            // Notification channels exist only from API 26, so below that the service stays a
            // plain started service.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                NotificationChannel channel = NotificationHelper.createChannel();
                NotificationHelper.setupChannel(channel);
                // The channel must be registered before a notification that uses it is posted by
                // startForeground.
                notificationManager.createNotificationChannel(channel);
                String name = getApplicationInfo().loadLabel(getPackageManager()).toString();
                String whatsCleanCopy = getResources().getString(R.string.keep_running);
                Notification.Builder builder = NotificationHelper.createBuilder(this).setSmallIcon(
                        R.mipmap.ic_launcher).setContentTitle(whatsCleanCopy).setContentText(
                        getResources().getString(R.string.keep_bradaria_running_to_receive_messages)).setSound(null).setAutoCancel(false);
                // 设置PendingIntent
                String packageName = this.getPackageName();
                final PackageManager pm = this.getPackageManager();
                final Intent intent2 = new Intent(Intent.ACTION_MAIN);
                intent2.addCategory(Intent.CATEGORY_LAUNCHER);
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                // Queries every launcher activity on the device. The loop keeps the first one that
                // belongs to this package.
                final List<ResolveInfo> resolveInfos = pm.queryIntentActivities(intent2, 1);
                String cls = null;
                for (int i = 0; i < resolveInfos.size(); ++i) {
                    final ResolveInfo info = resolveInfos.get(i);
                    if (info.activityInfo.packageName.equals(packageName)) {
                        String name2 = info.activityInfo.name;
                        cls = name2;
                        break;
                    }
                }
                // If no launcher activity is found, the notification is still shown but tapping it
                // does nothing.
                if (!TextUtils.isEmpty(cls)) {
                    intent2.setComponent(new ComponentName(packageName, cls));
                    // The extra lets the launched activity tell that it was opened from this
                    // notification.
                    intent2.putExtra("main_from", "main_from_notification");
                    // Request code 1001 identifies this PendingIntent. FLAG_IMMUTABLE is required
                    // when targeting Android 12 or later.
                    builder.setContentIntent(PendingIntent.getActivity(this, 1001, intent2, PendingIntent.FLAG_IMMUTABLE));
                }
                Notification notification = builder.build();
                // Assigning the flags replaces any flags that build() set with
                // FLAG_FOREGROUND_SERVICE alone.
                notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
                try {
                    // The notification id must not be zero for startForeground. Any exception here
                    // is swallowed, so the service keeps running in the background instead.
                    startForeground(1, notification);
                } catch (Exception e) {

                }
            }
        }
        return START_REDELIVER_INTENT;
    }
}
