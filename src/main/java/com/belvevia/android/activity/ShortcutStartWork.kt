/*
 * Clones the package for this user, then opens it on the main thread no sooner than 800 ms after
 * the given timestamp.
 */
package com.belvevia.android.activity

import app.agreement.InstallHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import kotlin.math.abs

internal suspend fun ShortcutHandleActivity.shortcutStartWork(timestamp: Long) {
    InstallHelper.InstallUtils.clonePackage(userId, pkgName)
    withContext(Dispatchers.Main) {
        // Wait until at least 800 ms have passed since the start request
        val delayTime = 800 - abs(System.currentTimeMillis() - timestamp)
        // For example, 300 ms elapsed gives a 500 ms wait, and 900 ms gives -100, so openApp runs
        // at once.
        if (delayTime > 0) {
            delay(delayTime)
        }
        openApp()
    }
}
