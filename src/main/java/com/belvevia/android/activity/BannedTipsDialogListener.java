/*
 * Reacts to the buttons of the WhatsApp banned-tips dialog. Confirm opens the scan web screen for
 * the requested WhatsApp copy, cloning a new one first when no cached entry matches. Cancel just
 * closes. Both log the choice and finish the activity.
 */
package com.belvevia.android.activity;

import java.util.ArrayList;

import app.android.webscan.web.BaseScanWebActivity;
import com.belvevia.android.VmApplication;
import com.belvevia.android.dialog.RecommendDialog;
import com.belvevia.android.network.model.AppInfo;
import analytics.Analytics;
import app.agreement.InstallHelper;
import users.UserManager;

class BannedTipsDialogListener implements RecommendDialog.RecommendDialogListener {
    public final WhatsAppBannedTipsActivity activity;

    public BannedTipsDialogListener(WhatsAppBannedTipsActivity whatsAppBannedTipsActivity) {
        this.activity = whatsAppBannedTipsActivity;
    }

    @Override
    public final void onConfirm() {
        activity.recommendDialog.dismiss();
        WhatsAppBannedTipsActivity activity1 = activity;
        Analytics.getInstance().logEventWithParam("web_banned_dialog_click", "action", "confirm");
        // Looks up the app for the user id the activity read from its intent; null means no copy
        // exists for that id yet.
        AppInfo wa = UserManager.getInstance().findApp(VmApplication.instance.cachedApps, activity1.userId);

        if (wa == null) {
            int nextUserId = UserManager.getInstance().getNextUserId();
            wa = new AppInfo(nextUserId, true);
            // Appends a suffix one above the new user id, so user id 2 gives a name ending in
            // "(3)".
            wa.appName += "(" + (wa.userId + 1) + ")";
            // The clone is started before the web screen is launched, and that screen receives the
            // same user id.
            InstallHelper.InstallUtils.INSTANCE.clonePackage(wa.userId, wa.pkg.packageName);
        }

        BaseScanWebActivity.launchScanWeb(activity1, wa.userId, "from_main", wa.appName);
        activity.finish();
    }

    @Override
    public final void onCancel() {
        WhatsAppBannedTipsActivity activity1 = activity;
        activity1.recommendDialog.dismiss();
        Analytics.getInstance().logEventWithParam("web_banned_dialog_click", "action", "cancel");
        activity1.finish();
    }

    /**
     * WhatsAppBannedTipsActivity sets the not-remind icon to GONE, so clicks on it do not reach
     * this callback from that screen.
     */
    @Override
    public final void onNotRemind() {
    }
}
