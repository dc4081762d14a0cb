/*
 * Click handler that logs more_options_click with the action telegram, then asks the activity's
 * lifecycleHelper to open the Telegram channel.
 */
package com.belvevia.android.activity

import analytics.Analytics
import android.view.View

/**
 * 点击Telegram 并且分析事件上报
 */
internal class TelegramClick(private val activity: HomeActivity) : (View) -> Unit {
        override fun invoke(it: View) {
                Analytics.getInstance().logEventWithParam("more_options_click", "action", "telegram")
                activity.lifecycleHelper.openTelegramChannel()
        }
}
