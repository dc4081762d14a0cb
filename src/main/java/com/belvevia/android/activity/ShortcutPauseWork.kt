/*
 * Waits 100 ms, then clears the shared app-process flag if the activity is resumed, isMainVa is
 * false and the flag was true; otherwise finishes the activity.
 */
package com.belvevia.android.activity

import com.belvevia.android.VmApplication
import kotlinx.coroutines.delay

internal suspend fun ShortcutHandleActivity.shortcutPauseWork() {
    delay(100)
    if (resumed && !isMainVa && VmApplication.getInstance().isAppProcess == true) {
        VmApplication.getInstance().isAppProcess = false
    } else {
        finish()
    }
}
