package com.belvevia.android.activity

import analytics.Analytics
import clone.ClonePackageUtil
import app.agreement.InstallHelper
import ipc.CallDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.abs

/**
 * 启动应用协程
 */
internal suspend fun ShortcutHandleActivity.startAppCoroutine(startTime: Long) {
        // Pads the launch to at least 800 ms after startTime. If 300 ms have passed it waits 500
        // ms; at 900 ms it opens at once.
        ClonePackageUtil.getInstance()
        CallDispatcher.call(19, pkgName, userId, "user kill")
        InstallHelper.InstallUtils.clonePackage(userId, pkgName)
        Analytics.getInstance().logEventWithParam("vapp_update", "package_name", pkgName)
        withContext(Dispatchers.Main) {
            val launchDelay = 800
            val elapsed = abs(System.currentTimeMillis() - startTime)
            val delayTime = launchDelay - elapsed
            if (delayTime > 0) {
                delay(delayTime)
            }
            openApp()
        }
}
