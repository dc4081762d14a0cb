/*
 * Listens for CLOSE_SYSTEM_DIALOGS broadcasts. When the reason extra is homekey or recentapps and
 * the activity is resumed, it sets HomeActivity.needInsertAd so the next onResume shows the home
 * interstitial. Other reasons and actions are ignored.
 */
package com.belvevia.android.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bradaria.android.utils.log.AppLogger

class HomeKeyReceiver(private val activity: HomeActivity) : BroadcastReceiver() {
    val reasonKey = "reason"
    val homeKeyValue = "homekey"
    val recentAppsValue = "recentapps"
    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val reason = intent.getStringExtra(reasonKey)
        if ("android.intent.action.CLOSE_SYSTEM_DIALOGS" == action) {
            if (reason == homeKeyValue) {
                AppLogger.debug(homeKeyValue)
                // The resumed check skips presses made while another screen is in front.
                if (activity.resumed) {
                    activity.needInsertAd = true
                }
            } else if (reason == recentAppsValue) {
                AppLogger.debug(recentAppsValue)
                if (activity.resumed) {
                    activity.needInsertAd = true
                }
            }
        }
    }
}
