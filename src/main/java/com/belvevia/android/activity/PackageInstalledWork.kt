package com.belvevia.android.activity

import com.belvevia.android.VmApplication
import com.belvevia.android.base.BaseViewModel
import com.belvevia.android.network.model.AppInfo
import app.callback.CallbackHub
import clone.ClonePackageUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import config.ExcludedPackageList

/**
 * Adds a new clone to the list unless it is already cached or excluded, then always refreshes the
 * list on the main thread.
 */
internal suspend fun packageInstalledWork(activity: HomeActivity, data: CallbackHub.CallbackResult) {
    val isWhatsAppPackage = data.packageName == "webxxx.com.whatsapp"
    val isWhatsAppAllowed = isWhatsAppPackage ||
        ClonePackageUtil.getInstance().isPackageAllowed(data.userId, data.packageName)

    // Rebuilds the cache from the adapter's clone entries so the duplicate check below sees the
    // current list.
    VmApplication.getInstance().cachedApps = activity.getAdapter().data.filter { it.isClone }
        .toMutableList()
    val cachedApp =
        VmApplication.getInstance().cachedApps.find { it.pkg.packageName == data.packageName && it.userId == data.userId }

    // A match needs both package name and user id; the same package under another user counts as a
    // new entry.
    if (cachedApp == null && data.packageName !in ExcludedPackageList.packages) {
        if (isWhatsAppPackage) {
            val whatsAppApp = AppInfo(data.userId, true).also {
                // The suffix is userId + 1, so user 0 shows as "(1)".
                it.appName = it.appName + "(${data.userId + 1})"
            }
            activity.showLoading()
            val index = BaseViewModel.indexOfApp(whatsAppApp)
            activity.showLoading()
            BaseViewModel.addIfAbsent(whatsAppApp, index)
            activity.loadAppsInBackground()
        } else {
            val packageInfo = ClonePackageUtil.getInstance().getPackageInfo(data.userId, data.packageName)
            if (packageInfo != null) {
                val appInfo = AppInfo(packageInfo, data.userId, isWhatsAppAllowed)
                val appName =
                    packageInfo.applicationInfo.loadLabel(activity.packageManager).toString() //App Label
                appInfo.appName = "$appName(${data.userId + 1})"
                activity.showLoading()
                val index = BaseViewModel.indexOfApp(appInfo)
                activity.showLoading()
                BaseViewModel.addIfAbsent(appInfo, index)
                activity.loadAppsInBackground()
            }
        }
    }

    // Runs even when nothing was added above.
    withContext(Dispatchers.Main) {
        HomeActivity.assignUserId(activity, data)
        activity.refreshAppList()
        activity.loadAppsInBackground()
    }
}
