/*
 * Handles the buttons of the WhatsWeb recommendation dialog shown by HomeActivity. Each button
 * logs web_vaopen_dialog_click with its action, and each one reads activity.webGuideDialog.
 * Confirm and cancel also rely on activity.pendingApp having been set before the dialog appeared.
 * "Not remind" saves a flag and dismisses the dialog. Confirm opens the web scan screen for a
 * WhatsWeb space, and cancel launches the pending app normally.
 */
package com.belvevia.android.activity

import android.widget.Toast
import app.android.webscan.web.BaseScanWebActivity
import app.agreement.InstallHelper
import app.prefs.Prefs
import com.bradaria.android.utils.AppContext
import com.belvevia.android.R
import com.belvevia.android.dialog.RecommendDialog
import com.belvevia.android.network.model.AppInfo
import analytics.Analytics
import users.UserManager

class WhatsWebDialogActions(
    private val activity: HomeActivity
) : RecommendDialog.RecommendDialogListener {

    override fun onNotRemind() {
        // Saves the opt-out flag under key_whats_web_recommend_not_remind before dismissing.
        Prefs.putBoolean2("key_whats_web_recommend_not_remind", true)
        Toast.makeText(AppContext.context, AppContext.context.getString(R.string.whats_web_dialog_not_remind), Toast.LENGTH_SHORT).show()
        activity.webGuideDialog!!.dismiss()
        Analytics.getInstance().logEventWithParam("web_vaopen_dialog_click", "action", "ignore")
    }

    override fun onConfirm() {

        activity.webGuideDialog?.dismiss()
        val systemApps = activity.adapter.data
        val userManager = UserManager.getInstance()
        val clonedApp = activity.pendingApp!!
        // Looks in the home adapter's entries for a WhatsWeb entry using the pending app's user
        // id.
        var info = userManager.findApp(systemApps, clonedApp.userId)

        if (info == null) {
            // When no entry is found, a new one is made with the next free user id and is cloned
            // at once. Its name gets a suffix one above that id, so id 2 gives "Name(3)".
            info = AppInfo(UserManager.getInstance().getNextUserId(), true)
            info.appName = "${info.appName}(${info.userId + 1})"
            InstallHelper.InstallUtils.clonePackage(info.userId, info.pkg.packageName)
        }

        BaseScanWebActivity.launchScanWeb(
            this.activity,
            info.userId,
            "from_main",
            info.appName
        )

        Analytics.getInstance().logEventWithParam("web_vaopen_dialog_click", "action", "confirm")
    }

    override fun onCancel() {
        activity.webGuideDialog!!.dismiss()
        Analytics.getInstance().logEventWithParam("web_vaopen_dialog_click", "action", "cancel")
        val pendingApp = activity.pendingApp!!
        // Launches the pending app under its own user id and package instead of the web scan
        // screen.
        ShortcutHandleActivity.Launcher.launch(activity, pendingApp.userId, pendingApp.pkg.packageName, pendingApp.appName)
    }

}
