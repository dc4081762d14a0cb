package com.belvevia.android.activity

import android.os.Bundle
import android.widget.ImageView
import com.bradaria.android.utils.AppContext
import com.bradaria.android.utils.ToastHelper
import com.belvevia.android.R
import com.belvevia.android.VmApplication
import com.belvevia.android.dialog.MenuDialog
import com.belvevia.android.dialog.RenameAppDialog
import com.belvevia.android.network.model.AppInfo
import app.agreement.InstallHelper
import app.prefs.Prefs
import app.callback.CallbackHub
import clone.ClonePackageUtil
import dispatch.CallDispatcher
import analytics.Analytics
import whatsweb.UserManager

/**
 * Long-press menu actions for one app tile. Most actions also log a hold_menu_click event whose
 * type is clone or hot.
 */
class AppMenuActions(
    private val appInfo: AppInfo,
    private val activity: HomeActivity,
    private val imageView: ImageView
) : MenuDialog.PopClickListener {

    override fun onRename() {
        Analytics.getInstance().logEventParams("hold_menu_click", mapOf(
            "package_name" to appInfo.pkg.packageName,
            "action" to "add",
            "type" to if (appInfo.isClone) "clone" else "hot"
        ))
        // WhatsWeb entries take a fresh id from UserManager. Others use VmApplication's
        // per-package count as the next user id.
        val userId = if (appInfo.isWhatsWeb) UserManager.getInstance().newUserId() else VmApplication.getInstance().countUserIds(appInfo.pkg?.packageName)
        // A result of -1 from clonePackage means failure, and then no success event is logged.
        // space_id is one-based, so user id 0 is reported as "1".
        if (InstallHelper.clonePackage(userId, appInfo.pkg?.packageName) != -1) {
            Analytics.getInstance().logEventParams("hold_clone_success", mapOf(
                "package_name" to appInfo.pkg.packageName,
                "action" to if (appInfo.isClone) "clone" else "hot",
                "space_id" to (userId + 1).toString()
            ))
        }
    }

    override fun onUninstall() {
        if (appInfo.isClone) {
            Analytics.getInstance().logEventParams("hold_menu_click", mapOf(
                "package_name" to appInfo.pkg.packageName,
                "action" to "delete",
                "type" to "clone"
            ))
            // WhatsWeb clones are not uninstalled as packages. Their id is dropped from
            // UserManager and saved, and every listener gets a CallbackResult built here.
            if (appInfo.isWhatsWeb) {
                val userId = appInfo.userId
                Bundle()
                val result = CallbackHub.CallbackResult("webxxx.com.whatsapp", 1, "webxxx.com.whatsapp", userId)
                val userManager = UserManager.getInstance()
                userManager.userIds.remove(userId)
                userManager.save()
                for (listener in CallbackHub.getInstance().listeners) {
                    listener.onResult(result)
                }
            } else {
                ClonePackageUtil.getInstance().uninstallPackage(appInfo.userId, appInfo.pkg.packageName)
                // Blanks the stored package-name entry for this package and user id.
                Prefs.putString("pkg_name_${appInfo.pkg?.packageName}_${appInfo.userId}", "", "file_install_package_name")
            }
            HomeActivity.clearWhatsWebCache(activity, appInfo)
        } else {
            // Non-clone entries are only removed from the home adapter; nothing is uninstalled.
            activity.getAdapter().remove(appInfo)
            HomeActivity.clearWhatsWebCache(activity, appInfo)
            Analytics.getInstance().logEventParams("hold_menu_click", mapOf(
                "package_name" to appInfo.pkg.packageName,
                "action" to "delete",
                "type" to "hot"
            ))
        }
    }

    override fun onForceStop() {
        CallDispatcher.call(19, appInfo.pkg.packageName, appInfo.userId, "user kill")
        ToastHelper.showToast(AppContext.context.getString(R.string.process_topped))
        Analytics.getInstance().logEventParams("hold_menu_click", mapOf(
            "package_name" to appInfo.pkg.packageName,
            "action" to "stop",
            "type" to if (appInfo.isClone) "clone" else "hot"
        ))
    }

    override fun onCreateShortcut() {
        val shortcutCreator = activity.shortcutHelper.value
        val packageName = appInfo.pkg.packageName
        val i = appInfo.userId
        // Throws if both the app icon and the view's drawable are null, or if the drawable has no
        // constant state. newDrawable gives the shortcut its own instance rather than the one
        // shown in the view.
        val iconDrawable = (appInfo.icon ?: imageView.drawable).constantState!!.newDrawable()
        val appName = appInfo.appName
        shortcutCreator.createShortcut(activity, packageName, i, iconDrawable, appName)
        Analytics.getInstance().logEventParams("hold_menu_click", mapOf(
            "package_name" to appInfo.pkg.packageName,
            "action" to "shortcut",
            "type" to if (appInfo.isClone) "clone" else "hot"
        ))
    }

    override fun onAddClone(
        i: Int
    ) {
        Analytics.getInstance().logEventParams("hold_menu_click", mapOf(
            "package_name" to appInfo.pkg.packageName,
            "action" to "rename",
            "type" to if (appInfo.isClone) "clone" else "hot"
        ))
        val icon = appInfo.icon
        val appName = appInfo.appName
        val renameCallback = RenameCallback(appInfo, activity, i)
        RenameAppDialog(activity, icon, appName, renameCallback).show()
    }
}
