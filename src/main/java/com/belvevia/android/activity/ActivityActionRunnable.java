/*
 * Carries out the steps of the WhatsApp banned-tips screen in one Runnable type: mode picks the
 * step, and target is cast to the object that step needs. Mode 0 runs on a pool thread started
 * from WhatsAppBannedTipsActivity.onCreate. It fills in the activity's appInfo and icon, then
 * posts mode 1 to the UI thread, where the icon is placed into the open dialog. Other modes are
 * posted by the home-key receiver with a HomeKeyReceiver as target.
 */
package com.belvevia.android.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bradaria.android.utils.MainThread;
import com.belvevia.android.VmApplication;
import com.belvevia.android.dialog.RecommendDialog;
import com.belvevia.android.network.model.AppInfo;

import java.util.List;

// Mode 0 looks up the WhatsApp icon, mode 1 shows it in the dialog, other modes finish the activity.
public final class ActivityActionRunnable implements Runnable {
    /**
     * Cast in run() according to mode: the activity for modes 0 and 1, the HomeKeyReceiver
     * otherwise; a mismatched pairing fails with ClassCastException.
     */
    public final Object target;
    public final int mode;

    public ActivityActionRunnable(Object obj, int mode) {
        this.mode = mode;
        target = obj;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0 -> {
                WhatsAppBannedTipsActivity activity = (WhatsAppBannedTipsActivity) target;

                List<AppInfo> cachedApps = VmApplication.instance.cachedApps;
                // Stops at the first entry whose package is com.whatsapp; with no match,
                // activity.appInfo keeps its prior value, which starts as null, and nothing more
                // happens.
                for (AppInfo appInfo : cachedApps) {
                    if (TextUtils.equals(appInfo.pkg.packageName, "com.whatsapp")) {
                        activity.appInfo = appInfo;
                        break;
                    }
                }
                AppInfo appInfo = activity.appInfo;
                if (appInfo != null) {
                    if (appInfo.icon == null) {
                        PackageManager pm = VmApplication.instance.getPackageManager();
                        ApplicationInfo applicationInfo = activity.appInfo.pkg.applicationInfo;
                        Drawable icon;
                        // Any failure loading the real icon falls back to the system default
                        // activity icon, so the dialog still gets an image.
                        try {
                            icon = pm.getApplicationIcon(applicationInfo);
                        } catch (Exception e) {
                            icon = pm.getDefaultActivityIcon();
                        }
                        activity.appInfo.icon = icon;
                    }
                    if (activity.appInfo.icon != null) {
                        // View changes must happen on the UI thread, so the dialog update is
                        // handed there rather than done on this pool thread.
                        MainThread.runOnUiThread(new ActivityActionRunnable(activity, 1));
                    }
                }
            }
            case 1 -> {
                WhatsAppBannedTipsActivity activity = (WhatsAppBannedTipsActivity) target;

                RecommendDialog recommendDialog = activity.recommendDialog;
                // appInfo is non-null here because mode 1 is posted only from mode 0, after the
                // entry was found.
                Drawable icon = activity.appInfo.icon;

                recommendDialog.iconView.setImageDrawable(icon);
            }
            default -> {
                WhatsAppBannedTipsActivity.HomeKeyReceiver receiver = (WhatsAppBannedTipsActivity.HomeKeyReceiver) target;

                receiver.activity.finish();
            }
        }
    }
}
