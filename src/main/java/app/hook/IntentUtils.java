package app.hook;

import android.content.Intent;

public final class IntentUtils {
    private IntentUtils() {
    }

    // The package an intent is aimed at: its component's, else its explicit package, else null.
    public static String getTargetPackage(Intent intent) {
        if (intent == null) {
            return null;
        }
        if (intent.getComponent() != null) {
            return intent.getComponent().getPackageName();
        }
        return intent.getPackage();
    }

    // An intent a clone starts outside the container carries its data as the outside app can read it.
    public static void rewriteIntentForUser(Intent intent) {
        AppEnvironment env = AppEnvironment.getInstance();
        IntentDataRewriter.rewriteIntent(env.getRemoteMode(), intent, env.getOwnPackageName());
    }

    // A clone's notification settings are the host's: the package becomes the host's, and the
    // channel id the one the clone's channel has there (NotificationHook.prefixChannelId).
    public static void adjustNotificationIntent(Intent intent, int userId) {
        String action = intent != null ? intent.getAction() : null;
        if (!"android.settings.APP_NOTIFICATION_SETTINGS".equals(action)
                && !"android.settings.CHANNEL_NOTIFICATION_SETTINGS".equals(action)) {
            return;
        }
        AppEnvironment env = AppEnvironment.getInstance();
        intent.putExtra("android.provider.extra.APP_PACKAGE", env.getOwnPackageName());
        String channelId = intent.getStringExtra("android.provider.extra.CHANNEL_ID");
        if (channelId != null) {
            intent.putExtra("android.provider.extra.CHANNEL_ID", NotificationHook.prefixChannelId(channelId, userId, env.getEffectivePackageName()));
        }
    }
}
