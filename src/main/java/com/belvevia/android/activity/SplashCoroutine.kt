package com.belvevia.android.activity

import android.content.Intent
import app.android.webscan.web.BaseScanWebActivity
import clone.ClonePackageUtil
import dispatch.CallDispatcher
import kotlinx.coroutines.delay

/**
 * After the splash: the web entry opens its scan page, any other app starts in its clone user
 * through the engine (call 23).
 */
internal suspend fun ShortcutHandleActivity.splashCoroutine() {
    delay(delayMillis)
    if (pkgName == ShortcutHandleActivity.Launcher.PACKAGE_WEB) {
        BaseScanWebActivity.launchScanWeb(this, userId, if (isMainVa) "from_main" else "from_shortcut", appName)
    } else {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(pkgName)
        val activities = ClonePackageUtil.getInstance().queryActivities(launch, userId)
        if (!activities.isNullOrEmpty()) {
            launch.setClassName(pkgName, activities[0].activityInfo.name).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            CallDispatcher.call(23, launch, userId)
        }
    }
}
