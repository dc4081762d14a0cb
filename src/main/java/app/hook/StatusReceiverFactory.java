package app.hook;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.IPackageInstallObserver2;
import android.os.Bundle;

/**
 * Builds the observer of a committed session: its result goes to the installer's IntentSender as
 * package installer extras (package name, session id, public status, message, legacy status).
 */
public final class StatusReceiverFactory {
    public final PackageInstallObserver observer;

    public StatusReceiverFactory(final Context context, final IntentSender sender, final int sessionId) {
        this.observer = new PackageInstallObserver(new IPackageInstallObserver2.Stub() {
            @Override
            public void onUserActionRequired(Intent intent) {
                Intent fillIn = new Intent();
                fillIn.putExtra("android.content.pm.extra.SESSION_ID", sessionId);
                // Status -1 means user action is pending; the intent to confirm travels along.
                fillIn.putExtra("android.content.pm.extra.STATUS", -1);
                fillIn.putExtra("android.intent.extra.INTENT", intent);
                send(context, fillIn, sender);
            }

            @Override
            public void onPackageInstalled(String packageName, int returnCode, String msg, Bundle extras) {
                Intent fillIn = new Intent();
                fillIn.putExtra("android.content.pm.extra.PACKAGE_NAME", packageName);
                fillIn.putExtra("android.content.pm.extra.SESSION_ID", sessionId);
                fillIn.putExtra("android.content.pm.extra.STATUS", toPublicStatus(returnCode));
                fillIn.putExtra("android.content.pm.extra.STATUS_MESSAGE", msg);
                fillIn.putExtra("android.content.pm.extra.LEGACY_STATUS", returnCode);
                send(context, fillIn, sender);
            }
        });
    }

    private static void send(Context context, Intent fillIn, IntentSender sender) {
        try {
            PackageInstallerService.sendResult(context, fillIn, sender);
        } catch (IntentSender.SendIntentException e) {
            // A cancelled sender is ignored.
        }
    }

    /**
     * Legacy install codes to PackageInstaller statuses: 1 succeeded (0), -115 aborted (3),
     * -2 invalid APK (4), -1 already exists (5), -4 no storage (6), anything else failure (1).
     */
    public static int toPublicStatus(int returnCode) {
        switch (returnCode) {
            case 1:
                return 0;
            case -115:
                return 3;
            case -2:
                return 4;
            case -1:
                return 5;
            case -4:
                return 6;
            default:
                return 1;
        }
    }
}
